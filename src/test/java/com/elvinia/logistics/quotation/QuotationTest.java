/*
 * Tests the quotation screen against the server. Each test logs in a fresh trucker and usually
 * posts an open truck so that two loads are pending for it. It then opens HistoryActivity, waits
 * until the tab counts read "pending/history", and reads rows from the laid-out RecyclerViews and
 * from the booking DAO. Quotes placed straight through the web service put rows into history
 * without the UI. Each controller that open builds is kept and destroyed after the test, and
 * services the app starts are read from the application's started-service queue.
 */
package com.elvinia.logistics.quotation;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.services.MyFireBaseMessagingService;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.ui.bean.quotation.TruckRequestDetailsBean;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.HistoryFragment;
import com.elvinia.logistics.ui.fragment.QuotationFragment;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** HistoryActivity: pending quotations (tab 12) and quotation history (tab 13). */
public class QuotationTest extends AppTestBase {

    private SplashActivity splash;
    /**
     * Holds every controller built by open so closeScreens can destroy them; recreate in the first
     * test reuses the entry at index 0.
     */
    private final List<ActivityController<HistoryActivity>> opened = new ArrayList<>();

    /** Closes the screens, so that they leave EventBus as the app's would. */
    @After
    public void closeScreens() {
        for (ActivityController<HistoryActivity> screen : opened) screen.destroy();
    }

    /** A new trucker that posts an open truck, so the two open loads (R5001_1, R5004_1) are asked of it. */
    private void truckerWithOpenTruck() throws Exception {
        splash = loggedIn();
        UserUI u = splash.getUserUI();
        TruckAvailabilityBean truck = new TruckAvailabilityBean();
        truck.setVehicleType("Open");
        truck.setVehicleNumber("MH12AB1234");
        truck.setAvailabledate(System.currentTimeMillis());
        // Sends the truck with the session token, email, user id, device id, company code and time
        // zone, synchronously; the response is not checked.
        splash.getQuotationWebService().saveTruckDetails(u.getXappTokenMobile(), u.getEmailId(), u.getUserId(),
                CommonUtil.getDeviceId(splash), u.getCompanyCode(), CommonUtil.getTimeZoneId(), truck).execute();
    }

    /** Quotes on a load from elsewhere (as Available Loads does), straight to the server. */
    private void quoteElsewhere(String requestId, double rate) throws Exception {
        UserUI u = splash.getUserUI();
        TruckRequestDetailsBean quote = new TruckRequestDetailsBean();
        quote.setRequestId(requestId);
        // With sequence "1", a quote on R5001 later appears in the lists and the DAO as R5001_1.
        quote.setRequestIdSeq("1");
        quote.setQuotedRate(rate);
        splash.getQuotationWebService().saveUtrQuote(u.getXappTokenMobile(), u.getEmailId(), u.getUserId(),
                u.getCompanyCode(), CommonUtil.getTimeZoneId(), quote).execute();
    }

