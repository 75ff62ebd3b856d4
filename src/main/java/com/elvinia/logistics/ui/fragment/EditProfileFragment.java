/*
 * A dialog fragment that edits the stored user in one of three modes read from its arguments:
 * name, mobile number and photo; password change; or bank and identity details. onCreateView binds
 * the views, injects the web services and DAOs, loads the user through UserDao and shows only the
 * section for the mode. It then fills the dropdowns from CommonDao and fills the fields from the
 * stored user. The toolbar save item validates the visible section and sends a UserBean built from
 * a copy of the stored user plus the edited fields; a successful reply is saved locally, announced
 * over EventBus, and the dialog closes. A new photo goes through the camera or gallery, the crop
 * activity and onActivityResult, and is uploaded at once, with the server's reply message kept in
 * the image view's tag until save. Widget tags carry state between these steps: the country
 * spinner holds the chosen CountryUI, the bank dropdowns hold the chosen strings, and the reload
 * button holds the upload state.
 */
package com.elvinia.logistics.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.ui.bean.master.BankAccountTypeUI;
import com.elvinia.logistics.ui.bean.master.BankUI;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.user.UserBean;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The lint check is silenced because the fragment has a constructor that takes an argument. The
 * framework recreates fragments through the no-argument constructor, and onCreate then recovers
 * the host activity.
 */
@SuppressLint("ValidFragment")
public class EditProfileFragment extends DialogFragment {


    private static final String TAG = EditProfileFragment.class.getSimpleName();

    @BindView(R.id.bankNameET)
    EditText bankNameET;

    @BindView(R.id.accTypeTIL)
    TextInputLayout accTypeTIL;

