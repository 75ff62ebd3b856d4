/*
 * Shows a dialog for requesting a password reset by either email or a mobile number with a country
 * code, then sends the request to UserWebService. onCreateView binds the views and injects the web
 * service, then fills the country spinner from countries stored through splashActivity's DAO, or
 * fetches, stores and then shows them when none are stored. Choosing a country stores that
 * CountryUI as the spinner's tag and sets the required mobile length. Pressing send runs
 * validation first and calls the service only when it passes; the reply is shown as a toast and
 * closes the dialog.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.entity.master.Country;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.master.CountryBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotFragment extends DialogFragment {
    private static final String TAG = ForgotFragment.class.getSimpleName();
    @Inject
    UserWebService userWebService;
    @BindView(R.id.emailIdText)
    EditText emailIdText;
    @BindView(R.id.emailInput)
    TextInputLayout emailInput;
    @BindView(R.id.mobileText)
    EditText mobileText;
    @BindView(R.id.mobileInput)
    TextInputLayout mobileInput;
    @BindView(R.id.countryCodeSpin)
    Spinner countryCodeSpinner;
    @BindView(R.id.sendBtn)
    Button sendBtn;
    @BindView(R.id.countryCodeSpinLay)
    LinearLayout countryCodeSpinLay;
    /**
     * Created for each send request and dismissed in both the success and failure callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Filled by setCountryCodeList; the selection listener searches it to map a spinner label back
     * to its CountryUI.
     */
    List<CountryUI> countryUIList = new ArrayList<>();
    /**
     * Required digit count for the mobile number; stays 8 until a country is selected, then the
     * selected country's getMobileDigits value replaces it.
     */
    int mobileNumLength = 8;
    SplashActivity splashActivity;
    public ForgotFragment() {
        // Required empty public constructor
    }
    /**
     * Lint is suppressed because this constructor takes an argument. splashActivity is set here
     * and in onAttach, and setDefaultValues, setCountryCodeList, setCountryAdapter and
     * getCountryList all dereference it.
     */
    @SuppressLint("ValidFragment")
    public ForgotFragment(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        removeDriverColor();
        // ButterKnife.bind must run before mainMethod, because setDefaultValues reaches
        // countryCodeSpinner and countryCodeSpinLay through the bound fields.
        View view = inflater.inflate(R.layout.forgot_password_layout, container, false);
        ButterKnife.bind(this, view);
        // Injection fills userWebService, which callForgotPasswordWS needs when send is pressed.
        InjectHelper.getCommonComponent().inject(this);
        mainMethod();
        return view;
    }
    private void removeDriverColor() {
        // When UIHelper.checkGreaterThenL returns false, the dialog's title bar is turned off;
        // this runs before the layout is inflated and returned.
        if (!UIHelper.checkGreaterThenL()) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }
    @OnClick(R.id.sendBtn)
    void sendBtnClick() {
        if (validateForgotPassword()) {
            callForgotPasswordWS();
        }
    }
    private void callForgotPasswordWS() {
        progressDialog = UIHelper.showProgressDialog(getActivity(), R.string.please_wait);
        String countryCode = "";
        // The tag is set only by the spinner's selection listener, so it stays null until a
        // country has been matched, and the request then goes with an empty country code.
        CountryUI countryUI = (CountryUI) countryCodeSpinner.getTag();
        if ((countryUI != null)) {
            countryCode = countryUI.getCountryCode();
        }
        // Both email and mobile are always sent; validation has already left only one of them
        // non-empty.
        Call<ResponseMessageBean> forgotResponse = userWebService.forgotPassword(CommonUtil.getValueFromEditText(emailIdText), countryCode, CommonUtil.getValueFromEditText(mobileText), "Turbo");
        forgotResponse.enqueue(new Callback<ResponseMessageBean>() {
            @Override
            public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {
                // A success code with no body takes the failure path below, like an error status.
                if (response.isSuccessful() && response.body() != null) {
                    UIHelper.showToastCenter(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT);
                    // getDialog can be null here, so the check keeps a late reply from
                    // dereferencing a missing dialog.
                    if (getDialog() != null) {
                        getDialog().dismiss();
                    }
                } else {
                    CommonUtil.onResponseFailure(getActivity(), response.errorBody(), response.code(),true);

                }
                // The progress dialog is dismissed on both branches, after the toast or the
                // failure handling.
                UIHelper.dismissDialog(progressDialog);
            }
            @Override
            public void onFailure(Call<ResponseMessageBean> call, Throwable t) {
                CommonUtil.onFailure(getActivity(), t,true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }
    private void mainMethod() {
        // DropDown
        setDefaultValues();
    }
    public boolean validateForgotPassword() {
        return validateEmailAndMobile();
    }
    public boolean isValidEmail() {
        boolean valid = false;

        // Clearing mobileInput's error as well removes any earlier "enter one or the other"
        // message once the email alone is valid.
        String email = CommonUtil.getValueFromEditText(emailIdText);
        if (email.isEmpty()) {
            UIHelper.setError(emailInput, getString(R.string.email_required));
        }else if (!CommonUtil.isValidEmail(email)) {
            UIHelper.setError(emailInput, getString(R.string.invalid_email));
        } else {
            UIHelper.clearError(emailInput);
            UIHelper.clearError(mobileInput);
            valid = true;
        }
        return valid;
    }
    /**
     * Exactly one of the two fields must be filled: both empty or both filled sets the same error
     * on both inputs and returns false, and a single filled field is handed to validateMobile or
     * isValidEmail.
     */
    public boolean validateEmailAndMobile() {
        boolean valid = false;
        String email = CommonUtil.getValueFromEditText(emailIdText);
        String mobile = CommonUtil.getValueFromEditText(mobileText);
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.err_email_mobile_low));
            UIHelper.setError(emailInput, getString(R.string.err_email_mobile_low));
        } else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
            CommonUtil.logI(TAG, "validateEmailAndMobile==>" + mobileNumLength);
            valid = validateMobile();
        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(mobile)) {
            valid = isValidEmail();
        } else if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.err_email_mobile_both_entered));
            UIHelper.setError(emailInput, getString(R.string.err_email_mobile_both_entered));
        } else {
            UIHelper.clearError(emailInput);
            UIHelper.clearError(mobileInput);
            valid = true;
        }

        return valid;
    }
    public boolean validateMobile() {
        boolean valid = false;
        String mobile = CommonUtil.getValueFromEditText(mobileText);
        CommonUtil.logI(TAG, "validateMobile==>" + mobile);
        if (TextUtils.isEmpty(mobile)) {
            UIHelper.setError(mobileInput, getString(R.string.enter_mobile_number));
        } else if (mobile.length() != mobileNumLength) {
            UIHelper.setError(mobileInput, String.format(getString(R.string.error_invalid_mobile), String.valueOf(mobileNumLength)));
        } else {
            UIHelper.clearError(mobileInput);
            UIHelper.clearError(emailInput);
            valid = true;
        }
        return valid;
    }
    private void setDefaultValues() {
        // A count above zero means countries are already stored, so the spinner is filled without
        // a network call; otherwise getCountryList fetches them and fills the spinner when they
        // arrive.
        if(splashActivity.getCommonDao().getCountryCount()> 0){
            setCountryCodeList(countryCodeSpinner);
        }
        else{
            getCountryList();
        }
    }
    public void setCountryCodeList(Spinner spinner) {
        countryUIList = splashActivity.getCommonDao().getCountryUIList();
        if (!CommonUtil.checkIfNull(countryUIList)) {
            List<String> countryCodeList = new ArrayList<>();
            // Each label is the country code, a space, then the name; the selection listener
            // rebuilds this same string to find the matching CountryUI, so both places must change
            // together.
            for (int i = 0; i < countryUIList.size(); i++)
                countryCodeList.add(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName());
            setCountryAdapter(spinner, countryCodeList);
        }
        // This runs even when no list was loaded and no adapter was set by this call.
        countryCodeSpinner.setSelection(0, true);
    }
    public void setCountryAdapter(Spinner spinner, List<String> countryCodeList) {
        if (!CommonUtil.checkIfNull(countryCodeList)) {
            // The spinner row is shown only when there are labels; with none, it is hidden and the
            // country code stays empty.
            countryCodeSpinLay.setVisibility(View.VISIBLE);
            spinner.setAdapter(UIHelper.setSpinnerAdapter(splashActivity, countryCodeList, R.layout.spinner_item, R.layout.spinner_item1));
            spinnerSelectedItem(spinner);
        } else {
            countryCodeSpinLay.setVisibility(View.GONE);
        }
    }
    private void spinnerSelectedItem(final Spinner spinner) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                ((TextView) parent.getChildAt(0))
                        .setTextColor(Color.WHITE);

                if (countryUIList!= null && countryUIList.size() > 0) {
                    for (int i = 0; i < countryUIList.size(); i++) {
                        // The loop does not stop at the first match, so if two countries share a
                        // label the last one wins for both the tag and mobileNumLength.
                        if (countryCodeSpinner.getSelectedItem().toString().equals(countryUIList.get(i).getCountryCode() + " " + countryUIList.get(i).getCountryName())) {
                            countryCodeSpinner.setTag(countryUIList.get(i));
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
        Call<List<CountryBean>> countryList = splashActivity.getCommonWebService().getCountry(null, null, null, null, CommonUtil.getDeviceId(splashActivity), "COUNTRY", CommonUtil.getTimeZoneName());
        countryList.enqueue(new Callback<List<CountryBean>>() {
            @Override
            public void onResponse(Call<List<CountryBean>> call, Response<List<CountryBean>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The replies are converted to Country entities; the stored countries are
                    // deleted and replaced only when the converted list passes checkIfNull, so a
                    // failed or empty reply keeps the existing data.
                    List<Country> countries = Converter.getConvertedList(response.body(), Country.class);
                    if (!CommonUtil.checkIfNull(countries)) {
                        splashActivity.getCommonDao().deleteCountry(null);
                        splashActivity.getCommonDao().saveCountries(countries);
                        // The spinner is filled only after the new countries are saved, because
                        // setCountryCodeList reads them back from the DAO.
                        setCountryCodeList(countryCodeSpinner);}
                }
            }

            @Override
            public void onFailure(Call<List<CountryBean>> call, Throwable t) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other context keeps the SplashActivity given to the constructor.
        if (context instanceof SplashActivity) {
            splashActivity = (SplashActivity) context;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CommonUtil.logD(TAG, "onActivityResult", "requestCode" + requestCode + " == " + resultCode);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions
            , int[] grantResults) {
    }
}
