// Stand-in for Google Maps (com.google.android.gms.maps, a renderer): only the members this app calls.
// A marker placed on the map by GoogleMap.addMarker. showInfoWindow shows what the map's
// InfoWindowAdapter makes for it, as a tap on the marker would.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Marker> showInfoWindow;

    public Marker(MarkerOptions options, Consumer<Marker> showInfoWindow) {
        this.options = options;
        this.showInfoWindow = showInfoWindow;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void showInfoWindow() {
        showInfoWindow.accept(this);
    }
}
