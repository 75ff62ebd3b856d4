/*
 * Launches SplashActivity through Robolectric's full lifecycle and checks where the start leads in
 * three setups: no stored user, storage permission refused, and a user stored by loggedIn(). Each
 * test reads the activity's views and the intents and services it asked the shadow application to
 * start. Only the last test runs the next screen, building DashBoardActivity from the intent it
 * captured.
 */
package com.elvinia.logistics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashActivity as Android launches it, with and without a stored user. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutStoredUserShowsLoginAndSignUp() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> true);
        assertNull(splash.getUserUI());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.loginBtn).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.signUpBtn).getVisibility());
        assertNull(started(splash, DashBoardActivity.class));
    }

    @Test
    public void storageRefusedStillShowsLoginAndSignUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.buttonLayout).getVisibility());
        // The reply reuses the request code of the splash's own last permission request, so the
        // activity matches it to that request; even a denial must reveal the buttons.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, splash.findViewById(R.id.buttonLayout).getVisibility());
    }

    @Test
    public void withStoredUserSyncsAndOpensDashboard() throws Exception {
        String email = loggedIn().getUserUI().getEmailId();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(email, splash.getUserUI().getEmailId());
        assertEquals(View.GONE, splash.findViewById(R.id.buttonLayout).getVisibility());
        // A one-slot array lets the lambda below store the intent, since a lambda can capture only
        // effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(splash, DashBoardActivity.class)) != null);
        boolean syncStarted = false;
        // Drains every service start recorded so far; |= keeps the flag once any of them targets
        // BackgroundSyncService, whatever the order.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            syncStarted |= BackgroundSyncService.class.getName().equals(service.getComponent().getClassName());
        }
        assertNotNull(Robolectric.buildActivity(DashBoardActivity.class, next[0]).setup().get());
        assertEquals(true, syncStarted);
    }
}
