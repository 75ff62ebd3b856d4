/*
 * Connects the views of an EditProfileFragment's layout to the fragment's fields and routes their
 * events to the fragment's handler methods. The constructor looks up each view by id in source,
 * checks its type and stores it on target; for views that have a handler, it also attaches a
 * click, text or checked listener that calls into target. Each listener-bearing view and each text
 * watcher is kept here too, so unbind can detach exactly those listeners and clear every field on
 * the fragment. The constructor must run before the fragment uses its view fields, and unbind may
 * run only once after that.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; null means the bindings are already
   * released.
   */
  private EditProfileFragment target;

  /**
   * Kept only so unbind can remove the listener it was given; the fragment's own field is cleared
   * separately.
   */
  private View imageUploadListenerView;

  private View userNameView;

  /**
   * Stored because removeTextChangedListener needs the same watcher object that was added.
   */
  private TextWatcher userNameTextWatcher;

  private View currentPasswordView;

  private TextWatcher currentPasswordTextWatcher;

  private View newPasswordView;

  private TextWatcher newPasswordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordTextWatcher;

  /**
   * The three toggle views are kept so unbind can clear their checked-change listeners.
   */
  private View confirmPswdShowHideView;

  private View newPswdShowHideView;

  private View currentPswdShowHideView;

  private View reloadImageView;

  private View ifscLinkView;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    // Stored so unbind can clear this fragment's fields. The listeners capture target directly
    // through the final parameter, not through this field.
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing from source or the view has the wrong class. A layout change therefore surfaces here
    // rather than as a later null.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircleImageView.class);
    View imageUpload;
    // The view is fetched untyped first because the listener below needs it as a plain View, then
    // cast for the field; both steps share the description used in any error.
    imageUpload = Utils.findRequiredView(source, R.id.imageUpload, "field 'imageUpload' and method 'imageUploadClick'");
    target.imageUpload = Utils.castView(imageUpload, R.id.imageUpload, "field 'imageUpload'", ImageView.class);
    imageUploadListenerView = imageUpload;
    // The debouncing listener ignores further debounced clicks until a task it posts to the main
    // thread has run, so a double tap calls imageUploadClick only once. The clicked view is passed
    // through.
    imageUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageUploadClick(p0);
      }
    });
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.userNameLayout, "field 'nameTextInputLayout'", TextInputLayout.class);
    View userName;
    // Bound by the id nameET, which does not match the field name; renaming the layout id means
    // changing it here too.
    userName = Utils.findRequiredView(source, R.id.nameET, "field 'userNameET' and method 'userNameTextchanged'");
    target.userNameET = Utils.castView(userName, R.id.nameET, "field 'userNameET'", TextInputEditText.class);
    userNameView = userName;
    // Only onTextChanged is forwarded, with no arguments, so userNameTextchanged must read the
    // text itself. It runs for every edit, including text set from code.
    userNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs synchronously on each change, so slow work in userNameTextchanged delays typing.
        target.userNameTextchanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) userName).addTextChangedListener(userNameTextWatcher);
    // These views have no handler; they are only looked up and stored.
    target.countrySpinnerLayout = Utils.findRequiredViewAsType(source, R.id.countrySpinnerLayout, "field 'countrySpinnerLayout'", RelativeLayout.class);
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.countrySpinner, "field 'countrySpinner'", MaterialBetterSpinner.class);
    target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobileInputLayout, "field 'mobileInputLayout'", TextInputLayout.class);
    target.mobileInputEt = Utils.findRequiredViewAsType(source, R.id.mobileInputEt, "field 'mobileInputEt'", TextInputEditText.class);
    target.userCompanyLayout = Utils.findRequiredViewAsType(source, R.id.userCompanyLayout, "field 'userCompanyLayout'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.profileLayout = Utils.findRequiredViewAsType(source, R.id.profileLayout, "field 'profileLayout'", LinearLayout.class);
    target.changePasswordLayout = Utils.findRequiredViewAsType(source, R.id.changePasswordLayout, "field 'changePasswordLayout'", LinearLayout.class);
    target.bankDetailsLayout = Utils.findRequiredViewAsType(source, R.id.bankDetailsLayout, "field 'bankDetailsLayout'", LinearLayout.class);
    View currentPassword;
    // The three password fields follow the same pattern as the name field, with each watcher
    // calling its own listener method on target with no arguments.
    currentPassword = Utils.findRequiredView(source, R.id.input_currentPassword, "field 'currentPasswordET' and method 'currentPasswordListener'");
    target.currentPasswordET = Utils.castView(currentPassword, R.id.input_currentPassword, "field 'currentPasswordET'", EditText.class);
    currentPasswordView = currentPassword;
    currentPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.currentPasswordListener();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) currentPassword).addTextChangedListener(currentPasswordTextWatcher);
    View newPassword;
    // Bound by the id input_newpassword; the ids of these fields carry an input_ prefix that the
    // field names lack.
    newPassword = Utils.findRequiredView(source, R.id.input_newpassword, "field 'newPasswordET' and method 'newPasswordListener'");
    target.newPasswordET = Utils.castView(newPassword, R.id.input_newpassword, "field 'newPasswordET'", EditText.class);
    newPasswordView = newPassword;
    newPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.newPasswordListener();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) newPassword).addTextChangedListener(newPasswordTextWatcher);
    View confirmPassword;
    confirmPassword = Utils.findRequiredView(source, R.id.input_confirmNewPassword, "field 'confirmPasswordET' and method 'confirmNewPasswordListener'");
    target.confirmPasswordET = Utils.castView(confirmPassword, R.id.input_confirmNewPassword, "field 'confirmPasswordET'", EditText.class);
    confirmPasswordView = confirmPassword;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.confirmNewPasswordListener();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) confirmPassword).addTextChangedListener(confirmPasswordTextWatcher);
    // The TextInputLayouts that wrap the three password fields are bound without listeners; their
    // ids use an input_layout_ prefix.
    target.currentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_currentPassword, "field 'currentPasswordLayout'", TextInputLayout.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_newPassword, "field 'newPasswordLayout'", TextInputLayout.class);
    target.confirmPasswordLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_confirmNewPassword, "field 'confirmPasswordLayout'", TextInputLayout.class);
    View confirmPswdShowHide;
    // The show and hide toggles forward both the button and its new checked state; the callback
    // also fires when the state is changed from code.
    confirmPswdShowHide = Utils.findRequiredView(source, R.id.confirmPswdShowHide, "field 'confirmPswdShowHide' and method 'confirmNewPasswordShowHide'");
    target.confirmPswdShowHide = Utils.castView(confirmPswdShowHide, R.id.confirmPswdShowHide, "field 'confirmPswdShowHide'", ToggleButton.class);
    confirmPswdShowHideView = confirmPswdShowHide;
    ((CompoundButton) confirmPswdShowHide).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.confirmNewPasswordShowHide(p0, p1);
      }
    });
    View newPswdShowHide;
    // castView rejects the view if the layout declares a class other than ToggleButton here.
    newPswdShowHide = Utils.findRequiredView(source, R.id.newPswdShowHide, "field 'newPswdShowHide' and method 'newPasswordShowHide'");
    target.newPswdShowHide = Utils.castView(newPswdShowHide, R.id.newPswdShowHide, "field 'newPswdShowHide'", ToggleButton.class);
    newPswdShowHideView = newPswdShowHide;
    ((CompoundButton) newPswdShowHide).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.newPasswordShowHide(p0, p1);
      }
    });
    View currentPswdShowHide;
    currentPswdShowHide = Utils.findRequiredView(source, R.id.currentPswdShowHide, "field 'currentPswdShowHide' and method 'currentPasswordShowHide'");
    target.currentPswdShowHide = Utils.castView(currentPswdShowHide, R.id.currentPswdShowHide, "field 'currentPswdShowHide'", ToggleButton.class);
    currentPswdShowHideView = currentPswdShowHide;
    ((CompoundButton) currentPswdShowHide).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.currentPasswordShowHide(p0, p1);
      }
    });
    target.companyCountrySpinnerLayout = Utils.findRequiredViewAsType(source, R.id.companyCountrySpinnerLayout, "field 'companyCountrySpinnerLayout'", RelativeLayout.class);
    target.companyCountrySpinner = Utils.findRequiredViewAsType(source, R.id.companyCountrySpinner, "field 'companyCountrySpinner'", MaterialBetterSpinner.class);
    target.companyMobileInputLayout = Utils.findRequiredViewAsType(source, R.id.companyMobileInputLayout, "field 'companyMobileInputLayout'", TextInputLayout.class);
    target.companyMobileInputEt = Utils.findRequiredViewAsType(source, R.id.companyMobileInputEt, "field 'companyMobileInputEt'", TextInputEditText.class);
    // panNumber, bankName, ifscCode, accountNumber, aadhaarNum, accType and accountHolderName each
    // come as a pair of an EditText and its TextInputLayout, and none of them gets a listener.
    target.panNumberET = Utils.findRequiredViewAsType(source, R.id.panNumberET, "field 'panNumberET'", EditText.class);
    target.panNumberTIL = Utils.findRequiredViewAsType(source, R.id.panNumberTIL, "field 'panNumberTIL'", TextInputLayout.class);
    target.bankNameET = Utils.findRequiredViewAsType(source, R.id.bankNameET, "field 'bankNameET'", EditText.class);
    target.bankNameTIL = Utils.findRequiredViewAsType(source, R.id.bankNameTIL, "field 'bankNameTIL'", TextInputLayout.class);
    target.ifscCodeET = Utils.findRequiredViewAsType(source, R.id.ifscCodeET, "field 'ifscCodeET'", EditText.class);
    target.ifscCodeTIL = Utils.findRequiredViewAsType(source, R.id.ifscCodeTIL, "field 'ifscCodeTIL'", TextInputLayout.class);
    target.accountNumberET = Utils.findRequiredViewAsType(source, R.id.accountNumberET, "field 'accountNumberET'", EditText.class);
    target.accountNumberTIL = Utils.findRequiredViewAsType(source, R.id.accountNumberTIL, "field 'accountNumberTIL'", TextInputLayout.class);
    target.aadhaarNumET = Utils.findRequiredViewAsType(source, R.id.aadhaarNumET, "field 'aadhaarNumET'", EditText.class);
    target.aadhaarNumTIL = Utils.findRequiredViewAsType(source, R.id.aadhaarNumTIL, "field 'aadhaarNumTIL'", TextInputLayout.class);
    target.accTypeET = Utils.findRequiredViewAsType(source, R.id.accTypeET, "field 'accTypeET'", EditText.class);
    target.accTypeTIL = Utils.findRequiredViewAsType(source, R.id.accTypeTIL, "field 'accTypeTIL'", TextInputLayout.class);
    target.accountHolderNameET = Utils.findRequiredViewAsType(source, R.id.accountHolderNameET, "field 'accountHolderNameET'", EditText.class);
    target.accountHolderNameTIL = Utils.findRequiredViewAsType(source, R.id.accountHolderNameTIL, "field 'accountHolderNameTIL'", TextInputLayout.class);
    // Bound to the id progressBar, so the field name and the layout id differ here.
    target.imageLoadingProgress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'imageLoadingProgress'", ProgressBar.class);
    // clickView is reused for both reloadImage and ifscLink. Each view is copied to its own field
    // before reuse, so unbind still reaches both.
    View clickView;
    clickView = Utils.findRequiredView(source, R.id.reloadImage, "field 'reloadImage' and method 'reloadClick'");
    target.reloadImage = Utils.castView(clickView, R.id.reloadImage, "field 'reloadImage'", ImageView.class);
    reloadImageView = clickView;
    // reloadClick takes no arguments, so the clicked view is dropped.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reloadClick();
      }
    });
    // The two dropdowns are bound by the ids bankNameDrop and accTypeDrop, which differ from their
    // field names.
    target.bankDrops = Utils.findRequiredViewAsType(source, R.id.bankNameDrop, "field 'bankDrops'", MaterialBetterSpinner.class);
    target.bankNameDropLay = Utils.findRequiredViewAsType(source, R.id.bankNameDropLay, "field 'bankNameDropLay'", LinearLayout.class);
    target.accTypeDropLay = Utils.findRequiredViewAsType(source, R.id.accTypeDropLay, "field 'accTypeDropLay'", LinearLayout.class);
    target.bankAccountTypeDrops = Utils.findRequiredViewAsType(source, R.id.accTypeDrop, "field 'bankAccountTypeDrops'", MaterialBetterSpinner.class);
    clickView = Utils.findRequiredView(source, R.id.ifscLink, "field 'ifscLink' and method 'ifscLinkClick'");
    target.ifscLink = Utils.castView(clickView, R.id.ifscLink, "field 'ifscLink'", ImageView.class);
    ifscLinkView = clickView;
    // ifscLinkClick takes no arguments; debouncing applies here as it does for the other click
    // views.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ifscLinkClick();
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version, or the fragment
   * keeps its views and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are. A second call then
    // fails on the null check instead of clearing twice.
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment holds no views once its layout
    // is gone.
    target.userImage = null;
    target.imageUpload = null;
    target.nameTextInputLayout = null;
    target.userNameET = null;
    target.countrySpinnerLayout = null;
    target.countrySpinner = null;
    target.mobileInputLayout = null;
    target.mobileInputEt = null;
    target.userCompanyLayout = null;
    target.toolbar = null;
    target.profileLayout = null;
    target.changePasswordLayout = null;
    target.bankDetailsLayout = null;
    target.currentPasswordET = null;
    target.newPasswordET = null;
    target.confirmPasswordET = null;
    target.currentPasswordLayout = null;
    target.newPasswordLayout = null;
    target.confirmPasswordLayout = null;
    target.confirmPswdShowHide = null;
    target.newPswdShowHide = null;
    target.currentPswdShowHide = null;
    target.companyCountrySpinnerLayout = null;
    target.companyCountrySpinner = null;
    target.companyMobileInputLayout = null;
    target.companyMobileInputEt = null;
    target.panNumberET = null;
    target.panNumberTIL = null;
    target.bankNameET = null;
    target.bankNameTIL = null;
    target.ifscCodeET = null;
    target.ifscCodeTIL = null;
    target.accountNumberET = null;
    target.accountNumberTIL = null;
    target.aadhaarNumET = null;
    target.aadhaarNumTIL = null;
    target.accTypeET = null;
    target.accTypeTIL = null;
    target.accountHolderNameET = null;
    target.accountHolderNameTIL = null;
    target.imageLoadingProgress = null;
    target.reloadImage = null;
    target.bankDrops = null;
    target.bankNameDropLay = null;
    target.accTypeDropLay = null;
    target.bankAccountTypeDrops = null;
    target.ifscLink = null;

    // Listeners are removed through the stored views, not the fragment's fields, which are already
    // null at this point; each stored reference is then dropped.
    imageUploadListenerView.setOnClickListener(null);
    imageUploadListenerView = null;
    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    userNameView = null;
    ((TextView) currentPasswordView).removeTextChangedListener(currentPasswordTextWatcher);
    currentPasswordTextWatcher = null;
    currentPasswordView = null;
    ((TextView) newPasswordView).removeTextChangedListener(newPasswordTextWatcher);
    newPasswordTextWatcher = null;
    newPasswordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    ((CompoundButton) confirmPswdShowHideView).setOnCheckedChangeListener(null);
    confirmPswdShowHideView = null;
    ((CompoundButton) newPswdShowHideView).setOnCheckedChangeListener(null);
    newPswdShowHideView = null;
    ((CompoundButton) currentPswdShowHideView).setOnCheckedChangeListener(null);
    currentPswdShowHideView = null;
    // reloadImage and ifscLink were both bound through clickView, so their listeners are removed
    // through their own stored views.
    reloadImageView.setOnClickListener(null);
    reloadImageView = null;
    // After this the binding holds no view references, and a further unbind throws
    // IllegalStateException.
    ifscLinkView.setOnClickListener(null);
    ifscLinkView = null;
  }
}
