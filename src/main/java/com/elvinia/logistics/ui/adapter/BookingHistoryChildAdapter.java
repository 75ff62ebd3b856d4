/*
 * Shows a list of BookingDetailUI items as RecyclerView rows, one row per item. For each row,
 * onBindViewHolder tags the row and its clickable views with the row position, fills every text
 * from the item (or the na string when a value is absent), and shows or hides sections by status
 * id. Click handlers in the inner holder read the position back from a tag to find the item. From
 * there they either open TrackMapActivity with the item as JSON, list the deliveries in an alert,
 * or hand a one-line booking to HistoryActivity's manage dialog for a cancel or feedback. tabId
 * selects which status names CommonDao returns and decides whether the truck location becomes a
 * link.
 */
package com.elvinia.logistics.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.TrackMapActivity;
import com.elvinia.logistics.ui.bean.booking.BookingDeliveriesUI;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.booking.BookingViaCitiesUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.listener.DoubleClickListener;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.bean.booking.ManageBookingInput;
import com.elvinia.logistics.ws.bean.master.TabStatusConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class BookingHistoryChildAdapter extends RecyclerView.Adapter<BookingHistoryChildAdapter.BookingHolder> {

    /**
     * Both DAOs are filled by InjectHelper in the constructor and are read only when an item
     * carries no status name of its own.
     */
    @Inject
    CommonDao commonDao;
    @Inject
    UserDao userDao;

    /**
     * getItemCount and every bind read this list directly, and each holder tag is an index into
     * it.
     */
    private List<BookingDetailUI> bookingDetailUIList;
    private Activity activity;
    /**
     * Compared with == 1 in the holder constructor and in setLocationClickable, which unboxes it,
     * so it must not be null.
     */
    private Integer tabId;
    /**
     * Cancel and feedback open the manage dialog only when this is non-null.
     */
    private QuotationDetailsAdapter quotationDetailsAdapter;


    BookingHistoryChildAdapter(Integer tabId, List<BookingDetailUI> bookingDetailUIList, Activity activity,
                               QuotationDetailsAdapter quotationDetailsAdapter) {
        this.tabId = tabId;
        this.bookingDetailUIList = bookingDetailUIList;
        this.activity = activity;
        this.quotationDetailsAdapter = quotationDetailsAdapter;
        // Injection runs before any row can bind, because setStatus may call both DAOs.
        InjectHelper.getCommonComponent().inject(this);
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_child_list_item_with_icon, parent, false);
        return new BookingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {

        try {

            // Holders are reused for different positions, so the tags are rewritten on every bind.
            // Each click handler casts its tag to Integer and uses it as the list index, so a
            // stale tag would act on the wrong booking.
            holder.itemView.setTag(position);
            holder.childView.setTag(position);
            holder.cancelButton.setTag(position);
            holder.feedbackButton.setTag(position);
            holder.trackButton.setTag(position);
            holder.truckLocationText.setTag(position);
            holder.deliveryAddressText.setTag(position);
            holder.shareButton.setTag(position);

            // Order matters. setValues runs setStatus, which may hide the feedback button.
            // showHideView then runs last and sets the cancel and feedback visibility from
            // scratch.
            setCount(holder, position);

            setValues(holder, position);


            showHideView(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showHideView(BookingHolder holder, int position) {
        BookingDetailUI bookingDetailUI = bookingDetailUIList.get(position);


        // The first condition alone rules out every positive status id. The cancel button shows
        // only when the id is zero or less and also below STATUS_ID_ENGAGED.
        if (bookingDetailUI.getStatusId() <= 0
                && bookingDetailUI.getStatusId() < ConstantUtil.STATUS_ID_ENGAGED) {


            holder.cancelButton.setVisibility(View.VISIBLE);
        } else {
            holder.cancelButton.setVisibility(View.GONE);
        }

        // Feedback is offered only on a closed booking whose rating is still absent. Once a rating
        // exists, the button hides even though the booking is closed.
        if (bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_CLOSED)) {
            if (CommonUtil.checkIfNull(bookingDetailUI.getRating())) {
                holder.feedbackButton.setVisibility(View.VISIBLE);
            } else {
                holder.feedbackButton.setVisibility(View.GONE);
            }

        } else {
            holder.feedbackButton.setVisibility(View.GONE);
        }
    }

    /**
     * Each setter writes its views in every branch, falling back to the na string. This stops a
     * reused holder from keeping text from the item it showed before.
     */
    private void setValues(BookingHolder holder, int position) {

        BookingDetailUI bookingDetailUI = bookingDetailUIList.get(position);

        String bookingId = bookingDetailUI.getBookingId();
        String bookingIdSeq = bookingDetailUI.getBookingIdSeq();

        setBookingIdSeqValue(holder, bookingId, bookingIdSeq);

        setPickupAddress(holder, bookingDetailUI);

        setPickupTime(holder, bookingDetailUI);

        setDeliverByTime(holder, bookingDetailUI);

        setMaterialType(holder, bookingDetailUI);

        setDistance(holder, bookingDetailUI);

        setRecipientAddressAndDetails(holder, bookingDetailUI);

        setStatus(holder, position);


        setVehicleDetails(holder, bookingDetailUI);

        setDriverDetails(holder, bookingDetailUI);

        setViaDetails(holder, bookingDetailUI);

        setTruckLocation(holder, bookingDetailUI);

        setReason(holder, bookingDetailUI);

        setAssignedTime(holder, bookingDetailUI);

        setStartTime(holder, bookingDetailUI);

        setEndTime(holder, bookingDetailUI);

        displayTimesBasedOnStatus(holder, bookingDetailUI);

    }

    /**
     * Which time rows show depends on status. Cancelled shows none. Assigned to a truck company or
     * to a vehicle shows only the assigned time. Engaged adds the start time, and closed adds the
     * end time as well. Any other status shows none. The texts were already filled by the three
     * setters, which run before this even for rows it hides.
     */
    private void displayTimesBasedOnStatus(BookingHolder holder, BookingDetailUI bookingDetailUI) {


        if (bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_CANCELLED)) {
            holder.assignedTimeLayout.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.GONE);
            holder.endTimeLayout.setVisibility(View.GONE);
        } else if (bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_ASSIGNED_TO_TRUCK_COMPANY)
                || bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_ASSIGNED_TO_VEHICLE)) {
            holder.assignedTimeLayout.setVisibility(View.VISIBLE);
            holder.startTimeLayout.setVisibility(View.GONE);
            holder.endTimeLayout.setVisibility(View.GONE);
        } else if (bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_ENGAGED)) {
            holder.assignedTimeLayout.setVisibility(View.VISIBLE);
            holder.startTimeLayout.setVisibility(View.VISIBLE);
            holder.endTimeLayout.setVisibility(View.GONE);
        } else if (bookingDetailUI.getStatusId().equals(ConstantUtil.STATUS_ID_CLOSED)) {
            holder.assignedTimeLayout.setVisibility(View.VISIBLE);
            holder.startTimeLayout.setVisibility(View.VISIBLE);
            holder.endTimeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.assignedTimeLayout.setVisibility(View.GONE);
            holder.startTimeLayout.setVisibility(View.GONE);
            holder.endTimeLayout.setVisibility(View.GONE);

        }
    }

    /**
     * The assigned, start and end setters share one shape: a present timestamp is formatted with
     * CommonUtil.getLongDateInString12, and an absent one shows the na string.
     */
    private void setAssignedTime(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getAssignedTime())) {
            holder.assignedText.setText(CommonUtil.getLongDateInString12(bookingDetailUI.getAssignedTime()));
        } else {
            holder.assignedText.setText(R.string.na);
        }
    }

    private void setStartTime(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getStartTime())) {
            holder.startTimeText.setText(CommonUtil.getLongDateInString12(bookingDetailUI.getStartTime()));
        } else {
            holder.startTimeText.setText(R.string.na);
        }
    }

    private void setEndTime(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getEndTime())) {
            holder.endTimeText.setText(CommonUtil.getLongDateInString12(bookingDetailUI.getEndTime()));
        } else {
            holder.endTimeText.setText(R.string.na);
        }
    }

    private void setReason(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        // The reason shows only when the booking is cancelled and a reason exists. Otherwise the
        // text is reset and the whole section is hidden.
        if (ConstantUtil.STATUS_ID_CANCELLED.equals(bookingDetailUI.getStatusId())
                && !CommonUtil.checkIfNull(bookingDetailUI.getReason())) {
            holder.reasonText.setText(bookingDetailUI.getReason());
            holder.reasonLayout.setVisibility(View.VISIBLE);
        } else {
            holder.reasonText.setText(R.string.na);
            holder.reasonLayout.setVisibility(View.GONE);
        }
    }

    private void setTruckLocation(BookingHolder holder, BookingDetailUI bookingDetailUI) {
        // The location view is reset to plain, unclickable black text first, because a reused
        // holder may still carry the link styling from another item. setPaintFlags(0) clears the
        // underline along with every other paint flag.
        holder.truckLocationText.setClickable(false);
        holder.truckLocationText.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
        holder.truckLocationText.setPaintFlags(0);

        // getIsGPS is treated as three-way. False always shows the na string, even when a location
        // is present. True or null shows the location when one exists. For example, isGPS null
        // with location "Yard 2" shows "Yard 2", while isGPS false with the same location shows
        // the na string.
        if (bookingDetailUI.getIsGPS() != null) {
            if (!CommonUtil.checkIfNull(bookingDetailUI.getLocation()) && bookingDetailUI.getIsGPS()) {
                holder.truckLocationText.setText(bookingDetailUI.getLocation());
                setLocationClickable(holder);
            } else {
                holder.truckLocationText.setText(R.string.na);
            }
        } else if (!CommonUtil.checkIfNull(bookingDetailUI.getLocation())) {
            holder.truckLocationText.setText(bookingDetailUI.getLocation());
            setLocationClickable(holder);
        } else {
            holder.truckLocationText.setText(R.string.na);
        }
    }

    private void setViaDetails(BookingHolder holder, BookingDetailUI bookingDetailUI) {
        // The left drawable is cleared first because only the direct-route branch sets it, and a
        // reused holder could still show the icon.
        holder.viaLabel.setCompoundDrawables(null, null, null, null);
        // The Boolean is checked for null before it is unboxed in the second test.
        if (!CommonUtil.checkIfNull(bookingDetailUI.getUseVia()) && bookingDetailUI.getUseVia()) {

            List<BookingViaCitiesUI> bookingViaCitiesUIList = bookingDetailUI.getBookingViaCities();

            if (!CommonUtil.checkIfNull(bookingViaCitiesUIList)) {

                List<String> stringList = new ArrayList<>();

                for (BookingViaCitiesUI bookingViaCitiesUI : bookingViaCitiesUIList) {
                    stringList.add(bookingViaCitiesUI.getViaCity());
                }

                if (!CommonUtil.checkIfNull(stringList)) {
                    // List.toString wraps the names in brackets and joins them with ", ".
                    // Stripping the brackets turns cities A and B into "A, B".
                    holder.viaText.setText(stringList.toString().replace("[", "").replace("]", ""));
                } else {
                    holder.viaText.setText(R.string.na);
                }
            } else {
                holder.viaText.setText(R.string.na);
            }
        } else {
            holder.viaText.setText(R.string.via_direct);
            Drawable img = ContextCompat.getDrawable(activity, R.mipmap.ic_via_straight);
            // setCompoundDrawables draws the drawable at its own bounds, so the bounds must be set
            // or the icon has no size. Here it is 24 by 24 pixels.
            img.setBounds(0, 0, 24, 24);
            holder.viaLabel.setCompoundDrawables(img, null, null, null);
        }
    }

    private void setDriverDetails(BookingHolder holder, BookingDetailUI bookingDetailUI) {
        if (!CommonUtil.checkIfNull(bookingDetailUI.getDriverName())) {
            holder.driverDetailsText.setText(bookingDetailUI.getDriverName());
        } else {
            holder.driverDetailsText.setText(R.string.na);
        }
    }

    private void setVehicleDetails(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleNumber())) {
            holder.truckNumberText.setText(bookingDetailUI.getVehicleNumber());
        } else {
            holder.truckNumberText.setText(R.string.na);
        }

        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleCapacity())) {
            // Capacity and unit are joined by a space. For example, 10 and "Tons" gives "10 Tons",
            // and a missing unit gives "10 " with the trailing space.
            holder.truckCapacityText.setText(String.valueOf(bookingDetailUI.getVehicleCapacity()) + " "
                    + (CommonUtil.checkIfNull(bookingDetailUI.getVehicleCapacityUnit()) ? "" : bookingDetailUI.getVehicleCapacityUnit()));
        } else {
            holder.truckCapacityText.setText(R.string.na);
        }

        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleType())) {
            if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleSubType())) {
                // With both values present the text reads like "Open /20ft", with a space before
                // the slash and none after it.
                holder.truckTypeText.setText(bookingDetailUI.getVehicleType() + " /" + bookingDetailUI.getVehicleSubType());
            } else {
                holder.truckTypeText.setText(bookingDetailUI.getVehicleType());
            }
        } else {
            holder.truckTypeText.setText(R.string.na);
        }
    }

    private void setDeliveryDetails(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        List<BookingDeliveriesUI> bookingDeliveriesUIList = bookingDetailUI.getBookingDeliveries();

        List<String> address = new ArrayList<>();
        List<String> recipientDetails = new ArrayList<>();

        for (int i = 0; i < bookingDeliveriesUIList.size(); i++) {


            BookingDeliveriesUI bookingDeliveriesUI = bookingDeliveriesUIList.get(i);

            String deliveryAddressDetails = bookingDeliveriesUI.getDeliveryAddress();

            address.add((CommonUtil.checkIfNull(deliveryAddressDetails) ? "NA" : deliveryAddressDetails) + "####");

            String recipients = "";

            if (!CommonUtil.checkIfNull(bookingDeliveriesUI.getRecipientName())) {
                recipients = bookingDeliveriesUI.getRecipientName();
            }
            if (!CommonUtil.checkIfNull(bookingDeliveriesUI.getRecipientNumber())) {
                recipients = recipients + (CommonUtil.checkIfNull(recipients) ? "" : "@") + bookingDeliveriesUI.getRecipientNumber();
            }

            recipientDetails.add((CommonUtil.checkIfNull(recipients) ? "NA" : recipients) + "####");

        }

        if (!CommonUtil.checkIfNull(address)) {

            holder.deliveryAddressText.setText(address.toString()
                    .replace("[", "")
                    .replace("]", "")
                    .replace("####", "\n").trim()
            );
        } else {
            holder.deliveryAddressText.setText(R.string.na);
        }

        if (!CommonUtil.checkIfNull(recipientDetails)) {
            holder.recipientDetailsText.setText(recipientDetails.toString()
                    .replace("[", "")
                    .replace("]", "")
                    .replace("####", "\n").trim());
        } else {
            holder.recipientDetailsText.setText(R.string.na);
        }

    }

    /**
     * How many deliveries there are decides the delivery view. One delivery puts its address and
     * recipient inline as plain black text. Several replace it with a blue, underlined click_here
     * prompt that deliveryAddressClick expands. None shows the na string. getBookingDeliveries
     * must return a list, because its size is read without a null check.
     */
    private void setRecipientAddressAndDetails(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        List<BookingDeliveriesUI> bookingDeliveriesUIList = bookingDetailUI.getBookingDeliveries();


        // The unnumbered form is used because only a single entry is ever shown inline.
        List<String> address = getAddressAndNumber(bookingDeliveriesUIList, false);


        if (!bookingDeliveriesUIList.isEmpty() && bookingDeliveriesUIList.size() == 1) {

            if (!CommonUtil.checkIfNull(address)) {

                // Trace for one delivery with address "Depot 4", name "R" and number "99". The
                // entry "Depot 4\nRecipient: \nR@99########" becomes "[Depot 4\nRecipient:
                // \nR@99########]". The brackets are stripped, each "####" becomes a newline, and
                // trim drops the trailing newlines, leaving "Depot 4\nRecipient: \nR@99".
                holder.deliveryAddressText.setText(address.toString()
                        .replace("[", "")
                        .replace("]", "")
                        .replace("####", "\n").trim()
                );
            } else {
                holder.deliveryAddressText.setText(R.string.na);
            }
            holder.deliveryAddressText.setClickable(false);
            holder.deliveryAddressText.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            holder.deliveryAddressText.setPaintFlags(0);
        } else if (!bookingDeliveriesUIList.isEmpty() && bookingDeliveriesUIList.size() > 1) {

            holder.deliveryAddressText.setText(R.string.click_here);
            holder.deliveryAddressText.setClickable(true);
            // The underline flag is ORed into the current flags so that other paint flags are
            // kept.
            holder.deliveryAddressText.setPaintFlags(holder.deliveryAddressText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.deliveryAddressText.setTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_dark));
        } else {
            holder.deliveryAddressText.setText(R.string.na);
            holder.deliveryAddressText.setClickable(false);
            holder.deliveryAddressText.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            holder.deliveryAddressText.setPaintFlags(0);
        }

    }

    /**
     * Builds one string per delivery. Each string is an optional 1-based "n. " prefix, the
     * address, an optional recipient block and two "####" markers. The callers decide how those
     * markers and the list separators become line breaks.
     */
    private List<String> getAddressAndNumber(List<BookingDeliveriesUI> bookingDeliveriesUIList, Boolean isNumberNeeded) {
        List<String> address = new ArrayList<>();
        for (int i = 0; i < bookingDeliveriesUIList.size(); i++) {


            BookingDeliveriesUI bookingDeliveriesUI = bookingDeliveriesUIList.get(i);

            String deliveryAddressDetails;

            if (isNumberNeeded) {
                deliveryAddressDetails = String.valueOf(i + 1) + ". " + bookingDeliveriesUI.getDeliveryAddress();
            } else {
                deliveryAddressDetails = bookingDeliveriesUI.getDeliveryAddress();
            }
            String recipients = "";

            // Name only gives "\nRecipient: \nNAME" and number only gives "\nRecipient: \nNUM".
            // With both, the number follows the name after an "@", so the header appears once.
            if (!CommonUtil.checkIfNull(bookingDeliveriesUI.getRecipientName())) {
                recipients = "\nRecipient: \n" + bookingDeliveriesUI.getRecipientName();
            }
            if (!CommonUtil.checkIfNull(bookingDeliveriesUI.getRecipientNumber())) {
                recipients = recipients + (CommonUtil.checkIfNull(recipients) ? "\nRecipient: \n" : "@") + bookingDeliveriesUI.getRecipientNumber();
            }

            // "####" marks entry boundaries and is turned into line breaks for display
            address.add(deliveryAddressDetails + (CommonUtil.checkIfNull(recipients) ? "" : recipients) + "####" + "####");
        }
        return address;
    }

    /**
     * The alert can be dismissed with back or an outside tap, because it is cancelable, or with
     * its Ok button, which cancels it.
     */
    private void showDeliveryDetailsAlert(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setTitle(activity.getString(R.string.delivery_details));
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();

    }

    private void setDistance(BookingHolder holder, BookingDetailUI bookingDetailUI) {


        if (!CommonUtil.checkIfNull(bookingDetailUI.getDistance())) {
            holder.kmsText.setText(bookingDetailUI.getDistance());
        } else {
            holder.kmsText.setText(R.string.na);
        }
    }


    private void setMaterialType(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getMaterialType())) {
            holder.materialTypeText.setText(bookingDetailUI.getMaterialType());
        } else {
            holder.materialTypeText.setText(R.string.na);
        }
    }

    private void setDeliverByTime(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getDeliverBy())) {

            holder.deliverByText.setText(CommonUtil.getLongDateInString12(bookingDetailUI.getDeliverBy()));
        } else {
            holder.deliverByText.setText(R.string.na);
        }
    }

    private void setPickupTime(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getPickupTime())) {

            holder.pickupTimeText.setText(CommonUtil.getLongDateInString12(bookingDetailUI.getPickupTime()));
        } else {
            holder.pickupTimeText.setText(R.string.na);
        }
    }

    private void setPickupAddress(BookingHolder holder, BookingDetailUI bookingDetailUI) {

        if (!CommonUtil.checkIfNull(bookingDetailUI.getPickupAddress())) {

            holder.pickUpAddressText.setText(bookingDetailUI.getPickupAddress());
        } else {
            holder.pickUpAddressText.setText(R.string.na);
        }
    }

    private void setBookingIdSeqValue(BookingHolder holder, String bookingId, String bookingIdSeq) {
        // Only the booking id is checked. The sequence is appended after an underscore as it is,
        // so id "B100" with sequence "2" shows "B100_2".
        if (!CommonUtil.checkIfNull(bookingId)) {

            holder.bookingSequenceText.setText(bookingId + "_" + bookingIdSeq);
        } else {
            holder.bookingSequenceText.setText(R.string.na);
        }
    }

    /**
     * Prefers the item's own status name. Otherwise it asks CommonDao for the configured name by
     * tab, the current user's company code and the status id, and falls back to the na string if
     * there is no match or the match has no name.
     */
    private void setStatus(BookingHolder holder, int position) {


        if (!CommonUtil.checkIfNull(bookingDetailUIList.get(position).getStatusName())) {
            holder.statusText.setText(bookingDetailUIList.get(position).getStatusName());
        } else {
            UserUI userUI = userDao.getUserUI();

            TabStatusConfigBean tabStatusConfigBean = commonDao.getTabStatusRoleByStatusCode(
                    tabId,
                    userUI.getCompanyCode(),
                    bookingDetailUIList.get(position).getStatusId(), null, null);

            if (tabStatusConfigBean != null
                    && !CommonUtil.checkIfNull(tabStatusConfigBean.getStatusName())) {
                holder.statusText.setText(tabStatusConfigBean.getStatusName());
            } else {
                holder.statusText.setText(R.string.na);
            }
        }

        // With a null status id, neither button's visibility is touched here, so the share button
        // keeps what the holder showed last.
        if (bookingDetailUIList.get(position).getStatusId() != null) {

            if (bookingDetailUIList.get(position).getStatusId().equals(ConstantUtil.STATUS_ID_CANCELLED)) {
                holder.feedbackButton.setVisibility(View.GONE);
            }

            // Share shows only while the booking is engaged.
            if (bookingDetailUIList.get(position).getStatusId().equals(ConstantUtil.STATUS_ID_ENGAGED)) {
                holder.shareButton.setVisibility(View.VISIBLE);
            } else {
                holder.shareButton.setVisibility(View.GONE);
            }
        }
    }

    private void setCount(BookingHolder holder, int position) {
        // The row number is 1-based: position 0 shows "1".
        holder.countTV.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return bookingDetailUIList.size();
    }

    /**
     * An inner class rather than a static one, so the click handlers can reach the adapter's list,
     * activity, tabId and helper methods.
     */
    class BookingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.childViewLay)
        LinearLayout childView;
        @BindView(R.id.bookingSequenceText)
        TextView bookingSequenceText;
        @BindView(R.id.pickUpAddressText)
        TextView pickUpAddressText;
        @BindView(R.id.recipientDetailsText)
        TextView recipientDetailsText;
        @BindView(R.id.pickupTimeText)
        TextView pickupTimeText;
        @BindView(R.id.materialTypeText)
        TextView materialTypeText;
        @BindView(R.id.deliveryAddressText)
        TextView deliveryAddressText;
        @BindView(R.id.driverDetailsText)
        TextView driverDetailsText;
        @BindView(R.id.deliverByText)
        TextView deliverByText;
        @BindView(R.id.truckNumberText)
        TextView truckNumberText;
        @BindView(R.id.truckTypeText)
        TextView truckTypeText;
        @BindView(R.id.truckCapacityText)
        TextView truckCapacityText;
        @BindView(R.id.truckLocationText)
        TextView truckLocationText;
        @BindView(R.id.viaText)
        TextView viaText;
        @BindView(R.id.kmsText)
        TextView kmsText;
        @BindView(R.id.countTV)
        TextView countTV;
        @BindView(R.id.trackButton)
        Button trackButton;
        @BindView(R.id.cancelButton)
        Button cancelButton;
        @BindView(R.id.feedbackButton)
        Button feedbackButton;
        @BindView(R.id.driverLayout)
        LinearLayout driverLayout;
        @BindView(R.id.statusText)
        TextView statusText;
        @BindView(R.id.viaLabel)
        TextView viaLabel;
        @BindView(R.id.line)
        View line;

        @BindView(R.id.reasonLayout)
        LinearLayout reasonLayout;
        @BindView(R.id.reasonText)
        TextView reasonText;
        @BindView(R.id.startTimeText)
        TextView startTimeText;
        @BindView(R.id.endTimeText)
        TextView endTimeText;
        @BindView(R.id.assignedText)
        TextView assignedText;
        @BindView(R.id.assignedTimeLayout)
        LinearLayout assignedTimeLayout;
        @BindView(R.id.startTimeLayout)
        LinearLayout startTimeLayout;
        @BindView(R.id.endTimeLayout)
        LinearLayout endTimeLayout;
        @BindView(R.id.shareButton)
        Button shareButton;

        BookingHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the lines after it use trackButton and childView.
            ButterKnife.bind(this, itemView);
            // The track button ends up hidden whichever tab this is.
            if (tabId == 1) {
                trackButton.setVisibility(View.GONE);
            } else {
                trackButton.setVisibility(View.GONE);
            }
            childClick();
        }


        @OnClick(R.id.trackButton)
        void buttonClick() {
            UIHelper.showToastCenter(activity, "Track Button Clicked", Toast.LENGTH_SHORT);
        }

        @OnClick(R.id.cancelButton)
        void cancelClick() {
            // The tag holds the row position written in onBindViewHolder. It is cast to Integer
            // and unboxed to the int that calCancel uses as the list index.
            calCancel((Integer) cancelButton.getTag());
        }

        @OnClick(R.id.feedbackButton)
        void feedbackClick() {
            callFeedback((Integer) feedbackButton.getTag());
        }

        @OnClick(R.id.truckLocationText)
        void locationClick() {
            // The map opens only when the shown text is not exactly "NA". The text's equals is
            // compared with that literal string.
            if (!truckLocationText.getText().equals("NA"))
                callTrackPage((Integer) truckLocationText.getTag());
        }

        @OnClick(R.id.deliveryAddressText)
        void deliveryAddressClick() {

            // The list expands only when the text equals the literal "Click Here". Any other text
            // on this view makes the tap do nothing.
            if (deliveryAddressText.getText().equals("Click Here")) {


                List<BookingDeliveriesUI> bookingDeliveriesUIList =
                        bookingDetailUIList.get((Integer) deliveryAddressText
                                .getTag()).getBookingDeliveries();

                List<String> address = getAddressAndNumber(bookingDeliveriesUIList, true);

                if (!CommonUtil.checkIfNull(address)) {

                    // "####, " is replaced before plain "####". toString puts ", " after each
                    // entry's markers, so this removes the list comma at the join. For entries "1.
                    // A########" and "2. B########", the result is "1. A\n\n2. B", with a blank
                    // line between entries after trim.
                    String messageStr = address.toString()
                            .replace("[", "")
                            .replace("]", "")
                            .replace("####, ", "\n")
                            .replace("####", "\n")
                            .trim();
                    showDeliveryDetailsAlert(messageStr);
                }

            }
        }

        void childClick() {
            childView.setOnClickListener(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (quotationDetailsAdapter != null) {
                    }
                }

                @Override
                public void onDoubleClick(View v) {
                    if (quotationDetailsAdapter != null) {
                    }

                }
            });
        }
    }

    private void callTrackPage(int tag) {
        // The tag is used directly as an index into the list, so it has to match a current
        // position or get throws.
        BookingDetailUI bookingDetailUI = bookingDetailUIList.get(tag);
        if (bookingDetailUI != null) {
            redirectToMapPage(bookingDetailUI);
        }

    }

    private void calCancel(int tag) {
        // Cancel and feedback both need quotationDetailsAdapter to be non-null. Without it, the
        // tap does nothing.
        BookingDetailUI bookingDetailUI = bookingDetailUIList.get(tag);
        if (bookingDetailUI != null) {
            if (quotationDetailsAdapter != null) {
                showManageBookingDialog(ConstantUtil.CANCEL_BOOKING, bookingDetailUI);
            }
        }
    }

    private void callFeedback(int tag) {
        BookingDetailUI bookingDetailUI = bookingDetailUIList.get(tag);
        if (bookingDetailUI != null) {
            if (quotationDetailsAdapter != null) {
                showManageBookingDialog(ConstantUtil.FEEDBACK_UPDATE_BOOKING, bookingDetailUI);
            }
        }
    }

    /**
     * Opens the history screen's manage dialog for this one truck line: its booking with only this
     * line, so a cancel or a rating reaches this line alone.
     */
    private void showManageBookingDialog(Integer manageFlag, BookingDetailUI bookingDetailUI) {
        BookingHeaderUI bookingHeaderUI = new BookingHeaderUI();
        bookingHeaderUI.setBookingId(bookingDetailUI.getBookingId());
        bookingHeaderUI.setBookingDetails(Collections.singletonList(bookingDetailUI));
        ManageBookingInput manageBookingInput = new ManageBookingInput();
        manageBookingInput.setManageFlag(manageFlag);
        // Passing false marks a partial cancel, which matches the single-line booking wrapped
        // above.
        manageBookingInput.setCompleteCancel(false);
        manageBookingInput.setTabId(tabId);
        // The adapter's activity must be a HistoryActivity, because the next line casts it in
        // order to reach the manage dialog.
        manageBookingInput.setBookingHeaderUI(Collections.singletonList(bookingHeaderUI));
        ((HistoryActivity) activity).getManageBookingDialog().show(manageBookingInput);
    }

    private void setLocationClickable(BookingHolder holder) {
        // Only tab 1 turns the location into an underlined blue link. Other tabs keep the plain
        // black text that setTruckLocation has already reset it to.
        if (tabId == 1) {
            holder.truckLocationText.setClickable(true);
            holder.truckLocationText.setPaintFlags(holder.truckLocationText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.truckLocationText.setTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_dark));
        }
    }

    private void redirectToMapPage(BookingDetailUI bookingDetailUI) {
        // The whole item is serialized with Gson and passed as a string extra. TrackMapActivity
        // has to read it back under the same BOOKING_HISTORY_DETAILS key.
        Intent intent = new Intent(activity, TrackMapActivity.class);
        Gson gson = new Gson();
        String myJson = gson.toJson(bookingDetailUI);
        intent.putExtra("BOOKING_HISTORY_DETAILS", myJson);
        activity.startActivity(intent);
    }
}
