/*
 * Collects a multi-truck booking: header fields (start and delivery cities, total weight, total
 * truck count) plus a list of per-truck entries built from the same form. onCreate sets the theme,
 * injects services, binds views, fills the spinners from master data, restores the last saved
 * header from preferences and starts a background version check. "Add truck" validates the form,
 * turns it into a BookingDetailUI that is inserted into bookingDetailUIs or replaces the edited
 * entry, then refreshes both truck lists and saves the header as JSON. "Make request" merges the
 * saved entries with the current form and hands the header to BookingImpl. Most selections live in
 * view tags (LatLng on location fields, master objects on spinners, counts on truck spinners, the
 * edited position on localBookingRef), so code that reads a tag depends on the handler that set
 * it.
 */
package com.elvinia.logistics.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.gson.Gson;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.master.Uom;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.AppUpdateService;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.adapter.BookingTruckAdapter;
import com.elvinia.logistics.ui.bean.booking.BookingDeliveriesUI;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.booking.BookingViaCitiesUI;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.ui.bean.common.NotificationDetails;
import com.elvinia.logistics.ui.bean.master.MaterialTypeUI;
import com.elvinia.logistics.ui.bean.master.VehicleCapacityUI;
import com.elvinia.logistics.ui.bean.master.VehicleSubTypeUI;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteAddressFragment;
import com.elvinia.logistics.ui.helper.AppUpdateDialog;
import com.elvinia.logistics.ui.impl.BookingImpl;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.utils.Version;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.GooglePlaceWS;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.common.AppVersionOutput;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;

