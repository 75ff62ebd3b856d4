/*
 * Drives the app in one long test on a small screen, from the splash screen through login to each
 * dashboard entry and the dialogs those entries open. Every interaction goes through tap(). It
 * scrolls a control into view, checks that the control is shown, has a size, lies wholly on screen
 * and is not covered, then sends a down and up touch to the root view at the control's centre.
 * dialogOf, drawerRow and next build on tap to capture a new dialog, open the drawer and find a
 * row, and build the activity a screen started. All steps share one registered trucker and one
 * dashboard instance, so their order matters.
 */
package com.elvinia.logistics;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.elvinia.logistics.ui.activity.AboutUsActivity;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.ProfileActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone of 360 by 740 dp, drawn natively: from the splash, by touch alone, through the sign-in,
 * the dashboard, its tiles, the drawer, the tabs, the lists and the dialogs they open.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class SmallPhoneTest extends AppTestBase {

    /**
     * A finger on the middle of the control, scrolled to first as a user would. Fails when the
     * control is hidden, 0 px, not wholly on the screen, or when the touch lands elsewhere.
     */
    static void tap(View control) {
        // Failure messages use the resource entry name. A view without an id has getId() equal to
        // View.NO_ID (-1), so it falls back to toString().
        String name = control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : control.toString();
        assertTrue(name + " shown", control.isShown());
        // The immediate flag asks the parents to scroll the whole control into view at once.
        // Idling the looper lets the resulting layout pass run before the position is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        // The display size in pixels, which the next checks use to require the control to lie
        // wholly inside the screen.
        int width = control.getResources().getDisplayMetrics().widthPixels, height = control.getResources().getDisplayMetrics().heightPixels;
        assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue(name + " on the screen", at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= width && at[1] + control.getHeight() <= height);
        View root = control.getRootView();
        int[] window = new int[2];
        root.getLocationOnScreen(window);
        // The point is made relative to the root's window and aimed at the control's centre. A
        // control at screen (100, 300), 80 by 40, in a window at (0, 24) is touched at (140, 296).
        float x = at[0] - window[0] + control.getWidth() / 2f, y = at[1] - window[1] + control.getHeight() / 2f;
        // The control must not merely be on screen: no clickable view drawn over it may take the
        // touch first.
        assertTrue(name + " reached", reaches(root, x, y, control));
        // Both events carry the same down time, and the up is stamped 50 ms later, so together
        // they read as a short tap.
        long now = SystemClock.uptimeMillis();
        // Sending to the root passes the touch through the real hierarchy, so interception,
        // pressed state and click listeners behave as they would on a device.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list takes the click once the row has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Whether a touch at the point goes to the control: no view drawn over it there takes touches. */
    private static boolean reaches(View view, float x, float y, View control) {
        if (view == control) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, the order in which views drawn on top get
            // the touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // The point is moved into the child's coordinates, adding the group's scroll. A
                // child at top 500 in a list scrolled by 200 turns y 350 into 50.
                float cx = x + group.getScrollX() - child.getLeft(), cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() != View.VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) continue;
                if (reaches(child, cx, cy, control)) return true;
                // A clickable child that covers the point but does not lead to the control would
                // take the touch itself, so the search fails. A non-clickable cover is looked
                // through.
                if (child.isClickable()) return false;
            }
        }
        // A leaf that is not the control, or a group where no child led to it, does not reach the
        // control.
        return false;
    }

    /** Taps the control and returns the dialog that the tap opens. */
    private static Dialog dialogOf(View control) {
        // ShadowDialog keeps the latest shown dialog. Comparing it before and after the tap proves
        // the tap opened a new dialog, not one an earlier step left behind.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(control);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    /** Lets an animation run as the screen draws it: a second of frames. */
    private static void frames(View root) {
        // In native graphics mode drawing really runs. Fifty draws, with the clock moved 20 ms
        // before each, give an animation such as the drawer slide one second of time.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            root.draw(new Canvas(frame));
        }
        // Runs whatever the drawn frames posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen that the given one starts next, as Android starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // A one-element array lets the lambda keep the intent it finds. waitFor idles the looper
        // until the start appears; then Robolectric creates and resumes the target with that exact
        // intent.
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = started(from, screen)) != null);
        return Robolectric.buildActivity(screen, intent[0]).setup().get();
    }

    /** The drawer's row of the title; the toolbar's button opens the drawer when it is closed. */
    private static View drawerRow(Activity screen, String title) {
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Taps each ImageButton in the toolbar until the drawer reports open. The loop condition
        // stops it once the drawer is open, so a drawer that is already open costs no tap.
        for (int i = 0; i < toolbar.getChildCount() && !drawer.isDrawerOpen(Gravity.START); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
                frames(screen.getWindow().getDecorView());
            }
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        ListView list = screen.findViewById(R.id.nav_content);
        // Only rows laid out on screen are children, so a row's position is the first visible
        // position plus the child index. A title scrolled out of view is not found and ends in the
        // AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(list.getItemAtPosition(list.getFirstVisiblePosition() + i))) return list.getChildAt(i);
        }
        throw new AssertionError(title);
    }

    @Test
    public void everyWayInFromTheStartIsReachedByTouch() throws Exception {
        // The account is created directly through the web service, so the touch-driven login below
        // has credentials. The sign-up form that follows is only checked for being reachable by
        // touch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserBean trucker = newTrucker();
        splash.getUserWebService().registerUser(trucker).execute();
        tap(splash.findViewById(R.id.signUpBtn));
        // Dialog fragments are found by the tags the splash shows them under. The sign-up form is
        // dismissed because it would cover the login button, and reaches() would then fail.
        DialogFragment signUp = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("RegistrationForm");
        tap(signUp.getView().findViewById(R.id.termsOfServices));
        tap(signUp.getView().findViewById(R.id.signUpButton));
        signUp.dismiss();
        tap(splash.findViewById(R.id.loginBtn));
        View login = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("LoginForm")).getView();
        // waitFor idles the looper between checks, so work that sets the spinner's tag has a
        // chance to run before the spinner is tapped.
        waitFor(() -> login.findViewById(R.id.countryCodeSpin).getTag() != null);
        tap(login.findViewById(R.id.countryCodeSpin));
        Dialog forgot = dialogOf(login.findViewById(R.id.forgotButton));
        tap(forgot.findViewById(R.id.sendBtn));
        forgot.dismiss();
        ((EditText) login.findViewById(R.id.emailIdText)).setText(trucker.getEmailId());
        ((EditText) login.findViewById(R.id.passwordText)).setText(PASSWORD);
        tap(login.findViewById(R.id.loginButton));
        // Builds the dashboard from the intent the login started; every later step, drawer rows
        // included, runs on this one instance.
        DashBoardActivity dashboard = next(splash, DashBoardActivity.class);
        RecyclerView tiles = dashboard.findViewById(R.id.gridView);
        // The expected targets of the first four tiles in adapter order; two of the tiles both
        // open MainActivity.
        Class<?>[] screens = {MainActivity.class, MainActivity.class, HistoryActivity.class, LoadTruckDetailsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // findViewHolderForAdapterPosition returns null for a tile that is not laid out, so
            // all four tiles must be bound on this screen size.
            tap(tiles.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.image_view));
            // started() takes intents off the dashboard's queue until the class matches, so each
            // check consumes that tile's intent and any before it.
            assertNotNull(started(dashboard, (Class<? extends Activity>) screens[i]));
        }

        tap(drawerRow(dashboard, "Available Loads"));
        MainActivity loads = next(dashboard, MainActivity.class);
        // Waits for the loaded list to have rows before touching the first group.
        waitFor(() -> ((ExpandableListView) loads.findViewById(R.id.expandible_listview)).getChildCount() > 0);
        ExpandableListView states = loads.findViewById(R.id.expandible_listview);
        tap(states.getChildAt(0));
        // Once the first state is expanded, child 1 is its nested city list. Expanding that list's
        // first city puts a row with viewDetails at its child 1.
        ExpandableListView cities = (ExpandableListView) states.getChildAt(1);
        tap(cities.getChildAt(0));
        Dialog quote = dialogOf(cities.getChildAt(1).findViewById(R.id.viewDetails));
        tap(quote.findViewById(R.id.switchButton));
        tap(quote.findViewById(R.id.returnLocation));
        quote.dismiss();

        tap(drawerRow(dashboard, "Quotation"));
        HistoryActivity quotations = next(dashboard, HistoryActivity.class);
        TabLayout tabs = quotations.findViewById(R.id.tabs);
        // Tabs are tapped through their custom views. The assertion shows that the touch, not a
        // call, selected the second tab.
        tap(tabs.getTabAt(1).getCustomView());
        assertEquals(1, tabs.getSelectedTabPosition());

        tap(drawerRow(dashboard, "Vehicle Availability"));
        LoadTruckDetailsActivity trucks = next(dashboard, LoadTruckDetailsActivity.class);
        for (int id : new int[]{R.id.vehicleFavLocationBtn, R.id.truckTypeSP, R.id.capacitySP, R.id.submit}) tap(trucks.findViewById(id));
        tabs = trucks.findViewById(R.id.tabs);
        tap(tabs.getTabAt(1).getCustomView());
        assertEquals(1, tabs.getSelectedTabPosition());

        tap(drawerRow(dashboard, "Profile"));
        ProfileActivity profile = next(dashboard, ProfileActivity.class);
        for (int id : new int[]{R.id.profileEdit, R.id.signInEdit, R.id.passwordEdit, R.id.updateBankButton}) {
            // Each of these buttons must open a new dialog. Dismissing it uncovers the profile
            // screen for the next button.
            dialogOf(profile.findViewById(id)).dismiss();
        }
        // Taps the first theme swatch; the close button must then finish the profile screen.
        tap(((RecyclerView) profile.findViewById(R.id.themeView)).getChildAt(0).findViewById(R.id.showColor));
        tap(profile.findViewById(R.id.closeBtn));
        assertTrue(profile.isFinishing());

        tap(drawerRow(dashboard, "About"));
        AboutUsActivity about = next(dashboard, AboutUsActivity.class);
        tap(about.findViewById(R.id.closeBtn));
        assertTrue(about.isFinishing());

        tap(drawerRow(dashboard, "Favourite Vehicle"));
        // Favourite Vehicle opens a dialog fragment over the dashboard rather than a new activity,
        // so the wait is for its tag.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag") != null);
        Dialog vehicle = dialogOf(((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag")).getView().findViewById(R.id.addBtn));
        tap(vehicle.findViewById(R.id.capacitySP));
        tap(vehicle.findViewById(R.id.cancel));

        tap(drawerRow(dashboard, "Create Booking"));
        BookingActivity booking = next(dashboard, BookingActivity.class);
        // Both favourite-location buttons must open a dialog, and each dialog is dismissed so the
        // remaining booking buttons can be reached.
        for (int id : new int[]{R.id.startFavLocationBtn, R.id.deliveryFavLocationBtn}) dialogOf(booking.findViewById(id)).dismiss();
        for (int id : new int[]{R.id.viaAddBtn, R.id.addTruckTVBtn, R.id.clearBtn, R.id.makeRequestBtn}) tap(booking.findViewById(id));

        // The Logout row must open a dialog. Its cancel button must close it, which isShowing
        // confirms.
        Dialog logout = dialogOf(drawerRow(dashboard, "Logout"));
        tap(logout.findViewById(R.id.cancel));
        assertFalse(logout.isShowing());
    }
}
