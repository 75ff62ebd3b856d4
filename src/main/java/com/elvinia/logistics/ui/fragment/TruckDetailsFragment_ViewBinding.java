/*
 * Binds a TruckDetailsFragment to its inflated layout. The constructor looks up each required view
 * by id in the given root and casts it to its widget type. It stores the result in the fragment's
 * field and attaches listeners that call back into the fragment. The three views that carry
 * listeners are also kept here, so unbind can detach those listeners after it has nulled the
 * fragment's fields. unbind may run once; a second call throws IllegalStateException, because
 * target is already null.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class TruckDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private TruckDetailsFragment target;

  /**
   * Kept apart from the fragment field because unbind nulls that field before it removes the touch
   * listener from this view.
   */
  private View pickupDateView;

  private View submitView;

  private View vehicleFavLocationBtnView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TruckDetailsFragment_ViewBinding(final TruckDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and the description string is
    // used in that exception message; the same view then backs both the field and the listener.
    view = Utils.findRequiredView(source, R.id.pickupDateET, "field 'pickupDate' and method 'pickupDateClick'");
    target.pickupDate = Utils.castView(view, R.id.pickupDateET, "field 'pickupDate'", TextInputEditText.class);
    pickupDateView = view;
    // A touch listener instead of a click listener: pickupDateClick receives the raw MotionEvent,
    // and its boolean return decides whether the touch is consumed. This lets the fragment take
    // over the text field's own touch handling.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.pickupDateClick(p0, p1);
      }
    });
    // The rest of these views only fill fields and get no listeners, so unbind just nulls them.
    target.pickupDateTIL = Utils.findRequiredViewAsType(source, R.id.pickupDateTIL, "field 'pickupDateTIL'", TextInputLayout.class);
    target.pickupAddressET = Utils.findRequiredViewAsType(source, R.id.pickupAddressET, "field 'pickupAddressET'", TextInputEditText.class);
    target.deliveryAddressET = Utils.findRequiredViewAsType(source, R.id.deliveryAddressET, "field 'deliveryAddressET'", TextInputEditText.class);
    target.rateET = Utils.findRequiredViewAsType(source, R.id.rateET, "field 'rateET'", TextInputEditText.class);
    target.vehicleNoET = Utils.findRequiredViewAsType(source, R.id.vehicleNoET, "field 'vehicleNoET'", AutoCompleteTextView.class);
    target.capacitySP = Utils.findRequiredViewAsType(source, R.id.capacitySP, "field 'capacitySP'", Spinner.class);
    target.truckTypeSP = Utils.findRequiredViewAsType(source, R.id.truckTypeSP, "field 'truckTypeSP'", Spinner.class);
    target.vehicleTypeImg = Utils.findRequiredViewAsType(source, R.id.vehicleType_img, "field 'vehicleTypeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'clearClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener ignores further clicks from such listeners until the main thread
    // runs its posted reset, so a rapid double tap calls clearClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    // The favourites button gets the same debounced click handling and calls startFavClick.
    view = Utils.findRequiredView(source, R.id.vehicleFavLocationBtn, "field 'vehicleFavLocationBtn' and method 'startFavClick'");
    target.vehicleFavLocationBtn = Utils.castView(view, R.id.vehicleFavLocationBtn, "field 'vehicleFavLocationBtn'", ImageView.class);
    vehicleFavLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFavClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared first, so a second unbind finds null and throws
    // instead of running again.
    TruckDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the fragment from keeping references to views of a destroyed
    // layout.
    target.pickupDate = null;
    target.pickupDateTIL = null;
    target.pickupAddressET = null;
    target.deliveryAddressET = null;
    target.rateET = null;
    target.vehicleNoET = null;
    target.capacitySP = null;
    target.truckTypeSP = null;
    target.vehicleTypeImg = null;
    target.submit = null;
    target.vehicleFavLocationBtn = null;

    // The listeners are removed because each anonymous listener holds the fragment; leaving them
    // on the views would keep the fragment reachable.
    pickupDateView.setOnTouchListener(null);
    pickupDateView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    vehicleFavLocationBtnView.setOnClickListener(null);
    vehicleFavLocationBtnView = null;
  }
}
