/*
 * Shows where the vehicle for one booking is. The booking arrives as JSON in the launching intent
 * and fills the driver, vehicle, pickup and drop panels. It also supplies the vehicle number for a
 * web-service call that returns a list of positions, and each position becomes a map marker: the
 * first gets a truck icon, the rest get dots. The marker-to-position map supplies the info-window
 * text. The map and the network reply arrive asynchronously in either order, so onMapReady replots
 * the first stored position, and plotting skips markers while the map is still null.
 */
package com.elvinia.logistics.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.helper.HeaderView;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.bean.booking.VehicleLocationBean;
import com.elvinia.logistics.ws.bean.booking.VehicleLocationInputBean;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    @Inject
    QuotationWebService quotationWebService;
    @Inject
    UserDao userDao;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar_header_view)
    HeaderView toolbarHeaderView;
    @BindView(R.id.float_header_view)
    HeaderView floatHeaderView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.driverDetailsTV)
    TextView driverDetailsTV;
    @BindView(R.id.vehicleDetailsTV)
    TextView vehicleDetailsTV;
    @BindView(R.id.pickupAddressTV)
    TextView pickupAddressTV;
    @BindView(R.id.deliveryAddressTV)
    TextView deliveryAddressTV;
    @BindView(R.id.progressLoad)
    ProgressBar progressBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.callBtn)
    FloatingActionButton callBtn;
    /**
     * Tracks whether the toolbar header is currently hidden, so the offset listener changes
     * visibility only when crossing the fully collapsed point, not on every scroll offset.
     */
    private boolean isHideToolbarView = false;
    /**
     * Null until onMapReady runs; marker code checks it because the location reply can arrive
     * first.
     */
    private GoogleMap mMap;
    /**
     * Links each added marker to its position so getInfoContents can find the description; entries
     * are only ever added here, never removed.
     */
    HashMap<Marker, VehicleLocationBean> vehicleLocation = new HashMap<>();
    /**
     * First position of the latest reply, kept so onMapReady can plot it if the reply beat the
     * map.
     */
    VehicleLocationBean lastVehicleLocation;
    boolean mapInfoOpen = false;
    BookingDetailUI bookingDetailUI;
    UserUI userUI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installed before the rest of setup, so failures during setup also reach the handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        setTheme(CommonUtil.getAppTheme(CommonUtil.getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_map);
        // Binding has to follow setContentView because it looks the views up in the inflated
        // layout; injection must precede initWidgets, which reads userDao.
        ButterKnife.bind(this);
        InjectHelper.getCommonComponent().inject(this);

        String bookingDetails = getIntent().getStringExtra("BOOKING_HISTORY_DETAILS");

        // Without the extra, bookingDetailUI stays null and the panels keep their layout text;
        // getLocationInput reads bookingDetailUI, so the request sent from mainMethod relies on
        // this extra.
        if (!CommonUtil.checkIfNull(bookingDetails)) {
            bookingDetailUI = (new Gson()).fromJson(bookingDetails, BookingDetailUI.class);
            setBookingDetails(bookingDetailUI);
        }
        // initWidgets loads userUI first, and mainMethod needs it for the request credentials.
        initWidgets();
        mainMethod();
    }

    public void initWidgets() {
        userUI = userDao.getUserUI();
        setActionBar();
        setGoogleMap();
        scrollView.setNestedScrollingEnabled(true);
    }

    private void setActionBar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A blank title leaves the header views to show the booking id.
        collapsingToolbarLayout.setTitle(" ");
        offsetChangeListener(appbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
    }

    private void mainMethod() {
        getVehicleLocationDetails();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown while dispatching is dropped, and the touch is reported as not
        // consumed.
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return result;
    }

    public void offsetChangeListener(AppBarLayout appBarLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                int maxScroll = appBarLayout.getTotalScrollRange();
                // Example: with a scroll range of 300, an offset of -300 gives 1.0 and shows the
                // header if it is hidden, while -150 gives 0.5 and hides it if it is shown.
                float percentage = (float) Math.abs(offset) / (float) maxScroll;
                if (percentage == 1f && isHideToolbarView) {
                    toolbarHeaderView.setVisibility(View.VISIBLE);
                    isHideToolbarView = !isHideToolbarView;
                } else if (percentage < 1f && !isHideToolbarView) {
                    toolbarHeaderView.setVisibility(View.GONE);
                    isHideToolbarView = !isHideToolbarView;
                }
            }
        });
    }

    private void setGoogleMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // onMapReady is called back once the map exists, which may be before or after the location
        // reply.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // If the reply came first, this replots its first position, which is all onMapReady
        // replots; if nothing has arrived yet, lastVehicleLocation is null and the camera goes to
        // the default overview instead.
        setLocationDetails(lastVehicleLocation, 0);
        mMap.getUiSettings().setZoomControlsEnabled(true);
    }

    private void getVehicleLocationDetails() {
        // The request carries the stored user's email, id, mobile token and company code, plus the
        // device id, time zone and the JSON body from getLocationInput; on Android, Retrofit
        // delivers the callbacks on the main thread, so views are touched directly.
        quotationWebService.getVehicleLocation(userUI.getEmailId(), userUI.getUserId(), userUI.getXappTokenMobile(), CommonUtil.getDeviceId(this),
                userUI.getCompanyCode(), CommonUtil.getTimeZoneId(), getLocationInput()).enqueue(new Callback<List<VehicleLocationBean>>() {
            @Override
            public void onResponse(Call<List<VehicleLocationBean>> call, Response<List<VehicleLocationBean>> response) {
                if (response.isSuccessful()) {
                    // A successful reply with no body only hides the progress bar.
                    if (response.body() != null)
                        plotVehicleLocation(response.body());
                    progressBar.setVisibility(View.GONE);
                } else {
                    CommonUtil.onResponseFailure(TrackMapActivity.this, response.errorBody(), response.code(), true);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<VehicleLocationBean>> call, Throwable t) {
                CommonUtil.onFailure(TrackMapActivity.this, t, true);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private String getLocationInput() {
        // The request body is a JSON object holding just the booking's vehicle number.
        VehicleLocationInputBean vehicleLocationInputBean = new VehicleLocationInputBean();
        vehicleLocationInputBean.setVehicleNumber(bookingDetailUI.getVehicleNumber());
        return (new Gson()).toJson(vehicleLocationInputBean);
    }

    private void plotVehicleLocation(List<VehicleLocationBean> vehicleLocationBeen) {
        // Example: for positions A, B, C, A is remembered and gets the truck, B and C get dots,
        // and since each marker animates the camera, the view ends on C.
        if (!CommonUtil.checkIfNull(vehicleLocationBeen)) {
            for (int i = 0; i < vehicleLocationBeen.size(); i++) {
                VehicleLocationBean vehicleLocationObj = vehicleLocationBeen.get(i);
                if (i == 0) {
                    lastVehicleLocation = vehicleLocationObj;
                }
                setLocationDetails(vehicleLocationObj, i);
            }
        }
    }

    private void setLocationDetails(VehicleLocationBean vehicleLocationObj,int location) {
        if (vehicleLocationObj != null) {
            // A real position gets a marker whose icon depends on its index in the reply.
            setVehicleLocation(new LatLng(vehicleLocationObj.getLatitude(), vehicleLocationObj.getLongitude()), vehicleLocationObj.getLocationDescription(), getIcon(location), vehicleLocationObj);
        } else {
            // No known vehicle position: show a default overview without a marker
            setVehicleLocation(new LatLng(20.5937, 78.9629), "", 0, vehicleLocationObj);
        }
    }

    private int getIcon(int location) {
        // Index 0 gets the truck icon; any later index gets the dot.
        return location == 0 ? R.mipmap.ic_delivery_truck : R.mipmap.ic_dot_location_24;
    }

    private void setVehicleLocation(LatLng latLng, String message, int icon, VehicleLocationBean vehicleLocationObj) {
        // An icon of 0 marks the no-position case: only the camera moves, at zoom 5 for a wide
        // view, with no marker; real positions get a marker and zoom 17.
        if (icon != 0) {
            // Markers are skipped while the map is null; onMapReady then replots only the first
            // position.
            if (latLng != null && mMap != null) {
                Marker marker = mMap.addMarker(new MarkerOptions().position(latLng).title(message).icon(BitmapDescriptorFactory.fromResource(icon)));
                vehicleLocation.put(marker, vehicleLocationObj);
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                // The adapter is registered again after every marker, and each registration
                // replaces the previous one.
                setInfoWindow(mMap);
            }
        } else {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5));
        }
    }

    @OnClick(R.id.callBtn)
    void callClick() {
        // Dials only when the booking carries a non-empty driver number.
        if (bookingDetailUI != null) {
            String driverNumber = bookingDetailUI.getDriverNumber();
            if (!CommonUtil.checkIfNull(driverNumber)) {
                CommonUtil.makeACall(driverNumber, this);
            }
        }
    }

    @OnClick(R.id.cancelBtn)
    void cancelClick() {
    }

    private void setBookingDetails(BookingDetailUI bookingDetailUI) {
        if (bookingDetailUI != null) {
            setDriverDetails(bookingDetailUI);
            setVehicleDetails(bookingDetailUI);
            setPickupDetails(bookingDetailUI);
            setDeliveryDetails(bookingDetailUI);
            // The header shows the id and sequence joined by an underscore, e.g. id 12 and
            // sequence 3 give "12_3".
            String bookingId = bookingDetailUI.getBookingId() + "_" + bookingDetailUI.getBookingIdSeq();
            toolbarHeaderView.bindTo(bookingId, "");
            toolbarHeaderView.getSubTitle().setTextSize(17);
            // The call button is enabled only when a driver number exists, matching the check in
            // callClick.
            if (!CommonUtil.checkIfNull(bookingDetailUI.getDriverNumber())) {
                callBtn.setEnabled(true);
            } else {
                callBtn.setEnabled(false);
            }
        }
    }

    private void setDeliveryDetails(BookingDetailUI bookingDetailUI) {
        String dropDetails = "";
        if (!CommonUtil.checkIfNull(bookingDetailUI.getBookingDeliveries())) {
            for (int i = 0; i < bookingDetailUI.getBookingDeliveries().size(); i++) {
                // Deliveries are numbered from 1, one per line, e.g. addresses X and Y give "1
                // X\n2 Y".
                dropDetails = dropDetails + (i > 0 ? "\n" : "");
                dropDetails = dropDetails + (1 + i) + " " + bookingDetailUI.getBookingDeliveries().get(i).getDeliveryAddress();
            }
        }
        // A null or non-positive deliver-by value is treated as no time; otherwise the formatted
        // time goes on a new line.
        if (bookingDetailUI.getDeliverBy() != null && bookingDetailUI.getDeliverBy() > 0) {
            dropDetails = dropDetails + "\n" + CommonUtil.getLongDateInString12(bookingDetailUI.getDeliverBy());
        }
        // When there are neither deliveries nor a time, the view keeps its layout text.
        if (!CommonUtil.checkIfNull(dropDetails))
            deliveryAddressTV.setText(setSpannableTextValue(getString(R.string.drop_details), dropDetails));
    }

    private void setPickupDetails(BookingDetailUI bookingDetailUI) {
        String pickupDetails = "";
        if (!CommonUtil.checkIfNull(bookingDetailUI.getPickupAddress())) {
            pickupDetails = bookingDetailUI.getPickupAddress();
        }
        // Same rule as the deliver-by time: only positive values are shown, on their own line
        // after the address.
        if (bookingDetailUI.getPickupTime() != null && bookingDetailUI.getPickupTime() > 0) {
            pickupDetails = pickupDetails + "\n" + CommonUtil.getLongDateInString12(bookingDetailUI.getPickupTime());
        }
        if (!CommonUtil.checkIfNull(pickupDetails))
            pickupAddressTV.setText(setSpannableTextValue(getString(R.string.pickup_details), pickupDetails));
    }

    private void setVehicleDetails(BookingDetailUI bookingDetailUI) {
        String vehicleDetails = "";
        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleNumber())) {
            vehicleDetails = bookingDetailUI.getVehicleNumber();
        }
        String vehicleType = "";
        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleType())) {
            vehicleType = bookingDetailUI.getVehicleType();
        }
        // The subtype is joined with a slash only when a type exists, e.g. "Truck" and "Open" give
        // "Truck/Open", but an empty type and "Open" give "Open".
        if (!CommonUtil.checkIfNull(bookingDetailUI.getVehicleSubType()))
            vehicleType = vehicleType + (CommonUtil.checkIfNull(vehicleType) ? "" : "/") + bookingDetailUI.getVehicleSubType();
        // The newline is always appended, so vehicleDetails is never empty and the check below
        // always passes.
        vehicleDetails = vehicleDetails + "\n" + vehicleType;

        if (!CommonUtil.checkIfNull(vehicleDetails))
            vehicleDetailsTV.setText(setSpannableTextValue(getString(R.string.vehicle), vehicleDetails));
    }

    private void setDriverDetails(BookingDetailUI bookingDetailUI) {
        String driverDetails = "";
        if (!CommonUtil.checkIfNull(bookingDetailUI.getDriverName())) {
            driverDetails += bookingDetailUI.getDriverName();
        }
        if (!CommonUtil.checkIfNull(bookingDetailUI.getDriverNumber())) {
            // The newline goes in only when a name precedes the number.
            driverDetails = driverDetails + (CommonUtil.checkIfNull(bookingDetailUI.getDriverName()) ? "" : "\n") + bookingDetailUI.getDriverNumber();
        }
        if (!CommonUtil.checkIfNull(driverDetails))
            driverDetailsTV.setText(setSpannableTextValue(getString(R.string.driver), driverDetails));
    }

    private SpannableString setSpannableTextValue(String lbl, String value) {
        SpannableString styledString
                = new SpannableString(lbl + "\n" + (CommonUtil.checkIfNull(value) ? "NA" : value));
        // Only the label, from index 0 to its length, is bold; the value after the newline keeps
        // the normal style.
        styledString.setSpan(new StyleSpan(Typeface.BOLD), 0, lbl.length(), 0);
        return styledString;
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (UIHelper.checkGreaterThenL()) {
            switch (requestCode) {
                case 114: {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    }
                }
            }
        }
    }

    public void setInfoWindow(GoogleMap googleMap) {
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker)
            {
                // Returning null keeps the default info-window frame and makes the map call
                // getInfoContents for the body.
                return null;
            }
            @Override
            public View getInfoContents(Marker marker) {
                mapInfoOpen = true;
                View taxiInfoView = getLayoutInflater().inflate(R.layout.marker_info_window, null);
                TextView spName = (TextView) taxiInfoView.findViewById(R.id.messageView);
                // The text comes from the position stored for this marker in setVehicleLocation.
                spName.setText(vehicleLocation.get(marker).getLocationDescription());
                return taxiInfoView;
            }
        });
    }
}
