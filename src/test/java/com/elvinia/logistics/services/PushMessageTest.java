/*
 * Tests how the messaging service reacts to data messages. A titled message posts a notification
 * whose tap opens a screen chosen by its value, command values only start BackgroundSyncService,
 * and a blank value does nothing. receive builds a fresh service per message and clears pending
 * service starts first, so AppUpdateTest.startedService afterwards reads, in order, only the
 * starts that this message caused. notifications and tap read the result back from the
 * notification manager and the pending intent.
 */
package com.elvinia.logistics.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.bean.common.NotificationDetails;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: MyFireBaseMessagingService with Firebase's own RemoteMessage, as the messaging library delivers them. */
public class PushMessageTest extends AppTestBase {

    /** Delivers a data message of one entry (plus the sender's base_url) to the app's messaging service. */
    private static void receive(String title, String message) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        // The key is the title and its value the message: a single entry besides base_url, which
        // carries the test server's address.
        Bundle data = new Bundle();
        data.putString(title, message);
        data.putString("base_url", server.getBaseUrl());
        // The RemoteMessage is built straight from the bundle and handed to onMessageReceived on
        // the service created here.
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static List<Notification> notifications() {
        // Holds every notification posted during the test, so counts accumulate across messages.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Intent tap(Notification notification) {
        // The intent stored in the content PendingIntent, which is what a tap would launch.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void titledMessageSyncsAndShowsANotificationThatOpensHistory() throws Exception {
        loggedIn();
        receive("Booking confirmed", "History");
        Intent sync = AppUpdateTest.startedService(BackgroundSyncService.class);
        // The History message gives one start, a plain sync without SYNC_ALL.
        assertFalse(sync.hasExtra("SYNC_ALL"));
        // Null proves that start was the only one.
        assertNull(AppUpdateTest.startedService(BackgroundSyncService.class));

        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The notification uses a custom layout, and applying contentView inflates it so that its
        // texts can be read.
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Booking confirmed", ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals("Logistics App", ((TextView) shown.findViewById(R.id.header)).getText().toString());

        Intent tap = tap(notification);
        assertEquals(HistoryActivity.class.getName(), tap.getComponent().getClassName());
        // The tap carries the message as NotificationDetails JSON under "NOTIFICATION".
        NotificationDetails details = new Gson().fromJson(tap.getStringExtra("NOTIFICATION"), NotificationDetails.class);
        assertEquals("Booking confirmed", details.getTitle());
        assertEquals("History", details.getMessage());
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, tap).setup().get();
        ViewPager pages = history.findViewById(R.id.viewpager);
        // For this History notification the screen, having read the tap intent, must move to page
        // 1.
        waitFor(() -> pages.getCurrentItem() == 1);
    }

    @Test
    public void commandsSyncWithoutNotificationAndAvailabilityOpensTheTruckScreen() throws Exception {
        loggedIn();
        receive("FCM_DEAFULT_TITLE", "PULL_BOOKING_HISTORY");
        // PULL_BOOKING_HISTORY starts the sync twice, first plain and then with SYNC_ALL true, in
        // that order.
        assertFalse(AppUpdateTest.startedService(BackgroundSyncService.class).hasExtra("SYNC_ALL"));
        assertTrue(AppUpdateTest.startedService(BackgroundSyncService.class).getBooleanExtra("SYNC_ALL", false));
        receive("FCM_DEAFULT_TITLE", "PULL_ALL_MASTERS");
        // PULL_ALL_MASTERS starts only a plain sync.
        assertFalse(AppUpdateTest.startedService(BackgroundSyncService.class).hasExtra("SYNC_ALL"));
        assertNull(AppUpdateTest.startedService(BackgroundSyncService.class));
        // Command messages post no notification.
        assertTrue(notifications().isEmpty());

        receive("Truck wanted", "Availability");
        Intent tap = tap(notifications().get(0));
        assertEquals(LoadTruckDetailsActivity.class.getName(), tap.getComponent().getClassName());
        // The message value is passed on as the "tab" extra.
        assertEquals("Availability", tap.getStringExtra("tab"));

        // a message without text starts nothing and shows nothing
        receive("Empty", " ");
        // A blank message starts no service and posts nothing, so the count stays at the one
        // Availability notification.
        assertNull(AppUpdateTest.startedService(BackgroundSyncService.class));
        assertEquals(1, notifications().size());
    }
}
