// Stand-in for Google Maps (com.google.android.gms.maps, a renderer): only the members this app calls.
// Makes marker images.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
