/*
 * Drives the booking form through its views the way a user would: picking places, filling a
 * truck's fields, adding trucks to the list, editing, copying and removing them, adding via
 * cities, and requesting the booking. Each test reaches the form through open(), directly or
 * through openWithASecondTruck, and then works on the inherited booking field. The private helpers
 * read rows from the page's list or from the truck-list dialog, tap a list row with real touch
 * events, and compare distances and field errors. requestTheBooking also reads back the local
 * database and the draft preference after the request.
 */
package com.elvinia.logistics.booking;

import android.app.Activity;
import android.app.Dialog;
import android.location.Address;
import android.os.SystemClock;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.activeandroid.query.Select;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.booking.BookingDetail;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.AutocompleteActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a booking in BookingActivity, opened from the dashboard's drawer, against the server replacement. */
public class BookingTest extends BookingFormBase {

    /**
     * One truck entry of 2 trucks is added. The test then checks that its row shows every field,
     * that the truck counter shows 1, and that only the truck's own fields are cleared afterwards.
     */
    @Test
    public void fillATruckAndAddIt() throws Exception {
        open();
        pickPlace(booking.getStartCityET(), 503, "Pune");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        // The favourite must exist locally before the favourites button is pressed, so that the
        // dialog's list has Depot as its row 0.
        saveFavourite("Depot", "4 Wardha Road, Nagpur", 21.10, 79.06);
        click(booking.findViewById(R.id.deliveryFavLocationBtn));
        // A real down/up tap is dispatched instead of a click, so the row is chosen through the
        // list's own touch handling.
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
        // The row's day is expected to be tomorrow, written as two digits. For example, day 5 is
        // shown as "05".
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

    /**
     * Three via cities are accepted. A fourth press opens no picker and shows a limit message.
     * Removing one chip leaves two cities, and these two are the ones the added truck carries.
     */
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
        // No picker activity is queued for the fourth press, so the limit is enforced before the
        // picker would start.
        assertNull(shadowOf(booking).getNextStartedActivityForResult());
        assertEquals("You can add at most 3 via cities", text(ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)));

