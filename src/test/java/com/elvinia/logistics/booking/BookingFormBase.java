package com.elvinia.logistics.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.PhoneGeocoder;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.helper.DatePickerActivity;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The booking form as a user fills it: BookingActivity opened from the dashboard's drawer, places
 * picked in the Places stand-in (the phone's geocoder knows a few cities), dates in DatePickerActivity.
 */
@Config(shadows = PhoneGeocoder.class)
public abstract class BookingFormBase extends AppTestBase {

    protected BookingActivity booking;

    /** Signs up a trucker and opens the booking form through the dashboard drawer's "Create Booking". */
    protected void open() throws Exception {
        loggedIn();
        openFromDrawer();
    }

    protected void openFromDrawer() {
        booking = Robolectric.buildActivity(BookingActivity.class, fromDrawer(9, "Create Booking", BookingActivity.class)).setup().get();
        idle();
        while (shadowOf(booking).getNextStartedActivityForResult() != null) ;
    }

    /** Taps the dashboard drawer's entry of the title at the position; returns the intent of the screen it starts. */
    protected static Intent fromDrawer(int position, String title, Class<? extends Activity> screen) {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        ListView drawer = dashboard.findViewById(R.id.nav_content);
        assertEquals(title, drawer.getAdapter().getItem(position));
        drawer.performItemClick(null, position, position);
        return started(dashboard, screen);
    }

    /** A whole truck: Pune to Nagpur, 15 tonnes, 2 closed trucks of 9 tonnes out of 5. */
    protected void fillForm() throws Exception {
        pickPlace(booking.getStartCityET(), 503, "Pune");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        booking.getWeightET().setText("15");
        fillTruck("Closed", "19 ft", "9", "Steel", "5", "2");
    }

    /** Truck type on the slider, model, capacity, material, total (null keeps it), trucks (null: a total of 1 picks it) and both dates. */
    protected void fillTruck(String type, String model, String capacity, String material, String total, String trucks) throws Exception {
        List<VehicleTypeUI> types = booking.getCommonDao().getVehicleTypesUI();
        for (int i = 0; i < types.size(); i++) if (types.get(i).getVehicleType().equals(type)) booking.getTruckTypesSlider().setPosition(i);
        choose(booking.getModelAndDescDrop(), model);
        choose(booking.getCapacityTypeDrop(), capacity);
        choose(booking.getMaterialTypeDrop(), material);
        if (total != null) choose(booking.getTotalNoOfTruckSP(), total);
        if (trucks != null) choose(booking.getNoOfTruckDrop(), trucks);
        pickDate(booking.getPickupDate(), 111, 1);
        pickDate(booking.getDeliveryDate(), 112, 3);
    }

    /** Taps "Request" and returns the confirmation that the server's answer opens. */
    protected Dialog request() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        click(booking.getRequestBtn());
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.bookingIdTV) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Touches the field and picks the city in the Places picker it starts. */
    protected void pickPlace(View field, int requestCode, String city) {
        touch(field);
        answerPlace(requestCode, city);
    }

    /** Types the city in the Places picker that the form started, searches, taps the first hit and hands the result back. */
    protected void answerPlace(int requestCode, String city) {
        Activity picker = answer(AutocompleteActivity.class, requestCode);
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        EditText query = (EditText) layout.getChildAt(0);
        query.setText(city);
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ((ListView) layout.getChildAt(1)).performItemClick(null, 0, 0);
        shadowOf(booking).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks the day, days ahead, in the DatePickerActivity that touching the field starts. */
    private void pickDate(View field, int requestCode, int daysAhead) {
        touch(field);
        Activity picker = answer(DatePickerActivity.class, requestCode);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.findViewById(R.id.set));
        shadowOf(booking).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected Activity answer(Class<? extends Activity> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Opens the spinner's list, which shows every entry again, and taps the entry with the text. */
    protected static void choose(MaterialBetterSpinner spinner, String text) throws Exception {
        ListAdapter adapter = spinner.getAdapter();
        ((Filterable) adapter).getFilter().filter("");
        int[] at = {-1};
        waitFor(() -> {
            for (int i = 0; i < adapter.getCount(); i++) if (text.equals(adapter.getItem(i))) at[0] = i;
            return at[0] >= 0;
        });
        spinner.showDropDown();
        idle();
        spinner.setListSelection(at[0]);
        spinner.performCompletion();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }
}
