/*
 * Connects a QuotationDetailsAdapter.BookingHolder to the views of one inflated row, and later
 * disconnects it. The constructor looks up each view by its id inside source, checks its type, and
 * stores it in the matching holder field. unbind clears the same fields and forgets the holder.
 * Calls must go construct, then unbind once; the reference kept in target is what lets unbind
 * detect a second call.
 */
package com.elvinia.logistics.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvinia.logistics.R;

public class QuotationDetailsAdapter$BookingHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. The constructor sets it and unbind nulls it, so null here means the
   * bindings are already cleared.
   */
  private QuotationDetailsAdapter.BookingHolder target;

  @UiThread
  public QuotationDetailsAdapter$BookingHolder_ViewBinding(QuotationDetailsAdapter.BookingHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is absent
    // from source or the view is not of the given class, naming the field from the quoted
    // description. A layout missing any of these eighteen ids therefore fails when the holder is
    // created, not when a row is bound.
    target.quotationId = Utils.findRequiredViewAsType(source, R.id.quotationId, "field 'quotationId'", TextView.class);
    target.fromCity = Utils.findRequiredViewAsType(source, R.id.fromCity, "field 'fromCity'", TextView.class);
    target.feet = Utils.findRequiredViewAsType(source, R.id.feet, "field 'feet'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
    target.vehicleType = Utils.findRequiredViewAsType(source, R.id.vehicleType, "field 'vehicleType'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.deliveryDate, "field 'deliveryDate'", TextView.class);
    target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pickupDate, "field 'pickupDate'", TextView.class);
    target.quoatedRate = Utils.findRequiredViewAsType(source, R.id.quoatedRate, "field 'quoatedRate'", TextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicleNumber, "field 'vehicleNumber'", TextView.class);
    target.frightView = Utils.findRequiredViewAsType(source, R.id.frightView, "field 'frightView'", TextView.class);
    target.expectedRpt = Utils.findRequiredViewAsType(source, R.id.expectedRpt, "field 'expectedRpt'", TextView.class);
    target.editboxLayout = Utils.findRequiredViewAsType(source, R.id.editboxLayout, "field 'editboxLayout'", LinearLayout.class);
    target.editLabelLayout = Utils.findRequiredViewAsType(source, R.id.editLabelLayout, "field 'editLabelLayout'", LinearLayout.class);
    target.frightLayout = Utils.findRequiredViewAsType(source, R.id.frightLayout, "field 'frightLayout'", LinearLayout.class);
    target.quotationET = Utils.findRequiredViewAsType(source, R.id.quotationET, "field 'quotationET'", EditText.class);
    target.vehicleET = Utils.findRequiredViewAsType(source, R.id.vehicleET, "field 'vehicleET'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.vehicleTypeImage = Utils.findRequiredViewAsType(source, R.id.vehicleTypeImage, "field 'vehicleTypeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDetailsAdapter.BookingHolder target = this.target;
    // Guards against a second unbind: target is read before it is cleared, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the row's views be collected even if the holder object
    // itself lives on.
    target.quotationId = null;
    target.fromCity = null;
    target.feet = null;
    target.weight = null;
    target.vehicleType = null;
    target.deliveryDate = null;
    target.pickupDate = null;
    target.quoatedRate = null;
    target.vehicleNumber = null;
    target.frightView = null;
    target.expectedRpt = null;
    target.editboxLayout = null;
    target.editLabelLayout = null;
    target.frightLayout = null;
    target.quotationET = null;
    target.vehicleET = null;
    target.submit = null;
    target.vehicleTypeImage = null;
  }
}
