/*
 * Logs out through the drawer of a logged-in screen and checks what the confirmation leaves behind
 * on the device and on the server. logOut() taps the drawer item at position 8, checks the confirm
 * message, taps its ok view and waits for the dialog to close. The first test then checks the
 * toast, the server record, the wiped user and master data, a deleted file and the cleared app
 * data, and starts a new splash. The second logs out from HistoryActivity and checks only the
 * server's record.
 */
package com.elvinia.logistics.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from a screen's drawer: LogoutApp's confirm dialog, the wipe, the next start. */
public class LogoutTest extends AppTestBase {

    /** Taps the drawer's last entry, "Logout", and confirms; returns the confirm dialog. */
    static AlertDialog logOut(Activity screen) throws Exception {
        ListView drawer = screen.findViewById(R.id.nav_content);
        // Position 8 is taken to be Logout; reordering the drawer's entries breaks this helper.
        drawer.performItemClick(null, 8, 8);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.are_you_sure), shadowOf(confirm).getMessage().toString());
        click(confirm.findViewById(R.id.ok));
        waitFor(() -> !confirm.isShowing());
        return confirm;
    }

    @Test
    public void confirmedLogoutWipesTheDeviceAndTheNextStartShowsLogin() throws Exception {
        SplashActivity splash = loggedIn();
        // A file placed in the app's files directory before logout; its removal shows that the
        // files are wiped.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        assertTrue(photo.createNewFile());
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        String email = splash.getUserUI().getEmailId();
        logOut(dashboard);

        assertEquals(dashboard.getString(R.string.logged_out_successfully), ShadowToast.getTextOfLatestToast());
        // the report goes out in the background
        waitFor(() -> "LOGOUT_USER".equals(server.userRecord(email).get("lastActivity").getAsString()));
        assertNull(splash.getUserDao().getUserUI());
        // Zero countries means the master lists went along with the user.
        assertEquals(0, splash.getCommonDao().getCountryCount());
        assertFalse(photo.exists());
        // preferences go with the user data that the system clears
        ActivityManager manager = (ActivityManager) dashboard.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        // A fresh splash must find no user and offer login again.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(next.getUserUI());
        assertEquals(View.VISIBLE, next.findViewById(R.id.loginBtn).getVisibility());
    }

    @Test
    public void logoutFromHistoryEndsTheSessionOnTheServer() throws Exception {
        String email = loggedIn().getUserUI().getEmailId();
        logOut(Robolectric.buildActivity(HistoryActivity.class).setup().get());

        waitFor(() -> "LOGOUT_USER".equals(server.userRecord(email).get("lastActivity").getAsString()));
        // The server also drops the stored mobile token from the record on logout.
        assertFalse(server.userRecord(email).has("xappTokenMobile"));
    }
}
