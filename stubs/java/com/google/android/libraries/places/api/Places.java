// Stand-in for the Google Places SDK (com.google.android.libraries.places, a Google service): only the
// members this app calls. The real class holds the API key and makes the clients that call Google.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    public static void initialize(Context context, String apiKey) {
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
