/*
 * Declares Retrofit calls to the Google Maps place autocomplete, geocode and directions web
 * services, each returning raw Gson JSON for the caller to parse.
 */
package com.elvinia.logistics.ws;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GooglePlaceWS {

    @GET("maps/api/place/autocomplete/json?")
    Call<JsonElement> getAutocompleteAddress(@Query("key") String apiKey,
                                             @Query("input") String inputAddress);

    /**
     * The leading slash resolves from the host root, unlike the other two relative paths, and no
     * key parameter is sent.
     */
    @GET("/maps/api/geocode/json?")
    Call<JsonElement> getAddressFromLatLng(@Query("latlng") String latLng);

    /**
     * Null arguments are left out of the query string.
     */
    @GET("maps/api/directions/json?")
    Call<JsonElement> getAddressDirectionFromLatLng(@Query("origin") String origin,
                                                    @Query("destination") String destination,
                                                    @Query("sensor") String sensor,
                                                    @Query("mode") String mode,
                                                    @Query("waypoints") String waypoints,
                                                    @Query("key") String key);
}
