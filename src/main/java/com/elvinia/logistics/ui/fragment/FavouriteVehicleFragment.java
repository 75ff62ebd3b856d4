/*
 * Shows the stored user's favourite vehicles in a dialog fragment with a grid list, a search box
 * and add, edit and delete flows. On creation it renders whatever UserDao has stored, then a
 * background task fetches the list from UserWebService, replaces the stored copy and renders
 * again. The add/edit dialog collects a vehicle number plus a type and capacity picked from
 * CommonDao lists, and its OK button posts a one-item list to the save endpoint. Deletes go
 * through a yes/no dialog to the delete endpoint. After a successful save or delete the whole load
 * cycle reruns, while favioutiteId, isEdit and vehicleNo carry state from opening a dialog to the
 * server reply.
 */
package com.elvinia.logistics.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.adapter.FavouriteVehicleAdapter;
import com.elvinia.logistics.ui.bean.master.VehicleCapacityUI;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.bean.user.FavouriteAddressUI;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.impl.TruckDeailsImpl;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteVehicleFragment extends AppCompatDialogFragment {

    private static final String TAG = FavouriteAddressFragment.class.getSimpleName();

    /**
     * Cached user from UserDao, set in onCreateView before mainMethod runs; mainMethod,
     * getInputData and callSaveOrUpdateWS read it, so it has to be set before any of them.
     */
    private UserUI userUI;
    AlertDialog addAddressDialog;
    /**
     * Id of the vehicle being edited; set only when the dialog opens for an item with an id, sent
     * by getInputData only while isEdit is true, and reset to 0 after server replies.
     */
    Integer favioutiteId = 0;
    /**
     * Set by whichever entry opened the dialog: false from the floating add button, true from
     * editSelectedItem. It picks the OK button label and whether an id is sent.
     */
    Boolean isEdit = false;
    ProgressDialog progressDialog;
    @BindView(R.id.msgView)
    TextView msgView;
    @Inject
    UserDao userDao;
    @Inject
    CommonDao commonDao;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    UserWebService userWebService;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    TruckDeailsImpl truckDeailsImpl;
    GridLayoutManager gridLayoutManager;

    /**
     * Dialog widgets, repointed at a freshly inflated view each time the add/edit dialog opens;
     * they are null until the first opening, so validation and getInputData depend on a dialog
     * having been opened.
     */
    TextInputEditText vehicleNoET;
    TextInputLayout vehiclenoTIL;
    Spinner truckTypeSP, capacitySP;
    Button addBtn, cancelBtn;
    /**
     * Replaced with CommonDao's lists each time a spinner is filled.
     */
    private List<VehicleTypeUI> vehicleTypeUIs = new ArrayList<>();
    private List<VehicleCapacityUI> vehicleCapacityUIs = new ArrayList<>();
    /**
     * Rebuilt by every non-empty setAdapter call; the search listener and showHideMenu read
     * whichever instance is current.
     */
    FavouriteVehicleAdapter favouriteVehicleAdapter = null;
    /**
     * Search item from the options menu, null until onCreateOptionsMenu runs.
     */
    MenuItem searchMenu;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    AlertDialog confirmDialog;
    ProgressDialog deleteProgressDialog;
    /**
     * Vehicle number preset from the fragment arguments; it prefills the dialog only for items
     * without an id and is cleared after server replies.
     */
    String vehicleNo = "";
    AppCompatTextView headingTV;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fav_address_list, container, false);

        // Injection must come before setUserUI, which reads userDao.
        InjectHelper.getCommonComponent().inject(this);

        // Binding has to happen before initializeWidget, which uses toolbar, recyclerView and
        // msgView.
        ButterKnife.bind(this, view);

        initializeWidget(view, getString(R.string.favourite_Vehicle));

        setUserUI(userDao.getUserUI());

        // Needs userUI set on the line above, since both the immediate render and onPostExecute
        // read its user id.
        mainMethod();

        // A vehicleNo argument opens the add dialog straight away: the number is stored first
        // because openAddFavAddressDialog reads it, then clicking the floating button runs
        // clickAddAddressBtn just as a tap would.
        if (getArguments() != null && getArguments().getString("vehicleNo") != null) {

            vehicleNo = getArguments().getString("vehicleNo");
            FloatingActionButton b = (FloatingActionButton) view.findViewById(R.id.addBtn);
            b.performClick();
        }

        return view;
    }

    /**
     * Installs the toolbar as the hosting activity's action bar, so the host must be an
     * AppCompatActivity or the cast fails.
     */
    private void setToolBar(String moduleName) {

        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setTitle(moduleName);

        // The back arrow closes this fragment's own dialog and any open add/edit dialog; it goes
        // through getDialog() because the dismiss() override in this class does nothing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                getDialog().dismiss();

                if (addAddressDialog != null) {
                    if (addAddressDialog.isShowing()) {
                        addAddressDialog.dismiss();
                    }
                }

            }
        });

    }

    /**
     * Sets up the toolbar and the grid layout manager for the current orientation, and prepares
     * the empty-list message that setAdapter shows when no vehicles are stored.
     */
    private void initializeWidget(View view, String moduleName) {

        setToolBar(moduleName);

        gridLayoutManager = UIHelper.getOrientation(getActivity(), recyclerView, gridLayoutManager);

        msgView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.ic_location_128), null, null);
        msgView.setText(getString(R.string.no_fav_vehicle_found));

    }

    /**
     * Starts the server refresh and, without waiting for it, renders the stored list so the screen
     * is filled at once; FavouriteListTask renders again when the refresh ends.
     */
    private void mainMethod() {

        FavouriteListTask favouriteListTask = new FavouriteListTask();
        favouriteListTask.execute();

        setAdapter(getUserDao().getFavVehicleList(getUserUI().getUserId()));
    }

    /**
     * Runs the blocking fetch off the main thread, then renders on the main thread in
     * onPostExecute.
     */
    private class FavouriteListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            UserUI userUI = getUserDao().getUserUI();

            try {

                // execute() runs the Retrofit call synchronously, which is allowed here because
                // doInBackground runs off the main thread.
                Response<List<FavouriteVehicleUI>> vehicleBeanResponse =
                        getUserWebService().getFavouriteVehicleList(userUI.getEmailId(),
                                userUI.getXappTokenMobile(), userUI.getUserId(), userUI.getCompanyCode(),
                                CommonUtil.getDeviceId(getActivity()), CommonUtil.getTimeZoneId()).execute();

                // Stored vehicles are deleted and replaced only on a successful reply; after an
                // error code or an IOException the stored copy stays and onPostExecute shows it
                // unchanged.
                if (vehicleBeanResponse.isSuccessful()) {

                    getUserDao().deleteFavVehicle();
                    getUserDao().saveFavVehicleList(vehicleBeanResponse.body());

                    List<FavouriteVehicleUI> listFavVehicle = getUserDao().getFavVehicleList(userUI.getUserId());
                    Log.e("size: ",""+listFavVehicle.size());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after either outcome of doInBackground, so the list reflects
            // whatever the store holds once the refresh ends.
            setAdapter(getUserDao().getFavVehicleList(getUserUI().getUserId()));
        }
    }

    /**
     * Fills the capacity spinner and preselects the entry equal to vCapacity parsed as an integer.
     * For capacities 5, 10 and 20 and vCapacity "10", position becomes 1; with no match or a null
     * vCapacity it stays 0, the first entry. A vCapacity that isn't a number throws inside the
     * try, so the catch prints the stack trace and the spinner's adapter and selection aren't set.
     */
    private void setCapacityDrop(String vCapacity) {
        int i = 0;
        int position = 0;
        try {
            vehicleCapacityUIs = commonDao.getVehicleCapacity();
            Log.e("Capacity count: ", "" + vehicleCapacityUIs.size());
            if (!CommonUtil.checkIfNull(vehicleCapacityUIs)) {

                List<String> names = new ArrayList<String>();
                for (VehicleCapacityUI vehicleCapacityUI : vehicleCapacityUIs) {

                    if (vCapacity != null) {
                        // When several entries match, the last one wins because position is
                        // overwritten on each match.
                        if (Integer.parseInt(vCapacity) == vehicleCapacityUI.getVehicleCapacity()) {
                            position = i;
                        }
                    }
                    names.add(vehicleCapacityUI.getVehicleCapacity().toString());
                    i++;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.simple_list_item_1, R.id.text, names);

                // Colours the spinner's displayed view white on each selection; child 0 of the
                // Spinner is the view showing the current choice.
                capacitySP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                capacitySP.setAdapter(adapter);
                // Set after the adapter so the index refers to the new list.
                capacitySP.setSelection(position);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Same pattern as setCapacityDrop, matching vtype by exact, case-sensitive string equality; a
     * null or unmatched vtype leaves the first type selected.
     */
    private void setVehicleTypeDrop(String vtype) {
        int i = 0;
        int position = 0;
        try {
            vehicleTypeUIs = commonDao.getVehicleTypesUI();
            Log.e("Type count: ", "" + vehicleTypeUIs.size());
            if (!CommonUtil.checkIfNull(vehicleTypeUIs)) {

                List<String> names = new ArrayList<String>();
                for (VehicleTypeUI vehicleCapacityUI : vehicleTypeUIs) {

                    if (vtype != null) {

                        if (vtype.equals(vehicleCapacityUI.getVehicleType())) {
                            position = i;
                        }
                    }
                    names.add(vehicleCapacityUI.getVehicleType());
                    i++;
                }


                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.simple_list_item_1, R.id.text, names);
                truckTypeSP.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                truckTypeSP.setAdapter(adapter);
                truckTypeSP.setSelection(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {

        super.onDetach();

    }

    /**
     * Saving happens only when validation passes; otherwise the dialog stays open showing the
     * field error.
     */
    private void callWebServices() {

        if (validateFields()) {

            callSaveOrUpdateWS();
        }
    }

    /**
     * Combines the results of each field check; only the vehicle number is checked.
     */
    private boolean validateFields() {

        boolean valid = true;

        if (!validateTitle()) {
            valid = false;
        }

        return valid;

    }

    /**
     * Rejects the vehicle number when CommonUtil.checkIfNull flags the entered text, putting the
     * error on the TextInputLayout and focus on the field; any other text clears the error.
     */
    private boolean validateTitle() {

        String title = CommonUtil.getValueFromEditText(vehicleNoET);

        if (CommonUtil.checkIfNull(title)) {
            vehiclenoTIL.setError(getString(R.string.title_required));
            vehiclenoTIL.setErrorEnabled(true);
            vehicleNoET.requestFocus();
            vehicleNoET.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            return false;
        } else {

            UIHelper.clearError(vehiclenoTIL);
        }

        return true;

    }

    /**
     * A non-empty list builds a fresh adapter, reattaches search filtering to it and updates the
     * search item. A null or empty list shows the message instead and leaves the previous adapter
     * and search item as they were.
     */
    private void setAdapter(List<FavouriteVehicleUI> favouriteAddressUIS) {

        try {

            if (favouriteAddressUIS != null && !favouriteAddressUIS.isEmpty()) {

                recyclerView.setVisibility(View.VISIBLE);
                msgView.setVisibility(View.GONE);

                favouriteVehicleAdapter = new FavouriteVehicleAdapter(favouriteAddressUIS, getActivity(), this, true);
                recyclerView.setAdapter(favouriteVehicleAdapter);

                setOnQueryTextListener(searchView);

                showHideMenu();

            } else {
                msgView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows search only for more than three items: 4 items show it, 3 hide it. Nothing changes if
     * the menu hasn't been created yet or no adapter exists, so the item keeps the state it was
     * inflated with until the next non-empty setAdapter.
     */
    private void showHideMenu() {

        if (searchMenu != null) {
            if (favouriteVehicleAdapter != null) {
                if (favouriteVehicleAdapter.getItemCount() > 3) {
                    searchMenu.setVisible(true);
                } else {
                    searchMenu.setVisible(false);
                }
            }
        }
    }



    /**
     * Empty override, so calling dismiss() on this fragment does nothing; closing goes through
     * getDialog().dismiss() in the toolbar handler.
     */
    @Override
    public void dismiss() {

    }

    /**
     * Rebuilds the grid layout manager for the new orientation so the list's layout follows a
     * rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        gridLayoutManager = UIHelper.getConfigurationOrientation(getActivity(), recyclerView, newConfig.orientation, gridLayoutManager);
    }

    /**
     * Only request code 506 is handled, and setAddress just logs it; other results are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 506:
                setAddress(requestCode, resultCode, data);
                break;
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Keeps the search item for showHideMenu and links it to the MaterialSearchView so the item
     * drives the search view.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.create_booking_menu, menu);
        searchMenu = menu.findItem(R.id.action_search);
        searchView.setMenuItem(searchMenu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each text change filters the current adapter, and submit does nothing extra. The listener
     * reads the adapter field at every change, so it follows adapter replacements.
     */
    public void setOnQueryTextListener(MaterialSearchView searchView) {

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                if (favouriteVehicleAdapter != null) {

                    favouriteVehicleAdapter.getFilter().filter(newText.toString());
                }
                return false;
            }
        });
    }

    /**
     * Makes a suggestion tap submit and close the search; the show and close callbacks are empty.
     */
    public void setOnSearchViewListener(MaterialSearchView searchView) {

        searchView.setSubmitOnClick(true);
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {

            }

            @Override
            public void onSearchViewClosed() {

            }
        });

        searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                dismissSearchDialog();
            }
        });
    }

    private void dismissSearchDialog() {

        if (searchView != null) {

            searchView.closeSearch();
        }
    }

    /**
     * Posts the dialog's contents asynchronously with a progress dialog open; the user id is
     * passed twice, once with the session values from userUI and once as its own argument.
     * Retrofit delivers these callbacks on the main thread, where they touch views.
     */
    public void callSaveOrUpdateWS() {

        final UserUI userUI = getUserUI();

        progressDialog = UIHelper.showProgressDialog(getActivity(), R.string.please_wait);

        Call<List<FavouriteVehicleUI>> call = getUserWebService().saveOrUpdateFavVehicle(userUI.getEmailId(),
                userUI.getXappTokenMobile(), userUI.getUserId(), userUI.getCompanyCode(),
                CommonUtil.getDeviceId(getActivity()), CommonUtil.getTimeZoneId(),
                userUI.getUserId(), getInputData());

        call.enqueue(new Callback<List<FavouriteVehicleUI>>() {
            @Override
            public void onResponse(Call<List<FavouriteVehicleUI>> call, Response<List<FavouriteVehicleUI>> response) {

                // The edit id and the preset number are cleared on any server response, so the next
                // add dialog opens blank.
                favioutiteId = 0;
                vehicleNo = "";

                // Success reruns the whole load cycle, so the list shows the server's copy rather
                // than the item just entered.
                if (response.isSuccessful()) {

                    mainMethod();
                    dismissSearchDialog();

                } else {

                    CommonUtil.onResponseFailure(getActivity(), response.errorBody(), response.code(), true);
                }

                // Both dialogs close after any reply, including an error code, so a rejected entry
                // has to be entered again.
                UIHelper.dismissDialog(progressDialog);
                UIHelper.dismissDialog(addAddressDialog);
            }

            @Override
            public void onFailure(Call<List<FavouriteVehicleUI>> call, Throwable t) {

                // A network failure leaves the add dialog open, and while it is showing the edit
                // id and preset number are kept, so pressing OK again resends the same item.
                if (addAddressDialog == null || !addAddressDialog.isShowing()) {
                    favioutiteId = 0;
                    vehicleNo = "";
                }

                CommonUtil.onFailure(getActivity(), t, true);
                UIHelper.dismissDialog(progressDialog);
            }
        });
    }

    /**
     * Builds the one-item list the save endpoint takes. The number is uppercased here whatever way
     * it reached the field. Type and capacity are the spinners' selected strings, so both spinners
     * need a selected item.
     */
    private List<FavouriteVehicleUI> getInputData() {
        List<FavouriteVehicleUI> favouriteVehicleBeens = new ArrayList<>();

        FavouriteVehicleUI favouriteVehicleUI = new FavouriteVehicleUI();

        if (isEdit) {
            favouriteVehicleUI.setId(favioutiteId);
        } else {

            favouriteVehicleUI.setId(null);
        }

        favouriteVehicleUI.setVehicleNumber(CommonUtil.getValueFromEditText(vehicleNoET).toUpperCase());
        favouriteVehicleUI.setVehicleType(truckTypeSP.getSelectedItem().toString());
        favouriteVehicleUI.setVehicleCapacity(capacitySP.getSelectedItem().toString());

        Integer userId = getUserUI().getUserId();

        favouriteVehicleUI.setUserId(userId);
        favouriteVehicleUI.setCreatedBy(userId);
        // Creation time as epoch milliseconds, set on edits as well as adds.
        favouriteVehicleUI.setCreatedDate(new Date().getTime());

        favouriteVehicleBeens.add(favouriteVehicleUI);

        return favouriteVehicleBeens;
    }

    /**
     * An empty list shows the no-vehicles message; otherwise the list is stored and the app moves
     * to LoadTruckDetailsActivity without rendering it here.
     */
    private void setIntoAdapter(List<FavouriteVehicleUI> favouriteAddressUIs) {

        if (favouriteAddressUIs.isEmpty()) {
            setAdapter(null);
        } else {

            getUserDao().saveFavVehicleList(favouriteAddressUIs);
            CommonUtil.redirectActivity(getActivity(), LoadTruckDetailsActivity.class);
        }
    }

//   ================   AddAddress Dialog details   ===================

    @OnClick(R.id.addBtn)
    void clickAddAddressBtn() {

        // Bound by ButterKnife to the floating button with id addBtn in the list layout, which is
        // not the addBtn field (the dialog's OK button). Clearing isEdit first makes the dialog
        // label its button Ok and getInputData send no id.
        isEdit = false;

        openAddFavAddressDialog(new FavouriteVehicleUI());
    }

    /**
     * Entry point for editing an existing item; isEdit has to be set before the dialog opens
     * because initDialogViews reads it for the button label.
     */
    public void editSelectedItem(FavouriteVehicleUI favouriteVehicleUI) {

        isEdit = true;

        openAddFavAddressDialog(favouriteVehicleUI);
    }

    /**
     * Keeps one add/edit dialog at a time: any showing one is closed, a new view is inflated and
     * the widget fields are repointed at it.
     */
    void openAddFavAddressDialog(FavouriteVehicleUI favouriteVehicleUI) {

        if (addAddressDialog != null) {
            if (addAddressDialog.isShowing()) {
                addAddressDialog.dismiss();
            }
        }

        Log.e("Popup ", "Opened");
        View promptsView = LayoutInflater.from(getActivity()).inflate(R.layout.add_fav_vehicle_dialog, null);
        initDialogViews(promptsView);

        vehicleNoET = (TextInputEditText) promptsView.findViewById(R.id.vehicleNoET);

        // An item with an id is an edit, so its id and number are loaded. Otherwise the preset
        // number from the arguments is used when non-empty, else the field is cleared.
        if (favouriteVehicleUI.getId() != null) {
            favioutiteId = favouriteVehicleUI.getId();
            vehicleNoET.setText(favouriteVehicleUI.getVehicleNumber());
        } else {

            if (vehicleNo.length() > 0) {
                vehicleNoET.setText(vehicleNo);
            } else {

                vehicleNoET.setText("");
            }
        }

        // Spinners preselect the item's type and capacity; null or unmatched values select the
        // first entry.
        setVehicleTypeDrop(favouriteVehicleUI.getVehicleType());
        setCapacityDrop(favouriteVehicleUI.getVehicleCapacity());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(promptsView);

        // Handlers are attached to this view's buttons after creation and read addAddressDialog
        // only when clicked.
        addAddressDialog = builder.create();

        dialogCancelClick();
        dialogAddOrUpdateClick();

        addAddressDialog.show();
    }

    /**
     * Labels the dialog button Add, switching to Update when an item is given.
     */
    private void setSelectedValue(FavouriteAddressUI favouriteAddressUI) {

        addBtn.setText(getString(R.string.add));

        if (favouriteAddressUI != null) {
            addBtn.setText(getString(R.string.update));
        }
    }

    /**
     * Cancel closes the dialog without touching favioutiteId or vehicleNo, so they keep their
     * values for the next opening.
     */
    private void dialogCancelClick() {

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UIHelper.dismissDialog(addAddressDialog);
            }
        });
    }

    /**
     * OK validates and starts the save; the dialog stays open until the server replies.
     */
    private void dialogAddOrUpdateClick() {

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                callWebServices();
            }
        });
    }

    /**
     * setFilters replaces the field's filter list with just AllCaps, so letters appear in upper
     * case.
     */
    private void initDialogViews(View promptsView) {

        vehicleNoET = (TextInputEditText) promptsView.findViewById(R.id.vehicleNoET);
        vehiclenoTIL = (TextInputLayout) promptsView.findViewById(R.id.vehiclenoTIL);
        truckTypeSP = (Spinner) promptsView.findViewById(R.id.truckTypeSP);
        capacitySP = (Spinner) promptsView.findViewById(R.id.capacitySP);
        addBtn = (Button) promptsView.findViewById(R.id.ok);
        cancelBtn = (Button) promptsView.findViewById(R.id.cancel);
        vehicleNoET.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        if (isEdit) {
            addBtn.setText("Update");
        } else {

            addBtn.setText("Ok");
        }

    }

    void touchAddress() {
    }

    /**
     * Receives results forwarded from onActivityResult and only logs the request code.
     */
    public void setAddress(int requestCode, int resultCode, Intent data) {

        CommonUtil.logI(TAG, "setAddress requestCode==>" + requestCode);

    }

    /**
     * Sends the item as a JSON array of one element to the delete endpoint, with the user read
     * from UserDao here rather than from the cached userUI.
     */
    private void callDeleteService(FavouriteVehicleUI favouriteVehicleUI) {

        deleteProgressDialog = UIHelper.showProgressDialog(getActivity(), R.string.please_wait_deleting);
        UserUI userUI = getUserDao().getUserUI();

        List<FavouriteVehicleUI> favouriteVehicleUIs = new ArrayList<>();

        favouriteVehicleUIs.add(favouriteVehicleUI);

        Call<List<FavouriteVehicleUI>> call = getUserWebService().deleteFavVehicle(userUI.getEmailId(), userUI.getXappTokenMobile(),
                userUI.getUserId(), userUI.getCompanyCode(),
                CommonUtil.getDeviceId(getActivity()), CommonUtil.getTimeZoneId(),
                userUI.getUserId(), new Gson().toJson(favouriteVehicleUIs));

        call.enqueue(new Callback<List<FavouriteVehicleUI>>() {
            @Override
            public void onResponse(Call<List<FavouriteVehicleUI>> call, Response<List<FavouriteVehicleUI>> response) {
                favioutiteId = 0;
                vehicleNo = "";

                // Success is judged by a non-null body, not the status code; the confirm dialog
                // closes and the list reloads only then.
                if (response.body() != null) {
                    Log.e("After Response", "Success");

                    confirmDialog.cancel();
                    mainMethod();
                } else {
                    CommonUtil.onResponseFailure(getActivity(), response.errorBody(), response.code(), true);
                }

                // The progress dialog and search bar close whatever the reply.
                UIHelper.dismissDialog(deleteProgressDialog);
                dismissSearchDialog();
            }

            @Override
            public void onFailure(Call<List<FavouriteVehicleUI>> call, Throwable t) {

                // On network failure the confirm dialog stays open, so Yes can be pressed again.
                favioutiteId = 0;
                vehicleNo = "";
                CommonUtil.onFailure(getActivity(), t, true);
                UIHelper.dismissDialog(deleteProgressDialog);
            }
        });
    }

    /**
     * Closes the confirm dialog; the reply and the item are not read.
     */
    private void refreshAdapter(ResponseMessageBean body, FavouriteAddressUI favouriteAddressUI) {

        UIHelper.dismissDialog(confirmDialog);
    }

    /**
     * Re-renders from the stored list when a reply body is present, then closes the confirm dialog
     * either way.
     */
    private void refreshAdapter(ResponseMessageBean body, FavouriteVehicleUI favouriteVehicleUI) {

        if (body != null) {
            setAdapter(getUserDao().getFavVehicleList(getUserUI().getUserId()));
        }
        UIHelper.dismissDialog(confirmDialog);
    }

    private void setSelectedValue(FavouriteVehicleUI favouriteVehicleUI) {

        addBtn.setText(getString(R.string.add));

        if (favouriteVehicleUI != null) {
            addBtn.setText(getString(R.string.update));
        }
    }

    /**
     * Builds a Yes/No dialog for deleting one item. The buttons come from a custom layout and act
     * through the confirmDialog field, which is assigned before the dialog is shown, so the
     * handlers can reach it. Touching outside doesn't close it.
     */
    public void deleteConfirmationAlert(FavouriteVehicleUI favouriteVehicleUI) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(getString(R.string.remove));
        builder.setMessage(getString(R.string.doYouWantToDelete));

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = inflater.inflate(R.layout.dialog_buttons, null);
        builder.setView(promptsView);

        Button ok, cancel;
        ok = (Button) promptsView.findViewById(R.id.ok);
        cancel = (Button) promptsView.findViewById(R.id.cancel);

        ok.setText(getString(android.R.string.yes));
        cancel.setText(getString(android.R.string.no));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(confirmDialog);
            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("delete Id", "" + favouriteVehicleUI.getId());

                callDeleteService(favouriteVehicleUI);
            }
        });

        confirmDialog = builder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    public void setCommonDao(CommonDao commonDao) {
        this.commonDao = commonDao;
    }

    /**
     * Most reads of the DAO and web service in this class go through these getters, so a
     * replacement set through the setters is what those reads use.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public void setUserDao(UserDao userDao) {
        this.userDao = userDao;
    }

    public UserWebService getUserWebService() {
        return userWebService;
    }

    public void setUserWebService(UserWebService userWebService) {
        this.userWebService = userWebService;
    }

    public UserUI getUserUI() {
        return userUI;
    }

    public void setUserUI(UserUI userUI) {
        this.userUI = userUI;
    }

    /**
     * truckDeailsImpl is reached only through this getter and its setter.
     */
    public TruckDeailsImpl getTruckDeailsImpl() {
        return truckDeailsImpl;
    }

    public void setTruckDeailsImpl(TruckDeailsImpl truckDeailsImpl) {
        this.truckDeailsImpl = truckDeailsImpl;
    }
}
