/*
 * Shows a confirmation dialog for a booking, built from a BookingHeaderUI. build inflates the
 * layout, binds its text views and buttons through setViews, fills them through setSelectedValues,
 * and wraps the view in an AlertDialog that it returns without showing, so the caller must call
 * show on it. The activity and the dialog are kept in fields because the button listeners set up
 * in setViews use them later, when clicked.
 */
package com.elvinia.logistics.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;

public class BookingConfirmationDialog {

    /**
     * Assigned in build after the listeners exist; they read it only on click, by which time build
     * has returned and it is set. A second build on the same instance replaces it, so both
     * listeners then dismiss the newest dialog.
     */
    private AlertDialog alertDialog;
    private BookingActivity bookingActivity;

    private TextView bookingIdTV;
    private TextView pickupAddressTV;
    private TextView dropAddressTV;
    private TextView weightTV;
    private TextView totalNoOfTruckTV;
    private TextView infoMessageTv;

    public AlertDialog build(final BookingActivity bookingActivity, BookingHeaderUI bookingHeaderUI) {
        // This must be stored before setViews runs, because setViews reads it to fetch the button
        // labels and uses it as the Intent context.
        this.bookingActivity = bookingActivity;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(bookingActivity);

        LayoutInflater mInflater = (LayoutInflater) bookingActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so any layout parameters on the layout's root are not applied;
        // the view is attached later through setView.
        View pickUpAndDropView = mInflater.inflate(R.layout.booking_confirmation_page, null);

        // Binding has to come before filling, because setSelectedValues writes to the fields that
        // setViews assigns.
        setViews(pickUpAndDropView);

        setSelectedValues(bookingHeaderUI);
        alertDialog = alertDialogBuilder.create();
        alertDialog.setView(pickUpAndDropView);

        return alertDialog;
    }

    /**
     * bookingHeaderUI must not be null. Each value is shown only when present; a missing one
     * leaves that view with whatever text the layout gives it.
     */
    private void setSelectedValues(BookingHeaderUI bookingHeaderUI) {
        if (!CommonUtil.checkIfNull(bookingHeaderUI.getBookingId())) {
            bookingIdTV.setText(bookingHeaderUI.getBookingId());
        }

        if (!CommonUtil.checkIfNull(bookingHeaderUI.getPickupCity())) {
            pickupAddressTV.setText(bookingHeaderUI.getPickupCity());
        }

        if (!CommonUtil.checkIfNull(bookingHeaderUI.getDropCity())) {
            dropAddressTV.setText(bookingHeaderUI.getDropCity());
        }

        if (bookingHeaderUI.getTotalWt() != null) {
            // For a weight of 12.5 with unit "MT" this shows "12.5 MT"; when
            // CommonUtil.checkIfNull flags the unit, it shows "12.5 " with a trailing space.
            weightTV.setText(String.valueOf(bookingHeaderUI.getTotalWt()) + " " + (CommonUtil.checkIfNull(bookingHeaderUI.getWtUnit()) ? "" : bookingHeaderUI.getWtUnit()));
        }

        if (bookingHeaderUI.getTotalNoOfTrucks() != null) {
            totalNoOfTruckTV.setText(String.valueOf(bookingHeaderUI.getTotalNoOfTrucks()));
        }

        // Both the bean and its message are checked, so a missing bean leaves the message view
        // untouched.
        if (bookingHeaderUI.getResponseMsgBean() != null && !CommonUtil.checkIfNull(bookingHeaderUI.getResponseMsgBean().getMessage())) {
            infoMessageTv.setText(bookingHeaderUI.getResponseMsgBean().getMessage());
        }
    }

    private void setViews(View view) {
        bookingIdTV = (TextView) view.findViewById(R.id.bookingIdTV);
        pickupAddressTV = (TextView) view.findViewById(R.id.pickupAddressTV);
        dropAddressTV = (TextView) view.findViewById(R.id.dropAddressTV);
        weightTV = (TextView) view.findViewById(R.id.weightTV);
        totalNoOfTruckTV = (TextView) view.findViewById(R.id.totalNoOfTruckTV);
        infoMessageTv = (TextView) view.findViewById(R.id.infoMessageTv);

        // Going by id, the "ok" view dismisses the dialog and the "cancel" view is relabelled to
        // open booking history, which dismisses it too.
        Button cancel = (Button) view.findViewById(R.id.ok);
        Button next = (Button) view.findViewById(R.id.cancel);
        next.setText(bookingActivity.getString(R.string.my_bookings));
        cancel.setText(bookingActivity.getString(R.string.ok));

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HistoryActivity opens the details of the current bookings, where the new one is.
                Intent intent = new Intent(bookingActivity, HistoryActivity.class);
                intent.putExtra(ConstantUtil.TAB_ID, ConstantUtil.CURRENT_TAB_ID);
                bookingActivity.startActivity(intent);
                // Dismissed as OK does, which clears the form and its draft.
                UIHelper.dismissDialog(alertDialog);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(alertDialog);
            }
        });
    }

}
