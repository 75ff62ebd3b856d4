package com.elvinia.logistics.ws;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's own REST server. BASE_URL has no trailing slash, since
 * screens append "/elvinia/download-file?..." to it; it is read from the system property
 * "logistics.baseUrl".
 */
public class RetrofitService {

    public static String BASE_URL = System.getProperty("logistics.baseUrl", "http://203.0.113.10");

    public Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
