/*
 * Runs the booking screen of BookingActivity. It fills the spinners and the truck-type slider,
 * opens place autocomplete and the favourite-address picker for the address fields, shows error
 * and notification dialogs, and submits a booking. Submission starts in callManageBooking: a
 * background task asks a directions service for each detail's distance and duration, then, back on
 * the UI thread, sends the booking with createBooking. A successful reply is saved through the
 * booking DAO and shown in a confirmation dialog. The progress dialog opened before the distance
 * lookup is shared state, and the booking callback closes it on both success and failure.
 */
package com.elvinia.logistics.ui.impl;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.JsonElement;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.pchmn.materialchips.ChipsInput;
import com.pchmn.materialchips.model.ChipInterface;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.services.BookingServices;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.adapter.FavouriteAddressAdapter;
import com.elvinia.logistics.ui.bean.booking.BookingDeliveriesUI;
import com.elvinia.logistics.ui.bean.booking.BookingDetailUI;
import com.elvinia.logistics.ui.bean.booking.BookingHeaderUI;
import com.elvinia.logistics.ui.bean.common.NotificationDetails;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.ui.bean.user.FavouriteAddressUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.dialog.BookingConfirmationDialog;
import com.elvinia.logistics.ui.listener.RecyclerClickListener;
import com.elvinia.logistics.ui.listener.RecyclerTouchListener;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.GoogleApiUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.bean.DistanceDuration;
import com.elvinia.logistics.ws.bean.booking.BookingDetailBean;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Works for one BookingActivity, which is passed in at construction and used as the Context for
 * every view, dialog and resource lookup.
 */
public class BookingImpl {
    /**
     * Set only by onTouchClickView, and never read inside this class.
     */
    Context context;
    public static final String TAG = BookingImpl.class.getSimpleName();

    private AlertDialog notificationDialog;
    private AppCompatDialog favAddressDialog;
    private BookingActivity bookingActivity;
    private AlertDialog errorDialog;
    /**
     * Opened by GetDistance.onPreExecute and dismissed by whichever createBooking callback runs,
     * so the dialog stays up across the distance lookup and the network call.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept as a field so the search listener filters the same adapter that setFavListAdapter
     * attached to the most recent favourite-address dialog.
     */
    private FavouriteAddressAdapter addressAdapter;

    public BookingImpl(BookingActivity bookingActivity) {
        this.bookingActivity = bookingActivity;
    }

