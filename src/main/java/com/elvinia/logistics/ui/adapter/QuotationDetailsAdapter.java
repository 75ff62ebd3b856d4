/*
 * Feeds a RecyclerView with quotation rows and lets the user search them and, in one tab, edit
 * them. The constructor and refreshItem set the list that onBindViewHolder and getItemCount read,
 * and also take a separate copy; filter clears the shown list and refills it from that copy. Each
 * bind fills a BookingHolder's views from one QuotationDetailBean and switches between label and
 * edit layouts by tabId. It also attaches fresh TextWatchers that push typed rates and vehicle
 * numbers to the HistoryActivity's booking DAO and recompute the freight shown. The submit button
 * hands off to HistoryActivity.callSubmit once an amount has been entered.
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
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

public class QuotationDetailsAdapter extends RecyclerView.Adapter<QuotationDetailsAdapter.BookingHolder> {
    /**
     * quotationDetailUIList is the caller's list and is shown as is; arraylist is a copy taken
     * here and in refreshItem that filter rebuilds from.
     */
    private List<QuotationDetailBean> quotationDetailUIList, arraylist;
    /**
     * activity and historyActivity both hold the HistoryActivity given to the constructor. The
     * first is used for the toast and the submit call, the second for the booking DAO.
     */
    private Activity activity;
    private HistoryActivity historyActivity;
    String mobileNo;
    private Integer tabId;
    private Set<Integer> selectedPos =new TreeSet<Integer>();


    /**
     * arraylist copies the list as it is at this moment, so filter does not see later changes to
     * the caller's list until refreshItem supplies a new one.
     */
    public QuotationDetailsAdapter(Integer tabId, List<QuotationDetailBean> quotationDetailUIList, HistoryActivity activity, String mobileNo) {
        this.tabId = tabId;
        this.quotationDetailUIList = quotationDetailUIList;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(quotationDetailUIList);
        this.activity = activity;
        this.historyActivity = activity;
        this.mobileNo = mobileNo;
    }

    @Override
    public BookingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.quotation_detail_list_item, parent, false);
        BookingHolder bookingHolder = new BookingHolder(itemView);
        return bookingHolder;
    }

    @Override
    public void onBindViewHolder(BookingHolder holder, int position) {

        try {
            // Every value below comes from the shown list at this position, so after filter the
            // position refers to the filtered order.
            final QuotationDetailBean detail = quotationDetailUIList.get(position);

            // When tabId is 12 the row shows the editable boxes and the freight line; for any
            // other tab it shows the read-only labels instead.
            if (tabId != 12) {
                holder.editboxLayout.setVisibility(View.GONE);
                holder.editLabelLayout.setVisibility(View.VISIBLE);
                holder.frightLayout.setVisibility(View.GONE);
            } else {
                holder.editboxLayout.setVisibility(View.VISIBLE);
                holder.editLabelLayout.setVisibility(View.GONE);
                holder.frightLayout.setVisibility(View.VISIBLE);
            }
            try {
                // Clearing the drawable first means a recycled row never keeps the previous item's
                // truck image. Weights with no branch below, such as 12 or 18 on an Open vehicle,
                // are left with no image.
                holder.vehicleTypeImage.setImageDrawable(null);
                // Type names are compared ignoring case, and any type not listed gets the generic
                // open-truck image. Any exception in this block, such as a null type or weight,
                // only skips the image, and binding continues.
                if (detail.getVehicleType().equalsIgnoreCase("Open")) {
                    if (quotationDetailUIList.get(position).getWeight().intValue() < 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_lesstha_ten);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_ten);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 16) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_sixteen);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 21) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.open_equals_twentyone);

                    }

                } else if (detail.getVehicleType().equalsIgnoreCase("Closed")) {
                    if (quotationDetailUIList.get(position).getWeight().intValue() < 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_lessthan_ten);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 10) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_ten);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 16) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_sixteen);

                    } else if (quotationDetailUIList.get(position).getWeight().intValue() == 21) {
                        holder.vehicleTypeImage.setImageResource(R.mipmap.closed_equals_twentyone);

                    }

                } else if (detail.getVehicleType().equalsIgnoreCase("Container")) {
                    holder.vehicleTypeImage.setImageResource(R.mipmap.truck_container);

                } else if (detail.getVehicleType().equalsIgnoreCase("Trailor")) {
                    holder.vehicleTypeImage.setImageResource(R.mipmap.truck_trailer);

                } else if (detail.getVehicleType().equalsIgnoreCase("Car Carrier")) {
                    holder.vehicleTypeImage.setImageResource(R.mipmap.car_carrier);

                } else {
                    holder.vehicleTypeImage.setImageResource(R.mipmap.truck_open);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.quotationId.setText(detail.getQuotationId());
            // With a from-city the line reads from-city, To, to-city, a dash, then the material;
            // without a from-city the whole line is NA.
            holder.fromCity.setText(detail.getFromCity() != null ? detail.getFromCity() + " To " + detail.getToCity()
                    + " - " + detail.getMaterialType() : "NA");
            holder.feet.setText(detail.getFeet() != null ? "" + detail.getFeet() : "NA");
            holder.weight.setText(detail.getWeight() != null ? "" + detail.getWeight() : "NA");
            holder.vehicleType.setText(detail.getVehicleType() != null ? detail.getVehicleType() + " Type" : "NA");

            holder.quoatedRate.setText(detail.getQuotedRate() != null ? "\u20a8 " + detail.getQuotedRate() + " Tonne"
                    : "NA");
            holder.vehicleNumber.setText(detail.getVehicleNumber() != null ? detail.getVehicleNumber() : "NA");

            // The old watchers are removed before the boxes are filled, because setText fires any
            // attached watcher. Without this, a recycled holder's previous watcher would write
            // this row's values into the DAO against the row that watcher was created for.
            holder.quotationET.removeTextChangedListener(holder.quotationWatcher);
            holder.vehicleET.removeTextChangedListener(holder.vehicleWatcher);
            holder.quotationET.setText(detail.getQuotedRate() != null ? "" + detail.getQuotedRate() : "");
            holder.vehicleET.setText(detail.getVehicleNumber());
            // Dates are read as millisecond timestamps and shown in the same dd-MMM-yyyy pattern
            // that filter searches, so a query typed as it appears on screen can match.
            String pickupDate = DateFormat.format("dd-MMM-yyyy", new Date(detail.getPickupDate())).toString();
            String deliveryDate = DateFormat.format("dd-MMM-yyyy", new Date(detail.getDeliveryDate())).toString();
            holder.deliveryDate.setText(deliveryDate);
            holder.pickupDate.setText(pickupDate);
            holder.expectedRpt.setText(detail.getExpectedRpt() != null ? detail.getExpectedRpt() + " " : "NA");
            // A new watcher is created on each bind so it closes over this row's detail, position
            // and holder. It is attached only after the text is set, so filling the box does not
            // count as an edit.
            holder.quotationWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // A non-empty entry is written through the DAO for the item at this bind's
                    // position, then multiplied by the weight's intValue, so any fraction of the
                    // weight is dropped: weight 16 and input 250 give 4000.0. Text that is not a
                    // number still reaches the DAO, but the parse throws and the freight view
                    // keeps its last value.
                    if (s.length() > 0) {
                        historyActivity.getBookingDao().updateQuotationEditBox(quotationDetailUIList.get(position), s.toString());
                        try {
                            if (detail.getWeight() != null) {
                                Double amount = Double.parseDouble(s.toString());
                                Double total = detail.getWeight().intValue() * amount;
                                holder.frightView.setText("" + total);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        holder.frightView.setText("NA");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.quotationET.addTextChangedListener(holder.quotationWatcher);


            holder.vehicleWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {
                    // Only non-empty text is sent, so clearing the box leaves the last stored
                    // vehicle number in place.
                    if (s.length() > 0) {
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

                    // Only the amount box is checked before submitting; if it is empty, a short
                    // toast is shown and nothing else happens.
                    if (holder.quotationET.getText().toString().length() > 0) {

                        ((HistoryActivity) activity).callSubmit();

                    } else {

                        Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            // Any other exception stops the rest of this row's binding and is only printed.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after filter this is the number of matching rows.
        return quotationDetailUIList.size();
    }

    /**
     * The given list itself becomes the shown list, while arraylist gets its own copy for filter
     * to rebuild from.
     */
    public void refreshItem(List<QuotationDetailBean> quotationDetailBeans) {
        try {
            // If the list does not pass checkIfNull the current rows stay, but the view still
            // refreshes.
            if (!CommonUtil.checkIfNull(quotationDetailBeans)) {
                this.quotationDetailUIList = quotationDetailBeans;
                this.arraylist = new ArrayList<>(quotationDetailBeans);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the visible rows in place from the snapshot taken by the constructor or the last
     * refreshItem.
     */
    public void filter(String charText) {
        // The query is lower-cased with the device locale, and each field below is lower-cased the
        // same way, so matching ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        // This clears the shown list in place. That list is the very object the constructor or
        // refreshItem received, so whoever passed it in sees the same change.
        quotationDetailUIList.clear();
        // An empty query restores every item from the copy, in its saved order.
        if (charText.length() == 0) {
            quotationDetailUIList.addAll(arraylist);
        } else {
            for (int i = 0; i < arraylist.size(); i++) {
                // Apart from the from-city, these fields must be non-null; a null one throws from
                // here, and nothing catches it.
                String fid = arraylist.get(i).getQuotationId();
                String fcity = arraylist.get(i).getFromCity() != null ? arraylist.get(i).getFromCity() : "";
                String tcity = arraylist.get(i).getToCity();
                String vtype = arraylist.get(i).getVehicleType();
                String mtype = arraylist.get(i).getMaterialType();
                // The weight is matched by its string form, so a query of 1 finds weights 10, 16
                // and 21.
                String weight = "" + arraylist.get(i).getWeight();
                String pdate = DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getPickupDate())).toString();
                String ddate = DateFormat.format("dd-MMM-yyyy", new Date(arraylist.get(i).getDeliveryDate())).toString();

                // Fields are tried in this order: from-city, to-city, vehicle type, pickup date,
                // delivery date, weight, material, quotation id. The else-if chain adds an item at
                // most once, even when several fields match.
                if (fcity.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (tcity.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (vtype.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (pdate.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (ddate.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (weight.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (mtype.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
                else if (fid.toLowerCase(Locale.getDefault()).contains(charText))
                    quotationDetailUIList.add(arraylist.get(i));
            }
        }
        // One full refresh follows the rebuild, since rows may have been removed or restored
        // anywhere in the list.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views, filled by ButterKnife through this holder's binding class, plus the
     * two watchers most recently attached by onBindViewHolder.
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
        @BindView(R.id.expectedRpt)
        TextView expectedRpt;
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
         * Kept so that the next bind of this holder can remove exactly these listeners before
         * replacing them.
         */
        TextWatcher quotationWatcher;
        TextWatcher vehicleWatcher;

        BookingHolder(View itemView) {
            super(itemView);
            // Assigns every @BindView field from this row's views once, when the holder is
            // created; later binds reuse them.
            ButterKnife.bind(this, itemView);
        }
    }
}
