/*
 * Binds the eighteen views of one quotation history row to the fields of a
 * QuotationHistoryAdapter.BookingHolder, and later clears them. The constructor looks up each view
 * by id inside the row's root view, casts it to the type it expects and stores it on the holder.
 * unbind() nulls every one of those fields and may run only once per binding. pickupDate and
 * deliveryDate are not set here, because BookingHolder finds them itself with findViewById.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class QuotationHistoryAdapter$BookingHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It stays set until unbind() runs, and null afterwards
   * marks the binding as cleared.
   */
  private QuotationHistoryAdapter.BookingHolder target;

  @UiThread
  public QuotationHistoryAdapter$BookingHolder_ViewBinding(QuotationHistoryAdapter.BookingHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // If the id is absent or has another type it throws, and the quoted "field '...'" text names
    // the field in the message.
    target.quotationId = Utils.findRequiredViewAsType(source, R.id.quotationId, "field 'quotationId'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.feet = Utils.findRequiredViewAsType(source, R.id.feet, "field 'feet'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.materialType = Utils.findRequiredViewAsType(source, R.id.materialType, "field 'materialType'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.quoatedRate = Utils.findRequiredViewAsType(source, R.id.quoatedRate, "field 'quoatedRate'", TextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicleNumber, "field 'vehicleNumber'", TextView.class);
    target.frightView = Utils.findRequiredViewAsType(source, R.id.frightView, "field 'frightView'", TextView.class);
    // The field name negotiateRate differs from its layout id negotiate_rate, and likewise for
    // negotiateRateLayout below, so renaming either side needs care.
    target.negotiateRate = Utils.findRequiredViewAsType(source, R.id.negotiate_rate, "field 'negotiateRate'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    // The four containers are typed as LinearLayout. The adapter only toggles their visibility.
    target.editboxLayout = Utils.findRequiredViewAsType(source, R.id.editboxLayout, "field 'editboxLayout'", LinearLayout.class);
    target.editLabelLayout = Utils.findRequiredViewAsType(source, R.id.editLabelLayout, "field 'editLabelLayout'", LinearLayout.class);
    target.frightLayout = Utils.findRequiredViewAsType(source, R.id.frightLayout, "field 'frightLayout'", LinearLayout.class);
    target.negotiateRateLayout = Utils.findRequiredViewAsType(source, R.id.negotiate_rate_layout, "field 'negotiateRateLayout'", LinearLayout.class);
    // The two editable boxes are bound as EditText, because the adapter attaches text watchers to
    // them.
    target.quotationET = Utils.findRequiredViewAsType(source, R.id.quotationET, "field 'quotationET'", EditText.class);
    target.vehicleET = Utils.findRequiredViewAsType(source, R.id.vehicleET, "field 'vehicleET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local and then nulling the field makes a second unbind() reach the
    // throw instead of nulling fields twice.
    QuotationHistoryAdapter.BookingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.quotationId = null;
    target.fromCity = null;
    target.toCity = null;
    target.feet = null;
    target.weight = null;
    target.materialType = null;
    target.vehicleType = null;
    target.quoatedRate = null;
    target.vehicleNumber = null;
    target.frightView = null;
    target.negotiateRate = null;
    target.status = null;
    target.editboxLayout = null;
    target.editLabelLayout = null;
    target.frightLayout = null;
    target.negotiateRateLayout = null;
    target.quotationET = null;
    target.vehicleET = null;
  }
}