public class BookingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final String TAG = BookingActivity.class.getSimpleName();
    /**
     * Each selected chip carries the via city's LatLng as its id and the address as its label;
     * getViaCities reads both, in chip order.
     */
    @BindView(R.id.cityChip)
    ChipsInput cityChip;
    @BindView(R.id.recyclerView)
    RecyclerView bookingView;
    @BindView(R.id.truckTypeSP)
    MaterialBetterSpinner truckTypeDrop;
    @BindView(R.id.clearBtn)
    Button clearBtn;
    @BindView(R.id.proceedBtn)
    Button proceedBtn;
    @BindView(R.id.makeRequestBtn)
    Button requestBtn;
    @BindView(R.id.startLocationET)
    TextInputEditText startCityET;
    @BindView(R.id.deliveryLocationET)
    TextInputEditText deliveryCityET;
    @BindView(R.id.materialTypeSP)
    MaterialBetterSpinner materialTypeDrop;
    @BindView(R.id.deliveryDateET)
    TextInputEditText deliveryDate;
    @BindView(R.id.pickupDateET)
    TextInputEditText pickupDate;
    @BindView(R.id.modelDescSP)
    MaterialBetterSpinner modelAndDescDrop;
    @BindView(R.id.capacitySP)
    MaterialBetterSpinner capacityTypeDrop;
    @BindView(R.id.truckCountSP)
    MaterialBetterSpinner noOfTruckDrop;
    @BindView(R.id.weightET)
    TextInputEditText weightET;
    @BindView(R.id.truckTypeTIL)
    RelativeLayout truckTypeTIL;
    @BindView(R.id.materialTypeTIL)
    RelativeLayout materialTypeTIL;
    @BindView(R.id.pickupDateTIL)
    TextInputLayout pickupDateTIL;
    @BindView(R.id.deliverydDateTIL)
    TextInputLayout deliverydDateTIL;
    @BindView(R.id.pickupAddressTIL)
    TextInputLayout pickupAddressTIL;
    @BindView(R.id.capacityTIL)
    RelativeLayout capacityTIL;
    @BindView(R.id.modelDescTIL)
    RelativeLayout modelDescTIL;
    @BindView(R.id.weightTIL)
    TextInputLayout weightTIL;
    @BindView(R.id.startLocationTIL)
    TextInputLayout startLocationTIL;
    @BindView(R.id.deliveryLocationTIL)
    TextInputLayout deliveryLocationTIL;
    /**
     * Its tag, not its text, holds the total truck count that validateNoOfTrucks and
     * bindCompleteBookingDetails read; setNoOfTruckDrop sets that tag.
     */
    @BindView(R.id.totalCountSP)
    MaterialBetterSpinner totalNoOfTruckSP;
    @BindView(R.id.deliveryAddressTIL)
    TextInputLayout deliveryAddressTIL;
    @BindView(R.id.deliveryAddressET)
    TextInputEditText deliveryAddressET;
    /**
     * Visible only while an added entry is loaded into the form for editing; its tag then holds
     * that entry's index in bookingDetailUIs.
     */
    @BindView(R.id.localBookingRef)
    TextView localBookingRef;
    @BindView(R.id.pickupConsigneeNameET)
    TextView pickupConsigneeNameET;
    @BindView(R.id.addTruckTVBtn)
    TextView addTruckTVBtn;
    @BindView(R.id.totalTruckCountTIL)
    RelativeLayout totalTruckCountTIL;
    /**
     * Its tag holds the selected VehicleTypeUI, set by setVehicleModels and read by
     * getBookingDetail.
     */
    @BindView(R.id.truckTypeSlider)
    DiscreteSlider truckTypesSlider;
    @BindView(R.id.mainLayout)
    LinearLayout mainLayout;
    @BindView(R.id.viewBookings)
    TextView viewBookings;
    @BindView(R.id.viewTrucksTVLay)
    LinearLayout viewTrucksTVLay;
    @BindView(R.id.truckTypeLayout)
    RelativeLayout truckTypeLayout;
    @BindView(R.id.deliveryRecipentNameET)
    TextInputEditText deliveryRecipentNameET;
    @BindView(R.id.deliveryPincodeET)
    TextInputEditText deliveryPincodeET;
    @BindView(R.id.startPincodeET)
    TextInputEditText startPincodeET;
    @BindView(R.id.addViaTV)
    TextView addViaTV;
    @BindView(R.id.deliveryPincodeTIL)
    TextInputLayout deliveryPincodeTIL;
    @BindView(R.id.startPincodeTIL)
    TextInputLayout startPincodeTIL;
    @BindView(R.id.pickupAddressET)
    TextInputEditText pickupAddressET;
    @BindView(R.id.viaAddBtn)
    ImageButton viaAddBtn;
    @BindView(R.id.startFavLocationBtn)
    ImageButton startFavAddressBtn;
    @BindView(R.id.deliveryFavLocationBtn)
    ImageButton deliveryFavAddressBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;

    @Inject
    UserDao userDao;
    @Inject
    UserWebService userWebService;
    @Inject
    CommonWebService commonWebService;
    @Inject
    CommonDao commonDao;
    @Inject
    QuotationWebService quotationWebService;
    @Inject
    BookingDao bookingDao;
    @Inject
    GooglePlaceWS googlePlaceWS;

    Menu navigationMenu;
    /**
     * Created first in preFunctions, because the view binding, the spinner filling and the
     * notification dialog all go through it.
     */
    BookingImpl bookingImpl;
    private List<VehicleSubTypeUI> vehicleSubTypeUIs = new ArrayList<>();
    private List<VehicleTypeUI> vehicleTypeUIs = new ArrayList<>();
    private List<MaterialTypeUI> materialTypeUIs = new ArrayList<>();
    private List<VehicleCapacityUI> vehicleCapacityUIs = new ArrayList<>();
    /**
     * A single header object that bindCompleteBookingDetails fills in place each time; it is
     * replaced only by a restore from preferences or by clearCompleteBookingDetails.
     */
    private BookingHeaderUI bookingHeaderUI = new BookingHeaderUI();
    /**
     * Added truck entries, newest at index 0. The same list object is handed to truckAdapter and
     * to the header, so the code that swaps the reference also passes the new list to the adapter.
     */
    private List<BookingDetailUI> bookingDetailUIs = new ArrayList<>();
    private AlertDialog removeTruckAlert = null;
    private BookingTruckAdapter truckAdapter;
    private TextView notificationTV;
    private RecyclerView recyclerView;
    /**
     * The dialog that lists the added trucks; it is dismissed after an edit or clone and when the
     * list becomes empty.
     */
    AlertDialog truckListDialog;
    LinearLayout headerLayout;
    CircleImageView image;
    TextView title, subTitle;
    private UserUI userUI;
    /**
     * Set only from autocomplete results in callSetAddress; getPickupDetails and getDropDetails
     * reverse-geocode startCity and endCity.
     */
    private Place startCity;
    private Place endCity;
    private Place startLocation;
    private Place endLocation;
    private Menu menu;
    private Button badgeLayout;
    /**
     * Held between an APP_UPDATE_EVENT and the permission result with request code 6, which passes
     * it to the update dialog.
     */
    AppVersionOutput appVersionOutput = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before any setup, so exceptions thrown later in onCreate also reach
        // ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The stored theme must be applied before super.onCreate and setContentView so the layout
        // inflates with it; 0 is passed as the preference default.
        setTheme(CommonUtil.getAppTheme(
                CommonUtil.getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking);
        // Injection runs before ButterKnife and preFunctions because setDefaultValues reads
        // userDao.
        InjectHelper.getCommonComponent().inject(this);
        ButterKnife.bind(this);

        // The order matters: preFunctions creates bookingImpl and loads the user, main needs both,
        // and getIntentValues may show a dialog through bookingImpl.
        preFunctions();
        main();
        getIntentValues();

        new GetVersionCode().execute();
    }

    /**
     * A launching notification arrives as a JSON string in the "NOTIFICATION" extra; nothing
     * happens without an intent, extras or that key.
     */
    private void getIntentValues() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                showNotificationDetails(bundle.getString("NOTIFICATION", null));
            }
        }
    }

    private void showNotificationDetails(String notification) {
        // The string is parsed with Gson into NotificationDetails and shown only when it passes
        // checkIfNull and the parse yields an object.
        if (!CommonUtil.checkIfNull(notification)) {
            NotificationDetails notificationDetails = new Gson().fromJson(notification, NotificationDetails.class);
            if (notificationDetails != null) {
                bookingImpl.showNotificationDialog(notificationDetails);
            }
        }
    }

    /**
     * loadMasters first presets the total to 1. The restore from preferences can then replace that
     * total and the entry list, and only afterwards is the adapter built, so it wraps the restored
     * list.
     */
    private void main() {
        loadMasters();
        setLastSelectDataToUI();
        bookingView.setAdapter(truckAdapter = new BookingTruckAdapter(bookingDetailUIs, this));
        removeFocus();
        UIHelper.hideSoftInput(cityChip);
        // Run after the restore so the add button reflects the restored counts.
        enableDisableAddTruckButton();
        CommonUtil.startService(this, AppUpdateService.class);

    }

    /**
     * Every dependent spinner is emptied and disabled first; then vehicle types, materials and the
     * truck-count choices are filled again.
     */
    private void loadMasters() {
        disableAllSpinner();
        vehicleTypeUIs = commonDao.getVehicleTypesUI();
        bookingImpl.setTruckDrop(vehicleTypeUIs);
        setMaterialDrop();
        setTotalNoOfTruckDrop();
    }

    private void disableAllSpinner() {
        disableSpinner(totalNoOfTruckSP);
        disableSpinner(modelAndDescDrop);
        disableSpinner(capacityTypeDrop);
        disableSpinner(noOfTruckDrop);
        disableSpinner(materialTypeDrop);
    }

    /**
     * Removing the adapter as well as disabling the spinner leaves it with no choices until it is
     * refilled.
     */
    private void disableSpinner(MaterialBetterSpinner spinner) {
        spinner.setEnabled(false);
        spinner.setFocusableInTouchMode(false);
        spinner.setAdapter(null);
    }

    private void preFunctions() {
        bookingImpl = new BookingImpl(this);
        bindViews();
        setDefaultValues();
    }

    /**
     * The truck list scrolls horizontally. Touches on the address and city fields and on the two
     * via controls are routed through BookingImpl.
     */
    private void bindViews() {
        setToolbar();
        setActionBarDrawer();
        setNavigationView();
        bookingView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bookingImpl.onTouchClickView(this, pickupAddressET);
        bookingImpl.onTouchClickView(this, deliveryAddressET);
        bookingImpl.onTouchClickView(this, startCityET);
        bookingImpl.onTouchClickView(this, deliveryCityET);
        bookingImpl.onTouchClickView(this, viaAddBtn);
        bookingImpl.onTouchClickView(this, addViaTV);
        bookingImpl.cityChipListener(cityChip);
    }

    /**
     * Fills the navigation drawer header and shows the default user icon until setHeaderDetails
     * finds a stored image.
     */
    public void setHeaderView(View view) {
        headerLayout = view.findViewById(R.id.headerLayout);
        image = (CircleImageView) view.findViewById(R.id.image);
        title = (TextView) view.findViewById(R.id.title);
        subTitle = (TextView) view.findViewById(R.id.subTitle);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.mipmap.ic_user_default);
        setHeaderDetails();
    }

    /**
     * Reads the userUI loaded in setDefaultValues. The subtitle joins the country code and the
     * number with a dash, so code "44" and number "12345" become "44-12345"; without a code only
     * the number is shown, and without a number nothing is shown.
     */
    private void setHeaderDetails() {
        // setText
        String uName = "";
        if (!CommonUtil.checkIfNull(userUI.getName())) {
            uName = userUI.getName();
        }
        UIHelper.setText(title, uName);

        String mName = "";
        if (!CommonUtil.checkIfNull(userUI.getMobileNumber())) {
            if (!CommonUtil.checkIfNull(userUI.getMobileCountryCode())) {
                mName = userUI.getMobileCountryCode() + "-" + userUI.getMobileNumber();
            } else {
                mName = userUI.getMobileNumber();
            }
        }

        UIHelper.setText(subTitle, mName);

        // When getUserImage returns null, the default icon set in setHeaderView stays.
        Bitmap bitmap = CommonUtil.getUserImage(this, userUI.getImageUrl(), image);
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
            image.setVisibility(View.VISIBLE);
        }

        // Copies the user's name into the pickup consignee field as a default.
        if (!CommonUtil.checkIfNull(userUI.getName())) {
            pickupConsigneeNameET.setText(userUI.getName());
        }
    }

    private void setDefaultValues() {
        // userUI must be loaded before setHeaderView, because setHeaderDetails dereferences it.
        userUI = userDao.getUserUI();
        setHeaderView(navigationView.getHeaderView(0));
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitle(getString(R.string.booking));
    }

    private void setActionBarDrawer() {
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle =
                new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

                    public void onDrawerClosed(View view) {
                        super.onDrawerClosed(view);
                    }

                    // Bringing the opened drawer to the front and requesting layout makes it draw
                    // above the content views.
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        drawerView.bringToFront();
                        drawerView.requestLayout();
                    }
                };

        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    private void setNavigationView() {
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationMenu = navigationView.getMenu();
        navigationView.bringToFront();
    }

    /**
     * Labels are added in the same order as materialTypeUIs, so setMaterialTypeSelectedItem can
     * index that list by spinner position.
     */
    private void setMaterialDrop() {
        materialTypeUIs = commonDao.getMaterialTypes();
        if (!CommonUtil.checkIfNull(materialTypeUIs)) {
            List<String> types = new ArrayList<>();
            for (MaterialTypeUI materialTypeUI : materialTypeUIs) {
                types.add(materialTypeUI.getMaterialType());
            }
            bookingImpl.setMaterialSpinnerData(types, materialTypeDrop, materialTypeTIL, null, 1);
        }
    }

    /**
     * Reloads every capacity and clears the current text; labels follow vehicleCapacityUIs' order,
     * which capacitySelectedItem relies on.
     */
    private void setCapacityDrop(VehicleSubTypeUI vehicleSubTypeUI) {
        vehicleCapacityUIs = commonDao.getVehicleCapacity();
        if (!CommonUtil.checkIfNull(vehicleCapacityUIs)) {
            capacityTypeDrop.getText().clear();
            List<String> types = new ArrayList<>();
            for (VehicleCapacityUI vehicleCapacityUI : vehicleCapacityUIs) {
                types.add(vehicleCapacityUI.getVehicleCapacity().toString());
            }
            bookingImpl.setMaterialSpinnerData(types, capacityTypeDrop, capacityTIL, null, 2);
        }
    }

    /**
     * Sub-types are looked up by the chosen vehicle type. When none exist, the model spinner is
     * disabled and emptied, so validateModel fails until another type is picked.
     */
    private void setVehicleSubType(VehicleTypeUI vehicleTypeUI) {

        vehicleSubTypeUIs = commonDao.getVehicleSubTypes(vehicleTypeUI.getVehicleType());
        if (!CommonUtil.checkIfNull(vehicleSubTypeUIs)) {
            List<String> types = new ArrayList<>();
            for (VehicleSubTypeUI vehicleSubTypeUI : vehicleSubTypeUIs) {
                types.add(vehicleSubTypeUI.getVehicleSubType());
            }
            bookingImpl.setMaterialSpinnerData(types, modelAndDescDrop, modelDescTIL, null, 5);
        } else {
            disableSpinner(modelAndDescDrop);
        }
    }

    /**
     * Stores the total in totalNoOfTruckSP's tag and offers "1" to that total for the per-truck
     * spinner. The adapter is reset on each pass with a longer list, so the last call leaves the
     * full list; a total of 3 gives "1","2","3". A null total changes nothing.
     */
    private void setNoOfTruckDrop(Integer noOfTruck) {
        if (!CommonUtil.checkIfNull(noOfTruck)) {
            totalNoOfTruckSP.setTag(noOfTruck);
            noOfTruckDrop.getText().clear();
            List<String> noOfTrucks = new ArrayList<>();
            for (int j = 1; j <= noOfTruck; j++) {
                noOfTrucks.add(String.valueOf(j));

                bookingImpl.setMaterialSpinnerData(noOfTrucks, noOfTruckDrop, noOfTruckDrop, null, 4);
            }
            // With a total of 1 there is nothing to choose, so 1 is preselected (text and tag) and
            // the spinner is locked.
            if (noOfTruck == 1) {
                setSelectedNoOfTruck(noOfTruck);
                disableSpinner(noOfTruckDrop);
            }
        }
    }

    /**
     * The upper bound comes from the app constant TOTAL_NO_OF_BOOKING, with 10 passed to
     * stringToInteger as the fallback; the same rebuild-per-iteration pattern as setNoOfTruckDrop
     * leaves the full list.
     */
    private void setTotalNoOfTruckDrop() {
        Integer total = CommonUtil.stringToInteger(commonDao.getAppConstantValueByKeyAndModule("TOTAL_NO_OF_BOOKING",
                "BOOKING"), 10);
        List<String> noOfTrucks = new ArrayList<>();
        for (int j = 1; j <= total; j++) {
            noOfTrucks.add(String.valueOf(j));
            bookingImpl.setMaterialSpinnerData(noOfTrucks, totalNoOfTruckSP, totalNoOfTruckSP, null, 6);
        }

        // Starts with a total of 1, which also locks the per-truck count at 1 until a larger total
        // is chosen.
        setNoOfTruckDrop(1);
    }

    @OnClick(R.id.clearBtn)
    void clearClick() {
        clearAllTruckDetails();
    }

    /**
     * Clears only the per-truck fields; cities, weight and the total stay. Spinner tags are reset
     * as well so getBookingDetail cannot read stale selections, and edit mode ends by hiding
     * localBookingRef, dropping its tag and restoring the add label.
     */
    private void clearAllTruckDetails() {
        pickupAddressET.getText().clear();
        deliveryAddressET.getText().clear();
        pickupDate.getText().clear();
        deliveryDate.getText().clear();
        capacityTypeDrop.getText().clear();
        modelAndDescDrop.getText().clear();
        noOfTruckDrop.getText().clear();
        materialTypeDrop.getText().clear();
        resetMaterialSpinner(modelAndDescDrop);
        resetMaterialSpinner(capacityTypeDrop);
        resetMaterialSpinner(noOfTruckDrop);
        resetMaterialSpinner(materialTypeDrop);
        // The per-truck spinner is disabled when the total is 1, so the cleared count is put back
        // to 1 here.
        if (Integer.valueOf(1).equals(totalNoOfTruckSP.getTag())) {
            setSelectedNoOfTruck(1);
        }
        localBookingRef.setVisibility(View.GONE);
        localBookingRef.setTag(null);
        proceedBtn.setText(getString(R.string.add_truck));
        proceedBtn.setEnabled(true);
        proceedBtn.setAlpha(1.0f);
        removeViaList();
        clearAllErrors();
    }

    /**
     * Text layouts are cleared through UIHelper; the spinners have no layout, so their own error
     * is set to null.
     */
    private void clearAllErrors() {
        UIHelper.clearError(pickupAddressTIL);
        UIHelper.clearError(deliveryAddressTIL);
        UIHelper.clearError(startLocationTIL);
        UIHelper.clearError(deliveryLocationTIL);
        UIHelper.clearError(weightTIL);
        UIHelper.clearError(pickupDateTIL);
        UIHelper.clearError(deliverydDateTIL);
        modelAndDescDrop.setError(null);
        capacityTypeDrop.setError(null);
        noOfTruckDrop.setError(null);
        materialTypeDrop.setError(null);
    }

    /**
     * Resets header and truck fields, the entry list and the saved JSON. A fresh list object is
     * created, so it must be passed to the adapter again.
     */
    public void clearCompleteBookingDetails() {
        addBookingCount(0);
        startCityET.getText().clear();
        deliveryCityET.getText().clear();
        deliveryPincodeET.getText().clear();
        startPincodeET.getText().clear();
        deliveryRecipentNameET.getText().clear();
        weightET.getText().clear();
        totalNoOfTruckSP.getText().clear();
        clearAllTruckDetails();
        bookingHeaderUI = new BookingHeaderUI();
        bookingDetailUIs = new ArrayList<>();
        truckAdapter.setBookingDetails(bookingDetailUIs);
        truckAdapter.notifyDataSetChanged();
        viewBookings.setVisibility(View.GONE);
        CommonUtil.setStringPref(this, "BOOKING_PREF", "BOOKING_LAST_ENTERED", null);
    }

    /**
     * Chips are removed from the last index down so the indices still to visit stay valid as the
     * list shrinks; any chip left afterwards is removed once more from index 0. Only when chips
     * existed is the chip input hidden and the "add via" text shown.
     */
    private void removeViaList() {
        if (!CommonUtil.checkIfNull(cityChip.getSelectedChipList())) {
            for (int i = cityChip.getSelectedChipList().size() - 1; i >= 0; i--) {
                cityChip.removeChip(cityChip.getSelectedChipList().get(i));
            }
            if (!CommonUtil.checkIfNull(cityChip.getSelectedChipList())) {
                cityChip.removeChip(cityChip.getSelectedChipList().get(0));
            }
            getCityChip().setVisibility(View.GONE);
            getAddViaTV().setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.proceedBtn)
    void addTruckClick() {
        // bindBookingDetails(true) adds or replaces the entry and then clears the truck fields.
        if (validateAll()) {
            bindBookingDetails(true);
        }
        removeFocus();
    }

    @OnClick(R.id.makeRequestBtn)
    void requestClick() {
        removeFocus();
        // The current form must be valid because it is sent as one more entry. validateTones
        // returns false only when the summed truck capacity covers the entered weight.
        if (validateBookingDetails()) {
            BookingHeaderUI bookingHeaderUI = getFinalBookingDetails();
if (!validateTones(bookingHeaderUI)) {
    if (bookingImpl != null) {
        bookingImpl.callManageBooking(getFinalBookingDetails());
    }
}
        }
    }

    /**
     * The entry list is copied so that appending the form's entry does not change
     * bookingDetailUIs. The returned object is the bookingHeaderUI field, so the field holds this
     * extended list until the next bindCompleteBookingDetails resets it.
     */
    private BookingHeaderUI getFinalBookingDetails() {
        BookingHeaderUI bookingHeaderUI = bindCompleteBookingDetails();
        List<BookingDetailUI> bookingDetailList = new ArrayList<>();
        bookingDetailList.addAll(bookingDetailUIs);
        // false builds the entry without adding it to the list or clearing the form.
        bookingDetailList.add(bindBookingDetails(false));
bookingHeaderUI.setBookingDetails(bookingDetailList);
return bookingHeaderUI;
    }

    private boolean validateBookingDetails() {
        return validateAll();
    }

    /**
     * On ACTION_DOWN only, opens the date-time picker with now minus one second as both date
     * arguments. Returning false lets the touch continue to the field; the result arrives in
     * onActivityResult under PICKUP_DATE_RESULT.
     */
    @OnTouch(R.id.pickupDateET)
    boolean pickupDateClick(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long todayDate = System.currentTimeMillis() - 1000;
            CommonUtil.startDatePicker(this, "DATETIME", ConstantUtil.PICKUP_DATE_RESULT, todayDate, todayDate, 0L);
        }
        return false;
    }

    /**
     * Uses the pickup time stored in the pickup field's tag when it is positive, otherwise now
     * minus one second, so the picker starts no earlier than pickup.
     */
    @OnTouch(R.id.deliveryDateET)
    boolean deliveryDateClick(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long tomorrow = System.currentTimeMillis() - 1000;
            Long pickupDate = (Long) this.pickupDate.getTag();
            if (pickupDate != null && pickupDate > 0) {
                tomorrow = pickupDate;
            }
            CommonUtil.startDatePicker(this, "DATETIME", ConstantUtil.DELIVERY_DATE_RESULT, tomorrow, tomorrow, 0L);
        }
        return false;
    }

    /**
     * The via limit comes from TOTAL_NO_OF_VIA, with 3 as the fallback. Below the limit,
     * autocomplete opens with "IN" and the start and delivery coordinates, and the pick returns
     * under BOOKING_VIA_CITY_REQ_CODE; with a limit of 3 and three chips, an error dialog naming 3
     * is shown instead.
     */
    @OnClick(R.id.viaAddBtn)
    public void addViaCities() {
        Integer total = CommonUtil.stringToInteger(commonDao.getAppConstantValueByKeyAndModule("TOTAL_NO_OF_VIA",
                "BOOKING"), 3);
        if (cityChip.getSelectedChipList().size() < total) {
            if (bookingImpl != null) {
                LatLng latLng = (LatLng) startCityET.getTag();
                LatLng latLng1 = (LatLng) deliveryCityET.getTag();
                bookingImpl.showAddressAutocomplete(ConstantUtil.BOOKING_VIA_CITY_REQ_CODE, "IN", 0, latLng, latLng1);
            }
        } else {
            bookingImpl.showErrorDialogMessage("Via Cities",
                    String.format(getString(R.string.via_city_error), String.valueOf(total)));
        }
    }

    /**
     * Each changed field is checked again, so its error clears as soon as it is filled; a failing
     * check also moves focus back to that field.
     */
    @OnTextChanged(R.id.startLocationET)
    void startLocationTextChange(Editable editable) {
        validateStartLocation();
    }

    @OnTextChanged(R.id.deliveryLocationET)
    void deliveryLocationTextChange(Editable editable) {
        validateDeliveryLocation();
    }

    @OnTextChanged(R.id.weightET)
    void weightTextChange(Editable editable) {
        validateWeight();
    }

    @OnTextChanged(R.id.pickupAddressET)
    void pickupAddressChange(Editable editable) {
        validatePickupAddress();
    }

    @OnTextChanged(R.id.deliveryAddressET)
    void deliveryAddressChange(Editable editable) {
        validateDeliveryAddress();
    }

    /**
     * Each validator returns true on error. The || chain stops at the first failure, so only that
     * field shows its message and takes focus. The truck-count check comes last, so its dialog
     * appears only once every field is valid.
     */
    private boolean validateAll() {
        return !(validateStartLocation() || validateDeliveryLocation() || validatePickupPincode() || validateDropPincode() ||
                validateWeight() || validatePickupAddress() || validateDeliveryAddress() || validatePickupDate() ||
                validateDeliveryDate() || validateModel() || validateCapacity() || validateNoOfTruck() || validateMaterial()
                || validateNoOfTrucks());
    }

    /**
     * Compares the trucks already added plus the current selection against the total stored in
     * totalNoOfTruckSP's tag. With a total of 5, two added entries of 2 trucks each and a current
     * selection of 2, the sum is 6, which is greater than 5, so this reports an error. While one of
     * those entries is edited, its listed count is replaced by the selection: 2 + 2 = 4 passes. The
     * tag starts at 1 from loading, so any second truck fails until a larger total is chosen.
     */
    private boolean validateNoOfTrucks() {
        boolean isError = true;
        Integer totalNoOfTrucks = (Integer) totalNoOfTruckSP.getTag();
        int selectedTrucks = getSelectedTrucks();
        if (selectedTrucks > totalNoOfTrucks) {
            String errorMessage = String.format(getString(R.string.no_of_truck_error), String.valueOf(totalNoOfTrucks),
                    String.valueOf(selectedTrucks));
            bookingImpl.showErrorDialogMessage(getString(R.string.error), errorMessage);
        } else {
            isError = false;
        }
        return isError;
    }

    /**
     * Returns true (error) when the entered weight is larger than the summed capacity of all
     * entries, or when the weight is blank. With a weight of 20 and entries of 10 tons × 1 and 8
     * tons × 1, the sum is 18 and a dialog shows; a weight of 15 passes.
     */
    private boolean validateTones(BookingHeaderUI bookingHeaderUI) {
        boolean isError = true;
        String weightStr = weightET.getText().toString();
        if (!CommonUtil.checkIfNull(weightStr)) {
            double totalTones = Double.parseDouble(weightStr);
            double selectedTones = getSelectedTones(bookingHeaderUI);
            if (totalTones > selectedTones) {
                String errorMessage = String.format(getString(R.string.weight_error), String.valueOf(totalTones),
                        String.valueOf(selectedTones));
                bookingImpl.showErrorDialogMessage(getString(R.string.error), errorMessage);
            } else {
                isError = false;
            }
        }
        return isError;
    }

    /**
     * Same pattern as the other text validators: true means error, the layout shows the message
     * and the field takes focus; otherwise the layout error is cleared.
     */
    private boolean validateStartLocation() {
        boolean isError = true;
        String startCity = startCityET.getText().toString();
        if (CommonUtil.checkIfNull(startCity)) {
            startLocationTIL.setError(getString(R.string.enter_start_location));
            startCityET.requestFocus();
            startLocationTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(startLocationTIL);
            isError = false;
        }
        return isError;
    }

    /**
     * An empty pincode is accepted; anything else must be exactly six characters, so "12345" fails
     * and "123456" passes.
     */
    private boolean validatePickupPincode() {
        boolean isError = true;
        String startPincode = startPincodeET.getText().toString();
        if (startPincode.length() != 6 && startPincode.length() != 0) {
            startPincodeTIL.setError(getString(R.string.enter_start_pincode));
            startPincodeET.requestFocus();
            startPincodeTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(startPincodeTIL);
            isError = false;
        }
        return isError;
    }

    /**
     * Same rule as validatePickupPincode, applied to the delivery field and its layout.
     */
    private boolean validateDropPincode() {
        boolean isError = true;
        String dropPincode = deliveryPincodeET.getText().toString();
        if (dropPincode.length() != 6 && dropPincode.length() != 0) {
            deliveryPincodeTIL.setError(getString(R.string.enter_start_pincode));
            deliveryPincodeET.requestFocus();
            deliveryPincodeTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(deliveryPincodeTIL);
            isError = false;
        }
        return isError;
    }

    private boolean validateDeliveryLocation() {
        boolean isError = true;
        String deliveryLocation = deliveryCityET.getText().toString();
        if (CommonUtil.checkIfNull(deliveryLocation)) {
            deliveryLocationTIL.setError(getString(R.string.enter_delivery_location));
            deliveryCityET.requestFocus();
            deliveryLocationTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(deliveryLocationTIL);
            isError = false;
        }
        return isError;
    }

    private boolean validateWeight() {
        boolean isError = true;
        String weight = weightET.getText().toString();
        if (CommonUtil.checkIfNull(weight)) {
            weightTIL.setError(getString(R.string.enter_weight));
            weightET.requestFocus();
            weightTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(weightTIL);
            isError = false;
        }
        return isError;
    }

    /**
     * The spinners have no TextInputLayout, so the error goes on the spinner itself and isError
     * starts false.
     */
    private boolean validateMaterial() {
        boolean isError = false;
        String materialType = materialTypeDrop.getText().toString();
        if (CommonUtil.checkIfNull(materialType)) {
            materialTypeDrop.setError(getString(R.string.select_material_type));
            materialTypeDrop.requestFocus();
            isError = true;
        } else {
            materialTypeDrop.setError(null);
        }
        return isError;
    }

    private boolean validatePickupAddress() {
        boolean isError = true;
        String address = pickupAddressET.getText().toString();
        if (CommonUtil.checkIfNull(address)) {
            pickupAddressTIL.setError(getString(R.string.enter_pickup_address));
            pickupAddressET.requestFocus();
            pickupAddressTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(pickupAddressTIL);
            isError = false;
        }
        return isError;
    }

    /**
     * Also rejects a delivery address equal to the pickup address ignoring case, so "Main St" and
     * "main st" count as the same.
     */
    private boolean validateDeliveryAddress() {
        boolean isError = true;
        String address = deliveryAddressET.getText().toString();
        String pickupAddress = pickupAddressET.getText().toString();
        if (CommonUtil.checkIfNull(address)) {
            deliveryAddressTIL.setError(getString(R.string.enter_delivery_address));
            deliveryAddressET.requestFocus();
            deliveryAddressTIL.setErrorEnabled(true);
        } else if (!CommonUtil.checkIfNull(address) && !CommonUtil.checkIfNull(pickupAddress) && address.equalsIgnoreCase(pickupAddress)) {
            deliveryAddressTIL.setError(getString(R.string.pickup_address_drop_address));
            deliveryAddressET.requestFocus();
            deliveryAddressTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(deliveryAddressTIL);
            isError = false;
        }
        return isError;
    }

    /**
     * Only the visible text is checked; the millis stored in the tag are not.
     */
    private boolean validatePickupDate() {
        boolean isError = true;
        String pickupDate = this.pickupDate.getText().toString();
        if (CommonUtil.checkIfNull(pickupDate)) {
            pickupDateTIL.setError(getString(R.string.enter_pickup_date));
            this.pickupDate.requestFocus();
            pickupDateTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(pickupDateTIL);
            isError = false;
        }
        return isError;
    }

    private boolean validateDeliveryDate() {
        boolean isError = true;
        String deliveryDate = this.deliveryDate.getText().toString();
        if (CommonUtil.checkIfNull(deliveryDate)) {
            deliverydDateTIL.setError(getString(R.string.enter_delivery_date));
            this.deliveryDate.requestFocus();
            deliverydDateTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(deliverydDateTIL);
            isError = false;
        }
        return isError;
    }

    private boolean validateTruckType() {
        boolean isError = false;
        String truckType = truckTypeDrop.getText().toString();
        if (CommonUtil.checkIfNull(truckType)) {
            truckTypeDrop.setError(getString(R.string.select_truck));
            truckTypeDrop.requestFocus();
            isError = true;
        } else {
            truckTypeDrop.setError(null);
        }
        return isError;
    }

    private boolean validateCapacity() {
        boolean isError = false;
        String capacity = capacityTypeDrop.getText().toString();
        if (CommonUtil.checkIfNull(capacity)) {
            capacityTypeDrop.setError(getString(R.string.select_truck));
            capacityTypeDrop.requestFocus();
            isError = true;
        } else {
            capacityTypeDrop.setError(null);
        }
        return isError;
    }

    private boolean validateModel() {
        boolean isError = false;
        String modelDec = modelAndDescDrop.getText().toString();
        if (CommonUtil.checkIfNull(modelDec)) {
            modelAndDescDrop.setError(getString(R.string.select_model));
            modelAndDescDrop.requestFocus();
            isError = true;
        } else {
            modelAndDescDrop.setError(null);
        }
        return isError;
    }

    private boolean validateNoOfTruck() {
        boolean isError = false;
        String noOfTruck = noOfTruckDrop.getText().toString();
        if (CommonUtil.checkIfNull(noOfTruck)) {
            noOfTruckDrop.setError(getString(R.string.select_no_of_truck));
            noOfTruckDrop.requestFocus();
            isError = true;
        } else {
            noOfTruckDrop.setError(null);
        }
        return isError;
    }

    /**
     * Fills the shared header from the user, the geocoded pickup and drop cities, the city
     * coordinates in the field tags, the total in totalNoOfTruckSP's tag, the weight and the entry
     * list, and returns that same object. It runs after every list change through
     * getLastEnteredBookingDetails and again on request.
     */
    private BookingHeaderUI bindCompleteBookingDetails() {
        bookingHeaderUI.setUserId(userUI.getUserId());
        bookingHeaderUI.setShipperCountryCode(userUI.getMobileCountryCode());
        bookingHeaderUI.setShipperMobileNumber(userUI.getMobileNumber());
        bookingHeaderUI.setLastModifiedDate((new Date()).getTime());
        bookingHeaderUI.setLastModifiedBy(userUI.getUserId());
        getPickupDetails();
        getDropDetails();

        LatLng start = (LatLng) startCityET.getTag();
        if (start != null) {
            bookingHeaderUI.setPickupCityLatitude(start.latitude);
            bookingHeaderUI.setPickupCityLongitude(start.longitude);

        }

        LatLng endLatLng = (LatLng) deliveryCityET.getTag();
        if (endLatLng != null) {
            bookingHeaderUI.setDropCityLatitude(endLatLng.latitude);
            bookingHeaderUI.setDropCityLongitude(endLatLng.longitude);
        }

        Integer totalNoOfTrucks = (Integer) totalNoOfTruckSP.getTag();
        if (!CommonUtil.checkIfNull(totalNoOfTrucks)) {
            bookingHeaderUI.setTotalNoOfTrucks(totalNoOfTrucks);
        }

        try {
            // A blank or non-numeric weight throws NumberFormatException, which is caught; the
            // weight and the unit lookup after it are then skipped and keep their earlier values.
            Double weight = Double.parseDouble(weightET.getText().toString().trim());
            if (!CommonUtil.checkIfNull(weight)) {
                bookingHeaderUI.setTotalWt(weight);
            }

            Uom massUnit = commonDao.getUomByModuleName("Weight");
            if (massUnit != null) {
                bookingHeaderUI.setWtUnit(massUnit.getName());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // The header keeps a reference to bookingDetailUIs, not a copy; an empty or null list is
        // replaced with a new empty one.
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            bookingHeaderUI.setBookingDetails(bookingDetailUIs);
        } else {
            bookingHeaderUI.setBookingDetails(new ArrayList<>());
        }

        return bookingHeaderUI;
    }

    /**
     * Reverse-geocodes startCity with at most one result and copies state, postal code, country,
     * district and city into the header. The region is the typed field text, and the typed text
     * also stands in for the city when locality is missing. Any failure, including no city picked
     * yet, ends in the outer catch with the header's pickup fields left unchanged.
     */
    public void getPickupDetails() {
        try {
            Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(startCity.getLatLng().latitude, startCity.getLatLng().longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (addresses.size() > 0) {
                String Place = String.format("Place: %s",
                        addresses.get(0).getLocality() + " - " +
                                addresses.get(0).getCountryName() + " - " +
                                addresses.get(0).getCountryCode());
                bookingHeaderUI.setPickupState(addresses.get(0).getAdminArea());
                bookingHeaderUI.setPickupPostalCode(addresses.get(0).getPostalCode());
                bookingHeaderUI.setPickupCountry(addresses.get(0).getCountryName());
                bookingHeaderUI.setPickupDist(addresses.get(0).getSubAdminArea());

                bookingHeaderUI.setPickupRegion(startCityET.getText().toString());

                if (addresses.get(0).getLocality() != null && !addresses.get(0).getLocality().isEmpty()) {
                    bookingHeaderUI.setPickupCity(addresses.get(0).getLocality());
                } else {
                    bookingHeaderUI.setPickupCity(startCityET.getText().toString());
                }

                // The pincode field is overwritten with the geocoded postal code on every header
                // bind.
                startPincodeET.setText(addresses.get(0).getPostalCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getPickupDetails for endCity, filling the d-prefixed drop fields and overwriting the
     * delivery pincode field.
     */
    public void getDropDetails() {
        try {
            Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
            List<Address> addresses = null;
            try {
                addresses = gcd.getFromLocation(endCity.getLatLng().latitude, endCity.getLatLng().longitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (addresses.size() > 0) {
                bookingHeaderUI.setdState(addresses.get(0).getAdminArea());
                bookingHeaderUI.setdPostalCode(addresses.get(0).getPostalCode());
                bookingHeaderUI.setdCountry(addresses.get(0).getCountryName());
                bookingHeaderUI.setdDist(addresses.get(0).getSubAdminArea());

                bookingHeaderUI.setdRegion(deliveryCityET.getText().toString());

                if (addresses.get(0).getLocality() != null && !addresses.get(0).getLocality().isEmpty()) {
                    bookingHeaderUI.setDropCity(addresses.get(0).getLocality());
                } else {
                    bookingHeaderUI.setDropCity(deliveryCityET.getText().toString());
                }
                deliveryPincodeET.setText(addresses.get(0).getPostalCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the entry in three steps: base fields, one delivery, then the via cities. With isMain
     * the entry is stored, both lists and the saved JSON are refreshed, and the form is cleared.
     * The toast text is chosen before clearAllTruckDetails hides localBookingRef, so it still
     * tells an update from an add.
     */
    private BookingDetailUI bindBookingDetails(boolean isMain) {
        BookingDetailUI bookingDetailUI = getBookingDetail();
        bookingDetailUI = getDeliveries(bookingDetailUI);
        bookingDetailUI = getViaCities(bookingDetailUI);
        if (isMain) {
            addBookingDetails(bookingDetailUI);
            setBookingDetailsAdapter(bookingDetailUIs);
            UIHelper.showToastCenter(this, localBookingRef.getVisibility() == View.VISIBLE ?
                    getString(R.string.truck_updated) : getString(R.string.truck_added), Toast.LENGTH_SHORT);
            clearAllTruckDetails();
        }
        return bookingDetailUI;
    }

    /**
     * The sequence is provisional (two entries give 3); addBookingDetails replaces it with the old
     * sequence when an entry is updated. Times come from the date fields' tags, and type,
     * sub-type, capacity, material and count come from tags, so a spinner showing text without a
     * tag leaves that field null.
     */
    private BookingDetailUI getBookingDetail() {
        BookingDetailUI bookingDetailUI = new BookingDetailUI();
        bookingDetailUI.setLocalBookingIdSeq(bookingDetailUIs.size() + 1);
        bookingDetailUI.setLastModifiedDate((new Date()).getTime());
        bookingDetailUI.setPickupAddress(pickupAddressET.getText().toString().trim());
        bookingDetailUI.setPickupTime((Long) pickupDate.getTag());
        bookingDetailUI.setDeliverBy((Long) deliveryDate.getTag());
        bookingDetailUI.setRecipientName(deliveryRecipentNameET.getText().toString().trim());

        LatLng latLng = (LatLng) pickupAddressET.getTag();
        if (latLng != null) {
            bookingDetailUI.setPickupLatitude(latLng.latitude);
            bookingDetailUI.setPickupLongitude(latLng.longitude);
        }

        MaterialTypeUI materialTypeUI = (MaterialTypeUI) materialTypeDrop.getTag();
        if (materialTypeUI != null) {
            bookingDetailUI.setMaterialType(materialTypeUI.getMaterialType());
        }

        VehicleTypeUI vehicleTypeUI = (VehicleTypeUI) truckTypesSlider.getTag();
        if (vehicleTypeUI != null) {
            bookingDetailUI.setVehicleType(vehicleTypeUI.getVehicleType());
        }

        VehicleSubTypeUI vehicleSubTypeUI = (VehicleSubTypeUI) modelAndDescDrop.getTag();
        if (vehicleSubTypeUI != null) {
            bookingDetailUI.setVehicleSubType(vehicleSubTypeUI.getVehicleSubType());
        }

        VehicleCapacityUI vehicleCapacityUI = (VehicleCapacityUI) capacityTypeDrop.getTag();
        if (vehicleCapacityUI != null) {
            bookingDetailUI.setVehicleCapacityUnit(vehicleCapacityUI.getVehicleCapacityUnit());
            bookingDetailUI.setVehicleCapacity(vehicleCapacityUI.getVehicleCapacity());
        }

        Integer noOfTruck = (Integer) noOfTruckDrop.getTag();
        if (!CommonUtil.checkIfNull(noOfTruck)) {
            bookingDetailUI.setNoOfTruck(noOfTruck);
        }

        return bookingDetailUI;
    }

    /**
     * Each entry gets exactly one delivery, with sequence 1, built from the delivery address, its
     * LatLng tag and the recipient name.
     */
    private BookingDetailUI getDeliveries(BookingDetailUI bookingDetailUI) {
        List<BookingDeliveriesUI> bookingDeliveriesUIs = new ArrayList<>();
        BookingDeliveriesUI bookingDeliveriesUI = new BookingDeliveriesUI();
        bookingDeliveriesUI.setRecipientName(deliveryRecipentNameET.getText().toString().trim());
        bookingDeliveriesUI.setDeliveryAddress(deliveryAddressET.getText().toString().trim());
        LatLng endLatLng = (LatLng) deliveryAddressET.getTag();
        if (endLatLng != null) {
            bookingDeliveriesUI.setLatitude(endLatLng.latitude);
            bookingDeliveriesUI.setLongitude(endLatLng.longitude);
        }
        bookingDeliveriesUI.setDeliverySequence(1);
        bookingDeliveriesUIs.add(bookingDeliveriesUI);
        bookingDetailUI.setBookingDeliveries(bookingDeliveriesUIs);
        return bookingDetailUI;
    }

    /**
     * Turns each chip into a via city with its label, the LatLng from the chip id, and a sequence
     * counting from 1 in chip order. useVia is set, and the list attached, only when at least one
     * chip exists.
     */
    private BookingDetailUI getViaCities(BookingDetailUI bookingDetailUI) {
        List<BookingViaCitiesUI> bookingDeliveriesUIs = new ArrayList<>();
        List<ChipInterface> viaList = (List<ChipInterface>) cityChip.getSelectedChipList();
        double sdis = 0.0;
        LatLng firstStartLatLng = (LatLng) startCityET.getTag();
        LatLng temp = firstStartLatLng;
        if (!CommonUtil.checkIfNull(viaList)) {
            for (int i = 0; i < viaList.size(); i++) {
                LatLng latLng = (LatLng) viaList.get(i).getId();
                BookingViaCitiesUI bookingViaCitiesUI = new BookingViaCitiesUI();
                bookingViaCitiesUI.setViaCity(viaList.get(i).getLabel());
                if (latLng != null) {
                    bookingViaCitiesUI.setLongitude(latLng.longitude);
                    bookingViaCitiesUI.setLatitude(latLng.latitude);

                }
                bookingViaCitiesUI.setViaSequence(i + 1);
                bookingDeliveriesUIs.add(bookingViaCitiesUI);
                sdis += CommonUtil.getDistanceBetween(temp, latLng);
                temp = latLng;
            }
        }

        LatLng end = (LatLng) deliveryCityET.getTag();
        double ldis = CommonUtil.getDistanceBetween(temp, end);
        double distance = sdis + ldis;

        if (!CommonUtil.checkIfNull(bookingDeliveriesUIs)) {
            bookingDetailUI.setBookingViaCities(bookingDeliveriesUIs);
            bookingDetailUI.setUseVia(true);
        }
        return bookingDetailUI;
    }

    /**
     * In edit mode the entry at the tagged index is replaced in place and keeps its old sequence;
     * with [3,2,1] and index 1 being edited, the new entry takes sequence 2 at index 1. Otherwise
     * it is inserted at index 0, keeping the newest first.
     */
    private void addBookingDetails(BookingDetailUI bookingDetailsUI) {
        if (localBookingRef.getVisibility() == View.VISIBLE && localBookingRef.getTag() != null) {
            int position = (int) localBookingRef.getTag();
            BookingDetailUI bookingDetailUI = bookingDetailUIs.get(position);
            bookingDetailsUI.setLocalBookingIdSeq(bookingDetailUI.getLocalBookingIdSeq());
            bookingDetailUIs.remove(position);
            bookingDetailUIs.add(position, bookingDetailsUI);
        } else {
            bookingDetailUIs.add(0, bookingDetailsUI);
        }
    }

    /**
     * With entries present, the adapter is refreshed, the badge shows the count, and the request
     * button and the "view trucks" row appear. With none, the badge and the row are hidden. Either
     * way the dialog list is rebuilt and the header is re-bound and saved, which includes
     * geocoding.
     */
    public void setBookingDetailsAdapter(List<BookingDetailUI> bookingDetailUIs) {
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            if (truckAdapter != null) {
                truckAdapter.setBookingDetails(bookingDetailUIs);
                truckAdapter.notifyDataSetChanged();
            }
            addBookingCount(bookingDetailUIs.size());
            requestBtn.setVisibility(View.VISIBLE);
            viewTrucksTVLay.setVisibility(View.VISIBLE);
        } else {
            addBookingCount(0);
            viewTrucksTVLay.setVisibility(View.GONE);
        }

        setDialogBookingDetailsAdapter(bookingDetailUIs);
        getLastEnteredBookingDetails();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The vehicle type slider is set up again on every start.
        bookingImpl.setVehicleTypeSlider();
        // onStart runs again after each onStop, and nothing unregisters until onDestroy, so
        // registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //    This method will be called when a MessageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Recreating the activity re-runs onCreate, which reads the new theme preference. A
            // user update only redraws the header from the userUI already held.
            if (messageEvent.getFlag() == ConstantUtil.THEME_EVENT) {
                recreate();
            } else if (messageEvent.getFlag() == ConstantUtil.USER_UPDATE_EVENT) {
                setHeaderDetails();
            } else if (messageEvent.getFlag() == ConstantUtil.APP_UPDATE_EVENT) {
                if (messageEvent.getData() != null) {
                    appVersionOutput = (AppVersionOutput) messageEvent.getData();
                    if (appVersionOutput != null) {
                        // Storage permission is requested with code 6, which
                        // onRequestPermissionsResult matches before showing the update dialog.
                        android.support.v4.app.ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                    }
                }
            }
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
     * Persists the freshly bound header as JSON under BOOKING_PREF / BOOKING_LAST_ENTERED;
     * setLastSelectDataToUI reads it back on the next start.
     */
    private void getLastEnteredBookingDetails() {
        bindCompleteBookingDetails();
        if (bookingHeaderUI != null) {
            CommonUtil.setStringPref(this, "BOOKING_PREF", "BOOKING_LAST_ENTERED",
                    new Gson().toJson(bookingHeaderUI));
        }
    }

    /**
     * Restores the saved header and makes its entry list the working list. addBookingCount does
     * nothing while menu is still null; onPrepareOptionsMenu sets the count once the menu exists.
     */
    private void setLastSelectDataToUI() {
        String bookingHeaderStr = CommonUtil.getStringPref(this, "BOOKING_PREF", "BOOKING_LAST_ENTERED", null);
        if (!CommonUtil.checkIfNull(bookingHeaderStr)) {
            BookingHeaderUI bookingHeaderUI = new Gson().fromJson(bookingHeaderStr, BookingHeaderUI.class);
            if (bookingHeaderUI != null) {
                this.bookingHeaderUI = bookingHeaderUI;
                bookingDetailUIs = bookingHeaderUI.getBookingDetails();
                setSelectedCompleteBookingDetail();
                addBookingCount(bookingDetailUIs.size());
            }
        }
        removeFocus();
        clearAllErrors();
    }

    /**
     * Only text is restored for the cities, so their LatLng tags and the startCity and endCity
     * places stay unset until they are picked again. The saved total also rebuilds the per-truck
     * count spinner.
     */
    private void setSelectedCompleteBookingDetail() {
        if (bookingHeaderUI != null) {
            if (!CommonUtil.checkIfNull(bookingHeaderUI.getPickupCity())) {
                startCityET.setText(bookingHeaderUI.getPickupCity());
            }
            if (!CommonUtil.checkIfNull(bookingHeaderUI.getDropCity())) {
                deliveryCityET.setText(bookingHeaderUI.getDropCity());
            }
            if (bookingHeaderUI.getTotalWt() != null) {
                weightET.setText(String.valueOf(bookingHeaderUI.getTotalWt()));
            }
            if (bookingHeaderUI.getTotalNoOfTrucks() != null) {
                totalNoOfTruckSP.setText(String.valueOf(bookingHeaderUI.getTotalNoOfTrucks()));
                setNoOfTruckDrop(bookingHeaderUI.getTotalNoOfTrucks());
            }
        }
    }


    /**
     * Focus moves to the main layout so that no input field keeps it.
     */
    public void removeFocus() {
        startCityET.clearFocus();
        mainLayout.requestFocus();
        mainLayout.setFocusable(true);
        mainLayout.setFocusableInTouchMode(true);
    }

    /**
     * Asks for confirmation in a dialog with a custom layout; only OK removes the entry at that
     * position, and both buttons close the dialog through removeTruckAlert.
     */
    public void removeItem(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.remove));
        builder.setMessage(getString(R.string.are_you_sure_to_remove));

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.common_alert_message, null);

        builder.setView(promptView);

        Button okBtn = promptView.findViewById(R.id.ok);
        Button cancelBtn = promptView.findViewById(R.id.cancel);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeBookingDetail(position);
                UIHelper.dismissDialog(removeTruckAlert);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.dismissDialog(removeTruckAlert);
            }
        });

        removeTruckAlert = builder.create();
        removeTruckAlert.show();
    }

    /**
     * After removal the sequences are renumbered in descending order (three entries become 3, 2,
     * 1), matching the newest-first order, and the lists and the saved JSON are refreshed.
     */
    private void removeBookingDetail(int position) {
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            bookingDetailUIs.remove(position);
        }

        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            int size = bookingDetailUIs.size();
            for (int i = 0; i < size; i++) {
                bookingDetailUIs.get(i).setLocalBookingIdSeq(size - i);
            }
        }
        setBookingDetailsAdapter(bookingDetailUIs);
    }

    /**
     * The form is cleared first so no field of an earlier entry is left; flag 1 loads the entry in
     * edit mode, since its sequence is set.
     */
    public void editItem(int position) {
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            clearAllTruckDetails();
            BookingDetailUI bookingDetailUI = bookingDetailUIs.get(position);
            setSelectedBookingDetails(bookingDetailUI, position, 1);
            if (truckListDialog != null && truckListDialog.isShowing()) {
                truckListDialog.dismiss();
            }
        }
        removeFocus();
    }

    /**
     * Converter produces a separate copy, and clearing its sequence makes setLocalBookingId stay
     * out of edit mode, so "add" inserts it as a new entry rather than replacing the source.
     */
    public void cloneItem(int position) {
        removeFocus();
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            BookingDetailUI bookingDetailUI = bookingDetailUIs.get(position);
            BookingDetailUI bookingDetailUI1 = (BookingDetailUI) Converter.getConvertedBean(bookingDetailUI, BookingDetailUI.class);
            bookingDetailUI1.setLocalBookingIdSeq(null);
            clearAllTruckDetails();
            setSelectedBookingDetails(bookingDetailUI1, position, 2);
            if (truckListDialog != null && truckListDialog.isShowing()) {
                truckListDialog.dismiss();
            }
        }
    }

    /**
     * Truck type must come before model, capacity and material: setVehicleModels clears all of
     * them, and choosing a model reloads and clears the capacity spinner, so each later value
     * would otherwise be wiped.
     */
    private void setSelectedBookingDetails(BookingDetailUI bookingDetailUI, int position, int clickFlag) {
        setPickupAddress(bookingDetailUI);
        setDropAddress(bookingDetailUI);
        if (!CommonUtil.checkIfNull(bookingDetailUI.getBookingDeliveries())) {
            deliveryAddressET.setText(bookingDetailUI.getBookingDeliveries().get(0).getDeliveryAddress());
        }
        if (bookingDetailUI.getPickupTime() != null) {
            setPickupDate(bookingDetailUI.getPickupTime());
        }
        if (bookingDetailUI.getDeliverBy() != null) {
            setDeliveryDate(bookingDetailUI.getDeliverBy());
        }
        setSelectedTruckType(bookingDetailUI.getVehicleType());
        setSelectedTruckModel(bookingDetailUI.getVehicleSubType());
        setSelectedTruckCapacity(bookingDetailUI);
        setSelectedNoOfTruck(bookingDetailUI.getNoOfTruck());
        setSelectedMaterialType(bookingDetailUI.getMaterialType());
        setSelectedViaCities(bookingDetailUI.getBookingViaCities());
        setLocalBookingId(bookingDetailUI, position);
        // cloned entries (flag 2) count against the truck total immediately
        if (clickFlag == 2) {
            enableDisableAddTruckButton();
        }
    }

    /**
     * The LatLng tag is rebuilt from the stored coordinates so the next bind keeps them.
     */
    private void setPickupAddress(BookingDetailUI bookingDetailUI) {
        if (!CommonUtil.checkIfNull(bookingDetailUI.getPickupAddress())) {
            pickupAddressET.setText(bookingDetailUI.getPickupAddress());
            pickupAddressET.setTag(new LatLng(bookingDetailUI.getPickupLatitude(), bookingDetailUI.getPickupLongitude()));
        }
    }

    private void setDropAddress(BookingDetailUI bookingDetailUI) {
        if (!CommonUtil.checkIfNull(bookingDetailUI.getBookingDeliveries())) {
            deliveryAddressET.setText(bookingDetailUI.getBookingDeliveries().get(0).getDeliveryAddress());
            deliveryAddressET.setTag(new LatLng(bookingDetailUI.getBookingDeliveries().get(0).getLatitude(),
                    bookingDetailUI.getBookingDeliveries().get(0).getLongitude()));
        }
    }

    /**
     * A non-null sequence switches to edit mode: the index goes into the tag, the sequence is
     * shown, and the button reads "update".
     */
    private void setLocalBookingId(BookingDetailUI bookingDetailUI, int position) {
        if (bookingDetailUI.getLocalBookingIdSeq() != null) {
            localBookingRef.setTag(position);
            localBookingRef.setText(String.valueOf(bookingDetailUI.getLocalBookingIdSeq()));
            localBookingRef.setVisibility(View.VISIBLE);
            proceedBtn.setText(getString(R.string.update_truck));
        } else {
            proceedBtn.setText(getString(R.string.add_truck));
            localBookingRef.setVisibility(View.GONE);
        }
    }

    /**
     * Chips are added with the LatLng as id, the same form callSetAddress uses, so getViaCities
     * can read them back.
     */
    private void setSelectedViaCities(List<BookingViaCitiesUI> bookingViaCities) {
        if (!CommonUtil.checkIfNull(bookingViaCities)) {
            for (int i = 0; i < bookingViaCities.size(); i++) {
                getCityChip().addChip(new LatLng(bookingViaCities.get(i).getLatitude(), bookingViaCities.get(i).getLongitude()),
                        ContextCompat.getDrawable(this, R.mipmap.ic_current_location),
                        bookingViaCities.get(i).getViaCity(), "Address");
            }
        }
    }

    /**
     * Looked up by the stored code; when nothing matches, the spinner keeps its cleared state.
     */
    private void setSelectedMaterialType(String materialType) {
        MaterialTypeUI materialTypeUI = commonDao.getMaterialTypeByCode(materialType);
        if (materialTypeUI != null) {
            materialTypeDrop.setTag(materialTypeUI);
            materialTypeDrop.setText(materialTypeUI.getMaterialType());
        }

    }

    /**
     * Both text and tag are set, because getBookingDetail and getSelectedTrucks read the tag.
     */
    private void setSelectedNoOfTruck(Integer totalTrucks) {
        noOfTruckDrop.setText(String.valueOf(totalTrucks));
        noOfTruckDrop.setTag(totalTrucks);
    }

    /**
     * Builds a capacity object from the entry's own values rather than looking it up in the master
     * list.
     */
    private void setSelectedTruckCapacity(BookingDetailUI bookingDetailUI) {
        if (bookingHeaderUI != null) {
            VehicleCapacityUI vehicleCapacityUI = new VehicleCapacityUI();
            vehicleCapacityUI.setVehicleCapacity(bookingDetailUI.getVehicleCapacity());
            vehicleCapacityUI.setVehicleCapacityUnit(bookingDetailUI.getVehicleCapacityUnit());

            capacityTypeDrop.setTag(vehicleCapacityUI);
            capacityTypeDrop.setText(String.valueOf(vehicleCapacityUI.getVehicleCapacity()));
        }
    }

    private void setSelectedTruckModel(String vehicleSubType) {
        VehicleSubTypeUI vehicleSubTypeUI = commonDao.getVehicleSubTypeByCode(vehicleSubType);
        if (vehicleSubTypeUI != null) {
            modelAndDescDrop.setTag(vehicleSubTypeUI);
            modelAndDescDrop.setText(vehicleSubTypeUI.getVehicleSubType());
            setCapacityDrop(vehicleSubTypeUI);
        }
    }

    /**
     * An unknown code leaves the type unchanged; otherwise the slider jumps to that type's index.
     */
    private void setSelectedTruckType(String vehicleType) {
        VehicleTypeUI vehicleTypeUI = commonDao.getVehicleTypeByCode(vehicleType);
        if (vehicleTypeUI != null) {
            setVehicleModels(vehicleTypeUI);
            truckTypesSlider.setPosition(getVehicleTypePosition(vehicleType));
        }
    }

    /**
     * Returns the first index whose type matches ignoring case, and 0 when none matches or the
     * list is empty.
     */
    private int getVehicleTypePosition(String vehicleType) {
        int pos = 0;
        if (!CommonUtil.checkIfNull(vehicleTypeUIs)) {
            for (int i = 0; i < vehicleTypeUIs.size(); i++) {
                if (vehicleTypeUIs.get(i).getVehicleType().equalsIgnoreCase(vehicleType)) {
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

    private void resetMaterialSpinner(MaterialBetterSpinner materialBetterSpinner) {
        materialBetterSpinner.getText().clear();
        materialBetterSpinner.setTag(null);
    }


    public void setTruckTypeSelectedItem(int position, long id) {

    }

    /**
     * The position indexes materialTypeUIs, which holds because setMaterialDrop built the labels
     * in that order.
     */
    public void setMaterialTypeSelectedItem(int position, long id) {
        if (!CommonUtil.checkIfNull(materialTypeUIs)) {
            MaterialTypeUI materialTypeUI = materialTypeUIs.get(position);
            materialTypeDrop.setTag(materialTypeUI);
        }
    }

    /**
     * The chosen label is parsed into the tag; a non-numeric label leaves the old tag. The add
     * button is then re-evaluated against the total.
     */
    public void setNoOfTruckSelectedItem(int position, long id) {
        String noOfTruckStr = (String) noOfTruckDrop.getAdapter().getItem(position);
        if (!CommonUtil.checkIfNull(noOfTruckStr)) {
            try {
                Integer totalNoOfTruck = Integer.parseInt(noOfTruckStr);
                noOfTruckDrop.setTag(totalNoOfTruck);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        enableDisableAddTruckButton();
    }

    public void capacitySelectedItem(int position, long id) {
        if (!CommonUtil.checkIfNull(vehicleCapacityUIs)) {
            VehicleCapacityUI vehicleCapacityUI = vehicleCapacityUIs.get(position);
            capacityTypeDrop.setTag(vehicleCapacityUI);
        }
    }

    /**
     * Choosing a total rebuilds the per-truck choices and stores the new total; picking "4" offers
     * 1 to 4 and sets the tag to 4.
     */
    public void setTotalNoOfTruckSelectedItem(int position, long id) {
        String noOfTruckStr = (String) totalNoOfTruckSP.getAdapter().getItem(position);
        if (!CommonUtil.checkIfNull(noOfTruckStr)) {
            try {
                Integer totalNoOfTruck = Integer.parseInt(noOfTruckStr);
                setNoOfTruckDrop(totalNoOfTruck);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        enableDisableAddTruckButton();
    }

    /**
     * Storing the sub-type and reloading capacities also clears any earlier capacity text.
     */
    public void vehicleSubTypeSelectedItem(int position, long id) {
        if (!CommonUtil.checkIfNull(vehicleSubTypeUIs)) {
            VehicleSubTypeUI vehicleSubTypeUI = vehicleSubTypeUIs.get(position);
            modelAndDescDrop.setTag(vehicleSubTypeUI);
            setCapacityDrop(vehicleSubTypeUI);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results go to every attached fragment first, so fragments started from here also see
        // their own request codes.
        if (getSupportFragmentManager() != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null) {
                    f.onActivityResult(requestCode, resultCode, intent);
                }
            }
        }
        switch (requestCode) {
            case ConstantUtil.PICKUP_DATE_RESULT:
                // The date picker reports success with resultCode 1 and the millis in
                // SELECTED_DATE_TIME; a missing extra gives 0, which setPickupDate ignores.
                if (intent != null && resultCode == 1) {
                    setPickupDate(intent.getLongExtra("SELECTED_DATE_TIME", 0));
                }
                break;
            case ConstantUtil.DELIVERY_DATE_RESULT:
                if (intent != null && resultCode == 1) {
                    setDeliveryDate(intent.getLongExtra("SELECTED_DATE_TIME", 0));
                }
                break;
            case ConstantUtil.BOOKING_PICKUP_ADDRESS_REQ_CODE:
                callSetAddress(requestCode, resultCode, intent);
                break;
            case ConstantUtil.BOOKING_DELIVERY_ADDRESS_REQ_CODE:
                callSetAddress(requestCode, resultCode, intent);
                break;
            case ConstantUtil.BOOKING_PICKUP_CITY_REQ_CODE:
                callSetAddress(requestCode, resultCode, intent);
                break;
            case ConstantUtil.BOOKING_DELIVERY_CITY_REQ_CODE:
                callSetAddress(requestCode, resultCode, intent);
                break;
            case ConstantUtil.BOOKING_VIA_CITY_REQ_CODE:
                callSetAddress(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Acts only on RESULT_OK. Each address or city pick stores the Place where one is kept, puts
     * its LatLng in the field's tag for the bind methods, and shows its address; a via pick
     * becomes a chip.
     */
    private void callSetAddress(int requestCode, int resultCode, Intent intent) {
        if (bookingImpl != null && resultCode == RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(intent);
            switch (requestCode) {
                case ConstantUtil.BOOKING_PICKUP_ADDRESS_REQ_CODE:
                    setStartLocation(place);
                    pickupAddressET.setTag(place.getLatLng());
                    pickupAddressET.setText(place.getAddress());
                    break;
                case ConstantUtil.BOOKING_DELIVERY_ADDRESS_REQ_CODE:
                    setEndLocation(place);
                    deliveryAddressET.setTag(place.getLatLng());
                    deliveryAddressET.setText(place.getAddress());
                    break;
                case ConstantUtil.BOOKING_PICKUP_CITY_REQ_CODE:
                    setStartCity(place);
                    startCityET.setTag(place.getLatLng());
                    startCityET.setText(place.getAddress());
                    break;
                case ConstantUtil.BOOKING_DELIVERY_CITY_REQ_CODE:
                    setEndCity(place);
                    deliveryCityET.setTag(place.getLatLng());
                    deliveryCityET.setText(place.getAddress());
                    break;
                case ConstantUtil.BOOKING_VIA_CITY_REQ_CODE:
                    cityChip.addChip(place.getLatLng(), ContextCompat.getDrawable(this, R.mipmap.ic_current_location),
                            place.getAddress(), "Address");
                    break;
            }
        }
    }

    /**
     * Stores the millis in the tag and shows them as a 24-hour string. The delivery text is
     * cleared so it must be chosen again after the new pickup. Validation runs even for 0, so the
     * error is shown.
     */
    private void setPickupDate(long pickupDate) {
        if (pickupDate > 0) {
            this.pickupDate.setTag(pickupDate);
            this.pickupDate.setText(CommonUtil.getDateTimeInString24(new Date(pickupDate)));
            deliveryDate.getText().clear();
        }
        validatePickupDate();
    }

    private void setDeliveryDate(long deliveryDate) {
        if (deliveryDate > 0) {
            this.deliveryDate.setTag(deliveryDate);
            this.deliveryDate.setText(CommonUtil.getDateTimeInString24(new Date(deliveryDate)));
        }
        validateDeliveryDate();
    }


    /**
     * The notification item gets a custom action view whose badge TextView and button are kept;
     * the button opens the truck list, and menu is kept so addBookingCount can show or hide the
     * item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_booking_menu, menu);
        this.menu = menu;
        MenuItem item = menu.findItem(R.id.notification);
        MenuItemCompat.setActionView(item, R.layout.notification_menu_item);
        View notificationMenu = MenuItemCompat.getActionView(item);
        notificationTV = notificationMenu.findViewById(R.id.badge_notification);
        badgeLayout = notificationMenu.findViewById(R.id.button);
        setClickListener(badgeLayout);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // About and history open their activity and finish this one; the drawer is closed in every
        // case.
        int id = item.getItemId();
        switch (id) {
            case R.id.about:
                CommonUtil.redirectActivity(this, AboutUsActivity.class);
                finish();
                break;
            case R.id.history:
                CommonUtil.redirectActivity(this, HistoryActivity.class);
                finish();
                break;
        }

        drawer.closeDrawer(Gravity.LEFT);

        return true;
    }

    private void setClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBookingDetails();
            }
        });
    }

    /**
     * A count of 3 shows the item with badge "3" and the view-trucks label followed by "(3)". A
     * count of 0 hides the item. Nothing happens before the menu exists.
     */
    private void addBookingCount(int count) {
        if (menu != null) {
            MenuItem bookingItem = menu.findItem(R.id.notification);
            if (notificationTV != null && count > 0) {
                bookingItem.setVisible(true);
                notificationTV.setText(String.valueOf(count));
                viewBookings.setText(getString(R.string.view_trucks) + "(" + count + ")");
            } else {
                bookingItem.setVisible(false);
            }
        }
    }

    /**
     * A new dialog and list are inflated on each call; truckListDialog always refers to the latest
     * one.
     */
    private void showBookingDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.view_truck_booking_details, null);

        setRecylerView(promptView);

        builder.setView(promptView);
        builder.setCancelable(true);
        truckListDialog = builder.create();
        truckListDialog.show();

    }

    private void setRecylerView(View promptView) {
        recyclerView = (RecyclerView) promptView.findViewById(R.id.dialogView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        setDialogBookingDetailsAdapter(bookingDetailUIs);
    }

    /**
     * Rebuilds the dialog list only when a dialog list has been created. It tests the activity's
     * own list, not the argument, so removing the last entry closes the dialog.
     */
    public void setDialogBookingDetailsAdapter(List<BookingDetailUI> bookingDetailUIs) {
        if (recyclerView != null) {
            recyclerView.setAdapter(new BookingTruckAdapter(bookingDetailUIs, this));
        }
        if (CommonUtil.checkIfNull(this.bookingDetailUIs)) {
            UIHelper.dismissDialog(truckListDialog);
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the badge once the menu exists, covering counts restored before
        // onCreateOptionsMenu.
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            addBookingCount(bookingDetailUIs.size());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearAllErrors();
    }

    @OnClick(R.id.viewTrucksTVLay)
    void viewClick() {
        showBookingDetails();
    }

    /**
     * Storing the type in the slider's tag is how getBookingDetail learns it. Sub-types are
     * reloaded, and model, capacity and material are cleared because they depend on the type.
     */
    public void setVehicleModels(VehicleTypeUI vehicleTypeUI) {
        if (vehicleTypeUI != null) {
            truckTypesSlider.setTag(vehicleTypeUI);
            setVehicleSubType(vehicleTypeUI);
            capacityTypeDrop.getText().clear();
            modelAndDescDrop.getText().clear();
            materialTypeDrop.getText().clear();
            resetMaterialSpinner(modelAndDescDrop);
            resetMaterialSpinner(capacityTypeDrop);
        }
    }

    /**
     * Sums the truck counts of all added entries, skipping null counts and the entry being edited
     * (localBookingRef's tag in edit mode), and then adds the current form's count from the
     * noOfTruckDrop tag. The result therefore includes the truck being entered but not yet added,
     * and an edited truck once, with its count from the form.
     */
    private Integer getSelectedTrucks() {
        int noOfSelectedTruck = 0;
        Object editedPosition = localBookingRef.getVisibility() == View.VISIBLE ? localBookingRef.getTag() : null;
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            for (int i = 0; i < bookingDetailUIs.size(); i++) {
                if (bookingDetailUIs.get(i).getNoOfTruck() != null && !Integer.valueOf(i).equals(editedPosition)) {
                    noOfSelectedTruck += bookingDetailUIs.get(i).getNoOfTruck();
                }
            }
        }

        Integer currentTruck = (Integer) noOfTruckDrop.getTag();
        if (!CommonUtil.checkIfNull(currentTruck)) {
            noOfSelectedTruck += currentTruck;
        }

        return noOfSelectedTruck;
    }

    /**
     * Sums capacity × truck count over the header's entries by repeated addition, so entries of 10
     * tons × 2 and 8 tons × 1 give 28.
     */
    private Double getSelectedTones(BookingHeaderUI bookingHeaderUI) {
        Double noOfSelectedTones = 0.0;
        List<BookingDetailUI> bookingDetailUIs = new ArrayList<>();
        bookingDetailUIs.addAll(bookingHeaderUI.getBookingDetails());
        if (!CommonUtil.checkIfNull(bookingDetailUIs)) {
            for (int i = 0; i < bookingDetailUIs.size(); i++) {
                int tone = bookingDetailUIs.get(i).getVehicleCapacity();
                for (int j = 0; j < bookingDetailUIs.get(i).getNoOfTruck(); j++) {
                    noOfSelectedTones += tone;
                }
            }
        }

        return noOfSelectedTones;
    }

    /**
     * Reads the total from the spinner text (0 when blank), unlike validateNoOfTrucks, which reads
     * the tag. The add button is disabled only when the selected count equals the total exactly; a
     * total of 3 with 2 added plus 1 in the form disables it, and larger sums are left to
     * validateNoOfTrucks.
     */
    private void enableDisableAddTruckButton() {
        int totalNoOfTruck = CommonUtil.stringToInteger(totalNoOfTruckSP.getText().toString().trim(), 0);
        int selectedTrucks = getSelectedTrucks();
        if (totalNoOfTruck != 0 && selectedTrucks != 0 && totalNoOfTruck == selectedTrucks) {
            proceedBtn.setEnabled(false);
            proceedBtn.setAlpha(0.5f);
        } else {
            proceedBtn.setEnabled(true);
            proceedBtn.setAlpha(1.0f);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed instead of leaving the screen.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Shows the favourite-address dialog fragment without a frame, using the stored theme.
     */
    public void callFavouriteAddressFragment() {
        FavouriteAddressFragment viewRatesFragment = new FavouriteAddressFragment(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil.getIntegerPref(this,
                "USER_PREF", "USER_THEME_PREF", 0)));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");

    }

    /**
     * The accessors below expose bound views, injected services and selection state to objects
     * that hold this activity.
     */
    public TextInputEditText getStartCityET() {
        return startCityET;
    }

    public TextInputEditText getDeliveryCityET() {
        return deliveryCityET;
    }

    public TextInputEditText getWeightET() {
        return weightET;
    }

    public TextInputEditText getPickupAddressET() {
        return pickupAddressET;
    }

    public MaterialBetterSpinner getMaterialTypeDrop() {
        return materialTypeDrop;
    }

    public MaterialBetterSpinner getTruckTypeDrop() {
        return truckTypeDrop;
    }

    public MaterialBetterSpinner getCapacityTypeDrop() {
        return capacityTypeDrop;
    }

    public MaterialBetterSpinner getModelAndDescDrop() {
        return modelAndDescDrop;
    }

    public MaterialBetterSpinner getNoOfTruckDrop() {
        return noOfTruckDrop;
    }

    public Button getClearBtn() {
        return clearBtn;
    }

    public Button getProceedBtn() {
        return proceedBtn;
    }

    public Button getRequestBtn() {
        return requestBtn;
    }

    public TextInputEditText getPickupDate() {
        return pickupDate;
    }

    public TextInputEditText getDeliveryDate() {
        return deliveryDate;
    }

    public TextInputLayout getStartLocationTIL() {
        return startLocationTIL;
    }

    public TextInputLayout getDeliveryLocationTIL() {
        return deliveryLocationTIL;
    }

    public TextInputLayout getWeightTIL() {
        return weightTIL;
    }

    public TextInputLayout getPickupAddressTIL() {
        return pickupAddressTIL;
    }

    public RelativeLayout getMaterialTypeTIL() {
        return materialTypeTIL;
    }

    public TextInputLayout getPickupDateTIL() {
        return pickupDateTIL;
    }

    public TextInputLayout getDeliverydDateTIL() {
        return deliverydDateTIL;
    }


    public RelativeLayout getTruckTypeTIL() {
        return truckTypeTIL;
    }

    public RelativeLayout getCapacityTIL() {
        return capacityTIL;
    }

    public RelativeLayout getModelDescTIL() {
        return modelDescTIL;
    }

    public MaterialBetterSpinner getTotalNoOfTruckSP() {
        return totalNoOfTruckSP;
    }

    public RelativeLayout getTotalTruckCountTIL() {
        return totalTruckCountTIL;
    }

    public TextInputEditText getDeliveryAddressET() {
        return deliveryAddressET;
    }

    public TextInputLayout getDeliveryAddressTIL() {
        return deliveryAddressTIL;
    }

    public TextView getAddTruckTVBtn() {
        return addTruckTVBtn;
    }

    public LinearLayout getViewTrucksTVLay() {
        return viewTrucksTVLay;
    }

    public LinearLayout getMainLayout() {
        return mainLayout;
    }

    public TextView getViewBookings() {
        return viewBookings;
    }

    public DiscreteSlider getTruckTypesSlider() {
        return truckTypesSlider;
    }

    public RelativeLayout getTruckTypeLayout() {
        return truckTypeLayout;
    }

    public ChipsInput getCityChip() {
        return cityChip;
    }

    public AlertDialog getTruckListDialog() {
        return truckListDialog;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserWebService getUserWebService() {
        return userWebService;
    }

    public CommonWebService getCommonWebService() {
        return commonWebService;
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    public QuotationWebService getQuotationWebService() {
        return quotationWebService;
    }

    public BookingDao getBookingDao() {
        return bookingDao;
    }

    public BookingImpl getBookingImpl() {
        return bookingImpl;
    }

    public BookingTruckAdapter getTruckAdapter() {
        return truckAdapter;
    }

    public TextView getNotificationTV() {
        return notificationTV;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public UserUI getUserUI() {
        return userUI;
    }

    public TextView getAddViaTV() {
        return addViaTV;
    }

    public void setAddViaTV(TextView addViaTV) {
        this.addViaTV = addViaTV;
    }

    public GooglePlaceWS getGooglePlaceWS() {
        return googlePlaceWS;
    }

    public void setGooglePlaceWS(GooglePlaceWS googlePlaceWS) {
        this.googlePlaceWS = googlePlaceWS;
    }

    public Place getStartCity() {
        return startCity;
    }

    public void setStartCity(Place startCity) {
        this.startCity = startCity;
    }

    public Place getEndCity() {
        return endCity;
    }

    public void setEndCity(Place endCity) {
        this.endCity = endCity;
    }

    public Place getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(Place startLocation) {
        this.startLocation = startLocation;
    }

    public Place getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(Place endLocation) {
        this.endLocation = endLocation;
    }

    public TextInputEditText getStartPincodeET() {
        return startPincodeET;
    }

    public void setStartPincodeET(TextInputEditText startPincodeET) {
        this.startPincodeET = startPincodeET;
    }

    public TextInputEditText getDeliveryPincodeET() {
        return deliveryPincodeET;
    }

    public void setDeliveryPincodeET(TextInputEditText deliveryPincodeET) {
        this.deliveryPincodeET = deliveryPincodeET;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Handled only when checkGreaterThenL is true. Granted or not, the same update dialog
        // appears; the grant only decides whether the download is marked direct.
        if (UIHelper.checkGreaterThenL()) {
            switch (requestCode) {
                case 6:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (appVersionOutput != null) {
                            appVersionOutput.setDownloadDirect(true);
                            new AppUpdateDialog(this).showAlert(getString(R.string.update), appVersionOutput);
                        }
                    } else {
                        if (appVersionOutput != null) {
                            appVersionOutput.setDownloadDirect(false);
                            new AppUpdateDialog(this).showAlert(getString(R.string.update), appVersionOutput);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.startFavLocationBtn)
    void startFavClick() {
        if (getBookingImpl() != null) {
            // 501 is passed to openFavAddressDialog for the start side and 502 for the delivery
            // side.
            getBookingImpl().openFavAddressDialog(501);
        }
    }

    @OnClick(R.id.deliveryFavLocationBtn)
    void deliveryFavClick() {
        getBookingImpl().openFavAddressDialog(502);
    }

    /**
     * Runs off the main thread: reads the installed version name, fetches a web page for this
     * package with Jsoup using a 30-second timeout, and takes the own text of the first element
     * matching the selector. onPostExecute compares the two on the main thread.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        String currentVersion;

        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            String packageName = getApplicationContext().getPackageName();
            try {
                currentVersion = getPackageManager().getPackageInfo(
                        getPackageName(), 0).versionName;

                newVersion =
                        Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it")
                                .timeout(30000)
                                .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                                .referrer("http://www.google.com")
                                .get()
                                .select(".IxB2fe .hAyfc:nth-child(4) .htlgb span")
                                .get(0)
                                .ownText();
            } catch (Exception e) {
                // lookup failures leave newVersion null, so no update prompt is shown
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion != null) {
                try {
                    if (!onlineVersion.isEmpty()) {
                        // Version.compareTo below zero means the installed version is older, which
                        // opens the update dialog pointing to a market search for this package; a
                        // version string that cannot be parsed is caught and ignored.
                        Version newestVersion = new Version(onlineVersion);
                        Version currentVersion = new Version(this.currentVersion);
                        int status = currentVersion.compareTo(newestVersion);
                        if (status < 0) {
                            String link = "market://search?q=pname:" + getPackageName();
                            String message = "Update App else you can't use application Feature";
                            new AppUpdateDialog(BookingActivity.this).showAlert(BookingActivity.this.getString(R.string.update), link, message, BookingActivity.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
