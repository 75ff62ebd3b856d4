package com.elvinia.logistics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.elvinia.logistics.R;

public class NetworkUtil {

    /**
     * True when the device has a connected network. With showMessage the user is told when it has
     * none; services pass false.
     */
    public static boolean isConnectedToInternet(Context context, boolean showMessage) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        if (!connected && showMessage) {
            UIHelper.showToastCenter(context, R.string.no_internet_connection, Toast.LENGTH_SHORT);
        }
        return connected;
    }
}
