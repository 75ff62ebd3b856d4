/*
 * Shows quotation rows in a RecyclerView from a live list, and keeps a second list as the full set
 * that search works from. onBindViewHolder fills each row from one QuotationDetailBean and
 * switches between editable boxes and read-only labels by tabId. It attaches text watchers that
 * save typed rates and vehicle numbers through historyActivity's booking DAO. filter() empties the
 * live list and refills it from the search copy, while refreshItem() swaps in both lists. The live
 * list is the caller's own object, so filtering also changes the list the caller holds, and that
 * list must allow clear() and add().
 */
package com.elvinia.logistics.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class QuotationHistoryAdapter extends RecyclerView.Adapter<QuotationHistoryAdapter.BookingHolder>
{

    /**
     * Live list that getItemCount and onBindViewHolder read. It is the same object that was passed
     * to the constructor or to refreshItem, not a copy.
     */
    private List<QuotationDetailBean> quotationDetailUIList;
    /**
     * This is a copy taken in the constructor. filter() always searches this copy, and
     * refreshItem() replaces it with a copy of the new list.
     */
    private List<QuotationDetailBean> arraylist;
    /**
     * Tab number of the screen. Only 12 shows the editable rate and vehicle boxes and the freight
     * line. It is unboxed for that check, so it must not be null.
     */
    private Integer tabId;
    private Activity activity;
    private HistoryActivity historyActivity;
    /**
     * Currency code read once in the constructor and appended to the quoted and negotiated rates.
     */
    String currencyCode;
    public QuotationHistoryAdapter(Integer tabId, List<QuotationDetailBean> quotationDetailUIList, HistoryActivity historyActivity) {
        this.tabId = tabId;
        this.quotationDetailUIList = quotationDetailUIList;
        this.arraylist = new ArrayList<QuotationDetailBean>();
        this.arraylist.addAll(quotationDetailUIList);
        // activity and historyActivity hold the same object. historyActivity supplies the DAO and
        // the currency code.
        this.activity = historyActivity;
        this.historyActivity = historyActivity;
        currencyCode = historyActivity.getCurrencyCode();
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotation_history_item_list, parent, false);
        return new BookingHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final BookingHolder holder, final int position) {
        // Any exception while binding is printed and then dropped, so the row keeps whatever it
        // showed before.
        try{
            final QuotationDetailBean detail = quotationDetailUIList.get(position);

            // The tabs are either-or: tab 12 shows the edit boxes and freight and hides the
            // labels, and every other tab does the reverse.
            if(tabId != 12){
                holder.editboxLayout.setVisibility(View.GONE);
                holder.editLabelLayout.setVisibility(View.VISIBLE);
                holder.frightLayout.setVisibility(View.GONE);

            }else{
                holder.editboxLayout.setVisibility(View.VISIBLE);
                holder.editLabelLayout.setVisibility(View.GONE);
                holder.frightLayout.setVisibility(View.VISIBLE);
            }

            holder.status.setText(detail.getStatusString());
            holder.quotationId.setText(detail.getQuotationId());
            // Each missing text value is shown as "NA" rather than left blank.
            holder.fromCity.setText(detail.getFromCity() != null ? detail.getFromCity() : "NA");
            holder.toCity.setText(detail.getToCity() != null ? detail.getToCity() : "NA");
            holder.feet.setText(detail.getFeet() != null ? "" + detail.getFeet() : "NA");
            holder.weight.setText(detail.getWeight() != null ? "" + detail.getWeight() : "NA");
            holder.vehicleType.setText(detail.getVehicleType() != null ? detail.getVehicleType() : "NA");
            holder.materialType.setText(detail.getMaterialType() != null ? detail.getMaterialType() : "NA");
            // A rate of 1200 is shown as "1200", a space, then currencyCode.
            holder.quoatedRate.setText(detail.getQuotedRate() != null ? detail.getQuotedRate() +" "+ currencyCode : "NA");
            holder.vehicleNumber.setText(detail.getVehicleNumber() != null ? detail.getVehicleNumber() : "NA");
            // The watchers from this holder's previous bind are removed before setText. Otherwise
            // filling a recycled row would fire them and save this item's values under the old
            // item.
            holder.quotationET.removeTextChangedListener(holder.quotationWatcher);
            holder.vehicleET.removeTextChangedListener(holder.vehicleWatcher);
            holder.quotationET.setText(detail.getQuotedRate() != null ? ""+detail.getQuotedRate() : "");
            holder.vehicleET.setText(detail.getVehicleNumber());

            // The negotiated rate row appears for every status except not-quoted.
            if (detail.getStatusId() != ConstantUtil.STATUS_ID_NOT_QUOTED) {
                holder.negotiateRateLayout.setVisibility(View.VISIBLE);
                holder.negotiateRate.setText(detail.getNegotiateRate() != null ? detail.getNegotiateRate()+" "+currencyCode : "NA");
            }else{
                holder.negotiateRateLayout.setVisibility(View.GONE);
            }

            // The pickup date is read as epoch milliseconds and must be present, because a null
            // here throws and ends the bind inside the catch. The pattern gives the day, the short
            // month name and a four-digit year.
            CharSequence pickupDateString = DateFormat.format("dd-MMM-yyyy", new Date(detail.getPickupDate()));
            holder.pickupDate.setText(pickupDateString.toString());

            // The delivery date is optional and falls back to "NA".
            if (detail.getDeliveryDate()!=null) {
                CharSequence deliveryDateString = DateFormat.format("dd-MMM-yyyy", new Date(detail.getDeliveryDate()));
                holder.deliveryDate.setText(deliveryDateString.toString());
            }else{
                holder.deliveryDate.setText("NA");
            }

            // A new watcher is made on each bind, capturing this bind's position, detail and
            // holder. It is kept on the holder so the next bind can remove it.
            holder.quotationWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty text is skipped, so clearing the box saves nothing.
                    if ( s.length() > 0)
                    {
                        historyActivity.getBookingDao().updateQuotationEditBox(quotationDetailUIList.get(position),s.toString());
                        try {

                            if (detail.getWeight() != null) {
                                // Text that is not a number throws NumberFormatException here. The
                                // catch below prints it and leaves the freight line unchanged.
                                Double wt = Double.parseDouble(s.toString());
                                // freight is the whole weight times the entered rate
                                Double freight = detail.getWeight().intValue() * wt;
                                // intValue drops the fraction of the weight first: a weight of 2.7
                                // and a rate of 100 give 2 * 100.0 = 200.0.
                                holder.frightView.setText("" + freight);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // The watcher is attached only after setText above, so filling the box does not
            // trigger a save.
            holder.quotationET.addTextChangedListener(holder.quotationWatcher);
            holder.vehicleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if ( s.length() > 0)
                    {
                        // Saves the typed vehicle number against the item at this bind's position,
                        // ignoring empty text as the rate box does.
                        historyActivity.getBookingDao().updateVehicleEditBox(quotationDetailUIList.get(position),s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.vehicleET.addTextChangedListener(holder.vehicleWatcher);
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        // The count follows the live list, so after filter() it is the number of matches.
        return quotationDetailUIList.size();
    }


    /**
     * Holds one row's views. ButterKnife fills the annotated fields, and the two date views are
     * looked up by hand.
     */
    class BookingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quotationId)
        TextView quotationId;
        @BindView(R.id.fromCity)
        TextView fromCity;
        @BindView(R.id.toCity)
        TextView toCity;
        @BindView(R.id.feet)
        TextView feet;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.materialType)
        TextView materialType;
        @BindView(R.id.vehicleType)
        TextView vehicleType;
        @BindView(R.id.quoatedRate)
        TextView quoatedRate;
        @BindView(R.id.vehicleNumber)
        TextView vehicleNumber;
        @BindView(R.id.frightView)
        TextView frightView;
        @BindView(R.id.negotiate_rate)
        TextView negotiateRate;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.editboxLayout)
        LinearLayout editboxLayout;
        @BindView(R.id.editLabelLayout)
        LinearLayout editLabelLayout;
        @BindView(R.id.frightLayout)
        LinearLayout frightLayout;
        @BindView(R.id.negotiate_rate_layout)LinearLayout negotiateRateLayout;

        @BindView(R.id.quotationET)
        EditText quotationET;
        @BindView(R.id.vehicleET)
        EditText vehicleET;

        /**
         * The current watchers of each edit box, kept so onBindViewHolder can detach them before
         * rebinding.
         */
        TextWatcher quotationWatcher;
        TextWatcher vehicleWatcher;

          TextView pickupDate;
          TextView deliveryDate;

        BookingHolder(View itemView) {

            super(itemView);
            // The binding must come before any use of the annotated fields, which stay null until
            // it runs.
            ButterKnife.bind(this, itemView);

            pickupDate = (TextView) itemView.findViewById(R.id.pickupDate);
            deliveryDate = (TextView) itemView.findViewById(R.id.deliveryDate);

        }
    }

    /**
     * Replaces the live list and the search copy. notifyDataSetChanged runs even when the new
     * list is rejected.
     */
    public void refreshItem(List<QuotationDetailBean> bookingUI)
    {
        try {
            if (!CommonUtil.checkIfNull(bookingUI))
            {

                // The new list object becomes the live list, so later filter() calls clear and
                // refill bookingUI itself.
                this.quotationDetailUIList = bookingUI;
                // A fresh copy becomes the search source, so filtering never shrinks it.
                this.arraylist = new ArrayList<QuotationDetailBean>(bookingUI);
            }
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    // Filters the list by the search text
    public void filter(String charText)
    {
        // The query is lowercased with the default locale, the same way as each field below, so
        // the match ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // The live list is emptied in place, and the code below refills it.
        quotationDetailUIList.clear();
        // An empty query restores every item from the copy in its original order.
        if (charText.length() == 0)
        {
             quotationDetailUIList.addAll(arraylist);
         }
        else
        {
            // Items are scanned in the copy's order. The else-if chain adds each item at most
            // once, at its first matching field.
            for (int i = 0; i < arraylist.size(); i++)
            {
                String qid = arraylist.get(i).getQuotationId();
                String fromCity = arraylist.get(i).getFromCity() != null ? arraylist.get(i).getFromCity() : "NA";
                String toCity = arraylist.get(i).getToCity() != null ? arraylist.get(i).getToCity() : "NA";
                String vType = arraylist.get(i).getVehicleType() != null ? arraylist.get(i).getVehicleType() : "NA";
                // The weight is turned into text, so a weight of 12.5 matches the query "12" or
                // ".5".
                String weight = ""+arraylist.get(i).getWeight();
                String mtype = arraylist.get(i).getMaterialType() != null ? arraylist.get(i).getMaterialType() : "NA";
                String status = arraylist.get(i).getStatusString();
                // The dates use the same pattern as the rows, so a query matches the text the user
                // sees, such as a month abbreviation.
                CharSequence pickupDateString = DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getPickupDate()));

                CharSequence deliveryDateString = arraylist.get(i).getDeliveryDate() != null
                        ? DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getDeliveryDate())) : "NA";


                // Fields are tried in this order: from city, to city, vehicle type, pickup date,
                // delivery date, weight, material type, status, then quotation id.
                if (fromCity.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (toCity.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (vType.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (pickupDateString.toString().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (deliveryDateString.toString().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (weight.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (mtype.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (status.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
                else if (qid.toLowerCase(Locale.getDefault()).contains(charText))
                {
                    quotationDetailUIList.add(arraylist.get(i));
                }
            }
        }
        // The list is redrawn whether or not anything matched.
        notifyDataSetChanged();
    }
 }
