/*
 * Connects a FavouriteVehicleFragment to its inflated view. The constructor finds four views under
 * the given root and stores them in the fragment, then wires the add button so that a tap calls
 * the fragment's clickAddAddressBtn. unbind clears the stored views, detaches that listener and
 * marks the binding as used, so a second call throws.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

import com.miguelcatalan.materialsearchview.MaterialSearchView;

/**
 * Binds FavouriteVehicleFragment's list, toolbar and search view from the given root view, and
 * wires the add button.
 */
public class FavouriteVehicleFragment_ViewBinding implements Unbinder {
  private FavouriteVehicleFragment target;

  /**
   * Only this binding holds the add button, since the fragment has no field for it; unbind uses it
   * to remove the listener.
   */
  private View addBtnView;

  @UiThread
  public FavouriteVehicleFragment_ViewBinding(final FavouriteVehicleFragment target, View source) {
    this.target = target;

    View view;
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "method 'clickAddAddressBtn'");
    addBtnView = view;
    // A debouncing listener, so a quick repeat tap is dropped and the handler runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddAddressBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteVehicleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.searchView = null;

    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
