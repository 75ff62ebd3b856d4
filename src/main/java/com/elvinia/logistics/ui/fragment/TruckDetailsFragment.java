/*
 * Shows and submits a form where a truck owner offers a vehicle as available: vehicle number,
 * available date and time, available and preferred delivery locations, truck type, capacity and
 * rate. onCreateView binds the views, injects the DAOs and web services, loads the signed-in user
 * and then wires the spinners, the favourite-vehicle suggestions and the Places SDK. The date
 * picker and the place searches report back through onActivityResult, which stores the chosen time
 * as a Long tag on the date field and the chosen Places in two fields. Submitting checks the
 * fields in order, builds a TruckAvailabilityBean from the form and geocoded locations, and posts
 * it; on success the form is cleared and the host activity is asked to reload its truck details.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.adapter.FilterAdapter;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.master.VehicleCapacityUI;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.impl.TruckDeailsImpl;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment behind the truck availability form; spinner positions are mapped back to entries of
 * vehicleTypeUIs and vehicleCapacityUIs, so each list must stay in the same order as the adapter
 * built from it.
 */
public class TruckDetailsFragment  extends Fragment {
    @Inject
    UserWebService userWebService;
    @Inject
    CommonDao commonDao;
    @Inject
    UserDao userDao;
    @Inject
    BookingDao bookingDao;
    @BindView(R.id.vehicleNoET)
    AutoCompleteTextView vehicleNoET;
    @BindView(R.id.pickupDateET)
    TextInputEditText pickupDate;
    @BindView(R.id.pickupAddressET)
    TextInputEditText pickupAddressET;
    @BindView(R.id.deliveryAddressET)
    TextInputEditText deliveryAddressET;
    @BindView(R.id.truckTypeSP)
    Spinner truckTypeSP;
    @BindView(R.id.capacitySP)
    Spinner capacitySP;
    @BindView(R.id.rateET)
    TextInputEditText rateET;
    @BindView(R.id.submit)
    Button submit;

    @BindView(R.id.pickupDateTIL)
    TextInputLayout pickupDateTIL;
    @BindView(R.id.vehicleFavLocationBtn)
    ImageView vehicleFavLocationBtn;
    @BindView(R.id.vehicleType_img)
    ImageView vehicleTypeImg;

    /**
     * Signed-in user read in onCreateView; its token, e-mail, user id and company code go into the
     * save request.
     */
    private UserUI userUI;
    TruckDeailsImpl   truckDeailsImpl;
    private List<VehicleTypeUI> vehicleTypeUIs = new ArrayList<>();
    private List<VehicleCapacityUI> vehicleCapacityUIs = new ArrayList<>();
    /**
     * Place chosen in the available-location search; its coordinates are geocoded at submit time
     * and it is reset to null after a successful save.
     */
    private Place startLocationPlace;
    /**
     * Place chosen in the delivery search; it may stay null, since the delivery part of the bean
     * is filled inside its own try block.
     */
    private Place endLocationPlace;
    LoadTruckDetailsActivity activity;
    /**
     * Public no-argument constructor, which the framework needs when it re-creates the fragment.
     */
    public TruckDetailsFragment() {
    }

    /**
     * Toasts, the progress dialog and the save callback all use this activity field, which this
     * constructor sets and onCreateView takes again from the host activity.
     */
    @SuppressLint("ValidFragment")
    public TruckDetailsFragment(LoadTruckDetailsActivity activity) {
        this.activity=activity;
    }


    /**
     * Shared by callSaveOrUpdateTruckDetails and its callbacks so that both the success and the
     * failure path can dismiss the same dialog.
     */
    ProgressDialog progressDialog;

