/*
 * Connects ForgotFragment's ButterKnife-annotated fields to the views in its inflated layout and
 * routes taps on the send button to sendBtnClick. The constructor does all lookups at once, and
 * unbind undoes them. The fragment keeps no reference to this object after ButterKnife.bind
 * returns, so unbind is never called on it.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class ForgotFragment_ViewBinding implements Unbinder {
  private ForgotFragment target;

  /**
   * Kept apart from target.sendBtn so that unbind can still clear the click listener after the
   * fragment's fields are set to null.
   */
  private View sendBtnView;

  @UiThread
  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails when the id is missing from the layout or the view has
    // another type, so the layout and field types must match.
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", TextInputLayout.class);
    target.emailIdText = Utils.findRequiredViewAsType(source, R.id.emailIdText, "field 'emailIdText'", EditText.class);
    target.mobileText = Utils.findRequiredViewAsType(source, R.id.mobileText, "field 'mobileText'", EditText.class);
    target.mobileInput = Utils.findRequiredViewAsType(source, R.id.mobileInput, "field 'mobileInput'", TextInputLayout.class);
    target.countryCodeSpinner = Utils.findRequiredViewAsType(source, R.id.countryCodeSpin, "field 'countryCodeSpinner'", Spinner.class);
    target.countryCodeSpinLay = Utils.findRequiredViewAsType(source, R.id.countryCodeSpinLay, "field 'countryCodeSpinLay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sendBtn, "field 'sendBtn' and method 'sendBtnClick'");
    target.sendBtn = Utils.castView(view, R.id.sendBtn, "field 'sendBtn'", Button.class);
    sendBtnView = view;
    // The debouncing listener drops repeat taps that arrive close together, which limits duplicate
    // send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailInput = null;
    target.emailIdText = null;
    target.mobileText = null;
    target.mobileInput = null;
    target.countryCodeSpinner = null;
    target.countryCodeSpinLay = null;
    target.sendBtn = null;

    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
  }
}
