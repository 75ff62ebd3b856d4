/*
 * Connects a HistoryFragment to its inflated view. The constructor finds the list, the
 * CustomEditText search box, the search layout and the message text under the given root, and
 * unbind nulls the same four fields.
 */
package com.elvinia.logistics.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;
import com.elvinia.logistics.utils.CustomEditText;

/**
 * Binds HistoryFragment's list, search box and empty-list message from the given root view.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  /**
   * There is no activity constructor here. The caller passes the root view, which must already
   * contain all four ids or the lookups throw.
   */
  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", CustomEditText.class);
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'searchLayout'", LinearLayout.class);
    target.msgView = Utils.findRequiredViewAsType(source, R.id.msgView, "field 'msgView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.searchView = null;
    target.searchLayout = null;
    target.msgView = null;
  }
}
