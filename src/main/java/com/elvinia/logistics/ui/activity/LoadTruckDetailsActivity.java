/*
 * Shows the logged-in trucker's truck-availability records in a tabbed pager, with a navigation
 * drawer and a side list for moving to other screens. onCreate applies the saved theme, binds
 * views and injects the DAOs and web services. It then runs preFunction, which loads the user and
 * the role's tab config, and after that main, which builds the pager, drawer and list from that
 * state. The status page and the tab counts read truckAvailabilityBeanList, which is re-queried
 * from the local database by status; gettruckDetails fetches fresh rows from the server, saves
 * them, re-queries and rebuilds the pager. onStart then chooses the tab and the reload path from
 * the intent extras.
 */
package com.elvinia.logistics.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.squareup.picasso.Picasso;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.NavigationAdapter;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.StatusFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.ui.impl.LogoutApp;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.booking.PagingResponse;
import com.elvinia.logistics.ws.bean.common.PagerSpInput;
import com.elvinia.logistics.ws.bean.master.TabConfigBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the NavigationView listener so drawer menu taps arrive in onNavigationItemSelected;
 * the ListView at nav_content gets its own click handler in main.
 */
public class LoadTruckDetailsActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @Inject
    CommonWebService commonWebService;
    @Inject
    BookingDao bookingDao;
    @Inject
    CommonDao commonDao;
    @Inject
    UserDao userDao;
    @Inject
    QuotationWebService quotationWebService;
    @Inject
    UserWebService userWebService;
    Activity activity;
    /**
     * Points at the TruckDetailsFragment made by the latest setupViewPager call; the sync menu
     * action calls refresh on it when it is not null.
     */
    TruckDetailsFragment quotationFragment;
    /**
     * Assigned by setupViewPager whenever the config has a status tab; refreshAdapter pushes list
     * updates through it.
     */
    StatusFragment statusFragment;
    /**
     * Reassigned with a fresh DAO result rather than changed in place, so new rows reach the
     * status page only through refreshAdapter (setRefresh) or through a new StatusFragment built
     * by setupViewPager.
     */
    List<TruckAvailabilityBean> truckAvailabilityBeanList = new ArrayList<TruckAvailabilityBean>();
    /**
     * Tab configs for the user's mobile role, filled in setDefaultValues; setupViewPager adds
     * pages only for the truck-details and status ids, and setTabName reads the entries at indexes
     * 2 and 3.
     */
    List<TabConfigBean> tabConfigBeen = new ArrayList<TabConfigBean>();
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    Menu navigationMenu;
    LinearLayout headerLayout;
    /**
     * Number dialed by the callUS menu item, set by getMobileNo from an app constant or its fixed
     * fallback.
     */
    String mobileNo;
    ProgressDialog progressDialog;

    CircleImageView image;
    TextView title;
    TextView subTitle;
    private UserUI userUI;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.progressLoad)
    ProgressBar progressLoad;
    @BindView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * Stays null until setCurrencyCode finds a country whose code equals the user's, and stays
     * null if none matches.
     */
    private String currencyCode = null;

    /**
     * Pager index chosen at setup; onCreate takes it from the "position" extra, and onStart may
     * overwrite it before the pager is moved.
     */
    Integer currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed first so that exceptions thrown anywhere during the setup below, on any
        // thread, reach ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(LoadTruckDetailsActivity.this));

        // The theme must be applied before super.onCreate and setContentView, or the inflated
        // views would not pick it up; a missing pref gives theme 0.
        int theme_no = CommonUtil.getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0);
        setTheme(CommonUtil.getAppTheme(theme_no));
        // The pages take this activity and its list in their constructors, which a rebuild by the
        // framework (rotation, process restart) cannot give them, so none is restored: main()
        // builds them again, and SectionPagerAdapter keeps no page state.
        super.onCreate(null);
        setContentView(R.layout.activity_history);
        Intent intent_o = getIntent();
        // Bundle.getInt falls back to 0 when the value is missing or not an int, so the first tab
        // is the default.
        if (intent_o.hasExtra("position")) {
            currentTab = intent_o.getExtras().getInt("position", 0);
        }
        activity = this;
        // Views are bound and dependencies injected before preFunction, which needs toolbar,
        // navigationView, userDao and commonDao.
        ButterKnife.bind(this);
        InjectHelper.getCommonComponent().inject(this);
        ImageView ic_logo = (ImageView) findViewById(R.id.ic_logo);

        // The logo comes from the server's download-file endpoint; Picasso loads it in the
        // background and sets it on the ImageView when it arrives.
        String url = RetrofitService.BASE_URL + "/elvinia/download-file?filename=Media/Logos/ic_company_logo.png";
        Picasso.with(this).load(url).into(ic_logo);

        // The order matters: preFunction fills userUI and tabConfigBeen, and main reads both
        // (setCurrencyCode reads userUI, setupViewPager reads tabConfigBeen).
        preFunction();
        main();
    }

    private void main() {
        setCurrencyCode();
        getMobileNo();
        setHistoryAdapter();
        setActionBarDrawer();
        setNavigationView();
        // The label order fixes the positions the click switch below handles, Dashboard at 0
        // through Logout at 8; adding or reordering a label means changing the matching case.
        String[] title = {"Dashboard", "Available Loads", "Loads For Me", "Quotation", "Vehicle Availability", "Favourite Vehicle", "Profile", "About", "Logout"};

        ListView listview = (ListView) findViewById(R.id.nav_content);
        NavigationAdapter navadapter = new NavigationAdapter(this, title);
        listview.setAdapter(navadapter);
        // Every case except 5 and 8 starts another screen and finishes this one; 5 opens the
        // favourite-vehicle dialog over this activity, and 8 only shows the logout prompt, so
        // nothing happens unless the user confirms there.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        CommonUtil.redirectActivity(LoadTruckDetailsActivity.this.getBaseContext(), DashBoardActivity.class);
                        finish();
                        break;
                    case 1:
                        // The "A" and "E" flag values are the only thing that tells the Available
                        // Loads entry apart from the Loads For Me entry.
                        Intent intentavail = new Intent(LoadTruckDetailsActivity.this.getBaseContext(), MainActivity.class);
                        intentavail.putExtra("flag", "A");
                        intentavail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentavail);
                        finish();
                        break;
                    case 2:
                        Intent intentload = new Intent(LoadTruckDetailsActivity.this.getBaseContext(), MainActivity.class);
                        intentload.putExtra("flag", "E");
                        intentload.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentload);
                        finish();
                        break;
                    case 3:
                        CommonUtil.redirectActivity(LoadTruckDetailsActivity.this.getBaseContext(), HistoryActivity.class);
                        finish();
                        break;
                    case 4:
                        // Vehicle Availability restarts this same activity with "menu" set to "3";
                        // onStart sees that extra and reloads the status list from the database.
                        Intent intent = new Intent(LoadTruckDetailsActivity.this.getBaseContext(), LoadTruckDetailsActivity.class);
                        intent.putExtra("menu", "3");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                        break;
                    case 5:
                        callFavouriteAddressFragment();
                        break;
                    case 6:
                        CommonUtil.redirectActivity(LoadTruckDetailsActivity.this.getBaseContext(), ProfileActivity.class);
                        finish();
                        break;
                    case 7:
                        CommonUtil.redirectActivity(LoadTruckDetailsActivity.this.getBaseContext(), AboutUsActivity.class);

                        finish();
                        break;
                    case 8:
                        callLogout();
                        break;

                }
            }
        });
    }

    private void callLogout() {
        LogoutApp.showAlert(this, userUI);
    }

    /**
     * Shows FavouriteVehicleFragment as a frameless dialog in the user's saved theme, under the
     * tag "FavouriteAddressFrag"; callFavouriteVehicleFragment does the same for the drawer menu.
     */
    public void callFavouriteAddressFragment() {
        FavouriteVehicleFragment viewRatesFragment = new FavouriteVehicleFragment();
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        viewRatesFragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0)));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");
    }

    /**
     * Reads the constant keyed TRUCKER_DEFAULT_MOBILE_NUMBER in module PHONE_CALL from the local
     * database, and uses the hard-coded number only when no such row exists.
     */
    private void getMobileNo() {
        AppConstant appConstant = getCommonDao().getAppConstantByKeyAndModule("TRUCKER_DEFAULT_MOBILE_NUMBER", "PHONE_CALL");
        if (appConstant != null) {
            mobileNo = appConstant.getValue();
        } else {
            mobileNo = "5550100000";
        }
    }

    /**
     * setDefaultValues has to run before setHeaderView, because setHeaderDetails reads userUI;
     * Checkout.preload warms up the Razorpay checkout ahead of any payment.
     */
    private void preFunction() {
        setSupportActionBar(toolbar);
        setDefaultValues();
        Checkout.preload(getApplicationContext());
        setNavigationView();
        setHeaderView();
    }

    /**
     * The toggle ties the toolbar's drawer icon to the drawer; syncState after the listener is
     * added makes the icon match the drawer's current open or closed state.
     */
    private void setActionBarDrawer() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Raising the drawer and re-laying it out on open keeps it drawn above the pager,
                // so taps land on the drawer rather than on the content behind it.
                drawerView.bringToFront();
                drawerView.requestLayout();
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Looks the header views up again on every call and resets the photo to the default icon
     * first, so the default stays whenever setHeaderDetails finds no stored photo.
     */
    public void setHeaderView() {
        image = (CircleImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.ic_user_default);
        setHeaderDetails();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fills the header from the userUI field loaded in onCreate, so a user photo found by
        // CommonUtil.getUserImage shows after returning to this screen.
        setHeaderView();
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Intent intent_o = getIntent();
            if (intent_o.hasExtra("tab")) {
                String fcm_notification = intent_o.getExtras().getString("tab");
                if (fcm_notification != null) {
                    // Only an "Availability" value, in any case, selects tab 1 and fetches from
                    // the server; any other or null value sets currentTab to 0 without moving the
                    // pager.
                    if (fcm_notification.equalsIgnoreCase("Availability")) {
                        currentTab = 1;
                        gettruckDetails();
                        viewPager.setCurrentItem(currentTab);
                    } else {
                        currentTab = 0;
                    }
                } else {
                    currentTab = 0;
                }
            } else if (intent_o.hasExtra("position")) {
                currentTab = intent_o.getExtras().getInt("position");
                String statusStr = getStatusString();
                // The condition becomes "status_id in (…)" with the four status ids from
                // getStatusString and is passed as it stands to bookingDao.
                truckAvailabilityBeanList = getTruckDetailsList("status_id in " + statusStr);
                refreshAdapter();
                viewPager.setCurrentItem(currentTab);
            } else if (intent_o.hasExtra("menu")) {
                String statusStr = getStatusString();
                truckAvailabilityBeanList = getTruckDetailsList("status_id in " + statusStr);
                refreshAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is blank when the name is null. The subtitle reads "code-number" when both parts
     * exist, for example code 44 and number 12345 give "44-12345"; it is the bare number when
     * there is no country code, and empty when there is no number.
     */
    private void setHeaderDetails() {

        String name;
        if (CommonUtil.checkIfNull(userUI.getName())) {
            name = "";
        } else {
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


        // The bitmap replaces the default icon only when it is not null; otherwise the icon set by
        // setHeaderView stays.
        Bitmap photo = CommonUtil.getUserImage(this, userUI.getImageUrl(), image);
        if (photo != null) {
            image.setImageBitmap(photo);
            image.setVisibility(View.VISIBLE);
        }
    }

    private void setNavigationView() {
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps each menu icon's own colours instead of the theme tint.
        navigationView.setItemIconTintList(null);
        navigationMenu = navigationView.getMenu();
        navigationView.bringToFront();
    }

    private void setDefaultValues() {
        // Both values come from the local database; the tab list is picked by the user's mobile
        // role id, so different roles can see different pages.
        userUI = userDao.getUserUI();
        tabConfigBeen = commonDao.getTabConfigUI(userUI.getLoggedInRoleIdMobile());
    }

    private void setHistoryAdapter() {
        setupViewPager(viewPager);
    }


    /**
     * Builds a fresh adapter on each call: once from onCreate, and again after each server fetch.
     * Each call makes new fragments and repoints quotationFragment and statusFragment at them.
     * Configs with other tab ids are skipped, so the pager has as many pages as matching configs.
     * An offscreen limit of 3 keeps every page alive once created. setupWithViewPager builds the
     * tabs from getPageTitle, and setTabName then swaps in custom views.
     */
    private void setupViewPager(ViewPager viewPager) {
        SectionPagerAdapter adapter = new SectionPagerAdapter(getSupportFragmentManager());
        if (!CommonUtil.checkIfNull(tabConfigBeen)) {
            for (TabConfigBean tabConfig : tabConfigBeen) {
                switch (tabConfig.getTabId()) {
                    case ConstantUtil.TRUCK_DETAILS_TAB_ID:
                        // The assignment inside the call keeps the field pointing at the page just
                        // added.
                        adapter.addFrag(quotationFragment = new TruckDetailsFragment(this), tabConfig.getTabName(), tabConfig.getTabId());
                        break;

                    case ConstantUtil.STATUS_TAB_ID:
                        adapter.addFrag(statusFragment = new StatusFragment(this, truckAvailabilityBeanList, tabConfig.getTabId()), tabConfig.getTabName(), tabConfig.getTabId());
                        break;
                }
            }
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentTab);
        setTabName();
    }

    /**
     * Looks only at config entries at index 2 or 3 whose id is one of the two known tabs. Entry 3
     * puts its name and the database count of rows in the four statuses on tab 1, and entry 2 puts
     * its name and 0 on tab 0. For example, if entry 3 is the status tab and 5 rows match, tab 1
     * shows that name and "5". Entries at other indexes change nothing.
     */
    public void setTabName() {
        try {
            if (!CommonUtil.checkIfNull(tabConfigBeen)) {
                for (int i = 0; i < tabConfigBeen.size(); i++) {

                    if (tabConfigBeen.get(i).getTabId() == ConstantUtil.TRUCK_DETAILS_TAB_ID || tabConfigBeen.get(i).getTabId() == ConstantUtil.STATUS_TAB_ID) {
                        String statusStr = getStatusString();
                        // The inner catch prints and skips a failing entry, so the loop goes on to
                        // the rest.
                        try {
                            if (i == 3) {
                                truckAvailabilityBeanList = getTruckDetailsList("status_id in " + statusStr);
                                getTabs().getTabAt(1).setCustomView(setTabDetails(setCustomTabName(), truckAvailabilityBeanList.size(), tabConfigBeen.get(3).getTabName(), false));
                            } else if (i == 2) {
                                getTabs().getTabAt(0).setCustomView(setTabDetails(setCustomTabName(), 0, tabConfigBeen.get(2).getTabName(), false));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String getStatusString() {
        List<Integer> list = new ArrayList<>();
        list.add(ConstantUtil.STATUS_ID_ACCEPTED);
        list.add(ConstantUtil.STATUS_ID_NOT_ACCEPTED);
        list.add(ConstantUtil.STATUS_ID_POSTED);
        list.add(ConstantUtil.STATUS_ID_TENTATIVE);
        String statusStr = list.toString().replace("[", "(").replace("]", ")");
        return statusStr;
    }

    public View setCustomTabName() {
        // Inflating with a null parent returns the layout as a standalone view for a tab's custom
        // view, without the root's layout params.
        return LayoutInflater.from(this).inflate(R.layout.custom_tab_name, null);
    }

    /**
     * Writes the name into R.id.tab and the count into R.id.tabCount, and always shows the count,
     * even when it is 0.
     */
    private View setTabDetails(View view, int count, String name, boolean status) {
        TextView heading = (TextView) view.findViewById(R.id.tab);
        TextView heading2 = (TextView) view.findViewById(R.id.tabCount);
        heading.setText(name);
        heading2.setText(String.valueOf(count));
        heading2.setVisibility(View.VISIBLE);
        return view;
    }

    private List<TruckAvailabilityBean> getTruckDetailsList(String condition) {
        return bookingDao.getTruckDetailsList(condition);
    }

    /**
     * enqueue sends the request off the main thread, and the answer comes back on it. The request
     * is sent with tab id 13.
     */
    public void gettruckDetails() {
        try {
            // The spinner is shown before the request. On a response it is hidden after a
            // one-second delay; on an error or exception it is hidden at once.
            progressLoad.setVisibility(View.VISIBLE);

            final long timerforprogressbar = 1000L;
            quotationWebService.getTruckDetails(
                    userUI.getXappTokenMobile(),
                    userUI.getEmailId(),
                    userUI.getUserId(),
                    CommonUtil.getDeviceId(this),
                    userUI.getCompanyCode(),
                    CommonUtil.getTimeZoneId(),
                    new Gson().toJson(getPagerSpInput(13))
            ).enqueue(new Callback<PagingResponse>() {
                @Override
                public void onResponse(Call<PagingResponse> call, Response<PagingResponse> response2) {
                    try {
                        // Rows are saved only when the body holds a non-empty list. The database
                        // is re-queried either way, so rows saved earlier still show when the
                        // server returns nothing.
                        if (response2.body() != null && !CommonUtil.checkIfNull(response2.body().getTruckDetailsBean())) {
                            saveTruckDetails(response2.body().getTruckDetailsBean());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    progressLoad.setVisibility(View.GONE);
                                }
                            }, timerforprogressbar);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    progressLoad.setVisibility(View.GONE);
                                }
                            }, timerforprogressbar);
                        }

                        String statusStr = getStatusString();
                        truckAvailabilityBeanList = getTruckDetailsList("status_id in " + statusStr);
                        refreshAdapter();
                        // Rebuilding the pager also reruns setTabName, so the tab counts follow
                        // the rows just saved.
                        setupViewPager(viewPager);
                    } catch (Exception e) {
                        UIHelper.dismissDialog(progressDialog);
                        progressLoad.setVisibility(View.GONE);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<PagingResponse> call, Throwable t) {
                    UIHelper.dismissDialog(progressDialog);
                    progressLoad.setVisibility(View.GONE);
                    t.printStackTrace();
                }
            });


        } catch (Exception e) {
            UIHelper.dismissDialog(progressDialog);
            progressLoad.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list is skipped, so an empty reply never reaches
     * bookingDao.saveTruckDetails.
     */
    private void saveTruckDetails(List<TruckAvailabilityBean> truckAvailabilityBeanList) {

        if (!CommonUtil.checkIfNull(truckAvailabilityBeanList)) {
            bookingDao.saveTruckDetails(truckAvailabilityBeanList);
        }
    }

    /**
     * Builds the paging filter sent as JSON: the company code goes both into truckCompany and
     * companyCode, active is true, and from is "h".
     */
    private PagerSpInput getPagerSpInput(int tabId) {
        PagerSpInput pagerSpInput = new PagerSpInput();
        pagerSpInput.setRoleId(userUI.getLoggedInRoleIdMobile());
        pagerSpInput.setTruckCompany(userUI.getCompanyCode());
        pagerSpInput.setActive(true);
        pagerSpInput.setTabId(tabId);
        pagerSpInput.setFrom("h");
        pagerSpInput.setCompanyCode(userUI.getCompanyCode());
        return pagerSpInput;
    }

    /**
     * Keeps three parallel records keyed by page position: fragment, title and tab id. addFrag
     * stores the tab id under the list size before the add, so the first page gets key 0, the
     * second key 1, and so on. getTabId gives null for a position that was never added.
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
            // Returning no state means restoreState gets nothing back, and pages always come from
            // mFragmentList through getItem.
            return null;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public UserUI getUserUI() {
        return userUI;
    }

    public void setUserUI(UserUI userUI) {
        this.userUI = userUI;
    }

    public void refreshAdapter() {
        // Only a null list is skipped; an empty list is still passed on, so the status page can
        // show no rows.
        if (truckAvailabilityBeanList != null) {
            statusFragment.setRefresh(truckAvailabilityBeanList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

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
                bookingDao.clearAllDBRelatedTruckAvailablity();
                if (quotationFragment != null) {
                    quotationFragment.refresh();
                }
                gettruckDetails();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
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
            case R.id.loadsforme:
                Intent intentload = new Intent(this, MainActivity.class);
                intentload.putExtra("flag", "E");
                startActivity(intentload);
                finish();
                break;
            case R.id.loadTruck:
                Intent intent = new Intent(this, LoadTruckDetailsActivity.class);
                intent.putExtra("menu", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.dashboard:
                CommonUtil.redirectActivity(this, DashBoardActivity.class);
                finish();
                break;
            case R.id.history:
                CommonUtil.redirectActivity(this, HistoryActivity.class);

                finish();
                break;
            case R.id.profile:
                CommonUtil.redirectActivity(this, ProfileActivity.class);
                finish();
                break;
            case R.id.favVehicle:
                callFavouriteVehicleFragment();
                break;
            case R.id.logout:
                LogoutApp.showAlert(this, userUI);
                break;

        }

        drawer.closeDrawer(Gravity.LEFT);
        return true;
    }

    /**
     * Same dialog and tag as callFavouriteAddressFragment, reached from the drawer menu.
     */
    public void callFavouriteVehicleFragment() {
        FavouriteVehicleFragment viewRatesFragment = new FavouriteVehicleFragment();
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
        viewRatesFragment.setStyle(android.support.v4.app.DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0)));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");

    }

    public TabLayout getTabs() {
        return tabLayout;
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {

            CommonUtil.redirectActivity(this, DashBoardActivity.class);
        }
    }

    public CommonWebService getCommonWebService() {
        return commonWebService;
    }

    public void setCommonWebService(CommonWebService commonWebService) {
        this.commonWebService = commonWebService;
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

    public UserWebService getUserWebService() {
        return userWebService;
    }

    /**
     * Scans the countries in list order and keeps the currency of the first one whose code equals
     * the user's; without a match, currencyCode keeps its earlier value.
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

    /**
     * Can return null when the user's country code matched no stored country.
     */
    public String getCurrencyCode() {
        return currencyCode;
    }
}
