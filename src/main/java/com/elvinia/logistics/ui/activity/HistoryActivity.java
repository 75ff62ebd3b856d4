/*
 * Shows the booking screen: a tab pager built from the logged-in role's tab configuration, where
 * one page lists quotation rows whose status is submitted or SMS-not-sent and another lists every
 * other row, plus a navigation drawer, a call button, a sync action, a submit flow and a payment
 * flow. Server data comes in through getBookingList, which saves each page into the local booking
 * store. HistoryFromLocal then reads both lists back on a worker thread and hands them to the page
 * fragments through refreshAdapter or a pager rebuild. quotationList and historyList are shared by
 * all these paths, and each reload replaces them with new list objects. currentSync and pastSync
 * stop further server fetches for a tab once it returns an empty page, and onCreate must load
 * userUI before anything else because every request and the drawer header read it.
 */
package com.elvinia.logistics.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.squareup.picasso.Picasso;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.BookingServices;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.NavigationAdapter;
import com.elvinia.logistics.ui.adapter.QuotationDetailsAdapter;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.dialog.ManageBookingDialog;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.HistoryFragment;
import com.elvinia.logistics.ui.fragment.HistoryViewDetailsFragment;
import com.elvinia.logistics.ui.fragment.QuotationFragment;
import com.elvinia.logistics.ui.helper.AppUpdateDialog;
import com.elvinia.logistics.ui.impl.LogoutApp;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.utils.Version;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.elvinia.logistics.ws.bean.booking.ManageBookingBeanInput;
import com.elvinia.logistics.ws.bean.booking.PagingResponse;
import com.elvinia.logistics.ws.bean.common.PagerSpInput;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.master.PaymentInputBean;
import com.elvinia.logistics.ws.bean.master.TabConfigBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the Razorpay payment callback and the drawer menu listener as well as the screen.
 * Public getters and setters expose its DAOs, web services, user and booking dialogs.
 */
