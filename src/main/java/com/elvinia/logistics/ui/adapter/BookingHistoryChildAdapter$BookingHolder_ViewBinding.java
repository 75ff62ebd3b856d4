/*
 * Binds a BookingHolder to the views in its row layout and wires its click handlers. The
 * constructor finds each required view by id, casts it to the field's type and stores it on the
 * holder. For five of those views it also attaches a debouncing click listener that calls the
 * matching handler method on the holder. It keeps its own references to those five views so that
 * unbind can later detach their listeners. unbind clears the target, nulls every holder field and
 * removes the listeners, and it may run only once: a second call throws IllegalStateException.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class BookingHistoryChildAdapter$BookingHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is set to null by unbind, and that null is how a repeated unbind is
   * detected and rejected.
   */
  private BookingHistoryChildAdapter.BookingHolder target;

  /**
   * The five fields for clickable views are held here, rather than read back from the holder,
   * because unbind nulls the holder's fields before it removes the listeners and still needs these
   * references to do so.
   */
  private View deliveryAddressView;

  private View truckLocationView;

  private View trackButtonView;

  private View cancelButtonView;

  private View feedbackButtonView;

  @UiThread
  public BookingHistoryChildAdapter$BookingHolder_ViewBinding(
      final BookingHistoryChildAdapter.BookingHolder target, View source) {
    // The target is captured as final so that the anonymous listeners below can call its handler
    // methods.
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an IllegalStateException if the id is missing from the
    // inflated layout, and the quoted description names the field in that error. A row layout
    // without any of these ids therefore cannot be bound.
    target.childView = Utils.findRequiredViewAsType(source, R.id.childViewLay, "field 'childView'", LinearLayout.class);
    target.bookingSequenceText = Utils.findRequiredViewAsType(source, R.id.bookingSequenceText, "field 'bookingSequenceText'", TextView.class);
    target.pickUpAddressText = Utils.findRequiredViewAsType(source, R.id.pickUpAddressText, "field 'pickUpAddressText'", TextView.class);
    target.recipientDetailsText = Utils.findRequiredViewAsType(source, R.id.recipientDetailsText, "field 'recipientDetailsText'", TextView.class);
    target.pickupTimeText = Utils.findRequiredViewAsType(source, R.id.pickupTimeText, "field 'pickupTimeText'", TextView.class);
    target.materialTypeText = Utils.findRequiredViewAsType(source, R.id.materialTypeText, "field 'materialTypeText'", TextView.class);
    // Views that carry a click handler are looked up once as plain Views and cast separately. The
    // same instance both fills the typed holder field and receives the listener, so the
    // description names the field and the method.
    view = Utils.findRequiredView(source, R.id.deliveryAddressText, "field 'deliveryAddressText' and method 'deliveryAddressClick'");
    target.deliveryAddressText = Utils.castView(view, R.id.deliveryAddressText, "field 'deliveryAddressText'", TextView.class);
    deliveryAddressView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so fast double taps reach deliveryAddressClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryAddressClick();
      }
    });
    target.driverDetailsText = Utils.findRequiredViewAsType(source, R.id.driverDetailsText, "field 'driverDetailsText'", TextView.class);
    target.deliverByText = Utils.findRequiredViewAsType(source, R.id.deliverByText, "field 'deliverByText'", TextView.class);
    target.truckNumberText = Utils.findRequiredViewAsType(source, R.id.truckNumberText, "field 'truckNumberText'", TextView.class);
    target.truckTypeText = Utils.findRequiredViewAsType(source, R.id.truckTypeText, "field 'truckTypeText'", TextView.class);
    target.truckCapacityText = Utils.findRequiredViewAsType(source, R.id.truckCapacityText, "field 'truckCapacityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.truckLocationText, "field 'truckLocationText' and method 'locationClick'");
    target.truckLocationText = Utils.castView(view, R.id.truckLocationText, "field 'truckLocationText'", TextView.class);
    truckLocationView = view;
    // Routes taps on the truck location text to locationClick. That method decides for itself
    // whether to open the map, based on the text shown.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locationClick();
      }
    });
    target.viaText = Utils.findRequiredViewAsType(source, R.id.viaText, "field 'viaText'", TextView.class);
    target.kmsText = Utils.findRequiredViewAsType(source, R.id.kmsText, "field 'kmsText'", TextView.class);
    target.countTV = Utils.findRequiredViewAsType(source, R.id.countTV, "field 'countTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.trackButton, "field 'trackButton' and method 'buttonClick'");
    target.trackButton = Utils.castView(view, R.id.trackButton, "field 'trackButton'", Button.class);
    trackButtonView = view;
    // trackButton, cancelButton and feedbackButton each get the same kind of debounced listener.
    // Their handlers read the row position from the button's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'cancelClick'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackButton, "field 'feedbackButton' and method 'feedbackClick'");
    target.feedbackButton = Utils.castView(view, R.id.feedbackButton, "field 'feedbackButton'", Button.class);
    feedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedbackClick();
      }
    });
    target.driverLayout = Utils.findRequiredViewAsType(source, R.id.driverLayout, "field 'driverLayout'", LinearLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.viaLabel = Utils.findRequiredViewAsType(source, R.id.viaLabel, "field 'viaLabel'", TextView.class);
    // line is kept as a plain View, so no cast or type check is done.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reasonLayout, "field 'reasonLayout'", LinearLayout.class);
    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reasonText, "field 'reasonText'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.startTimeText, "field 'startTimeText'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.endTimeText, "field 'endTimeText'", TextView.class);
    target.assignedText = Utils.findRequiredViewAsType(source, R.id.assignedText, "field 'assignedText'", TextView.class);
    target.assignedTimeLayout = Utils.findRequiredViewAsType(source, R.id.assignedTimeLayout, "field 'assignedTimeLayout'", LinearLayout.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.startTimeLayout, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.endTimeLayout, "field 'endTimeLayout'", LinearLayout.class);
    // shareButton is only looked up here. No click listener is attached to it, so unbind has
    // nothing to detach for it.
    target.shareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'shareButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingHistoryChildAdapter.BookingHolder target = this.target;
    // Reading the target into a local and checking it first makes a second unbind fail fast
    // instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are nulled so the holder stops referencing the views once the binding is
    // released.
    target.childView = null;
    target.bookingSequenceText = null;
    target.pickUpAddressText = null;
    target.recipientDetailsText = null;
    target.pickupTimeText = null;
    target.materialTypeText = null;
    target.deliveryAddressText = null;
    target.driverDetailsText = null;
    target.deliverByText = null;
    target.truckNumberText = null;
    target.truckTypeText = null;
    target.truckCapacityText = null;
    target.truckLocationText = null;
    target.viaText = null;
    target.kmsText = null;
    target.countTV = null;
    target.trackButton = null;
    target.cancelButton = null;
    target.feedbackButton = null;
    target.driverLayout = null;
    target.statusText = null;
    target.viaLabel = null;
    target.line = null;
    target.reasonLayout = null;
    target.reasonText = null;
    target.startTimeText = null;
    target.endTimeText = null;
    target.assignedText = null;
    target.assignedTimeLayout = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.shareButton = null;

    // Each listener captured the target, so it is removed before the view reference is dropped.
    // Otherwise the views would keep calling into a holder that has been unbound.
    deliveryAddressView.setOnClickListener(null);
    deliveryAddressView = null;
    truckLocationView.setOnClickListener(null);
    truckLocationView = null;
    trackButtonView.setOnClickListener(null);
    trackButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    feedbackButtonView.setOnClickListener(null);
    feedbackButtonView = null;
  }
}
