/*
 * Shows truck availability records as RecyclerView rows and offers a text search over them.
 * onBindViewHolder turns each record into display text. It uses "NA" for absent values and shows
 * the city, date and material sections only for accepted bookings. Two lists work together:
 * truckAvailabilityBeanList is what the rows show, and arraylist is a copy taken at construction
 * from which filter rebuilds the shown list. refreshItem swaps in a new shown list without
 * touching that copy, so a later filter works again on the records the adapter was created with.
 */
package com.elvinia.logistics.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.BookingHolder> {
    private Integer tabId;
    /**
     * Rows currently displayed. It is the very list object passed to the constructor or to
     * refreshItem, and filter clears and refills it in place.
     */
    private List<TruckAvailabilityBean> truckAvailabilityBeanList;
    /**
     * Unfiltered copy made once in the constructor; filter always searches this, never the
     * displayed list.
     */
    private List<TruckAvailabilityBean> arraylist;
    private Activity activity;
    /**
     * Read once from the activity and appended after rate and negotiated rate values.
     */
    String currencyCode;

    private LoadTruckDetailsActivity historyActivity;

    public StatusAdapter(Integer id, List<TruckAvailabilityBean> historyDetails, LoadTruckDetailsActivity historyActivity) {
        tabId = id;
        truckAvailabilityBeanList = historyDetails;
        arraylist = new ArrayList<>();
        arraylist.addAll(historyDetails);
        activity = historyActivity;
        this.historyActivity = historyActivity;

        currencyCode=historyActivity.getCurrencyCode();
    }

    @Override
    public StatusAdapter.BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.truck_status_item_list, parent, false);
        return new StatusAdapter.BookingHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StatusAdapter.BookingHolder holder, int position) {
        // Any exception while binding, such as a null city string, is caught and printed, and the
        // remaining views keep whatever text this recycled holder showed before.
        try {
            TruckAvailabilityBean detail = truckAvailabilityBeanList.get(position);

            String s = "";
            // Status ids map to a label and section visibility. An id matching none of the four
            // leaves the label empty and the sections as the previous bind left them.
            if (detail.getStatusId() == ConstantUtil.STATUS_ID_POSTED) {
                s = "Posted";
                holder.cityLayout.setVisibility(View.GONE);
                holder.mtypeLayout.setVisibility(View.GONE);
                holder.datelayout.setVisibility(View.GONE);
            } else if (detail.getStatusId() == ConstantUtil.STATUS_ID_ACCEPTED) {
                s = "Accepted";
                holder.cityLayout.setVisibility(View.VISIBLE);
                holder.mtypeLayout.setVisibility(View.VISIBLE);
                holder.datelayout.setVisibility(View.VISIBLE);


            } else if (detail.getStatusId() == ConstantUtil.STATUS_ID_NOT_ACCEPTED) {
                s = "Not Accepted";
                holder.cityLayout.setVisibility(View.GONE);
                holder.mtypeLayout.setVisibility(View.GONE);
                holder.datelayout.setVisibility(View.GONE);
            } else if (detail.getStatusId() == ConstantUtil.STATUS_ID_TENTATIVE) {
                s = "Tentative";

                holder.cityLayout.setVisibility(View.GONE);
                holder.mtypeLayout.setVisibility(View.GONE);
                holder.datelayout.setVisibility(View.GONE);
            }

            // Posted bookings always show "NA" for the negotiated rate. For other statuses, a null
            // or zero value also shows "NA", and a value such as 1500 shows as "1500 " followed by
            // the currency code.
            if (detail.getStatusId() != ConstantUtil.STATUS_ID_POSTED) {


                holder.negotiatedRate.setText((detail.getNegotiatedRate() != null && detail.getNegotiatedRate() != 0) ? detail.getNegotiatedRate() + " "+currencyCode : "NA");

            }else {
                holder.negotiatedRate.setText("NA");
            }
            holder.status.setText(s);
            holder.quotationId.setText(detail.getQuotationId());

            // Capacity and unit are joined with a space, so 10 with a unit of "Ton" shows "10
            // Ton"; a null part is written as the text "null" by string concatenation.
            holder.vehicleCapacity.setText(detail.getVehicleCapacity() + " " + detail.getVehicleCapacityUnit());

            holder.vehicleType.setText(detail.getVehicleType() != null ? detail.getVehicleType() : "NA");
            holder.vehicleNumber.setText(detail.getVehicleNumber() != null ? detail.getVehicleNumber() : "NA");
            holder.mtype.setText( detail.getMaterialType() != null ? detail.getMaterialType() : "NA");

            // Unlike the negotiated rate, a rate of zero is still shown with the currency code;
            // only null becomes "NA".
            holder.rate.setText(detail.getRate() != null ? detail.getRate()+" "+currencyCode : "NA");

            holder.availableLocation.setText(detail.getAvailableLocationCity() != null ? detail.getAvailableLocationCity() : "NA");
            holder.prefeeredDeliveryLocation.setText(detail.getPreferredDeliveryLocation() != null ? detail.getPreferredDeliveryLocation() : "NA");


            if (detail.getAvailabledate() != null) {
                // The value is taken as epoch milliseconds and shown as a two-digit day, a short
                // month name and a four-digit year.
                String pickupDateString = DateFormat.format("dd-MMM-yyyy", new Date(detail.getAvailabledate())).toString();
                holder.availableDate.setText(pickupDateString);
            } else {
                holder.availableDate.setText("NA");
            }


            // Only empty strings fall back to "NA"; a null city throws here and ends the bind
            // through the catch above.
            holder.fromCity.setText(detail.getFromCity().length() > 0 ? detail.getFromCity() : "NA");
            holder.toCity.setText(detail.getToCity().length() > 0 ? detail.getToCity() : "NA");

            // The selected range uses the same date pattern plus a 12-hour time and an AM/PM
            // marker. Unlike the available date, it has no null fallback.
            String pickupFromDateString = DateFormat.format("dd-MMM-yyyy hh:mm a", new Date(detail.getSelectedFromDate())).toString();
            holder.fromDate.setText(pickupFromDateString);

            String pickupToDateString = DateFormat.format("dd-MMM-yyyy hh:mm a", new Date(detail.getSelectedToDate())).toString();
            holder.toDate.setText(pickupToDateString);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        // Counts the displayed list, so the row count follows filter and refreshItem.
        return truckAvailabilityBeanList.size();
    }

    /**
     * Its view fields are assigned by the generated binding class when ButterKnife.bind runs in
     * the constructor.
     */
    class BookingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quotationId)
        TextView quotationId;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.vehicleNumber)
        TextView vehicleNumber;
        @BindView(R.id.vehicleType)
        TextView vehicleType;
        @BindView(R.id.vehicleCapacity)
        TextView vehicleCapacity;
        @BindView(R.id.rate)
        TextView rate;
        @BindView(R.id.negotiatedRate)
        TextView negotiatedRate;
        @BindView(R.id.availableDate)
        TextView availableDate;
        @BindView(R.id.availableLocation)
        TextView availableLocation;
        @BindView(R.id.prefeeredDeliveryLocation)
        TextView prefeeredDeliveryLocation;

        @BindView(R.id.fromCity)
        TextView fromCity;
        @BindView(R.id.toCity)
        TextView toCity;
        @BindView(R.id.fromDate)
        TextView fromDate;
        @BindView(R.id.toDate)
        TextView toDate;
        @BindView(R.id.mtype)
        TextView mtype;


        @BindView(R.id.cityLayout)
        LinearLayout cityLayout;
        @BindView(R.id.datelayout)
        LinearLayout datelayout;
        @BindView(R.id.mtypeLayout)
        LinearLayout mtypeLayout;


        BookingHolder(View view) {
            super(view);
            // Must run before onBindViewHolder touches any field; it finds every annotated view or
            // throws.
            ButterKnife.bind(this, view);
        }
    }

    public void refreshItem(List<TruckAvailabilityBean> truckAvailabilityBeanList) {
        try {
            // When CommonUtil.checkIfNull rejects the new list, the current list is kept but the
            // rows are still redrawn.
            if (!CommonUtil.checkIfNull(truckAvailabilityBeanList)) {
                this.truckAvailabilityBeanList = truckAvailabilityBeanList;
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * The query is lowercased with the default locale, and so is each field it is compared with.
     * An empty query restores every stored record.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing in place also empties the list object the caller handed in, since the adapter
        // holds that same reference.
        truckAvailabilityBeanList.clear();
        if (charText.length() == 0) {
            truckAvailabilityBeanList.addAll(arraylist);
        } else {
            // The else-if chain adds each record at most once, at its first matching field. It
            // checks vehicle type, formatted available date, capacity, status name and then
            // quotation id. A query of "10" therefore matches capacities 10 and 100 and any date
            // text containing "10".
            for (int i = 0; i < arraylist.size(); i++) {
                String qid = arraylist.get(i).getQuotationId();
                String vType = arraylist.get(i).getVehicleType();
                String vCapacity = arraylist.get(i).getVehicleCapacity() + "";
                String status = arraylist.get(i).getStatusName();
                // The date is formatted the same way as on the row, so users can search for the
                // text they see. A missing date becomes "" and cannot match, because an empty
                // query never reaches this loop.
                String pickupDateString = arraylist.get(i).getAvailabledate() != null ? DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getAvailabledate())).toString() : "";
                if (vType != null && vType.toLowerCase(Locale.getDefault()).contains(charText)) {
                    truckAvailabilityBeanList.add(arraylist.get(i));
                }
                else if (pickupDateString.toLowerCase(Locale.getDefault()).contains(charText)) {
                    truckAvailabilityBeanList.add(arraylist.get(i));
                }

                else if (vCapacity.toLowerCase(Locale.getDefault()).contains(charText)) {
                    truckAvailabilityBeanList.add(arraylist.get(i));
                }
                else if (status != null && status.toLowerCase(Locale.getDefault()).contains(charText)) {
                    truckAvailabilityBeanList.add(arraylist.get(i));
                }
                else if (qid != null && qid.toLowerCase(Locale.getDefault()).contains(charText)) {
                    truckAvailabilityBeanList.add(arraylist.get(i));
                }
            }
        }
        // A full redraw is used because the list content may change at any positions.
        notifyDataSetChanged();
    }
}
