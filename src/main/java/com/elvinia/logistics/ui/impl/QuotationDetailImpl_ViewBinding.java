/*
 * Binds the two EditTexts of a quotation-detail view into the target's fields, and clears them
 * again on unbind.
 */
package com.elvinia.logistics.ui.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class QuotationDetailImpl_ViewBinding implements Unbinder {
  private QuotationDetailImpl target;

  @UiThread
  public QuotationDetailImpl_ViewBinding(QuotationDetailImpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an EditText, so the
    // layout must contain both fields.
    target.quotationET = Utils.findRequiredViewAsType(source, R.id.quotationET, "field 'quotationET'", EditText.class);
    target.vehicleET = Utils.findRequiredViewAsType(source, R.id.vehicleET, "field 'vehicleET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDetailImpl target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quotationET = null;
    target.vehicleET = null;
  }
}
