/*
 * Tests that a crash on any thread while a screen is open kills the process and leaves a
 * CrashReportService start carrying the error text, and that the service delivers that text to the
 * test server. crash produces the start intent and the tests run the service with it. received
 * reads back what the server got, filtered by message so that logs from other crashes don't
 * interfere. Offline, the service keeps the log in the local store until a later start without an
 * error sends it and deletes it.
 */
package com.elvinia.logistics.services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Crash report: a screen's uncaught exception reaches the server through ExceptionHandler and CrashReportService. */
public class CrashReportTest extends AppTestBase {

    /** Crashes a thread while a screen is open; returns the CrashReportService start that ExceptionHandler made. */
    private static Intent crash(String message) throws Exception {
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        // join returns only after the thread has died, so the handler has already queued its
        // service start when the loop reads the starts.
        thread.start();
        thread.join();
        // Starts without an "error" extra, such as a plain start, are skipped; null means the
        // handler started no report.
        for (Intent intent; (intent = AppUpdateTest.startedService(CrashReportService.class)) != null; ) {
            if (intent.hasExtra("error")) return intent;
        }
        return null;
    }

    /** The logs the server received whose message holds the text. */
    private static List<JsonObject> received(String text) {
        List<JsonObject> logs = new ArrayList<>();
        for (JsonObject log : server.errorLogs()) {
            // Each log is matched by message text, since the server may hold logs from other
            // crashes.
            if (log.get("errorMessage").getAsString().contains(text)) logs.add(log);
        }
        return logs;
    }

    @Test
    public void uncaughtExceptionEndsTheAppAndItsReportReachesTheServer() throws Exception {
        SplashActivity splash = loggedIn();
        Intent start = crash("Broken screen");
        // Robolectric records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // The error extra holds the exception's text in the form "class: message".
        assertTrue(start.getStringExtra("error").contains("java.lang.IllegalStateException: Broken screen"));

        Robolectric.buildService(CrashReportService.class, start).create().startCommand(0, 1);
        waitFor(() -> received("Broken screen").size() == 1);
        JsonObject log = received("Broken screen").get(0);
        // The report is tagged with the logged-in user's id.
        assertEquals(splash.getUserUI().getUserId().intValue(), log.get("userId").getAsInt());
        assertEquals("ANDROID", log.get("os").getAsString());
        assertEquals("1.0", log.get("appVersion").getAsString());
        // A report sent while online is not left in the local store.
        assertTrue(splash.getCommonDao().getAppErrorLogs().isEmpty());
    }

    @Test
    public void offlineReportIsStoredThenSentWithTheNextStartAndDeleted() throws Exception {
        CommonDao dao = loggedIn().getCommonDao();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the service treats the device as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        ServiceController<CrashReportService> service = Robolectric.buildService(CrashReportService.class, crash("Offline crash")).create();
        service.startCommand(0, 1);
        waitFor(() -> dao.getAppErrorLogs().size() == 1);
        assertTrue(dao.getAppErrorLogs().get(0).getErrorMessage().contains("Offline crash"));
        // Stored but not sent.
        assertTrue(received("Offline crash").isEmpty());

        // online again, the next start (SplashActivity's, without an error) sends the stored log
        shadowOf(network).setActiveNetworkInfo(online);
        // Same service instance and a new start id, 2, with a plain intent like a launch start.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), CrashReportService.class)).startCommand(0, 2);
        waitFor(() -> dao.getAppErrorLogs().isEmpty());
        // Exactly one: the stored log is sent once.
        assertEquals(1, received("Offline crash").size());
    }

    @Test
    public void crashReportAndAPlainStartTogetherLoseNothing() throws Exception {
        loggedIn();
        ServiceController<CrashReportService> service = Robolectric.buildService(CrashReportService.class, crash("Crash before restart")).create();
        service.startCommand(0, 1);
        // The plain start follows at once, while the crash report may still be in progress, and
        // the report must still arrive.
        service.withIntent(new Intent(RuntimeEnvironment.getApplication(), CrashReportService.class)).startCommand(0, 2);
        waitFor(() -> received("Crash before restart").size() == 1);
    }
}
