/*
 * Shows loads fetched from the quotation service in a three-level expandable list, with a
 * navigation drawer leading to the app's other screens. The intent extra "flag" selects the list:
 * "A" gives the Available Loads title and any other value gives Loads For Me. The same flag is
 * sent with every fetch, reused by the refresh button, and carried over when a quote submission
 * restarts the activity. onCreate injects the DAOs and web service, binds views, reads the stored
 * user, builds the drawer and then fetches. userUI must be set before any request, because each
 * call sends its token, email and ids. Quotes reach the server through callSubmit, a confirmation
 * dialog, and then submitQuotationDetail.
 */
package com.elvinia.logistics.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.razorpay.Checkout;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.NavigationAdapter;
import com.elvinia.logistics.ui.adapter.ThreeLevelListAdapter;
import com.elvinia.logistics.ui.bean.quotation.SearchLoad;
import com.elvinia.logistics.ui.bean.quotation.TruckRequestDetailsBean;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.impl.GoogleApiImpl;
import com.elvinia.logistics.ui.impl.LogoutApp;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also listens to the NavigationView menu. The drawer has a second, ListView-based menu, wired in
 * main(), that leads to the same destinations by position.
 */
public class MainActivity extends AppCompatActivity

        implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    @Inject CommonDao commonDao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @Inject QuotationWebService quotationWebService;
    @Inject UserDao userDao;
    Activity activity;
    @BindView(R.id.msgView)
    TextView msgView;
    List<String[]> secondLevel = new ArrayList<>();
    String[] parent;
    ExpandableListView expandableListView;
    Menu navigationMenu;
    TextView title;

    TextView subTitle;
    CircleImageView image;
    LinearLayout headerLayout;
    UserUI userUI;
    GoogleApiImpl googleApiImpl;
    /**
     * Starts as an empty SearchLoad and is replaced only by a response body that has states. The
     * adapter receives whatever value is current when the list is built.
     */
    SearchLoad searchLoad = new SearchLoad();
    NavigationView navigationView;
    TruckRequestDetailsBean truckRequestDetailsBean;

    public CommonDao getCommonDao() {
        return commonDao;
    }

    /**
     * Entry point for components that hold this activity. The bean is sent only after the user
     * confirms in the dialog.
     */
    public void callSubmit( TruckRequestDetailsBean truckRequestDetailsBean){

        showAlertSubmit(this,truckRequestDetailsBean);

    }

    /**
     * Builds a non-cancelable dialog from common_alert_message, so only its OK or Cancel button
     * closes it. The button listeners read the alertDialog field at click time. This works because
     * builder.show() assigns the field before any click can happen. Each new call overwrites the
     * field with the latest dialog.
     */
    public AlertDialog showAlertSubmit(final AppCompatActivity activity,final TruckRequestDetailsBean truckRequestDetailsBean){

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view=inflater.inflate(R.layout.common_alert_message, null);
            builder.setView(view);
            builder.setTitle(activity.getString(R.string.submit));
            builder.setMessage(activity.getString(R.string.are_you_sure));

            builder.setCancelable(false);
            final Button okBtn = (Button) view.findViewById(R.id.ok);
            final Button cancelBtn = (Button) view.findViewById(R.id.cancel);
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The request is only queued here. The dialog closes at once, and the outcome
                    // is handled by the callbacks in submitQuotationDetail.
                    submitQuotationDetail( truckRequestDetailsBean);
                    UIHelper.dismissDialog(alertDialog);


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
    public AlertDialog alertDialog;
    /**
     * Retrofit calls onResponse for any HTTP status. So the activity restarts with the same flag
     * only on a successful status, other statuses show a message, and only network or conversion
     * errors reach onFailure.
     */
    public void submitQuotationDetail( TruckRequestDetailsBean truckRequestDetailsBean){

        // Sends the user's token, email, id and parent company code, plus the device time zone id.
        // The list fetch in loadJSONFromAsset uses getCompanyCode instead of the parent code.
        quotationWebService.saveUtrQuote(userUI.getXappTokenMobile(),userUI.getEmailId(),
                userUI.getUserId(),userUI.getParentCompanyCode(),CommonUtil.getTimeZoneId(),truckRequestDetailsBean).
                enqueue(new Callback<ResponseMessageBean>() {
                    @Override
                    public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {

                        if (!response.isSuccessful()) {
                            CommonUtil.onResponseFailure(MainActivity.this, response.errorBody(), response.code(), true);
                            return;
                        }
                        // Success restarts this screen with the same flag so the list is fetched
                        // again; for example, flag "E" stays on Loads For Me. finish() removes the
                        // old instance from the back stack.
                        Intent intent= new Intent(MainActivity.this, MainActivity.class);
                        intent.putExtra("flag", getIntent().getStringExtra("flag"));
                        startActivity(intent);
                        finish();

                    }

                    @Override
                    public void onFailure(Call<ResponseMessageBean> call, Throwable t) {

                        CommonUtil.onFailure(MainActivity.this,t,false);
                    }
                });

    }
    private TruckRequestDetailsBean truckRequestDetailSubmit()
    {
        TruckRequestDetailsBean truckRequestDetailsBean= new TruckRequestDetailsBean();
        truckRequestDetailsBean.setRequestId("");
        truckRequestDetailsBean.setRequestIdSeq("");
        truckRequestDetailsBean.setCompanyCode("");
        truckRequestDetailsBean.setEncodedCode("");
        truckRequestDetailsBean.setQuotedRate(12.0);
        truckRequestDetailsBean.setVehicleNumber("");

        return truckRequestDetailsBean;
    }


    public UserDao getUserDao() {
        return userDao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before anything else so that a crash during the rest of onCreate also goes to
        // ExceptionHandler. This replaces the process-wide default handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up. 0 is passed as the fallback value for the stored preference.
        setTheme(CommonUtil.getAppTheme(CommonUtil.getIntegerPref(getApplicationContext(),
                "USER_PREF", "USER_THEME_PREF", 0)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.activity = this;
        // Injection must come before userDao.getUserUI() and any web call below. ButterKnife.bind
        // must come before preFunction uses toolbar.
        InjectHelper.getCommonComponent().inject(this);
        ButterKnife.bind(this);
        googleApiImpl = new GoogleApiImpl(this);
        userUI = userDao.getUserUI();
        // Requests CALL_PHONE with request code 3 if it is missing. The boolean result is ignored,
        // and setup continues either way.
        isCallStoragePermissionGranted();
        // Order matters: preFunction sets the toolbar as the action bar and fills the header, then
        // main attaches the drawer toggle and both menus. setNavigationView runs in both, and the
        // second run registers the same listener again.
        preFunction();
        main();
        String  flag = getIntent().getStringExtra("flag");
        loadJSONFromAsset(flag);

    }
    private void main() {
        setActionBarDrawer();
        setNavigationView();
        refreshBtnClick();
        // Click positions below map one-to-one to this array, so reordering titles means
        // reordering the switch cases. For example, position 4 "Vehicle Availability" opens
        // LoadTruckDetailsActivity with menu "3".
        String[] title = {"Dashboard", "Available Loads", "Loads For Me", "Quotation",
                "Vehicle Availability", "Favourite Vehicle", "Profile", "About", "Logout"};
        ListView listview = findViewById(R.id.nav_content);
        NavigationAdapter navadapter = new NavigationAdapter(MainActivity.this, title);
        listview.setAdapter(navadapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        CommonUtil.redirectActivity(getBaseContext(), DashBoardActivity.class);
                        finish();
                        break;
                    case 1:
                        // Positions 1 and 2 reopen this activity with flag "A" or "E" and finish
                        // the current one, so the list reloads in the new mode.
                        Intent intentavail = new Intent(getBaseContext(), MainActivity.class);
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
                        // The favourites dialog opens over this screen, so unlike most entries it
                        // does not finish the activity. Logout likewise leaves the outcome to
                        // LogoutApp.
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
                }
            }
        });
    }

    private void callLogout() {
        LogoutApp.showAlert(this, userUI);
    }

    private void refreshBtnClick() {
        ImageView sync = findViewById(R.id.sync);
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the flag again at click time, so a refresh always reuses the mode this
                // activity was started with.
                String flag = getIntent().getStringExtra("flag");
                loadJSONFromAsset(flag);
            }
        });

        String flag = getIntent().getStringExtra("flag");
        TextView toolBarTitle = findViewById(R.id.toolbar_title);

        // Calls equals on the extra, so the activity must be started with a flag. Only "A" gives
        // the Available Loads title; anything else is treated as Loads For Me.
        if (flag.equals("A")) {
            toolBarTitle.setText("Available Loads - From City");
        }
        else {
            toolBarTitle.setText("Loads For Me - From City");
        }

    }
    private void preFunction() {
        setSupportActionBar(toolbar);
        // Preloads the Razorpay checkout with the application context, which outlives this
        // activity.
        Checkout.preload(getApplicationContext());
        setNavigationView();
        setHeaderView();
    }

    private ProgressDialog progressDialog;

    private void setActionBarDrawer() {
        setSupportActionBar(toolbar);
        // When the drawer opens, this subclass brings it to the front so it draws above the
        // content, and requestLayout applies that change.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);

            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                drawerView.bringToFront();
                drawerView.requestLayout();
            }
        };
        drawer.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        toggle.syncState();
    }

    /**
     * Runs from preFunction and again on every onResume. It shows the default avatar first, so the
     * header is never blank when no photo is found.
     */
    public void setHeaderView() {
        image = findViewById(R.id.image);
        title = findViewById(R.id.title);
        subTitle = findViewById(R.id.subTitle);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.ic_user_default);
        setHeaderDetails();
    }



    private void setHeaderDetails() {
        // Missing fields become empty text. For example, code "91" and number "9876543210" give
        // "91-9876543210", while a missing code gives just the number and a missing number gives
        // "".
        String name = CommonUtil.checkIfNull(userUI.getName()) ? "" : userUI.getName();
        UIHelper.setText(title, name);
        String mobileNumber = "";
        if (!CommonUtil.checkIfNull(userUI.getMobileNumber())) {
            mobileNumber = CommonUtil.checkIfNull(userUI.getMobileCountryCode()) ? userUI.getMobileNumber() : userUI.getMobileCountryCode() + "-" + userUI.getMobileNumber();
        }

        UIHelper.setText(subTitle, mobileNumber);
        // getUserImage also receives the view. The returned bitmap is applied only when it is
        // non-null, so a missing photo leaves the default avatar in place.
        Bitmap photo = CommonUtil.getUserImage(this, userUI.getImageUrl(), image);
        if (photo != null) {
            image.setImageBitmap(photo);
            image.setVisibility(View.VISIBLE);
        }
    }

    private void setNavigationView() {
        // Any exception here, such as a null from findViewById, is printed and swallowed. In that
        // case navigationView and navigationMenu may be left unset.
        try {
            navigationView = findViewById(R.id.nav_view);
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
        setHeaderView();
    }

    /**
     * Shows a progress dialog and asks getturbolist for the loads matching flag. A body with
     * states is stored in searchLoad and the list is rebuilt from it. An empty or missing body
     * shows msgView instead.
     */
    private void loadJSONFromAsset(String flag) {
        progressDialog = UIHelper.showProgressDialog(this, R.string.please_wait);
        quotationWebService.getturbolist(userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(), userUI.getCompanyCode(), flag).enqueue(new Callback<SearchLoad>() {
            @Override
            public void onResponse(Call<SearchLoad> call, Response<SearchLoad> response) {

                // The HTTP status is not checked here. An error status has a null body in
                // Retrofit, so it falls through to the message view.
                if (response != null) {
                    UIHelper.dismissDialog(progressDialog);
                    if (response.body()!=null && !(CommonUtil.checkIfNull(response.body().getStates()))) {
                            searchLoad = response.body();
                            msgView.setVisibility(View.GONE);
                            callExpandableListView();
                    } else {
                        msgView.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<SearchLoad> call, Throwable t) {
                // Both callbacks dismiss the progress dialog, so a failed fetch does not leave it
                // on screen.
                CommonUtil.onFailure(MainActivity.this, t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }


    public void callFavouriteAddressFragment() {
        FavouriteVehicleFragment viewRatesFragment = new FavouriteVehicleFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses the same stored theme as onCreate, with STYLE_NO_FRAME so the dialog has no frame.
        // The tag identifies this fragment in the fragment manager.
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this, "USER_PREF", "USER_THEME_PREF", 0)));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");
    }

 @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it goes to the dashboard without calling
        // finish(), unlike the menu entries.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            CommonUtil.redirectActivity(this, DashBoardActivity.class);
        }
    }

    /**
     * Leads to the same destinations as the ListView menu in main(), but is matched by menu id
     * instead of position. The drawer is closed and true is returned for every item, including
     * unknown ids.
     */
    @Override
    public boolean onNavigationItemSelected( @NonNull MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.dashboard:
                CommonUtil.redirectActivity(this, DashBoardActivity.class);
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
                CommonUtil.redirectActivity(this, HistoryActivity.class);
                finish();
                break;
            case R.id.loadTruck:
                Intent intent = new Intent(this, LoadTruckDetailsActivity.class);
                intent.putExtra("menu", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.favVehicle:
                callFavouriteAddressFragment();
                break;
            case R.id.logout:

                LogoutApp.showAlert(this, userUI);
                break;
            case R.id.profile:
                CommonUtil.redirectActivity(this, ProfileActivity.class);
                finish();
                break;
            case R.id.about:
                CommonUtil.redirectActivity(this, AboutUsActivity.class);
                finish();
                break;
            default:
                break;
        }
        drawer.closeDrawer(Gravity.LEFT);
        return true;
    }

    private void callSetAddress(int requestCode, int resultCode, Intent data) {
        // Only a successful Places autocomplete result is applied; a cancelled one is ignored.
        // requestCode is passed on to setSelectedAddress.
        if (googleApiImpl != null && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            googleApiImpl.setSelectedAddress(place, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every attached fragment receives the result first. Code 501 is then also handled here,
        // so both a fragment and this activity may act on the same result.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        switch (requestCode) {
            case 501:
                callSetAddress(requestCode, resultCode, data);
                break;

            default:
                break;
        }
    }

    /**
     * Returns true when the permission is already held or the platform is below API 23, where it
     * is granted at install. Otherwise it starts the request with code 3 and returns false without
     * waiting for the answer.
     */
    public boolean isCallStoragePermissionGranted() {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is revoked1");
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CALL_PHONE}, 3);
                flag = false;
            }
        } else {
            Log.v(TAG, "Permission is granted1");
        }
        return flag;
    }

    private void callExpandableListView() {
        expandableListView = findViewById(R.id.expandible_listview);
        expandableListView.setVisibility(View.VISIBLE);
        // A new adapter is built on every successful fetch, so it always sees the latest
        // searchLoad.
        ThreeLevelListAdapter threeLevelListAdapterAdapter = new ThreeLevelListAdapter(this, parent, this, secondLevel, searchLoad);
        expandableListView.setAdapter(threeLevelListAdapterAdapter);
        expandableListView.setGroupIndicator(null);
        // Keeps at most one group open: expanding group 2 after group 0 collapses group 0.
        // previousGroup starts at -1, meaning no group is open yet, and resets whenever a fetch
        // installs a new listener.
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup)
                    expandableListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });
    }

}
