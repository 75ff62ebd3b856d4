/*
 * Each test books through the real form and then acts on the booking from the history screen:
 * viewing details page by page, cancelling, paying by cheque, cash or gateway, leaving feedback,
 * and tracking the vehicle. The server's copy is read and edited as JSON through server.booking.
 * carrier() plays the carrier's side by editing that record and saving it locally, so the app sees
 * prices, vehicles and statuses that no app call sets. The helpers book(), details() and payment()
 * reach each screen the way a user does, and the confirmation and history fields carry state from
 * one helper call to the next.
 */
package com.elvinia.logistics.bookingdetails;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvinia.logistics.booking.BookingFormBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.services.BookingServices;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.TrackMapActivity;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.dialog.ManageBookingDialog;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment;
import com.elvinia.logistics.ui.helper.DatePickerActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.razorpay.CheckoutActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking details reached as a user reaches them: a booking requested on the form, then "My
 * Bookings" on its confirmation; cancel, payment, online payment, feedback and vehicle tracking.
 */
public class ManageBookingTest extends BookingFormBase {

    /**
     * The last booking's confirmation, left open by book(). The next book() presses its OK to get
     * a fresh form, and a test may press its "My Bookings" instead.
     */
    private Dialog confirmation;
    /**
     * The HistoryActivity most recently started by open(Intent). The manage dialog, the DAO and
     * the payment callbacks are all reached through it.
     */
    private HistoryActivity history;

    /**
     * One entry with two deliveries and two bookings in the Current tab check the pager's "n of m"
     * title, the list of several addresses, and the tracking intent.
     */
    @Test
    public void detailsShowPageByPage() throws Exception {
        String twoTrucks = book(2);
        book(1);
        // The edits below change the server's record in place, adding a second delivery to the
        // entry's first line.
        JsonObject line = server.booking(twoTrucks).getAsJsonArray("bookingDetails").get(0).getAsJsonObject();
        JsonObject second = line.getAsJsonArray("bookingDeliveries").get(0).getAsJsonObject().deepCopy();
        second.addProperty("deliveryAddress", "Yard 2, Nagpur");
        second.addProperty("recipientName", "Clerk 2");
        line.getAsJsonArray("bookingDeliveries").add(second);
        // carrier() converts the whole edited record, including the added delivery, and saves it
        // locally, so the details show both deliveries.
        carrier(twoTrucks, 20, "MH12AB1234");
        HistoryViewDetailsFragment details = details(ConstantUtil.CURRENT_TAB_ID);
        Toolbar toolbar = details.getToolbar();
        assertEquals("Current 1 of 2", toolbar.getTitle().toString());
        ViewPager pager = (ViewPager) details.getView().findViewById(R.id.pager);
        pager.setCurrentItem(1);
        assertEquals("Current 2 of 2", toolbar.getTitle().toString());

        View row = row(details, twoTrucks + "_1");
        assertEquals("Engaged", text(row, R.id.statusText));
        // A line with more than one delivery shows "Click Here" instead of an address. Tapping it
        // lists the deliveries, numbered, in an alert.
        assertEquals("Click Here", text(row, R.id.deliveryAddressText));
        click(row.findViewById(R.id.deliveryAddressText));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1. Nagpur, India\nRecipient: \nClerk\n\n2. Yard 2, Nagpur\nRecipient: \nClerk 2",
                shadowOf(alert).getMessage().toString());

