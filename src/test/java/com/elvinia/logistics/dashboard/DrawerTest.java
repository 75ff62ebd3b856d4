/*
 * Checks the navigation drawer on each screen that has one. Every entry is opened twice, once
 * through the nav_content list and once through the NavigationView menu, and the list and menu
 * must carry the same titles. Each entry must open its screen with the expected extras, or show
 * the favourite-vehicle fragment, or show the logout dialog. The test also checks that the list
 * panel is drawn over the whole menu and has a background. BookingActivity is checked through the
 * menu alone, for two entries.
 */
package com.elvinia.logistics.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer of every drawer screen: the NavigationView menu and the nav_content list. */
public class DrawerTest extends AppTestBase {

    /**
     * TITLES, MENU and SCREENS are indexed together by entry position.
     */
    private static final String[] TITLES = {"Dashboard", "Available Loads", "Loads For Me", "Quotation",
            "Vehicle Availability", "Favourite Vehicle", "Profile", "About", "Logout"};
    private static final int[] MENU = {R.id.dashboard, R.id.availableloads, R.id.loadsforme, R.id.history,
            R.id.loadTruck, R.id.favVehicle, R.id.profile, R.id.about, R.id.logout};
    /**
     * A null entry means the item starts no activity: index 5 shows a fragment and index 8 shows
     * the logout dialog.
     */
    private static final Class<?>[] SCREENS = {DashBoardActivity.class, MainActivity.class, MainActivity.class,
            HistoryActivity.class, LoadTruckDetailsActivity.class, null, ProfileActivity.class, AboutUsActivity.class, null};

    @Test
    public void everyEntryOpensItsScreenOnEveryDrawerScreen() throws Exception {
        loggedIn();
        // MainActivity needs a flag and LoadTruckDetails needs menu "3", so both are given the
        // extras the drawer itself sends.
        Intent main = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", "A");
        Intent truck = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoadTruckDetailsActivity.class).putExtra("menu", "3");
        // Only the dashboard passes true, because only there does the menu's Dashboard entry start
        // nothing.
        check(Robolectric.buildActivity(DashBoardActivity.class).setup().get(), true);
        check(Robolectric.buildActivity(MainActivity.class, main).setup().get(), false);
        check(Robolectric.buildActivity(HistoryActivity.class).setup().get(), false);
        check(Robolectric.buildActivity(LoadTruckDetailsActivity.class, truck).setup().get(), false);

        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class).setup().get();
        NavigationView nav = booking.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        assertNotNull(started(booking, AboutUsActivity.class));
        nav.getMenu().performIdentifierAction(R.id.history, 0);
        assertNotNull(started(booking, HistoryActivity.class));
    }

    /** Each of the nine entries, through the list and through the menu. */
    private static void check(AppCompatActivity screen, boolean onDashboard) throws Exception {
        ListView list = screen.findViewById(R.id.nav_content);
        NavigationView nav = screen.findViewById(R.id.nav_view);
        // The list's panel hides the menu under it: drawn over the whole drawer, not see-through.
        View panel = (View) list.getParent();
        assertNotNull(panel.getBackground());
        // The panel's height equals the menu's, so it covers all of the menu.
        assertEquals(nav.getHeight(), panel.getHeight());
        for (int i = 0; i < TITLES.length; i++) {
            assertEquals(TITLES[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
            assertEquals(TITLES[i], nav.getMenu().findItem(MENU[i]).getTitle().toString());
            for (int way = 0; way < 2; way++) {
                // Saved before the click so the wait below can tell when a new fragment instance
                // has replaced it.
                Fragment before = favourite(screen);
                if (way == 0) list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                else nav.getMenu().performIdentifierAction(MENU[i], 0);
                String what = screen.getClass().getSimpleName() + (way == 0 ? " list " : " menu ") + TITLES[i];
                if (SCREENS[i] != null) {
                    Intent intent = started(screen, (Class<? extends Activity>) SCREENS[i]);
                    // On the dashboard, the menu's Dashboard entry leaves no intent to find.
                    if (i == 0 && way == 1 && onDashboard) assertNull(what, intent); // already there
                    else assertNotNull(what, intent);
                    // Entries 1 and 2 reach MainActivity with flag A or E, and entry 4 reaches
                    // LoadTruckDetails with menu "3".
                    if (i == 1 || i == 2) assertEquals(what, i == 1 ? "A" : "E", intent.getStringExtra("flag"));
                    if (i == 4) assertEquals(what, "3", intent.getStringExtra("menu"));
                } else if (i == 5) {
                    waitFor(() -> favourite(screen) != before);
                    assertTrue(what, favourite(screen) instanceof FavouriteVehicleFragment);
                } else {
                    Dialog logout = ShadowDialog.getLatestDialog();
                    assertTrue(what, logout.isShowing());
                    assertNotNull(what, logout.findViewById(R.id.ok));
                    // The dialog is dismissed so that it does not stay open while the later
                    // entries are clicked.
                    logout.dismiss();
                }
            }
        }
        while (shadowOf(screen).getNextStartedActivity() != null) ;
    }

    private static Fragment favourite(AppCompatActivity screen) {
        // The favourite-vehicle fragment is found by the tag "FavouriteAddressFrag", which is null
        // until the entry is first opened.
        return screen.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag");
    }
}
