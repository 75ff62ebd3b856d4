/*
 * Drives the vehicle availability screen, LoadTruckDetailsActivity, the way a user does: posting a
 * truck through the form, validation messages, the posted list and its search, a refresh from the
 * menu, opening from a push, and the date picker's limits. The static helpers find the screen's
 * fragment pages, touch fields that start pickers for a result, run the started picker from the
 * screen's own intent and feed its result back with receiveResult. Other helpers post trucks and
 * favourites to the server through the app's own web services and lay out the RecyclerView so its
 * rows exist as child views to read.
 */
package com.elvinia.logistics.availability;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.PhoneGeocoder;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.entity.master.VehicleSubType;
import com.elvinia.logistics.dao.entity.master.VehicleType;
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.services.MyFireBaseMessagingService;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.StatusFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.ui.helper.DatePickerActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.firebase.messaging.RemoteMessage;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Vehicle availability (LoadTruckDetailsActivity): post a truck, list, search, refresh, push. */
@Config(shadows = PhoneGeocoder.class)
public class VehicleAvailabilityTest extends AppTestBase {

    /**
     * Sets the intent's component, so callers can pass a bare intent with extras or a
     * notification's saved intent, and runs the activity through setup to a resumed, visible
     * state.
     */
    static LoadTruckDetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(LoadTruckDetailsActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), LoadTruckDetailsActivity.class)).setup().get();
    }

    /**
     * Returns the first attached fragment that is an instance of the type, or null when none is;
     * the tests reach the form page and the list page this way.
     */
    static <T extends Fragment> T page(LoadTruckDetailsActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Sends a single ACTION_DOWN at the view's origin with no UP after it; the fields tested here
     * start their picker on the down event, so a full click is not needed.
     */
    static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Runs the activity that the screen started for a result and hands its result back. */
    static Activity answer(LoadTruckDetailsActivity screen, Class<? extends Activity> picker, int requestCode) {
        // Each call consumes the next start-for-result the screen recorded, so two pickers started
        // in a row are answered in that order.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so a code carrying extra bits above them still
        // matches; for example 0x20000 | 501 masks to 501.
        assertEquals(requestCode, started.requestCode & 0xffff);
        // The picker is built from the very intent the screen sent, so it sees the same extras the
        // screen put there.
        return Robolectric.buildActivity(picker, started.intent).setup().get();
    }

    static void handBack(LoadTruckDetailsActivity screen, Activity picker) {
        ShadowActivity result = shadowOf(picker);
        // receiveResult matches the picker's intent against the screen's recorded requests to find
        // the request code, then delivers the picker's result code and data as onActivityResult.
        shadowOf(screen).receiveResult(picker.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Picks a city through the Places stand-in, as the user types and taps it. */
    static void pickPlace(LoadTruckDetailsActivity screen, View field, int requestCode, String city) {
        touch(field);
        Activity picker = answer(screen, AutocompleteActivity.class, requestCode);
        // The content root holds one layout whose first child is the query field and second child
        // the result list; the child indices below rely on that order.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        EditText query = (EditText) layout.getChildAt(0);
        query.setText(city);
        // The search editor action fills the list, and the click at position 0 taps the first hit.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) layout.getChildAt(1);
        list.performItemClick(null, 0, 0);
        handBack(screen, picker);
    }

    /**
     * Returns the date and time the picker placed in its result under SELECTED_DATE_TIME, or 0
     * when absent, so a test can compare it with what the server stored.
     */
    static long pickDate(LoadTruckDetailsActivity screen, View field) {
        touch(field);
        DatePickerActivity picker = (DatePickerActivity) answer(screen, DatePickerActivity.class, 111);
        // Pressing set without moving the pickers accepts their initial values.
        click(picker.findViewById(R.id.set));
        handBack(screen, picker);
        return shadowOf(picker).getResultIntent().getLongExtra("SELECTED_DATE_TIME", 0);
    }

    /**
     * Reads the trucks back from the server with the logged-in user's token, email, id, company
     * and this device, passing "{}" as the last argument.
     */
    static List<TruckAvailabilityBean> serverTrucks(SplashActivity app) throws Exception {
        UserUI user = app.getUserUI();
        return app.getQuotationWebService().getTruckDetails(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(),
                CommonUtil.getDeviceId(app), user.getCompanyCode(), CommonUtil.getTimeZoneId(), "{}")
                .execute().body().getTruckDetailsBean();
    }

    /** A favourite vehicle saved on the server and stored as the favourites screen stores them. */
    static void favourite(SplashActivity app, String number, String type, String capacity) throws Exception {
        UserUI user = app.getUserUI();
        FavouriteVehicleUI vehicle = new FavouriteVehicleUI();
        vehicle.setVehicleNumber(number);
        vehicle.setVehicleType(type);
        vehicle.setVehicleCapacity(capacity);
        vehicle.setUserId(user.getUserId());
        // The server's answer body is saved straight into the user DAO, so the form's vehicle
        // number field can offer the vehicle as a suggestion.
        app.getUserDao().saveFavVehicleList(app.getUserWebService().saveOrUpdateFavVehicle(user.getEmailId(), user.getXappTokenMobile(),
                user.getUserId(), user.getCompanyCode(), CommonUtil.getDeviceId(app), CommonUtil.getTimeZoneId(), user.getUserId(),
                Collections.singletonList(vehicle)).execute().body());
    }

    /**
     * Measures with zero specs and lays out at 1000 by 4000 pixels so a RecyclerView creates child
     * views for its rows; without a layout pass getChildAt finds none. Returns the view for
     * chaining.
     */
    static <V extends View> V layOut(V view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 4000);
        return view;
    }

    static RecyclerView list(LoadTruckDetailsActivity screen) {
        // Looked up again on every call, since a recreated or refreshed screen can hold a
        // different view.
        return layOut(page(screen, StatusFragment.class).getView().findViewById(R.id.recycler_view));
    }

    static String rowText(RecyclerView list, int row, int id) {
        // Valid only for positions that are laid-out children, since getChildAt indexes views, not
        // adapter items.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** A truck posted on the server through the app's web service, as the form sends it. */
    static void post(SplashActivity app, String number, String type, String city) throws Exception {
        UserUI user = app.getUserUI();
        TruckAvailabilityBean truck = new TruckAvailabilityBean();
        truck.setVehicleNumber(number);
        truck.setVehicleType(type);
        truck.setVehicleCapacity(21);
        truck.setVehicleCapacityUnit("Tonnes");
        // Available one day after now: 86400000 ms is 24 hours.
        truck.setAvailabledate(System.currentTimeMillis() + 86400000L);
        truck.setAvailableLocationCity(city);
        truck.setRate(0.0);
        // Fails the test unless the server's reply has a success status.
        assertTrue(app.getQuotationWebService().saveTruckDetails(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(),
                CommonUtil.getDeviceId(app), user.getCompanyCode(), CommonUtil.getTimeZoneId(), truck).execute().isSuccessful());
    }

    static List<String> column(RecyclerView list, int id) {
        // Laid out again before reading, so rows changed by a filter or a refresh are read as they
        // now are; only children within the 4000 pixel height are read.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(rowText(list, i, id));
        return texts;
    }

    @Test
    public void postAvailability() throws Exception {
        SplashActivity app = loggedIn();
        // Saved as a favourite first, so typing part of its number can offer it.
        favourite(app, "MH12AB1234", "Container", "21");
        LoadTruckDetailsActivity screen = open(new Intent().putExtra("menu", "3"));
        View form = page(screen, TruckDetailsFragment.class).getView();
        AutoCompleteTextView number = form.findViewById(R.id.vehicleNoET);
        number.setText("ab12");
        // "ab12" matches MH12AB1234 regardless of case; the wait ends once exactly that one
        // suggestion is in the adapter.
        waitFor(() -> number.getAdapter().getCount() == 1);
        number.showDropDown();
        // Reads the AutoCompleteTextView's private popup by reflection, so its list can be laid
        // out and its first row tapped.
        ListPopupWindow dropDown = ReflectionHelpers.getField(number, "mPopup");
        layOut(dropDown.getListView());
        dropDown.performItemClick(0);
        // Choosing the suggestion fills the number and also selects the favourite's type and
        // capacity in the two spinners.
        assertEquals("MH12AB1234", number.getText().toString());
        assertEquals("Container", ((Spinner) form.findViewById(R.id.truckTypeSP)).getSelectedItem());
        assertEquals("21", ((Spinner) form.findViewById(R.id.capacitySP)).getSelectedItem());
        long date = pickDate(screen, form.findViewById(R.id.pickupDateET));
        pickPlace(screen, form.findViewById(R.id.pickupAddressET), 501, "Pune");
        pickPlace(screen, form.findViewById(R.id.deliveryAddressET), 502, "Nagpur");
        ((EditText) form.findViewById(R.id.rateET)).setText("25000");
        click(form.findViewById(R.id.submit));
        waitFor(() -> "Submitted Successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The only truck on the server is the one the form just sent.
        TruckAvailabilityBean posted = serverTrucks(app).get(0);
        assertEquals("MH12AB1234", posted.getVehicleNumber());
        assertEquals("Container", posted.getVehicleType());
        assertEquals(21, (int) posted.getVehicleCapacity());
        assertEquals(date, (long) posted.getAvailabledate());
        assertEquals("Pune", posted.getAvailableLocationCity());
        assertEquals("Nagpur", posted.getPreferredDeliveryLocation());
        assertEquals(25000.0, posted.getRate(), 0);
        // A successful submit clears the form's vehicle number.
        assertEquals("", number.getText().toString());
        // The posted truck then appears as one row on the list page with status Posted.
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        RecyclerView list = list(screen);
        assertEquals("MH12AB1234", rowText(list, 0, R.id.vehicleNumber));
        assertEquals("Posted", rowText(list, 0, R.id.status));
    }

    @Test
    public void emptyFieldsAreRefused() throws Exception {
        SplashActivity app = loggedIn();
        VehicleType blankType = new VehicleType();
        blankType.setVehicleType("");
        blankType.setVehicleTypeOrder(0);
        // A type with an empty name and order 0 and a sub-type of capacity 0 are stored so the
        // spinners start on blank entries, as the next two assertions show.
        app.getCommonDao().saveVehicleTypes(Collections.singletonList(blankType));
        VehicleSubType noCapacity = new VehicleSubType();
        noCapacity.setVehicleCapacity(0);
        app.getCommonDao().saveVehicleSubTypes(Collections.singletonList(noCapacity));
        LoadTruckDetailsActivity screen = open(new Intent().putExtra("menu", "3"));
        View form = page(screen, TruckDetailsFragment.class).getView();
        Spinner type = form.findViewById(R.id.truckTypeSP), capacity = form.findViewById(R.id.capacitySP);
        assertEquals("", type.getSelectedItem());
        assertEquals("0", capacity.getSelectedItem());
        View submit = form.findViewById(R.id.submit);

        // Each submit names only the first empty field, in the order number, date, type, capacity,
        // location; each step fills one field and the next message appears.
        click(submit);
        assertEquals("Vehicle no should Not be empty", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.vehicleNoET)).setText("KA01X9");
        click(submit);
        assertEquals("Date should Not be empty", ShadowToast.getTextOfLatestToast());
        pickDate(screen, form.findViewById(R.id.pickupDateET));
        click(submit);
        assertEquals("Truck Type should Not be empty", ShadowToast.getTextOfLatestToast());
        // Position 1 leaves the blank first entry, and likewise for capacity below.
        type.setSelection(1);
        click(submit);
        assertEquals("Truck Capacity should Not be empty", ShadowToast.getTextOfLatestToast());
        capacity.setSelection(1);
        click(submit);
        assertEquals("Available Location should Not be empty", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.vehicleNoET)).setText("");
        // With the number cleared, the favourite button refuses with its own message.
        click(form.findViewById(R.id.vehicleFavLocationBtn));
        assertEquals("Vehicle No cant be Empty for Favourite", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // None of the refused submits reached the server.
        assertEquals(0, serverTrucks(app).size());
    }

    @Test
    public void listShowsSyncedAvailabilityAndSearchFilters() throws Exception {
        SplashActivity app = loggedIn();
        // Both trucks go to the server directly, not through the form, so only a sync can bring
        // them to the device.
        post(app, "MH12AB1234", "Open", "Pune");
        post(app, "MH31CD5678", "Container", "Nagpur");
        // the sync that login started (SplashActivity -> SyncDataImpl), run as Android runs a service
        Intent sync = null;
        // Drains every service start the application recorded and keeps the last one aimed at
        // BackgroundSyncService.
        for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (BackgroundSyncService.class.getName().equals(s.getComponent().getClassName())) sync = s;
        }
        // Created and given one start command with flags 0 and start id 1.
        Robolectric.buildService(BackgroundSyncService.class, sync).create().startCommand(0, 1);
        // Waits until the local booking DAO holds both trucks under status_id 88.
        waitFor(() -> app.getBookingDao().getTruckDetailsList("status_id in (88)").size() == 2);

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ((ListView) dashboard.findViewById(R.id.nav_content)).performItemClick(null, 4, 4);
        LoadTruckDetailsActivity screen = open(started(dashboard, LoadTruckDetailsActivity.class));
        RecyclerView list = list(screen);
        // The truck posted later is listed first.
        assertEquals(Arrays.asList("MH31CD5678", "MH12AB1234"), column(list, R.id.vehicleNumber));
        assertEquals(Arrays.asList("Posted", "Posted"), column(list, R.id.status));
        assertEquals(Arrays.asList("Nagpur", "Pune"), column(list, R.id.availableLocation));
        // The custom view of tab 1 shows the count of listed trucks.
        assertEquals("2", ((TextView) screen.getTabs().getTabAt(1).getCustomView().findViewById(R.id.tabCount)).getText().toString());

        EditText search = page(screen, StatusFragment.class).getView().findViewById(R.id.searchView);
        // "contain" matches only the truck of type Container, regardless of case.
        search.setText("contain");
        assertEquals(Collections.singletonList("MH31CD5678"), column(list, R.id.vehicleNumber));
        // An empty search brings both rows back.
        search.setText("");
        assertEquals(2, column(list, R.id.vehicleNumber).size());
    }

    @Test
    public void syncClearsLocalListAndFetchesAgain() throws Exception {
        SplashActivity app = loggedIn();
        TruckAvailabilityBean stale = new TruckAvailabilityBean();
        // A local row with no match on the server; the refresh must drop it.
        stale.setQuotationId("TA1");
        stale.setStatusId(88);
        stale.setVehicleNumber("OLD1");
        app.getBookingDao().saveTruckDetails(Collections.singletonList(stale));
        post(app, "MH12AB1234", "Open", "Pune");
        ActivityController<LoadTruckDetailsActivity> turned = Robolectric.buildActivity(LoadTruckDetailsActivity.class,
                new Intent(app, LoadTruckDetailsActivity.class).putExtra("menu", "3")).setup();
        // Turned to landscape: the screen is built again, and the refresh reaches the page shown.
        turned.recreate();
        LoadTruckDetailsActivity screen = turned.get();
        // Before the refresh the list shows only what is stored locally.
        assertEquals(Collections.singletonList("OLD1"), column(list(screen), R.id.vehicleNumber));
        TextView number = page(screen, TruckDetailsFragment.class).getView().findViewById(R.id.vehicleNoET);
        // A half-typed number shows whether the refresh also resets the form.
        number.setText("HALF TYPED");

        shadowOf(screen).clickMenuItem(R.id.sync);
        // The stale row is gone and only the server's truck is listed, as the DAO count confirms.
        waitFor(() -> Collections.singletonList("MH12AB1234").equals(column(list(screen), R.id.vehicleNumber)));
        assertEquals(1, app.getBookingDao().getTruckDetailsList("status_id in (88)").size());
        // The refresh cleared the half-typed number.
        assertEquals("", number.getText().toString());
    }

    @Test
    public void availabilityPushOpensTheList() throws Exception {
        SplashActivity app = loggedIn();
        post(app, "MH12AB1234", "Open", "Pune");
        MyFireBaseMessagingService messaging = Robolectric.setupService(MyFireBaseMessagingService.class);
        // The data entry's key is the message text and its value is "Availability".
        messaging.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("Truck MH12AB1234 matched", "Availability").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // The intent the notification opens on a tap is read from its PendingIntent.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("Availability", tap.getStringExtra("tab"));

        LoadTruckDetailsActivity screen = open(tap);
        // Opening with that intent selects page 1 of the pager, the list, and shows the pushed
        // truck.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(Collections.singletonList("MH12AB1234"), column(list(screen), R.id.vehicleNumber));
        assertEquals(1, app.getBookingDao().getTruckDetailsList("status_id in (88)").size());
    }

    @Test
    public void datePickerRefusesTimesBeforeItsMinimum() throws Exception {
        // Local noon, so that an earlier hour of today exists whenever the test runs.
        TimeZone zone = TimeZone.getDefault();
        // Example: at 09:00 UTC the zone becomes GMT+3, so local time is 12:00; at 20:00 UTC it is
        // GMT-8. Offsets run from +12 to -11.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        try {
            pickerRefusesTimesBeforeItsMinimum();
        } finally {
            // The default zone is restored so other tests run in the zone they expect.
            TimeZone.setDefault(zone);
        }
    }

    private void pickerRefusesTimesBeforeItsMinimum() throws Exception {
        loggedIn();
        LoadTruckDetailsActivity screen = open(new Intent().putExtra("menu", "3"));
        // Taken before the picker opens, as the lower bound for its minimum and its result.
        long opened = System.currentTimeMillis();
        touch(page(screen, TruckDetailsFragment.class).getView().findViewById(R.id.pickupDateET));
        DatePickerActivity picker = (DatePickerActivity) answer(screen, DatePickerActivity.class, 111);
        DatePicker date = picker.findViewById(R.id.datePicker);
        // The minimum date falls on the same calendar day as the opening time.
        assertEquals(CommonUtil.getDateOnly(new Date(opened)), CommonUtil.getDateOnly(new Date(date.getMinDate())));
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(date.getMaxDate());
        // The maximum date lies in the year 2100.
        assertEquals(2100, max.get(Calendar.YEAR));

        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(0);
        // Hour 0 is earlier than local noon, so the picker refuses it with a toast.
        assertEquals("Select valid time", ShadowToast.getTextOfLatestToast());
        click(picker.findViewById(R.id.set));
        // Set still returns result code 1.
        assertEquals(1, shadowOf(picker).getResultCode());
        // The returned time is not the refused midnight but at least the opening time, less one
        // minute of slack.
        assertTrue(shadowOf(picker).getResultIntent().getLongExtra("SELECTED_DATE_TIME", 0) >= opened - 60000);
    }
}
