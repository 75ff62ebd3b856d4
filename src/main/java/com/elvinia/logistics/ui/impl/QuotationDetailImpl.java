/*
 * Shows a quotation dialog for one request and submits the user's quote. openQuoteDetailDialog
 * fills read-only fields from Details and initializes Places with the stored APP_APIKEY constant.
 * It publishes the dialog's return-location view through the static returnLocation so
 * GoogleApiImpl can write a chosen address into it. A switch sets rTrip, which decides whether the
 * return-trip fields are checked and sent. Submit builds a TruckRequestDetailsBean and hands it to
 * MainActivity.callSubmit, and typing a rate updates the freight shown as capacity times rate.
 */
package com.elvinia.logistics.ui.impl;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.libraries.places.api.Places;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.bean.quotation.Details;
import com.elvinia.logistics.ui.bean.quotation.TruckRequestDetailsBean;

import java.util.Date;

import javax.inject.Inject;

public class QuotationDetailImpl {

    /**
     * Inside openQuoteDetailDialog, local variables with the same names shadow these fields, so
     * that method and its listeners use the views found in its own inflated layout.
     */
    @BindView(R.id.quotationET)
    EditText quotationET;

    @BindView(R.id.vehicleET)
    EditText vehicleET;

    /**
     * Set by QuotationDetailImpl_MembersInjector; submit reads the company code through
     * mainActivity.getUserDao() instead.
     */
    @Inject
    UserDao userDao;

    GoogleApiImpl googleApiimpl;
    String dateStringDelivery = "";
    String dateStringPickup = "";
    String requestId;
    String requestIdSeq;
    /**
     * Static, so it is shared by all instances and replaced each time a dialog opens.
     * GoogleApiImpl and setAddress write the chosen address through it.
     */
    public static TextView returnLocation;
    /**
     * Reset to false on every open and then driven by the switch listener.
     */
    Boolean rTrip = false;


    private AppCompatDialog quoteDetailDialog;
    private HistoryActivity historyActivity;
    private CommonDao commonDao;

    MainActivity mainActivity;
    private Activity activity;

