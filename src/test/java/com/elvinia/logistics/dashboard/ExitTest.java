/*
 * Robolectric tests of what Back does on screens that have the navigation drawer. On the
 * dashboard, Back with the drawer open only closes it; with it closed, Back shows an exit alert,
 * where "No" starts nothing and "Yes" starts a home intent. On the other drawer screens, the first
 * Back closes the drawer and the second starts DashBoardActivity. Drawer checks go through settle,
 * which advances the main looper in small steps and moves the drawer's scroller, so the open and
 * close animations finish before the test reads the state.
 */
package com.elvinia.logistics.dashboard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back: the dashboard asks before it leaves the app, the other drawer screens close the drawer first. */
public class ExitTest extends AppTestBase {

    @Test
    public void backOnDashboardClosesDrawerThenAsksAndOnlyYesGoesHome() throws Exception {
        loggedIn();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // The latest dialog is kept from before Back, so the same-instance check afterwards shows
        // that a Back which only closes the drawer raises no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        dashboard.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(before, ShadowDialog.getLatestDialog());

        assertEquals("No", exitAlert(dashboard).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        exitAlert(dashboard).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dismissal is awaited before started activities are read, so the check below sees the
        // final result of the button press.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No ACTION_MAIN intent was queued, so "No" keeps the app open.
        assertNull(home(dashboard));

        // exitAlert presses Back again, so "Yes" is pressed on a freshly shown alert.
        exitAlert(dashboard).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(home(dashboard).hasCategory(Intent.CATEGORY_HOME));
    }

    /** Presses Back and returns the dialog that asks before the app is left. */
    private static AlertDialog exitAlert(DashBoardActivity dashboard) {
        dashboard.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close this Application?",
                ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        return exit;
    }

    private static Intent home(DashBoardActivity dashboard) {
        // Each call to getNextStartedActivity removes an intent from the queue, so the loop drains
        // it up to the first ACTION_MAIN and throws away the rest. A later call therefore sees
        // only intents started after this one.
        for (Intent intent; (intent = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_MAIN.equals(intent.getAction())) return intent;
        }
        return null;
    }

    @Test
    public void backOnOtherDrawerScreensClosesDrawerThenReturnsToDashboard() throws Exception {
        loggedIn();
        // The screens get the extras they are started with elsewhere in these tests: flag "E" for
        // MainActivity and menu "3" for the truck screen.
        Intent main = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", "E");
        Intent truck = new Intent(RuntimeEnvironment.getApplication(), LoadTruckDetailsActivity.class).putExtra("menu", "3");
        back(Robolectric.buildActivity(MainActivity.class, main).setup().get());
        back(Robolectric.buildActivity(HistoryActivity.class).setup().get());
        back(Robolectric.buildActivity(LoadTruckDetailsActivity.class, truck).setup().get());
    }

    private static void back(AppCompatActivity screen) throws Exception {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        screen.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back only closes it and does not start the dashboard.
        assertNull(started(screen, DashBoardActivity.class));
        screen.onBackPressed();
        // With the drawer closed, a second Back starts DashBoardActivity.
        assertNotNull(started(screen, DashBoardActivity.class));
    }

    /** Runs the frames of the drawer's slide, as the display would while it animates. */
    private static void settle(DrawerLayout drawer) {
        // There are 50 steps of 20 ms, which is 1000 ms of looper time. Each step runs the looper
        // tasks that are due and then calls computeScroll, so the drawer's scroller moves forward
        // as it would once per frame.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }
}
