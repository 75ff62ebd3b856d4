/*
 * Shows the user's saved addresses in a grid inside a dialog and keeps a local copy in step with
 * the server. On view creation the list is filled from the local user store, then a background
 * task fetches the server list, rewrites the store and refills the list on the main thread. Add
 * and update share one input dialog: the address text and its coordinates come from the Places
 * autocomplete result, and the coordinates travel in the address field's tag until the request is
 * built. After a save or delete succeeds, the local rows are changed first, then the list is
 * reread from the store through setAdapter. setAdapter also switches between the list and the
 * empty message and decides whether search is offered.
 */
package com.elvinia.logistics.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.adapter.FavouriteAddressAdapter;
import com.elvinia.logistics.ui.bean.user.FavouriteAddressUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog fragment listing the current user's favourite addresses. It shows the local cache first,
 * then refreshes it from the server, and offers add, update and delete dialogs. It must be hosted
 * by a BookingActivity, because onCreateView dereferences bookingActivity.
 */
public class FavouriteAddressFragment extends AppCompatDialogFragment {

  /**
   * Used only as the log tag in setAddress.
   */
  private static final String TAG = FavouriteAddressFragment.class.getSimpleName();

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.msgView)
  TextView msgView;

  /**
   * UIHelper returns the manager to use, and it is kept here so it can be passed back on the next
   * call, both in initializeWidget and after a rotation.
   */
  GridLayoutManager gridLayoutManager;
  /**
   * Null until setAdapter first gets a non-empty list, which is why the search filter and
   * showHideMenu test it. A later empty list does not reset it.
   */
  FavouriteAddressAdapter favouriteAddressAdapter = null;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.search_view)
  MaterialSearchView searchView;
  /**
   * Set in onCreateOptionsMenu. If setAdapter runs before the menu exists, this is still null and
   * showHideMenu leaves the item as it is.
   */
  MenuItem searchMenu;
  /**
   * Source of the user, the local store and the web service, and the context used for every dialog
   * this fragment builds.
   */
  BookingActivity bookingActivity;
  ProgressDialog progressDialog;
  /**
   * Kept apart from progressDialog because the delete callbacks dismiss only this one.
   */
  ProgressDialog deleteProgressDialog;
  /**
   * Rebuilt on each open. The dialog widget fields below always point into the most recently built
   * one.
   */
  AlertDialog addAddressDialog;
  AppCompatTextView headingTV;
  Button addBtn;
  Button cancelBtn;
  AppCompatEditText addressET;
  TextInputLayout addressInput;
  AppCompatEditText titleET;
  TextInputLayout titleInput;
  /**
   * Clicking this view starts the Places autocomplete screen. The address field is then filled
   * from its result in setSelectedAddress.
   */
  View addressOverLay;
  /**
   * Closed by the No button. After a delete, it is closed only when the server responds, through
   * refreshAdapter.
   */
  AlertDialog confirmDialog;

  public FavouriteAddressFragment() {
  }

  /**
   * When the system recreates a fragment it uses the no-argument constructor, so bookingActivity
   * is then taken from the host activity in onAttach.
   */
  @SuppressLint("ValidFragment")
  public FavouriteAddressFragment(BookingActivity bookingActivity) {
    this.bookingActivity = bookingActivity;
  }

  public void onButtonPressed(Uri uri) {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // An activity passed to the constructor takes precedence. A host that is not a BookingActivity
    // leaves the field null.
    if (bookingActivity == null && context instanceof BookingActivity) {
      bookingActivity = (BookingActivity) context;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  // Intentionally does nothing; the dialog is closed via the toolbar navigation.
  @Override
  public void dismiss() {
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Rebuilds the grid for the new orientation, so the column layout follows a rotation.
    gridLayoutManager = UIHelper.getConfigurationOrientation(getActivity(), recyclerView, newConfig.orientation, gridLayoutManager);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the autocomplete request code is handled. Any other result is ignored, and super is not
    // called.
    switch (requestCode) {
      case ConstantUtil.FAVOURITE_ADDRESS_REQ_CODE:
        setAddress(requestCode, resultCode, data);
        break;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu runs, which is where the search item is attached.
    setHasOptionsMenu(true);

    if (getArguments() != null) {
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fav_address_list, container, false);
    // Binding must happen before initializeWidget and mainMethod, because both use the bound
    // toolbar, recyclerView and msgView.
    ButterKnife.bind(this, view);
    initializeWidget(view, getString(R.string.favourite_address));
    // Runs after the widgets are ready, because setAdapter changes recyclerView and msgView at
    // once.
    mainMethod();
    return view;
  }

  private void setToolBar(String moduleName) {
    final AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
    // Makes the dialog's toolbar the host's support action bar, so the up arrow and the menu
    // inflated in onCreateOptionsMenu appear on it.
    appCompatActivity.setSupportActionBar(toolbar);
    appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    appCompatActivity.getSupportActionBar().setHomeButtonEnabled(true);
    toolbar.setTitle(moduleName);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This dismisses the Dialog itself, not the fragment, so it is unaffected by the empty
        // dismiss override above.
        getDialog().dismiss();
      }
    });
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.create_booking_menu, menu);
    searchMenu = menu.findItem(R.id.action_search);
    // Hooks the menu item to the search view, so tapping the item opens the search bar.
    searchView.setMenuItem(searchMenu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  /**
   * The listener reads favouriteAddressAdapter each time the text changes, so it always filters
   * whichever adapter is current. Returning false leaves the default search view handling in
   * place.
   */
  public void setOnQueryTextListener(MaterialSearchView searchView) {
    searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        if (favouriteAddressAdapter != null) {
          favouriteAddressAdapter.getFilter().filter(newText.toString());
        }
        return false;
      }
    });
  }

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

    // Choosing a suggestion only closes the search bar.
    searchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        dismissSearchDialog();
      }
    });
  }

  private void dismissSearchDialog() {
    // Also called from the save and delete callbacks, not only from suggestion clicks.
    if (searchView != null)
      searchView.closeSearch();
  }

  private void initializeWidget(View view, String moduleName) {
    setToolBar(moduleName);
    // UIHelper chooses the grid layout for the current orientation and attaches it to the list.
    gridLayoutManager = UIHelper.getOrientation(getActivity(), recyclerView, gridLayoutManager);
    // Empty-state text with the location icon above it. setAdapter shows it whenever it is given
    // null or an empty list.
    msgView.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.mipmap.ic_location_128), null, null);
    msgView.setText(getString(R.string.no_fav_address_found));
  }

  private void mainMethod() {
    // The cached rows for this user id are shown at once, so the list is not blank while the
    // network call runs.
    setAdapter(bookingActivity.getUserDao().getFavAddressList(bookingActivity.getUserUI().getUserId()));
    // The task does its network and store work off the main thread. Its onPostExecute then reloads
    // the list from the store.
    new FavouriteListTask().execute();
  }

  private void callWebServices() {
    // Nothing is sent unless both fields pass. A failing field shows its own error and takes
    // focus.
    if (validateFields())
      callSaveOrUpdateWS();
  }

  private boolean validateFields() {
    // The && short-circuits, so a missing title stops the check before the address. The address
    // field's earlier error state is then left unchanged.
    return validateTitle() && validateAddress();
  }

  /**
   * Fails on a title that CommonUtil.checkIfNull rejects: it shows an error and focuses the field.
   * A passing title has any earlier error cleared.
   */
  private boolean validateTitle() {
    boolean valid = true;
    String title = CommonUtil.getValueFromEditText(titleET);
    if (CommonUtil.checkIfNull(title)) {
      titleInput.setError(getString(R.string.title_required));
      titleInput.setErrorEnabled(true);
      titleET.requestFocus();
      valid = false;
    } else {
      UIHelper.clearError(titleInput);
    }
    return valid;
  }

  private boolean validateAddress() {
    boolean valid = true;
    String title = CommonUtil.getValueFromEditText(addressET);
    if (CommonUtil.checkIfNull(title)) {
      addressInput.setError(getString(R.string.address_required));
      addressInput.setErrorEnabled(true);
      addressET.requestFocus();
      valid = false;
    } else {
      UIHelper.clearError(addressInput);
    }
    return valid;
  }

  private void setAdapter(List<FavouriteAddressUI> favouriteAddressUIs) {
    // For null or empty input, the message replaces the list. The previous adapter stays attached
    // to the hidden list.
    if (favouriteAddressUIs != null && !favouriteAddressUIs.isEmpty()) {
      recyclerView.setVisibility(View.VISIBLE);
      msgView.setVisibility(View.GONE);
      favouriteAddressAdapter = new FavouriteAddressAdapter(favouriteAddressUIs, bookingActivity, this);
      recyclerView.setAdapter(favouriteAddressAdapter);
      setOnQueryTextListener(searchView);
      // Search is offered only for longer lists. For example, 4 addresses show the search item,
      // while 3 hide it.
      showHideMenu();
    } else {
      msgView.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    }
  }

  private void showHideMenu() {
    if (searchMenu != null && favouriteAddressAdapter != null) {
      if (favouriteAddressAdapter.getItemCount() > 3) {
        searchMenu.setVisible(true);
      } else {
        searchMenu.setVisible(false);
      }
    }
  }


  public void callSaveOrUpdateWS() {
    UserUI userUI = bookingActivity.getUserUI();
    progressDialog = UIHelper.showProgressDialog(bookingActivity, R.string.please_wait);
    // Sends the user's credentials, device id and time zone, plus the one-element list from
    // getInputData. Retrofit delivers the callbacks on the main thread, so they may touch views.
    bookingActivity.getUserWebService().saveOrUpdateFavAddress(
        userUI.getEmailId(), userUI.getXappTokenMobile(), userUI.getUserId(), userUI.getCompanyCode(),
        CommonUtil.getDeviceId(bookingActivity), CommonUtil.getTimeZoneId(), userUI.getUserId(),
        getInputData()).enqueue
        (new Callback<List<FavouriteAddressBean>>() {

          @Override
          public void onResponse(Call<List<FavouriteAddressBean>> call, Response<List<FavouriteAddressBean>> response) {
            if (response.isSuccessful()) {
              setIntoAdapter(response.body());
              dismissSearchDialog();
            } else {
              CommonUtil.onResponseFailure(bookingActivity, response.errorBody(), response.code(), true);
            }
            UIHelper.dismissDialog(progressDialog);
            // Reached after either an HTTP success or an HTTP error, so the input dialog closes in
            // both cases.
            UIHelper.dismissDialog(addAddressDialog);
          }

          @Override
          public void onFailure(Call<List<FavouriteAddressBean>> call, Throwable t) {
            // On a network failure only the progress dialog closes. The input dialog stays open
            // with its values, so the user can press the button again.
            CommonUtil.onFailure(bookingActivity, t, true);
            UIHelper.dismissDialog(progressDialog);

          }
        });
  }

  private List<FavouriteAddressBean> getInputData() {
    List<FavouriteAddressBean> favouriteAddressBeens = new ArrayList<>();
    FavouriteAddressBean favouriteAddressBean = new FavouriteAddressBean();
    // The id is the upper-cased title: "Home" and "HOME" both give "HOME". This is why update mode
    // disables the title field, so an update keeps the same id.
    favouriteAddressBean.setFavouriteId(CommonUtil.getValueFromEditText(titleET).toUpperCase());

    favouriteAddressBean.setTitle(CommonUtil.getValueFromEditText(titleET));
    favouriteAddressBean.setAddress(CommonUtil.getValueFromEditText(addressET));

    // Holds the LatLng from the last picked place, or from the address being edited. Without one,
    // latitude and longitude are left unset on the bean.
    LatLng location = (LatLng)addressET.getTag();
    if (location != null) {
      favouriteAddressBean.setLatitude(location.latitude);
      favouriteAddressBean.setLongitude(location.longitude);
    }
    Integer userId = bookingActivity.getUserUI().getUserId();

    favouriteAddressBean.setUserId(userId);
    favouriteAddressBean.setCreatedBy(userId);
    // Creation time in epoch milliseconds, taken when the request is built.
    favouriteAddressBean.setCreatedDate(new Date().getTime());
    favouriteAddressBean.setActive(true);

    favouriteAddressBeens.add(favouriteAddressBean);
    return favouriteAddressBeens;
  }

  /**
   * Each returned id is first deleted locally, so the save that follows replaces those rows rather
   * than adding copies. The list is then reread for the whole user, not just the returned rows. An
   * empty response shows the empty message without reading the store.
   */
  private void setIntoAdapter(List<FavouriteAddressBean> favouriteAddressBeans) {
    UserUI userUI = bookingActivity.getUserUI();
    for (FavouriteAddressBean favouriteAddressBean : favouriteAddressBeans) {
      bookingActivity.getUserDao().deleteFavAddress(favouriteAddressBean.getFavouriteId());
    }
    if (favouriteAddressBeans.isEmpty()) {
      setAdapter(null);
    } else {
      bookingActivity.getUserDao().saveFavAddressList(UserDao.convertFavouriteAddress(favouriteAddressBeans));
      setAdapter(bookingActivity.getUserDao().getFavAddressList(userUI.getUserId()));
    }
  }

  @OnClick(R.id.addAddressBtn)
  void clickAddAddressBtn() {
    openAddFavAddressDialog(null);
  }

  void openAddFavAddressDialog(final FavouriteAddressUI favouriteAddressUI) {
    // A dialog still showing is closed first, because the widget fields are about to be rebound to
    // the new layout.
    if (addAddressDialog != null && addAddressDialog.isShowing()) {
      addAddressDialog.dismiss();
    }
    View promptsView = LayoutInflater.from(bookingActivity).inflate(R.layout.add_fav_address_dialog, null);
    initDialogViews(promptsView);

    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(bookingActivity);
    builder.setView(promptsView);
    addAddressDialog = builder.create();

    // These listeners must be set after initDialogViews, because they use the views found there.
    dialogCancelClick();
    dialogAddOrUpdateClick();
    touchAddress();
    // Runs before show, so the dialog appears already in add or update mode.
    setSelectedValue(favouriteAddressUI);
    addAddressDialog.show();

  }

  private void setSelectedValue(FavouriteAddressUI favouriteAddressUI) {
    // Add mode is the default. Update mode overrides the texts, fills both fields and locks the
    // title, since the favourite id is built from it.
    addBtn.setText(getString(R.string.add));
    headingTV.setText(getString(R.string.add_fav_address));
    if (favouriteAddressUI != null) {
      addBtn.setText(getString(R.string.update));
      headingTV.setText(getString(R.string.update_fav_address));
      titleET.setText(favouriteAddressUI.getTitle());
      // Restoring the stored coordinates means an update keeps them unless a new place is picked.
      addressET.setTag(new LatLng(favouriteAddressUI.getLatitude(), favouriteAddressUI.getLongitude()));
      addressET.setText(favouriteAddressUI.getAddress());
      titleET.setEnabled(false);
    }
  }

  private void dialogCancelClick() {
    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        UIHelper.dismissDialog(addAddressDialog);
      }
    });
  }

  private void dialogAddOrUpdateClick() {
    addBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        callWebServices();
      }
    });
  }

  private void initDialogViews(View promptsView) {
    headingTV = promptsView.findViewById(R.id.headingTV);
    addBtn = promptsView.findViewById(R.id.ok);
    cancelBtn = promptsView.findViewById(R.id.cancel);

    addressET = promptsView.findViewById(R.id.addressET);
    titleET = promptsView.findViewById(R.id.titleET);
    addressInput = promptsView.findViewById(R.id.addressInput);
    titleInput = promptsView.findViewById(R.id.vtitleInput);
    addressOverLay = promptsView.findViewById(R.id.addressOverLay);
  }

  void touchAddress() {
    addressOverLay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Started from the activity, which hands its results on to its fragments unchanged.
        bookingActivity.startActivityForResult(new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN,
            Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS)).build(bookingActivity), ConstantUtil.FAVOURITE_ADDRESS_REQ_CODE);
      }
    });
  }

  public void setAddress(int requestCode, int resultCode, Intent data) {
    CommonUtil.logI(TAG, "setAddress requestCode==>" + requestCode);
    // A cancelled or failed autocomplete leaves the address field and its tag unchanged.
    if (resultCode == Activity.RESULT_OK)
      setSelectedAddress(Autocomplete.getPlaceFromIntent(data), requestCode);
  }

  private void setSelectedAddress(Place place, int requestCode) {
    // getInputData reads this tag to send the latitude and longitude.
    addressET.setTag(place.getLatLng());
    addressET.setText(place.getAddress().toString());
  }

  public void deleteConfirmationAlert(final FavouriteAddressUI favouriteAddressUI) {
    // Uses the buttons from its own layout rather than the builder's buttons, so pressing Yes does
    // not close the dialog. It stays open until the delete response arrives.
    android.support.v7.app.AlertDialog.Builder builder = new AlertDialog.Builder(bookingActivity);
    builder.setTitle(getString(R.string.remove));
    builder.setMessage(getString(R.string.doYouWantToDelete));

    LayoutInflater inflater = (LayoutInflater) bookingActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View promptsView = inflater.inflate(R.layout.dialog_buttons, null);
    builder.setView(promptsView);
    Button ok = promptsView.findViewById(R.id.ok);
    Button cancel = promptsView.findViewById(R.id.cancel);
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
        callDeleteService(favouriteAddressUI);
      }
    });

    confirmDialog = builder.create();
    // An outside tap cannot close it while a delete may be in flight.
    confirmDialog.setCanceledOnTouchOutside(false);
    confirmDialog.show();
  }

  private void callDeleteService(final FavouriteAddressUI favouriteAddressUI) {
    deleteProgressDialog = UIHelper.showProgressDialog(bookingActivity, R.string.please_wait_deleting);
    // The credentials here come from the stored user, not from bookingActivity.getUserUI() as in
    // the save call.
    UserUI userUI = bookingActivity.getUserDao().getUserUI();
    List<FavouriteAddressUI> favouriteAddressUIs = new ArrayList<>();
    favouriteAddressUIs.add(favouriteAddressUI);

    bookingActivity.getUserWebService().deleteFavAddress(
        userUI.getEmailId(), userUI.getXappTokenMobile(), userUI.getUserId(), userUI.getCompanyCode(),
        CommonUtil.getDeviceId(bookingActivity), CommonUtil.getTimeZoneId(), userUI.getUserId(),
        new Gson().toJson(favouriteAddressUIs)).enqueue
        (new Callback<ResponseMessageBean>() {

          @Override
          public void onResponse(Call<ResponseMessageBean> call, Response<ResponseMessageBean> response) {
            if (response.isSuccessful()) {
              // Only an HTTP success updates the local store. The search bar is closed after
              // either outcome.
              refreshAdapter(response.body(), favouriteAddressUI);
            } else {
              CommonUtil.onResponseFailure(bookingActivity, response.errorBody(), response.code(), true);
            }
            UIHelper.dismissDialog(deleteProgressDialog);
            dismissSearchDialog();
          }

          @Override
          public void onFailure(Call<ResponseMessageBean> call, Throwable t) {
            CommonUtil.onFailure(bookingActivity, t, true);
            UIHelper.dismissDialog(deleteProgressDialog);

          }
        });
  }

  private void refreshAdapter(ResponseMessageBean body, FavouriteAddressUI favouriteAddressUI) {
    // The local row is removed only when the response has a body. The confirm dialog is closed
    // either way.
    if (body != null) {
      bookingActivity.getUserDao().deleteFavAddress(favouriteAddressUI.getFavouriteId());
      setAdapter(bookingActivity.getUserDao().getFavAddressList(bookingActivity.getUserUI().getUserId()));
    }
    UIHelper.dismissDialog(confirmDialog);
  }

  /**
   * Opens the same input dialog as add, switched to update mode by the non-null argument.
   */
  public void editSelectedItem(FavouriteAddressUI favouriteAddressUI) {
    openAddFavAddressDialog(favouriteAddressUI);
  }

  /**
   * Uses a blocking execute, which is allowed here because doInBackground runs off the main
   * thread. On success the no-argument deleteFavAddress runs, then the body is saved. An HTTP
   * error or IOException leaves the store as it was.
   */
  private class FavouriteListTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
      UserUI userUI = bookingActivity.getUserDao().getUserUI();
      try {
        Response<List<FavouriteAddressBean>> addressBeanResponse = bookingActivity.getUserWebService().getFavouriteAddressList(
            userUI.getEmailId(), userUI.getXappTokenMobile(), userUI.getUserId(), userUI.getCompanyCode(),
            CommonUtil.getDeviceId(bookingActivity), CommonUtil.getTimeZoneId()).execute();
        if (addressBeanResponse.isSuccessful()) {
          bookingActivity.getUserDao().deleteFavAddress();
          if (!CommonUtil.checkIfNull(addressBeanResponse.body()))
            bookingActivity.getUserDao().saveFavAddressList(UserDao.convertFavouriteAddress(addressBeanResponse.body()));
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      // Always rereads the store, so after a failed fetch the cached rows are shown again.
      setAdapter(bookingActivity.getUserDao().getFavAddressList(bookingActivity.getUserUI().getUserId()));
    }
  }
}
