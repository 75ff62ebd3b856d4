/*
 * Tests the in-app update flow end to end. Each test logs in, opens the booking screen and runs by
 * hand the AppUpdateService start that the screen queued, waiting until the service stops itself.
 * The screen then asks for storage: answer feeds it a grant or a denial the way Android routes
 * permission results, and downloaded follows the finished download through its toast and the
 * chooser it opens. The bookingScreen field carries the open screen from bookingChecked to the
 * @After method. startedService drains the queue of started services and is shared with the other
 * tests in this package.
 */
package com.elvinia.logistics.services;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App update: the booking screen's AppUpdateService check, the storage request, the dialog and the download. */
public class AppUpdateTest extends AppTestBase {

    /**
     * The whole first request is compared against this array, so asking for any further permission
     * in that request fails the granted-path test.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ActivityController<BookingActivity> bookingScreen;

    /** Closes the screen, so that it no longer takes EventBus events. */
    @After
    public void closeBookingScreen() {
        // Null when a test ends before bookingChecked has run.
        if (bookingScreen != null) bookingScreen.destroy();
    }

    /** The next service started of the given class, or null. */
    public static Intent startedService(Class<?> service) {
        // Each getNextStartedService call removes one queued start. Non-matching starts ahead of
        // the match are dropped, and a second call sees only later ones, which is how callers read
        // two successive starts of one service.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** The booking screen after its AppUpdateService, started as it asks, has sent the check. */
    private BookingActivity bookingChecked() throws Exception {
        bookingScreen = Robolectric.buildActivity(BookingActivity.class).setup();
        BookingActivity booking = bookingScreen.get();
        ServiceController<AppUpdateService> update = Robolectric.buildService(AppUpdateService.class, startedService(AppUpdateService.class));
        // Flags 0, start id 1. The service does its check and calls stopSelf, and waiting for that
        // stop marks the check as finished before the screen's reaction is examined.
        update.create().startCommand(0, 1);
        waitFor(() -> shadowOf(update.get()).isStoppedBySelf());
        return booking;
    }

    /** The user's answer to the screen's storage request, delivered as Android delivers it. */
    private static void answer(BookingActivity booking, int result) throws Exception {
        // The request follows the check's reply, so it may not exist yet when this runs.
        waitFor(() -> shadowOf(booking).getLastRequestedPermission() != null);
        PermissionsRequest request = shadowOf(booking).getLastRequestedPermission();
        // The result is sent back under the same code, so pinning it here makes a changed request
        // code fail loudly instead of delivering the answer to no handler.
        assertEquals(6, request.requestCode);
        // One result per answer, matching the single permission each request in these tests
        // carries.
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        // Android's Activity routes a result whose who-string starts with this prefix to
        // onRequestPermissionsResult, reading the names and results from these two extras.
        shadowOf(booking).internalCallDispatchActivityResult("@android:requestPermissions:", 6, Activity.RESULT_OK, answer);
    }

    /** Runs the main looper for about two seconds, time for an answer that would come. */
    private static void settle() throws Exception {
        // A wall-clock deadline, used before negative assertions so that a prompt which ought not
        // to appear has had time to show up.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for DownloadTask's toast and returns the chooser's file. */
    private static String downloaded(BookingActivity booking) throws Exception {
        // Before any toast the text is null, and String.valueOf turns it into "null", so
        // startsWith returns false instead of throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Downloaded successfully At "));
        Intent chooser = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The toast must name the very file that the chooser opens, not just any path.
        assertEquals(ShadowToast.getTextOfLatestToast(), "Downloaded successfully At " + view.getData().getPath());
        return view.getData().getPath();
    }

    @Test
    public void newerVersionAsksForStorageAndDownloadsAndOpensTheServersPackage() throws Exception {
        loggedIn();
        BookingActivity booking = bookingChecked();
        answer(booking, PackageManager.PERMISSION_GRANTED);
        // Checked after the answer: the last request is still the first one, since a grant
        // triggers no new request.
        assertArrayEquals(STORAGE, shadowOf(booking).getLastRequestedPermission().requestedPermissions);

        String path = downloaded(booking);
        assertTrue(path.endsWith("/logistics-1.1.apk"));
        // The file's size must equal the 22 bytes this test expects, so a partly written file
        // fails.
        assertEquals(22, new File(path).length());
    }

    @Test
    public void deniedStorageShowsTheDialogWhoseDownloadAsksAgain() throws Exception {
        loggedIn();
        BookingActivity booking = bookingChecked();
        answer(booking, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A denial does not end the flow: the update dialog stays open with the offered version.
        assertTrue(dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.headingTV)).getText().toString());
        assertEquals("Version 1.1 is available.", ((TextView) dialog.findViewById(R.id.messageTV)).getText().toString());

        // the download button asks for storage again (the user has not allowed reading it)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read access was denied just before, so the button's handler must request it again; the
        // dialog closes first.
        dialog.findViewById(R.id.downloadBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(booking).getLastRequestedPermission().requestedPermissions[0]);
        // The second request must use the same request code, which answer asserts, and a grant now
        // lets the download finish.
        answer(booking, PackageManager.PERMISSION_GRANTED);
        assertTrue(downloaded(booking).endsWith("/logistics-1.1.apk"));
    }

    @Test
    public void upToDateAppShowsNothingAndTheStoreCheckFailsQuietlyOffline() throws Exception {
        loggedIn();
        // Matching the installed version name to the offered 1.1 makes the check find nothing
        // newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.1";
        BookingActivity booking = bookingChecked();
        settle();
        assertNull(shadowOf(booking).getLastRequestedPermission());

        // the store's page can't be reached: no version, no prompt
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Kept to show afterwards that a failed store check added no dialog of its own.
        Dialog shown = ShadowDialog.getLatestDialog();
        // GetVersionCode runs as its own task here. With the store page unreachable its result is
        // null, and the 40-second cap ends the wait with a TimeoutException instead of stalling
        // the run.
        assertNull(new HistoryActivity.GetVersionCode(history).execute().get(40, TimeUnit.SECONDS));
        settle();
        // The same dialog object as before means no new prompt appeared.
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }
}
