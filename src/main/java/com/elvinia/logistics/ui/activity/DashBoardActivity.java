/*
 * Builds the main dashboard screen: a themed activity with a navigation drawer, a profile header,
 * an auto-advancing image slider and a two-column grid of shortcut tiles. onCreate installs the
 * crash handler and theme, binds views and injects userDao and commonWebService. main then loads
 * the current user once into userUI, which the grid adapter, the header and logout all read.
 * Drawer list rows and NavigationView menu items both route to other activities, mostly finishing
 * this one, while the favourite-vehicle dialog and logout stay on top of it. A Timer created in
 * callMain pages the slider on the UI thread and is cancelled in onDestroy.
 */
package com.elvinia.logistics.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.razorpay.Checkout;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.NavigationAdapter;
import com.elvinia.logistics.ui.adapter.RecyclerViewAdapter;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.impl.LogoutApp;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Registered as the NavigationView's item listener in setNavigationView; rows of the custom drawer
 * ListView are handled separately in main.
 */
public class DashBoardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Slider image resources, indexed by page position in ImageAdapter.instantiateItem and filled
     * in callMain.
     */
    List<Integer> ImageName;
    /**
     * Its size, not ImageName's, sets the slider page count and the page where SliderTimer wraps
     * to 0, so both lists must keep the same length (three each).
     */
    List<Integer> color;
    List<String> colorName;
    ViewPager viewPager;
    RecyclerView gridView;
    TabLayout indicator;
    @Inject
    UserDao userDao;
    @Inject
    CommonWebService commonWebService;
    NavigationView navigationView;
    Menu navigationMenu;
    TextView title, subTitle;
    CircleImageView image;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    /**
     * Loaded in main from userDao and reused by the header, the grid adapter and logout; onResume
     * does not reload it.
     */
    private UserUI userUI;
    /**
     * Created and scheduled in callMain and cancelled in onDestroy, so its background thread stops
     * paging a destroyed screen.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before anything else so that a crash during the rest of setup already reaches
        // ExceptionHandler; it replaces the process-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The theme has to be applied before super.onCreate and setContentView, or views inflate
        // with the manifest theme; a missing preference yields 0, which is passed to getAppTheme.
        setTheme(CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this
                .getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Binding needs the layout set above, and injection must finish before main because main
        // reads userDao at once.
        ButterKnife.bind(this);
        InjectHelper.getCommonComponent().inject(this);
        main();
        new HistoryActivity.GetVersionCode(this).execute();
    }

    private void main() {
        // userUI must be loaded before callMain and preFunction, because the grid adapter receives
        // it and setHeaderDetails reads it without a null check.
        userUI = userDao.getUserUI();
        callMain();
        preFunction();
        setActionBarDrawer();
        setNavigationView();
        // The array order is the click position: "Dashboard" is case 0, "Create Booking" case 9 and
        // the booking tabs cases 10 to 12. Inserting a title shifts every case below it.
        String[] title = {"Dashboard", "Available Loads", "Loads For Me", "Quotation", "Vehicle Availability", "Favourite Vehicle", "Profile", "About", "Logout", "Create Booking",
                "Current Bookings", "Past Bookings", "Payment Bookings"};
        ListView listview = (ListView) findViewById(R.id.nav_content);
        NavigationAdapter navadapter = new NavigationAdapter(this, title);
        listview.setAdapter(navadapter);
        // Handles rows of the nav_content list; items of the NavigationView menu go to
        // onNavigationItemSelected instead.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0:
                        // Starts a fresh dashboard instance and finishes this one.
                        CommonUtil.redirectActivity(getBaseContext(), DashBoardActivity.class);
                        finish();
                        break;
                    case 1:
                        Intent intentavail = new Intent(getBaseContext(), MainActivity.class);
                        // MainActivity gets flag "A" here and "E" in case 2;
                        // onNavigationItemSelected passes the same values.
                        intentavail.putExtra("flag", "A");
                        // The intent is started from the base context rather than the activity,
                        // which Android allows only with FLAG_ACTIVITY_NEW_TASK; cases 2, 4 and 10
                        // to 12 set it for the same reason.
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
                        CommonUtil.redirectActivity(getBaseContext(),HistoryActivity.class);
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
                        // Shows a dialog over the dashboard, so this activity is not finished;
                        // logout in case 8 also keeps it.
                        callFavouriteAddressFragment();
                        break;

                    case 6:
                        CommonUtil.redirectActivity(getBaseContext(),ProfileActivity.class);
                        finish();
                        break;
                    case 7:
                        CommonUtil.redirectActivity(getBaseContext(),AboutUsActivity.class);
                        finish();
                        break;
                    case 8:
                        callLogout();
                        break;
                    case 9:
                        // Not finished, so back from the booking form returns here.
                        CommonUtil.redirectActivity(getBaseContext(), BookingActivity.class);
                        break;
                    case 10:
                    case 11:
                    case 12:
                        // HistoryActivity opens the details of the named tab: 10 gives
                        // CURRENT_TAB_ID (1), 11 PAST_TAB_ID (2) and 12 PAYMENT_TAB_ID (3).
                        Intent bookings = new Intent(getBaseContext(), HistoryActivity.class);
                        bookings.putExtra(ConstantUtil.TAB_ID, i - 9);
                        bookings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(bookings);
                        finish();
                        break;
                }


            }
        });


    }

    private void callLogout() {
        LogoutApp.showAlert(this,userUI);
    }

    /**
     * Runs after callMain. setNavigationView runs here and again in main, each time re-reading
     * nav_view and re-registering this activity as the listener.
     */
    private void preFunction() {
        setSupportActionBar(toolbar);
        // Preloads the Razorpay checkout with the application context ahead of any payment.
        Checkout.preload(getApplicationContext());
        setNavigationView();
        setHeaderView();
    }

    private void setActionBarDrawer() {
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
                // bringToFront and requestLayout raise the opened drawer above siblings such as
                // the grid, which callMain also brings to front.
                drawerView.bringToFront();
                drawerView.requestLayout();

            }
        };

        drawer.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to match the drawer's current open or closed
        // state.
        toggle.syncState();
    }

    /**
     * Re-run from onResume. It resets the default avatar first, so a missing photo never leaves an
     * earlier image in place.
     */
    public void setHeaderView() {
        image = (CircleImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        subTitle = (TextView) findViewById(R.id.subTitle);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.ic_user_default);
        setHeaderDetails();
    }

    private void setHeaderDetails() {
        // A name that CommonUtil.checkIfNull rejects shows an empty title.
        UIHelper.setText(title, ((CommonUtil.checkIfNull(userUI.getName()) ? "" : userUI.getName())));
        String mobileNumber = "";
        // Code and number are joined with a dash, so code "+44" and number "12345" give
        // "+44-12345". Without a code the subtitle is the bare number, and without a number it is
        // empty even when a code exists.
        if (!CommonUtil.checkIfNull(userUI.getMobileNumber())) {
            if (!CommonUtil.checkIfNull(userUI.getMobileCountryCode())) {
                mobileNumber = userUI.getMobileCountryCode() + "-" + userUI.getMobileNumber();
            } else {
                mobileNumber = userUI.getMobileNumber();
            }
        }
        UIHelper.setText(subTitle, mobileNumber);
        Bitmap photo = CommonUtil.getUserImage(this, userUI.getImageUrl(), image);
        // A null photo keeps the default icon set in setHeaderView.
        if (photo != null) {
            image.setImageBitmap(photo);
            image.setVisibility(View.VISIBLE);
        }
    }

    private void setNavigationView() {
        // Any exception here, such as a missing nav_view, is only printed, so setup goes on
        // without menu item handling.
        try {
            navigationView = (NavigationView) findViewById(R.id.nav_view);
            navigationView.setNavigationItemSelectedListener(this);
            navigationView.setItemIconTintList(null);
            navigationMenu = navigationView.getMenu();
            navigationView.bringToFront();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header each time the screen returns, using the userUI already held; the
        // user record is not re-read here.
        setHeaderView();

    }

    @Override
    protected void onDestroy() {
        // timer is null only if onCreate stopped before callMain ran.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void callMain() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        gridView = (RecyclerView) findViewById(R.id.gridView);
        indicator = (TabLayout) findViewById(R.id.indicator);
        color = new ArrayList<Integer>();
        color.add(Color.RED);
        color.add(Color.GREEN);
        color.add(Color.BLUE);
        colorName = new ArrayList<String>();
        colorName.add("RED");
        colorName.add("GREEN");
        colorName.add("BLUE");
        ImageName = new ArrayList<Integer>();

        ImageName.add(R.mipmap.ic_truck_delivery);
        ImageName.add(R.mipmap.dashboard_truck_);
        ImageName.add(R.mipmap.dashboard_truck__);

        viewPager.setAdapter(new ImageAdapter(this, ImageName));
        indicator.setupWithViewPager(viewPager, true);
        timer = new Timer();
        // The first slide comes after 4 s and then one every 6 s. TimerTask runs on the Timer's
        // own thread, so SliderTimer posts each page change to the UI thread.
        timer.scheduleAtFixedRate(new SliderTimer(), 4000, 6000);

        String[] test = new String[]{"Available Loads", "Loads For Me", "Quotation", "Truck Availability"};
        // RecyclerViewAdapter receives the four tile titles together with userUI.
        final RecyclerViewAdapter adapter = new RecyclerViewAdapter(this, test, userUI);
        gridView.setAdapter(adapter);
        gridView.bringToFront();

        // Two columns, so the four tiles form two rows.
        gridView.setLayoutManager(new GridLayoutManager(this, 2));


        // Integer division: a 60 px dimension gives 10 px of padding around the grid and 10 px on
        // every side of each tile, so neighbouring tiles sit 20 px apart.
        final int spacing = getResources().getDimensionPixelSize(R.dimen.dashBoard_layoutview) / 6;
        gridView.setPadding(spacing, spacing, spacing, spacing);
        // With clipping off, tiles can draw into the padding area and scroll through it instead of
        // being cut at the padding edge.
        gridView.setClipToPadding(false);
        gridView.setClipChildren(false);
        gridView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        });


    }

    /**
     * Shows the favourite-vehicle list as a frameless dialog over the dashboard, using the same
     * theme preference as onCreate; the tag identifies it in the fragment manager.
     */
    public void callFavouriteAddressFragment() {
        FavouriteVehicleFragment viewRatesFragment = new FavouriteVehicleFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0)));

        viewRatesFragment.show(ft, "FavouriteAddressFrag");
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open drawer, and only with the drawer closed does it ask about
        // leaving.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            exitAlert();

        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        Log.e("id", String.valueOf(id));

        // These intents come from the activity itself, not the base context, so unlike the list in
        // main they set no FLAG_ACTIVITY_NEW_TASK.
        switch (id) {
            case R.id.favVehicle:
                callFavouriteAddressFragment();
                break;

            case R.id.profile:
                CommonUtil.redirectActivity(this,ProfileActivity.class);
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
            case R.id.history:
                CommonUtil.redirectActivity(this,HistoryActivity.class);
                finish();
                break;
            case R.id.loadTruck:
                Intent intent = new Intent(DashBoardActivity.this, LoadTruckDetailsActivity.class);
                intent.putExtra("menu", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.about:
                CommonUtil.redirectActivity(this,AboutUsActivity.class);
                finish();
                break;
            case R.id.logout:
                LogoutApp.showAlert(this,userUI);
                break;
        }

        // The drawer closes after every item, including ids not listed above, and returning true
        // marks the item as selected.
        drawer.closeDrawer(Gravity.LEFT);
        return true;
    }

    public CommonWebService getCommonWebService() {
        return commonWebService;
    }

    /**
     * Confirms leaving the app; "No" has a null listener, so it only dismisses the dialog.
     */
    private void exitAlert() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(DashBoardActivity.this, R.style.MyDialogTheme);
        dialog.setIcon(android.R.drawable.ic_dialog_alert);
        dialog.setTitle("Exit Alert");
        dialog.setMessage("Are you sure you want to close this Application?");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Yes" opens the home screen instead of finishing, so this activity stays in its
                // task and can be resumed later.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                DashBoardActivity.this.startActivity(intent);
            }
        });
        dialog.setNegativeButton("No", null);
        dialog.show();
    }

    public class ImageAdapter extends PagerAdapter {
        private Context context;
        private List<Integer> ImageName;

        public ImageAdapter(Context context, List<Integer> ImageName) {
            this.context = context;
            this.ImageName = ImageName;
        }

        @Override
        public int getCount() {
            // Three pages, from the color list; see the color field.
            return color.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a key matches only its
            // own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate(R.layout.item_slider, null);
            ImageView imageview = (ImageView) view.findViewById(R.id.imageview);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.linearLayout);
            imageview.setImageResource(ImageName.get(position));
            ((ViewPager) container).addView(view, 0);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewPager viewPager = (ViewPager) container;
            View view = (View) object;
            viewPager.removeView(view);
        }
    }

    // Advances the slider one page at a time, wrapping back to the first page.
    private class SliderTimer extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // With three pages, page 1 moves to 2, and page 2 is not below color.size() -
                    // 1 = 2, so it goes back to 0.
                    if (viewPager.getCurrentItem() < color.size() - 1) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                }
            });

        }
    }
}
