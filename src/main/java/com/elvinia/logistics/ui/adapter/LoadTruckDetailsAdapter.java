/*
 * Feeds a RecyclerView with quotation rows, each showing route, size, weight, rate, dates and a
 * vehicle image chosen by type and weight. On one tab id the row also offers edit boxes for rate
 * and vehicle number. Every keystroke there is written through the activity's booking DAO, and a
 * freight total is computed as you type. Rows are read from quotationDetailUIList, and arraylist
 * holds a copy that filter searches to rebuild that list. refreshItem swaps in new data and
 * refreshes both lists, so a later filter works on the latest rows.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class LoadTruckDetailsAdapter extends RecyclerView.Adapter<LoadTruckDetailsAdapter.BookingHolder> {

    /**
     * The rows actually shown. getItemCount, onBindViewHolder and the text watchers all read this
     * list, and filter clears and rebuilds it in place.
     */
    private List<QuotationDetailBean> quotationDetailUIList;
    private LoadTruckDetailsActivity historyActivity;
    private Activity activity;
    /**
     * Selects the row mode in onBindViewHolder. It is unboxed there, so it must not be null.
     */
    private Integer tabId;
    String mobileNo;
    private List<QuotationDetailBean> arraylist;

    private Set<Integer> selectedPos = new TreeSet<>();


    /**
     * arraylist is a separate copy of the rows, taken again by refreshItem, so filter searches the
     * latest rows. quotationDetailUIList is the caller's own list object, which filter clears and
     * refills in place.
     */
    public LoadTruckDetailsAdapter(Integer tabId, List<QuotationDetailBean> quotationDetailUIList, LoadTruckDetailsActivity historyActivity, String mobileNo) {

        this.tabId = tabId;
        this.quotationDetailUIList = quotationDetailUIList;
        this.arraylist = new ArrayList<QuotationDetailBean>();
        this.arraylist.addAll(quotationDetailUIList);
        // Both fields hold the same object. The DAO is reached through historyActivity, while the
        // submit handler and the toast use activity.
        this.activity = historyActivity;
        this.historyActivity = historyActivity;
        this.mobileNo = mobileNo;
    }


    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed so that the row's layout params are resolved, and attachToRoot is
        // false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotation_detail_list_item, parent, false);
        return new BookingHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final BookingHolder holder, final int position) {

        try {
            final QuotationDetailBean detail = quotationDetailUIList.get(position);

            // Tab 12 shows the edit boxes and the freight line and hides the read-only labels.
            // Every other tab does the reverse. Both branches set all three layouts because
            // holders are reused across rows.
            if (tabId != 12) {
                holder.editboxLayout.setVisibility(View.GONE);
                holder.editLabelLayout.setVisibility(View.VISIBLE);
                holder.frightLayout.setVisibility(View.GONE);
            } else {
                holder.editboxLayout.setVisibility(View.VISIBLE);
                holder.editLabelLayout.setVisibility(View.GONE);
                holder.frightLayout.setVisibility(View.VISIBLE);
            }


            // A recycled holder would otherwise keep the previous row's image whenever no weight
            // case below matches.
            holder.vehicleTypeImage.setImageDrawable(null);
            try {
                if (detail.getVehicleType().equalsIgnoreCase("Open")) {
                    // Only weights below 10, or exactly 10, 16 or 21, choose an image. Any other
                    // weight, such as 12 or 25, leaves the image cleared. Weight is truncated
                    // first, so 10.7 counts as 10.
                    if (quotationDetailUIList.get(position).getWeight().intValue() < 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_lesstha_ten);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_ten);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 16) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_sixteen);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 21) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_twentyone);
                    }
                } else if (detail.getVehicleType().equalsIgnoreCase("Closed") || detail.getVehicleType().equalsIgnoreCase("Container")) {
                    // Closed and Container share one image set, with the same weight steps as
                    // Open.
                    if (quotationDetailUIList.get(position).getWeight().intValue() < 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_lessthan_ten);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_ten);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 16) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_sixteen);
                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 21) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_twentyone);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            holder.quotationId.setText(detail.getQuotationId());
            // Only a null fromCity gives "NA". A null toCity or material type is printed as the
            // word "null" inside the route text.
            holder.fromCity.setText(detail.getFromCity() != null ? (detail.getFromCity() + " To " + detail.getToCity() + " - " + detail.getMaterialType()) : "NA");
            holder.feet.setText(detail.getFeet() != null ? ("" + detail.getFeet()) : "NA");
            holder.weight.setText(detail.getWeight() != null ? ("" + detail.getWeight()) : "NA");

            holder.vehicleType.setText(detail.getVehicleType() != null ? (detail.getVehicleType() + " Type") : "NA");
            holder.quoatedRate.setText(detail.getQuotedRate() != null ? ("\u20a8 " + detail.getQuotedRate() + " Tonne") : "NA");
            holder.vehicleNumber.setText(detail.getVehicleNumber() != null ? (detail.getVehicleNumber()) : "NA");

            // The old watchers still hold the previous row's position, so they are removed first.
            // Otherwise the setText calls below would write this row's values into that other
            // row's record through the DAO.
            holder.quotationET.removeTextChangedListener(holder.quotationWatcher);
            holder.vehicleET.removeTextChangedListener(holder.vehicleWatcher);
            holder.quotationET.setText(detail.getQuotedRate() != null ? ("" + detail.getQuotedRate()) : "");
            holder.vehicleET.setText(detail.getVehicleNumber());
            // A null pickup or delivery date throws here. The outer catch then skips the remaining
            // steps, so the date texts, watchers and submit listener are not set for that row.
            String pickupDateString = DateFormat.format("dd-MMM-yyyy", new Date(detail.getPickupDate().longValue())).toString();
            String deliveryDateString = DateFormat.format("dd-MMM-yyyy", new Date(detail.getDeliveryDate().longValue())).toString();

            holder.deliveryDate.setText(deliveryDateString);
            holder.pickupDate.setText(pickupDateString);


            // Captures the position and detail of this bind, so edits go to the row that was bound
            // last to this holder.
            holder.quotationWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > 0) {
                        // Each non-empty change is saved at once. A cleared box is not written to
                        // the DAO, so the record keeps its last non-empty rate.
                        historyActivity.getBookingDao().updateQuotationEditBox(quotationDetailUIList.get(position), s.toString());

                        try {
                            if (detail.getWeight() != null) {
                                // Text that is not a number, such as "12a", throws and is caught,
                                // leaving the freight line showing its previous value.
                                Double d = Double.parseDouble(s.toString());
                                // Weight is truncated before multiplying. For example, a weight of
                                // 10.7 and a typed rate of 1500 give 10 × 1500.0, which is shown
                                // as "15000.0".
                                Double total = detail.getWeight().intValue() * d;
                                holder.frightView.setText("" + total);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        holder.frightView.setText("NA");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Attached only after the boxes are filled, so the programmatic setText above does not
            // trigger a DAO write.
            holder.quotationET.addTextChangedListener(holder.quotationWatcher);
            holder.vehicleWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    if (s.length() > 0) {
                        // Empty text is ignored, so clearing the vehicle box leaves the stored
                        // number unchanged.
                        historyActivity.getBookingDao().updateVehicleEditBox(quotationDetailUIList.get(position), s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.vehicleET.addTextChangedListener(holder.vehicleWatcher);


            holder.submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submission needs a non-empty amount in the rate box. The vehicle box is not
                    // checked.
                    if (holder.quotationET.getText().toString().length() > 0) {
                        ((HistoryActivity) activity).callSubmit();
                    } else {
                        Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return quotationDetailUIList.size();
    }

    /**
     * If CommonUtil.checkIfNull flags the new list, the current list is kept, but the view is
     * still refreshed. Otherwise the new rows are also copied into arraylist for a later filter.
     */
    public void refreshItem(final List<QuotationDetailBean> quotationDetailBeans) {
        try {
            if (!CommonUtil.checkIfNull(quotationDetailBeans)) {
                this.quotationDetailUIList = quotationDetailBeans;
                // A separate copy, so that filter clearing the shown list does not also empty the
                // rows it searches. The shown list is now the caller's new list object, and filter
                // will modify it in place.
                this.arraylist = new ArrayList<>(quotationDetailBeans);
            }
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void filter(String charText) {
        // The query and every field are lowercased with the same default locale, so matching
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // The shown list is emptied in place, so an empty query restores every row from the copy
        // in its original order.
        quotationDetailUIList.clear();
        if (charText.length() == 0) {
            quotationDetailUIList.addAll(arraylist);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                String qId = arraylist.get(i).getQuotationId();
                String fromCity = arraylist.get(i).getFromCity();
                String toCity = arraylist.get(i).getToCity();
                String vType = arraylist.get(i).getVehicleType();
                String mtype = arraylist.get(i).getMaterialType();
                String weight = "" + arraylist.get(i).getWeight();
                // Dates are formatted exactly as onBindViewHolder shows them, so text typed as
                // seen on screen can match.
                String pickupDateString = DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getPickupDate().longValue())).toString();
                String deliveryDateString = DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getDeliveryDate().longValue())).toString();

                // The else-if chain stops at the first matching field, so a row is added at most
                // once. For example, "16" matches a row whose weight prints as "16.0" and also any
                // row whose date falls on day 16.
                if (fromCity.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (toCity.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (vType.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (pickupDateString.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (deliveryDateString.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (weight.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (mtype.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                } else if (qId.toLowerCase(Locale.getDefault()).contains(charText)) {
                    quotationDetailUIList.add(arraylist.get(i));
                }
            }
        }
        // The whole list is redrawn, because rows can drop out or return anywhere.
        notifyDataSetChanged();
    }


    /**
     * Holds one row's views. The view-binding library fills the annotated fields when bind runs in
     * the constructor.
     */
    class BookingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quotationId)
        TextView quotationId;
        @BindView(R.id.fromCity)
        TextView fromCity;
        @BindView(R.id.feet)
        TextView feet;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.vehicleType)
        TextView vehicleType;
        @BindView(R.id.deliveryDate)
        TextView deliveryDate;
        @BindView(R.id.pickupDate)
        TextView pickupDate;
        @BindView(R.id.quoatedRate)
        TextView quoatedRate;
        @BindView(R.id.vehicleNumber)
        TextView vehicleNumber;


        @BindView(R.id.frightView)
        TextView frightView;
        @BindView(R.id.editboxLayout)
        LinearLayout editboxLayout;
        @BindView(R.id.editLabelLayout)
        LinearLayout editLabelLayout;
        @BindView(R.id.frightLayout)
        LinearLayout frightLayout;


        @BindView(R.id.quotationET)
        EditText quotationET;
        @BindView(R.id.vehicleET)
        EditText vehicleET;
        @BindView(R.id.submit)
        Button submit;
        @BindView(R.id.vehicleTypeImage)
        ImageView vehicleTypeImage;
        /**
         * Kept on the holder so that the next onBindViewHolder can remove these exact listeners
         * before setting new text.
         */
        TextWatcher quotationWatcher;
        TextWatcher vehicleWatcher;


        BookingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