    public QuotationDetailImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        // activity is set only here, so toasts and callSubmit target this activity even when a
        // later call passes another MainActivity.
        activity = mainActivity;
    }

    public void openQuoteDetailDialog(Details listDetails, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rTrip = false;
        googleApiimpl = new GoogleApiImpl(this, mainActivity, mainActivity);
        // Closes a still-showing earlier dialog so only one quotation dialog is visible at a time.
        if ((quoteDetailDialog != null) && quoteDetailDialog.isShowing()) {
            quoteDetailDialog.dismiss();
        }

        final LayoutInflater li = LayoutInflater.from(mainActivity);
        final View promptsView = li.inflate(R.layout.quotation_details_layout, null);

        String fromCityValue = listDetails.getPickUpCity();
        String toCityValue = listDetails.getDropCity();
        String viaCityValue = listDetails.getViaCity();
        String expectedRptValue = listDetails.getExpectedRpt();
        final String pickupDateValue = listDetails.getPickUpTime();
        String deliveryDateValue = listDetails.getDropTime();
        final String materialTypeValue = listDetails.getMaterialType();
        // A null or non-numeric capacity throws here, before any dialog is built, and the
        // exception reaches the caller.
        final Double weight = Double.parseDouble(listDetails.getVehicleCapacity());
        requestId = listDetails.getRequestId();
        requestIdSeq = listDetails.getRequestIdSeq();

        TextView quotationId = promptsView.findViewById(R.id.rowThirdText);
        TextView fromCity = promptsView.findViewById(R.id.fromCity);
        TextView toCity = promptsView.findViewById(R.id.toCity);
        TextView viaCity = promptsView.findViewById(R.id.viaCity);
        TextView pickupDate = promptsView.findViewById(R.id.pickupDate);
        TextView deliveryDate = promptsView.findViewById(R.id.deliveryDate);
        TextView expectedRpt = promptsView.findViewById(R.id.expectedRpt);
        TextView weightText = promptsView.findViewById(R.id.weight);
        final TextView frightView = promptsView.findViewById(R.id.frightView);
        final EditText quotationET = promptsView.findViewById(R.id.quotationET);
        final TextView vehicleET = promptsView.findViewById(R.id.vehicleET);
        final TextView returnRPT = promptsView.findViewById(R.id.returnRPT);
        returnLocation = promptsView.findViewById(R.id.returnLocation);
        TextView remarks = promptsView.findViewById(R.id.remarks);
        TextView materialType = promptsView.findViewById(R.id.materialType);

        final LinearLayout returnTripEnable = promptsView.findViewById(R.id.returnTripEnable);
        SwitchCompat switchCompat = promptsView.findViewById(R.id.switchButton);

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {

                    returnTripEnable.setVisibility(View.VISIBLE);
                    rTrip = true;
                } else {

                    returnTripEnable.setVisibility(View.GONE);
                    rTrip = false;
                }
            }
        });

        // String concatenation never yields null, so the "NA" branch below cannot be taken.
        // Missing ids appear as "null"; for example, ids "R12" and "3" give "R12_3".
        String utrValue = requestId + "_" + requestIdSeq;

        quotationId.setText((utrValue != null) ? "" + utrValue : "NA");
        fromCity.setText((fromCityValue != null) ? "" + fromCityValue : "NA");
        toCity.setText((toCityValue != null) ? "" + toCityValue : "NA");
        viaCity.setText((viaCityValue != null) ? "" + viaCityValue : "NA");
        // Shows an opening "( " followed by the value, for example "( 10.0".
        weightText.setText((weight != null) ? "( " + weight : "NA");
        // Cleared on every open so that times from a previous request do not carry over when this
        // request lacks them.
        dateStringPickup = "";
        dateStringDelivery = "";
        if (pickupDateValue != null) {
            // Times arrive as epoch-millisecond strings and are shown as day, short month name,
            // year and 12-hour time with an AM/PM marker. A non-numeric string throws to the
            // caller.
            long millisecondPickup = Long.parseLong(pickupDateValue);
            dateStringPickup = DateFormat.format("dd-MMM-yyyy hh:mm a", new Date(millisecondPickup)).toString();
        }
        if (deliveryDateValue != null) {
            long millisecondDelivery = Long.parseLong(deliveryDateValue);
            dateStringDelivery = DateFormat.format("dd-MMM-yyyy hh:mm a", new Date(millisecondDelivery)).toString();
        }

        // These strings are never null, so a missing time shows as empty text rather than "NA".
        pickupDate.setText((dateStringPickup != null) ? "" + dateStringPickup : "NA");
        deliveryDate.setText((dateStringDelivery != null) ? "" + dateStringDelivery : "NA");
        expectedRpt.setText((expectedRptValue != null) ? "" + expectedRptValue : "NA");
        materialType.setText((materialTypeValue != null) ? "" + materialTypeValue : "NA");
        remarks.setText((listDetails.getRemark() != null) ? "" + listDetails.getRemark() : "NA");

        final AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setView(promptsView);

        Button btnCancel = promptsView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // quoteDetailDialog is assigned before the dialog is shown, so it is set by the
                // time the button can be clicked.
                quoteDetailDialog.dismiss();
            }
        });

        Button btnSubmit = promptsView.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TruckRequestDetailsBean truckRequestDetailsBean = new TruckRequestDetailsBean();
                    truckRequestDetailsBean.setReturnFlagFromTurbo(false);

                    // The return location is checked before the amount, so with both empty only
                    // "Enter Return Location" is shown.
                    if (rTrip && returnLocation.getText().length() <= 0) {
                        Toast.makeText(activity, "Enter Return Location", Toast.LENGTH_SHORT).show();
                    } else if (quotationET.getText().length() <= 0) {
                        Toast.makeText(activity, "Enter Amount", Toast.LENGTH_SHORT).show();
                    } else {
                        truckRequestDetailsBean.setRequestId(requestId);
                        truckRequestDetailsBean.setRequestIdSeq(requestIdSeq);
                        truckRequestDetailsBean.setCompanyCode(mainActivity.getUserDao().getUserUI().getCompanyCode());
                        if (vehicleET.getText().length() > 0) {
                            truckRequestDetailsBean.setVehicleNumber(vehicleET.getText().toString());
                        }
                        // A non-numeric amount throws here. The catch below prints it, tells the
                        // user, and nothing is submitted.
                        truckRequestDetailsBean.setQuotedRate(Double.valueOf(quotationET.getText().toString()));
                        if (rTrip) {
                            if (returnRPT.getText().length() > 0) {
                                // The return rate is optional; a non-numeric value throws and ends
                                // in the catch below.
                                truckRequestDetailsBean.setReturnRateFromTurbo(Double.valueOf(returnRPT.getText().toString()));
                            }
                            truckRequestDetailsBean.setReturnLocationFromTurbo(returnLocation.getText().toString());
                            // the state is taken as the second-last comma-separated part of the address
                            String[] res = returnLocation.getText().toString().split("[,]", 0);
                            // For "Pune, Maharashtra, India", res has 3 parts and res[1] is "
                            // Maharashtra", with its leading space. An address with fewer than two
                            // parts throws, the user is told, and nothing is submitted.
                            truckRequestDetailsBean.setPreferredDeliveryLocationState(res[res.length - 2]);
                            // The flag is set only after the state was extracted, and on any
                            // exception the bean is dropped unsent.
                            truckRequestDetailsBean.setReturnFlagFromTurbo(true);
                        }
                        ((MainActivity) activity).callSubmit(truckRequestDetailsBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Invalid input", Toast.LENGTH_SHORT).show();
                }
            }
        });

        commonDao = mainActivity.getCommonDao();
        // The Places key is read from the stored app constant each time, but Places is initialized
        // only once per process; later opens skip the call.
        AppConstant appConstant = commonDao.getAppConstantByKeyAndModule("APP_APIKEY", "APP_APIKEY");
        String apiKey = appConstant.getValue();

        if (!Places.isInitialized()) {
            Places.initialize(mainActivity.getApplicationContext(), apiKey);
        }
        // Uses the static field assigned a few lines above, so the touch listener goes on this
        // dialog's return-location view.
        googleApiimpl.onTouchClickView(mainActivity, QuotationDetailImpl.returnLocation);
        quoteDetailDialog = builder.create();
        quoteDetailDialog.show();

        quotationET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (quotationET.getText().toString().length() > 0) {
                        if (weight != null) {
                            // Freight is capacity times rate: a weight of 10.0 with "25" typed
                            // gives 250.0. Input such as "." throws NumberFormatException, which
                            // is caught, and the last freight value stays on screen.
                            Double rate = Double.parseDouble(s.toString());
                            Double fright = weight * rate;
                            frightView.setText((frightView != null) ? "" + fright : "NA");
                        }
                    } else {
                        // Clearing the amount field resets the freight display to "NA".
                        frightView.setText("NA");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (quotationET == null) {
                    frightView.setText("NA");
                }
            }
        });

        vehicleET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public CommonDao getCommonDao() {
        // Stays null until openQuoteDetailDialog has run once.
        return commonDao;
    }

    public void setAddress(String address) {
        // Writes through the static field, so it targets the most recently opened dialog and
        // throws if none has opened yet.
        returnLocation.setText(address);
    }
}