        ViewGroup chips = booking.getCityChip();
        // Child 2 is the third chip, Pune. Tapping it leaves 2 selected chips, Mumbai and
        // Hyderabad, which the row's Via line then lists in that order.
        click(chips.getChildAt(2));
        assertEquals(2, booking.getCityChip().getSelectedChipList().size());
        fillForm();
        click(booking.getProceedBtn());
        assertEquals("Via\nMumbai, India, Hyderabad, India", text(pageRow(0).findViewById(R.id.viaTV)));
        // Adding the truck empties the chip group and brings back the "add via" text, so via
        // cities belong to one truck only.
        assertEquals(0, booking.getCityChip().getSelectedChipList().size());
        assertEquals(View.VISIBLE, booking.getAddViaTV().getVisibility());
    }

    /**
     * Edit, copy and remove are each started from the truck-list dialog's row buttons. Edit
     * switches the button to "Update Truck", and copy fills the form but leaves it as "Add Truck".
     */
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
        // After the copy is added, position 0 of the page list shows local reference 2, so the
        // newest truck is the first row there.
        assertEquals("2", text(pageRow(0).findViewById(R.id.localBookingRef)));

        click(booking.getViewBookings());
        click(dialogRow(1).findViewById(R.id.removeBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        assertEquals(1, booking.getTruckAdapter().getItemCount());
        // After the dialog's row 1 is removed and OK is confirmed, the remaining row reads
        // reference 1 and the counter drops back to 1.
        assertEquals("1", text(dialogRow(0).findViewById(R.id.localBookingRef)));
        assertEquals("1", text(booking.getNotificationTV()));
    }

    /**
     * Once the 3 trucks reach the chosen total, adding is blocked, but updating an already listed
     * truck must still go through.
     */
    @Test
    public void aListedTruckIsUpdatedWithTheTotalReached() throws Exception {
        openWithASecondTruck();
        click(booking.getProceedBtn());
        choose(booking.getTotalNoOfTruckSP(), "3");
        // The two listed entries already hold 2 + 1 = 3 trucks, so with a total of 3 the proceed
        // button is disabled.
        assertFalse(booking.getProceedBtn().isEnabled());

        // The edited truck counts once, with the form's count: 1 + 2 of 3.
        click(booking.getViewBookings());
        click(dialogRow(1).findViewById(R.id.editBtn));
        assertEquals("Update Truck", text(booking.getProceedBtn()));
        click(booking.getProceedBtn());
        assertEquals("Truck updated", ShadowToast.getTextOfLatestToast());
        assertEquals(2, booking.getTruckAdapter().getItemCount());
    }

    /**
     * Clearing the form resets the truck count to 1. The counts are then left as they are, so
     * fillTruck gets null for both.
     */
    @Test
    public void aSingleTruckIsAddedAfterTheFormIsCleared() throws Exception {
        open();
        fillForm();
        choose(booking.getTotalNoOfTruckSP(), "1");
        click(booking.findViewById(R.id.clearBtn));
        assertEquals("1", text(booking.getNoOfTruckDrop()));
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        fillTruck("Closed", "19 ft", "9", "Steel", null, null);
        click(booking.getProceedBtn());
        assertEquals("Truck added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void draftIsKeptAcrossStarts() throws Exception {
        open();
        fillForm();
        click(booking.getProceedBtn());

        // Opening the form again from the drawer must restore the draft saved when the truck was
        // added.
        openFromDrawer();
        assertEquals("Pune", text(booking.getStartCityET()));
        assertEquals("Nagpur", text(booking.getDeliveryCityET()));
        // The typed weight "15" comes back as "15.0", so the draft holds the weight as a number
        // rather than as the typed text.
        assertEquals("15.0", text(booking.getWeightET()));
        assertEquals("5", text(booking.getTotalNoOfTruckSP()));
        assertEquals("1", text(booking.getNotificationTV()));
        assertEquals("Type/Model\nClosed/19 ft", text(pageRow(0).findViewById(R.id.truckDetailsTV)));
        // Restoring the draft must not mark the start location field as invalid.
        assertNull(booking.getStartLocationTIL().getError());
    }

    /**
     * The request must send the 2 + 1 trucks, including the second truck's via city. The local
     * copy of the stored booking is then checked against what the server answered.
     */
    @Test
    public void requestTheBooking() throws Exception {
        openWithASecondTruck();
        click(booking.findViewById(R.id.viaAddBtn));
        answerPlace(505, "Hyderabad");
        // request() returns the confirmation dialog. Its views show the booking's id, cities,
        // weight and truck total.
        Dialog confirmation = request();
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
        assertEquals(ConstantUtil.CURRENT_TAB_ID, started(booking, HistoryActivity.class).getIntExtra(ConstantUtil.TAB_ID, 0));
        // "My Bookings" clears the form and its draft as OK does: "Create Booking" opens it empty.
        openFromDrawer();
        assertEquals("", text(booking.getStartCityET()));
        assertNull(pageRow(0));
        // The draft preference key is gone, not merely emptied, after "My Bookings".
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
        // An empty form fails at its first required field, the start location, before any other
        // check.
        assertEquals("Enter the start location", error(R.id.startLocationTIL));

        fillForm();
        // "41100" has five digits, one short of a pincode such as "411001", and is rejected.
        booking.getStartPincodeET().setText("41100");
        click(booking.getProceedBtn());
        assertEquals("Enter the pincode", error(R.id.startPincodeTIL));
        booking.getStartPincodeET().setText("");
        // The error appears as the text changes, without pressing proceed. The comparison with the
        // pickup "Mumbai, India" ignores case.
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
        // The refused entry adds no row. Only the first entry, counting 2 trucks, is listed.
        assertEquals(1, booking.getTruckAdapter().getItemCount());

        // 1 more fills the total: no more trucks can be added. 50 tonnes exceed 3 trucks of 9.
        choose(booking.getNoOfTruckDrop(), "1");
        assertFalse(booking.getProceedBtn().isEnabled());
        // The capacity is 3 trucks × 9 tonnes = 27.0, so 50 tonnes is refused when the booking is
        // requested.
        booking.getWeightET().setText("50");
        click(booking.getRequestBtn());
        assertEquals("The weight 50.0 is more than the selected capacity 27.0",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.messageTv)));
    }

    /** The form's 2 trucks added, and a second truck on the form: 1 open truck of 16 tonnes, Mumbai to Nagpur. */
    private void openWithASecondTruck() throws Exception {
        open();
        fillForm();
        click(booking.getProceedBtn());
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        fillTruck("Open", "22 ft", "16", "Cement", null, "1");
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

    /**
     * idle() lets the list lay out first. findViewByPosition gives null for a position with no
     * row, which requestTheBooking relies on to check that the list is empty.
     */
    private View pageRow(int position) {
        idle();
        return ((RecyclerView) booking.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    private View dialogRow(int position) {
        idle();
        return ((RecyclerView) booking.getTruckListDialog().findViewById(R.id.dialogView)).getLayoutManager().findViewByPosition(position);
    }

    /**
     * The distance must match within 1% plus 1 km. For example, 700000 m must be read back as 700
     * km ± 8 km (7 + 1).
     */
    private static void assertKm(double metres, String km) {
        assertEquals(metres / 1000, Double.parseDouble(km), metres / 1000 * 0.01 + 1);
    }

    /**
     * String.valueOf turns a missing error into "null", so an absent error fails the equality
     * check instead of throwing.
     */
    private String error(int layout) {
        return String.valueOf(((TextInputLayout) booking.findViewById(layout)).getError());
    }

    /**
     * The tap lands at the row's centre. For example, a row with left 0 and width 400 gets x =
     * 200. The up event comes 50 ms after the down event at the same point, so the list reads it
     * as a tap rather than a drag.
     */
    private static void tapRow(RecyclerView list, int position) {
        idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
