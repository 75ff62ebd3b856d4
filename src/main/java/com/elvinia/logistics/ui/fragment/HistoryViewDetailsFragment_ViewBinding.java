/*
 * Connects a HistoryViewDetailsFragment to its inflated view. The constructor finds the toolbar
 * and the pager by id under the given root, and unbind nulls both, once.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

/**
 * Binds HistoryViewDetailsFragment's toolbar and pager from the given root view.
 */
public class HistoryViewDetailsFragment_ViewBinding implements Unbinder {
  private HistoryViewDetailsFragment target;

  @UiThread
  public HistoryViewDetailsFragment_ViewBinding(HistoryViewDetailsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The pager's id here is pager, not viewpager, so this layout must use that id or the lookup
    // throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
  }
}