    /** The last service of the given class that the app started. */
    private static Intent startedService(Class<?> type) {
        Intent last = null;
        // getNextStartedService removes each intent it returns, so one call empties the queue.
        // That is why notificationOpensTheTabItNames calls it once to drop earlier starts. The
        // method returns null when no start of that class is queued.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) last = i;
        }
        return last;
    }

    private static String counts(HistoryActivity a) {
        // Reads the count badge of each tab, as in "1/1" once one of the two loads has been
        // quoted.
        return text(a.getTabs().getTabAt(0).getCustomView(), R.id.tabCount) + "/" + text(a.getTabs().getTabAt(1).getCustomView(), R.id.tabCount);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens the screen and waits until both tabs show the expected counts. */
    private HistoryActivity open(Intent intent, String expected) throws Exception {
        ActivityController<HistoryActivity> screen = Robolectric.buildActivity(HistoryActivity.class, intent).setup();
        // Recorded before the wait so the screen is destroyed even if the expected counts never
        // arrive.
        opened.add(screen);
        HistoryActivity a = screen.get();
        // The history page is also awaited, because the counts can read right before that fragment
        // has its view.
        waitFor(() -> expected.equals(counts(a)) && page(a, HistoryFragment.class) != null);
        return a;
    }

    /** The shown page of the given fragment class. */
    private static View page(HistoryActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Only an added fragment with a view counts, so none is returned while pages are
            // missing or being rebuilt.
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static RecyclerView list(HistoryActivity a, Class<? extends Fragment> type) {
        RecyclerView rv = page(a, type).findViewById(R.id.recycler_view);
        // A fixed 480x4000 measure and layout makes the RecyclerView create its rows, so
        // getChildAt has views to return; the height leaves room for every row these tests load.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    /** The pending list's first row, once the list shows it (rows come in quotation id order, last first). */
    private static View firstPending(HistoryActivity a, String quotationId) throws Exception {
        // The list is laid out again on each check, so rows bound after an async load are seen.
        waitFor(() -> quotationId.equals(text(list(a, QuotationFragment.class).getChildAt(0), R.id.quotationId)));
        return list(a, QuotationFragment.class).getChildAt(0);
    }

    /**
     * The condition is handed to the DAO as a query clause; status 70 holds pending quotations and
     * 71 quoted ones, as the tests below show.
     */
    private static List<QuotationDetailBean> stored(HistoryActivity a, String condition) {
        return a.getBookingDao().getQuotationDetailsList(condition);
    }

    @Test
    public void pendingAndHistoryTabsShowTheTruckersQuotations() throws Exception {
        truckerWithOpenTruck();
        quoteElsewhere("R5001", 60000);
        HistoryActivity a = open(new Intent(), "1/1");
        assertEquals("Quotation", text(a.getTabs().getTabAt(0).getCustomView(), R.id.tab));
        assertEquals("History", text(a.getTabs().getTabAt(1).getCustomView(), R.id.tab));
        View pending = list(a, QuotationFragment.class).getChildAt(0);
        assertEquals("R5004_1", text(pending, R.id.quotationId));
        assertEquals("Delhi To Kolkata - Cement", text(pending, R.id.fromCity));
        View quoted = list(a, HistoryFragment.class).getChildAt(0);
        assertEquals("R5001_1", text(quoted, R.id.quotationId));
        assertEquals("Quoted", text(quoted, R.id.status));
        assertEquals("60000.0 INR", text(quoted, R.id.quoatedRate));
        assertEquals(View.GONE, page(a, QuotationFragment.class).findViewById(R.id.msgView).getVisibility());
        assertEquals(View.GONE, page(a, HistoryFragment.class).findViewById(R.id.msgView).getVisibility());
        assertEquals("R5004_1", stored(a, "status_id = 70").get(0).getQuotationId());
        assertEquals("R5001_1", stored(a, "status_id = 71").get(0).getQuotationId());

        // Turned to landscape: the screen builds its pages again with the same rows.
        opened.get(0).recreate();
        firstPending(opened.get(0).get(), "R5004_1");
        assertEquals("R5001_1", text(list(opened.get(0).get(), HistoryFragment.class).getChildAt(0), R.id.quotationId));
    }

    @Test
    public void typedRateAndVehicleAreStoredAsTyped() throws Exception {
        truckerWithOpenTruck();
        HistoryActivity a = open(new Intent(), "2/0");
        View row = firstPending(a, "R5004_1");
        ((EditText) row.findViewById(R.id.quotationET)).setText("1500");
        ((EditText) row.findViewById(R.id.vehicleET)).setText("MH12AB1234");
        QuotationDetailBean stored = stored(a, "quotation_Id = 'R5004_1'").get(0);
        assertEquals(1500.0, stored.getQuotedRate(), 0);
        assertEquals("MH12AB1234", stored.getVehicleNumber());
        assertEquals("24000.0", text(row, R.id.frightView));
        ((EditText) row.findViewById(R.id.quotationET)).setText("");
        ((EditText) row.findViewById(R.id.vehicleET)).setText("");
        assertEquals("NA", text(row, R.id.frightView));
        stored = stored(a, "quotation_Id = 'R5004_1'").get(0);
        assertEquals(1500.0, stored.getQuotedRate(), 0);
        assertEquals("MH12AB1234", stored.getVehicleNumber());
        assertNull(stored(a, "quotation_Id = 'R5001_1'").get(0).getQuotedRate());

        // The row's views recycled for the other quotation store what is typed on that one alone.
        RecyclerView list = list(a, QuotationFragment.class);
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        ((EditText) row.findViewById(R.id.quotationET)).setText("900");
        assertEquals(900.0, stored(a, "quotation_Id = 'R5001_1'").get(0).getQuotedRate(), 0);
        assertEquals(1500.0, stored(a, "quotation_Id = 'R5004_1'").get(0).getQuotedRate(), 0);
    }

    @Test
    public void submitSendsTheRatesAndMovesThemToHistory() throws Exception {
        truckerWithOpenTruck();
        HistoryActivity a = open(new Intent(), "2/0");
        View row = firstPending(a, "R5004_1");
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.submit).performClick();
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
        ((EditText) row.findViewById(R.id.quotationET)).setText("1500");
        ((EditText) row.findViewById(R.id.vehicleET)).setText("MH12AB1234");
        row.findViewById(R.id.submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> "1 quotation(s) submitted.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "1/1".equals(counts(a)));
        assertEquals(false, confirm.isShowing());
        assertEquals("R5004_1", stored(a, "status_id = 71").get(0).getQuotationId());
        assertEquals(1500.0, stored(a, "status_id = 71").get(0).getQuotedRate(), 0);
        assertEquals("R5001_1", text(list(a, QuotationFragment.class).getChildAt(0), R.id.quotationId));
        assertEquals("MH12AB1234", text(list(a, HistoryFragment.class).getChildAt(0), R.id.vehicleNumber));
    }

    @Test
    public void searchFiltersTheTabsList() throws Exception {
        truckerWithOpenTruck();
        quoteElsewhere("R5001", 60000);
        HistoryActivity a = open(new Intent(), "1/1");
        EditText search = page(a, QuotationFragment.class).findViewById(R.id.searchView);
        search.setText("mumbai");
        assertEquals(0, list(a, QuotationFragment.class).getAdapter().getItemCount());
        search.setText("KOLK");
        assertEquals("R5004_1", text(list(a, QuotationFragment.class).getChildAt(0), R.id.quotationId));
        EditText searchHistory = page(a, HistoryFragment.class).findViewById(R.id.searchView);
        searchHistory.setText("cement");
        assertEquals(0, list(a, HistoryFragment.class).getAdapter().getItemCount());
        searchHistory.setText("steel");
        assertEquals("R5001_1", text(list(a, HistoryFragment.class).getChildAt(0), R.id.quotationId));
    }

    @Test
    public void syncMenuRefetchesBothTabs() throws Exception {
        truckerWithOpenTruck();
        HistoryActivity a = open(new Intent(), "2/0");
        assertEquals(View.VISIBLE, page(a, HistoryFragment.class).findViewById(R.id.msgView).getVisibility());
        QuotationDetailBean gone = new QuotationDetailBean();
        gone.setQuotationId("R4000_1");
        gone.setStatusId(72);
        a.getBookingDao().saveQutationDetails(Collections.singletonList(gone));
        shadowOf(a).clickMenuItem(R.id.sync);
        waitFor(() -> "2/0".equals(counts(a)) && stored(a, "1=1").size() == 2);
        quoteElsewhere("R5001", 60000);
        shadowOf(a).clickMenuItem(R.id.sync);
        waitFor(() -> "1/1".equals(counts(a)) && page(a, HistoryFragment.class) != null);
        assertEquals(View.GONE, page(a, HistoryFragment.class).findViewById(R.id.msgView).getVisibility());
        assertEquals("R5001_1", stored(a, "status_id = 71").get(0).getQuotationId());
    }

    @Test
    public void backgroundSyncReloadsTheOpenScreen() throws Exception {
        truckerWithOpenTruck();
        Intent sync = startedService(BackgroundSyncService.class);
        HistoryActivity a = open(new Intent(), "2/0");
        quoteElsewhere("R5001", 60000);
        // Start flags 0 and start id 1.
        Robolectric.buildService(BackgroundSyncService.class, sync).create().startCommand(0, 1);
        waitFor(() -> "1/1".equals(counts(a)));
        assertEquals("R5001_1", text(list(a, HistoryFragment.class).getChildAt(0), R.id.quotationId));
        assertEquals("MH12AB1234", a.getBookingDao().getTruckDetailsList("1=1").get(0).getVehicleNumber());
    }

    @Test
    public void notificationOpensTheTabItNames() throws Exception {
        loggedIn();
        MyFireBaseMessagingService fcm = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        // Empties the started-service queue so that the next check sees only a start caused by the
        // push.
        startedService(BackgroundSyncService.class);
        fcm.processByTitle("Quotation selected", "History", null);
        assertNotNull(startedService(BackgroundSyncService.class));
        Notification notification = shadowOf((NotificationManager) fcm.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent target = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HistoryActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("History", target.getStringExtra("tab"));
        assertEquals("{\"title\":\"Quotation selected\",\"message\":\"History\"}", target.getStringExtra("NOTIFICATION"));
        HistoryActivity a = open(target, "0/0");
        ViewPager pager = a.findViewById(R.id.viewpager);
        waitFor(() -> pager.getCurrentItem() == 1);
    }

    /** A rate typed on the first pending quotation and Submit tapped: its confirmation is open. */
    private HistoryActivity rateSubmitted() throws Exception {
        truckerWithOpenTruck();
        HistoryActivity a = open(new Intent(), "2/0");
        View row = firstPending(a, "R5004_1");
        ((EditText) row.findViewById(R.id.quotationET)).setText("1500");
        row.findViewById(R.id.submit).performClick();
        return a;
    }

    @Test
    public void submitRefusedByTheServerLeavesTheQuotationsPending() throws Exception {
        HistoryActivity a = rateSubmitted();
        UserBean elsewhere = new UserBean();
        elsewhere.setEmailId(a.getUserUI().getEmailId());
        elsewhere.setPassword(PASSWORD);
        splash.getUserWebService().login(elsewhere).execute(); // a login on another phone ends this session
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        waitFor(() -> !confirm.isShowing());
        assertEquals(2, stored(a, "status_id = 70").size());
    }

    @Test
    public void cancelledSubmitSendsNothing() throws Exception {
        HistoryActivity a = rateSubmitted();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.cancel).performClick();
        assertEquals(false, confirm.isShowing());
        shadowOf(a).clickMenuItem(R.id.sync);
        waitFor(() -> "2/0".equals(counts(a)) && stored(a, "status_id = 70").size() == 2);
    }
}
