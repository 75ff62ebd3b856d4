/*
 * Connects a BookingTruckAdapter.BookingViewHolder to its item layout. The constructor looks up
 * every view by id in the given root and stores each one in the holder's field. It also wires the
 * remove, copy and edit buttons to the holder's click methods. unbind reverses this by nulling the
 * holder fields and detaching the three click listeners, and it can succeed only once per binding.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class BookingTruckAdapter$BookingViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private BookingTruckAdapter.BookingViewHolder target;

  /**
   * The three button views are kept here so that unbind can remove their click listeners after the
   * holder's own fields have been nulled.
   */
  private View removeBtnView;

  private View cloneBtnView;

  private View editBtnView;

  @UiThread
  public BookingTruckAdapter$BookingViewHolder_ViewBinding(BookingTruckAdapter.BookingViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not a TextView, so a layout mismatch fails here instead of leaving a
    // null field.
    target.truckDetailsTV = Utils.findRequiredViewAsType(source, R.id.truckDetailsTV, "field 'truckDetailsTV'", TextView.class);
    target.truckModelTV = Utils.findRequiredViewAsType(source, R.id.truckModelTV, "field 'truckModelTV'", TextView.class);
    target.materialTV = Utils.findRequiredViewAsType(source, R.id.materialTV, "field 'materialTV'", TextView.class);
    target.viaTV = Utils.findRequiredViewAsType(source, R.id.viaTV, "field 'viaTV'", TextView.class);
    target.noOfTrucksTV = Utils.findRequiredViewAsType(source, R.id.noOfTrucksTV, "field 'noOfTrucksTV'", TextView.class);
    target.truckCapacityTV = Utils.findRequiredViewAsType(source, R.id.truckCapacityTV, "field 'truckCapacityTV'", TextView.class);
    target.pickupAddressTV = Utils.findRequiredViewAsType(source, R.id.pickupAddressTV, "field 'pickupAddressTV'", TextView.class);
    target.dropAddressTV = Utils.findRequiredViewAsType(source, R.id.dropAddressTV, "field 'dropAddressTV'", TextView.class);
    target.pickupDay = Utils.findRequiredViewAsType(source, R.id.pickupDay, "field 'pickupDay'", TextView.class);
    target.dropDay = Utils.findRequiredViewAsType(source, R.id.dropDay, "field 'dropDay'", TextView.class);
    target.pickupMonth = Utils.findRequiredViewAsType(source, R.id.pickupMonth, "field 'pickupMonth'", TextView.class);
    target.dropMonth = Utils.findRequiredViewAsType(source, R.id.dropMonth, "field 'dropMonth'", TextView.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.pickupTime, "field 'pickupTime'", TextView.class);
    target.dropTime = Utils.findRequiredViewAsType(source, R.id.dropTime, "field 'dropTime'", TextView.class);
    // The button is found as a plain View first, so the same reference can be cast into the field,
    // saved for unbind and given the listener.
    View view = Utils.findRequiredView(source, R.id.removeBtn, "field 'removeBtn' and method 'removeClick'");
    target.removeBtn = Utils.castView(view, R.id.removeBtn, "field 'removeBtn'", ImageButton.class);
    removeBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks and forwards the rest to
    // removeClick with the clicked view, whose tag holds the row position.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeClick(p0);
      }
    });
    // The layout id is copyBtn, but it fills the cloneBtn field and calls cloneClick.
    view = Utils.findRequiredView(source, R.id.copyBtn, "field 'cloneBtn' and method 'cloneClick'");
    target.cloneBtn = Utils.castView(view, R.id.copyBtn, "field 'cloneBtn'", ImageButton.class);
    cloneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cloneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.editBtn, "field 'editBtn' and method 'editClick'");
    target.editBtn = Utils.castView(view, R.id.editBtn, "field 'editBtn'", ImageButton.class);
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick(p0);
      }
    });
    target.localBookingRef = Utils.findRequiredViewAsType(source, R.id.localBookingRef, "field 'localBookingRef'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingTruckAdapter.BookingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.truckDetailsTV = null;
    target.truckModelTV = null;
    target.materialTV = null;
    target.viaTV = null;
    target.noOfTrucksTV = null;
    target.truckCapacityTV = null;
    target.pickupAddressTV = null;
    target.dropAddressTV = null;
    target.pickupDay = null;
    target.dropDay = null;
    target.pickupMonth = null;
    target.dropMonth = null;
    target.pickupTime = null;
    target.dropTime = null;
    target.removeBtn = null;
    target.cloneBtn = null;
    target.editBtn = null;
    target.localBookingRef = null;

    // Listeners are removed through the saved views because the holder fields were already nulled
    // above.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    cloneBtnView.setOnClickListener(null);
    cloneBtnView = null;
    editBtnView.setOnClickListener(null);
    editBtnView = null;
  }
}
