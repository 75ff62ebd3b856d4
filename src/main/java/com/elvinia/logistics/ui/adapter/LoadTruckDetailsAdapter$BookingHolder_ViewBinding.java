/*
 * Looks up each view of a booking row by its id in the row's inflated view and stores it in the
 * matching field of a LoadTruckDetailsAdapter.BookingHolder, failing at construction if any view
 * is absent or of the wrong type. unbind later sets all of those fields back to null and can
 * succeed only once per binding. The holder's constructor calls ButterKnife.bind, and the
 * view-binding library resolves that call to this binding.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class LoadTruckDetailsAdapter$BookingHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which marks the binding as cleared.
   */
  private LoadTruckDetailsAdapter.BookingHolder target;

  @UiThread
  public LoadTruckDetailsAdapter$BookingHolder_ViewBinding(LoadTruckDetailsAdapter.BookingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing from the row layout or the view cannot be
    // cast to the requested class. The quoted field name goes into that error message.
    target.quotationId = Utils.findRequiredViewAsType(source, R.id.quotationId, "field 'quotationId'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.feet = Utils.findRequiredViewAsType(source, R.id.feet, "field 'feet'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.deliveryDate, "field 'deliveryDate'", TextView.class);
    target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pickupDate, "field 'pickupDate'", TextView.class);
    target.quoatedRate = Utils.findRequiredViewAsType(source, R.id.quoatedRate, "field 'quoatedRate'", TextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicleNumber, "field 'vehicleNumber'", TextView.class);
    target.frightView = Utils.findRequiredViewAsType(source, R.id.frightView, "field 'frightView'", TextView.class);
    target.editboxLayout = Utils.findRequiredViewAsType(source, R.id.editboxLayout, "field 'editboxLayout'", LinearLayout.class);
    target.editLabelLayout = Utils.findRequiredViewAsType(source, R.id.editLabelLayout, "field 'editLabelLayout'", LinearLayout.class);
    target.frightLayout = Utils.findRequiredViewAsType(source, R.id.frightLayout, "field 'frightLayout'", LinearLayout.class);
    target.quotationET = Utils.findRequiredViewAsType(source, R.id.quotationET, "field 'quotationET'", EditText.class);
    target.vehicleET = Utils.findRequiredViewAsType(source, R.id.vehicleET, "field 'vehicleET'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.vehicleTypeImage = Utils.findRequiredViewAsType(source, R.id.vehicleTypeImage, "field 'vehicleTypeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadTruckDetailsAdapter.BookingHolder target = this.target;
    // A second call to unbind fails here instead of silently clearing fields that a newer binding
    // may have set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quotationId = null;
    target.fromCity = null;
    target.feet = null;
    target.weight = null;
    target.vehicleType = null;
    target.deliveryDate = null;
    target.pickupDate = null;
    target.quoatedRate = null;
    target.vehicleNumber = null;
    target.frightView = null;
    target.editboxLayout = null;
    target.editLabelLayout = null;
    target.frightLayout = null;
    target.quotationET = null;
    target.vehicleET = null;
    target.submit = null;
    target.vehicleTypeImage = null;
  }
}
