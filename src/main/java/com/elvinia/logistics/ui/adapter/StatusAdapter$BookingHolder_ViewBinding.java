/*
 * Fills each view field of a StatusAdapter.BookingHolder from its row view and clears those fields
 * again on unbind. The constructor looks up every field by resource id and casts it to the
 * declared widget type. It fails with an exception if any view is missing or has another type, and
 * the description string names the field in that error. The adapter's status logic relies on the
 * three LinearLayout containers bound here. unbind works exactly once: it drops the holder and
 * nulls every view field.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class StatusAdapter$BookingHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null until unbind, and null afterwards marks the
   * binding as cleared.
   */
  private StatusAdapter.BookingHolder target;

  @UiThread
  public StatusAdapter$BookingHolder_ViewBinding(StatusAdapter.BookingHolder target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when this id is absent from
    // the row layout or is not a TextView.
    target.quotationId = Utils.findRequiredViewAsType(source, R.id.quotationId, "field 'quotationId'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicleNumber, "field 'vehicleNumber'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.vehicleCapacity = Utils.findRequiredViewAsType(source, R.id.vehicleCapacity, "field 'vehicleCapacity'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", TextView.class);
    target.negotiatedRate = Utils.findRequiredViewAsType(source, R.id.negotiatedRate, "field 'negotiatedRate'", TextView.class);
    target.availableDate = Utils.findRequiredViewAsType(source, R.id.availableDate, "field 'availableDate'", TextView.class);
    target.availableLocation = Utils.findRequiredViewAsType(source, R.id.availableLocation, "field 'availableLocation'", TextView.class);
    target.prefeeredDeliveryLocation = Utils.findRequiredViewAsType(source, R.id.prefeeredDeliveryLocation, "field 'prefeeredDeliveryLocation'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.fromDate = Utils.findRequiredViewAsType(source, R.id.fromDate, "field 'fromDate'", TextView.class);
    target.toDate = Utils.findRequiredViewAsType(source, R.id.toDate, "field 'toDate'", TextView.class);
    target.mtype = Utils.findRequiredViewAsType(source, R.id.mtype, "field 'mtype'", TextView.class);
    // These three containers are the sections the adapter shows or hides per booking status, so
    // they must exist in every row layout.
    target.cityLayout = Utils.findRequiredViewAsType(source, R.id.cityLayout, "field 'cityLayout'", LinearLayout.class);
    target.datelayout = Utils.findRequiredViewAsType(source, R.id.datelayout, "field 'datelayout'", LinearLayout.class);
    target.mtypeLayout = Utils.findRequiredViewAsType(source, R.id.mtypeLayout, "field 'mtypeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusAdapter.BookingHolder target = this.target;
    // A second unbind call reaches this with a null target and throws, so callers must unbind each
    // binding only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind sees the cleared
    // state even though the fields are reset afterwards.
    this.target = null;

    // Nulling each field stops the holder from keeping the inflated row views reachable after
    // unbinding.
    target.quotationId = null;
    target.status = null;
    target.vehicleNumber = null;
    target.vehicleType = null;
    target.vehicleCapacity = null;
    target.rate = null;
    target.negotiatedRate = null;
    target.availableDate = null;
    target.availableLocation = null;
    target.prefeeredDeliveryLocation = null;
    target.fromCity = null;
    target.toCity = null;
    target.fromDate = null;
    target.toDate = null;
    target.mtype = null;
    target.cityLayout = null;
    target.datelayout = null;
    target.mtypeLayout = null;
  }
}