public class HistoryActivity extends AppCompatActivity implements PaymentResultListener,
        NavigationView.OnNavigationItemSelectedListener{
    private static final String TAG = HistoryActivity.class.getSimpleName();
    /**
     * Same object as this, set in onCreate. The anonymous callbacks use it where an Activity is
     * needed: the call intent, the submit toast and Checkout.open.
     */
    Activity activity;
    /**
     * Set by showAlertSubmit. submitQuotationDetail's response handler dismisses it, so a submit
     * request expects this dialog to have been shown first.
     */
    public AlertDialog alertDialog;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * The injected DAOs and web services are filled by InjectHelper in onCreate and stay null
     * until that call has run.
     */
    @Inject
    UserDao userDao;

    @Inject
    CommonWebService commonWebService;

    @Inject
    CommonDao commonDao;

    @Inject
    QuotationWebService quotationWebService;

    @Inject
    BookingDao bookingDao;

    @BindView(R.id.progressLoad)
    ProgressBar progressLoad;

    /**
     * Both page fragments are created anew by each setupViewPager call, and only for tabs present
     * in tabConfigBeen, so either can be null. refreshAdapter pushes fresh lists into whichever
     * instance was built last.
     */
    HistoryFragment historyFragment;
    QuotationFragment quotationFragment;

    /**
     * The details fragment last opened by showHistoryDetails. dismissHistoryDialog closes its
     * dialog after a successful manage request.
     */
    private HistoryViewDetailsFragment historyViewDetailsFragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private UserUI userUI;

    /**
     * Stays null until setCurrencyCode finds the user's country in the stored country list, and
     * stays null if no country matches.
     */
    private String currencyCode = null;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    TextView subTitle, title;
    CircleImageView image;
    LinearLayout headerLayout;
    Menu navigationMenu;

    /**
     * Rows for the quotation page and the history page. Local reloads, setTabName, callSubmit and
     * server responses all assign new list objects here rather than changing the existing ones.
     */
    List<QuotationDetailBean> quotationList = new ArrayList<>();
    List<QuotationDetailBean> historyList = new ArrayList<>();

    /**
     * Created once in setDefaultValues. Payment dates and payment ids are forwarded to it only
     * while its alert dialog is showing.
     */
    private ManageBookingDialog manageBookingDialog;


    /**
     * Tab definitions for the logged-in role. Their order matters, because setTabName treats index
     * 0 as the quotation list and index 1 as the history list.
     */
    List<TabConfigBean> tabConfigBeen = new ArrayList<>();
    private ProgressDialog progressDialog;

    /**
     * Both flags start true. serRefreshFlag sets a flag to false when the server returns an empty
     * page for that tab, and from then on isGetBookingList blocks any further request for it while
     * this activity lives.
     */
    private boolean currentSync = true;
    private boolean pastSync = true;
    /**
     * Set to true by every getBookingList call, even one the sync flags block, and read or cleared
     * through isManage and setManage.
     */
    private boolean isManage = false;
    /**
     * Page index for the pager. It is set from the launching intent in onStart and saved before
     * each full rebuild in callRefreshAdapter.
     */
    Integer currentTab = 0;
    /**
     * Number dialled by the call menu item and passed to the quotation page and the details
     * adapter.
     */
    String mobileNo;

    /**
     * The steps run in a fixed order. The theme is set before the content view, views are bound
     * and dependencies injected before anything reads them, and the mobile number and user are
     * loaded before the pager and the requests that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting default Exception handler
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // setTheme only affects views inflated after it, so the stored theme preference must be
        // applied before setContentView.
        int theme = CommonUtil.getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0);
        setTheme(CommonUtil.getAppTheme(theme));
        // The pages take this activity and their lists in their constructors, which a rebuild by
        // the framework (rotation, process restart) cannot give them, so none is restored: the
        // pager is built again below, and SectionPagerAdapter keeps no page state.
        super.onCreate(null);
        setContentView(R.layout.activity_history);
        activity = this;
        ButterKnife.bind(this);
        // Injection has to come after binding and before preFunction, because preFunction reads
        // userDao and commonDao and also sets up the bound toolbar.
        InjectHelper.getCommonComponent().inject(this);

        // Must run before main, because setupViewPager passes mobileNo into the QuotationFragment
        // constructor.
        getMobileNo();
        // Loads userUI and tabConfigBeen. main depends on both: setupViewPager iterates the tabs,
        // and getBookingList reads the user's token and ids.
        preFunction();
        main();
        // Reads userUI, so it can only run after preFunction has loaded it.
        setCurrencyCode();
        // Asks for CALL_PHONE up front so the call menu item can dial directly. The returned value
        // is not used here.
        isCallStoragePermissionGranted();
        ImageView ic_logo = (ImageView) findViewById(R.id.ic_logo);
        String url = RetrofitService.BASE_URL + "/elvinia/download-file?filename=Media/Logos/ic_company_logo.png";
        Picasso.with(this).load(url).into(ic_logo);
        // When SplashActivity reports that the app is not exempt from doze mode, doPower sends the
        // user to the battery optimisation settings.
        Boolean b= SplashActivity.checkDozeModeWhiteList(this);
        if (!b)
            doPower();
        // Runs the store version check off the UI thread. An update prompt appears only if the
        // installed version is older.
        new GetVersionCode(this).execute();
    }

    /**
     * "My Bookings" of a booking's confirmation and the dashboard drawer's booking entries name the
     * tab whose bookings it shows. The details open once the window title is set, which would
     * otherwise replace their toolbar's title.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().hasExtra(ConstantUtil.TAB_ID)) {
            showHistoryDetails(getIntent().getIntExtra(ConstantUtil.TAB_ID, ConstantUtil.CURRENT_TAB_ID));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the drawer header from the cached userUI each time the screen comes back to
        // the front.
        setHeaderView();

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen becomes visible, but onDestroy unregisters only once.
        // Without this check a second register call would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        try {
            Intent intent_o = getIntent();
            // Picks the start page from the intent. A "tab" extra of "History" in any letter case
            // gives page 1 and any other value gives page 0. Otherwise an int "position" extra is
            // used, and with neither extra the page is 0.
            if (intent_o.hasExtra("tab")) {
                String fcm_notification = intent_o.getExtras().getString("tab");
                if (fcm_notification != null) {
                    if (fcm_notification.equalsIgnoreCase("History")) {
                        currentTab = 1;
                    } else {
                        currentTab = 0;
                    }
                } else {
                    currentTab = 0;
                }
            } else if (intent_o.hasExtra("position")) {
                currentTab = intent_o.getExtras().getInt("position", 0);
            } else {
                currentTab = 0;
            }
            // The pager built in onCreate shows this page at once, since a refresh keeps the page
            // that the pager shows.
            viewPager.setCurrentItem(currentTab);

            // Asks the server for both tabs with a full refresh, so each response rebuilds the
            // pager. refreshAdapter then shows the locally stored quotation rows in the meantime.
            getBookingList(ConstantUtil.QUOTATION_TAB_ID, true);
            getBookingList(ConstantUtil.HISTORY_TAB_ID, true);

            refreshAdapter(ConstantUtil.QUOTATION_TAB_ID);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only acts on API 23 and later. If the app already ignores battery optimisations, the general
     * settings list opens. Otherwise the per-package request dialog for this package opens.
     */
    public void doPower(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent();
            String packageName = getPackageName();
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm.isIgnoringBatteryOptimizations(packageName))
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            else {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
            }
            startActivity(intent);
        }

    }

    /**
     * Reads the call number from the stored app constant keyed TRUCKER_DEFAULT_MOBILE_NUMBER under
     * PHONE_CALL, and falls back to the built-in number when no constant is stored.
     */
    private void getMobileNo(){
        AppConstant appConstant = getCommonDao().getAppConstantByKeyAndModule("TRUCKER_DEFAULT_MOBILE_NUMBER",
                "PHONE_CALL");
        if (appConstant != null){
            mobileNo = appConstant.getValue();
        }else{
            mobileNo = "5550100100";
        }
    }

    /**
     * The toolbar is set up first and the header last, because setHeaderView reads the userUI that
     * setDefaultValues loads. Checkout.preload prepares Razorpay's checkout ahead of startPayment.
     */
    private void preFunction(){
        setSupportActionBar(toolbar);
        setDefaultValues();
        Checkout.preload(getApplicationContext());
        setNavigationView();
        setHeaderView();
    }


    /**
     * Ties the toolbar's drawer icon to the drawer layout. syncState makes the icon match the
     * drawer's current open or closed state.
     */
    public void setActionBarDrawer(){
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Moves the opened drawer to the top of its parent's drawing order, so it is drawn
                // above the pager and receives the touches.
                drawerView.bringToFront();
                drawerView.requestLayout();
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Looks up the header views again on each call. It resets the photo to the default image,
     * which setHeaderDetails replaces only when a stored photo bitmap is found.
     */
    public void setHeaderView() {
        image = (CircleImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.ic_user_default);

        setHeaderDetails();
    }

    /**
     * A missing name shows as empty text. The mobile line is shown as "code-number" when a country
     * code exists, so code 44 and number 12345 show as "44-12345". Without a number the line is
     * empty, even when a code exists.
     */
    private void setHeaderDetails() {
        String name = "";
        if (!CommonUtil.checkIfNull(userUI.getName())) {
            name = userUI.getName();
        }

        UIHelper.setText(title, name);

        String mobileNumber = "";
        if (!CommonUtil.checkIfNull(userUI.getMobileNumber())) {
            if (!CommonUtil.checkIfNull(userUI.getMobileCountryCode())) {
                mobileNumber = userUI.getMobileCountryCode() + "-" + userUI.getMobileNumber();
            } else {
                mobileNumber = userUI.getMobileNumber();
            }
        }

        UIHelper.setText(subTitle, mobileNumber);
        // getUserImage also receives the image view. The returned bitmap is applied only when it
        // is not null, so the default image set by setHeaderView stays otherwise.
        Bitmap photo = CommonUtil.getUserImage(this, userUI.getImageUrl(), image);
        if (photo != null) {
            image.setImageBitmap(photo);
            image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null tint list keeps the menu icons in their own colours instead of the view's tint.
     * bringToFront lets the navigation view take touches over the pager.
     */
    private void setNavigationView(){
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationMenu = navigationView.getMenu();
        navigationView.bringToFront();
    }

    /**
     * Tab definitions are filtered by the user's mobile login role. The manage dialog is created
     * once here and reused by every later payment callback.
     */
    private void setDefaultValues() {
        userUI = userDao.getUserUI();
        tabConfigBeen = commonDao.getTabConfigUI(userUI.getLoggedInRoleIdMobile());

        manageBookingDialog = new ManageBookingDialog(this);
    }

    private void setToolBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getString(R.string.my_bookings));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds the pager before asking the server for data, so the pages show local rows while
     * requests run. The drawer list's item positions are tied to the switch below, so reordering
     * the title array changes which screen each row opens.
     */
    private void main() {
        setHistoryAdapter();
        getBookingHistory();
        setActionBarDrawer();
        setNavigationView();
        String[] title = {"Dashboard","Available Loads","Loads For Me" ,"Quotation","Vehicle Availability",
                "Favourite Vehicle", "Profile", "About", "Logout"};
        ListView listview = (ListView) findViewById(R.id.nav_content);
        NavigationAdapter navadapter = new NavigationAdapter(this, title);
        listview.setAdapter(navadapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows that open another screen finish this one. Favourite Vehicle opens a dialog
                // fragment over this screen, Logout shows a confirmation, and row 3 restarts this
                // activity.
                switch (i) {
                    case 0:
                        CommonUtil.redirectActivity(getBaseContext(), DashBoardActivity.class);
                        finish();
                        break;
                    case 1:
                        Intent intentavail = new Intent(getBaseContext(), MainActivity.class);
                        // The "flag" extra is A for the Available Loads row and E for Loads For
                        // Me. onNavigationItemSelected sends the same values.
                        intentavail.putExtra("flag", "A");
                        intentavail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentavail);
                        finish();
                        break;
                    case 2:
                        Intent intentload = new Intent(getBaseContext(), MainActivity.class);
                        intentload.putExtra("flag", "E");
                        intentload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentload);
                        finish();
                        break;
                    case 3:
                        CommonUtil.redirectActivity(getBaseContext(), HistoryActivity.class);
                        finish();
                        break;
                    case 4:
                        Intent intent = new Intent(getBaseContext(), LoadTruckDetailsActivity.class);
                        intent.putExtra("menu", "3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    case 5:
                        callFavouriteAddressFragment();
                        break;
                    case 6:
                        CommonUtil.redirectActivity(getBaseContext(), ProfileActivity.class);
                        finish();
                        break;
                    case 7:
                        CommonUtil.redirectActivity(getBaseContext(), AboutUsActivity.class);
                        finish();
                        break;
                    case 8:
                        callLogout();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    private void callLogout() {
        LogoutApp.showAlert(this, userUI);
    }

    /**
     * When both lists are empty, one request is sent with tab id 0 instead of two. Id 0 matches
     * neither tab, so isGetBookingList lets it through, serRefreshFlag keeps nothing from it, and
     * the rows go to saveQutationDetailsByTab under id 0 before a full rebuild.
     */
    private void getBookingHistory() {
        if (quotationList.isEmpty() && historyList.isEmpty()) {
            getBookingList(0, true);
        } else {
            if (quotationList.isEmpty()) {
                getBookingList(ConstantUtil.QUOTATION_TAB_ID, true);
            }
            if (historyList.isEmpty()) {
                getBookingList(ConstantUtil.HISTORY_TAB_ID, true);
            }
        }
    }

    /**
     * Rebuilds the pager with the lists as they are now, then queues a local reload with 0. Its
     * onPostExecute builds the pager a second time from freshly read lists.
     */
    private void setHistoryAdapter() {
        setupViewPager(viewPager);
        new HistoryFromLocal().execute(0);
    }

    /**
     * Uses a new adapter each time, and tab ids other than the quotation and history ids get no
     * page. The new fragments receive the current list objects, so whatever setTabName reads later
     * reaches them only through setRefresh.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());
        if (!CommonUtil.checkIfNull(tabConfigBeen)) {
            for (TabConfigBean tabConfig : tabConfigBeen) {
                // tab 12 holds quotations, tab 13 the booking history
                switch (tabConfig.getTabId()) {
                    case ConstantUtil.QUOTATION_TAB_ID:
                        adapter.addFrag(quotationFragment = new QuotationFragment(this, quotationList,
                                tabConfig.getTabId(), mobileNo), tabConfig.getTabName(), tabConfig.getTabId());
                        break;
                    case ConstantUtil.HISTORY_TAB_ID:
                        adapter.addFrag(historyFragment = new HistoryFragment(this, historyList, tabConfig.getTabId()),
                                tabConfig.getTabName(), tabConfig.getTabId());
                        break;
                }
            }
        }
        // Keeps up to three pages on each side alive, so both tab fragments keep their views while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager recreates the tabs without custom views, so setTabName(false)
        // inflates new tab views carrying names and counts.
        viewPager.setCurrentItem(currentTab);
        setTabName(false);
    }

    /**
     * The condition text is passed straight to the DAO as a row filter, for example "status_id in
     * (a, b)" built from the two status ids.
     */
    private List<QuotationDetailBean> getQuotationList(String condition) {
        return bookingDao.getQuotationDetailsList(condition);
    }

    /**
     * Also re-reads both lists from the database as a side effect, replacing the fields that
     * refreshAdapter then pushes. The status list prints as "[a, b]" and is rewritten to "(a, b)".
     * Index 0 gets the quotation count, index 1 gets the history count, and any later index shows
     * 0.
     */
    public void setTabName(boolean isUpdate) {
        if (!CommonUtil.checkIfNull(tabConfigBeen)) {
            for (int i = 0; i < getTabs().getTabCount(); i++) {
                TabConfigBean tabConfigBean = tabConfigBeen.get(i);
                int size = 0;

                List<Integer> list = new ArrayList<Integer>();
                list.add(ConstantUtil.STATUS_ID_SUBMITTED);
                list.add(ConstantUtil.STATUS_ID_SMS_NOT_SENT);
                String statusStr = list.toString().replace("[", "(").replace("]", ")");

                if (i == 0) {
                    quotationList = getQuotationList("status_id in " + statusStr);
                    size = quotationList.size();
                }
                if (i == 1) {
                    historyList = getQuotationList("status_id not in " + statusStr);
                    size = historyList.size();
                }
                // An update reuses the tab's existing custom view, while a first build inflates a
                // new one. The update path therefore depends on setTabName(false) having run for
                // these tabs earlier.
                if (isUpdate) {
                    getTabs().getTabAt(i).setCustomView(setTabDetails(getTabs().getTabAt(i).getCustomView(), size, tabConfigBean.getTabName(), false));

                } else {
                    getTabs().getTabAt(i).setCustomView(setTabDetails(setCustomTabName(), size, tabConfigBean.getTabName(), false));
                }
            }
        }
    }

    /**
     * Runs on HistoryFromLocal's worker thread. It picks the list by tab id rather than by
     * position, unlike setTabName, so the order of the tab configuration does not matter here.
     */
    public void getHistoryListFromLocalDB() {
        if (!CommonUtil.checkIfNull(tabConfigBeen)) {
            for (int i = 0; i < tabConfigBeen.size(); i++) {
                int tabId = tabConfigBeen.get(i).getTabId();

                List<Integer> list = new ArrayList<Integer>();
                list.add(ConstantUtil.STATUS_ID_SUBMITTED);
                list.add(ConstantUtil.STATUS_ID_SMS_NOT_SENT);
                String statusStr = list.toString().replace("[", "(").replace("]", ")");

                switch (tabId) {
                    case ConstantUtil.QUOTATION_TAB_ID:
                        quotationList = getQuotationList("status_id in " + statusStr);
                        break;
                    case ConstantUtil.HISTORY_TAB_ID:
                        historyList = getQuotationList("status_id not in " + statusStr);
                        break;
                }
            }
        }
    }

    public TabLayout getTabs() {
        return tabLayout;
    }

    /**
     * Inflated without a parent, so the tab applies its own layout parameters when the view is set
     * as its custom view.
     */
    public View setCustomTabName() {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab_name, null);
        return view;
    }

    /**
     * Writes the tab name and row count into the custom tab view and always shows the count. The
     * status flag sets the count's selected state, and both callers here pass false.
     */
    private View setTabDetails(View view, int count, String name, boolean status) {
        TextView heading = (TextView) view.findViewById(R.id.tab);
        TextView heading2 = (TextView) view.findViewById(R.id.tabCount);
        heading.setText(name);
        heading2.setText(String.valueOf(count));
        heading2.setVisibility(View.VISIBLE);
        heading2.setSelected(status);
        return view;
    }

    /**
     * Sends the manage inputs with the given booking flag. On a successful reply with a body, the
     * returned headers are saved, the pages are rebuilt from local data, and the details and
     * manage dialogs are closed.
     */
    public void mangeBookingHistory(final List<ManageBookingBeanInput> manageBookingBeanInput, int bookingFlag, final int tabId) {
        // Hides the soft keyboard before the progress dialog covers the screen.
        UIHelper.closeKeyboardInput(viewPager);
        // The progress dialog is dismissed on every outcome. A successful call with no body skips
        // the save, the refresh and the closing of the details and manage dialogs.
        progressDialog = UIHelper.showProgressDialog(this, R.string.booking_process);
        quotationWebService.manageRequest(userUI.getXappTokenMobile(), userUI.getEmailId(),
                CommonUtil.getDeviceId(this), userUI.getUserId(), userUI.getCompanyCode(),
                CommonUtil.getTimeZoneId(), bookingFlag, manageBookingBeanInput).enqueue(new Callback<List<BookingHeaderBean>>() {
            @Override
            public void onResponse(Call<List<BookingHeaderBean>> call, Response<List<BookingHeaderBean>> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        saveBookingDetails(response.body());
                        refreshPage(tabId);
                        dismissHistoryDialog();
                    }
                    UIHelper.dismissDialog(progressDialog);
                } else {
                    CommonUtil.onResponseFailure(HistoryActivity.this, response.errorBody(), response.code(), true);
                    UIHelper.dismissDialog(progressDialog);
                }
            }

            @Override
            public void onFailure(Call<List<BookingHeaderBean>> call, Throwable t) {
                CommonUtil.onFailure(HistoryActivity.this, t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * setHistoryAdapter queues a reload with 0, which rebuilds the pager. The reload with -1 then
     * pushes both fresh lists into the pages through refreshAll.
     */
    private void refreshPage(int tabId) {
        setHistoryAdapter();
        new HistoryFromLocal().execute(-1);
    }

    /**
     * Converts the server beans to stored headers. A result that CommonUtil.checkIfNull rejects is
     * not saved.
     */
    private void saveBookingDetails(List<BookingHeaderBean> bookingHeaderBeen) {
        List<BookingHeader> bookingHeaders = BookingServices.getBookingHeaders(bookingHeaderBeen);
        if (!CommonUtil.checkIfNull(bookingHeaders)) {
            bookingDao.saveBookingHeader(bookingHeaders);
        }
    }

    /**
     * Sends the request only when isGetBookingList allows it for this tab. The spinner is shown
     * only for a full refresh, but every response hides it, so two parallel requests hide it when
     * the first one answers.
     */
    public void getBookingList(final int tabId, final boolean isCompleteRefresh) {
        isManage = true;
        if (isGetBookingList(tabId)) {
            if (isCompleteRefresh) {
                progressLoad.setVisibility(View.VISIBLE);
            }

            // The request carries the user's token and ids plus PagerSpInput serialised to JSON by
            // Gson.
            quotationWebService.getBookingRequest(userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(),
                    CommonUtil.getDeviceId(this), userUI.getCompanyCode(), CommonUtil.getTimeZoneId(),
                    new Gson().toJson(getPagerSpInput(tabId))).enqueue(new Callback<PagingResponse>() {

                @Override
                public void onResponse(Call<PagingResponse> call, Response<PagingResponse> response) {
                    // When the body has data that checkIfNull accepts, the rows replace the tab's
                    // list and are saved under the tab id. callRefreshAdapter runs whether or not
                    // data came back, but a network failure skips it.
                    if (response.body() != null && !CommonUtil.checkIfNull(response.body().getData())) {
                        serRefreshFlag(tabId, response.body().getData());
                        bookingDao.saveQutationDetailsByTab(response.body().getData(), tabId);
                        progressLoad.setVisibility(View.GONE);
                    } else {
                        progressLoad.setVisibility(View.GONE);
                    }
                    callRefreshAdapter(tabId, isCompleteRefresh);
                }

                @Override
                public void onFailure(Call<PagingResponse> call, Throwable t) {
                    CommonUtil.onFailure(HistoryActivity.this, t, false);
                    progressLoad.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Quotation tab: currentSync; history tab: pastSync; any other id: true. For example, once a
     * history fetch has returned an empty page, the sync menu's history request is skipped.
     */
    private boolean isGetBookingList(int tabId) {
        return (tabId == ConstantUtil.QUOTATION_TAB_ID) ? currentSync : (tabId == ConstantUtil.HISTORY_TAB_ID) ? pastSync : true;
    }

    /**
     * The unchecked casts rely on the server page holding QuotationDetailBean rows. An empty page
     * clears the tab's sync flag for the rest of this activity's life, and a null list changes
     * nothing.
     */
    private void serRefreshFlag(int tabId, List<?> list) {
        if (list != null) {
            if (tabId == ConstantUtil.QUOTATION_TAB_ID) {
                quotationList = (List<QuotationDetailBean>) list;
                if (list.isEmpty()) {
                    currentSync = false;
                }
            } else if (tabId == ConstantUtil.HISTORY_TAB_ID) {
                historyList = (List<QuotationDetailBean>) list;
                if (list.isEmpty()) {
                    pastSync = false;
                }
            }
        }
    }


    /**
     * With a partial refresh, only the given tab is reloaded from local data, and HistoryFromLocal
     * passes its id on to refreshAdapter. Every call in this class passes true.
     */
    private void callRefreshAdapter(int tabId, boolean isCompleteRefresh) {
        if (isCompleteRefresh) {
            // setupViewPager jumps to currentTab, so the page the user is on is kept there first;
            // the rebuild and the queued local reload then stay on it.
            currentTab = viewPager.getCurrentItem();
            setHistoryAdapter();
            viewPager.setCurrentItem(currentTab);
        } else {
            new HistoryFromLocal().execute(tabId);
        }
    }


    /**
     * setTabName(true) first re-reads both lists from the database and updates the counts, so the
     * pages receive stored rows rather than the raw server page. -1 pushes to both pages, the two
     * tab ids push to one page, and any other id rebuilds the pager.
     */
    private void refreshAdapter(int tabId) {
        setTabName(true);
        switch (tabId) {
            case -1:
                refreshAll();
                break;
            case ConstantUtil.QUOTATION_TAB_ID:
                if (quotationList != null) {
                    quotationFragment.setRefresh(quotationList);
                }
                break;
            case ConstantUtil.HISTORY_TAB_ID:
                if (historyList != null) {
                    historyFragment.setRefresh(historyList);
                }
                break;
            default:
                setHistoryAdapter();
                break;
        }
    }

    /**
     * Each fragment exists only when the tab configuration contains its tab, hence the null
     * checks.
     */
    private void refreshAll() {
        if (quotationFragment != null) {
            quotationFragment.setRefresh(quotationList);
        }
        if (historyFragment != null) {
            historyFragment.setRefresh(historyList);
        }
    }

    /**
     * Builds the fetch request. It differs from getPagerSpInputSubmit only in the "from" value and
     * in carrying no quotation rows.
     */
    private PagerSpInput getPagerSpInput(int tabId){
        PagerSpInput pagerSpInput = new PagerSpInput();
        pagerSpInput.setRoleId(userUI.getLoggedInRoleIdMobile());
        pagerSpInput.setActive(true);
        pagerSpInput.setTabId(tabId);
        pagerSpInput.setFrom("h");
        pagerSpInput.setCompanyCode(userUI.getCompanyCode());
        return pagerSpInput;
    }

    private HashMap<String, String> getQueryParam(int tabId) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("draw", String.valueOf(CommonUtil.getRandomNum(0, 9999)));
        Integer count = getListSize(tabId);

        if (tabId == 0) {
            stringHashMap.put("start", String.valueOf(0));
        } else {
            stringHashMap.put("start", String.valueOf(count));
        }

        stringHashMap.put("length", tabId == 0 ? "100" : String.valueOf(ConstantUtil.DISPLAY_RECORD_LENGTH));
        return stringHashMap;
    }

    private int getListSize(int tabId) {
        int size;
        switch (tabId) {
            case ConstantUtil.QUOTATION_TAB_ID:
                size = quotationList.size();
                break;
            case ConstantUtil.HISTORY_TAB_ID:
                size = historyList.size();
                break;
            default:
                size = quotationList.size() + historyList.size();
        }
        return size;
    }

    public ManageBookingDialog getManageBookingDialog() {
        return manageBookingDialog;
    }

    public void setManageBookingDialog(ManageBookingDialog manageBookingDialog) {
        this.manageBookingDialog = manageBookingDialog;
    }

    public UserUI getUserUI() {
        return userUI;
    }

    public void setUserUI(UserUI userUI) {
        this.userUI = userUI;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    /**
     * The call item uses ACTION_CALL, which dials at once and needs CALL_PHONE. Without that
     * permission the SecurityException is caught and nothing happens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.callUS:
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileNo));
                    activity.startActivity(intent);
                } catch (SecurityException s) {
                    s.printStackTrace();
                }

                break;
            case R.id.sync:
                // The stored quotation data is cleared first, so refreshAdapter shows empty pages
                // until the two responses arrive. A tab whose sync flag has been cleared is not
                // fetched again.
                bookingDao.clearAllDBRelatedQuotation();
                getBookingList(ConstantUtil.QUOTATION_TAB_ID, true);
                getBookingList(ConstantUtil.HISTORY_TAB_ID, true);
                refreshAdapter(ConstantUtil.QUOTATION_TAB_ID);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Re-reads the rows still submitted or with SMS not sent. These rows are what
     * getPagerSpInputSubmit sends, and the confirmation appears only if there is at least one.
     */
    public void callSubmit() {
        List<Integer> list = new ArrayList<Integer>();
        list.add(ConstantUtil.STATUS_ID_SUBMITTED);
        list.add(ConstantUtil.STATUS_ID_SMS_NOT_SENT);
        String statusStr = list.toString().replace("[", "(").replace("]", ")");
        quotationList = getQuotationList("status_id in " + statusStr);
        if (quotationList.size() > 0)
            showAlertSubmit(this);
    }

    /**
     * The dialog uses the custom OK and Cancel buttons and cannot be cancelled by back or an
     * outside tap. It is kept in alertDialog so the submit response can close it.
     */
    public AlertDialog showAlertSubmit(AppCompatActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_alert_message, null);
        builder.setView(view);
        builder.setTitle(activity.getString(R.string.submit));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        builder.setCancelable(false);

        Button okBtn = (Button) view.findViewById(R.id.ok);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitQuotationDetail();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(alertDialog);
            }
        });

        alertDialog = builder.show();
        return alertDialog;
    }

    /**
     * Any server response closes the confirmation, hides the spinner and fetches both tabs again.
     * A success with a body toasts the server's message, and an error response goes to
     * CommonUtil.onResponseFailure. A network failure leaves the confirmation open.
     */
    public void submitQuotationDetail() {
        progressLoad.setVisibility(View.VISIBLE);
        quotationWebService.saveQuotationDetail(
                userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(),
                CommonUtil.getDeviceId(this), userUI.getCompanyCode(), CommonUtil.getTimeZoneId(),
                getPagerSpInputSubmit(ConstantUtil.QUOTATION_TAB_ID)).enqueue(new Callback<ResponseMessageBean>() {
            @Override
            public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {
                alertDialog.dismiss();
                progressLoad.setVisibility(View.GONE);
                getBookingList(ConstantUtil.QUOTATION_TAB_ID, true);
                getBookingList(ConstantUtil.HISTORY_TAB_ID, true);
                refreshAdapter(ConstantUtil.QUOTATION_TAB_ID);
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (!response.isSuccessful()) {
                    CommonUtil.onResponseFailure(HistoryActivity.this, response.errorBody(), response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<ResponseMessageBean> call, Throwable t) {
                CommonUtil.onFailure(HistoryActivity.this, t, false);
                progressLoad.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Carries quotationList, so it sends exactly the rows that callSubmit loaded just before the
     * confirmation was shown.
     */
    private PagerSpInput getPagerSpInputSubmit(int tabId){
        PagerSpInput pagerSpInput = new PagerSpInput();
        pagerSpInput.setRoleId(userUI.getLoggedInRoleIdMobile());
        pagerSpInput.setActive(true);
        pagerSpInput.setTabId(tabId);
        pagerSpInput.setFrom("c");
        pagerSpInput.setCompanyCode(userUI.getCompanyCode());
        pagerSpInput.setQuotationDetailBean(quotationList);
        return pagerSpInput;
    }

    public BookingDao getBookingDao() {
        return bookingDao;
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public QuotationWebService getQuotationWebService() {
        return quotationWebService;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }

    public HistoryViewDetailsFragment getHistoryViewDetailsFragment() {
        return historyViewDetailsFragment;
    }

    public void setHistoryViewDetailsFragment(HistoryViewDetailsFragment historyViewDetailsFragment) {
        this.historyViewDetailsFragment = historyViewDetailsFragment;
    }

    /**
     * Opens the details pager over the stored bookings of the tab, first page first. With none the
     * data stays null and the fragment closes itself. The pending tab's adapter lets the rows open
     * the cancel and feedback dialogs.
     */
    private void showHistoryDetails(int tabId) {
        // The rows come from the local store for the tab id given, not from the in-memory lists.
        List<BookingHeaderUI> bookings = bookingDao.getBookingHeaderDetailsUI(tabId);
        Bundle arguments = new Bundle();
        arguments.putInt(ConstantUtil.POSITION, 0);
        arguments.putInt(ConstantUtil.TAB_ID, tabId);
        arguments.putString(ConstantUtil.BOOKING_HISTORY_DETAILS, CommonUtil.checkIfNull(bookings) ? null : new Gson().toJson(bookings));
        HistoryViewDetailsFragment detailsFragment = new HistoryViewDetailsFragment(this,
                new QuotationDetailsAdapter(ConstantUtil.QUOTATION_TAB_ID, quotationList, this, mobileNo));
        detailsFragment.setArguments(arguments);
        setHistoryViewDetailsFragment(detailsFragment);
        int theme = CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0);
        detailsFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(theme));
        detailsFragment.show(getSupportFragmentManager(), "HistoryViewDetailsFrag");
    }

    public void dismissHistoryDialog() {
        // dismiss the details dialog and the manage dialog
        if (getHistoryViewDetailsFragment() != null) {
            UIHelper.dismissDialog(getHistoryViewDetailsFragment().getDialog());
        }
        if (manageBookingDialog != null && manageBookingDialog.getAlertDialog() != null) {
            manageBookingDialog.getAlertDialog().dismiss();
        }
    }

    /**
     * A picked payment date arrives with result code 1. The SELECTED_DATE_TIME extra, or 0 when it
     * is missing, reaches the manage dialog only while its alert is showing. Otherwise the result
     * is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ConstantUtil.PAYMENT_DATE_RESULT:
                if (data != null && resultCode == 1) {
                    if (getManageBookingDialog() != null && getManageBookingDialog().getAlertDialog() != null &&
                            getManageBookingDialog().getAlertDialog().isShowing()) {
                        getManageBookingDialog().setPaymentDate(data.getLongExtra("SELECTED_DATE_TIME", 0));
                    }
                }
                break;
        }
    }

    public CommonWebService getCommonWebService() {
        return commonWebService;
    }

    public void setCommonWebService(CommonWebService commonWebService) {
        this.commonWebService = commonWebService;
    }

    /**
     * Razorpay passes the payment id here. It is written into the manage dialog's transaction
     * field and that dialog's update action is triggered, but only for a non-empty id while the
     * dialog is showing.
     */
    @Override
    public void onPaymentSuccess(String s) {
        if (!CommonUtil.checkIfNull(s)) {
            if (getManageBookingDialog() != null && getManageBookingDialog().getAlertDialog() != null &&
                    getManageBookingDialog().getAlertDialog().isShowing()) {
                getManageBookingDialog().getPaymentTransactionIdET().setText(s);
                getManageBookingDialog().updateBtnClick();
            }
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
    }

    /**
     * Builds the checkout options from the bean and opens Razorpay's checkout over this activity.
     * Any exception from building the JSON or opening the checkout is only printed, and no
     * checkout appears. The outcome returns through onPaymentSuccess or onPaymentError.
     */
    public void startPayment(PaymentInputBean paymentInputBean) {
        final Checkout checkout = new Checkout();
        checkout.setImage(R.mipmap.ic_logo);
        checkout.setFullScreenDisable(true);

        try {
            JSONObject options = new JSONObject();
            options.put("name", paymentInputBean.getMerchantName());
            options.put("notes.bookingId", paymentInputBean.getBookingId());
            options.put("notes.pickupCity", paymentInputBean.getFromCity());
            options.put("notes.dropCity", paymentInputBean.getToCity());
            options.put("description", paymentInputBean.getDescription());
            options.put("currency", paymentInputBean.getCurrency());
            options.put("prefill.name", paymentInputBean.getPreFillName());
            options.put("prefill.email", paymentInputBean.getPreFillEmail());
            options.put("prefill.contact", paymentInputBean.getPreFillContact());
            options.put("theme.color", paymentInputBean.getThemeColor());
            options.put("amount", paymentInputBean.getAmount());
            options.put("modal.backdropclose", false);
            CommonUtil.logI("startPayment==>", "options==>" + options.toString());
            checkout.open(activity, options);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which the pager rebuild needs. Only
     * the booking update flag is handled, and other flags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getFlag()) {
                case ConstantUtil.BOOKING_UPDATE_EVENT:
                    setHistoryAdapter();
                    break;
            }
        }
    }

    /**
     * Mirrors the drawer list's choices without the new-task flag. The drawer is closed after
     * every item, including those that also finish this activity.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case R.id.about:
                CommonUtil.redirectActivity(this, AboutUsActivity.class);
                finish();
                break;
            case R.id.availableloads:
                Intent intentavail = new Intent(this, MainActivity.class);
                intentavail.putExtra("flag", "A");
                startActivity(intentavail);
                finish();
                break;
            case R.id.dashboard:
                CommonUtil.redirectActivity(this, DashBoardActivity.class);
                finish();
                break;
            case R.id.favVehicle:
                callFavouriteAddressFragment();
                break;
            case R.id.history:
                CommonUtil.redirectActivity(this, HistoryActivity.class);
                finish();
                break;
            case R.id.loadTruck:
                Intent intent = new Intent(this, LoadTruckDetailsActivity.class);
                intent.putExtra("menu", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.loadsforme:
                Intent intentload = new Intent(this, MainActivity.class);
                intentload.putExtra("flag", "E");
                startActivity(intentload);
                finish();
                break;
            case R.id.logout:
                LogoutApp.showAlert(this, userUI);
                break;
            case R.id.profile:
                CommonUtil.redirectActivity(this, ProfileActivity.class);
                finish();
                break;
            default:
                break;
        }
        drawer.closeDrawer(Gravity.LEFT);
        return true;
    }

    /**
     * show() commits the transaction itself. Like the details fragment, the dialog uses the user's
     * stored theme without a frame.
     */
    public void callFavouriteAddressFragment(){
        FavouriteVehicleFragment viewRatesFragment = new FavouriteVehicleFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int theme = CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0);
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(theme));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");
    }

    /**
     * Runtime permissions apply from API 23, so only those versions check and, when the permission
     * is missing, request CALL_PHONE with request code 3. It returns false right after starting a
     * request, and true on older versions where the permission is granted at install.
     */
    public  boolean isCallStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                Log.v(TAG,"Permission is revoked1");
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CALL_PHONE}, 3);
                return false;
            }
        }
        else {
            Log.v(TAG,"Permission is granted1");
            return true;
        }
    }

    /**
     * An open drawer is closed first. Otherwise back goes to the dashboard through
     * CommonUtil.redirectActivity, and super.onBackPressed is not called.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            CommonUtil.redirectActivity(this, DashBoardActivity.class);
        }
    }

    /**
     * Takes the currency of the first country whose code equals the user's country code. The local
     * userUI is the same object as the field.
     */
    public void setCurrencyCode() {
        UserUI userUI = getUserUI();
        List<CountryUI> countryUIList = getCommonDao().getCountryUIList();
        for (CountryUI c : countryUIList) {
            if (c.getCountryCode().equals(userUI.getCountryCode())) {
                currencyCode = c.getCurrencyCode();
                break;
            }
        }
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * The integer passed in tells onPostExecute what to refresh: 0 rebuilds the pager, -1
     * refreshes both pages, and a tab id refreshes that one page. The spinner covers the database
     * read.
     */
    private class HistoryFromLocal extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected void onPreExecute() {
            progressLoad.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Integer tabId) {
            super.onPostExecute(tabId);
            // A null result is sent to refreshAdapter along with every non-zero id, so only 0
            // triggers the full rebuild.
            if (tabId == null || tabId != 0) {
                refreshAdapter(tabId);
            } else {
                setupViewPager(viewPager);
            }
            progressLoad.setVisibility(View.GONE);
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            // The database reads run off the UI thread. AsyncTask makes the list fields written
            // here visible to onPostExecute, which reads them on the UI thread.
            getHistoryListFromLocalDB();
            return params[0];
        }
    }

    /**
     * Holds the page fragments in the order addFrag receives them and maps each position to its
     * tab id.
     */
    private class SectionPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        private final HashMap<Integer, Integer> hashMap = new HashMap<>();

        public SectionPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * The key is the list size before the fragment is added, so the first page gets key 0 and
         * the second key 1.
         */
        public void addFrag(Fragment fragment, String title, Integer tabId) {
            hashMap.put(mFragmentList.size(), tabId);
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        public Integer getTabId(int position) {
            return hashMap.get(position);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException){

            }
        }
    }

    // Compares the installed version with the one listed in the store
    public static class GetVersionCode extends AsyncTask<Void, String, String> {
        /**
         * Set in doInBackground and compared in onPostExecute. It stays null if reading the
         * package info fails.
         */
        String currentVersion;
        AppCompatActivity activity = null;
        public GetVersionCode(AppCompatActivity activity)
        {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(Void... voids) {


            String newVersion = null;
            String URL = "https://play.google.com/store/apps/details?id=" +
                    activity.getPackageName() + "&hl=it";
            activity.getPackageName();
            try {
                currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

                // Fetches the app's store listing page with a 30-second timeout and takes the text
                // of the first element matching the selector as the listed version. Any exception,
                // including no match at get(0), returns null, and the update prompt is skipped.
                Document document = Jsoup.connect(URL)
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                Elements element = document.select(".IxB2fe .hAyfc:nth-child(4) .htlgb span");
                newVersion = element.get(0).ownText();
            } catch (Exception e) {
                return newVersion;
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);

            // An empty or null listed version skips the check. When Version orders the installed
            // version before the listed one, an update dialog points to the app's store search.
            // Any exception from building or comparing the versions is only printed.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                try {
                    Version onlineCurrentVersion = new Version(onlineVersion);
                    Version checkCurrentVersion = new Version(currentVersion);
                    int j = checkCurrentVersion.compareTo(onlineCurrentVersion);
                    if (j < 0) {
                        String str = "market://search?q=pname:" + activity.getPackageName();
                        String msg = "Update App else you can't use application Feature";
                        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(activity);
                        appUpdateDialog.showAlert(activity.getString(R.string.update), str, msg, activity);
                    }
                } catch (Exception e)
                {

                    e.printStackTrace();
                }
            }
        }

    }

}
