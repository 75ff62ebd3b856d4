package com.elvinia.logistics.ws;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of Google's web APIs (GooglePlaceWS). The base URL is read from the
 * system property "logistics.googleBaseUrl".
 */
public class GoogleRetrofitService {

    public Retrofit buildRedditRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("logistics.googleBaseUrl", "https://maps.googleapis.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
