/*
 * Shows the user record returned by userDao.getUserUI(): photo, name, email, mobile number, bank
 * details and a horizontal theme picker. onCreate applies the saved theme, binds the views,
 * injects userDao, caches the user as userUI and fills every section from it; refreshValues
 * repeats the read and fill later. Each edit control opens an EditProfileFragment dialog tagged
 * "EditProfile" with a mode flag for profile, password or bank editing. Permission results that
 * reach the activity are forwarded to that dialog, and the close button goes to DashBoardActivity
 * and finishes this screen.
 */
package com.elvinia.logistics.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.mockup.Masters;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.ThemeAdapter;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.EditProfileFragment;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import javax.inject.Inject;

public class ProfileActivity extends AppCompatActivity {

    @BindView(R.id.profile_image)
    CircleImageView profileImage;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.emailIdLbl)
    TextView emailIdLbl;
    @BindView(R.id.closeBtn)
    ImageButton closeBtn;
    @BindView(R.id.btnBack)
    RelativeLayout btnBack;
    @BindView(R.id.profileEditLay)
    RelativeLayout profileEditLay;
    @BindView(R.id.profileEdit)
    ImageButton profileEdit;
    @BindView(R.id.signInEdit)
    ImageButton signInEdit;
    @BindView(R.id.passwordEdit)
    ImageButton passwordEdit;
    @BindView(R.id.bankEdit)
    ImageButton bankEdit;
    @BindView(R.id.updateBankButton)
    Button updateBankButton;
    @BindView(R.id.bankDetailsHeadingCard)
    CardView bankDetailsHeadingCard;
    @BindView(R.id.panNumberTV)
    TextView panNumberTV;
    @BindView(R.id.bankNameTv)
    TextView bankNameTv;
    @BindView(R.id.ifscCodeTV)
    TextView ifscCodeTV;
    @BindView(R.id.accTypeTV)
    TextView accTypeTV;
    @BindView(R.id.accountHolderNameTV)
    TextView accountHolderNameTV;
    @BindView(R.id.accountNumberTV)
    TextView accountNumberTV;
    @BindView(R.id.mobileLbl)
    TextView mobileLbl;
    @BindView(R.id.themeView)
    RecyclerView themeView;
    @BindView(R.id.bankLayout)
    LinearLayout bankLayout;

    /**
     * Filled by the injection call in onCreate, so it is null before that call.
     */
    @Inject
    UserDao userDao;

    /**
     * Cached copy of the user that every set method reads from; only injectDependency and
     * refreshValues replace it, so changes show on screen only after refreshValues.
     */
    UserUI userUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Replaces the process-wide default handler for uncaught exceptions each time this
        // activity is created.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use it; the stored number comes from USER_PREF with 0 passed as the last
        // argument and is mapped to a style by CommonUtil.getAppTheme.
        setTheme(CommonUtil.getAppTheme(CommonUtil.getIntegerPref(getApplicationContext(),
                "USER_PREF", "USER_THEME_PREF", 0)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Order matters: views are bound first, then userDao is injected, and only then is the
        // user read and the views filled; any other order would use fields that are still null.
        ButterKnife.bind(this);
        InjectHelper.getCommonComponent().inject(this);

        injectDependency();
        preFunction();
        mainMethod();
    }

    private void preFunction() {
        setTitle(R.string.profile);
        setThemeView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile, menu);
        // Menu items added without a group id belong to group 0, so this hides each such item from
        // the profile menu while still returning true to show the menu.
        if (menu != null) {
            menu.setGroupVisible(0, false);
        }
        return true;
    }

    private void injectDependency() {
        userUI = userDao.getUserUI();
    }

    /**
     * Re-reads the user from userDao and redraws the photo, name, bank and sign-in sections;
     * unlike onCreate it leaves the title and the theme list alone.
     */
    public void refreshValues() {
        userUI = userDao.getUserUI();
        setValues();
    }

    public void setValues() {
        setUserImage();
        setUserNameDetails();
        setUserAccDetails();
        setSignInDetails();
    }

    private void setSignInDetails() {
        // When the email is missing the label keeps whatever text it already had, either from the
        // layout or from an earlier fill.
        if (!CommonUtil.checkIfNull(userUI.getEmailId())) {
            emailIdLbl.setText(userUI.getEmailId());
        }
        // Example: country code "44" and number "5550100" give "44-5550100"; a missing code gives
        // "5550100"; a missing number gives an empty label even if a code is present.
        String mobileNumber = "";
        if (!CommonUtil.checkIfNull(userUI.getMobileNumber())) {
            if (!CommonUtil.checkIfNull(userUI.getMobileCountryCode())) {
                mobileNumber = userUI.getMobileCountryCode() + "-" + userUI.getMobileNumber();
            } else {
                mobileNumber = userUI.getMobileNumber();
            }
        }
        if (!CommonUtil.checkIfNull(mobileNumber)) {
            mobileLbl.setText(mobileNumber);
        } else {
            mobileLbl.setText("");
        }
    }

    private void setUserAccDetails() {
        // When bank name, account number, holder name, PAN number and IFSC code are all empty by
        // CommonUtil.checkIfNull, the details block and its edit button are hidden and only the
        // update button shows; otherwise the opposite, and the rows are filled.
        if (CommonUtil.checkIfNull(userUI.getBankName())
                && CommonUtil.checkIfNull(userUI.getAccountNumber())
                && CommonUtil.checkIfNull(userUI.getAccountHolderName())
                && CommonUtil.checkIfNull(userUI.getPanNumber())
                && CommonUtil.checkIfNull(userUI.getIfscCode())
                && CommonUtil.checkIfNull(userUI.getBankName())) {
            bankEdit.setVisibility(View.GONE);
            bankLayout.setVisibility(View.GONE);
            updateBankButton.setVisibility(View.VISIBLE);
        } else {
            bankLayout.setVisibility(View.VISIBLE);
            bankEdit.setVisibility(View.VISIBLE);
            updateBankButton.setVisibility(View.GONE);
            setBankDetails();
        }
    }

    /**
     * Each of the six rows shows its value or is set to GONE when empty, so a partly filled
     * account shows only the known rows.
     */
    private void setBankDetails() {
        if (!CommonUtil.checkIfNull(userUI.getBankName())) {
            bankNameTv.setText(userUI.getBankName());
            bankNameTv.setVisibility(View.VISIBLE);
        } else {
            bankNameTv.setVisibility(View.GONE);
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountNumber())) {
            accountNumberTV.setText(userUI.getAccountNumber());
            accountNumberTV.setVisibility(View.VISIBLE);
        } else {
            accountNumberTV.setVisibility(View.GONE);
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountHolderName())) {
            accountHolderNameTV.setText(userUI.getAccountHolderName());
            accountHolderNameTV.setVisibility(View.VISIBLE);
        } else {
            accountHolderNameTV.setVisibility(View.GONE);
        }
        if (!CommonUtil.checkIfNull(userUI.getPanNumber())) {
            panNumberTV.setText(userUI.getPanNumber());
            panNumberTV.setVisibility(View.VISIBLE);
        } else {
            panNumberTV.setVisibility(View.GONE);
        }
        if (!CommonUtil.checkIfNull(userUI.getIfscCode())) {
            ifscCodeTV.setText(userUI.getIfscCode());
            ifscCodeTV.setVisibility(View.VISIBLE);
        } else {
            ifscCodeTV.setVisibility(View.GONE);
        }
        if (!CommonUtil.checkIfNull(userUI.getAccountType())) {
            accTypeTV.setText(userUI.getAccountType());
            accTypeTV.setVisibility(View.VISIBLE);
        } else {
            accTypeTV.setVisibility(View.GONE);
        }
    }

    private void setUserNameDetails() {
        // Starting from "" means a missing name clears the label instead of leaving earlier text.
        String nameDetails = "";
        if (!CommonUtil.checkIfNull(userUI.getName())) {
            nameDetails += userUI.getName();
        }
        nameTV.setText(nameDetails);
    }

    private void setUserImage() {
        // getUserImage is also given the image view; when it returns null the default user icon is
        // shown instead.
        Bitmap photo = CommonUtil.getUserImage(this, userUI.getImageUrl(), profileImage);
        if (photo != null) {
            profileImage.setImageBitmap(photo);
        } else {
            profileImage.setImageResource(R.mipmap.ic_user_default);
        }
    }

    @OnClick(R.id.closeBtn)
    void closeBtnClick() {
        // finish removes this screen after the dashboard is opened.
        CommonUtil.redirectActivity(getBaseContext(), DashBoardActivity.class);
        finish();
    }

    @OnClick({R.id.profileEdit, R.id.signInEdit})
    void editProfileClick() {
        callEditProfileFragment(ConstantUtil.PROFILE_EDIT_MODE);
    }

    @OnClick(R.id.passwordEdit)
    void changePasswordClick() {
        callEditProfileFragment(ConstantUtil.PASSWORD_EDIT_MODE);
    }

    @OnClick(R.id.bankEdit)
    void changeAccountdetails() {
        callEditProfileFragment(ConstantUtil.BANK_EDIT_MODE);
    }

    /**
     * This button is visible only when no bank details exist, and it opens the same bank edit mode
     * as bankEdit.
     */
    @OnClick(R.id.updateBankButton)
    void updateAccountDetails() {
        callEditProfileFragment(ConstantUtil.BANK_EDIT_MODE);
    }

    /**
     * Tapping the photo opens the dialog in profile edit mode.
     */
    @OnClick(R.id.profile_image)
    void editAccountDetails() {
        callEditProfileFragment(ConstantUtil.PROFILE_EDIT_MODE);
    }

    private void callEditProfileFragment(int flag) {
        // A new dialog is built on every call and given this activity; the mode travels in its
        // arguments under "PROFILE_PAGE_MODE".
        EditProfileFragment viewRatesFragment = new EditProfileFragment(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("PROFILE_PAGE_MODE", flag);
        viewRatesFragment.setArguments(bundle);
        // The dialog has no frame and uses the same saved theme as the activity, read the same way
        // as in onCreate.
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0)));
        // show commits the transaction; onRequestPermissionsResult looks the dialog up by the tag
        // "EditProfile", so the two strings must stay equal.
        viewRatesFragment.show(ft, "EditProfile");
    }

    /**
     * The "EditProfile" dialog asks for its photo permissions through this activity, so the answer
     * is handed on to it (request codes 5, 6 and 10).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When no dialog is open the lookup returns null and the result goes only to super.
        Fragment editProfileFragment = getSupportFragmentManager().findFragmentByTag("EditProfile");
        if (editProfileFragment != null) {
            editProfileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void mainMethod() {
        setValues();
    }

    ThemeAdapter themeAdapter;

    private void setThemeView() {
        // Looks the list up by id again and overwrites the field that ButterKnife bound.
        themeView = (RecyclerView) findViewById(R.id.themeView);
        // A fixed size lets the list skip measuring itself again when the adapter changes; items
        // run horizontally from the start edge, since reverseLayout is false.
        themeView.setHasFixedSize(true);
        themeView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        setThemeList();
    }

    public void setThemeList() {
        // Each call replaces the adapter with a new one built from Masters.getColorIdList().
        themeAdapter = new ThemeAdapter(this, Masters.getColorIdList());
        themeView.setAdapter(themeAdapter);
    }
}
