/*
 * The ButterKnife binding for TrackMapActivity. The constructor looks up each bound view by id,
 * casts it to the field's type and assigns it, then wires the cancel and call buttons to
 * cancelClick and callClick. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind then nulls every bound field, and it can succeed only once per binding.
 */
package com.elvinia.logistics.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.helper.HeaderView;

public class TrackMapActivity_ViewBinding implements Unbinder {
  private TrackMapActivity target;

  private View view2131361919;

  private View view2131361914;

  @UiThread
  public TrackMapActivity_ViewBinding(TrackMapActivity target) {
    // The single-argument form searches the activity's whole window, so it must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackMapActivity_ViewBinding(final TrackMapActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type fails here, with the
    // quoted field name in the message, rather than leaving a null field.
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbarHeaderView = Utils.findRequiredViewAsType(source, R.id.toolbar_header_view, "field 'toolbarHeaderView'", HeaderView.class);
    target.floatHeaderView = Utils.findRequiredViewAsType(source, R.id.float_header_view, "field 'floatHeaderView'", HeaderView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.driverDetailsTV = Utils.findRequiredViewAsType(source, R.id.driverDetailsTV, "field 'driverDetailsTV'", TextView.class);
    target.vehicleDetailsTV = Utils.findRequiredViewAsType(source, R.id.vehicleDetailsTV, "field 'vehicleDetailsTV'", TextView.class);
    target.pickupAddressTV = Utils.findRequiredViewAsType(source, R.id.pickupAddressTV, "field 'pickupAddressTV'", TextView.class);
    target.deliveryAddressTV = Utils.findRequiredViewAsType(source, R.id.deliveryAddressTV, "field 'deliveryAddressTV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressLoad, "field 'progressBar'", ProgressBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // Fetched as a plain View first so the same reference can both be cast into the field and
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'cancelClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    // Kept only so unbind can later remove this listener.
    view2131361919 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a quick double tap leads to a
    // single cancelClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.callBtn, "field 'callBtn' and method 'callClick'");
    target.callBtn = Utils.castView(view, R.id.callBtn, "field 'callBtn'", FloatingActionButton.class);
    view2131361914 = view;
    // Same pattern as the cancel button, so a double tap on the floating button dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackMapActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to the unbound views.
    target.collapsingToolbarLayout = null;
    target.appbar = null;
    target.toolbarHeaderView = null;
    target.floatHeaderView = null;
    target.toolbar = null;
    target.driverDetailsTV = null;
    target.vehicleDetailsTV = null;
    target.pickupAddressTV = null;
    target.deliveryAddressTV = null;
    target.progressBar = null;
    target.scrollView = null;
    target.cancelBtn = null;
    target.callBtn = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity.
    view2131361919.setOnClickListener(null);
    view2131361919 = null;
    view2131361914.setOnClickListener(null);
    view2131361914 = null;
  }
}
