// Stand-in for Google Maps (com.google.android.gms.maps, a renderer): only the members this app calls.
// The map's on-screen controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
