// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only what
// the app's use of Autocomplete needs. The real picker asks Google for suggestions as the user types;
// this one looks the typed text up with the platform Geocoder when the search key is pressed, lists the
// addresses found (in the requested country, if one was set), and returns the tapped one with the
// requested fields (Autocomplete.EXTRA_*).
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    private final List<Address> found = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = new ListView(this);
        layout.addView(query);
        layout.addView(list);
        setContentView(layout);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        query.setOnEditorActionListener((v, actionId, event) -> {
            search(query.getText().toString());
            adapter.clear();
            for (Address address : found) {
                adapter.add(address.getAddressLine(0));
            }
            return true;
        });
        list.setOnItemClickListener((parent, view, position, id) -> pick(found.get(position)));
    }

    private void search(String text) {
        String country = getIntent().getStringExtra(Autocomplete.EXTRA_COUNTRY);
        found.clear();
        try {
            for (Address address : new Geocoder(this).getFromLocationName(text, 10)) {
                if (country == null || country.equalsIgnoreCase(address.getCountryCode())) {
                    found.add(address);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void pick(Address address) {
        List<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        Intent result = new Intent();
        if (fields.contains(Place.Field.ADDRESS.name())) {
            result.putExtra(Autocomplete.EXTRA_ADDRESS, address.getAddressLine(0));
        }
        if (fields.contains(Place.Field.LAT_LNG.name())) {
            result.putExtra(Autocomplete.EXTRA_LAT, address.getLatitude())
                    .putExtra(Autocomplete.EXTRA_LNG, address.getLongitude());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
