/*
 * Connects a DatePickerActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches a debounced click handler to the set button;
 * unbind later nulls those fields and removes the handler. The constructor must run after the
 * activity's content view exists, because each lookup fails when its id is absent. unbind may be
 * called only once per binding.
 */
package com.elvinia.logistics.ui.helper;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class DatePickerActivity_ViewBinding implements Unbinder {
  private DatePickerActivity target;

  private View setButtonView;

  @UiThread
  public DatePickerActivity_ViewBinding(DatePickerActivity target) {
    // Uses the window's decor view as the root so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DatePickerActivity_ViewBinding(final DatePickerActivity target, View source) {
    this.target = target;

    View view;
    target.headingTV = Utils.findRequiredViewAsType(source, R.id.headingTV, "field 'headingTV'", TextView.class);
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TimePicker.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.dateTab = Utils.findRequiredViewAsType(source, R.id.dateTab, "field 'dateTab'", LinearLayout.class);
    target.timeTab = Utils.findRequiredViewAsType(source, R.id.timeTab, "field 'timeTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.set, "field 'setButton' and method 'setBtnClick'");
    target.setButton = Utils.castView(view, R.id.set, "field 'setButton'", Button.class);
    // Kept so unbind can still remove the listener after the activity's setButton field has been
    // nulled.
    setButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBtnClick();
      }
    });
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tabHost, "field 'tabHost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerActivity target = this.target;
    // A second call finds target already null and throws, so unbinding twice is an error rather
    // than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headingTV = null;
    target.timePicker = null;
    target.datePicker = null;
    target.dateTab = null;
    target.timeTab = null;
    target.setButton = null;
    target.tabHost = null;

    setButtonView.setOnClickListener(null);
    setButtonView = null;
  }
}
