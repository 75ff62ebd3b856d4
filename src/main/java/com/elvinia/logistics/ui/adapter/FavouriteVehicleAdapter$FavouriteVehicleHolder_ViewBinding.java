/*
 * Finds the four row views of a favourite-vehicle holder by id and stores them in the holder's
 * fields, then sets those fields back to null on unbind. Binding happens in the constructor, and
 * unbind works only once for each binding.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class FavouriteVehicleAdapter$FavouriteVehicleHolder_ViewBinding implements Unbinder {
  private FavouriteVehicleAdapter.FavouriteVehicleHolder target;

  @UiThread
  public FavouriteVehicleAdapter$FavouriteVehicleHolder_ViewBinding(
      FavouriteVehicleAdapter.FavouriteVehicleHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id, or if the view is not of the given
    // class; the quoted field name appears in that error.
    target.vehicleNo = Utils.findRequiredViewAsType(source, R.id.vehicleNo, "field 'vehicleNo'", AppCompatTextView.class);
    target.truckType = Utils.findRequiredViewAsType(source, R.id.truckType, "field 'truckType'", AppCompatTextView.class);
    target.truckCapacity = Utils.findRequiredViewAsType(source, R.id.truckCapacity, "field 'truckCapacity'", AppCompatTextView.class);
    target.optionMenu = Utils.findRequiredViewAsType(source, R.id.optionMenu, "field 'optionMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteVehicleAdapter.FavouriteVehicleHolder target = this.target;
    // Clearing target before the fields makes a second unbind call fail here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vehicleNo = null;
    target.truckType = null;
    target.truckCapacity = null;
    target.optionMenu = null;
  }
}
