/*
 * Connects a FavouriteAddressAdapter.FavAddressViewHolder to its row. The constructor finds the
 * title, address and option menu views by id and stores them in the holder. unbind sets those
 * fields back to null and throws IllegalStateException if it is called twice.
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

public class FavouriteAddressAdapter$FavAddressViewHolder_ViewBinding implements Unbinder {
  private FavouriteAddressAdapter.FavAddressViewHolder target;

  @UiThread
  public FavouriteAddressAdapter$FavAddressViewHolder_ViewBinding(FavouriteAddressAdapter.FavAddressViewHolder target,
      View source) {
    this.target = target;

    // The title and address fields come from the ids title and address and must be
    // AppCompatTextView instances, or the lookup throws.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", AppCompatTextView.class);
    target.addressTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressTV'", AppCompatTextView.class);
    target.optionMenu = Utils.findRequiredViewAsType(source, R.id.optionMenu, "field 'optionMenu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteAddressAdapter.FavAddressViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.addressTV = null;
    target.optionMenu = null;
  }
}
