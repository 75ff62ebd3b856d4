// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only the
// members this app calls. How the autocomplete picker is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
