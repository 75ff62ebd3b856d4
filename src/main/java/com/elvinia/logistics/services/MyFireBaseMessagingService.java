/*
 * Handles Firebase Cloud Messaging data messages and new push tokens. From each message's data map
 * it picks one key as the title and that key's value as the message. Every accepted message first
 * starts BackgroundSyncService. A "FCM_DEAFULT_TITLE" message is then run as a control command;
 * any other title posts a notification that opens HistoryActivity. A new token is saved to
 * preferences and then sent to the server through UpdatePushService.
 */
package com.elvinia.logistics.services;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.common.NotificationDetails;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.NotificationUtil;

import java.util.Map;
import java.util.Set;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFireBaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Any exception from a malformed payload is caught and printed, so one bad message
            // does not crash the service.
            sendNotification(remoteMessage.getData().keySet(), remoteMessage.getData());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A new push token: kept under USER_PREF/PUSH_ID, where UpdatePushService and the login read it,
     * and sent to the server with the profile at once.
     */
    @Override
    public void onNewToken(String token) {
        CommonUtil.setStringPref(this, "USER_PREF", "PUSH_ID", token);
        CommonUtil.startService(this, UpdatePushService.class);
    }

    private void sendNotification(Set<String> set, Map<String, String> mapping) {
        // Messages with no data entries produce neither a sync nor a notification.
        if (set != null && set.size() > 0) {
            String messageKey = "";
            String message = "";
            // The last key other than "base_url" is taken as the title, its value as the message
            for (String key : set) {
                if (!key.equals("base_url")) {
                    messageKey = key;
                    message = mapping.get(key);
                }
            }
            String baseurl = mapping.get("base_url");
            // Messages that CommonUtil.checkIfNull flags stop here, before any sync is started.
            if (!CommonUtil.checkIfNull(message)) {
                processByTitle(messageKey, message, baseurl);
            }

        }


    }

    public void processByTitle(String title, String message, String baseurl) {
        // The sync starts before the title is examined, so control messages and displayed
        // notifications alike trigger it.
        callDefaultFunction();
        // A switch on a null String throws NullPointerException, so `title` must not be null when
        // this public method is called directly.
        switch (title) {
            case "FCM_DEAFULT_TITLE":
                basedOnMessage(message);
                break;
            default:
                NotificationDetails notificationUtil;
                // The title and message are serialized with Gson and handed over under the
                // "NOTIFICATION" key, together with HistoryActivity as the screen to open.
                notificationUtil = new NotificationDetails();
                notificationUtil.setTitle(title);
                notificationUtil.setMessage(message);
                Integer icon = getIconFromBaseUrl();
                if (baseurl != null) {
                    NotificationUtil.buildDefaultNotification(title, message, "NOTIFICATION",
                            new Gson().toJson(notificationUtil),
                            HistoryActivity.class, this, icon);
                } else {
                    NotificationUtil.buildDefaultNotification(title, message,
                            "NOTIFICATION", new Gson().toJson(notificationUtil),
                            HistoryActivity.class, this, icon);
                }
                break;
        }
    }

    private int getIconFromBaseUrl() {
        return R.mipmap.ic_logo;
    }


    private void callDefaultFunction() {
        Intent syncIntent = new Intent(this, BackgroundSyncService.class);
        startService(syncIntent);
    }

    /**
     * An unlisted message does nothing, and a null one throws NullPointerException from the
     * switch.
     */
    public void basedOnMessage(String message) {
        switch (message) {
            case "PULL_BOOKING_HISTORY":
                // The same service that `callDefaultFunction` already started is started again
                // with SYNC_ALL=true, so it receives a second start command.
                startService(new Intent(this, BackgroundSyncService.class).putExtra("SYNC_ALL", true));
                break;
            case "PULL_ALL_MASTERS":
                break;
        }
    }


    public void redirectToBookingHistory(String title) {
    }
}