    @BindView(R.id.accTypeET)
    EditText accTypeET;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userImage)
    CircleImageView userImage;
    @BindView(R.id.progressBar)
    ProgressBar imageLoadingProgress;
    @BindView(R.id.imageUpload)
    ImageView imageUpload;
    @BindView(R.id.reloadImage)
    ImageView reloadImage;
    @BindView(R.id.nameET)
    TextInputEditText userNameET;
    @BindView(R.id.userNameLayout)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.mobileInputEt)
    TextInputEditText mobileInputEt;
    @BindView(R.id.mobileInputLayout)
    TextInputLayout mobileInputLayout;
    @BindView(R.id.companyCountrySpinner)
    MaterialBetterSpinner companyCountrySpinner;

    @BindView(R.id.countrySpinnerLayout)
    RelativeLayout countrySpinnerLayout;

    @BindView(R.id.companyCountrySpinnerLayout)
    RelativeLayout companyCountrySpinnerLayout;

    @BindView(R.id.companyMobileInputEt)
    TextInputEditText companyMobileInputEt;

    @BindView(R.id.companyMobileInputLayout)
    TextInputLayout companyMobileInputLayout;


    /**
     * Country list in the same order as the country spinner. The spinner has a prompt row in
     * front, so spinner position i maps to list index i - 1.
     */
    List<CountryUI> countryBeanList = new ArrayList<>();

    @Inject
    CommonWebService commonWebService;
    @Inject
    UserWebService userWebService;
    @Inject
    UserDao userDao;
    @Inject
    CommonDao commonDao;

    /**
     * The running photo upload, kept so the reload button can cancel it while it is in progress.
     */
    Call<ResponseMessageBean> fileUploadCall;
    /**
     * Required mobile number length. It starts at 10 and is replaced by the chosen country's digit
     * count in setSelectedCountry.
     */
    int mobileMaxValue = 10;
    /**
     * Stored user loaded in initializeWidget. It is the base of every save payload and the source
     * of the ids and token used by the web calls.
     */
    UserUI userUI;


    @BindView(R.id.input_confirmNewPassword)
    EditText confirmPasswordET;

    @BindView(R.id.userCompanyLayout)
    LinearLayout userCompanyLayout;
    /**
     * Host activity used as the context for the camera Uri, the bank spinner adapters and the
     * browser, and refreshed after a save. It is set by the constructor or in onCreate.
     */
    ProfileActivity profileActivity;

    @BindView(R.id.accountNumberTIL)
    TextInputLayout accountNumberTIL;

    @BindView(R.id.panNumberTIL)
    TextInputLayout panNumberTIL;

    @BindView(R.id.aadhaarNumTIL)
    TextInputLayout aadhaarNumTIL;

    @BindView(R.id.ifscCodeTIL)
    TextInputLayout ifscCodeTIL;

    @BindView(R.id.aadhaarNumET)
    EditText aadhaarNumET;

    @BindView(R.id.panNumberET)
    EditText panNumberET;

    @BindView(R.id.ifscCodeET)
    EditText ifscCodeET;

    @BindView(R.id.accTypeDrop)
    MaterialBetterSpinner bankAccountTypeDrops;

    @BindView(R.id.accountNumberET)
    EditText accountNumberET;

    @BindView(R.id.accountHolderNameET)
    EditText accountHolderNameET;

    @BindView(R.id.accountHolderNameTIL)
    TextInputLayout accountHolderNameTIL;

    @BindView(R.id.bankNameTIL)
    TextInputLayout bankNameTIL;

    @BindView(R.id.input_layout_confirmNewPassword)
    TextInputLayout confirmPasswordLayout;

    @BindView(R.id.input_currentPassword)
    EditText currentPasswordET;

    @BindView(R.id.input_layout_currentPassword)
    TextInputLayout currentPasswordLayout;

    @BindView(R.id.input_newpassword)
    EditText newPasswordET;

    @BindView(R.id.input_layout_newPassword)
    TextInputLayout newPasswordLayout;

    @BindView(R.id.changePasswordLayout)
    LinearLayout changePasswordLayout;

    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;

    @BindView(R.id.bankDetailsLayout)
    LinearLayout bankDetailsLayout;

    @BindView(R.id.bankNameDropLay)
    LinearLayout bankNameDropLay;

    @BindView(R.id.bankNameDrop)
    MaterialBetterSpinner bankDrops;

    @BindView(R.id.accTypeDropLay)
    LinearLayout accTypeDropLay;

    /**
     * Request codes for startActivityForResult. Camera and gallery results are handled in
     * onActivityResult, while the crop result arrives under the crop library's own code.
     */
    private static final int PICK_FROM_CAMERA = 1;
    private static final int PICK_FROM_FILE = 2;
    private static final int CROP_FROM_CAMERA = 3;
    /**
     * Uri of the image to crop next: the camera output file, the gallery pick, or the current
     * photo converted for editing.
     */
    private Uri mImageCaptureUri;
    @BindView(R.id.ifscLink)
    ImageView ifscLink;
    private ProgressDialog progressDialog;
    /**
     * Bitmap of the current photo. It is set when the stored image loads or a crop finishes, and
     * cleared on remove or after saveUser caches it.
     */
    Bitmap photo;
    @BindView(R.id.newPswdShowHide)
    ToggleButton newPswdShowHide;

    @BindView(R.id.confirmPswdShowHide)
    ToggleButton confirmPswdShowHide;

    @BindView(R.id.currentPswdShowHide)
    ToggleButton currentPswdShowHide;

    /**
     * Caret position saved across a show/hide toggle of a password field.
     */
    int cursorPosition;
    AlertDialog alertDialog;
    /**
     * One of the three ConstantUtil edit modes, read from the arguments. It chooses the visible
     * section, the save validation and the payload.
     */
    int pageMode;

    /**
     * Bank and account-type lists in dropdown order. These dropdowns have no prompt row, so
     * position i maps straight to index i.
     */
    List<BankUI> bankUIs = new ArrayList<>();
    List<BankAccountTypeUI> bankAccountTypeUIs = new ArrayList<>();
    @BindView(R.id.countrySpinner)
    MaterialBetterSpinner countrySpinner;


    /**
     * Lets the caller hand in the activity directly; with the no-argument constructor below,
     * onCreate fills it in instead.
     */
    public EditProfileFragment(ProfileActivity profileActivity) {
        this.profileActivity = profileActivity;
    }

    public EditProfileFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation through the empty constructor the field is null, so the host activity
        // is taken when it is a ProfileActivity.
        if (profileActivity == null && getActivity() instanceof ProfileActivity) {
            profileActivity = (ProfileActivity) getActivity();
        }
        // Needed so onPrepareOptionsMenu and onOptionsItemSelected receive the toolbar's save
        // item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_edit_profile, container, false);
        // Views must be bound before setToolBar and the fill-in steps touch them.
        ButterKnife.bind(this, view);
        // Injection fills the services and DAOs that initializeWidget and mainMethod use straight
        // away.
        InjectHelper.getCommonComponent().inject(this);
        // The caller must supply an arguments bundle, or getArguments() returns null here; without
        // the key the page opens in profile mode. pageMode is read before initializeWidget because
        // setToolBar switches sections on it.
        pageMode = getArguments().getInt("PROFILE_PAGE_MODE", ConstantUtil.PROFILE_EDIT_MODE);
        initializeWidget();
        // userUI is loaded in initializeWidget before mainMethod reads it to fill the fields.
        mainMethod();
        return view;
    }

    private void initializeWidget() {
        setToolBar();
        // userUI comes from the local store; every fill-in, validation and web call below reads
        // it.
        userUI = userDao.getUserUI();
    }

    private void setToolBar() {
        // The cast assumes the host is an AppCompatActivity. The dialog's toolbar becomes the
        // support action bar, which carries the options menu.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The close icon replaces the up arrow, and tapping it dismisses the dialog without
        // saving.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(getActivity(), R.mipmap.close_button));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        // Only the section for the current mode is shown; an unknown mode leaves every section as
        // the layout defines it.
        if (pageMode == ConstantUtil.PROFILE_EDIT_MODE) {
            toolbar.setTitle(getString(R.string.profile));
            profileLayout.setVisibility(View.VISIBLE);
            userCompanyLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
            bankDetailsLayout.setVisibility(View.GONE);
        } else if (pageMode == ConstantUtil.PASSWORD_EDIT_MODE) {
            toolbar.setTitle(getString(R.string.change_password));
            profileLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.VISIBLE);
            bankDetailsLayout.setVisibility(View.GONE);
        }else if (pageMode == ConstantUtil.BANK_EDIT_MODE) {
            toolbar.setTitle(getString(R.string.edit_account_details));
            profileLayout.setVisibility(View.GONE);
            changePasswordLayout.setVisibility(View.GONE);
            bankDetailsLayout.setVisibility(View.VISIBLE);
        }
    }

    public void closeDialogue() {
        getDialog().dismiss();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (menu != null) {
            // Group 0 is the default menu group, so every ungrouped item, including save, is made
            // visible.
            menu.setGroupVisible(0, true);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The save item dispatches by mode. The event is still passed to super afterwards.
            case R.id.save:
                callServiceByMode();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void callServiceByMode() {

        // Profile and bank modes share callSaveWs, which picks its own validator and payload by
        // mode; password mode validates here first.
        if (pageMode == ConstantUtil.PROFILE_EDIT_MODE) {
            callSaveWs();
        } else if (pageMode == ConstantUtil.PASSWORD_EDIT_MODE) {
            if (validateChangePassword()) {
                callChangePasswordWs();
            }
        }else if (pageMode == ConstantUtil.BANK_EDIT_MODE) {
            callSaveWs();
        }
    }

    private void callChangePasswordWs() {
        // The progress dialog is dismissed in both callbacks, after the success or error handling
        // has run.
        progressDialog = UIHelper.showProgressDialog(getActivity(), R.string.please_wait_updating);
        // Sends the typed current and new passwords with the user id and mobile token. On success
        // the returned user is stored, the password fields are cleared and the dialog closes
        // before the toast.
        userWebService.changePassword(userUI.getUserId(), CommonUtil.getValueFromEditText(currentPasswordET), CommonUtil.getValueFromEditText(newPasswordET),
                userUI.getXappTokenMobile()).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful()) {
                    saveUser(response.body());
                    resetFields();
                    closeDialogue();
                    UIHelper.showToastCenter(getActivity(), getString(R.string.password_changed_successfully), 0);
                } else {
                    CommonUtil.onResponseFailure(getActivity(), response.errorBody(),response.code(), true);
                }
                UIHelper.dismissDialog(progressDialog);
            }
            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                CommonUtil.onFailure(getActivity(), t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }

    private void mainMethod() {
        // Dropdowns are filled before setValues, so the stored bank, account type and country
        // values are written into spinners that already have adapters. Any exception is printed,
        // and the steps after it are skipped, leaving those fields empty.
        try {
            bindBankDropDown();
            bindBankAccountType();
            setCountryList();
            setValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setValues() {
        userNameET.setText(userUI.getName());
        setMobileNumber();
        setUserImage();
        setBankDetails();
    }

    private void setUserImage() {
        // The tag carries the current image URL. setUserInputDetails sends it on save, and
        // showMenuPopUp shows extra items while it is set.
        if (!CommonUtil.checkIfNull(userUI.getImageUrl())) {
            userImage.setTag(userUI.getImageUrl());
        }
        // photo keeps the loaded bitmap, so a later successful save that returns an image URL
        // caches it in preferences.
        photo  = CommonUtil.getUserImage(getActivity(), userUI.getImageUrl(), userImage);
        if (photo != null) {
            userImage.setImageBitmap(photo);
        } else {
            userImage.setImageResource(R.mipmap.ic_user_default);
        }
    }

    private void setBankDetails() {

        // Dropdown values are mirrored into the tag because saving and validation read the tag,
        // not the text, while the dropdown is in use.
        if (!CommonUtil.checkIfNull(userUI.getBankName())) {
            bankDrops.setText(userUI.getBankName());
            bankDrops.setTag(userUI.getBankName());
        }

        if (!CommonUtil.checkIfNull(userUI.getPanNumber())) {
            panNumberET.setText(userUI.getPanNumber());
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountHolderName())) {
            accountHolderNameET.setText(userUI.getAccountHolderName());
        }

        if (!CommonUtil.checkIfNull(userUI.getIfscCode())) {
            ifscCodeET.setText(userUI.getIfscCode());
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountNumber())) {
            accountNumberET.setText(userUI.getAccountNumber());
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountType())) {
            bankAccountTypeDrops.setText(userUI.getAccountType());
            bankAccountTypeDrops.setTag(userUI.getAccountType());
        }
    }

    private void setCountryList() {
        // Spinner entries are country codes with the prompt row at index 0. With no countries,
        // both country rows are hidden.
        countryBeanList = commonDao.getCountryUIList();
        if (!CommonUtil.checkIfNull(countryBeanList)) {
            List<String> strings = new ArrayList<>();
            for (CountryUI countryBean : countryBeanList) {
                strings.add(countryBean.getCountryCode());
            }
            setMaterialSpinnerData(strings, countrySpinner, countrySpinnerLayout, getString(R.string.select_a_country));
        } else {
            countrySpinnerLayout.setVisibility(View.GONE);
            companyCountrySpinnerLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Inserts the prompt at the front of the passed list itself, then attaches an adapter and the
     * country click handler. An empty list hides the row instead.
     */
    public void setMaterialSpinnerData(List<String> strings, MaterialBetterSpinner spinner, RelativeLayout layout, String selectItem) {
        if (!CommonUtil.checkIfNull(strings)) {
            if (!CommonUtil.checkIfNull(selectItem)) {
                strings.add(0, selectItem);
            }
            layout.setVisibility(View.VISIBLE);
            spinner.setAdapter(CommonUtil.getSpinnerAdapter1(strings, getActivity()));
            // Every spinner passed here gets the country click handler; in this class only the
            // country spinner is passed.
            materialSpinnerItemClickListener(spinner);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    public void materialSpinnerItemClickListener(MaterialBetterSpinner spinner) {
        // Clicks go to countrySpinnerSelectedItem, which treats position 0 as the prompt row.
        spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                countrySpinnerSelectedItem(null, i, id);
            }
        });
    }

    /**
     * Position 0 is the prompt and clears the selected country. Otherwise position i picks
     * countryBeanList.get(i - 1): with countries [A, B], a tap at position 2 picks B. The mobile
     * number is then revalidated against the new digit count.
     */
    public void countrySpinnerSelectedItem(String selectedItem, int position, long id) {
        if (position == 0) {
            countrySpinner.setTag(null);
        } else if (!CommonUtil.checkIfNull(countryBeanList)) {
            setSelectedCountry(countryBeanList.get(position - 1));
        }
        validateMobileNum();
    }


    private void setMobileNumber() {
        // An empty stored mobile number hides the input instead of showing a blank field.
        String mobileNumber = userUI.getMobileNumber();
        if (!CommonUtil.checkIfNull(mobileNumber)) {
            mobileInputEt.setText(mobileNumber);
            mobileInputEt.setVisibility(View.VISIBLE);
        } else {
            mobileInputEt.setVisibility(View.GONE);
        }
        String countryCode = userUI.getMobileCountryCode();
        if (!CommonUtil.checkIfNull(countryCode)) {
            // The stored code is looked up to restore the country object in the tag and its digit
            // limit; the spinner text shows the code itself.
            CountryUI countryBean = commonDao.getCountryUIByCountryCode(countryCode);
            setSelectedCountry(countryBean);
            if (!CommonUtil.checkIfNull(countryCode)) {
                countrySpinner.setText(countryCode);
                countrySpinner.setVisibility(View.VISIBLE);
            } else {
                countrySpinner.setVisibility(View.GONE);
            }
        }
    }

    public void setSelectedCountry(CountryUI countryUI) {
        // A null country leaves the previous tag and limit unchanged. The tag holds the CountryUI
        // object that validateCountryCode later casts. For example, a country with 10 mobile
        // digits caps the input at 10 characters and makes 10 the only accepted length.
        if (countryUI != null) {
            countrySpinner.setTag(countryUI);
            mobileMaxValue = countryUI.getMobileDigits();
            UIHelper.setEditTextMaxLength(mobileInputEt, mobileMaxValue);
        }
    }

    public void callSaveWs() {
        try {
            // The ternary picks bank validation and the bank payload in bank mode, and name and
            // mobile validation with the profile payload otherwise. A failed check leaves its
            // error on screen and sends nothing.
            if (pageMode == ConstantUtil.BANK_EDIT_MODE ? validateBankDetails() : validate()) {
                progressDialog = UIHelper.showProgressDialog(getActivity(), R.string.please_wait_updating);
                userWebService.saveProfile(pageMode == ConstantUtil.BANK_EDIT_MODE ? setUserBankInputDetails() : setUserInputDetails()).enqueue(new Callback<UserBean>() {
                    @Override
                    public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                        if (response.isSuccessful()) {
                            saveUser(response.body());
                            // refreshValues lets the host profile screen show the new data before
                            // the dialog closes.
                            setUserToProfile();
                            closeDialogue();
                            UIHelper.showToastCenter(getActivity(), R.string.updated_successfully, 0);
                        } else {
                            CommonUtil.onResponseFailure(getActivity(), response.errorBody(), response.code(), true);
                        }
                        UIHelper.dismissDialog(progressDialog);
                    }

                    @Override
                    public void onFailure(Call<UserBean> call, Throwable t) {
                        CommonUtil.onFailure(getActivity(), t, true);
                        UIHelper.dismissDialog(progressDialog);
                    }
                });
            }
        } catch (Exception e) {
            // An exception while building or sending the request is printed, the progress dialog
            // is closed and the failure is reported the same way as a network error.
            e.printStackTrace();
            UIHelper.dismissDialog(progressDialog);
            CommonUtil.onFailure(getActivity(), e, true);
        }
    }

    private void saveUser(UserBean body) {
        if (body != null) {
            // The reply is converted to the local User entity. The stored favourite addresses for
            // that user are deleted before saving, so the list from the reply takes their place.
            User user = (User) Converter.getConvertedBean(body, User.class);
            user.setFavouriteList(UserDao.convertFavouriteAddress(body.getFavouriteList()));
            userDao.deleteFavAddress(user.getUserId());
            userDao.saveUser(user);
            // A new photo is cached as Base64 only when the server returned an image URL and a
            // bitmap is held; otherwise the cached image is cleared. For example, after
            // removeImage both the URL and photo are null.
            if (!CommonUtil.checkIfNull(body.getImageUrl()) && photo != null) {
                CommonUtil.setStringPref(getActivity(), "USER_PREF", "USER_IMAGE_PREF", CommonUtil.convertBitmapToBase64(photo));
                userImage.setTag(body.getImageUrl());
                photo = null;
            } else {
                CommonUtil.setStringPref(getActivity(), "USER_PREF", "USER_IMAGE_PREF", null);
            }
            // Listeners on EventBus learn of the update through USER_UPDATE_EVENT.
            EventBus.getDefault().post(new MessageEvent(ConstantUtil.USER_UPDATE_EVENT));
        }
    }

    private UserBean setUserInputDetails() {
        // Starts from a copy of the stored user, so fields not on this form are sent unchanged,
        // then overwrites the name, image URL, mobile number and country code.
        UserBean userWS = (UserBean) Converter.getConvertedBean(userUI, UserBean.class);
        userWS.setName(CommonUtil.getValueFromEditText(userNameET));
        if (userImage != null && userImage.getTag() != null) {
            // The tag holds the stored URL or the one returned by the last upload; a removed image
            // sends null.
            userWS.setImageUrl((String) userImage.getTag());
        } else {
            userWS.setImageUrl(null);
        }
        userWS.setMobileNumber(CommonUtil.getValueFromEditText(mobileInputEt));
        // The country code is taken from the spinner text, not from the CountryUI in the tag.
        userWS.setMobileCountryCode(countrySpinner.getText().toString());
        return userWS;
    }


    private UserBean setUserBankInputDetails() {
        // Also starts from the stored user, then sets each bank field; blank values are sent as
        // null.
        UserBean userWS = (UserBean) Converter.getConvertedBean(userUI, UserBean.class);

        String bankName;
        // The free-text field is visible only when no bank list exists (see bindBankDropDown);
        // otherwise the dropdown tag holds the chosen name.
        if (bankNameTIL.getVisibility() == View.VISIBLE) {
            bankName = bankNameET.getText().toString();
        } else {
            bankName = (String) bankDrops.getTag();
        }
        if (CommonUtil.checkIfNull(bankName)) {
            bankName = null;
        }
        userWS.setBankName(bankName);
        String accType;
        if (accTypeTIL.getVisibility() == View.VISIBLE) {
            accType = accTypeET.getText().toString();
        } else {
            accType = (String) bankAccountTypeDrops.getTag();
        }
        if (CommonUtil.checkIfNull(accType)) {
            accType = null;
        }
        userWS.setAccountType(accType);
        // Each optional field is sent as null when empty, and otherwise as read by
        // CommonUtil.getValueFromEditText.
        userWS.setAadhaarNumber(CommonUtil.checkIfNull(String.valueOf(aadhaarNumET.getText())) ? null : CommonUtil.getValueFromEditText(aadhaarNumET));
        userWS.setAccountHolderName(CommonUtil.checkIfNull(String.valueOf(accountHolderNameET.getText())) ? null : CommonUtil.getValueFromEditText(accountHolderNameET));
        userWS.setPanNumber(CommonUtil.checkIfNull(String.valueOf(panNumberET.getText())) ? null : CommonUtil.getValueFromEditText(panNumberET));
        userWS.setIfscCode(CommonUtil.checkIfNull(String.valueOf(ifscCodeET.getText())) ? null : CommonUtil.getValueFromEditText(ifscCodeET));
        userWS.setAccountNumber(CommonUtil.checkIfNull(String.valueOf(accountNumberET.getText())) ? null : CommonUtil.getValueFromEditText(accountNumberET));
        return userWS;
    }

    private void setUserToProfile() {
        // Skipped when no ProfileActivity is known.
        if (profileActivity != null) {
            profileActivity.refreshValues();
        }
    }

    public boolean validate() {
        // Short-circuits: the mobile number is checked only once the name passes, so one error
        // shows at a time.
        return validateUsername() && validateMobileNum();
    }

    private boolean validateUsername() {
        boolean isValidate = false;
        // The trimmed name must have at least 3 characters. For example, " Al " trims to "Al" and
        // fails with the three-character message.
        String userName = userNameET.getText().toString().trim();
        if (userName.isEmpty()) {
            nameTextInputLayout.setError(getString(R.string.err_name));
            UIHelper.requestFocus(userNameET, getActivity());
        } else if (userName.length() < 3) {
            nameTextInputLayout.setError(String.format(getString(R.string.enter_n_characters), String.valueOf(3)));
            UIHelper.requestFocus(userNameET, getActivity());

        } else {
            UIHelper.clearError(nameTextInputLayout);
            isValidate = true;
        }
        return isValidate;
    }


    /**
     * Checks run in order and stop at the first failure. A country must be chosen; then the number
     * must be non-empty, pass CommonUtil.isValidPhoneNumber and be exactly mobileMaxValue long.
     * With a limit of 10, "98765" passes the earlier checks but fails on length, with a message
     * naming 10. Without a country, only the spinner shows an error.
     */
    private boolean validateMobileNum() {
        boolean isValidate = false;
        if (validateCountryCode()) {
            String mobileNo = mobileInputEt.getText().toString();
            if (mobileNo.isEmpty()) {
                mobileInputLayout.setError(getString(R.string.mobile_number));
                UIHelper.requestFocus(mobileInputEt, getActivity());
                mobileInputLayout.setErrorEnabled(true);
            } else if (!CommonUtil.isValidPhoneNumber(mobileNo)) {
                mobileInputLayout.setError(getString(R.string.enter_valid_mob_no));
                UIHelper.requestFocus(mobileInputEt, getActivity());
                mobileInputLayout.setErrorEnabled(true);
            } else if (mobileNo.length() != mobileMaxValue) {
                mobileInputLayout.setError(String.format(getString(R.string.mobile_no_required1), String.valueOf(mobileMaxValue)));
                UIHelper.requestFocus(mobileInputEt, getActivity());
                mobileInputLayout.setErrorEnabled(true);
            } else {
                UIHelper.clearError(mobileInputLayout);
                isValidate = true;
            }
        }
        return isValidate;
    }

    private boolean validateCountryCode() {
        // The tag holds the CountryUI set in setSelectedCountry, or null after the prompt row is
        // chosen.
        CountryUI countryBean = (CountryUI) countrySpinner.getTag();
        boolean isValidate = false;
        if (countryBean == null) {
            countrySpinner.setError(getString(R.string.select_a_country));
            countrySpinner.requestFocus();
        } else {
            countrySpinner.setError(null);
            isValidate = true;
        }
        return isValidate;
    }


    @OnClick(R.id.imageUpload)
    void imageUploadClick(View v) {
        showMenuPopUp(v);
    }


    /**
     * show menu for select image section
     *
     * @param view
     */
    private void showMenuPopUp(View view) {
        // The popup is built by hand from the profile_image_edit menu so its icons can be forced
        // on.
        MenuBuilder menuBuilder = new MenuBuilder(getActivity());
        MenuInflater menuInflater = new MenuInflater(getActivity());
        menuInflater.inflate(R.menu.profile_image_edit, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(getActivity(), menuBuilder, view);
        optionsMenu.setForceShowIcon(true);
        // The third and fourth items are made visible only while an image URL is set in the tag.
        if (userImage.getTag() != null) {
            menuBuilder.getItem(2).setVisible(true);
            menuBuilder.getItem(3).setVisible(true);
        }
        menuBuilder.setCallback(new MenuBuilder.Callback() {
                                    @Override
                                    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                                        // Items are dispatched by id; any other id returns false,
                                        // so the event counts as unhandled.
                                        switch (item.getItemId()) {
                                            case R.id.camera:
                                                cameraClick();
                                                return true;
                                            case R.id.edit:
                                                editImage();
                                                return true;
                                            case R.id.remove:
                                                removeImage();
                                                return true;
                                            case R.id.gallery:
                                                galleryClick();
                                                return true;
                                        }
                                        return false;
                                    }

                                    @Override
                                    public void onMenuModeChange(MenuBuilder menu) {

                                    }
                                }

        );
        optionsMenu.show();
    }

    /**
     * reset user image
     */
    private void removeImage() {
        // Clearing photo and the tag means the next save sends no image URL, and saveUser clears
        // the cached image.
        userImage.setImageResource(R.mipmap.ic_user_default);
        photo = null;
        userImage.setTag(null);
    }

    /**
     * change or edit user image
     */
    private void editImage() {
        // Needs storage read permission. A permission result with request code 10 calls this
        // method again through onRequestPermissionsResult.
        if (CommonUtil.isPermission(getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                R.string.pic_permission, 10)) {
            // The held bitmap is turned into a Uri for cropping. With no bitmap, the last captured
            // or picked Uri is reused; with neither, nothing happens.
            if (photo != null) {
                mImageCaptureUri = CommonUtil.convertImageToUri(getActivity(), photo);
            }
            if (mImageCaptureUri != null) {
                callCrop(mImageCaptureUri);
            }
        }
    }

    /**
     * call crop library to crop selected photo
     *
     * @param imageUri
     */
    private void callCrop(Uri imageUri) {
        // Passing this fragment makes the crop result come back to onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. A launch error is printed and otherwise
        // ignored.
        try {
            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .start(getContext(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * camera image
     */
    private void cameraClick() {
        // Needs camera and storage permission; request code 6 lets onRequestPermissionsResult
        // start the camera after a grant.
        if (CommonUtil.isPermission(getActivity(), new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE}, R.string.pic_permission,
                6)
                ) {    //check if permission is granted or not , fetching callback from Caller
            pickFromCamera();
            UIHelper.dismissDialog(alertDialog);
        }
    }

    /**
     * choose user image from gallery
     */
    private void galleryClick() {
        // Needs storage permission; request code 5 lets onRequestPermissionsResult open the
        // gallery after a grant.
        if (CommonUtil.isPermission(getActivity(),
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},       //check if permission is granted or not , fetching callback from Caller
                R.string.pic_permission,
                5)) {
            pickFromGallery();
            UIHelper.dismissDialog(alertDialog);
        }
    }


    /**
     * select image from camera
     */
    void pickFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera writes to a new time-stamped JPEG in external storage, shared through the
        // FileProvider whose authority is the package name plus ".provider". The Uri is kept in
        // mImageCaptureUri because onActivityResult crops that file rather than reading the result
        // intent. profileActivity must be set here.
        mImageCaptureUri = (FileProvider.getUriForFile(profileActivity,
                profileActivity.getApplicationContext().getPackageName() + ".provider",
                new File(Environment.getExternalStorageDirectory(),
                        "profile_pic" + String.valueOf(System.currentTimeMillis()) + ".jpg")));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        try {
            intent.putExtra("return-data", true);
            // Grants the receiving app read access to the provider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, PICK_FROM_CAMERA);

        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * pick Image from gallery after select activity call onActivityResult
     */
    void pickFromGallery() {
        // The chosen image's Uri comes back as the result intent's data.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, PICK_FROM_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go on to the crop screen, and the crop result is shown and
        // uploaded. A cancelled camera or gallery result does nothing.
        switch (requestCode) {
            case PICK_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK && mImageCaptureUri != null) {
                    callCrop(mImageCaptureUri);
                }
                break;
            case PICK_FROM_FILE:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                if (data != null) {
                    // A null intent keeps the earlier mImageCaptureUri, which is then cropped.
                    mImageCaptureUri = data.getData();
                }
                if (mImageCaptureUri != null) {
                    callCrop(mImageCaptureUri);
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before the result code is checked; only RESULT_OK uses
                // its Uri.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    setImage(result.getUri());
                }

        }
    }

    /**
     * set selected photo on userImage ImageView
     *
     * @param imageUri
     */
    private void setImage(Uri imageUri) {
        // inSampleSize 7 shrinks the decoded bitmap. The decoder rounds it down to a power of two,
        // so each side becomes a quarter: a 4000x3000 image decodes as 1000x750. Nothing changes
        // if decoding fails.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 7;
        photo = BitmapFactory.decodeFile(imageUri.getPath(), options);
        if (photo != null) {
            // The Uri is parked in the progress bar's tag so reloadClick can retry the same file
            // after a failed upload.
            imageLoadingProgress.setTag(imageUri);
            userImage.setImageBitmap(photo);
            // The view is then set from the Uri, which replaces the bitmap just shown.
            userImage.setImageURI(imageUri);
            // The upload starts at once; a later save sends the URL that the upload returned.
            uploadProfileImage(imageUri);
        }
    }

    /**
     * upload image to server
     *
     * @param imageUri
     */
    private void uploadProfileImage(Uri imageUri) {
        // Shows the uploading state first, so the reload button acts as cancel until a reply
        // arrives.
        imageUploadView();
        File imageFile = new File(imageUri.getPath());
        // The file goes in a multipart part named uploadfile; the user's token, email, ids, device
        // id and time zone are sent as further arguments.
        MultipartBody.Part partData = CommonUtil.prepareFilePart("uploadfile", imageFile);
        fileUploadCall = commonWebService.uploadFiles(userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(), userUI.getParentCompanyCode(),
                CommonUtil.getDeviceId(getActivity()), CommonUtil.getTimeZoneId(), partData);
        fileUploadCall.enqueue(new Callback<ResponseMessageBean>() {
            @Override
            public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {
                // Success needs an HTTP success, a body and a body code equal to the string "200".
                // The body message is then kept in the image tag and later sent as the image URL
                // on save.
                if (response.isSuccessful() && response.body() != null && response.body().getCode().equals("200")) {
                    userImage.setTag(response.body().getMessage());
                    completedView();
                } else {
                    CommonUtil.onResponseFailure(getActivity(), response.errorBody(), response.code(), true);
                    imageUploadFailedView();
                }
            }

            @Override
            public void onFailure(Call<ResponseMessageBean> call, Throwable t) {
                // A cancelled call also ends here, so cancelling turns the button into a retry.
                imageUploadFailedView();
                CommonUtil.onFailure(getActivity(), t, true);
            }
        });
    }

    @OnClick(R.id.reloadImage)
    void reloadClick() {
        // Tag 2 marks a failed upload, so a tap retries with the Uri saved in setImage. Otherwise,
        // for example with tag 1 while uploading, a tap cancels the running call.
        if (reloadImage.getTag() != null && (int) reloadImage.getTag() == 2) {
            Uri imageUri = (Uri) imageLoadingProgress.getTag();
            if (imageUri != null) {
                uploadProfileImage(imageUri);
            }
        } else if (fileUploadCall != null) {
            fileUploadCall.cancel();
        }
    }

    /**
     * Tag 1 marks an upload in progress, shown with a cancel icon.
     */
    private void imageUploadView() {
        imageLoadingProgress.setVisibility(View.VISIBLE);
        reloadImage.setImageResource(R.mipmap.ic_cancel_64);
        reloadImage.setVisibility(View.VISIBLE);
        reloadImage.setTag(1);
    }

    /**
     * Tag 2 marks a failed upload, shown with a reload icon.
     */
    private void imageUploadFailedView() {
        imageLoadingProgress.setVisibility(View.GONE);
        reloadImage.setImageResource(R.mipmap.ic_reload_64);
        reloadImage.setTag(2);
        reloadImage.setVisibility(View.VISIBLE);
    }

    private void completedView() {
        // Hides both controls once the upload succeeds; the reload tag keeps its last value.
        imageLoadingProgress.setVisibility(View.GONE);
        reloadImage.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Acts only when UIHelper.checkGreaterThenL() is true and every permission was granted.
        // Codes 6, 10 and 5 resume the camera, edit and gallery actions that asked for them.
        if (UIHelper.checkGreaterThenL() && isAllGranted(grantResults)) {
            switch (requestCode) {
                case 6:
                    pickFromCamera();
                    break;
                case 10:
                    editImage();
                    break;
                case 5:
                    pickFromGallery();
                    break;
            }
        }
    }

    private static boolean isAllGranted(int[] grantResults) {
        // An empty result array, as when a request is interrupted, counts as not granted.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @OnTextChanged(R.id.nameET)
    void userNameTextchanged() {
        validateUsername();
    }

    @OnCheckedChanged(R.id.currentPswdShowHide)
    void currentPasswordShowHide(CompoundButton buttonView, boolean isChecked) {
        showHideValue(currentPasswordET, isChecked);
    }

    @OnCheckedChanged(R.id.newPswdShowHide)
    void newPasswordShowHide(CompoundButton buttonView, boolean isChecked) {
        showHideValue(newPasswordET, isChecked);
    }

    @OnCheckedChanged(R.id.confirmPswdShowHide)
    void confirmNewPasswordShowHide(CompoundButton buttonView, boolean isChecked) {
        showHideValue(confirmPasswordET, isChecked);
    }

    public void showHideValue(EditText editText, boolean isChecked) {
        // A checked toggle masks the text and an unchecked one shows it. The caret is saved and
        // restored around the change so it stays in the same place.
        cursorPosition = editText.getSelectionStart();
        if (isChecked) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        editText.setSelection(cursorPosition);
    }

    /**
     * Reset fields
     */
    private void resetFields() {
        // Clearing fires the password text listeners, so the validators run once more on the
        // emptied fields just before the dialog closes.
        confirmPasswordET.getText().clear();
        newPasswordET.getText().clear();
        currentPasswordET.getText().clear();
    }

    /**
     * Runs the three checks in order and returns at the first failure, so only the first invalid
     * field gets focus.
     */
    private boolean validateChangePassword() {
        boolean isValidate = false;
        try {
            if (!validateCurrentPassword()) {
                return isValidate;
            }
            if (!validateNewPassword()) {
                return isValidate;
            }
            if (!validateConfirmPassword()) {
                return isValidate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * When no user is loaded or the stored password is blank, the field passes and its error
     * clears. Otherwise the untrimmed text must be non-empty, pass CommonUtil.isValidPassword,
     * contain no space and equal the stored password.
     */
    private boolean validateCurrentPassword() {
        boolean isValidate = false;
        if (userUI != null) {
            String currentPassword = currentPasswordET.getText().toString();
            String oldPassword =userUI.getPassword();
            if(!CommonUtil.checkIfNull(oldPassword)) {
                if (currentPassword.isEmpty()) {
                    currentPasswordLayout.setError(getString(R.string.err_current_password_empty));
                    UIHelper.requestFocus(currentPasswordET, getActivity());
                    return isValidate;
                } else if (!isValidPassword(currentPassword)) {
                    currentPasswordLayout.setError(getString(R.string.err_current_password_low));
                    UIHelper.requestFocus(currentPasswordET, getActivity());
                    return isValidate;
                } else if (currentPassword.contains(" ")) {
                    currentPasswordLayout.setError(getString(R.string.err_password_space));
                    UIHelper.requestFocus(currentPasswordET, getActivity());
                    return isValidate;
                } else if (!currentPassword.equals(oldPassword)) {
                    currentPasswordLayout.setError(getString(R.string.err_current_password_mismatch));
                    UIHelper.requestFocus(currentPasswordET, getActivity());
                    return isValidate;
                }
            }
        }
        UIHelper.clearError(currentPasswordLayout);
        return true;
    }

    private boolean validateNewPassword() {
        boolean isValidate = false;
        // The text is trimmed first, so only inner spaces trigger the space error. It must also
        // differ from the trimmed current password: current "abc12345" and new " abc12345 " are
        // rejected as the same.
        String newPassword = newPasswordET.getText().toString().trim();
        if (newPassword.isEmpty()) {
            newPasswordLayout.setError(getString(R.string.err_new_password_low));
            UIHelper.requestFocus(newPasswordET, getActivity());

        } else if (!isValidPassword(newPassword)) {
            newPasswordLayout.setError(getString(R.string.err_current_password_low));
            UIHelper.requestFocus(newPasswordET, getActivity());
        } else if (newPassword.contains(" ")) {
            newPasswordLayout.setError(getString(R.string.err_password_space));
            UIHelper.requestFocus(newPasswordET, getActivity());

        } else if (newPassword.equals(currentPasswordET.getText().toString().trim())) {
            newPasswordLayout.setError(getString(R.string.err_new_old_same));
            UIHelper.requestFocus(newPasswordET, getActivity());
        } else {
            UIHelper.clearError(newPasswordLayout);
            isValidate = true;
        }
        return isValidate;
    }

    private boolean validateConfirmPassword() {
        boolean isValidate = false;
        // Must pass the same format checks and equal the trimmed new password.
        String confirmPassword = confirmPasswordET.getText().toString().trim();
        if (confirmPassword.isEmpty()) {
            confirmPasswordLayout.setError(getString(R.string.err_confirm));
            UIHelper.requestFocus(confirmPasswordET, getActivity());

        } else if (!isValidPassword(confirmPassword)) {
            confirmPasswordLayout.setError(getString(R.string.err_current_password_low));
            UIHelper.requestFocus(confirmPasswordET, getActivity());
        } else if (confirmPassword.contains(" ")) {
            confirmPasswordLayout.setError(getString(R.string.err_password_space));
            UIHelper.requestFocus(confirmPasswordET, getActivity());

        } else if (!confirmPassword.equals(newPasswordET.getText().toString().trim())) {
            confirmPasswordLayout.setError(getString(R.string.err_confirm_new_mismatch));
            UIHelper.requestFocus(confirmPasswordET, getActivity());
        } else {
            UIHelper.clearError(confirmPasswordLayout);
            isValidate = true;
        }

        return isValidate;
    }

    /**
     * Checks run in the order PAN, Aadhaar, bank name, IFSC, account number, holder name, and stop
     * at the first failure. Every field is optional, so an empty form passes.
     */
    private boolean validateBankDetails() {
        boolean isValidate = false;
        try {
            if (!validatePanNumber()) {
                return isValidate;
            }

            if (!validateAadhaarNumber()) {
                return isValidate;
            }

            if (!validateBankName()) {
                return isValidate;
            }

            if (!validateIFSCCode()) {
                return isValidate;
            }

            if (!validateAccountNumber()) {
                return isValidate;
            }

            if (!validateAccHolderName()) {
                return isValidate;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private boolean validateAadhaarNumber() {
        boolean isValidate = false;
        String aadharNumber = aadhaarNumET.getText().toString().trim();
        // Empty passes; a non-empty number must have at least 12 characters, and this check sets
        // no upper bound.
        if (!aadharNumber.isEmpty() && aadharNumber.length() < 12) {
            aadhaarNumTIL.setError(getString(R.string.err_aadhaar_low));
            UIHelper.requestFocus(aadhaarNumET, getActivity());
        } else {
            UIHelper.clearError(aadhaarNumTIL);
            isValidate = true;
        }

        return isValidate;
    }


    private boolean validatePanNumber() {
        boolean isValidate = false;
        String panNumber = panNumberET.getText().toString().trim();
        // Empty passes; otherwise the value needs at least 10 characters and must then match the
        // PAN pattern. For example, "ABCDE1234F" passes, while "abcde1234f" is long enough but
        // fails the pattern.
        if (!panNumber.isEmpty() && panNumber.length() < 10) {
            panNumberTIL.setError(getString(R.string.err_pan_low));
            UIHelper.requestFocus(panNumberET, getActivity());
        } else if (!panNumber.isEmpty() && panValidation(panNumber)) {
            panNumberTIL.setError(getString(R.string.err_pan));
            UIHelper.requestFocus(panNumberET, getActivity());
        } else {
            UIHelper.clearError(panNumberTIL);
            isValidate = true;
        }
        return isValidate;
    }


    /**
     * Returns true when the text does not fully match five uppercase letters, four digits and one
     * uppercase letter, so a true result means invalid.
     */
    public boolean panValidation(String panNumber) {
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(panNumber);
        return !matcher.matches();
    }

    private boolean validateIFSCCode() {
        boolean isValidate = false;
        String ifscCode = ifscCodeET.getText().toString().trim();
        // Empty passes; a non-empty code needs at least 7 characters.
        if (!ifscCode.isEmpty() && ifscCode.length() < 7) {
            ifscCodeTIL.setError(getString(R.string.err_ifsc_low));
            UIHelper.requestFocus(ifscCodeET, getActivity());
        } else {
            UIHelper.clearError(ifscCodeTIL);
            isValidate = true;
        }

        return isValidate;
    }

    private boolean validateAccountNumber() {
        boolean isValidate = false;
        String accNumber = accountNumberET.getText().toString().trim();
        // Empty passes; a non-empty account number needs at least 7 characters.
        if (!accNumber.isEmpty() && accNumber.length() < 7) {
            accountNumberTIL.setError(getString(R.string.err_acc_num_low));
            UIHelper.requestFocus(accountNumberET, getActivity());
        } else {
            UIHelper.clearError(accountNumberTIL);
            isValidate = true;
        }

        return isValidate;
    }

    private boolean validateAccHolderName() {
        boolean isValidate = false;
        String accHolderName = accountHolderNameET.getText().toString().trim();
        // Empty passes; a non-empty holder name needs at least 3 characters after trimming.
        if (!accHolderName.isEmpty() && accHolderName.length() < 3) {
            accountHolderNameTIL.setError(getString(R.string.err_acc_holder_name_low));
            UIHelper.requestFocus(accountHolderNameET, getActivity());
        } else {
            UIHelper.clearError(accountHolderNameTIL);
            isValidate = true;
        }
        return isValidate;
    }

    private boolean validateBankName() {
        boolean isValidate = false;
        String bankName;
        // Reads from the same source as setUserBankInputDetails: the text field when it is
        // visible, otherwise the dropdown tag, which may be null and then passes. A value under 3
        // characters puts the error on whichever widget is in use.
        if (bankNameTIL.getVisibility() == View.VISIBLE) {
            bankName = bankNameET.getText().toString().trim();
        } else {
            bankName = (String) bankDrops.getTag();
        }
        if (!CommonUtil.checkIfNull(bankName) && bankName.length() < 3) {
            if (bankNameTIL.getVisibility() == View.VISIBLE) {
                bankNameTIL.setError(getString(R.string.err_bank_name_low));
                UIHelper.requestFocus(bankNameET, getActivity());
            }else {
                bankDrops.setError(getString(R.string.err_bank_name_low));
                UIHelper.requestFocus(bankDrops, getActivity());
            }

        } else {
            // Both widgets' errors are cleared, since either may hold the last one.
            UIHelper.clearError(bankNameTIL);
            bankDrops.setError(null);
            isValidate = true;
        }
        return isValidate;
    }

    /**
     * All three password fields share the format rule from CommonUtil.isValidPassword.
     */
    private static boolean isValidPassword(String password) {
        return CommonUtil.isValidPassword(password);
    }

    /**
     * Each password field is revalidated on every edit; the confirm check compares against the new
     * password as it stands at that moment.
     */
    @OnTextChanged(R.id.input_currentPassword)
    void currentPasswordListener() {
        validateCurrentPassword();
    }

    @OnTextChanged(R.id.input_newpassword)
    void newPasswordListener() {
        validateNewPassword();
    }

    @OnTextChanged(R.id.input_confirmNewPassword)
    void confirmNewPasswordListener() {
        validateConfirmPassword();
    }


    /**
     * With a stored bank list, the dropdown replaces the free-text field; without one, the text
     * field is shown. This visibility later tells saving and validation where to read the bank
     * name. Flag 7 routes clicks to setBankSelectedItem, and no prompt row is added.
     */
    void bindBankDropDown() {
        bankUIs = commonDao.getBanksUI();
        if (!CommonUtil.checkIfNull(bankUIs)) {
            bankNameTIL.setVisibility(View.GONE);
            List<String> names = new ArrayList<>();
            for (BankUI bankUI : bankUIs) {
                names.add(bankUI.getBankName());
            }
            setMaterialSpinnerData(names, bankDrops, bankNameDropLay, null, 7);

        } else {
            bankDrops.setVisibility(View.GONE);
            bankNameTIL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same switch for account types: a stored list shows the dropdown and hides accTypeTIL, which
     * saving reads, and flag 8 routes clicks to setBankAccTypeSelectedItem.
     */
    void bindBankAccountType() {
        bankAccountTypeUIs = commonDao.getBankAccTypeTypesUI();
        if (!CommonUtil.checkIfNull(bankAccountTypeUIs)) {
            accTypeTIL.setVisibility(View.GONE);
            List<String> names = new ArrayList<>();
            for (BankAccountTypeUI bankAccountTypeUI : bankAccountTypeUIs) {
                names.add(bankAccountTypeUI.getAccountType());
            }
            setMaterialSpinnerData(names, bankAccountTypeDrops, accTypeDropLay, null, 8);

        } else {
            bankAccountTypeDrops.setVisibility(View.GONE);
            accTypeTIL.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Overload for the bank dropdowns. It adds the optional prompt, builds the adapter with the
     * activity field as context, makes the spinner enabled and focusable, and attaches the
     * flag-routed click handler; an empty list hides the row.
     */
    public void setMaterialSpinnerData(List<String> strings, MaterialBetterSpinner spinner, View layout, String selectItem, int flag) {
        if (!CommonUtil.checkIfNull(strings)) {
            if (!CommonUtil.checkIfNull(selectItem)) {
                strings.add(0, selectItem);
            }
            layout.setVisibility(View.VISIBLE);
            spinner.setAdapter(CommonUtil.getSpinnerAdapter1(strings, profileActivity));
            spinner.setEnabled(true);
            spinner.setFocusableInTouchMode(true);
            materialSpinnerItemClickListener(spinner, flag);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void materialSpinnerItemClickListener(MaterialBetterSpinner spinner, int flag) {
        spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // 7: bank name spinner, 8: bank account type spinner
                switch (flag) {
                    case 7:
                        setBankSelectedItem(i, id);
                        break;
                    case 8:
                        setBankAccTypeSelectedItem(i, id);
                        break;
                }
            }
        });
    }

    /**
     * Without a prompt row, position i is bankUIs index i. For example, with banks [X, Y], a tap
     * at 1 stores "Y" in the tag that saving and validation read.
     */
    public void setBankSelectedItem(int i, long id) {
        if (!CommonUtil.checkIfNull(bankUIs)) {
            BankUI bankUI = bankUIs.get(i);
            bankDrops.setTag(bankUI.getBankName());
        }
    }

    /**
     * Same mapping for account types, storing the type string in the dropdown tag.
     */
    public void setBankAccTypeSelectedItem(int i, long id) {
        if (!CommonUtil.checkIfNull(bankAccountTypeUIs)) {
            BankAccountTypeUI bankAccountTypeUI = bankAccountTypeUIs.get(i);
            bankAccountTypeDrops.setTag(bankAccountTypeUI.getAccountType());
        }
    }

    @OnClick(R.id.ifscLink)
    void ifscLinkClick() {
        // The IFSC lookup address comes from the stored app constant IFSC_URL in module BANK;
        // without it, a fixed fallback address opens.
        AppConstant appConstant = commonDao.getAppConstantByKeyAndModule("IFSC_URL", "BANK");
        if (appConstant != null) {
            CommonUtil.redirectToBrowser(profileActivity, appConstant.getValue());
        }else {
            CommonUtil.redirectToBrowser(profileActivity, "https://bankifsccode.com/");
        }

    }

}
