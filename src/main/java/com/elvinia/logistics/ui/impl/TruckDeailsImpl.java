/*
 * Supports the truck-details fragment with three features. Touching the pickup or delivery address
 * field opens the Places autocomplete screen. Geocoder turns a coordinate into an address. A
 * dialog lists the user's favourite vehicles. The fragment supplies user and country data through
 * its DAOs and gets the autocomplete result back through its own activity-result callback, keyed
 * by request code. The context field is set only by onTouchClickView, so autocomplete, geocoding
 * and the vehicle adapter all rely on that call having been made first.
 */
package com.elvinia.logistics.ui.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.adapter.FavouriteVehicleAdapter;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.utils.ConstantUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TruckDeailsImpl {

    TruckDetailsFragment truckDetailsFragment;
    Context context;
    /**
     * Starts as "IN" and is replaced by getCountryCode on each pickup or delivery touch.
     */
    String countryCode = "IN";
    FavouriteVehicleFragment favouriteVehicleFragment;
    /**
     * Kept so that opening the dialog again first dismisses the one still showing.
     */
    private AppCompatDialog favVehicleDialog;

    public TruckDeailsImpl(TruckDetailsFragment truckDetailsFragment) {
        this.truckDetailsFragment = truckDetailsFragment;
    }

    public void onTouchClickView(Activity context, View view) {
        this.context = context;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_DOWN launches the screen once per tap, not again on the
                // move and up events that follow.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                        case R.id.pickupAddressET:
                            countryCode = getCountryCode();
                            showAddressAutocomplete(ConstantUtil.BOOKING_PICKUP_ADDRESS_REQ_CODE
                                    , countryCode, true);
                            break;
                        case R.id.deliveryAddressET:
                            countryCode = getCountryCode();
                            showAddressAutocomplete(ConstantUtil.BOOKING_DELIVERY_ADDRESS_REQ_CODE
                                    , countryCode, true);
                            break;
                    }
                }
                // Returning false leaves the event unconsumed, so the field still gets its usual
                // touch handling.
                return false;
            }
        });
    }

    /**
     * Finds the country entry whose code equals the user's code and returns that entry's short
     * name. With no user or no match it returns "IN".
     */
    public String getCountryCode() {
        UserUI user = truckDetailsFragment.getUserDao().getUserUI();
        String countryCode = "IN";
        List<CountryUI> countryUIList = truckDetailsFragment.getCommonDao().getCountryUIList();
        if (user != null) {
            for (CountryUI c : countryUIList) {
                if (c != null && c.getCountryCode().equals(user.getCountryCode())) {
                    countryCode = c.getShortName();
                    break;
                }
            }
        }
        return countryCode;
    }

    @SuppressLint("DefaultLocale")
    public void showAddressAutocomplete(int requestCode, String country, Boolean isCity) {
        // Only coordinates and the formatted address are requested, so the returned Place carries
        // just those two fields.
        List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS);
        // Results are limited to the given country and to region-type places. The activity is
        // started from the fragment, so the result returns there with the same request code.
        Intent intent = new Autocomplete.IntentBuilder(
                AutocompleteActivityMode.FULLSCREEN, fields).setCountry(country)
                .setTypeFilter(TypeFilter.REGIONS).build(context);
        // SINGLE_TOP stops a second instance from being stacked when the autocomplete screen is
        // already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        truckDetailsFragment.startActivityForResult(intent, requestCode);
    }

    public List<Address> getStateFromLATLON(LatLng latLng) {
        List<Address> addresses = null;
        try {
            Geocoder gcd = new Geocoder(context.getApplicationContext(), Locale.getDefault());
            try {
                // Asks for at most one match. If the lookup throws, addresses stays null and the
                // size check then throws. The outer catch swallows that, and null is returned.
                addresses = gcd.getFromLocation(latLng.latitude,
                        latLng.longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
            if (addresses.size() > 0) {

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addresses;
    }

    public void openFavVehicleDialog(final int flag, String vehicleNo) {
        if (favVehicleDialog != null && favVehicleDialog.isShowing()) {
            favVehicleDialog.dismiss();
        }
        View promptsView = LayoutInflater.from(truckDetailsFragment.getActivity())
                .inflate(R.layout.list_fav_address_layout, null);
        RecyclerView listView = promptsView.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new GridLayoutManager(truckDetailsFragment.getActivity(), 1));
        final ImageButton searchBtn = promptsView.findViewById(R.id.searchBtn);
        TextView headerTv = promptsView.findViewById(R.id.headerTv);
        final MaterialSearchView materialSearchView = promptsView.findViewById(R.id.search_view);
        AlertDialog.Builder builder = new AlertDialog.Builder(truckDetailsFragment.getActivity(), R.style.DialogTheme);
        builder.setView(promptsView);

        headerTv.setText(truckDetailsFragment.getActivity().getString(R.string.favourite_Vehicle));
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search button only opens the search view; calling dismissSearchDialog with
                // false would close it.
                dismissSearchDialog(materialSearchView, true);
            }
        });
        builder.setPositiveButton(truckDetailsFragment.getActivity().getString(R.string.add_new),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Add New passes the vehicle number to the fragment, which opens the
                        // favourite-vehicle screen.
                        truckDetailsFragment.callFavouriteVehicleFragment(vehicleNo);
                    }
                });

        // The adapter is attached before create and show. If loading the list throws, the
        // exception is logged and the dialog still opens with no adapter set.
        setFavListAdapter(listView, flag, materialSearchView, builder, searchBtn);
        favVehicleDialog = builder.create();
        favVehicleDialog.show();
    }

    private void dismissSearchDialog(MaterialSearchView searchView, boolean isOpen) {
        if (searchView != null) {
            if (isOpen)
                searchView.showSearch();
            else
                searchView.closeSearch();
        }
    }

    private void setFavListAdapter(RecyclerView listView, final int flag, MaterialSearchView materialSearchView, AlertDialog.Builder builder, ImageButton searchBtn) {
        try {
            // Reads the current user's favourite vehicles from the DAO, using the id from the
            // fragment's UserUI.
            FavouriteVehicleAdapter vehicleAdapter = new FavouriteVehicleAdapter(truckDetailsFragment.getUserDao().getFavVehicleList(truckDetailsFragment.getUserUI().getUserId()), context, favouriteVehicleFragment, false);
            listView.setAdapter(vehicleAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
