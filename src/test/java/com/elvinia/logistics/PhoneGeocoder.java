/*
 * A Robolectric shadow that swaps Geocoder's two lookups for a fixed table of four cities. A name
 * lookup returns every city whose name matches, ignoring case, or an empty list. A point lookup
 * always returns exactly one address, the nearest city. Both build a new Address from a table row
 * through address().
 */
package com.elvinia.logistics;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The phone's geocoder (Robolectric's knows no place): a few cities, found by name or nearest point. */
@Implements(Geocoder.class)
public class PhoneGeocoder {
    /**
     * Each row holds name, state, postal code, latitude and longitude. address() and the lookups
     * read these by index with casts, so this order and the Double type of the last two must hold.
     */
    static final Object[][] CITIES = {{"Pune", "Maharashtra", "411001", 18.5204, 73.8567},
            {"Nagpur", "Maharashtra", "440001", 21.1458, 79.0882}, {"Hyderabad", "Telangana", "500001", 17.385, 78.4867},
            {"Mumbai", "Maharashtra", "400001", 19.076, 72.8777}};

    static Address address(Object[] city) {
        Address address = new Address(Locale.getDefault());
        address.setLocality((String) city[0]);
        address.setAdminArea((String) city[1]);
        address.setPostalCode((String) city[2]);
        address.setCountryCode("IN");
        address.setCountryName("India");
        address.setAddressLine(0, city[0] + ", India");
        address.setLatitude((Double) city[3]);
        address.setLongitude((Double) city[4]);
        return address;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int max) {
        List<Address> found = new ArrayList<>();
        for (Object[] city : CITIES) if (((String) city[0]).equalsIgnoreCase(name)) found.add(address(city));
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int max) {
        // The search starts from the first row, so there is always a result, and the strict <
        // keeps the earlier row on a tie. Distance is plain Euclidean in degrees: for 18.6, 73.9,
        // Pune is about 0.09 away and Mumbai about 1.13, so Pune wins.
        Object[] nearest = CITIES[0];
        for (Object[] city : CITIES) {
            if (Math.hypot((Double) city[3] - lat, (Double) city[4] - lng) < Math.hypot((Double) nearest[3] - lat, (Double) nearest[4] - lng)) nearest = city;
        }
        return Collections.singletonList(address(nearest));
    }
}