    /**
     * A null or empty list hides the whole layout and attaches no listener. If the list has items,
     * selectItem is inserted at index 0 of the caller's own list, so the prompt takes position 0
     * and real items start at position 1.
     */
    public void setMaterialSpinnerData(List<String> strings, MaterialBetterSpinner spinner, View layout, String selectItem, int flag) {
        if (!CommonUtil.checkIfNull(strings)) {
            if (!CommonUtil.checkIfNull(selectItem))
                strings.add(0, selectItem);

            layout.setVisibility(View.VISIBLE);
            spinner.setAdapter(CommonUtil.getSpinnerAdapter1(strings, bookingActivity));
            spinner.setEnabled(true);
            spinner.setFocusableInTouchMode(true);

            // Attaches the click listener after the adapter is set, so each selection reaches the
            // activity callback chosen by flag.
            materialSpinnerItemClickListener(spinner, flag);

        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void materialSpinnerItemClickListener(MaterialBetterSpinner spinner, int flag) {
        spinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position and id go unchanged to the activity, so position 0 is the inserted
                // prompt whenever one was given. A flag outside 1 to 6 matches no case, and the
                // click does nothing.
                switch (flag) {
                    case 1:
                        bookingActivity.setMaterialTypeSelectedItem(position, id);
                        break;
                    case 2:
                        bookingActivity.capacitySelectedItem(position, id);
                        break;
                    case 3:
                        bookingActivity.setTruckTypeSelectedItem(position, id);
                        break;
                    case 4:
                        bookingActivity.setNoOfTruckSelectedItem(position, id);
                        break;

                    case 5:
                        bookingActivity.vehicleSubTypeSelectedItem(position, id);
                        break;

                    case 6:
                        bookingActivity.setTotalNoOfTruckSelectedItem(position, id);
                        break;

                }
            }


        });

    }

    /**
     * Nothing is scheduled for a null or empty list. Otherwise the labels are built only after the
     * truck-type layout has been measured, because setTruckTypeData places them using that
     * layout's width.
     */
    public void setTruckDrop(List<VehicleTypeUI> vehicleTypeUIs) {
        if (!CommonUtil.checkIfNull(vehicleTypeUIs)) {
            List<VehicleTypeUI> finalVehicleTypeUIs = vehicleTypeUIs;
            bookingActivity.getTruckTypeLayout().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Runs once after layout, when the measured width is known
                    bookingActivity.getTruckTypeLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    setTruckTypeData(finalVehicleTypeUIs);

                    // The change listener is attached only after the labels exist, since it
                    // recolours the layout's children on each move.
                    setVehicleTypeSlider();
                }
            });
        }
    }

    /**
     * Every child of the truck-type layout is cast to TextView, so the layout must hold only the
     * labels added by setTruckTypeData.
     */
    public void setVehicleTypeSlider() {
        bookingActivity.getTruckTypesSlider().setOnDiscreteSliderChangeListener(new DiscreteSlider.OnDiscreteSliderChangeListener() {

            @Override
            public void onPositionChanged(int position) {
                RelativeLayout view = bookingActivity.getTruckTypeLayout();
                int childCount = view.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    TextView v = (TextView) view.getChildAt(i);
                    setSliderLabelColor(i, position, v);
                }

            }

        });
    }

    /**
     * position1 is the label's index and position2 is the slider's current position. The matching
     * label turns black and also pushes its VehicleTypeUI tag to the activity as the selected
     * vehicle, so this method has an effect beyond colour.
     */
    private void setSliderLabelColor(int position1, int position2, TextView textView) {
        if (position1 == position2) {
            textView.setTextColor(ContextCompat.getColor(bookingActivity, android.R.color.black));
            bookingActivity.setVehicleModels((VehicleTypeUI) textView.getTag());
        } else {
            textView.setTextColor(ContextCompat.getColor(bookingActivity, R.color.gray_lite2));
        }

        // Thumb icon follows the selected position
        if (position2 == 0) {
            // The thumb icon changes only for positions 0 to 2. At any higher position it keeps
            // whatever icon it had last.
            bookingActivity.getTruckTypesSlider().setThumb(ContextCompat.getDrawable(bookingActivity, R.mipmap.ic_open));
        } else if (position2 == 1) {
            bookingActivity.getTruckTypesSlider().setThumb(ContextCompat.getDrawable(bookingActivity, R.mipmap.ic_closed));
        } else if (position2 == 2) {
            bookingActivity.getTruckTypesSlider().setThumb(ContextCompat.getDrawable(bookingActivity, R.mipmap.ic_container));
        }
    }


    /**
     * Adds one label per vehicle type, centred under its tick mark. The usable track is the layout
     * width minus 32dp of margin on each side minus one tick diameter, and it is split into equal
     * gaps between ticks.
     */
    private void setTruckTypeData(List<VehicleTypeUI> vehicleTypeUIs) {
        bookingActivity.getTruckTypesSlider().setTickMarkCount(vehicleTypeUIs.size());

        int tickMarkCount = bookingActivity.getTruckTypesSlider().getTickMarkCount();
        float tickMarkRadius = bookingActivity.getTruckTypesSlider().getTickMarkRadius();

        int backdropWidth = bookingActivity.getTruckTypeLayout().getMeasuredWidth();

        int discreteSliderBackdropLeftMargin = DisplayUtility.dp2px(bookingActivity, 32);
        int discreteSliderBackdropRightMargin = DisplayUtility.dp2px(bookingActivity, 32);

        // For example, at density 3 the layout is 1080px wide, each margin is 96px and the tick
        // radius might be 24. That gives usedSpace = 1080 - 192 - 48 = 840, and with three ticks
        // increment = 420.
        int usedSpace = (backdropWidth) - (discreteSliderBackdropLeftMargin + discreteSliderBackdropRightMargin) - (int) (tickMarkRadius + tickMarkRadius);
        // With one tick or none, no gap exists, so increment is 0 and every label goes at the
        // first tick.
        int increment = tickMarkCount > 1 ? usedSpace / (tickMarkCount - 1) : 0;

        // Setting up dynamic layout
        int width = DisplayUtility.dp2px(bookingActivity, 70);

        for (int i = 0; i < tickMarkCount; i++) {
            TextView tv = new TextView(bookingActivity);
            RelativeLayout.LayoutParams tvLayoutParams = new RelativeLayout.LayoutParams(width,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            tv.setText(vehicleTypeUIs.get(i).getVehicleType());
            tv.setTag(vehicleTypeUIs.get(i));
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            // Colours each new label against the slider's current position, which also reports the
            // initially selected vehicle type to the activity.
            setSliderLabelColor(i, bookingActivity.getTruckTypesSlider().getPosition(), tv);

            // Takes the tick's x position and subtracts half the label width to centre the label
            // on it. With the numbers above and width 210px, label 1 gets 24 + 96 + 420 - 105 =
            // 435.
            int leftMargin = (int) tickMarkRadius + discreteSliderBackdropLeftMargin + (i * increment) - (width / 2);
            tvLayoutParams.setMargins(leftMargin, 0, 0, 0);

            tv.setLayoutParams(tvLayoutParams);
            bookingActivity.getTruckTypeLayout().addView(tv);
        }
    }

    /**
     * Adding or removing a chip toggles between the chip view and the "add via" text. Typing any
     * text into the chip input also calls addViaCities.
     */
    public void cityChipListener(ChipsInput cityChip) {
        cityChip.addChipsListener(new ChipsInput.ChipsListener() {
            @Override
            public void onChipAdded(ChipInterface chip, int newSize) {
                showHideChipsView();
            }

            @Override
            public void onChipRemoved(ChipInterface chip, int newSize) {
                showHideChipsView();
            }

            @Override
            public void onTextChanged(CharSequence text) {
                if (text.length() > 0) {
                    bookingActivity.addViaCities();
                }
            }
        });
        // Called once while the listener is registered, after it is attached, not on each chip
        // event.
        bookingActivity.removeFocus();
    }

    /**
     * An empty selection shows the "add via" text in place of the chip view, and a non-empty one
     * does the reverse.
     */
    public void showHideChipsView() {
        if (CommonUtil.checkIfNull(bookingActivity.getCityChip().getSelectedChipList())) {
            bookingActivity.getCityChip().setVisibility(View.GONE);
            bookingActivity.getAddViaTV().setVisibility(View.VISIBLE);
        } else {
            bookingActivity.getCityChip().setVisibility(View.VISIBLE);
            bookingActivity.getAddViaTV().setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to ACTION_DOWN. The view is chosen by its id: the four address fields open
     * autocomplete, each with its own request code, and addViaTV adds via cities.
     */
    public void onTouchClickView(Context context, final View view) {
        this.context = context;
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (v.getId()) {
                        case R.id.pickupAddressET:
                            showAddressAutocomplete(ConstantUtil.BOOKING_PICKUP_ADDRESS_REQ_CODE, "IN", 0, null, null);
                            break;
                        case R.id.deliveryAddressET:
                            showAddressAutocomplete(ConstantUtil.BOOKING_DELIVERY_ADDRESS_REQ_CODE, "IN", 0, null, null);
                            break;
                        case R.id.startLocationET:
                            showAddressAutocomplete(ConstantUtil.BOOKING_PICKUP_CITY_REQ_CODE, "IN", 0, null, null);
                            break;
                        case R.id.deliveryLocationET:
                            showAddressAutocomplete(ConstantUtil.BOOKING_DELIVERY_CITY_REQ_CODE, "IN", 0, null, null);
                            break;
                        case R.id.addViaTV:
                            bookingActivity.addViaCities();
                            break;
                    }
                }
                // Returning false leaves the touch event unconsumed, so the view's normal touch
                // handling still runs after the picker is launched.
                return false;
            }
        });
    }


    /**
     * Only the country and the REGIONS type filter shape the search here. The request code tells
     * the activity's result handler which field the chosen place belongs to.
     */
    @SuppressLint("DefaultLocale")
    public void showAddressAutocomplete(int requestCode, String country, int filterType,
                                        LatLng startLatLng, LatLng endLatLng) {
        // The picked Place carries only its coordinates and address, because those are the only
        // fields requested.
        List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.ADDRESS);
        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).setCountry(country)
                .setTypeFilter(TypeFilter.REGIONS).build(bookingActivity);
        // FLAG_ACTIVITY_SINGLE_TOP keeps a repeated tap from stacking another copy of the
        // autocomplete screen if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bookingActivity.startActivityForResult(intent, requestCode);
    }

    public void showErrorDialogMessage(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                bookingActivity);
        final AlertDialog dialog = alertDialogBuilder.create();
        LayoutInflater inflater = (LayoutInflater) bookingActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the view is handed to the dialog through setView
        // below.
        View selectYearly_dialog = inflater.inflate(R.layout.error_dialog, null);
        TextView headingTV = (TextView) selectYearly_dialog.findViewById(R.id.headingTV);
        TextView messageTv = (TextView) selectYearly_dialog.findViewById(R.id.messageTv);
        Button yes = (Button) selectYearly_dialog.findViewById(R.id.ok);
        Button no = (Button) selectYearly_dialog.findViewById(R.id.cancel);
        // The cancel button is hidden, so OK is the only button that closes this dialog.
        no.setVisibility(View.GONE);
        headingTV.setText(title);
        messageTv.setText(message);
        yes.setText(bookingActivity.getString(android.R.string.ok));

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(dialog);
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(dialog);
            }
        });

        // Each call replaces errorDialog, and each dialog's listeners dismiss that dialog itself.
        errorDialog = dialog;
        errorDialog.setView(selectYearly_dialog);
        errorDialog.show();
    }


    /****************** Create booking ******************/
    private void makeBookingRequest(BookingHeaderUI bookingHeaderUI) {
        UserUI userUI = bookingActivity.getUserUI();

        bookingActivity.getQuotationWebService().createBooking(userUI.getXappTokenMobile(), userUI.getEmailId(),
                userUI.getUserId(), CommonUtil.getDeviceId(bookingActivity),
                userUI.getCompanyCode(), CommonUtil.getTimeZoneId(), bindBookingDetailsBean(bookingHeaderUI))
                .enqueue(new Callback<BookingHeaderBean>() {
                    @Override
                    public void onResponse(Call<BookingHeaderBean> call, Response<BookingHeaderBean> response) {
                        if (response.isSuccessful()) {
                            // A successful reply with an empty body still closes the progress
                            // dialog, but nothing is saved and no confirmation appears.
                            if (response.body() != null) {
                                saveBookingDetails(response.body());
                            }
                            UIHelper.dismissDialog(progressDialog);
                        } else {
                            // Error responses and transport failures are handed to CommonUtil with
                            // the activity, so the booking form is left as it was.
                            CommonUtil.onResponseFailure(bookingActivity, response.errorBody(), response.code(), true);
                            UIHelper.dismissDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<BookingHeaderBean> call, Throwable t) {
                        CommonUtil.onFailure(bookingActivity, t, true);
                        UIHelper.dismissDialog(progressDialog);
                    }
                });
    }


    /**
     * The reply is converted to a stored entity and saved first. The confirmation dialog is then
     * built from that saved entity, converted back to UI form, so it shows what was stored.
     */
    private void saveBookingDetails(BookingHeaderBean body) {
        BookingHeader bookingHeader = BookingServices.getBookingDetails(body);
        bookingActivity.getBookingDao().saveBookingHeader(bookingHeader);
        AlertDialog alertDialog = new BookingConfirmationDialog().build(bookingActivity, BookingServices.getBookingHeaderUI(bookingHeader));
        if (alertDialog != null) {
            alertDialog.show();
            // The form is cleared only once the confirmation is dismissed, by OK or by "My
            // Bookings". If build returns null, no dialog is shown and the form stays filled.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bookingActivity.clearCompleteBookingDetails();
                }
            });
        }
    }

    /**
     * Expands each detail into as many entries as its truck count, reusing the same object. For
     * example, details with 2 trucks and 1 truck give three entries, the first two being one
     * object. A detail with zero trucks adds no entries.
     */
    private BookingHeaderBean bindBookingDetailsBean(BookingHeaderUI bookingHeaderUI) {
        BookingHeaderBean bookingHeaderBean = BookingServices.getBookingDetailsBean(bookingHeaderUI);
        List<BookingDetailBean> bookingDetailBeen = new ArrayList<>();
        if (!CommonUtil.checkIfNull(bookingHeaderBean.getBookingDetails())) {
            for (int i = 0; i < bookingHeaderBean.getBookingDetails().size(); i++) {
                BookingDetailBean bookingDetail = bookingHeaderBean.getBookingDetails().get(i);
                // One detail entry per truck
                for (int bookingDetailPos = 0; bookingDetailPos < bookingDetail.getNoOfTruck(); bookingDetailPos++) {
                    bookingDetailBeen.add(bookingDetail);
                }
            }
        }
        // Replaces the header's detail list even when it was null or empty, so the bean always
        // leaves with a non-null list.
        bookingHeaderBean.setBookingDetails(bookingDetailBeen);
        return bookingHeaderBean;
    }

    /**
     * Any notification dialog still showing is dismissed first, so only one is on screen at a time
     * and the field always refers to the newest.
     */
    public void showNotificationDialog(NotificationDetails notificationDetails) {
        if (notificationDialog != null) {
            if (notificationDialog.isShowing()) {
                notificationDialog.dismiss();
            }
        }
        View promptsView = LayoutInflater.from(bookingActivity)
                .inflate(R.layout.help_dialog_layout, null);

        ImageButton close = (ImageButton) promptsView.findViewById(R.id.closeBtn);
        TextView messageView = (TextView) promptsView.findViewById(R.id.messageView);
        ListView listView = (ListView) promptsView.findViewById(R.id.listView);
        listView.setVisibility(View.GONE);
        TextView headerTv = (TextView) promptsView.findViewById(R.id.headerTv);
        messageView.setVisibility(View.VISIBLE);
        headerTv.setText(notificationDetails.getTitle());
        messageView.setText(notificationDetails.getMessage());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                bookingActivity);
        dialogBuilder.setView(promptsView);
        notificationDialog = dialogBuilder.create();
        // The window animation, the no-title feature and the transparent background are set after
        // create and before show, when the dialog's window exists but has not been displayed yet.
        notificationDialog.getWindow().getAttributes().windowAnimations = R.style.UpDownDialogAnimation;
        notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        notificationDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes whatever dialog the field holds at click time, which is this one, since a
                // newer dialog would have dismissed it first.
                if (notificationDialog != null) {
                    notificationDialog.dismiss();
                }

            }
        });

        notificationDialog.show();
    }

    /**
     * Any open favourite-address dialog is closed first. flag is passed through to the item click:
     * 501 fills the pickup address, 502 fills the delivery address, and any other value fills
     * neither but still closes the dialog.
     */
    public void openFavAddressDialog(int flag) {
        if (favAddressDialog != null) {
            if (favAddressDialog.isShowing()) {
                favAddressDialog.dismiss();
            }
        }
        View promptsView = LayoutInflater.from(bookingActivity)
                .inflate(R.layout.list_fav_address_layout, null);

        RecyclerView listView = (RecyclerView) promptsView.findViewById(R.id.recyclerView);
        listView.setLayoutManager(new GridLayoutManager(bookingActivity, 1));
        ImageButton searchBtn = (ImageButton) promptsView.findViewById(R.id.searchBtn);
        TextView headerTv = (TextView) promptsView.findViewById(R.id.headerTv);

        final MaterialSearchView materialSearchView = (MaterialSearchView) promptsView.findViewById(R.id.search_view);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                bookingActivity, R.style.DialogTheme);
        dialogBuilder.setView(promptsView);
        headerTv.setText(bookingActivity.getString(R.string.favourite_address));
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSearchDialog(materialSearchView, true);
            }
        });
        // "Add new" leaves the picker and opens the favourite-address screen in the activity.
        dialogBuilder.setPositiveButton(bookingActivity.getString(R.string.add_new), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                bookingActivity.callFavouriteAddressFragment();
            }
        });
        // Must run before create, because an empty list puts its message on the builder, which has
        // no effect once the dialog is built.
        setFavListAdapter(listView, flag, materialSearchView, dialogBuilder, searchBtn);
        favAddressDialog = dialogBuilder.create();
        favAddressDialog.show();
    }

    private void setFavListAdapter(RecyclerView listView, int flag, MaterialSearchView materialSearchView,
                                   AlertDialog.Builder dialogBuilder, ImageButton searchBtn) {
        // Loads the signed-in user's saved addresses from the local user DAO on the calling
        // thread.
        addressAdapter = new FavouriteAddressAdapter(bookingActivity.getUserDao()
                .getFavAddressList(bookingActivity.getUserUI().getUserId()), bookingActivity, null);
        listView.setAdapter(addressAdapter);
        if (addressAdapter.getItemCount() > 0) {
            listView.setVisibility(View.VISIBLE);
            favoriteItemClickListener(listView, addressAdapter, flag, materialSearchView);
            // Search is offered only when more than three addresses exist. For three or fewer, no
            // query listener is attached and the search button is hidden.
            if (addressAdapter.getItemCount() > 3) {
                setOnQueryTextListener(materialSearchView);
                searchBtn.setVisibility(View.VISIBLE);
            } else {
                searchBtn.setVisibility(View.GONE);
            }

        } else {
            listView.setVisibility(View.GONE);
            // With no saved addresses, no click listener is attached, and the dialog shows only
            // this message with the "Add new" button.
            dialogBuilder.setMessage(bookingActivity.getString(R.string.no_fav_address_found));
        }

    }

    private void setOnQueryTextListener(MaterialSearchView materialSearchView) {
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters through the adapter field, which at this point is the adapter of the
                // latest dialog, not one captured when the listener was set.
                if (addressAdapter != null) {
                    addressAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    /**
     * true opens the search bar and false closes it. A null view does nothing.
     */
    private void dismissSearchDialog(MaterialSearchView materialSearchView, boolean open) {
        if (materialSearchView != null) {
            if (open) {
                materialSearchView.showSearch();
            } else {
                materialSearchView.closeSearch();
            }
        }
    }

    private void favoriteItemClickListener(RecyclerView listView, final FavouriteAddressAdapter addressAdapter, final Integer flag, final MaterialSearchView materialSearchView) {
        listView.addOnItemTouchListener(new RecyclerTouchListener(bookingActivity,
                listView, new RecyclerClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position is resolved by the adapter's own getItem, so a filtered list maps
                // the click through the adapter.
                FavouriteAddressUI favouriteAddressUI = addressAdapter.getItem(position);
                if (flag == 501) {
                    // The field's tag carries the saved coordinates as a LatLng next to the
                    // displayed address text, the same form the field holds for an address chosen
                    // some other way.
                    bookingActivity.getPickupAddressET().setTag(new LatLng(favouriteAddressUI.getLatitude(),
                            favouriteAddressUI.getLongitude()));
                    bookingActivity.getPickupAddressET().setText(favouriteAddressUI.getAddress());
                } else if (flag == 502) {
                    bookingActivity.getDeliveryAddressET().setTag(new LatLng(favouriteAddressUI.getLatitude(),
                            favouriteAddressUI.getLongitude()));
                    bookingActivity.getDeliveryAddressET().setText(favouriteAddressUI.getAddress());
                }
                // The search bar is closed before the dialog is dismissed, so no open search
                // remains when the picker next appears.
                dismissSearchDialog(materialSearchView, false);
                UIHelper.dismissDialog(favAddressDialog);
            }

            @Override
            public void onLongClick(View view, int position) {

            }


        }));
    }

    /*************** Manage booking ********************/
    public void callManageBooking(BookingHeaderUI bookingHeaderUI) {
        // Submission goes through a background task because the distance lookup makes blocking
        // network calls. The booking request itself is sent afterwards from onPostExecute.
        new GetDistance().execute(bookingHeaderUI);
    }

    /**
     * This fills in the distance and duration of each booking detail from a driving route. The
     * route starts at the detail's pickup coordinates, ends at its first delivery and passes
     * through its via cities in order.
     */
    private BookingHeaderUI getDistanceFromGoogleApi(BookingHeaderUI bookingHeaderUI) {
        List<BookingDetailUI> bookingDetailUIs = bookingHeaderUI.getBookingDetails();
        // Declared outside the loop, so dest keeps the previous detail's value when a detail's
        // first delivery is null.
        String dest = "";
        Response<JsonElement> elementResponse;
        for (int bookingDetailsIndex = 0; bookingDetailsIndex < bookingDetailUIs.size(); bookingDetailsIndex++) {
            BookingDetailUI bookingDetailUI = bookingDetailUIs.get(bookingDetailsIndex);
            StringBuilder wayPoints = new StringBuilder("");
            String strOrigin = bookingDetailUI.getPickupLatitude() + "," + bookingDetailUI.getPickupLongitude();
            // Only the first delivery is used as the route's end point.
            BookingDeliveriesUI bookingDeliveriesUI = bookingDetailUI.getBookingDeliveries().get(0);
            if (bookingDeliveriesUI != null) {
                dest = bookingDeliveriesUI.getLatitude() + "," + bookingDeliveriesUI.getLongitude();
            }
            if (!CommonUtil.checkIfNull(bookingDetailUI.getBookingViaCities())) {
                for (int bookingViaIndex = 0; bookingViaIndex < bookingDetailUI.getBookingViaCities().size(); bookingViaIndex++) {
                    // The "|" separator is added only once wayPoints already holds a point. For
                    // example, via cities at 12.9,77.5 and 13.0,77.6 give "12.9,77.5|13.0,77.6".
                    if(!CommonUtil.checkIfNull(wayPoints.toString())) {
                        wayPoints.append("|");
                    }
                    wayPoints.append(bookingDetailUI.getBookingViaCities().get(bookingViaIndex).getLatitude() + "," +
                            bookingDetailUI.getBookingViaCities().get(bookingViaIndex).getLongitude());
                }
            }
            try {
                // execute() blocks until the directions reply arrives, which is why this method is
                // called only from doInBackground.
                elementResponse = bookingActivity.getGooglePlaceWS().getAddressDirectionFromLatLng(strOrigin, dest, "false",
                        "driving", wayPoints.toString(), bookingActivity.getString(R.string.google_maps_key)).execute();
                // An unsuccessful or empty reply, or a parse that returns null, leaves that
                // detail's distance and duration unchanged, and the loop moves on to the next
                // detail.
                if (elementResponse.isSuccessful() && elementResponse.body() != null) {
                    DistanceDuration distanceDuration = GoogleApiUtil.getDistanceAndDuration(elementResponse.body().toString());
                    if (distanceDuration != null) {
                        // The distance in meters is divided by 1000 to give kilometres. The
                        // duration in seconds becomes milliseconds, so 90 seconds is stored as
                        // "90000".
                        bookingHeaderUI.getBookingDetails().get(bookingDetailsIndex).setDistance(String.valueOf(distanceDuration.getDistanceInMeter() / 1000));
                        bookingHeaderUI.getBookingDetails().get(bookingDetailsIndex).setDuration(String.valueOf(TimeUnit.SECONDS.toMillis(distanceDuration.getDurationInSecond())));
                    }
                }
            } catch (IOException e) {
                // A network error on one detail is printed and skipped, so the remaining details
                // are still measured and the booking is still sent.
                e.printStackTrace();
            }
        }
        return bookingHeaderUI;
    }

    /**
     * Inner task, so it can reach the shared progressDialog and the booking methods of the
     * enclosing instance.
     */
    private class GetDistance extends AsyncTask<BookingHeaderUI, Void, BookingHeaderUI> {
        @Override
        protected BookingHeaderUI doInBackground(BookingHeaderUI... params) {
            // Only the first argument is processed. callManageBooking always passes exactly one
            // header.
            BookingHeaderUI bookingHeaderUI = params[0];
            return getDistanceFromGoogleApi(bookingHeaderUI);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background work starts. The dialog it opens is
            // closed later by the createBooking callback, not by this task.
            progressDialog = UIHelper.showProgressDialog(bookingActivity, R.string.booking_process);
        }

        @Override
        protected void onPostExecute(BookingHeaderUI bookingHeaderUI) {
            // Back on the UI thread, sends the booking with whatever distances and durations were
            // filled in, including any details whose lookup failed.
            makeBookingRequest(bookingHeaderUI);
        }


    }
}
