/*
 * Wires a BookingActivity's views and event handlers from a view tree, and later takes that wiring
 * apart. The constructor looks up each required view by resource id, casts it to the type of the
 * matching activity field and stores it there. For the views that also drive a handler, it
 * attaches a text watcher, touch listener or debounced click listener that calls a method on the
 * activity. The binding keeps its own reference to every view that got a listener, and to each
 * watcher, so that unbind can detach exactly those listeners and clear the activity's fields.
 * Construction must happen after the activity's layout exists, and unbind may run only once.
 */
package com.elvinia.logistics.ui.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.pchmn.materialchips.ChipsInput;
import com.elvinia.logistics.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

/**
 * Holds the activity from construction until unbind. A null target is what marks the binding as
 * already released.
 */
public class BookingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. unbind reads it, then sets it to null, and throws if
   * it finds null on a later call.
   */
  private BookingActivity target;

  /**
   * Each View field below pairs with one listener attached in the constructor. For text fields the
   * watcher is kept too, because removeTextChangedListener only removes the exact instance that
   * was added. Touch and click listeners are cleared by setting null, so only their view is kept.
   */
  private View startLocationView;
  private TextWatcher startLocationTextWatcher;
  private View deliveryLocationView;
  private TextWatcher deliveryLocationTextWatcher;
  private View weightView;
  private TextWatcher weightTextWatcher;
  private View pickupAddressView;
  private TextWatcher pickupAddressTextWatcher;
  private View pickupDateView;
  private View deliveryDateView;
  private View clearButtonView;
  private View proceedButtonView;
  private View requestButtonView;
  private View deliveryAddressView;
  private TextWatcher deliveryAddressTextWatcher;
  private View viewBookingsView;
  private View viaAddButtonView;
  private View deliveryFavButtonView;
  private View startFavButtonView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public BookingActivity_ViewBinding(BookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lint suppression covers the two touch listeners on the date fields, which handle raw
   * touches without a matching performClick call.
   */
  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    // Stored before any lookup so that unbind has the same activity to clear.
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener, because the untyped
    // view is also saved for unbind.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    // The untyped lookup and the separate castView let the same view be stored both as the typed
    // field and as startLocationView. The string only describes the binding in the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.startLocationET, "field 'startCityET' and method 'startLocationTextChange'");
    target.startCityET = Utils.castView(view, R.id.startLocationET, "field 'startCityET'", TextInputEditText.class);
    startLocationView = view;
    // Only onTextChanged forwards to the activity. The watcher fires on every change, including
    // text set from code, so startLocationTextChange runs for user edits and programmatic updates
    // alike.
    startLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the changed text to the handler's parameter type. The callback name,
        // handler name and zero indices only describe the argument positions in the error raised
        // if that cast fails.
        target.startLocationTextChange(Utils.castParam(p0, "onTextChanged", 0, "startLocationTextChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(startLocationTextWatcher);
    // Same pattern as the start location: the view is saved for unbind, and each text change goes
    // to deliveryLocationTextChange.
    view = Utils.findRequiredView(source, R.id.deliveryLocationET, "field 'deliveryCityET' and method 'deliveryLocationTextChange'");
    target.deliveryCityET = Utils.castView(view, R.id.deliveryLocationET, "field 'deliveryCityET'", TextInputEditText.class);
    deliveryLocationView = view;
    deliveryLocationTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.deliveryLocationTextChange(Utils.castParam(p0, "onTextChanged", 0, "deliveryLocationTextChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(deliveryLocationTextWatcher);
    // The two pincode fields have no handler, so they are only assigned and leave nothing for
    // unbind to detach.
    target.startPincodeET = Utils.findRequiredViewAsType(source, R.id.startPincodeET, "field 'startPincodeET'", TextInputEditText.class);
    target.deliveryPincodeET = Utils.findRequiredViewAsType(source, R.id.deliveryPincodeET, "field 'deliveryPincodeET'", TextInputEditText.class);
    // Each change to the weight text reaches weightTextChange as the current text. Any parsing or
    // validation of it happens in the activity.
    view = Utils.findRequiredView(source, R.id.weightET, "field 'weightET' and method 'weightTextChange'");
    target.weightET = Utils.castView(view, R.id.weightET, "field 'weightET'", TextInputEditText.class);
    weightView = view;
    weightTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.weightTextChange(Utils.castParam(p0, "onTextChanged", 0, "weightTextChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(weightTextWatcher);
    // Pickup address edits go to pickupAddressChange. The view is kept in pickupAddressView so its
    // watcher can be removed later.
    view = Utils.findRequiredView(source, R.id.pickupAddressET, "field 'pickupAddressET' and method 'pickupAddressChange'");
    target.pickupAddressET = Utils.castView(view, R.id.pickupAddressET, "field 'pickupAddressET'", TextInputEditText.class);
    pickupAddressView = view;
    pickupAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.pickupAddressChange(Utils.castParam(p0, "onTextChanged", 0, "pickupAddressChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pickupAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.pickupDateET, "field 'pickupDate' and method 'pickupDateClick'");
    target.pickupDate = Utils.castView(view, R.id.pickupDateET, "field 'pickupDate'", TextInputEditText.class);
    pickupDateView = view;
    // The touch listener receives every MotionEvent, including down, move and up, so
    // pickupDateClick must filter by action itself. Its boolean is returned unchanged: true
    // consumes the event, so the field's own touch handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.pickupDateClick(p0, p1);
      }
    });
    // Mirrors the pickup date field: each touch on the delivery date goes to deliveryDateClick,
    // whose return value decides whether the field handles the event too.
    view = Utils.findRequiredView(source, R.id.deliveryDateET, "field 'deliveryDate' and method 'deliveryDateClick'");
    target.deliveryDate = Utils.castView(view, R.id.deliveryDateET, "field 'deliveryDate'", TextInputEditText.class);
    deliveryDateView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.deliveryDateClick(p0, p1);
      }
    });
    // The five dropdowns are bound as fields only. Any selection handling is set up by the
    // activity, not here.
    target.materialTypeDrop = Utils.findRequiredViewAsType(source, R.id.materialTypeSP, "field 'materialTypeDrop'", MaterialBetterSpinner.class);
    target.truckTypeDrop = Utils.findRequiredViewAsType(source, R.id.truckTypeSP, "field 'truckTypeDrop'", MaterialBetterSpinner.class);
    target.capacityTypeDrop = Utils.findRequiredViewAsType(source, R.id.capacitySP, "field 'capacityTypeDrop'", MaterialBetterSpinner.class);
    target.modelAndDescDrop = Utils.findRequiredViewAsType(source, R.id.modelDescSP, "field 'modelAndDescDrop'", MaterialBetterSpinner.class);
    target.noOfTruckDrop = Utils.findRequiredViewAsType(source, R.id.truckCountSP, "field 'noOfTruckDrop'", MaterialBetterSpinner.class);
    // Clicks on the clear button run clearClick with no arguments, so the handler cannot tell
    // which view was clicked.
    view = Utils.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'clearClick'");
    target.clearBtn = Utils.castView(view, R.id.clearBtn, "field 'clearBtn'", Button.class);
    clearButtonView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been processed on the main thread. A rapid double tap therefore calls clearClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    // The view with id proceedBtn is wired to addTruckClick, so the proceed button's behaviour
    // lives in that method.
    view = Utils.findRequiredView(source, R.id.proceedBtn, "field 'proceedBtn' and method 'addTruckClick'");
    target.proceedBtn = Utils.castView(view, R.id.proceedBtn, "field 'proceedBtn'", Button.class);
    proceedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTruckClick();
      }
    });
    // The id makeRequestBtn is stored in the requestBtn field, and its clicks run requestClick.
    view = Utils.findRequiredView(source, R.id.makeRequestBtn, "field 'requestBtn' and method 'requestClick'");
    target.requestBtn = Utils.castView(view, R.id.makeRequestBtn, "field 'requestBtn'", Button.class);
    requestButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestClick();
      }
    });
    // The layout wrappers below are looked up by type. Several are RelativeLayout rather than
    // TextInputLayout, so the class named here must match both the layout's actual view and the
    // activity field, or the lookup fails.
    target.bookingView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'bookingView'", RecyclerView.class);
    target.startLocationTIL = Utils.findRequiredViewAsType(source, R.id.startLocationTIL, "field 'startLocationTIL'", TextInputLayout.class);
    target.startPincodeTIL = Utils.findRequiredViewAsType(source, R.id.startPincodeTIL, "field 'startPincodeTIL'", TextInputLayout.class);
    target.deliveryPincodeTIL = Utils.findRequiredViewAsType(source, R.id.deliveryPincodeTIL, "field 'deliveryPincodeTIL'", TextInputLayout.class);
    target.deliveryLocationTIL = Utils.findRequiredViewAsType(source, R.id.deliveryLocationTIL, "field 'deliveryLocationTIL'", TextInputLayout.class);
    target.weightTIL = Utils.findRequiredViewAsType(source, R.id.weightTIL, "field 'weightTIL'", TextInputLayout.class);
    target.pickupAddressTIL = Utils.findRequiredViewAsType(source, R.id.pickupAddressTIL, "field 'pickupAddressTIL'", TextInputLayout.class);
    target.materialTypeTIL = Utils.findRequiredViewAsType(source, R.id.materialTypeTIL, "field 'materialTypeTIL'", RelativeLayout.class);
    target.pickupDateTIL = Utils.findRequiredViewAsType(source, R.id.pickupDateTIL, "field 'pickupDateTIL'", TextInputLayout.class);
    target.deliverydDateTIL = Utils.findRequiredViewAsType(source, R.id.deliverydDateTIL, "field 'deliverydDateTIL'", TextInputLayout.class);
    target.truckTypeTIL = Utils.findRequiredViewAsType(source, R.id.truckTypeTIL, "field 'truckTypeTIL'", RelativeLayout.class);
    target.capacityTIL = Utils.findRequiredViewAsType(source, R.id.capacityTIL, "field 'capacityTIL'", RelativeLayout.class);
    target.modelDescTIL = Utils.findRequiredViewAsType(source, R.id.modelDescTIL, "field 'modelDescTIL'", RelativeLayout.class);
    target.totalNoOfTruckSP = Utils.findRequiredViewAsType(source, R.id.totalCountSP, "field 'totalNoOfTruckSP'", MaterialBetterSpinner.class);
    target.totalTruckCountTIL = Utils.findRequiredViewAsType(source, R.id.totalTruckCountTIL, "field 'totalTruckCountTIL'", RelativeLayout.class);
    // Delivery address edits go to deliveryAddressChange, the last of the five text watchers that
    // unbind removes.
    view = Utils.findRequiredView(source, R.id.deliveryAddressET, "field 'deliveryAddressET' and method 'deliveryAddressChange'");
    target.deliveryAddressET = Utils.castView(view, R.id.deliveryAddressET, "field 'deliveryAddressET'", TextInputEditText.class);
    deliveryAddressView = view;
    deliveryAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.deliveryAddressChange(Utils.castParam(p0, "onTextChanged", 0, "deliveryAddressChange", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(deliveryAddressTextWatcher);
    // The recipient and consignee name fields have no handlers. The consignee field is bound as a
    // plain TextView, which matches any text view subclass in the layout.
    target.deliveryRecipentNameET = Utils.findRequiredViewAsType(source, R.id.deliveryRecipentNameET, "field 'deliveryRecipentNameET'", TextInputEditText.class);
    target.pickupConsigneeNameET = Utils.findRequiredViewAsType(source, R.id.pickupConsigneeNameET, "field 'pickupConsigneeNameET'", TextView.class);
    target.deliveryAddressTIL = Utils.findRequiredViewAsType(source, R.id.deliveryAddressTIL, "field 'deliveryAddressTIL'", TextInputLayout.class);
    target.addTruckTVBtn = Utils.findRequiredViewAsType(source, R.id.addTruckTVBtn, "field 'addTruckTVBtn'", TextView.class);
    target.viewTrucksTVLay = Utils.findRequiredViewAsType(source, R.id.viewTrucksTVLay, "field 'viewTrucksTVLay'", LinearLayout.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
    // The viewBookings text view acts as a button. Debounced clicks run viewClick.
    view = Utils.findRequiredView(source, R.id.viewBookings, "field 'viewBookings' and method 'viewClick'");
    target.viewBookings = Utils.castView(view, R.id.viewBookings, "field 'viewBookings'", TextView.class);
    viewBookingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick();
      }
    });
    // The slider, truck layout and chip input are bound as fields only. The activity configures
    // them.
    target.truckTypesSlider = Utils.findRequiredViewAsType(source, R.id.truckTypeSlider, "field 'truckTypesSlider'", DiscreteSlider.class);
    target.truckTypeLayout = Utils.findRequiredViewAsType(source, R.id.truckTypeLayout, "field 'truckTypeLayout'", RelativeLayout.class);
    target.cityChip = Utils.findRequiredViewAsType(source, R.id.cityChip, "field 'cityChip'", ChipsInput.class);
    // Debounced clicks on the via add button run addViaCities.
    view = Utils.findRequiredView(source, R.id.viaAddBtn, "field 'viaAddBtn' and method 'addViaCities'");
    target.viaAddBtn = Utils.castView(view, R.id.viaAddBtn, "field 'viaAddBtn'", ImageButton.class);
    viaAddButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addViaCities();
      }
    });
    // These two text views are bound as fields only.
    target.localBookingRef = Utils.findRequiredViewAsType(source, R.id.localBookingRef, "field 'localBookingRef'", TextView.class);
    target.addViaTV = Utils.findRequiredViewAsType(source, R.id.addViaTV, "field 'addViaTV'", TextView.class);
    // The id deliveryFavLocationBtn is stored in deliveryFavAddressBtn, and its clicks run
    // deliveryFavClick.
    view = Utils.findRequiredView(source, R.id.deliveryFavLocationBtn, "field 'deliveryFavAddressBtn' and method 'deliveryFavClick'");
    target.deliveryFavAddressBtn = Utils.castView(view, R.id.deliveryFavLocationBtn, "field 'deliveryFavAddressBtn'", ImageButton.class);
    deliveryFavButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deliveryFavClick();
      }
    });
    // The start-side favourite button mirrors the delivery one, running startFavClick on each
    // debounced click.
    view = Utils.findRequiredView(source, R.id.startFavLocationBtn, "field 'startFavAddressBtn' and method 'startFavClick'");
    target.startFavAddressBtn = Utils.castView(view, R.id.startFavLocationBtn, "field 'startFavAddressBtn'", ImageButton.class);
    startFavButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startFavClick();
      }
    });
  }

  /**
   * Releases everything the constructor attached. Subclasses that override it must call it because
   * of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookingActivity target = this.target;
    // A second call throws instead of silently passing, since the target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call to unbind fails at the check above.
    this.target = null;

    // After this block the activity's view fields are null, so activity code that runs after
    // unbind and touches them will throw a NullPointerException.
    target.toolbar = null;
    target.navigationView = null;
    target.drawer = null;
    target.startCityET = null;
    target.deliveryCityET = null;
    target.startPincodeET = null;
    target.deliveryPincodeET = null;
    target.weightET = null;
    target.pickupAddressET = null;
    target.pickupDate = null;
    target.deliveryDate = null;
    target.materialTypeDrop = null;
    target.truckTypeDrop = null;
    target.capacityTypeDrop = null;
    target.modelAndDescDrop = null;
    target.noOfTruckDrop = null;
    target.clearBtn = null;
    target.proceedBtn = null;
    target.requestBtn = null;
    target.bookingView = null;
    target.startLocationTIL = null;
    target.startPincodeTIL = null;
    target.deliveryPincodeTIL = null;
    target.deliveryLocationTIL = null;
    target.weightTIL = null;
    target.pickupAddressTIL = null;
    target.materialTypeTIL = null;
    target.pickupDateTIL = null;
    target.deliverydDateTIL = null;
    target.truckTypeTIL = null;
    target.capacityTIL = null;
    target.modelDescTIL = null;
    target.totalNoOfTruckSP = null;
    target.totalTruckCountTIL = null;
    target.deliveryAddressET = null;
    target.deliveryRecipentNameET = null;
    target.pickupConsigneeNameET = null;
    target.deliveryAddressTIL = null;
    target.addTruckTVBtn = null;
    target.viewTrucksTVLay = null;
    target.mainLayout = null;
    target.viewBookings = null;
    target.truckTypesSlider = null;
    target.truckTypeLayout = null;
    target.cityChip = null;
    target.viaAddBtn = null;
    target.localBookingRef = null;
    target.addViaTV = null;
    target.deliveryFavAddressBtn = null;
    target.startFavAddressBtn = null;

    ((TextView) startLocationView).removeTextChangedListener(startLocationTextWatcher);
    // The removal just before this line needs the stored watcher, so the reference is dropped only
    // after it.
    startLocationTextWatcher = null;
    startLocationView = null;
    ((TextView) deliveryLocationView).removeTextChangedListener(deliveryLocationTextWatcher);
    deliveryLocationTextWatcher = null;
    deliveryLocationView = null;
    ((TextView) weightView).removeTextChangedListener(weightTextWatcher);
    weightTextWatcher = null;
    weightView = null;
    ((TextView) pickupAddressView).removeTextChangedListener(pickupAddressTextWatcher);
    pickupAddressTextWatcher = null;
    pickupAddressView = null;
    // Setting a null touch listener detaches pickupDateClick. The view reference is then dropped
    // so the binding no longer holds the view.
    pickupDateView.setOnTouchListener(null);
    pickupDateView = null;
    deliveryDateView.setOnTouchListener(null);
    deliveryDateView = null;
    // Click listeners are detached by setting null. The same step repeats for every clickable view
    // the constructor wired.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    proceedButtonView.setOnClickListener(null);
    proceedButtonView = null;
    requestButtonView.setOnClickListener(null);
    requestButtonView = null;
    ((TextView) deliveryAddressView).removeTextChangedListener(deliveryAddressTextWatcher);
    deliveryAddressTextWatcher = null;
    deliveryAddressView = null;
    viewBookingsView.setOnClickListener(null);
    viewBookingsView = null;
    viaAddButtonView.setOnClickListener(null);
    viaAddButtonView = null;
    deliveryFavButtonView.setOnClickListener(null);
    deliveryFavButtonView = null;
    startFavButtonView.setOnClickListener(null);
    startFavButtonView = null;
  }
}
