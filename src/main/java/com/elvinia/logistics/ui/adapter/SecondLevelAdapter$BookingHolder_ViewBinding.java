/*
 * Connects a SecondLevelAdapter.BookingHolder to the views of one row: the constructor looks up
 * each required view by id in the source view and stores it, with its expected type, in the
 * matching holder field, and unbind later clears those same fields. The two are meant to be called
 * in that order, once each, on the UI thread.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class SecondLevelAdapter$BookingHolder_ViewBinding implements Unbinder {
  private SecondLevelAdapter.BookingHolder target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent or the view has
   * another type, so a layout missing any of these eleven ids cannot be bound; the holder's
   * imageView field is left untouched.
   */
  @UiThread
  public SecondLevelAdapter$BookingHolder_ViewBinding(SecondLevelAdapter.BookingHolder target,
      View source) {
    this.target = target;

    target.viewDetails = Utils.findRequiredViewAsType(source, R.id.viewDetails, "field 'viewDetails'", Button.class);
    target.contactUs = Utils.findRequiredViewAsType(source, R.id.contactUs, "field 'contactUs'", Button.class);
    target.vehicleTypeImage = Utils.findRequiredViewAsType(source, R.id.vehicleTypeImage, "field 'vehicleTypeImage'", ImageView.class);
    target.feet = Utils.findRequiredViewAsType(source, R.id.feet, "field 'feet'", TextView.class);
    target.toCity = Utils.findRequiredViewAsType(source, R.id.toCity, "field 'toCity'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pickupDate, "field 'pickupDate'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.deliveryDate, "field 'deliveryDate'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.materialType = Utils.findRequiredViewAsType(source, R.id.materialType, "field 'materialType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and nulling target first makes a second unbind fail fast instead of clearing fields
    // again; subclasses overriding this must call super, as CallSuper requires.
    SecondLevelAdapter.BookingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDetails = null;
    target.contactUs = null;
    target.vehicleTypeImage = null;
    target.feet = null;
    target.toCity = null;
    target.fromCity = null;
    target.pickupDate = null;
    target.deliveryDate = null;
    target.weight = null;
    target.vehicleType = null;
    target.materialType = null;
  }
}
