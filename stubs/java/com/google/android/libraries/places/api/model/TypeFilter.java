// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only the
// members this app calls. Which kinds of place autocomplete suggests.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    REGIONS
}