    @Inject
    QuotationWebService quotationWebService;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_load_truck, container, false);
        // When the host is not a LoadTruckDetailsActivity, the activity passed to the constructor,
        // if any, is kept.
        if (getActivity() instanceof LoadTruckDetailsActivity) {
            activity = (LoadTruckDetailsActivity) getActivity();
        }
        ButterKnife.bind(this, view);
        // Injection must run before the next line, because userDao is only set by it.
        InjectHelper.getCommonComponent().inject(this);
        userUI = userDao.getUserUI();
        truckDeailsImpl=new TruckDeailsImpl(this);
        bindViews();
        TextInputLayout vehiclenoTIL = view.findViewById(R.id.vehiclenoTIL);
        // Sets the outline of the vehicle number box to opaque white.
        vehiclenoTIL.setBoxStrokeColor(0xffffffff);
        return view;
    }
    /**
     * Fills both spinners before the listeners and favourite suggestions are attached, then sets
     * up Places so the address fields can start place searches.
     */
    void bindViews(){
        vehicleTypeUIs = commonDao.getVehicleTypesUI();
        setVehicleTypeDrop();
        setCapacityDrop();
        setVehicleTypeOnChange();
        getAutoCompleteData();
        onChangeAutoComplete();

        // The Places API key is read from the locally stored app constants.
        AppConstant appConstant = getCommonDao().getAppConstantByKeyAndModule("APP_APIKEY", "APP_APIKEY");
        String apiKey=appConstant.getValue();
        // Initialize the SDK
        if (!Places.isInitialized()) {
            // The guard means Places is initialised only once per process, however often the view
            // is rebuilt.
            Places.initialize(getActivity(), apiKey);
        }
        // Letters typed into the vehicle number are turned to upper case as they are entered.
        vehicleNoET.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        truckDeailsImpl.onTouchClickView(getActivity(),pickupAddressET);
        truckDeailsImpl.onTouchClickView(getActivity(),deliveryAddressET);
        
    }
    private void onChangeAutoComplete() {
        // Favourites are read once here and captured by the listener, so a favourite added later
        // is only matched after this setup runs again.
        final  List<FavouriteVehicleUI> favList = getUserDao().getFavVehicleList(getUserUI().getUserId());
        // Both lists are reloaded so that the positions used by the selection helpers match the
        // spinner adapters.
        vehicleCapacityUIs=commonDao.getVehicleCapacity();
        vehicleTypeUIs=commonDao.getVehicleTypesUI();
        vehicleNoET.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos,
                                    long id) {
                String selectedItem = parent.getItemAtPosition(pos).toString();
                // There is no break, so if two favourites share a number, the last one sets the
                // spinners.
                for (FavouriteVehicleUI fUI:favList)
                {
                    if(selectedItem.equals(fUI.getVehicleNumber())){
                        setDropSelectedValueVehicleType(fUI.getVehicleType());
                        setDropSelectedValueVehicleCapacity(fUI.getVehicleCapacity());
                    }
                }
            }
        });
        // Recolours the shown capacity item white each time the selection changes; child 0 is the
        // view of the selected item.
        capacitySP.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(0xFFFFFFFF);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Finds the spinner position whose capacity equals the given string read as an integer; for
     * list 5, 10, 20 and "10" it picks position 1. With no match it selects position 0, and a
     * non-numeric string throws NumberFormatException.
     */
    private void setDropSelectedValueVehicleCapacity(String vehicleCapacity) {
        int position=0;
        for (int index = 0;index<vehicleCapacityUIs.size();index++){
            if(vehicleCapacityUIs.get(index).getVehicleCapacity().intValue()==Integer.parseInt(vehicleCapacity)){
                position=index;
                break;
            }
        }
        capacitySP.setSelection(position);
    }
    /**
     * Same lookup for truck types using case-sensitive equals; with no match the first type is
     * selected.
     */
    private void setDropSelectedValueVehicleType(String vehicleType) {
        int position=0;
        for (int index = 0;index<vehicleTypeUIs.size();index++){
            if(vehicleTypeUIs.get(index).getVehicleType().equals(vehicleType)){
                position=index;
                break;
            }
        }
        truckTypeSP.setSelection(position);
    }
    /**
     * Feeds the favourite vehicle numbers to the vehicle field as suggestions; any failure is
     * printed and the field gets no suggestion adapter.
     */
    public void getAutoCompleteData() {
        try {
            List<FavouriteVehicleUI> favList = getUserDao().getFavVehicleList(getUserUI().getUserId());
            List<String> favStringList = getFavStringList(favList);
            FilterAdapter adapter = new FilterAdapter(getActivity(), R.layout.simple_list_item_1, R.id.text, favStringList);
            vehicleNoET.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private List<String> getFavStringList(List<FavouriteVehicleUI> favList) {
        List<String> list = new ArrayList<>();
        for (FavouriteVehicleUI f : favList) {
            list.add(f.getVehicleNumber());
        }
        return list;
    }
    /**
     * Only ACTION_DOWN opens the picker, so one touch gesture opens one picker, and returning
     * false leaves the touch unconsumed for the field itself.
     */
    @OnTouch(R.id.pickupDateET)
    boolean pickupDateClick(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The current time less one second is passed for two of the picker's arguments.
            long currentDateTime = System.currentTimeMillis() - 1000;
            CommonUtil.startDatePicker(this, "DATETIME", ConstantUtil.PICKUP_DATE_RESULT,currentDateTime, currentDateTime,
                    Long.valueOf("0"));
        }
        return false;
    }
    /**
     * Opens the favourite-vehicle dialog for the typed number, but only once truckDeailsImpl
     * exists and the number is not empty.
     */
    @OnClick(R.id.vehicleFavLocationBtn)
    void startFavClick() {
        if (getTruckDeailsImpl() != null) {
            if (vehicleNoET.getText().toString().length()>0) {
                callFavouriteVehicleFragment(vehicleNoET.getText().toString());
            }
            else{
                Toast.makeText(activity,"Vehicle No cant be Empty for Favourite",Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The view with id clear submits the form; it does not clear it.
     */
    @OnClick(R.id.clear)
    void clearClick() {
        submitTruckDetails();
    }

    /**
     * Checks fields in a fixed order and stops at the first failure with a toast; the delivery
     * address and rate are not required. Any exception, such as a spinner with no selected item or
     * a non-numeric capacity, is printed and nothing is sent.
     */
    private void submitTruckDetails() {
        try {
            if(vehicleNoET.getText().toString().length()<=0){
                Toast.makeText(activity,"Vehicle no should Not be empty",Toast.LENGTH_SHORT).show();
            }
            else if((Long) pickupDate.getTag()==null){
                Toast.makeText(activity,"Date should Not be empty",Toast.LENGTH_SHORT).show();
            }
            else if(truckTypeSP.getSelectedItem().toString().length()<=0){
                Toast.makeText(activity,"Truck Type should Not be empty",Toast.LENGTH_SHORT).show();
            }
            else if(Integer.parseInt(capacitySP.getSelectedItem().toString())<=0){
                Toast.makeText(activity,"Truck Capacity should Not be empty",Toast.LENGTH_SHORT).show();
            }
            else if(pickupAddressET.getText().toString().length()<=0){
                Toast.makeText(activity,"Available Location should Not be empty",Toast.LENGTH_SHORT).show();
            }
            else {
                TruckAvailabilityBean truckAvailabilityBean = getTruckDetailsFromForm();
                callSaveOrUpdateTruckDetails(truckAvailabilityBean);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the request from the form, the freshly read user and geocoded locations. For each
     * location the city is the locality, or the admin area when locality is null. An exception
     * while geocoding the available location propagates to submitTruckDetails, so nothing is sent.
     */
    private TruckAvailabilityBean getTruckDetailsFromForm() {
         UserUI userUI=userDao.getUserUI();
        TruckAvailabilityBean truckAvailabilityBean=new TruckAvailabilityBean();
        truckAvailabilityBean.setUserId(userUI.getUserId());
        truckAvailabilityBean.setTruckCompanyCode(userUI.getCompanyCode());
        truckAvailabilityBean.setAvailabledate((Long) pickupDate.getTag());
        // An empty rate becomes 0.0; "1500" becomes 1500.0.
        truckAvailabilityBean.setRate(rateET.getText().toString().length()>0? Double.parseDouble(rateET.getText().toString()):0.0d);
        truckAvailabilityBean.setContactNumber(userUI.getMobileNumber());
        truckAvailabilityBean.setVehicleType(truckTypeSP.getSelectedItem().toString());
        // The capacity spinner labels are the capacity numbers as text, so they parse back to the
        // integer shown.
        truckAvailabilityBean.setVehicleCapacity(Integer.parseInt(capacitySP.getSelectedItem().toString()));
        // The unit comes from the first capacity entry, whichever capacity is selected.
        truckAvailabilityBean.setVehicleCapacityUnit(vehicleCapacityUIs.get(0).getVehicleCapacityUnit());
        truckAvailabilityBean.setVehicleNumber(vehicleNoET.getText().toString());
        List<Address> address = truckDeailsImpl.getStateFromLATLON(startLocationPlace.getLatLng());
        truckAvailabilityBean.setAvailableLocationCity(address.get(0).getLocality() != null ? address.get(0).getLocality() : address.get(0).getAdminArea());
        truckAvailabilityBean.setAvailableLocationLat(startLocationPlace.getLatLng().latitude);
        truckAvailabilityBean.setAvailableLocationLon(startLocationPlace.getLatLng().longitude);
        truckAvailabilityBean.setAvailableLocationState(address.get(0).getAdminArea());
        // The delivery part has its own try so that a missing delivery Place or failed geocoding
        // leaves those fields unset instead of cancelling the save.
        try {
            List<Address> addressDelivery = truckDeailsImpl.getStateFromLATLON(endLocationPlace.getLatLng());
            truckAvailabilityBean.setPreferredDeliveryLocation(addressDelivery.get(0).getLocality() != null ? addressDelivery.get(0).getLocality() : addressDelivery.get(0).getAdminArea());
            truckAvailabilityBean.setPreferredDeliveryLocationState(addressDelivery.get(0).getAdminArea());
            truckAvailabilityBean.setPreferredDeliveryLocation_Latitude( endLocationPlace.getLatLng().latitude);
            truckAvailabilityBean.setPreferredDeliveryLocation_Longitude(endLocationPlace.getLatLng().longitude);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return truckAvailabilityBean;
    }
    /**
     * Shows a progress dialog, then sends the bean asynchronously with the user's token, e-mail,
     * id, device id, company code and time zone id; the callbacks run after this method has
     * returned.
     */
    private void callSaveOrUpdateTruckDetails(TruckAvailabilityBean truckAvailabilityBean) {
        progressDialog = UIHelper.showProgressDialog(activity, R.string.please_wait);
        quotationWebService.saveTruckDetails(userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(), CommonUtil.getDeviceId(activity), userUI.getCompanyCode(), CommonUtil.getTimeZoneId(), truckAvailabilityBean).enqueue(new Callback<ResponseMessageBean>() {
            @Override
            public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {
                if (response.isSuccessful()) {
                    // Shows the HTTP status message of the response, followed by a fixed success
                    // toast.
                    UIHelper.showToastCenter(activity, response.message(), 10);
                    Toast.makeText(activity,"Submitted Successfully",Toast.LENGTH_SHORT).show();
                    // Clearing comes before the activity reload so the form is empty again once
                    // the reload starts.
                    clearAllFields();
                    activity.gettruckDetails();
                } else {
                    // A non-2xx response is passed with its error body and code to the shared
                    // failure handler.
                    CommonUtil.onResponseFailure(activity, response.errorBody(), response.code(), true);
                }
                UIHelper.dismissDialog(progressDialog);

            }
            @Override
            public void onFailure(Call<ResponseMessageBean> call, Throwable t) {
                CommonUtil.onFailure(activity, t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }
    /**
     * Resets every input, including the date tag and both stored Places, so the next submission
     * needs a fresh date and fresh locations; rebuilding the adapters puts both spinners back on
     * their first item.
     */
    private void clearAllFields() {
        pickupAddressET.setText("");
        pickupDate.setText("");
        pickupDate.setTag(null);
        deliveryAddressET.setText("");
        rateET.setText("");
        vehicleNoET.setText("");
        setVehicleTypeDrop();
        setCapacityDrop();
        endLocationPlace=null;
        startLocationPlace=null;
    }
    /**
     * The selected position indexes vehicleTypeUIs directly, which only holds while that list is
     * the one the adapter was built from.
     */
    private void setVehicleTypeOnChange() {
        truckTypeSP.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) parent.getChildAt(0)).setTextColor(0xFFFFFFFF);
                VehicleTypeUI vehicleTypeUI = vehicleTypeUIs.get(position);
                vehicleTypeImg.setVisibility(View.VISIBLE);
                getImageBasedOnVehicleType(vehicleTypeUI);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Picks the icon by a case-insensitive match on the type name; an unknown type shows the
     * open-truck icon and a null type leaves the image unchanged.
     */
    void getImageBasedOnVehicleType(VehicleTypeUI vehicleTypeUI){
        if(vehicleTypeUI.getVehicleType()!=null){
            if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Open")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_open);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Closed")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_closed);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Container")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_container);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Trailor")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_trailer);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Car Carrier")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_carcarrier);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("Crane")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_crane);
            }
            else if(vehicleTypeUI.getVehicleType().equalsIgnoreCase("ODC")){
                vehicleTypeImg.setImageResource(R.mipmap.ic_odc);
            }
            else{
                vehicleTypeImg.setImageResource(R.mipmap.ic_open);
            }
        }
    }

    /**
     * Reloads the capacities and rebuilds the spinner from their text; when checkIfNull reports
     * the list as empty the previous adapter stays, and any exception is printed.
     */
    private void setCapacityDrop() {
        try {
            vehicleCapacityUIs = commonDao.getVehicleCapacity();
            if (!CommonUtil.checkIfNull(vehicleCapacityUIs)) {
                List<String> names = new ArrayList<>();
                for (VehicleCapacityUI vehicleCapacityUI : vehicleCapacityUIs) {
                    names.add(vehicleCapacityUI.getVehicleCapacity().toString());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, R.id.text, names);
                capacitySP.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the truck types and rebuilds the spinner from their names, keeping vehicleTypeUIs
     * aligned with the spinner positions.
     */
    private void setVehicleTypeDrop() {
        try {
            vehicleTypeUIs = commonDao.getVehicleTypesUI();
            if (!CommonUtil.checkIfNull(vehicleTypeUIs)) {
                List<String> names = new ArrayList<>();
                for (VehicleTypeUI vehicleTypeUI : vehicleTypeUIs) {
                    names.add(vehicleTypeUI.getVehicleType());
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.simple_list_item_1, R.id.text, names);
                truckTypeSP.setAdapter(adapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true when there is an error: an empty date field shows the error text on its layout
     * and takes focus, otherwise the error is cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private boolean validatePickupDate() {
        boolean hasError = true;
        String value = pickupDate.getText().toString();
        if (CommonUtil.checkIfNull(value)) {
            pickupDateTIL.setError(getString(R.string.enter_pickup_date));
            pickupDate.requestFocus();
            pickupDateTIL.setErrorEnabled(true);
        } else {
            UIHelper.clearError(pickupDateTIL);
            hasError = false;
        }
        return hasError;
    }
    /**
     * The date picker reports success with result code 1 and the time under "SELECTED_DATE_TIME";
     * every other request code is treated as a place search.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ConstantUtil.PICKUP_DATE_RESULT) {
            if (data != null && resultCode == 1) {
                // A missing extra reads as 0, which setPickupDate does not store.
                setPickupDate(data.getLongExtra("SELECTED_DATE_TIME", 0));
            }
        }
        else {
                setAddress(requestCode,resultCode,data);
        }
    }

    /**
     * Only a positive time is stored: the tag keeps the milliseconds and the text shows them as
     * day, short month name, year and 12-hour time with an AM/PM marker. Validation runs in either
     * case, so the error shows or clears to match the field.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void setPickupDate(long longExtra) {
        Log.e("CurrentDate",""+new Date());
        Log.e("given date",""+new Date(longExtra));
        Log.e("Compare",""+new Date().after(new Date(longExtra)));
        if (longExtra > 0) {
            pickupDate.setTag(longExtra);
            pickupDate.setText(android.text.format.DateFormat.format("dd-MMM-yyyy hh:mm a", new Date(longExtra)).toString());

        }
        validatePickupDate();
    }


    /**
     * Only RESULT_OK is handled; the Place is read from the Intent returned by the Places
     * autocomplete screen.
     */
    public void setAddress(int requestCode,int resultCode,Intent data)
    {
        if (resultCode == Activity.RESULT_OK) {
            // Get the user's selected place from the Intent.
            Place place = Autocomplete.getPlaceFromIntent(data);
            setSelectedAddress(place,requestCode);
        }


    }

    // 501: pickup address search, 502: delivery address search
    private void setSelectedAddress(Place place, int requestCode) {
        // Results for any other request code are ignored.
        if(requestCode==ConstantUtil.BOOKING_PICKUP_ADDRESS_REQ_CODE){
            setPickupAddress(place);
        }
        else if(requestCode==ConstantUtil.BOOKING_DELIVERY_ADDRESS_REQ_CODE){
            setDeliveryAddress(place);
        }
    }

    /**
     * The text shown comes from the Place, and the Place itself is kept for the coordinates used
     * at submit time.
     */
    private void setPickupAddress(Place place) {
        pickupAddressET.setText(place.getAddress().toString());
        startLocationPlace=place;
    }

    private void setDeliveryAddress(Place place) {
        deliveryAddressET.setText(place.getAddress().toString());
        endLocationPlace=place;
    }

    public TruckDeailsImpl getTruckDeailsImpl() {
        return truckDeailsImpl;
    }
    public UserUI getUserUI() {
        return userUI;
    }
    public UserDao getUserDao() {
        return userDao;
    }
    public CommonDao getCommonDao() {
        return commonDao;
    }
    public UserWebService getUserWebService() {
        return userWebService;
    }
    /**
     * Shows the favourite-vehicle dialog without a frame, passing the number under "vehicleNo" and
     * using the theme from the user's theme preference, which defaults to 0.
     */
    public void callFavouriteVehicleFragment(String vehicleNo) {
        FavouriteVehicleFragment   viewRatesFragment=new FavouriteVehicleFragment();
        Bundle args = new Bundle();
        args.putString("vehicleNo", vehicleNo);
        viewRatesFragment.setArguments(args);
        FragmentManager fm= getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        viewRatesFragment.setStyle(DialogFragment.STYLE_NO_FRAME,CommonUtil.getAppTheme(CommonUtil.getIntegerPref(getActivity(), "USER_PREF", "USER_THEME_PREF", Integer.parseInt("0"))));
        viewRatesFragment.show(ft, "FavouriteAddressFrag");
    }
    /**
     * Empties the text fields, hides the type image and rebuilds both spinners; the date tag and
     * the stored Places are left as they are.
     */
    public void refresh() {
        pickupDate.setText("");
        pickupAddressET.setText("");
        deliveryAddressET.setText("");
        rateET.setText("");
        vehicleNoET.setText("");
        vehicleTypeImg.setVisibility(View.GONE);
        setVehicleTypeDrop();
        setCapacityDrop();
    }
}
