/*
 * Wires the views of a RegistrationFragment's layout to the fragment's fields and forwards user
 * input to its handler methods, using ButterKnife's Utils helpers. The constructor looks up each
 * required view under the given source view, stores it on the target and, for six text fields, two
 * buttons and one checkbox, attaches a listener that calls a no-argument method on the target. The
 * view and watcher fields kept here exist only so that unbind can detach those same listeners
 * later. The constructor must run once, and unbind may then run once; a second unbind throws.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its marker that bindings were
   * already cleared.
   */
  private RegistrationFragment target;

  /**
   * Each listened-to view is kept here as well as on the target, because unbind nulls the target's
   * fields before it removes the listeners and must still reach the same view instances.
   */
  private View emailIdView;
  private TextWatcher emailIdTextWatcher;
  private View nameView;
  private TextWatcher nameTextWatcher;
  private View companyNameView;
  private TextWatcher companyNameTextWatcher;
  private View mobileView;
  private TextWatcher mobileTextWatcher;
  private View passwordView;
  private TextWatcher passwordTextWatcher;
  private View confirmPasswordView;
  private TextWatcher confirmPasswordTextWatcher;
  private View loginButtonView;
  private View signUpButtonView;
  private View termsOfServicesView;

  /**
   * Expects every id below to exist under source; a missing id or a view of the wrong class stops
   * binding with an exception at that point, leaving earlier fields already set.
   */
  @UiThread
  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names both the field and the handler method, so the error raised for
    // a missing id says what depended on it.
    view = Utils.findRequiredView(source, R.id.emailIdText, "field 'emailIdText' and method 'emailChange'");
    target.emailIdText = Utils.castView(view, R.id.emailIdText, "field 'emailIdText'", EditText.class);
    emailIdView = view;
    // Only onTextChanged forwards, and it passes none of the change details, so emailChange must
    // read the field's text itself; it fires on every edit, including text set from code.
    emailIdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.emailChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailIdTextWatcher);
    // Same pattern as the email field: bind, keep the view, then attach a watcher that forwards
    // each change to nameChange.
    view = Utils.findRequiredView(source, R.id.nameText, "field 'nameText' and method 'nameChange'");
    target.nameText = Utils.castView(view, R.id.nameText, "field 'nameText'", EditText.class);
    nameView = view;
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.nameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    view = Utils.findRequiredView(source, R.id.companyNameText, "field 'companyNameText' and method 'companyNameChange'");
    target.companyNameText = Utils.castView(view, R.id.companyNameText, "field 'companyNameText'", EditText.class);
    companyNameView = view;
    companyNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.companyNameChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(companyNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.mobileText, "field 'mobileText' and method 'mobileChange'");
    target.mobileText = Utils.castView(view, R.id.mobileText, "field 'mobileText'", EditText.class);
    mobileView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.mobileChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.passwordText, "field 'passwordText' and method 'passwordChange'");
    target.passwordText = Utils.castView(view, R.id.passwordText, "field 'passwordText'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.passwordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    // The confirm-password watcher calls only confirmPasswordChange; any comparison with the
    // password field is left to the target.
    view = Utils.findRequiredView(source, R.id.confirmPasswordText, "field 'confirmPasswordText' and method 'confirmPasswordChange'");
    target.confirmPasswordText = Utils.castView(view, R.id.confirmPasswordText, "field 'confirmPasswordText'", EditText.class);
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.confirmPasswordChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    // These views get no listeners, so they are only found and typed, and nothing about them is
    // kept here for unbind.
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobileInput, "field 'mobileInput'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", TextInputLayout.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.nameInput, "field 'nameInput'", TextInputLayout.class);
    target.companynameInput = Utils.findRequiredViewAsType(source, R.id.companynameInput, "field 'companynameInput'", TextInputLayout.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", TextInputLayout.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInput, "field 'confirmPasswordInput'", TextInputLayout.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.countryCodeSpin, "field 'countryCodeSpinner'", Spinner.class);
    target.termsLayout = Utils.findRequiredViewAsType(source, R.id.termsLayout, "field 'termsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginButtonClick'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the current one has been
    // handled, so a quick double tap calls loginButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.signUpButton, "field 'signUpButton' and method 'signUpButtonTapped'");
    target.signUpButton = Utils.castView(view, R.id.signUpButton, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    // Debounced the same way, so one burst of taps triggers a single sign-up call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUpButtonTapped();
      }
    });
    target.countryCodeSpinLay = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinLay, "field 'countryCodeSpinLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.termsOfServices, "field 'termsOfServices' and method 'termsChecked'");
    target.termsOfServices = Utils.castView(view, R.id.termsOfServices, "field 'termsOfServices'", AppCompatCheckBox.class);
    termsOfServicesView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The new checked state is discarded; termsChecked must query the checkbox to learn whether
      // it is now ticked.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.termsChecked();
      }
    });
    target.termsOfServicesInput = Utils.findRequiredViewAsType(source, R.id.termsOfServicesInput, "field 'termsOfServicesInput'", TextInputLayout.class);
    target.termsOfServicesText = Utils.findRequiredViewAsType(source, R.id.termsOfServicesText, "field 'termsOfServicesText'", AppCompatTextView.class);
    target.logo_icon = Utils.findRequiredViewAsType(source, R.id.logo_icon, "field 'logo_icon'", ImageView.class);
  }

  /**
   * Meant to be called when the fragment's view goes away; subclasses overriding it must call
   * through because of the CallSuper annotation.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegistrationFragment target = this.target;
    // Nulling the field before any other work makes a repeated unbind fail fast instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the fragment from holding on to views of a layout
    // that is no longer shown.
    target.emailIdText = null;
    target.nameText = null;
    target.companyNameText = null;
    target.mobileText = null;
    target.passwordText = null;
    target.confirmPasswordText = null;
    target.mobileInput = null;
    target.passwordInput = null;
    target.nameInput = null;
    target.companynameInput = null;
    target.emailInput = null;
    target.confirmPasswordInput = null;
    target.countryCodeSpinner = null;
    target.termsLayout = null;
    target.loginButton = null;
    target.signUpButton = null;
    target.countryCodeSpinLay = null;
    target.termsOfServices = null;
    target.termsOfServicesInput = null;
    target.termsOfServicesText = null;
    target.logo_icon = null;

    ((TextView) emailIdView).removeTextChangedListener(emailIdTextWatcher);
    // Dropping the watcher after removal also drops its captured reference to the target.
    emailIdTextWatcher = null;
    emailIdView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    ((TextView) companyNameView).removeTextChangedListener(companyNameTextWatcher);
    companyNameTextWatcher = null;
    companyNameView = null;
    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    // Passing null replaces the debouncing listener, so the button no longer refers to the target.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    ((CompoundButton) termsOfServicesView).setOnCheckedChangeListener(null);
    // After this line no field of the binding refers to a view or to the fragment.
    termsOfServicesView = null;
  }
}
