// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only the
// members this app calls. A place, carrying only the fields that were asked for (others are null).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final String address;
    private final LatLng latLng;

    public Place(String address, LatLng latLng) {
        this.address = address;
        this.latLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public enum Field {
        ADDRESS, LAT_LNG
    }
}
