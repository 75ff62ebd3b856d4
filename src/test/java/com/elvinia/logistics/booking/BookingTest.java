package com.elvinia.logistics.booking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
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

import com.activeandroid.query.Select;
import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.PhoneGeocoder;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.booking.BookingDetail;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.helper.DatePickerActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a booking in BookingActivity, started by an Intent as Android starts it, against the server replacement. */
@Config(shadows = PhoneGeocoder.class)
public class BookingTest extends AppTestBase {

    private BookingActivity booking;

    @Test
    public void fillATruckAndAddIt() throws Exception {
        open();
        pickPlace(booking.getStartCityET(), 503, "Pune");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        saveFavourite("Depot", "4 Wardha Road, Nagpur", 21.10, 79.06);
        click(booking.findViewById(R.id.deliveryFavLocationBtn));
        tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), 0);
        assertEquals("4 Wardha Road, Nagpur", text(booking.getDeliveryAddressET()));
        ((EditText) booking.findViewById(R.id.deliveryRecipentNameET)).setText("Ravi");
        booking.getWeightET().setText("15");
        fillTruck("Closed", "19 ft", "9", "Steel", "5", "2");

        click(booking.getProceedBtn());
        assertEquals("Truck added", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(booking.getNotificationTV()));
        View row = pageRow(0);
        assertEquals("Type/Model\nClosed/19 ft", text(row.findViewById(R.id.truckDetailsTV)));
        assertEquals("2", text(row.findViewById(R.id.noOfTrucksTV)));
        assertEquals("Capacity\n9 Tonnes", text(row.findViewById(R.id.truckCapacityTV)));
        assertEquals("Material\nSteel", text(row.findViewById(R.id.materialTV)));
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(String.format("%02d", pickup.get(Calendar.DAY_OF_MONTH)), text(row.findViewById(R.id.pickupDay)));
        assertEquals("Address\nMumbai, India", text(row.findViewById(R.id.pickupAddressTV)));
        assertEquals("Address\n4 Wardha Road, Nagpur", text(row.findViewById(R.id.dropAddressTV)));
        // The truck's form is cleared for the next truck; the shipment's fields stay.
        assertEquals("", text(booking.getPickupAddressET()));
        assertEquals("", text(booking.getMaterialTypeDrop()));
        assertEquals("Pune, India", text(booking.getStartCityET()));
        assertEquals("411001", text(booking.getStartPincodeET()));
    }

    @Test
    public void viaCitiesAreAddedAndRemoved() throws Exception {
        open();
        pickPlace(booking.getStartCityET(), 503, "Pune");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        touch(booking.getAddViaTV());
        answerPlace(505, "Mumbai");
        assertEquals(View.VISIBLE, booking.getCityChip().getVisibility());
        assertEquals(View.GONE, booking.getAddViaTV().getVisibility());
        click(booking.findViewById(R.id.viaAddBtn));
        answerPlace(505, "Hyderabad");
        click(booking.findViewById(R.id.viaAddBtn));
        answerPlace(505, "Pune");
        click(booking.findViewById(R.id.viaAddBtn));
        assertNull(shadowOf(booking).getNextStartedActivityForResult());
        assertEquals("You can add at most 3 via cities", text(ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)));

        ViewGroup chips = booking.getCityChip();
        click(chips.getChildAt(2));
        assertEquals(2, booking.getCityChip().getSelectedChipList().size());
        fillForm();
        click(booking.getProceedBtn());
        assertEquals("Via\nMumbai, India, Hyderabad, India", text(pageRow(0).findViewById(R.id.viaTV)));
        assertEquals(0, booking.getCityChip().getSelectedChipList().size());
        assertEquals(View.VISIBLE, booking.getAddViaTV().getVisibility());
    }

    @Test
    public void trucksAreAddedEditedCopiedAndRemoved() throws Exception {
        open();
        fillForm();
        click(booking.getProceedBtn());
        click(booking.getViewBookings());
        click(dialogRow(0).findViewById(R.id.editBtn));
        assertEquals("Update Truck", text(booking.getProceedBtn()));
        assertEquals("Steel", text(booking.getMaterialTypeDrop()));
        choose(booking.getNoOfTruckDrop(), "1");
        click(booking.getProceedBtn());
        assertEquals("Truck updated", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(pageRow(0).findViewById(R.id.noOfTrucksTV)));

        click(booking.getViewBookings());
        click(dialogRow(0).findViewById(R.id.copyBtn));
        assertEquals("Add Truck", text(booking.getProceedBtn()));
        click(booking.getProceedBtn());
        assertEquals("Truck added", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(booking.getNotificationTV()));
        assertEquals("2", text(pageRow(0).findViewById(R.id.localBookingRef)));

        click(booking.getViewBookings());
        click(dialogRow(1).findViewById(R.id.removeBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(1, booking.getTruckAdapter().getItemCount());
        assertEquals("1", text(dialogRow(0).findViewById(R.id.localBookingRef)));
        assertEquals("1", text(booking.getNotificationTV()));
    }

    @Test
    public void draftIsKeptAcrossStarts() throws Exception {
        open();
        fillForm();
        click(booking.getProceedBtn());

        booking = Robolectric.buildActivity(BookingActivity.class, new Intent(booking, BookingActivity.class)).setup().get();
        idle();
        assertEquals("Pune", text(booking.getStartCityET()));
        assertEquals("Nagpur", text(booking.getDeliveryCityET()));
        assertEquals("15.0", text(booking.getWeightET()));
        assertEquals("5", text(booking.getTotalNoOfTruckSP()));
        assertEquals("1", text(booking.getNotificationTV()));
        assertEquals("Type/Model\nClosed/19 ft", text(pageRow(0).findViewById(R.id.truckDetailsTV)));
        assertNull(booking.getStartLocationTIL().getError());
    }

    @Test
    public void requestTheBooking() throws Exception {
        open();
        fillForm();
        click(booking.getProceedBtn());
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        fillTruck("Open", "22 ft", "16", "Cement", null, "1");
        click(booking.findViewById(R.id.viaAddBtn));
        answerPlace(505, "Hyderabad");
        click(booking.getRequestBtn());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bookingIdTV) != null);
        Dialog confirmation = ShadowDialog.getLatestDialog();
        String bookingId = text(confirmation.findViewById(R.id.bookingIdTV));
        assertTrue(bookingId.startsWith("BK"));
        assertEquals("Pune", text(confirmation.findViewById(R.id.pickupAddressTV)));
        assertEquals("Nagpur", text(confirmation.findViewById(R.id.dropAddressTV)));
        assertEquals("15.0 Tonnes", text(confirmation.findViewById(R.id.weightTV)));
        assertEquals("3", text(confirmation.findViewById(R.id.totalNoOfTruckTV)));
        assertEquals("Your booking " + bookingId + " for 3 truck(s) is placed.", text(confirmation.findViewById(R.id.infoMessageTv)));

        // Stored locally as the server answered: one line per truck, each with its route's distance.
        BookingHeader header = new Select().from(BookingHeader.class).where("booking_id = ?", bookingId).executeSingle();
        assertEquals("Pune", header.getPickupCity());
        List<BookingDetail> lines = new Select().from(BookingDetail.class).where("booking_id = ?", bookingId).execute();
        assertEquals(3, lines.size());
        LatLng mumbai = new LatLng(19.076, 72.8777), nagpur = new LatLng(21.1458, 79.0882), hyderabad = new LatLng(17.385, 78.4867);
        assertKm(CommonUtil.getDistanceBetween(mumbai, nagpur), lines.get(0).getDistance());
        assertKm(CommonUtil.getDistanceBetween(mumbai, hyderabad) + CommonUtil.getDistanceBetween(hyderabad, nagpur),
                lines.get(2).getDistance());

        click(confirmation.findViewById(R.id.cancel));
        assertNotNull(started(booking, HistoryActivity.class));
        click(confirmation.findViewById(R.id.ok));
        assertEquals("", text(booking.getStartCityET()));
        assertNull(CommonUtil.getStringPref(booking, "BOOKING_PREF", "BOOKING_LAST_ENTERED", null));
    }

    @Test
    public void formChecks() throws Exception {
        open();
        // A picker left without a choice changes nothing.
        touch(booking.getStartCityET());
        Activity picker = answer(AutocompleteActivity.class, 503);
        picker.finish();
        shadowOf(booking).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("", text(booking.getStartCityET()));

        click(booking.getProceedBtn());
        assertEquals("Enter the start location", error(R.id.startLocationTIL));

        fillForm();
        booking.getStartPincodeET().setText("41100");
        click(booking.getProceedBtn());
        assertEquals("Enter the pincode", error(R.id.startPincodeTIL));
        booking.getStartPincodeET().setText("");
        booking.getDeliveryAddressET().setText("MUMBAI, india");
        assertEquals("Pickup and delivery address must differ", error(R.id.deliveryAddressTIL));
        booking.getDeliveryAddressET().setText("Nagpur");

        // 2 trucks added; 2 more on a form with typed addresses exceed the total of 3.
        choose(booking.getTotalNoOfTruckSP(), "3");
        choose(booking.getNoOfTruckDrop(), "2");
        click(booking.getProceedBtn());
        booking.getPickupAddressET().setText("Plot 9, Bhosari, Pune");
        booking.getDeliveryAddressET().setText("Gate 1, Butibori, Nagpur");
        fillTruck("Closed", "19 ft", "9", "Steel", null, "2");
        click(booking.getProceedBtn());
        assertEquals("Only 3 trucks are allowed, but 4 are selected", text(ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)));
        assertEquals(1, booking.getTruckAdapter().getItemCount());

        // 1 more fills the total: no more trucks can be added. 50 tonnes exceed 3 trucks of 9.
        choose(booking.getNoOfTruckDrop(), "1");
        assertFalse(booking.getProceedBtn().isEnabled());
        booking.getWeightET().setText("50");
        click(booking.getRequestBtn());
        assertEquals("The weight 50.0 is more than the selected capacity 27.0",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)));
    }

    private void open() throws Exception {
        loggedIn();
        booking = Robolectric.buildActivity(BookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class)).setup().get();
        idle();
        while (shadowOf(booking).getNextStartedActivityForResult() != null) ;
    }

    /** A whole truck: Pune to Nagpur, 15 tonnes, 2 closed trucks of 9 tonnes out of 5. */
    private void fillForm() throws Exception {
        pickPlace(booking.getStartCityET(), 503, "Pune");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        booking.getWeightET().setText("15");
        fillTruck("Closed", "19 ft", "9", "Steel", "5", "2");
    }

    /** Truck type on the slider, model, capacity, material, total (null keeps it), trucks and both dates. */
    private void fillTruck(String type, String model, String capacity, String material, String total, String trucks) throws Exception {
        List<VehicleTypeUI> types = booking.getCommonDao().getVehicleTypesUI();
        for (int i = 0; i < types.size(); i++) if (types.get(i).getVehicleType().equals(type)) booking.getTruckTypesSlider().setPosition(i);
        choose(booking.getModelAndDescDrop(), model);
        choose(booking.getCapacityTypeDrop(), capacity);
        choose(booking.getMaterialTypeDrop(), material);
        if (total != null) choose(booking.getTotalNoOfTruckSP(), total);
        choose(booking.getNoOfTruckDrop(), trucks);
        pickDate(booking.getPickupDate(), 111, 1);
        pickDate(booking.getDeliveryDate(), 112, 3);
    }

    /** Touches the field and picks the city in the Places picker it starts. */
    private void pickPlace(View field, int requestCode, String city) {
        touch(field);
        answerPlace(requestCode, city);
    }

    /** Types the city in the Places picker that the form started, searches, taps the first hit and hands the result back. */
    private void answerPlace(int requestCode, String city) {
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

    private Activity answer(Class<? extends Activity> screen, int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(booking).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Opens the spinner's list, which shows every entry again, and taps the entry with the text. */
    private static void choose(MaterialBetterSpinner spinner, String text) throws Exception {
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

    /** A favourite address saved on the server and kept on the phone, as FavouriteAddressFragment does. */
    private void saveFavourite(String title, String address, double lat, double lng) throws Exception {
        UserUI user = booking.getUserUI();
        FavouriteAddressBean bean = new FavouriteAddressBean();
        bean.setFavouriteId(title.toUpperCase());
        bean.setTitle(title);
        bean.setAddress(address);
        bean.setLatitude(lat);
        bean.setLongitude(lng);
        bean.setActive(true);
        List<FavouriteAddressBean> saved = booking.getUserWebService().saveOrUpdateFavAddress(user.getEmailId(),
                user.getXappTokenMobile(), user.getUserId(), user.getCompanyCode(), CommonUtil.getDeviceId(booking),
                CommonUtil.getTimeZoneId(), user.getUserId(), Collections.singletonList(bean)).execute().body();
        booking.getUserDao().saveFavAddressList(UserDao.convertFavouriteAddress(saved));
    }

    private View pageRow(int position) {
        idle();
        return ((RecyclerView) booking.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    private View dialogRow(int position) {
        idle();
        return ((RecyclerView) booking.getTruckListDialog().findViewById(R.id.dialogView)).getLayoutManager().findViewByPosition(position);
    }

    private static void assertKm(double metres, String km) {
        assertEquals(metres / 1000, Double.parseDouble(km), metres / 1000 * 0.01 + 1);
    }

    private String error(int layout) {
        return String.valueOf(((TextInputLayout) booking.findViewById(layout)).getError());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    private static void tapRow(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
