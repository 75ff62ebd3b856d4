/*
 * Opens the Places autocomplete screen when the quotation dialog's return-location field is
 * pressed, and writes the chosen address back into that field. onTouchClickView sets up a touch
 * listener that calls showAddressAutocomplete with request code 501 and country "In". The result
 * comes back through MainActivity's activity result, and setSelectedAddress puts it into
 * QuotationDetailImpl's static returnLocation. The context field must be set by the three-argument
 * constructor or by onTouchClickView before an intent is built or a toast is shown.
 */
package com.elvinia.logistics.ui.impl;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

public class GoogleApiImpl {

    Context context;
    MainActivity mainActivity;
    QuotationDetailImpl quotationDetailImpl;

    public GoogleApiImpl(QuotationDetailImpl impl, Context context, MainActivity mainActivity) {
        this.quotationDetailImpl = impl;
        this.context = context;
        this.mainActivity = mainActivity;
    }

    /**
     * This constructor leaves context and quotationDetailImpl null, so onTouchClickView must run
     * before showAddressAutocomplete or setStartCity needs a context.
     */
    public GoogleApiImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onTouchClickView(final Context context, View view) {
        this.context = context;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (view.getId()) {
                        case R.id.returnLocation:
                            showAddressAutocomplete(501, "In", false);
                            break;
                    }
                }
                // Returning false leaves the touch unconsumed, so the view still gets its normal
                // focus and click handling.
                return false;
            }
        });
    }

    public void showAddressAutocomplete(int ACTIVITY_RESULT, String countryCode, Boolean isReturnTrip) {
        Intent intent = null;
        // Only coordinates and address are requested, so only those fields are filled on the
        // returned Place.
        List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS);
        if (isReturnTrip) {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry(countryCode)
                    .setTypeFilter(TypeFilter.REGIONS)
                    .build(context);
        } else {
            intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, fields).setCountry(countryCode)
                    .setTypeFilter(TypeFilter.REGIONS)
                    .build(context);
        }
        // If the autocomplete screen is already on top of the task, SINGLE_TOP reuses it instead
        // of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.startActivityForResult(intent, ACTIVITY_RESULT);
    }

    public void setSelectedAddress(Place place, int requestCode) {
        // requestCode is ignored here, so every result goes into the return-location field.
        setStartCity(place);
    }

    public void setStartCity(Place place) {
        try {
            if (place != null) {
                // The static field points at the view of the most recently opened quotation
                // dialog. If no dialog has opened yet, the call throws and the catch below prints
                // it.
                QuotationDetailImpl.returnLocation.setText(place.getAddress());
            } else {
                Toast.makeText(context, "Place is not Available", Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
