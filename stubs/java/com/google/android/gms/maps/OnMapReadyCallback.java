// Stand-in for Google Maps (com.google.android.gms.maps, a renderer): only the members this app calls.
// Receives the map from SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
