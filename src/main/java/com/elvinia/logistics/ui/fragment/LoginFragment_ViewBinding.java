/*
 * Connects a LoginFragment to the views in its inflated layout through Butterknife and later
 * disconnects it. The constructor looks up each required view by id, stores it in the fragment's
 * fields, and attaches listeners. Text edits in the email and password fields go to emailChange
 * and passwordChange, and taps on the three buttons go to their click methods. The binding keeps
 * the views and watchers it attached so that unbind can detach exactly those. unbind may run only
 * once after construction.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind call then
   * fails.
   */
  private LoginFragment target;

  /**
   * Kept with its watcher because removeTextChangedListener needs the same watcher instance that
   * was added.
   */
  private View emailIdTextView;
  private TextWatcher emailIdTextWatcher;
  private View passwordTextView;
  private TextWatcher passwordTextWatcher;
  /**
   * Button views are kept so unbind can clear their click listeners without looking them up again.
   */
  private View loginButtonView;
  private View forgotButtonView;
  private View createAccountButtonView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing id produces an
    // error that says which binding needs it.
    view = Utils.findRequiredView(source, R.id.emailIdText, "field 'emailIdText' and method 'emailChange'");
    target.emailIdText = Utils.castView(view, R.id.emailIdText, "field 'emailIdText'", EditText.class);
    emailIdTextView = view;
    // Only onTextChanged forwards to the fragment, so emailChange runs once for every change to
    // the text, such as each typed character.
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
    view = Utils.findRequiredView(source, R.id.passwordText, "field 'passwordText' and method 'passwordChange'");
    target.passwordText = Utils.castView(view, R.id.passwordText, "field 'passwordText'", EditText.class);
    passwordTextView = view;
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
    // These views only get a field and no listener, so finding and casting happen in one call and
    // nothing is kept for unbind.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", TextInputLayout.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", TextInputLayout.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobileText, "field 'mobileText'", EditText.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobileInput, "field 'mobileInput'", TextInputLayout.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.countryCodeSpin, "field 'countryCodeSpinner'", Spinner.class);
    target.countryCodeSpinLay = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinLay, "field 'countryCodeSpinLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'loginButtonCLicked'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls
    // loginButtonCLicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotButton, "field 'forgotButton' and method 'forgotButtonClick'");
    target.forgotButton = Utils.castView(view, R.id.forgotButton, "field 'forgotButton'", Button.class);
    forgotButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccountButton, "field 'createAccountButton' and method 'createAccount'");
    target.createAccountButton = Utils.castView(view, R.id.createAccountButton, "field 'createAccountButton'", Button.class);
    createAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before any cleanup makes a repeated unbind throw
    // right away instead of clearing listeners twice.
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is gone.
    target.emailIdText = null;
    target.passwordText = null;
    target.imageLogo = null;
    target.emailInput = null;
    target.passwordInput = null;
    target.mobileText = null;
    target.mobileInput = null;
    target.countryCodeSpinner = null;
    target.countryCodeSpinLay = null;
    target.loginButton = null;
    target.forgotButton = null;
    target.createAccountButton = null;

    ((TextView) emailIdTextView).removeTextChangedListener(emailIdTextWatcher);
    emailIdTextWatcher = null;
    emailIdTextView = null;
    ((TextView) passwordTextView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordTextView = null;
    // Clearing the listener releases the anonymous listener, which holds a reference to the
    // fragment.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotButtonView.setOnClickListener(null);
    forgotButtonView = null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
  }
}
