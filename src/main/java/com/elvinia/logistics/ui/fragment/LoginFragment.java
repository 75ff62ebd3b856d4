/*
 * Runs the sign-in dialog over the splash screen, where the user gives a password and either an
 * email or a mobile number, never both. On creation it installs a crash handler and loads the
 * company logo from the server. It then fills a country-code spinner from the local store, first
 * downloading and saving the country list when the store is empty. Choosing a country sets the
 * required mobile length and tags the spinner with that country. Login validates the fields,
 * builds a UserBean with device details and the stored push key, posts it, and on success hands
 * the converted User to splashActivity.syncData and closes the dialog.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.squareup.picasso.Picasso;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.entity.master.Country;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.bean.master.CountryBean;
import com.elvinia.logistics.ws.bean.user.UserBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends DialogFragment {

    @BindView(R.id.countryCodeSpin)
    Spinner countryCodeSpinner;
    @BindView(R.id.forgotButton)
    Button forgotButton;
    @BindView(R.id.mobileInput)
    TextInputLayout mobileInput;
    @BindView(R.id.image_logo)
    ImageView imageLogo;
    @BindView(R.id.passwordInput)
    TextInputLayout passwordInput;
    @BindView(R.id.emailInput)
    TextInputLayout emailInput;
    @BindView(R.id.createAccountButton)
    Button createAccountButton;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.passwordText)
    EditText passwordText;
    @BindView(R.id.emailIdText)
    EditText emailIdText;
    @BindView(R.id.mobileText)
    EditText mobileText;
    @BindView(R.id.countryCodeSpinLay)
    LinearLayout countryCodeSpinLay;
    private ProgressDialog progressDialog;

    int passwordLength = 2;
    /**
     * Required mobile length: 10 until a country is chosen, after which it becomes that country's
     * digit count.
     */
    int mobileNumLength = 10;
    /**
     * Replaced by the DAO's list in setCountryCodeList. Spinner labels are built from it, and the
     * selection listener matches back against it.
     */
    List<CountryUI> countryUIList = new ArrayList<>();
    SplashActivity splashActivity;

    public LoginFragment() {
    }

    /**
     * Only this constructor sets splashActivity; with the no-arg one it is taken from the host
     * activity in onCreateView.
     */
    @SuppressLint("ValidFragment")
    public LoginFragment(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the process-wide default handler each time the view is created, not only for
        // this fragment's thread.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
        // If neither the constructor nor a SplashActivity host supplies it, splashActivity stays
        // null and setDefaultValues throws.
        if (splashActivity == null && getActivity() instanceof SplashActivity) {
            splashActivity = (SplashActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.activity_login, container, false);
        ButterKnife.bind(this, view);
        InjectHelper.getCommonComponent().inject(this);
        initWidget();
        setDefaultValues();
        // Picasso loads the logo asynchronously from the same base URL as the web services, so the
        // view is returned before the image appears.
        String url = RetrofitService.BASE_URL +"/elvinia/download-file?filename=Media/Logos/ic_company_logo.png";
        Picasso.with(getActivity()).load(url).into(imageLogo);
        return view;
    }

    private void setDefaultValues() {
        // Any stored country counts, so the download happens only when the country table is empty.
        if (splashActivity.getCommonDao().getCountryCount() > 0) {
            setCountryCodeList(countryCodeSpinner);
        } else {
            getCountryList();
        }
    }

    public void setCountryCodeList(Spinner spinner) {
        countryUIList = splashActivity.getCommonDao().getCountryUIList();
        if (!CommonUtil.checkIfNull(countryUIList)) {
            List<String> countryCodeList = new ArrayList<>();
            for (int i = 0; i < countryUIList.size(); i++) {
                // Each label is code, space, name: code +44 with name United Kingdom becomes +44
                // United Kingdom. The selection listener depends on this exact format.
                countryCodeList.add(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName());
            }
            setCountryAdapter(spinner, countryCodeList);
            // Moves the selection to the first entry. The listener set in setCountryAdapter is
            // what records the chosen country and its digit count.
            countryCodeSpinner.setSelection(0, true);
            countryCodeSpinLay.setVisibility(View.VISIBLE);
        } else {
            // With no countries the whole code row is hidden and the tag stays unset, so callLogin
            // sends no country code.
            countryCodeSpinLay.setVisibility(View.GONE);
        }
    }

    public void setCountryAdapter(Spinner spinner, List<String> countryCodeList) {
        if (!CommonUtil.checkIfNull(countryCodeList)) {
            countryCodeSpinLay.setVisibility(View.VISIBLE);
            spinner.setAdapter(UIHelper.setSpinnerAdapter(splashActivity, countryCodeList, R.layout.spinner_item, R.layout.spinner_item1));
            spinnerSelectedItem(spinner);
        } else {
            countryCodeSpinLay.setVisibility(View.GONE);
        }
    }

    private void spinnerSelectedItem(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                if (countryUIList != null && countryUIList.size() > 0) {
                    // Finds the country whose label equals the selected text. The loop does not
                    // stop at a match, so with duplicate labels the last one wins.
                    for (int i = 0; i < countryUIList.size(); i++) {
                        if (countryCodeSpinner.getSelectedItem().toString().equals(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName())) {
                            countryCodeSpinner.setTag(countryUIList.get(i));
                            // A country with 9 mobile digits, for example, makes validateMobile
                            // accept only 9-character numbers.
                            mobileNumLength = countryUIList.get(i).getMobileDigits();
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void getCountryList() {
        // The user is not logged in yet, so token, email, user id and company are sent as null.
        // Only the device id, the master code and the time zone go with the call.
        splashActivity.getCommonWebService().getCountry(null, null, null, null, CommonUtil.getDeviceId(splashActivity),
                "COUNTRY", CommonUtil.getTimeZoneName())
                .enqueue(new Callback<List<CountryBean>>() {
                    @Override
                    public void onResponse(Call<List<CountryBean>> call, Response<List<CountryBean>> response) {
                        // An error response or an empty body is ignored silently: no toast appears
                        // and the spinner row keeps its current visibility.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                List<Country> countries = Converter.getConvertedList(response.body(), Country.class);
                                if (!CommonUtil.checkIfNull(countries)) {
                                    // Saved first so that setCountryCodeList, which reads from the
                                    // DAO, sees the new rows. A conversion or save exception is
                                    // only printed.
                                    splashActivity.getCommonDao().saveCountries(countries);
                                    setCountryCodeList(countryCodeSpinner);
                                }
                            } catch (SecurityException s) {
                                s.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CountryBean>> call, Throwable t) {
                        // A network failure shows the error text as a long toast.
                        Toast.makeText(splashActivity, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void mainMethod() {
        splashActivity.closeRegistrationDialog();
    }

    private void initWidget() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.createAccountButton)
    void createAccount() {
        splashActivity.callRegistrationFragment();
    }

    @OnClick(R.id.forgotButton)
    void forgotButtonClick() {
        callForgotPassword();
    }

    @OnClick(R.id.loginButton)
    void loginButtonCLicked() {
        // Nothing is sent unless validation passes.
        if (validateLogin())
            callLogin();

    }

    public boolean validateLogin() {
        // The && stops at the first failure, so the password error is not shown while the email or
        // mobile is invalid.
        return validateEmailAndMobile() && isValidPassword();
    }

    public boolean isValidPassword() {
        boolean valid = true;

        String password = CommonUtil.getValueFromEditText(passwordText);

        // Only emptiness is checked; any non-empty password passes.
        if (password.isEmpty()) {
            valid = false;
            UIHelper.setError(passwordInput, getString(R.string.password_required));
        } else {
            UIHelper.clearError(passwordInput);
        }
        return valid;
    }

    public boolean isValidEmail() {
        boolean valid = true;
        String email = CommonUtil.getValueFromEditText(emailIdText);
        if (email.isEmpty()) {
            valid = false;
            UIHelper.setError(emailInput, getString(R.string.email_required));
        } else if (!CommonUtil.isValidEmail(email)) {
            valid = false;
            UIHelper.setError(emailInput, getString(R.string.invalid_email));
        } else {
            // A valid email also clears the mobile error, since an email-only login leaves the
            // mobile field empty.
            UIHelper.clearError(emailInput);
            UIHelper.clearError(mobileInput);
        }
        return valid;
    }

    public boolean validateEmailAndMobile() {
        boolean status = false;
        String email = CommonUtil.getValueFromEditText(emailIdText);
        String mobile = CommonUtil.getValueFromEditText(mobileText);

        // Exactly one of email and mobile must be filled. Both empty or both filled flag both
        // fields and return false; otherwise the filled field is checked by its own validator.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.err_email_mobile_low));
            UIHelper.setError(emailInput, getString(R.string.err_email_mobile_low));
        } else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
            status = validateMobile();
        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            status = isValidEmail();
        } else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.err_email_mobile_both_entered));
            UIHelper.setError(emailInput, getString(R.string.err_email_mobile_both_entered));
        } else {
            UIHelper.clearError(emailInput);
            UIHelper.clearError(mobileInput);
            status = true;
        }
        return status;
    }

    public boolean validateMobile() {
        boolean status = false;
        String mobile = CommonUtil.getValueFromEditText(mobileText);
        if (TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.enter_mobile_number));
        } else if (mobile.length() != mobileNumLength) {
            UIHelper.setError(mobileInput, String.format(getString(R.string.error_invalid_mobile), String.valueOf(mobileNumLength)));
        } else {
            UIHelper.clearError(mobileInput);
            UIHelper.clearError(emailInput);
            status = true;
        }
        return status;
    }

    private void callLogin() {
        String email = CommonUtil.getValueFromEditText(emailIdText);
        String mobile = CommonUtil.getValueFromEditText(mobileText);
        UserBean userBean = new UserBean();

        // Validation leaves exactly one field filled, so the email is used only when the mobile is
        // empty. Otherwise the mobile is sent, plus the country code from the spinner's tag if a
        // country was recorded.
        if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            userBean.setEmailId(email.trim());
        } else {
            userBean.setMobileNumber(mobile.trim());
            CountryUI countryUI = (CountryUI) countryCodeSpinner.getTag();
            if (countryUI != null) {
                userBean.setMobileCountryCode(countryUI.getCountryCode());
            }
        }

        // Read straight from the field and trimmed here, so surrounding spaces never reach the
        // server.
        userBean.setPassword(passwordText.getText().toString().trim());
        // Both timestamps are the current time in epoch milliseconds.
        userBean.setCreatedDate((new Date()).getTime());
        userBean.setLastModifiedDate((new Date()).getTime());

        userBean = CommonUtil.setDeviceDetails(userBean, splashActivity);
        // Push registration key stored in the USER_PREF preferences, or null if none has been
        // stored.
        userBean.setPushRegKey(CommonUtil.getStringPref(splashActivity, "USER_PREF", "PUSH_ID",
                null));
        loginService(userBean);
    }

    private void loginService(UserBean userBean) {
        // The progress dialog is closed after any successful response, on an error response,
        // and on failure.
        progressDialog = UIHelper.showProgressDialog(splashActivity, R.string.please_wait);
        splashActivity.getUserWebService().login(userBean).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response != null) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            UserBean userBean = response.body();
                            User user = (User) Converter.getConvertedBean(userBean, User.class);
                            // If conversion yields null, or the body was empty, the progress
                            // dialog still closes but the login dialog stays open with no message.
                            if (user != null) {
                                user.setDeviceId(CommonUtil.getDeviceId(splashActivity));
                                splashActivity.syncData(user);
                                // getDialog() is null when the fragment is embedded rather than
                                // shown as a dialog, so the check avoids dereferencing null.
                                if (getDialog() != null) {
                                    getDialog().dismiss();
                                }
                            }
                        }
                        UIHelper.dismissDialog(progressDialog);
                    } else {
                        CommonUtil.onResponseFailure(splashActivity, response.errorBody(), response.code(), true);
                        UIHelper.dismissDialog(progressDialog);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                CommonUtil.onFailure(splashActivity, t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }


    private void callForgotPassword() {
        // Opens the forgot-password dialog from the activity's fragment manager under the tag
        // ForgotPassword; show(ft, tag) commits the transaction itself.
        FragmentManager fm = splashActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ForgotFragment dialog = new ForgotFragment(splashActivity);
        dialog.show(ft, "ForgotPassword");
    }

    @OnTextChanged(R.id.emailIdText)
    void emailChange() {
        // Re-validates on every keystroke, so an error appears as soon as the email becomes empty
        // or malformed.
        isValidEmail();
    }

    @OnTextChanged(R.id.passwordText)
    void passwordChange() {
        // Shows or clears the required-password error as the user types.
        isValidPassword();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
