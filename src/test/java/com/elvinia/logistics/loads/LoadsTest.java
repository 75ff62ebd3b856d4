/*
 * Robolectric tests of MainActivity's load lists, opened with flag "A" for available loads and "E"
 * for loads for me. Loads are grouped in nested expandable lists: a row per state, a nested list
 * of cities, then load cards, each with a visible requestId_seq id. open waits for the first
 * progress dialog to close. expand opens a state and a city. card searches the view tree for a
 * card by its id. quoteDialog opens a card's quote dialog. serverQuote reads the stored quotation
 * back over plain HTTP. The tests cover the list contents, a quote with a return trip, the submit
 * rules, and calls to a load's contact number.
 */
package com.elvinia.logistics.loads;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Available loads, loads for me, a quote on a load and a call to its contact (MainActivity). */
public class LoadsTest extends AppTestBase {

    /** MainActivity as the dashboard tiles start it, once its getturbolist answer has arrived. */
    private static MainActivity open(Intent intent) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Right after setup, the latest dialog is the progress dialog of the list request, and the
        // list is ready once it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        return main;
    }

    private static MainActivity open(String flag) throws Exception {
        // The flag is the only extra, as the dashboard tiles pass it.
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("flag", flag));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Expands a state and one of its cities; returns the cities list. */
    private static ExpandableListView expand(MainActivity main, int state, int city) throws Exception {
        ExpandableListView states = main.findViewById(R.id.expandible_listview);
        states.expandGroup(state);
        waitFor(() -> true);
        // The cities list is read as the states list's child at state + 1, just after the expanded
        // state's own row. For state 0 that is index 1.
        ExpandableListView cities = (ExpandableListView) states.getChildAt(state + 1);
        cities.expandGroup(city);
        waitFor(() -> true);
        return cities;
    }

    /** The shown load card whose id reads requestId_seq, or null. */
    private static View card(View view, String id) {
        // The id text sits two levels below the card's root view, so the card is its parent's
        // parent.
        if (view.getId() == R.id.rowThirdText && id.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent().getParent();
        }
        // The search is depth-first over all children and returns the first match. A view that is
        // not a ViewGroup fails the loop condition at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = card(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** The quote dialog of a shown load. */
    private static Dialog quoteDialog(MainActivity main, String id) throws Exception {
        card(main.getWindow().getDecorView(), id).findViewById(R.id.viewDetails).performClick();
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }

    /** This trucker's quotation on the server as the history tab (13) receives it, or null. */
    private static JsonObject serverQuote(UserUI user, String quotationId) throws Exception {
        // The user id, token and the data header with tabId 13 are sent as the history tab sends
        // them. The app is bypassed, so the check reads what the server stored.
        Request request = new Request.Builder().url(server.getBaseUrl() + "/elvinia/quotation/data-list")
                .header("userId", String.valueOf(user.getUserId())).header("xappToken", user.getXappTokenMobile())
                .header("data", "{\"tabId\":13}").build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        // The answer's "data" array is searched for the entry whose quotationId matches.
        for (JsonElement e : new JsonParser().parse(body).getAsJsonObject().getAsJsonArray("data")) {
            if (quotationId.equals(e.getAsJsonObject().get("quotationId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void availableLoadsAndLoadsForMe() throws Exception {
        SplashActivity splash = loggedIn();
        MainActivity main = open("A");
        assertEquals("Available Loads - From City", text(main.findViewById(R.id.toolbar_title)));
        assertEquals(View.GONE, main.findViewById(R.id.msgView).getVisibility());
        ExpandableListView states = main.findViewById(R.id.expandible_listview);
        // There are four states. The first, Maharashtra, shows a count of 3 loads.
        assertEquals(4, states.getExpandableListAdapter().getGroupCount());
        assertEquals("Maharashtra", text(states.getChildAt(0).findViewById(R.id.rowParentText)));
        assertEquals("3", text(states.getChildAt(0).findViewById(R.id.rowParentCount)));
        // City 1 of Maharashtra is Pune, with 2 of those 3 loads, so Mumbai has 1.
        ExpandableListView cities = expand(main, 0, 1);
        assertEquals("Mumbai", text(cities.getChildAt(0).findViewById(R.id.rowSecondText)));
        assertEquals("Pune", text(cities.getChildAt(1).findViewById(R.id.rowSecondText)));
        assertEquals("2", text(cities.getChildAt(1).findViewById(R.id.rowSecondCount)));
        View card = card(cities, "R5002_2");
        assertEquals("Hyderabad", text(card.findViewById(R.id.toCity)));
        assertEquals("(Telangana)", text(card.findViewById(R.id.toState)));
        assertEquals("Closed", text(card.findViewById(R.id.vehicleType)));
        // The dates are compared with CommonUtil's own formatting of the raw millisecond values,
        // so the test does not depend on the time zone.
        assertEquals(CommonUtil.getLongDateInString12(1894698000000L), text(card.findViewById(R.id.pickupDate)));
        assertEquals(CommonUtil.getLongDateInString12(1894881600000L), text(card.findViewById(R.id.deliveryDate)));

        // Loads for me: none until the company has a vehicle of a load's type; sync asks again.
        MainActivity forMe = open("E");
        assertEquals("Loads For Me - From City", text(forMe.findViewById(R.id.toolbar_title)));
        // The visible message means the loads-for-me list starts empty.
        assertEquals(View.VISIBLE, forMe.findViewById(R.id.msgView).getVisibility());
        UserUI user = splash.getUserUI();
        FavouriteVehicleUI vehicle = new FavouriteVehicleUI();
        vehicle.setVehicleNumber("MH12AB1234");
        vehicle.setVehicleType("Closed");
        // A Closed vehicle is saved for the company directly on the server, with null for the two
        // arguments passed as "test" and "UTC" elsewhere.
        splash.getUserWebService().saveOrUpdateFavVehicle(user.getEmailId(), user.getXappTokenMobile(), user.getUserId(),
                user.getCompanyCode(), null, null, user.getUserId(), Collections.singletonList(vehicle)).execute();
        // Sync shows a new progress dialog and asks the server again.
        forMe.findViewById(R.id.sync).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(View.GONE, forMe.findViewById(R.id.msgView).getVisibility());
        states = forMe.findViewById(R.id.expandible_listview);
        // Only one state remains, with 2 loads, and its first city is Pune.
        assertEquals(1, states.getExpandableListAdapter().getGroupCount());
        assertEquals("2", text(states.getChildAt(0).findViewById(R.id.rowParentCount)));
        assertEquals("Pune", text(expand(forMe, 0, 0).getChildAt(0).findViewById(R.id.rowSecondText)));
    }

    @Test
    public void quoteWithReturnTripIsStoredAndTheListReloads() throws Exception {
        UserUI user = loggedIn().getUserUI();
        MainActivity main = open("A");
        expand(main, 0, 0);
        // R5001_1 is Mumbai's load, in city 0 of state 0.
        Dialog quote = quoteDialog(main, "R5001_1");
        assertEquals("Mumbai", text(quote.findViewById(R.id.fromCity)));
        assertEquals("Tarpaulin needed", text(quote.findViewById(R.id.remarks)));
        ((EditText) quote.findViewById(R.id.quotationET)).setText("2500");
        // The freight view updates as the rate is typed: 2500 gives "22500.0" for this load.
        assertEquals("22500.0", text(quote.findViewById(R.id.frightView)));
        ((EditText) quote.findViewById(R.id.vehicleET)).setText("MH12AB1234");
        // The switch shows the return trip fields.
        quote.findViewById(R.id.switchButton).performClick();
        assertEquals(View.VISIBLE, quote.findViewById(R.id.returnTripEnable).getVisibility());
        ((EditText) quote.findViewById(R.id.returnRPT)).setText("1800");

        // The return location: a touch opens the Places picker (501); its pick comes back to MainActivity.
        quote.findViewById(R.id.returnLocation).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(501, picker.requestCode);
        assertEquals(AutocompleteActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The result goes to MainActivity, which writes the address into the open dialog's
        // returnLocation.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(Autocomplete.EXTRA_ADDRESS, "Pune, Maharashtra, India"));
        assertEquals("Pune, Maharashtra, India", text(quote.findViewById(R.id.returnLocation)));

        quote.findViewById(R.id.btnSubmit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Submit opens the confirmation that the activity holds in alertDialog.
        assertSame(main.alertDialog, confirm);
        confirm.findViewById(R.id.ok).performClick();
        // A one-element array lets the lambda keep the restart intent it finds.
        Intent[] reload = new Intent[1];
        waitFor(() -> (reload[0] = started(main, MainActivity.class)) != null);

        JsonObject stored = serverQuote(user, "R5001_1");
        assertEquals(2500.0, stored.get("quotedRate").getAsDouble(), 0);
        assertEquals("MH12AB1234", stored.get("vehicleNumber").getAsString());
        assertEquals(true, stored.get("returnFlagFromTurbo").getAsBoolean());
        assertEquals(1800.0, stored.get("returnRateFromTurbo").getAsDouble(), 0);
        assertEquals("Pune, Maharashtra, India", stored.get("returnLocationFromTurbo").getAsString());
        // trim removes any whitespace around the state name before it is compared.
        assertEquals("Maharashtra", stored.get("preferredDeliveryLocationState").getAsString().trim());

        // The list reloads with the same flag, without the quoted load.
        MainActivity again = open(reload[0]);
        assertEquals("Available Loads - From City", text(again.findViewById(R.id.toolbar_title)));
        ExpandableListView states = again.findViewById(R.id.expandible_listview);
        assertEquals("2", text(states.getChildAt(0).findViewById(R.id.rowParentCount)));
        assertEquals("Pune", text(expand(again, 0, 0).getChildAt(0).findViewById(R.id.rowSecondText)));
    }

    @Test
    public void missingReturnLocationOrAmountStopsTheSubmit() throws Exception {
        UserUI user = loggedIn().getUserUI();
        MainActivity main = open("A");
        expand(main, 1, 0);
        Dialog quote = quoteDialog(main, "R5003_1");
        // A load with no remarks shows "NA".
        assertEquals("NA", text(quote.findViewById(R.id.remarks)));
        ((EditText) quote.findViewById(R.id.quotationET)).setText("3000");
        quote.findViewById(R.id.switchButton).performClick();
        // With the return trip on and no location set, submit stops with a toast.
        quote.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter Return Location", ShadowToast.getTextOfLatestToast());

        quote.findViewById(R.id.switchButton).performClick();
        ((EditText) quote.findViewById(R.id.quotationET)).setText("");
        // Clearing the amount sets the freight view to "NA".
        assertEquals("NA", text(quote.findViewById(R.id.frightView)));
        quote.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());

        // Neither failed submit opened the confirmation, and the quote dialog is still the latest
        // dialog.
        assertNull(main.alertDialog);
        assertSame(quote, ShadowDialog.getLatestDialog());

        // A dialog opened after one with the return trip on starts with it off.
        quote.findViewById(R.id.switchButton).performClick();
        quote.findViewById(R.id.btnCancel).performClick();
        Dialog again = quoteDialog(main, "R5003_1");
        ((EditText) again.findViewById(R.id.quotationET)).setText("3000");
        // Submitting without a return location reaches the confirmation, so the return trip
        // started off.
        again.findViewById(R.id.btnSubmit).performClick();
        assertSame(main.alertDialog, ShadowDialog.getLatestDialog());
        // Cancelling the confirmation sends nothing, so the server has no quotation for R5003_1.
        main.alertDialog.findViewById(R.id.cancel).performClick();
        waitFor(() -> true);
        assertNull(serverQuote(user, "R5003_1"));
    }

    @Test
    public void contactUsCallsTheContactOrTheOperationsNumber() throws Exception {
        loggedIn();
        MainActivity main = open("A");
        expand(main, 0, 0);
        // Without the call permission it is asked for and nothing is dialled.
        card(main.getWindow().getDecorView(), "R5001_1").findViewById(R.id.contactUs).performClick();
        // Every queued intent is drained and none may be a call.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertNotEquals(Intent.ACTION_CALL, i.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card(main.getWindow().getDecorView(), "R5001_1").findViewById(R.id.contactUs).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number comes from R5001_1's own contact.
        assertEquals("tel:5550100301", call.getDataString());

        // A load without a contact number: the default operations number.
        expand(main, 3, 0);
        View card = card(main.getWindow().getDecorView(), "R5006_1");
        assertNotNull(card);
        card.findViewById(R.id.contactUs).performClick();
        // R5006_1 has no contact, so the default operations number is dialled.
        assertEquals("tel:5550100200", shadowOf(main).getNextStartedActivity().getDataString());

        // Its own operations number, though the city's next load was drawn after it.
        expand(main, 0, 1);
        card(main.getWindow().getDecorView(), "R5002_1").findViewById(R.id.contactUs).performClick();
        // R5002_1 in Pune dials 5550100210, not the number of R5002_2.
        assertEquals("tel:5550100210", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
