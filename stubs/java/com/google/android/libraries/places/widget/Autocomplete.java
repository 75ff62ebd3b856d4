// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only the
// members this app calls. IntentBuilder makes the Intent that opens the picker, AutocompleteActivity;
// the picker's result carries the chosen place as the EXTRA_* extras, which getPlaceFromIntent reads
// back (a caller can build such a result too).
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

public final class Autocomplete {
    public static final String EXTRA_FIELDS = "places/fields";
    public static final String EXTRA_COUNTRY = "places/country";
    public static final String EXTRA_ADDRESS = "places/address";
    public static final String EXTRA_LAT = "places/lat";
    public static final String EXTRA_LNG = "places/lng";

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LAT)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)) : null;
        return new Place(intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }

    public static final class IntentBuilder {
        private final ArrayList<String> fields = new ArrayList<>();
        private String country;

        /** Only FULLSCREEN exists here; the picker always fills the screen. */
        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            for (Place.Field field : fields) {
                this.fields.add(field.name());
            }
        }

        /** Limits the suggestions to one country, by its two-letter code. */
        public IntentBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        /** The type filter narrows Google's suggestions; the picker's lookup has no such filter. */
        public IntentBuilder setTypeFilter(TypeFilter typeFilter) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class)
                    .putStringArrayListExtra(EXTRA_FIELDS, fields)
                    .putExtra(EXTRA_COUNTRY, country);
        }
    }
}
