/*
 * Shows truck booking entries in a RecyclerView for a BookingActivity, with one booking_item row
 * per entry. onBindViewHolder casts the entry at the position to BookingDetailUI and fills the row
 * with truck type, material, addresses, pickup and delivery dates, local reference and via cities.
 * Each labelled text is built by setSpannableTextValue. The remove, copy and edit buttons carry
 * the row position as a tag, and the holder's click methods pass it to the activity's removeItem,
 * cloneItem and editItem.
 */
package com.elvinia.logistics.ui.adapter;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingViaCitiesUI;
import com.elvinia.logistics.ui.bean.booking.CalenderUI;
import com.elvinia.logistics.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BookingTruckAdapter extends RecyclerView.Adapter<BookingTruckAdapter.BookingViewHolder> {
    /**
     * Held as List<?> and cast per row, so every element must be a BookingDetailUI or binding
     * throws ClassCastException. The list passed in is kept by reference and is not copied.
     */
    private List<?> bookingDetails = new ArrayList<>();

    /**
     * Both fields refer to the same activity given to the constructor.
     */
    private AppCompatActivity compatActivity;
    private BookingActivity bookingActivity;


    public BookingTruckAdapter(List<?> bookingDetails, BookingActivity bookingActivity) {
        this.bookingDetails = bookingDetails;
        this.compatActivity = bookingActivity;
        this.bookingActivity = bookingActivity;
    }

    @Override
    public BookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booking_item, parent, false);
        return new BookingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BookingViewHolder holder, final int position) {
        bindValues(holder, position);
    }

    private void bindValues(final BookingViewHolder holder, final int position) {
        // Tags are rewritten on every bind because holders are recycled; a tag left over from an
        // earlier position would send clicks for the wrong booking.
        holder.removeBtn.setTag(position);
        holder.cloneBtn.setTag(position);
        holder.editBtn.setTag(position);
        BookingDetailUI bookingDetailsUI = (BookingDetailUI) bookingDetails.get(position);
        setTruckDetails(bookingDetailsUI, holder);
        holder.materialTV.setText(setSpannableTextValue(compatActivity.getString(R.string.material), bookingDetailsUI.getMaterialType()));
        holder.pickupAddressTV.setText(setSpannableTextValue(compatActivity.getString(R.string.address), bookingDetailsUI.getPickupAddress()));

        // Only the first entry of getBookingDeliveries is shown; when checkIfNull flags the list,
        // null is passed as the value instead.
        if (!CommonUtil.checkIfNull(bookingDetailsUI.getBookingDeliveries())) {
            holder.dropAddressTV.setText(setSpannableTextValue(compatActivity.getString(R.string.address), bookingDetailsUI.getBookingDeliveries().get(0).getDeliveryAddress()));
        } else {
            holder.dropAddressTV.setText(setSpannableTextValue(compatActivity.getString(R.string.address), null));
        }
        // Pickup and delivery values go to new Date(long), so they are epoch milliseconds. When a
        // value is absent, its day, month and time views are cleared.
        if (bookingDetailsUI.getPickupTime() != null) {
            setPickupDate(holder, bookingDetailsUI);
        } else {
            clearDate(holder.pickupDay, holder.pickupMonth, holder.pickupTime);
        }
        if (bookingDetailsUI.getDeliverBy() != null)
            setDeliverDate(holder, bookingDetailsUI);
        else
            clearDate(holder.dropDay, holder.dropMonth, holder.dropTime);
        // An absent local sequence clears the text, so a recycled row does not keep the previous
        // booking's reference.
        if (bookingDetailsUI.getLocalBookingIdSeq() != null)
            holder.localBookingRef.setText(String.valueOf(bookingDetailsUI.getLocalBookingIdSeq()));
        else
            holder.localBookingRef.setText("");
        setViaCities(bookingDetailsUI.getBookingViaCities(), holder);

    }

    private void setPickupDate(BookingViewHolder holder, BookingDetailUI bookingDetailsUI) {
        CalenderUI calenderUI = CommonUtil.getDateUtils(new Date(bookingDetailsUI.getPickupTime()));
        holder.pickupDay.setText(calenderUI.getDay());
        holder.pickupMonth.setText(calenderUI.getMonth());
        holder.pickupTime.setText(calenderUI.getTime());

    }

    private void setDeliverDate(BookingViewHolder holder, BookingDetailUI bookingDetailsUI) {
        CalenderUI calenderUI = CommonUtil.getDateUtils(new Date(bookingDetailsUI.getDeliverBy()));
        holder.dropDay.setText(calenderUI.getDay());
        holder.dropMonth.setText(calenderUI.getMonth());
        holder.dropTime.setText(calenderUI.getTime());

    }

    /**
     * Used for both the pickup and the drop views, so a recycled row does not show another
     * booking's date.
     */
    private void clearDate(TextView day, TextView month, TextView time) {
        day.setText("");
        month.setText("");
        time.setText("");
    }

    private void setViaCities(List<BookingViaCitiesUI> bookingViaCitiesUIs, BookingViewHolder holder) {
        // Via cities are joined in list order. A separator goes before a city only when
        // checkIfNull does not flag the text built so far. If the result is flagged, the any
        // string replaces it.
        String viaCities = "";
        if (!CommonUtil.checkIfNull(bookingViaCitiesUIs)) {
            for (int viaCity = 0; viaCity < bookingViaCitiesUIs.size(); viaCity++) {
                viaCities += (CommonUtil.checkIfNull(viaCities) ? "" : ", ") + bookingViaCitiesUIs.get(viaCity).getViaCity();
            }
        }
        if (CommonUtil.checkIfNull(viaCities))
            viaCities = bookingActivity.getString(R.string.any);
        holder.viaTV.setText(setSpannableTextValue(compatActivity.getString(R.string.via), viaCities));
    }

    private void setTruckDetails(BookingDetailUI bookingDetailsUI, BookingViewHolder holder) {
        // Built as the vehicle type, then a slash when that part is not flagged by checkIfNull,
        // then the subtype when present; for example, type Open with subtype 20ft gives Open/20ft.
        String truckDetails = CommonUtil.checkIfNull(bookingDetailsUI.getVehicleType()) ? "" : bookingDetailsUI.getVehicleType();
        if (!CommonUtil.checkIfNull(truckDetails))
            truckDetails += "/";
        if (!CommonUtil.checkIfNull(bookingDetailsUI.getVehicleSubType()))
            truckDetails += bookingDetailsUI.getVehicleSubType();
        holder.truckDetailsTV.setText(setSpannableTextValue(compatActivity.getString(R.string.type_model), truckDetails));
        // Capacity is joined to the tonnes string by plain concatenation, so a capacity of 16
        // shows as 16, a space, then the unit.
        holder.truckCapacityTV.setText(setSpannableTextValue(compatActivity.getString(R.string.capacity),
                (bookingDetailsUI.getVehicleCapacity() + " " + bookingActivity.getString(R.string.tonnes))));
        // String.valueOf turns the count into text; a raw int passed to setText would be taken as
        // a string resource id.
        holder.noOfTrucksTV.setText(String.valueOf(bookingDetailsUI.getNoOfTruck()));
    }

    @Override
    public int getItemCount() {
        return bookingDetails.size();
    }

    public List<?> getBookingDetails() {
        return bookingDetails;
    }

    /**
     * Swaps the list without notifying the adapter, so the caller must call a notify method for
     * the rows to refresh.
     */
    public void setBookingDetails(List<?> bookingDetails) {
        this.bookingDetails = bookingDetails;
    }

    /**
     * Builds the label, a newline, then the value, with only the label in bold. For example, label
     * Via and value Pune give Via\nPune with characters 0 to 3 bold. A value flagged by
     * checkIfNull is replaced by NA.
     */
    private SpannableString setSpannableTextValue(String lbl, String value) {
        SpannableString styledString = new SpannableString(lbl + "\n" + (CommonUtil.checkIfNull(value) ? "NA" : value));
        styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, lbl.length(), 0);
        return styledString;
    }

    //********************** View Holder Class ***********************//
    class BookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.truckDetailsTV)
        TextView truckDetailsTV;
        @BindView(R.id.truckModelTV)
        TextView truckModelTV;
        @BindView(R.id.materialTV)
        TextView materialTV;
        @BindView(R.id.viaTV)
        TextView viaTV;
        @BindView(R.id.noOfTrucksTV)
        TextView noOfTrucksTV;
        @BindView(R.id.truckCapacityTV)
        TextView truckCapacityTV;


        @BindView(R.id.pickupAddressTV)
        TextView pickupAddressTV;
        @BindView(R.id.dropAddressTV)
        TextView dropAddressTV;

        @BindView(R.id.pickupDay)
        TextView pickupDay;
        @BindView(R.id.dropDay)
        TextView dropDay;

        @BindView(R.id.pickupMonth)
        TextView pickupMonth;
        @BindView(R.id.dropMonth)
        TextView dropMonth;

        @BindView(R.id.pickupTime)
        TextView pickupTime;
        @BindView(R.id.dropTime)
        TextView dropTime;

        @BindView(R.id.removeBtn)
        ImageButton removeBtn;
        @BindView(R.id.copyBtn)
        ImageButton cloneBtn;
        @BindView(R.id.editBtn)
        ImageButton editBtn;
        @BindView(R.id.localBookingRef)
        TextView localBookingRef;


        private BookingViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick(R.id.removeBtn)
        void removeClick(View view) {
            // The Integer tag set in bindValues is unboxed into the position that the activity
            // acts on.
            bookingActivity.removeItem((int) view.getTag());
        }

        @OnClick(R.id.editBtn)
        void editClick(View view) {
            bookingActivity.editItem((int) view.getTag());
        }

        @OnClick(R.id.copyBtn)
        void cloneClick(View view) {
            bookingActivity.cloneItem((int) view.getTag());
        }
    }
}
