/*
 * Presents quotes grouped by city in an expandable list: each Cities entry is a group whose header
 * shows its first quote's pickup city and how many quotes it holds, and each of its Details is a
 * child row showing route, vehicle, weight and dates. Rows are built by inflating a layout and
 * looking views up by id on every call, with null values shown as NA. Child rows hand their
 * Details to QuotationDetailImpl for a detail dialog, or start a phone call through mainActivity
 * after a permission check. A RecyclerView-style BookingHolder also maps the same row layout
 * through ButterKnife bindings.
 */
package com.elvinia.logistics.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.bean.quotation.Cities;
import com.elvinia.logistics.ui.bean.quotation.Details;
import com.elvinia.logistics.ui.impl.QuotationDetailImpl;
import com.elvinia.logistics.utils.CommonUtil;

import java.util.List;

public class SecondLevelAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Positions index straight into this list: group i is listCities[i], and child j of that group
     * is its Details list entry j.
     */
    List<Cities> listCities;
    MainActivity mainActivity;
    String contactNumber;
    String contactNumberValue;
    QuotationDetailImpl quotationDetailImpl;
    Button contactUs;
    CommonUtil commonUtil;

    /**
     * Both helpers are built from mainActivity; the context argument is used only to obtain the
     * layout inflater in the two view methods.
     */
    public SecondLevelAdapter(Context context, MainActivity mainActivity, List<Cities> listCities) {
        this.context = context;
        this.listCities = listCities;
        this.mainActivity = mainActivity;
        quotationDetailImpl = new QuotationDetailImpl(mainActivity);
        commonUtil=new CommonUtil(mainActivity);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return listCities.get(groupPosition).getDetails().get(childPosititon);
    }

    /**
     * Child ids repeat across groups, since child 0 of every group has id 0; only the pair of
     * group and child position identifies a row.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint({"WrongViewCast", "ResourceType"})
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = infalInflater.inflate(R.layout.row_third, null);
        try {
            TextView quotationId = (TextView) rowView.findViewById(R.id.rowThirdText);
            TextView weight = (TextView) rowView.findViewById(R.id.weight);
            TextView feet = (TextView) rowView.findViewById(R.id.feet);
            TextView fromCity = (TextView) rowView.findViewById(R.id.fromCity);
            TextView toCity = (TextView) rowView.findViewById(R.id.toCity);
            TextView fromState = (TextView) rowView.findViewById(R.id.fromState);
            TextView toState = (TextView) rowView.findViewById(R.id.toState);

            TextView vehicleType = (TextView) rowView.findViewById(R.id.vehicleType);
            TextView materialType = (TextView) rowView.findViewById(R.id.materialType);
            TextView pickupDateView = (TextView) rowView.findViewById(R.id.pickupDate);
            TextView deliveryDateView = (TextView) rowView.findViewById(R.id.deliveryDate);

            final Button viewDetail = (Button) rowView.findViewById(R.id.viewDetails);
            final Button contactUs = (Button) rowView.findViewById(R.id.contactUs);
            TextView feetTxtView = (TextView) rowView.findViewById(R.id.feettext);
            LinearLayout layout = (LinearLayout) rowView.findViewById(R.id.contactUsView);
            final List<Details> listDetails = listCities.get(groupPosition).getDetails();



            // For requestId "Q12" and requestIdSeq "3" the row shows Q12_3; string concatenation
            // turns a null part into the text null.
            String requestId = listDetails.get(childPosition).getRequestId();

            String requestIdSeq = listDetails.get(childPosition).getRequestIdSeq();
            String fromCityValue = listDetails.get(childPosition).getPickUpCity();
            String toCityValue = listDetails.get(childPosition).getDropCity();
            String fromStateValue = listDetails.get(childPosition).getPickUpState();
            String toStateValue = listDetails.get(childPosition).getDropState();
            String vehicleTypeValue = listDetails.get(childPosition).getVehicleType();

            String weightValue = listDetails.get(childPosition).getVehicleCapacity();
            String feetValue = listDetails.get(childPosition).getVehicleFeet();

            String materialTypeValue = listDetails.get(childPosition).getMaterialType();

            String pickDate = listDetails.get(childPosition).getPickUpTime();
            String deliveryDate = listDetails.get(childPosition).getDropTime();
             // This value is stored in an adapter field, not per row, so each bind replaces the
             // previous row's value.
             contactNumberValue = listDetails.get(childPosition).getContactPersonNo();
            String utrValue = "";
            utrValue = requestId + "_" + requestIdSeq;
            quotationId.setText(utrValue != null ? utrValue + "" : "NA");
            weight.setText(weightValue != null ? weightValue + "" : "NA");

            // A feet value of 20 shows as " /20" after the weight; null leaves it empty, and below
            // hides the feet label with INVISIBLE, which keeps its space in the layout.
            feet.setText(feetValue != null ? " /" + feetValue : "");


            fromCity.setText(fromCityValue != null ? fromCityValue + "" : "NA");
            toCity.setText(toCityValue != null ? toCityValue + "" : "NA");
            // State values are wrapped in parentheses, so "MH" shows as (MH).
            fromState.setText(fromStateValue != null ? "(" + fromStateValue + ")" + "" : "NA");
            toState.setText(toStateValue != null ? "(" + toStateValue + ")" + "" : "NA");

            vehicleType.setText(vehicleTypeValue != null ? vehicleTypeValue + "" : "NA");
            materialType.setText(materialTypeValue != null ? materialTypeValue + "" : "NA");
            // Both times arrive as epoch milliseconds in string form, as in the quote dialog.
            pickupDateView.setText(pickDate != null ? CommonUtil.getLongDateInString12(Long.parseLong(pickDate)) : "NA");
            deliveryDateView.setText(deliveryDate != null ? CommonUtil.getLongDateInString12(Long.parseLong(deliveryDate)) : "NA");
            if (feetValue != null)
                feetTxtView.setVisibility(View.VISIBLE);
            else
                feetTxtView.setVisibility(View.INVISIBLE);

            ImageView imageView = (ImageView) rowView.findViewById(R.id.vehicleTypeImage);

            // Matching ignores case, so "CLOSED" picks ic_closed; an unlisted type such as
            // "Tanker" falls back to ic_open, and a null type leaves the layout's own image.
            if (vehicleTypeValue != null) {
                if (vehicleTypeValue.equalsIgnoreCase("Open")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_open));
                } else if (vehicleTypeValue.equalsIgnoreCase("Closed")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_closed));
                } else if (vehicleTypeValue.equalsIgnoreCase("Container")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_container));
                } else if (vehicleTypeValue.equalsIgnoreCase("Trailor")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_trailer));
                } else if (vehicleTypeValue.equalsIgnoreCase("Car Carrier")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_carcarrier));
                } else if (vehicleTypeValue.equalsIgnoreCase("Crane")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_crane));
                } else if (vehicleTypeValue.equalsIgnoreCase("ODC")) {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_odc));
                } else {
                    imageView.setImageDrawable(mainActivity.getResources().getDrawable(R.mipmap.ic_open));
                }
            }
            // listDetails and childPosition are captured as finals, so each click opens the dialog
            // for the quote this row was built from.
            viewDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showQuoteDetails(listDetails.get(childPosition),mainActivity);
                }
            });
            contactUs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);

                    // Fall back to the operation manager when no usable contact number is set
                    String contactPersonNo = listDetails.get(childPosition).getContactPersonNo();
                    // The cutoff is length greater than 2: "12" falls back to the manager's
                    // number, while "123" is dialled as is.
                    if (contactPersonNo != null && contactPersonNo.length()>2){
                        callIntent.setData(Uri.parse("tel:" + contactPersonNo));
                    }else {
                        // The tapped quote's own operation manager.
                        callIntent.setData(Uri.parse("tel:" + listDetails.get(childPosition).getDefaultOperationManagerContactNo()));
                    }
                    // ACTION_CALL dials without user confirmation and needs the CALL_PHONE
                    // permission: without it the permission is asked for and nothing is dialled.
                    if (CommonUtil.checkCallPermission(mainActivity))
                        mainActivity.startActivity(callIntent);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Must agree with the indexing in getChild and getChildView: child j exists only for j
        // below this size.
        return listCities.get(groupPosition).getDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listCities.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listCities.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // An empty Details list throws at get(0); the catch leaves the inflated header with blank
        // label and count, and it is still returned.
        try {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.row_second, null);
            TextView text = (TextView) convertView.findViewById(R.id.rowSecondText);
            TextView secondCount = (TextView) convertView.findViewById(R.id.rowSecondCount);

            String groupText = listCities.get(groupPosition).getDetails().get(0).getPickUpCity();
            text.setText(groupText);
            secondCount.setText(listCities.get(groupPosition).getDetails().size() + "");
            ImageView imgExpandCollapse = (ImageView) convertView.findViewById(R.id.imgExpandCollapse);
            // The arrow follows the expansion state passed in by the list: list_open_arrow when
            // expanded, list_close_arrow otherwise.
            if (isExpanded)
                imgExpandCollapse.setImageResource(R.mipmap.list_open_arrow);
            else
                imgExpandCollapse.setImageResource(R.mipmap.list_close_arrow);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override

    public boolean hasStableIds() {
        // Declares ids stable; the ids come from getGroupId and getChildId, which return
        // positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is reported selectable, so taps on child rows reach the list's child
        // click handling.
        return true;
    }

    /**
     * Passes the tapped quote and the activity to the dialog helper built in the constructor.
     */
    private void showQuoteDetails(Details listDetails,MainActivity mainActivity) {
        quotationDetailImpl.openQuoteDetailDialog(listDetails,mainActivity);
    }

    /**
     * Inflates row_third with container's layout parameters but without attaching it, so the
     * caller adds it, and presets the vehicle image to ic_open.
     */
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container) {
        View view = inflater.inflate(R.layout.row_third, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.vehicleTypeImage);
        imageView.setImageResource(R.mipmap.ic_open);
        return view;
    }

    /**
     * Inflates row_third using the parent's context, unattached, and wraps it in a BookingHolder
     * whose constructor binds the annotated fields.
     */
    public BookingHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_third, parent, false);
        return new BookingHolder(itemView);
    }

    public void onBindViewHolder(BookingHolder holder,
                                 int position) {


    }

    /**
     * Holds the row_third views a RecyclerView-style binder would fill; ButterKnife.bind in the
     * constructor assigns every BindView field through the companion binding, while imageView has
     * no binding and is not assigned anywhere shown.
     */
    class BookingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewDetails)
        Button viewDetails;
        @BindView(R.id.contactUs)
        Button contactUs;
        @BindView(R.id.vehicleTypeImage)
        ImageView vehicleTypeImage;
        @BindView(R.id.feet)
        TextView feet;
        @BindView(R.id.toCity)
        TextView toCity;
        @BindView(R.id.fromCity)
        TextView fromCity;
        @BindView(R.id.pickupDate)
        TextView pickupDate;
        @BindView(R.id.deliveryDate)
        TextView deliveryDate;
        @BindView(R.id.weight)
        TextView weight;
        @BindView(R.id.vehicleType)
        TextView vehicleType;
        @BindView(R.id.materialType)
        TextView materialType;
        ImageView imageView;

        BookingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
