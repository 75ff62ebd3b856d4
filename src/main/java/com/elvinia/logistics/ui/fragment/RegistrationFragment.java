/*
 * The dialog binds its views, then fills the country spinner from the local store; if the store
 * holds none, it fetches them from the server and saves them first. Picking a country stores its
 * CountryUI in the spinner's tag and its digit count in mobileNumLength. validateMobile and
 * callRegistration both read that shared state, so no mobile number passes until countries have
 * loaded and one is selected. Each edit revalidates only its own field, while sign-up runs every
 * check in order, posts a UserBean and hands the returned user to splashActivity.syncData.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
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

/**
 * Sign-up dialog. Every field is required: name, company name, email, mobile number with its
 * country code, password and its confirmation, and the accepted terms of service. The registered
 * user comes back from the server and is synced like a login, so the user lands on the dashboard.
 * Lookups and web calls go through the SplashActivity given to the constructor, or the hosting
 * SplashActivity when the system recreates this dialog.
 */
public class RegistrationFragment extends DialogFragment {

    @BindView(R.id.emailIdText)
    EditText emailIdText;
    @BindView(R.id.nameText)
    EditText nameText;
    @BindView(R.id.companyNameText)
    EditText companyNameText;
    @BindView(R.id.mobileText)
    EditText mobileText;
    @BindView(R.id.passwordText)
    EditText passwordText;
    @BindView(R.id.confirmPasswordText)
    EditText confirmPasswordText;
    @BindView(R.id.mobileInput)
    TextInputLayout mobileInput;
    @BindView(R.id.passwordInput)
    TextInputLayout passwordInput;
    @BindView(R.id.nameInput)
    TextInputLayout nameInput;
    @BindView(R.id.companynameInput)
    TextInputLayout companynameInput;
    @BindView(R.id.emailInput)
    TextInputLayout emailInput;
    @BindView(R.id.confirmPasswordInput)
    TextInputLayout confirmPasswordInput;
    @BindView(R.id.countryCodeSpin)
    Spinner countryCodeSpinner;
    @BindView(R.id.termsLayout)
    RelativeLayout termsLayout;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.signUpButton)
    Button signUpButton;
    @BindView(R.id.countryCodeSpinLay)
    LinearLayout countryCodeSpinLay;
    @BindView(R.id.termsOfServices)
    AppCompatCheckBox termsOfServices;
    @BindView(R.id.termsOfServicesInput)
    TextInputLayout termsOfServicesInput;
    @BindView(R.id.termsOfServicesText)
    AppCompatTextView termsOfServicesText;
    @BindView(R.id.logo_icon)
    ImageView logo_icon;
    /**
     * Shown when the registration call starts and dismissed in both of its callbacks.
     */
    private ProgressDialog progressDialog;

    /**
     * Names shorter than this are refused, as on the profile screen.
     */
    int nameLength = 3;
    /**
     * Default required mobile length. Selecting a country replaces it with that country's digit
     * count.
     */
    int mobileNumLength = 10;
    /**
     * Replaced by setCountryCodeList with the stored countries. The spinner listener searches it
     * to turn the chosen label back into a CountryUI.
     */
    List<CountryUI> countryUIList = new ArrayList<>();
    /**
     * Every lookup, web call and dialog switch goes through this, and setDefaultValues reads it
     * right after inflation, so it must be set by then.
     */
    SplashActivity splashActivity;

    public RegistrationFragment() {
    }

    /**
     * Only this constructor sets splashActivity; the no-arg one leaves it null.
     */
    @SuppressLint("ValidFragment")
    public RegistrationFragment(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    /**
     * Order matters here: splashActivity is resolved and the views are bound before
     * setDefaultValues, which uses both the activity and the country spinner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Replaces the process-wide default uncaught-exception handler, which covers every thread
        // without a handler of its own, each time the view is created.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
        // A constructor-supplied activity is kept; only a null one is filled, and only when the
        // host is a SplashActivity.
        if (splashActivity == null && getActivity() instanceof SplashActivity) {
            splashActivity = (SplashActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.activity_registration, container, false);
        ButterKnife.bind(this, view);
        InjectHelper.getCommonComponent().inject(this);
        setDefaultValues();
        // Picasso fetches the logo in the background, so the view is returned before the image
        // arrives.
        String url = RetrofitService.BASE_URL + "/elvinia/download-file?filename=Media/Logos/ic_company_logo.png";
        Picasso.with(getActivity()).load(url).into(logo_icon);
        return view;
    }

    private void setDefaultValues() {
        // Countries come from the local store when any exist. Otherwise they are fetched from the
        // server, saved, and then loaded into the spinner.
        if (splashActivity.getCommonDao().getCountryCount() > 0) {
            setCountryCodeList(countryCodeSpinner);
        } else {
            getCountryList();
        }
    }

    /**
     * Loads the stored countries, builds one label per country and installs them. For example,
     * code +1 and name Canada give the label "+1 Canada". If CommonUtil.checkIfNull rejects the
     * list, the country row is hidden and nothing here sets the spinner tag, so validateMobile
     * keeps asking for a country.
     */
    public void setCountryCodeList(Spinner spinner) {
        countryUIList = splashActivity.getCommonDao().getCountryUIList();
        if (!CommonUtil.checkIfNull(countryUIList)) {
            List<String> countryCodeList = new ArrayList<>();
            for (int i = 0; i < countryUIList.size(); i++) {
                // The label "<code> <name>" must match the string rebuilt in onItemSelected.
                countryCodeList.add(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName());
            }
            // setCountryAdapter also shows the row and attaches the selection listener, which has
            // to be in place before the selection below so that the selection reaches it.
            setCountryAdapter(spinner, countryCodeList);
            // Selecting index 0 fires onItemSelected, which sets the spinner tag and
            // mobileNumLength for the first country.
            countryCodeSpinner.setSelection(0, true);
            countryCodeSpinLay.setVisibility(View.VISIBLE);
        } else {
            countryCodeSpinLay.setVisibility(View.GONE);
        }
    }

    /**
     * Takes labels rather than countries, so the listener finds a match only while countryUIList
     * holds the countries those labels came from.
     */
    public void setCountryAdapter(Spinner spinner, List<String> countryCodeList) {
        if (!CommonUtil.checkIfNull(countryCodeList)) {
            countryCodeSpinLay.setVisibility(View.VISIBLE);
            spinner.setAdapter(UIHelper.setSpinnerAdapter(splashActivity, countryCodeList, R.layout.spinner_item, R.layout.spinner_item1));
            spinnerSelectedItem(spinner);
        } else {
            countryCodeSpinLay.setVisibility(View.GONE);
        }
    }

    /**
     * On each selection, the listener compares the chosen label with the label rebuilt from every
     * country. It does not stop at the first hit, so with duplicate labels the last matching
     * country wins. It also does not rerun validateMobile, so an error already shown stays until
     * the number is edited or sign-up is tapped.
     */
    private void spinnerSelectedItem(Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                if (countryUIList != null && countryUIList.size() > 0) {
                    for (int i = 0; i < countryUIList.size(); i++) {
                        if (countryCodeSpinner.getSelectedItem().toString().equals(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName())) {
                            // callRegistration reads the tag to send the country code.
                            countryCodeSpinner.setTag(countryUIList.get(i));
                            // getMobileDigits is unboxed here, so each country needs a digit
                            // count. With a count of 10, only a ten-digit number passes
                            // validateMobile.
                            mobileNumLength = countryUIList.get(i).getMobileDigits();
                        }
                    }
                }
            }

            // Nothing is reset here, so the tag and mobileNumLength keep the last chosen country.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only the device id, the literal COUNTRY and the time-zone name are filled in. Retrofit
     * delivers the callbacks on the main thread, which lets them touch the spinner. A
     * non-successful response is dropped without notice, a conversion error only prints its stack
     * trace, and a network failure shows its message in a long toast; in each of these cases the
     * country row stays as it was.
     */
    public void getCountryList() {
        splashActivity.getCommonWebService().getCountry(null, null, null, null, CommonUtil.getDeviceId(splashActivity),
                "COUNTRY", CommonUtil.getTimeZoneName())
                .enqueue(new Callback<List<CountryBean>>() {
                    @Override
                    public void onResponse(Call<List<CountryBean>> call, Response<List<CountryBean>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                List<Country> countries = Converter.getConvertedList(response.body(), Country.class);
                                if (!CommonUtil.checkIfNull(countries)) {
                                    // Saved before setCountryCodeList because that method reads
                                    // the countries back from the store, not from this response.
                                    splashActivity.getCommonDao().saveCountries(countries);
                                    setCountryCodeList(countryCodeSpinner);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CountryBean>> call, Throwable t) {
                        Toast.makeText(splashActivity, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @OnClick(R.id.loginButton)
    void loginButtonClick() {
        // "Already registered": this dialog gives way to the login dialog.
        splashActivity.closeRegistrationDialog();
        splashActivity.callLoginFragment();
    }

    @OnClick(R.id.signUpButton)
    void signUpButtonTapped() {
        if (validateRegistration())
            callRegistration();
    }

    /**
     * Because of the short-circuit, only the first failing field gets a fresh message. For
     * example, an empty name returns false before the email, mobile or password checks run, though
     * errors already set by live edits stay visible.
     */
    public boolean validateRegistration() {
        // Short-circuit: each field is checked only after the ones above it pass.
        return isValidName() && isValidCompanyName() && isValidEmail() && validateMobile()
                && isValidPassword() && isValidConfirmPassword() && isTermsAccepted();
    }

    /**
     * Each check follows one pattern: set an error and return false, or clear the error and return
     * true. With nameLength 3, "Al" fails with the message formatted for 3 characters, and "Ali"
     * passes.
     */
    public boolean isValidName() {
        boolean valid = false;
        String name = CommonUtil.getValueFromEditText(nameText);
        if (name.isEmpty()) {
            UIHelper.setError(nameInput, getString(R.string.err_name));
        } else if (name.length() < nameLength) {
            UIHelper.setError(nameInput, String.format(getString(R.string.enter_n_characters), String.valueOf(nameLength)));
        } else {
            UIHelper.clearError(nameInput);
            valid = true;
        }
        return valid;
    }

    public boolean isValidCompanyName() {
        boolean valid = false;
        if (CommonUtil.getValueFromEditText(companyNameText).isEmpty()) {
            UIHelper.setError(companynameInput, getString(R.string.err_company_name));
        } else {
            UIHelper.clearError(companynameInput);
            valid = true;
        }
        return valid;
    }

    /**
     * The empty case gets its own message; the format check is left to CommonUtil.isValidEmail.
     */
    public boolean isValidEmail() {
        boolean valid = false;
        String email = CommonUtil.getValueFromEditText(emailIdText);
        if (email.isEmpty()) {
            UIHelper.setError(emailInput, getString(R.string.email_required));
        } else if (!CommonUtil.isValidEmail(email)) {
            UIHelper.setError(emailInput, getString(R.string.invalid_email));
        } else {
            UIHelper.clearError(emailInput);
            valid = true;
        }
        return valid;
    }

    /**
     * Checks run in order: country, then presence, then exact length, so only the first problem
     * shows. With mobileNumLength 10, both "98765" and an eleven-digit number fail, because the
     * length must equal the country's count rather than merely reach it.
     */
    public boolean validateMobile() {
        boolean valid = false;
        String mobile = CommonUtil.getValueFromEditText(mobileText);
        if (countryCodeSpinner.getTag() == null) {
            UIHelper.setError(mobileInput, getString(R.string.select_a_country));
        } else if (TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.enter_mobile_number));
        } else if (mobile.length() != mobileNumLength) {
            UIHelper.setError(mobileInput, String.format(getString(R.string.error_invalid_mobile), String.valueOf(mobileNumLength)));
        } else {
            UIHelper.clearError(mobileInput);
            valid = true;
        }
        return valid;
    }

    /**
     * Reads the raw text, so a space anywhere gets its own message before
     * CommonUtil.isValidPassword is consulted.
     */
    public boolean isValidPassword() {
        boolean valid = false;
        String password = passwordText.getText().toString();
        if (password.isEmpty()) {
            UIHelper.setError(passwordInput, getString(R.string.password_required));
        } else if (password.contains(" ")) {
            UIHelper.setError(passwordInput, getString(R.string.err_password_space));
        } else if (!CommonUtil.isValidPassword(password)) {
            UIHelper.setError(passwordInput, getString(R.string.err_current_password_low));
        } else {
            UIHelper.clearError(passwordInput);
            valid = true;
        }
        return valid;
    }

    /**
     * Compares with the password field as it is now. Editing the password later does not recheck
     * this field, because passwordChange validates only the password, so a new mismatch shows only
     * after an edit here or at sign-up.
     */
    public boolean isValidConfirmPassword() {
        boolean valid = false;
        String confirmPassword = confirmPasswordText.getText().toString();
        if (confirmPassword.isEmpty()) {
            UIHelper.setError(confirmPasswordInput, getString(R.string.err_confirm));
        } else if (!confirmPassword.equals(passwordText.getText().toString())) {
            UIHelper.setError(confirmPasswordInput, getString(R.string.err_confirm_new_mismatch));
        } else {
            UIHelper.clearError(confirmPasswordInput);
            valid = true;
        }
        return valid;
    }

    public boolean isTermsAccepted() {
        if (termsOfServices.isChecked()) {
            UIHelper.clearError(termsOfServicesInput);
        } else {
            UIHelper.setError(termsOfServicesInput, getString(R.string.err_terms_of_services));
        }
        return termsOfServices.isChecked();
    }

    /**
     * Builds the request from the same values that just passed validation. The country code comes
     * from the CountryUI in the spinner tag, and both dates are the current time in epoch
     * milliseconds. The push key is read from the USER_PREF preferences under PUSH_ID, with null
     * as the fallback.
     */
    private void callRegistration() {
        UserBean userBean = new UserBean();
        userBean.setName(CommonUtil.getValueFromEditText(nameText));
        userBean.setCompanyName(CommonUtil.getValueFromEditText(companyNameText));
        userBean.setEmailId(CommonUtil.getValueFromEditText(emailIdText));
        userBean.setMobileNumber(CommonUtil.getValueFromEditText(mobileText));
        // validateMobile has made sure that a country is selected.
        userBean.setMobileCountryCode(((CountryUI) countryCodeSpinner.getTag()).getCountryCode());
        userBean.setPassword(passwordText.getText().toString());
        userBean.setCreatedDate((new Date()).getTime());
        userBean.setLastModifiedDate((new Date()).getTime());

        // The returned bean replaces userBean, so whatever setDeviceDetails produces is what gets
        // sent.
        userBean = CommonUtil.setDeviceDetails(userBean, splashActivity);
        userBean.setPushRegKey(CommonUtil.getStringPref(splashActivity, "USER_PREF", "PUSH_ID",
                null));
        registerService(userBean);
    }

    /**
     * On success with a body, the response is converted to a User, given this device's id and
     * passed to syncData. If the conversion yields null, the only effect is that the progress
     * dialog is dismissed. Any other response, including a success with an empty body, goes to
     * onResponseFailure.
     */
    private void registerService(UserBean userBean) {
        progressDialog = UIHelper.showProgressDialog(splashActivity, R.string.please_wait);
        splashActivity.getUserWebService().registerUser(userBean).enqueue(new Callback<UserBean>() {
            @Override
            public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                if (response.isSuccessful() && response.body() != null) {
                    User user = (User) Converter.getConvertedBean(response.body(), User.class);
                    if (user != null) {
                        // The local device id overrides whatever the server returned for this
                        // field.
                        user.setDeviceId(CommonUtil.getDeviceId(splashActivity));
                        // syncData closes this dialog and starts the sync for the new user.
                        splashActivity.syncData(user);
                    }
                } else {
                    // The server's message (e.g. an email or mobile already registered) is shown
                    // and the form stays open for a correction.
                    CommonUtil.onResponseFailure(splashActivity, response.errorBody(), response.code(), true);
                }
                // Runs after syncData on the success path, so the progress dialog closes whatever
                // the outcome.
                UIHelper.dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UserBean> call, Throwable t) {
                CommonUtil.onFailure(splashActivity, t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Live checks: each edit revalidates only the field that changed, so errors appear while
     * typing instead of waiting for sign-up.
     */
    @OnTextChanged(R.id.emailIdText)
    void emailChange() {
        isValidEmail();
    }

    @OnTextChanged(R.id.nameText)
    void nameChange() {
        isValidName();
    }

    @OnTextChanged(R.id.companyNameText)
    void companyNameChange() {
        isValidCompanyName();
    }

    /**
     * Until a country is chosen, this reports the missing country whatever has been typed.
     */
    @OnTextChanged(R.id.mobileText)
    void mobileChange() {
        validateMobile();
    }

    @OnTextChanged(R.id.passwordText)
    void passwordChange() {
        isValidPassword();
    }

    @OnTextChanged(R.id.confirmPasswordText)
    void confirmPasswordChange() {
        isValidConfirmPassword();
    }

    /**
     * Ticking the box clears the terms error at once, and unticking it shows the error again.
     */
    @OnCheckedChanged(R.id.termsOfServices)
    void termsChecked() {
        isTermsAccepted();
    }
}
