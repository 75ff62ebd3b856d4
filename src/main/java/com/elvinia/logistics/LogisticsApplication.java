package com.elvinia.logistics;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

/**
 * Opens the local database before the first DAO call.
 */
public class LogisticsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
    }
}
