/*
 * Shows a swipeable pager of booking-history entries decoded from a JSON argument and opened at a
 * chosen entry, with a toolbar that names the tab and tracks the current page. onCreateView reads
 * the arguments, binds views, injects the DAOs, takes over the host's action bar and fills the
 * pager. On the payment tab only, it also fetches payment modes from the server. When those arrive
 * the host menu is rebuilt: onCreateOptionsMenu adds one item per mode, onPrepareOptionsMenu hides
 * the default group, and picking a mode hands the current page's booking to the host's manage
 * dialog. onDestroyView gives the action bar back to the host.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eftimoff.viewpagertransformers.StackTransformer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.entity.master.TabConfig;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.adapter.HistoryDetailsViewPagerAdapter;
import com.elvinia.logistics.ui.adapter.QuotationDetailsAdapter;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.WebServiceUtil;
import com.elvinia.logistics.ws.bean.booking.ManageBookingInput;
import com.elvinia.logistics.ws.bean.master.PaymentModeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryViewDetailsFragment extends DialogFragment {
    private static final String TAG = HistoryViewDetailsFragment.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    BookingDao courierDao;
    @BindView(R.id.pager)
    ViewPager viewPager;
    /**
     * Null until a non-empty history list has been parsed; setSubTitle and onOptionsItemSelected
     * read the shown page's booking through it.
     */
    HistoryDetailsViewPagerAdapter detailsViewPagerAdapter;
    /**
     * Looked up in setToolBar by the user's role and the tab id. It is null when no row matches,
     * and then the title stays the generic bookings string and setSubTitle leaves the title alone.
     */
    TabConfig tabConfigEntity;
    @Inject
    CommonDao commonDao;
    /**
     * Replaced from the TAB_ID argument in onCreateView. It picks the toolbar's tab config,
     * decides whether payment modes are fetched, and is sent with a payment request.
     */
    int tabId = 0;
    HistoryActivity historyActivity;
    UserUI userUI;
    QuotationDetailsAdapter quotationDetailsAdapter;
    /**
     * The payment tab's menu offers the payment modes in this group, which onPrepareOptionsMenu
     * leaves shown.
     */
    private static final int PAYMENT_MODE_GROUP = 1;
    /**
     * The modes the server returned for the payment tab; a mode's menu item id is its index here.
     */
    private List<PaymentModeBean> paymentModes = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public HistoryViewDetailsFragment() {
    }

    /**
     * The activity supplies the web service, the manage dialog and the user whose role, token and
     * ids the toolbar and payment-mode requests use. The fragment must therefore be built through
     * this constructor before it is shown, because the no-arg one leaves all three null.
     */
    @SuppressLint("ValidFragment")
    public HistoryViewDetailsFragment(HistoryActivity historyActivity, QuotationDetailsAdapter quotationDetailsAdapter) {
        this.historyActivity = historyActivity;
        this.userUI = historyActivity.getUserUI();
        this.quotationDetailsAdapter = quotationDetailsAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the host's menu never calls this fragment's onCreateOptionsMenu,
        // onPrepareOptionsMenu or onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set before the fragment is shown. POSITION is the page to open and
        // BOOKING_HISTORY_DETAILS is the JSON list of bookings.
        int position = getArguments().getInt("POSITION");
        tabId = getArguments().getInt("TAB_ID");
        String data = getArguments().getString("BOOKING_HISTORY_DETAILS");
        View view = inflater.inflate(R.layout.history_view_details_fragment, container, false);
        // Views must be bound and the DAOs injected before initializeWidget, because setToolBar
        // uses both the toolbar and commonDao.
        ButterKnife.bind(this, view);
        InjectHelper.getCommonComponent().inject(this);
        initializeWidget(tabId);
        mainMethod(position, tabId, data);
        if (tabId == ConstantUtil.PAYMENT_TAB_ID) {
            // The request is asynchronous, so until it answers paymentModes is empty and the menu
            // holds no payment items.
            getPaymentModes();
        }
        return view;
    }

    private void getPaymentModes() {
        historyActivity.getCommonWebService().getPaymentModes(userUI.getXappTokenMobile(), userUI.getEmailId(),
                userUI.getUserId(), userUI.getCompanyCode(), CommonUtil.getDeviceId(historyActivity),
                WebServiceUtil.MASTER_CODE_PAYMENT_MODE, CommonUtil.getTimeZoneName()).enqueue(new Callback<List<PaymentModeBean>>() {
            @Override
            public void onResponse(Call<List<PaymentModeBean>> call, Response<List<PaymentModeBean>> response) {
                // A successful but empty body keeps the previous list and leaves the menu
                // untouched.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        paymentModes = response.body();
                        // Forces the host to rebuild its menu, which runs onCreateOptionsMenu
                        // again with the new list.
                        historyActivity.supportInvalidateOptionsMenu();
                    }
                } else {
                    CommonUtil.onResponseFailure(historyActivity, response.errorBody(), response.code(), true);
                }
            }

            @Override
            public void onFailure(Call<List<PaymentModeBean>> call, Throwable t) {
                CommonUtil.onFailure(historyActivity, t, true);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Three returned modes, for example, become items 0, 1 and 2 in that order. On other tabs
        // the list stays empty and nothing is added.
        for (int i = 0; i < paymentModes.size(); i++) {
            menu.add(PAYMENT_MODE_GROUP, i, i, paymentModes.get(i).getPaymentMode());
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A payment mode opens the history screen's manage dialog to pay for the booking of the shown
     * page in that mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Anything outside the payment group, including the home button, goes to the default
        // handling.
        if (item.getGroupId() != PAYMENT_MODE_GROUP) {
            return super.onOptionsItemSelected(item);
        }
        ManageBookingInput manageBookingInput = new ManageBookingInput();
        manageBookingInput.setManageFlag(ConstantUtil.PAYMENT_BOOKING);
        manageBookingInput.setPaymentModeBean(paymentModes.get(item.getItemId()));
        manageBookingInput.setTabId(tabId);
        // Only the booking on the page currently shown is sent, wrapped as a one-element list.
        manageBookingInput.setBookingHeaderUI(Collections.singletonList(detailsViewPagerAdapter.getHistoryItem(viewPager.getCurrentItem())));
        historyActivity.getManageBookingDialog().show(manageBookingInput);
        return true;
    }

    private void mainMethod(int position, int tabId, String data) {
        if (!CommonUtil.checkIfNull(data)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BookingHeaderUI objects rather than generic maps.
            List<?> historyList = new Gson().fromJson(data, new TypeToken<List<BookingHeaderUI>>() {
            }.getType());
            setHistoryAdapter(position, historyList);
            setPageChangeListener();
            // Reads the pager's current item, which setHistoryAdapter has just set to position, so
            // the first toolbar text matches the opened page.
            setSubTitle(viewPager.getCurrentItem());
        } else {
            // The fragment is removed, not only its dialog: from onCreateView the dialog is not
            // showing yet, so dismissing it alone would change nothing and it would show empty.
            dismiss();
        }
    }

    private void setPageChangeListener() {
        // Swiping only changes the toolbar text; the selected position is not stored anywhere
        // else.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSubTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setSubTitle(int position) {
        if (tabConfigEntity != null) {
            // The title pairs the tab name with a one-based page count, so position 2 in an
            // adapter of 5 bookings reads as the tab name followed by 3 of 5.
            toolbar.setTitle(tabConfigEntity.getTabName() + " " + (position + 1) + " of " + detailsViewPagerAdapter.getCount());
        }
        if (detailsViewPagerAdapter != null) {
            // The subtitle is the booking id of the entry at that position.
            toolbar.setSubtitle(detailsViewPagerAdapter.getHistoryItem(position).getBookingId());
        }
    }

    private void setToolBar(int tabId) {
        // set the toolbar
        final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // Makes this toolbar the host activity's action bar until onDestroyView gives it back, so
        // the host must be a HistoryActivity.
        appCompatActivity.setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here because setSupportActionBar has just installed
        // the toolbar.
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
        // Fallback title, replaced by the tab's name when a config row exists. setSubTitle later
        // overwrites it with the page count.
        toolbar.setTitle(getString(R.string.my_bookings));
        tabConfigEntity = commonDao.getTabConfigByRoleIdAndTabId(userUI.getLoggedInRoleIdMobile(), tabId);
        if (tabConfigEntity != null) {
            toolbar.setTitle(tabConfigEntity.getTabName());
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The up arrow closes the dialog, and onDestroyView then hands the action bar
                // back.
                getDialog().dismiss();
            }
        });
    }

    /**
     * However the details close, setToolBar's takeover ends here: the host's own toolbar is its
     * action bar again, with its menu and drawer toggle.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((HistoryActivity) getActivity()).setActionBarDrawer();
    }

    private void setHistoryAdapter(int position, List<?> historyList) {
        if (!CommonUtil.checkIfNull(historyList)) {
            // The adapter receives this fragment as well as the parsed list.
            detailsViewPagerAdapter = new HistoryDetailsViewPagerAdapter(historyActivity, historyList, this);
            viewPager.setAdapter(detailsViewPagerAdapter);
            viewPager.setVisibility(View.VISIBLE);
            // Must follow setAdapter, because ViewPager clamps the index to the adapter's range,
            // so an out-of-range position lands on the nearest page.
            viewPager.setCurrentItem(position);
        } else
            viewPager.setVisibility(View.GONE);
    }

    private void initializeWidget(int tabId) {
        setToolBar(tabId);
        viewPager.setPageTransformer(true, new StackTransformer());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Group 0 is the default group for items added or inflated without a group id. Hiding it
        // removes the host's own actions while the payment items in group 1 stay visible.
        if (menu != null)
            menu.setGroupVisible(0, false);
        super.onPrepareOptionsMenu(menu);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public QuotationDetailsAdapter getQuotationDetailsAdapter() {
        return quotationDetailsAdapter;
    }

    public void setQuotationDetailsAdapter(QuotationDetailsAdapter quotationDetailsAdapter) {
        this.quotationDetailsAdapter = quotationDetailsAdapter;
    }

    /**
     * Re-decodes a new JSON list, replaces the adapter and resets the toolbar text; data that
     * CommonUtil.checkIfNull rejects dismisses the fragment, as on first load. The tabId argument
     * is unboxed, so null throws, and it never updates the tabId field.
     */
    public void refreshAdapter(int position, Integer tabId, String data) {
        mainMethod(position, tabId, data);
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }
}