        assertEquals("Pune, Maharashtra", text(row, R.id.truckLocationText));
        click(row.findViewById(R.id.truckLocationText));
        // The tracking screen is not started here. Its intent is only read, to check that the
        // tapped line's data went into it as JSON.
        BookingDetailUI tracked = new Gson().fromJson(started(history, TrackMapActivity.class)
                .getStringExtra("BOOKING_HISTORY_DETAILS"), BookingDetailUI.class);
        assertEquals("MH12AB1234", tracked.getVehicleNumber());
    }

    /**
     * Cancelling acts on one truck line: line _1 moves to Past with its reason, while line _2 of
     * the same booking stays Requested in Current.
     */
    @Test
    public void myBookingsShowsTheNewBookingWhoseCancelMovesItToPast() throws Exception {
        String id = book(2);
        // No past booking yet: those details close themselves.
        assertNull(details(ConstantUtil.PAST_TAB_ID).getDialog());
        // "My Bookings" on the confirmation opens the current ones.
        click(confirmation.findViewById(R.id.cancel));
        HistoryViewDetailsFragment details = open(started(booking, HistoryActivity.class));
        assertEquals("Current 1 of 1", details.getToolbar().getTitle().toString());
        assertEquals(id, details.getToolbar().getSubtitle().toString());
        click(row(details, id + "_1").findViewById(R.id.cancelButton));
        ManageBookingDialog dialog = history.getManageBookingDialog();
        assertEquals("Cancel Booking", text(dialog, R.id.headingTV));
        type(dialog, R.id.reasonET, "Truck not needed");
        ok(dialog);
        JsonObject line = server.booking(id).getAsJsonArray("bookingDetails").get(0).getAsJsonObject();
        // The cancel is sent as status 40 together with the typed reason. The Past tab later shows
        // this line as "Cancelled".
        assertEquals(40, line.get("statusId").getAsInt());
        assertEquals("Truck not needed", line.get("reason").getAsString());
        assertNull(details.getDialog());
        // The history screen's own toolbar holds its menu again, and its Sync runs.
        Menu menu = ((Toolbar) history.findViewById(R.id.toolbar)).getMenu();
        assertEquals("Call Us", menu.findItem(R.id.callUS).getTitle().toString());
        assertTrue(menu.findItem(R.id.sync).isVisible());
        // A local quotation line is stored before Sync. After Sync the local quotation list is
        // empty, so Sync does not keep lines the server did not return.
        QuotationDetailBean stale = new QuotationDetailBean();
        stale.setQuotationId("R4000_1");
        history.getBookingDao().saveQutationDetails(Collections.singletonList(stale));
        menu.performIdentifierAction(R.id.sync, 0);
        assertTrue(history.getBookingDao().getQuotationDetailsList("1=1").isEmpty());

        View row = row(details(ConstantUtil.PAST_TAB_ID), id + "_1");
        assertEquals("Cancelled", text(row, R.id.statusText));
        assertEquals("Truck not needed", text(row, R.id.reasonText));
        assertEquals(View.GONE, row.findViewById(R.id.cancelButton).getVisibility());
        assertEquals("Requested", text(row(details(ConstantUtil.CURRENT_TAB_ID), id + "_2"), R.id.statusText));
    }

    /**
     * With status 15 and a total of 1000.0 from carrier(), the booking appears on the Payment tab.
     * A cheque of 250 is checked on the server, in the local DAO and in the next dialog's balance.
     */
    @Test
    public void chequePaymentIsStoredAndLowersTheBalance() throws Exception {
        String id = book(1);
        carrier(id, 15, "MH12AB1234");
        ManageBookingDialog dialog = payment("Cheque");
        assertEquals("Update Payment Details", text(dialog, R.id.headingTV));
        // Both the total and the amount start at 1000.0, the full unpaid balance.
        assertEquals("1000.0", text(dialog, R.id.totalAmountET));
        assertEquals("1000.0", text(dialog, R.id.amountET));
        assertEquals("INR", text(dialog, R.id.currencyCodeSpin));
        assertEquals("Cheque No", ((TextInputLayout) view(dialog, R.id.paymentTransactionIdTIL)).getHint().toString());
        assertEquals(3, ((AutoCompleteTextView) view(dialog, R.id.bankNameDrop)).getAdapter().getCount());
        assertEquals(View.GONE, view(dialog, R.id.bankNameTIL).getVisibility());
        assertEquals(2, ((AutoCompleteTextView) view(dialog, R.id.accTypeDrop)).getAdapter().getCount());
        ((EditText) view(dialog, R.id.amountET)).getText().clear();
        type(dialog, R.id.amountET, "250");
        type(dialog, R.id.paymentTransactionIdET, "104233");
        type(dialog, R.id.ifscCodeET, "SBIN0001234");
        type(dialog, R.id.accountNumberET, "30012345678");
        // The bank is taken from the dropdown's own adapter, so the test always sends a name the
        // dialog offers.
        String bank = ((AutoCompleteTextView) view(dialog, R.id.bankNameDrop)).getAdapter().getItem(1).toString();
        ((AutoCompleteTextView) view(dialog, R.id.bankNameDrop)).setText(bank);
        long picked = pickDate(dialog);
        ok(dialog);

        JsonObject booking = server.booking(id);
        assertEquals(250.0, booking.get("paidAmount").getAsDouble(), 0);
        JsonObject paid = booking.getAsJsonArray("bookingPayments").get(0).getAsJsonObject();
        assertEquals("Cheque", paid.get("paymentMode").getAsString());
        assertEquals("104233", paid.get("paymentTransactionId").getAsString());
        assertEquals("SBIN0001234", paid.get("ifscCode").getAsString());
        assertEquals("30012345678", paid.get("accountNumber").getAsString());
        assertEquals(bank, paid.get("bankName").getAsString());
        assertEquals("INR", paid.get("currencyCode").getAsString());
        // Only the date part is compared, so the time of day of the picked value and the stored
        // value may differ.
        assertEquals(CommonUtil.convertDateOnlyToString(new Date(picked)),
                CommonUtil.convertDateOnlyToString(new Date(paid.get("paymentDate").getAsLong())));
        // Argument 3 is the same number details() uses for the Payment tab.
        assertEquals(250.0, history.getBookingDao().getBookingHeaderDetailsUI(3).get(0).getPaidAmount(), 0);
        // The next dialog starts at the remaining balance: 1000.0 − 250 = 750.0.
        assertEquals("750.0", text(payment("Cash"), R.id.amountET));
    }

    /**
     * The gateway mode hides the date and reference fields and hands the amount to Razorpay's
     * CheckoutActivity. The payment is recorded only when onPaymentSuccess is called.
     */
    @Test
    public void onlinePaymentOpensCheckoutAndRecordsTheGatewaysSuccess() throws Exception {
        String id = book(1);
        carrier(id, 20, "MH12AB1234");
        ManageBookingDialog dialog = payment("GATEWAY");
        assertEquals(View.GONE, view(dialog, R.id.paymentDateTIL).getVisibility());
        assertEquals(View.GONE, view(dialog, R.id.paymentTransactionIdTIL).getVisibility());
        assertEquals("Pay", text(dialog, R.id.ok));
        // A phone without Google Play services: Checkout's advertising-id lookup then gives up at
        // once instead of holding the app's AsyncTask queue for an answer that never comes.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        click(view(dialog, R.id.ok));
        JSONObject options = new JSONObject(started(history, CheckoutActivity.class).getStringExtra("OPTIONS"));
        // 1000.0 INR is sent in paise: 1000.0 × 100 = 100000.
        assertEquals(100000, options.getLong("amount"));
        assertEquals("INR", options.getString("currency"));
        assertEquals(id, options.getString("notes.bookingId"));
        assertEquals(history.getUserUI().getEmailId(), options.getString("prefill.email"));
        // Nothing is recorded just by opening checkout.
        assertFalse(server.booking(id).has("paidAmount"));

        history.onPaymentSuccess("pay_T3stGateway01");
        waitFor(() -> !dialog.getAlertDialog().isShowing());
        JsonObject paid = server.booking(id).getAsJsonArray("bookingPayments").get(0).getAsJsonObject();
        assertEquals("GATEWAY", paid.get("paymentMode").getAsString());
        assertEquals("pay_T3stGateway01", paid.get("paymentTransactionId").getAsString());
        assertEquals(1000.0, server.booking(id).get("paidAmount").getAsDouble(), 0);
        // The full 1000.0 is now paid, leaving a balance of 0, and the booking no longer appears
        // in the Payment list.
        assertTrue(history.getBookingDao().getBookingHeaderDetailsUI(3).isEmpty());
    }

    /**
     * Status 30 is named "Closed" by carrier() and lands in the Past tab. There the rating and
     * comment are sent, after which the feedback button is hidden.
     */
    @Test
    public void feedbackStoresTheRatingAndHidesTheButton() throws Exception {
        String id = book(1);
        carrier(id, 30, "MH12AB1234");
        View row = row(details(ConstantUtil.PAST_TAB_ID), id + "_1");
        assertEquals("Closed", text(row, R.id.statusText));
        click(row.findViewById(R.id.feedbackButton));
        ManageBookingDialog dialog = history.getManageBookingDialog();
        assertEquals("Feedback", text(dialog, R.id.headingTV));
        ((RatingBar) view(dialog, R.id.ratingBar)).setRating(3);
        type(dialog, R.id.commentsEt, "On time, careful driver");
        ok(dialog);
        JsonObject line = server.booking(id).getAsJsonArray("bookingDetails").get(0).getAsJsonObject();
        assertEquals(3, line.get("rating").getAsInt());
        assertEquals("On time, careful driver", line.get("feedback").getAsString());
        // The row is looked up again in freshly opened Past details, so the hidden button reflects
        // the stored feedback and not just the old view.
        assertEquals(View.GONE, row(details(ConstantUtil.PAST_TAB_ID), id + "_1").findViewById(R.id.feedbackButton).getVisibility());
    }

    /**
     * A vehicle with a posted position gets a marker and a close camera. A vehicle without one
     * gets no marker and a wide view.
     */
    @Test
    public void trackingDrawsTheVehiclesPositionsAndCallsTheDriver() throws Exception {
        String id = book(1);
        // The availability is posted before carrier() assigns the vehicle, so the server already
        // holds a position for MH12AB1234.
        post("MH12AB1234", "Pune", "Maharashtra", 18.5204, 73.8567);
        carrier(id, 20, "MH12AB1234");
        click(row(details(ConstantUtil.CURRENT_TAB_ID), id + "_1").findViewById(R.id.truckLocationText));
        // The intent the history screen started is used to build the map activity, which then runs
        // its real setup.
        TrackMapActivity map = Robolectric.buildActivity(TrackMapActivity.class, started(history, TrackMapActivity.class)).setup().get();
        assertEquals("Driver\nRavi\n5550100400", ((TextView) map.findViewById(R.id.driverDetailsTV)).getText().toString());
        Map<Marker, ?> markers = markers(map);
        // The map of markers is the activity's own object, so waiting on it sees markers added
        // after setup.
        waitFor(() -> !markers.isEmpty());
        Marker marker = markers.keySet().iterator().next();
        assertEquals("Pune, Maharashtra", marker.getTitle());
        assertEquals(18.5204, camera(map).target.latitude, 1e-9);
        // The camera is centred on the posted latitude at zoom 17.
        assertEquals(17, camera(map).zoom, 0);
        marker.showInfoWindow();
        assertEquals("Pune, Maharashtra", ((TextView) map.findViewById(R.id.messageView)).getText().toString());
        // CALL_PHONE is granted before the tap, so the call button starts the dial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(map.findViewById(R.id.callBtn));
        assertEquals("tel:5550100400", shadowOf(map).getNextStartedActivity().getData().toString());

        // KA01XY0001 was never posted, so the server has no position for it.
        String other = book(1);
        carrier(other, 20, "KA01XY0001");
        click(row(details(ConstantUtil.CURRENT_TAB_ID), other + "_1").findViewById(R.id.truckLocationText));
        TrackMapActivity overview = Robolectric.buildActivity(TrackMapActivity.class, started(history, TrackMapActivity.class)).setup().get();
        // The test waits for the progress bar to hide before reading the camera, so loading has
        // finished. With no marker, the camera stays at zoom 5 on a fixed latitude.
        waitFor(() -> ((ProgressBar) overview.findViewById(R.id.progressLoad)).getVisibility() == View.GONE);
        assertTrue(markers(overview).isEmpty());
        assertEquals(5, camera(overview).zoom, 0);
        assertEquals(20.5937, camera(overview).target.latitude, 1e-9);
    }

    /**
     * Only a Requested line can be cancelled. Empty fields are refused locally, a server refusal
     * keeps the dialog open, and the amount field filters what is typed.
     */
    @Test
    public void manageDialogRefusesIncompleteFormsAndShowsTheServersRefusal() throws Exception {
        String requested = book(1);
        String assigned = book(1);
        carrier(assigned, 15, "MH12AB1234");
        HistoryViewDetailsFragment details = details(ConstantUtil.CURRENT_TAB_ID);
        // Status 15 hides the cancel button, while the still-Requested booking keeps it.
        assertEquals(View.GONE, row(details, assigned + "_1").findViewById(R.id.cancelButton).getVisibility());
        click(row(details, requested + "_1").findViewById(R.id.cancelButton));
        ManageBookingDialog dialog = history.getManageBookingDialog();
        click(view(dialog, R.id.ok));
        assertEquals("Enter the reason", error(dialog, R.id.reasonInputLayout));
        server.booking(requested).addProperty("userId", -1); // the server no longer holds it for this trucker
        type(dialog, R.id.reasonET, "Plans changed");
        click(view(dialog, R.id.ok));
        // The server's refusal arrives as a toast. The test waits for it rather than for the
        // dialog, which stays open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No booking " + requested + ".", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getAlertDialog().isShowing());
        // The local status is unchanged because the refused cancel is not applied locally.
        assertEquals("Requested", history.getBookingDao().getBookingHeaderDetailsUI(1).stream()
                .filter(b -> b.getBookingId().equals(requested)).findFirst().get().getBookingDetails().get(0).getStatusName());
        dialog.getAlertDialog().dismiss();

        dialog = payment("Cash");
        EditText amount = (EditText) view(dialog, R.id.amountET);
        amount.getText().clear();
        click(view(dialog, R.id.ok));
        // The date is checked before the amount. With both empty, only the date error is shown and
        // the amount has none.
        assertEquals("Enter the payment date", error(dialog, R.id.paymentDateTIL));
        assertNull(((TextInputLayout) view(dialog, R.id.amountTIL)).getError());
        pickDate(dialog);
        click(view(dialog, R.id.ok));
        assertEquals("Enter the amount", error(dialog, R.id.amountTIL));
        // 1000.5, over the 1000.0 total, and 99.999, with three decimals, are both refused whole,
        // leaving the field empty. 99.99 is kept.
        amount.setText("1000.5");
        assertEquals("", amount.getText().toString());
        amount.setText("99.999");
        assertEquals("", amount.getText().toString());
        amount.setText("99.99");
        assertEquals("99.99", amount.getText().toString());
        dialog.getAlertDialog().dismiss();
        dialog = payment("GATEWAY");
        ((EditText) view(dialog, R.id.amountET)).getText().clear();
        click(view(dialog, R.id.ok));
        assertEquals("Enter the amount", error(dialog, R.id.amountTIL));
        // An empty amount stops the gateway payment before checkout is started.
        assertNull(started(history, CheckoutActivity.class));
        dialog.getAlertDialog().dismiss();
        // The success arrives after the dialog was dismissed and records no payment on the server.
        history.onPaymentSuccess("pay_AfterClose01");
        waitFor(() -> true);
        assertEquals(0, server.booking(assigned).getAsJsonArray("bookingPayments").size());
    }


    // ------------------------------------------------------------------ helpers

    /**
     * Requests a booking of one truck entry of the given count on the form (opened from the
     * dashboard's drawer the first time, cleared by the last confirmation's OK or "My Bookings"
     * after that), Mumbai to Nagpur; returns its id. Its confirmation stays open for "My Bookings".
     */
    private String book(int trucks) throws Exception {
        // The first call opens the form. Later calls press the previous confirmation's OK, which
        // brings back an empty form.
        if (booking == null) open();
        else click(confirmation.findViewById(R.id.ok));
        pickPlace(booking.getStartCityET(), 503, "Mumbai");
        pickPlace(booking.getDeliveryCityET(), 504, "Nagpur");
        pickPlace(booking.getPickupAddressET(), 501, "Mumbai");
        pickPlace(booking.getDeliveryAddressET(), 502, "Nagpur");
        ((EditText) booking.findViewById(R.id.deliveryRecipentNameET)).setText("Clerk");
        booking.getWeightET().setText("9");
        // The fifth argument sets the truck total and the sixth the count of one entry, as in
        // BookingTest where "5" and "2" come back as total 5 and 2 trucks. For one truck the count
        // is left as the form holds it.
        fillTruck("Closed", "19 ft", "9", "Steel", String.valueOf(trucks), trucks == 1 ? null : String.valueOf(trucks));
        confirmation = request();
        return text(confirmation.findViewById(R.id.bookingIdTV));
    }

    /** Taps the dashboard drawer's entry of the booking tab (1 current, 2 past, 3 payment) and opens its details. */
    private HistoryViewDetailsFragment details(int tabId) throws Exception {
        // The drawer position and title come from the tab id. For example, tab 2 gives position 11
        // and "Past Bookings".
        return open(fromDrawer(9 + tabId, new String[]{"Current", "Past", "Payment"}[tabId - 1] + " Bookings", HistoryActivity.class));
    }

    /** Starts the HistoryActivity that the intent asks for; it opens the details of the intent's tab. */
    private HistoryViewDetailsFragment open(Intent intent) throws Exception {
        // setup() runs the activity's whole start, and the fragment is read after a waitFor round.
        history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        waitFor(() -> true);
        return history.getHistoryViewDetailsFragment();
    }

    /**
     * Plays the carrier's side on the server's record, which no call of the app sets: a price, and
     * every truck line given a vehicle, a driver, a position and a status. The app then holds the
     * booking as the server does.
     */
    private void carrier(String bookingId, int statusId, String vehicleNumber) {
        // The record is edited in place, so later server.booking calls for this id return these
        // values.
        JsonObject record = server.booking(bookingId);
        record.addProperty("totalAmount", 1000.0);
        record.addProperty("currencyCode", "INR");
        for (JsonElement line : record.getAsJsonArray("bookingDetails")) {
            JsonObject detail = line.getAsJsonObject();
            detail.addProperty("statusId", statusId);
            // 20 gives "Engaged", 30 gives "Closed", and any other status, such as 15, gives
            // "Assigned To Vehicle".
            detail.addProperty("statusName", statusId == 20 ? "Engaged" : statusId == 30 ? "Closed" : "Assigned To Vehicle");
            detail.addProperty("vehicleNumber", vehicleNumber);
            detail.addProperty("driverName", "Ravi");
            detail.addProperty("driverNumber", "5550100400");
            detail.addProperty("location", "Pune, Maharashtra");
            detail.addProperty("isGPS", true);
            detail.addProperty("assignedTime", System.currentTimeMillis());
        }
        // The edited JSON goes through BookingServices, the same conversion the app applies to
        // server answers, before it is stored locally.
        BookingHeaderBean bean = new Gson().fromJson(record, BookingHeaderBean.class);
        booking.getBookingDao().saveBookingHeader(BookingServices.getBookingHeaders(Collections.singletonList(bean)));
    }

    /**
     * Opens the Payment details from the drawer, whose menu offers the server's payment modes, and
     * picks the mode there: the manage dialog for the shown booking.
     */
    private ManageBookingDialog payment(String mode) throws Exception {
        Toolbar toolbar = details(ConstantUtil.PAYMENT_TAB_ID).getToolbar();
        Menu menu = toolbar.getMenu();
        List<MenuItem> offered = new ArrayList<>();
        // The menu's payment modes appear later, so the test waits until at least one item is
        // visible. It collects the visible items again on each pass, clearing the list first.
        waitFor(() -> {
            offered.clear();
            for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) offered.add(menu.getItem(i));
            return !offered.isEmpty();
        });
        assertEquals(Arrays.asList("Cash", "Cheque", "NEFT", "GATEWAY"), offered.stream().map(item -> item.getTitle().toString()).collect(Collectors.toList()));
        // The mode is picked by its title, so the menu item ids need not be known.
        menu.performIdentifierAction(offered.stream().filter(item -> item.getTitle().toString().equals(mode)).findFirst().get().getItemId(), 0);
        return history.getManageBookingDialog();
    }

    /** Picks today through DatePickerActivity, as the payment date field starts it. */
    private long pickDate(ManageBookingDialog dialog) {
        click(view(dialog, R.id.paymentDateET));
        ShadowActivity.IntentForResult request = shadowOf(history).getNextStartedActivityForResult();
        // The date field starts the picker for a result with request code 113.
        assertEquals(113, request.requestCode);
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, request.intent).setup().get();
        click(picker.findViewById(R.id.set));
        shadowOf(history).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The returned value is the time the picker handed back, which is also what the dialog
        // received.
        return shadowOf(picker).getResultIntent().getLongExtra("SELECTED_DATE_TIME", 0);
    }

    /** Posts a truck's availability at a place, which the server then holds as the vehicle's position. */
    private void post(String vehicleNumber, String city, String state, double lat, double lon) throws Exception {
        TruckAvailabilityBean truck = new TruckAvailabilityBean();
        truck.setVehicleNumber(vehicleNumber);
        truck.setVehicleType("Open");
        truck.setAvailabledate(System.currentTimeMillis());
        truck.setAvailableLocationCity(city);
        truck.setAvailableLocationState(state);
        truck.setAvailableLocationLat(lat);
        truck.setAvailableLocationLon(lon);
        UserUI user = booking.getUserUI();
        booking.getQuotationWebService().saveTruckDetails(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(),
                CommonUtil.getDeviceId(booking), user.getCompanyCode(), CommonUtil.getTimeZoneId(), truck).execute();
    }

    /** The markers TrackMapActivity placed, with the positions they show. */
    @SuppressWarnings("unchecked")
    private static Map<Marker, ?> markers(TrackMapActivity map) throws Exception {
        // vehicleLocation is a private field, read by reflection. Renaming it in TrackMapActivity
        // breaks this helper.
        Field field = TrackMapActivity.class.getDeclaredField("vehicleLocation");
        field.setAccessible(true);
        return (Map<Marker, ?>) field.get(map);
    }

    private static CameraPosition camera(TrackMapActivity map) {
        // A one-element array is used so that the lambda can store the camera position. Idling the
        // main looper lets getMapAsync's callback run before the value is returned. If the
        // callback has not run, the result is null.
        CameraPosition[] camera = new CameraPosition[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(googleMap -> camera[0] = googleMap.getCameraPosition());
        shadowOf(Looper.getMainLooper()).idle();
        return camera[0];
    }

    /**
     * The ids are looked up in the dialog's AlertDialog, whose content holds the form.
     */
    private static View view(ManageBookingDialog dialog, int id) {
        return dialog.getAlertDialog().findViewById(id);
    }

    /**
     * String.valueOf turns a missing error into "null", so a check against an error message then
     * fails instead of throwing.
     */
    private static String error(ManageBookingDialog dialog, int id) {
        return String.valueOf(((TextInputLayout) view(dialog, id)).getError());
    }

    private static String text(ManageBookingDialog dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    private static void type(ManageBookingDialog dialog, int id, String text) {
        ((EditText) view(dialog, id)).setText(text);
    }

    /** Confirms the dialog and waits until the server's answer closes it. */
    private static void ok(ManageBookingDialog dialog) throws Exception {
        click(view(dialog, R.id.ok));
        waitFor(() -> !dialog.getAlertDialog().isShowing());
    }

    /** The shown row of a truck line, found by its "bookingId_seq" text. */
    private static View row(HistoryViewDetailsFragment details, String sequence) throws Exception {
        // The row may appear only after the details dialog loads, so the search is repeated until
        // it finds it.
        View[] found = new View[1];
        waitFor(() -> (found[0] = find(details.getDialog().getWindow().getDecorView(), sequence)) != null);
        return found[0];
    }

    /** The list item (a RecyclerView child) that shows the sequence, or null. */
    private static View find(View view, String sequence) {
        // A match is accepted only from a direct child of a RecyclerView whose sequence text
        // equals the given one. The search then goes depth first and returns the first match
        // found.
        if (view.getParent() instanceof RecyclerView && sequence.equals(text(view, R.id.bookingSequenceText))) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), sequence);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
