/*
 * Robolectric tests of the favourite vehicle screen, reached from the dashboard drawer or from the
 * truck details form. Each path finds the fragment under the tag "FavouriteAddressFrag". shown
 * finds the add or edit dialog among the open dialogs by its vehicle number field. onServer lists
 * the vehicles straight from the server through the fragment's own web service. row binds a fresh
 * holder so the tests can read a row's text. The tests cover adding, editing and deleting a
 * vehicle, and loading the list from the server and filtering it. They also cover presetting the
 * number from the truck form, the required number and a delete the server refuses.
 */
package com.elvinia.logistics.favourite;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteVehicleFragment;
import com.elvinia.logistics.ui.fragment.TruckDetailsFragment;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite vehicles, opened from the dashboard drawer, against the server replacement. */
public class FavouriteVehicleTest extends AppTestBase {

    /** Opens the dashboard of the logged-in trucker and picks "Favourite Vehicle" in its drawer list. */
    static FavouriteVehicleFragment openFromDrawer(SplashActivity splash) throws Exception {
        DashBoardActivity dash = Robolectric.buildActivity(DashBoardActivity.class, new Intent(splash, DashBoardActivity.class)).setup().get();
        ((ListView) dash.findViewById(R.id.nav_content)).performItemClick(null, 5, 5);
        // The vehicle fragment is added under this tag and is polled for the same way as on the
        // booking form.
        waitFor(() -> dash.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag") != null);
        waitFor(() -> true);
        return (FavouriteVehicleFragment) dash.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag");
    }

    static List<FavouriteVehicleUI> onServer(FavouriteVehicleFragment f) throws Exception {
        UserUI u = f.getUserUI();
        // The user and web service come from the fragment itself, so the check uses the same
        // credentials the screen uses.
        return f.getUserWebService().getFavouriteVehicleList(u.getEmailId(), u.getXappTokenMobile(), u.getUserId(),
                u.getCompanyCode(), "test", "UTC").execute().body();
    }

    /** The row at the position, as the adapter binds it. */
    static View row(FavouriteVehicleFragment f, int position) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void chooseFromRowMenu(FavouriteVehicleFragment f, int position, int item) {
        row(f, position).findViewById(R.id.optionMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** The latest dialog that holds the vehicle number field, once laid out (its spinners then hold their rows). */
    static Dialog shown() throws Exception {
        // The always-true wait lets the dialog finish showing before the shown dialogs are
        // searched.
        waitFor(() -> true);
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The search starts with the newest dialog and goes back, so a confirm or progress dialog
        // shown later, which has no vehicleNoET, is skipped.
        for (int i = dialogs.size() - 1; ; i--) {
            if (dialogs.get(i).findViewById(R.id.vehicleNoET) != null) return dialogs.get(i);
        }
    }

    static int count(FavouriteVehicleFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listAddEditDelete() throws Exception {
        FavouriteVehicleFragment f = openFromDrawer(loggedIn());
        TextView msg = f.getView().findViewById(R.id.msgView);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("No favourite vehicle found", msg.getText().toString());

        f.getView().findViewById(R.id.addBtn).performClick();
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.vehicleNoET)).setText("ka01ab1234");
        ((Spinner) dialog.findViewById(R.id.capacitySP)).setSelection(1);
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> count(f) == 1);
        assertEquals(View.GONE, msg.getVisibility());
        // "ka01ab1234" is shown as "KA01AB1234".
        assertEquals("Vehicle No: KA01AB1234", text(row(f, 0), R.id.vehicleNo));
        assertEquals("Truck Capacity: 9/Ton", text(row(f, 0), R.id.truckCapacity));
        // The truck type spinner was left unchanged, and the server stores that default as "Open".
        assertEquals("Open", onServer(f).get(0).getVehicleType());
        assertEquals(1, f.getUserDao().getFavVehicleList(f.getUserUI().getUserId()).size());
        chooseFromRowMenu(f, 0, R.id.edit);
        dialog = shown();
        assertEquals("KA01AB1234", ((EditText) dialog.findViewById(R.id.vehicleNoET)).getText().toString());
        // The edit dialog fills in both the number and the selected capacity from the saved
        // vehicle.
        assertEquals("9", ((Spinner) dialog.findViewById(R.id.capacitySP)).getSelectedItem());
        ((Spinner) dialog.findViewById(R.id.truckTypeSP)).setSelection(1);
        dialog.findViewById(R.id.ok).performClick();
        // The list is polled for one row with the new type, since edit replaces the entry rather
        // than adding a second one.
        waitFor(() -> count(f) == 1 && text(row(f, 0), R.id.truckType).equals("Truck Type: Closed"));
        assertEquals(1, onServer(f).size());
        assertEquals("Closed", onServer(f).get(0).getVehicleType());
        chooseFromRowMenu(f, 0, R.id.delete);
        // The ok button of the delete confirmation sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        assertEquals(0, count(f));
        assertTrue(onServer(f).isEmpty());
        // The delete clears the local DAO as well as the server.
        assertTrue(f.getUserDao().getFavVehicleList(f.getUserUI().getUserId()).isEmpty());
    }

    /**
     * Builds a vehicle for seeding the server directly. Its capacity is a string.
     */
    static FavouriteVehicleUI vehicle(String number, String type, String capacity) {
        FavouriteVehicleUI v = new FavouriteVehicleUI();
        v.setVehicleNumber(number);
        v.setVehicleType(type);
        v.setVehicleCapacity(capacity);
        return v;
    }

    /** The list comes from the server and replaces the stored vehicles only; search needs more than 3. */
    @Test
    public void syncKeepsAddressesAndSearchFilters() throws Exception {
        SplashActivity splash = loggedIn();
        UserUI u = splash.getUserDao().getUserUI();
        // Four vehicles are put on the server before the screen opens, so the list can only come
        // from the server.
        splash.getUserWebService().saveOrUpdateFavVehicle(u.getEmailId(), u.getXappTokenMobile(), u.getUserId(), u.getCompanyCode(),
                "test", "UTC", u.getUserId(), Arrays.asList(vehicle("MH12AA1111", "Open", "4"), vehicle("MH12BB2222", "Closed", "9"),
                        vehicle("KA05CC3333", "Container", "21"), vehicle("KA05DD4444", "Open", "16"))).execute();
        FavouriteAddressBean home = new FavouriteAddressBean();
        home.setFavouriteId("HOME");
        home.setTitle("Home");
        home.setAddress("Pune");
        home.setUserId(u.getUserId());
        home.setActive(true);
        // A locally stored address lets the test check that loading vehicles leaves the address
        // table alone.
        splash.getUserDao().saveFavAddressList(UserDao.convertFavouriteAddress(Collections.singletonList(home)));

        FavouriteVehicleFragment f = openFromDrawer(splash);
        // When the screen opens it shows the four vehicles from the server.
        waitFor(() -> count(f) == 4);
        assertEquals(4, f.getUserDao().getFavVehicleList(u.getUserId()).size());
        // The local vehicle list now holds the four server vehicles, and the stored address is
        // still there.
        assertEquals(1, f.getUserDao().getFavAddressList(u.getUserId()).size());

        Toolbar toolbar = f.getView().findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        MaterialSearchView search = f.getView().findViewById(R.id.search_view);
        assertEquals(View.VISIBLE, search.getVisibility());
        ((EditText) search.getChildAt(0)).setText("ka05");
        waitFor(() -> count(f) == 2);
        assertEquals("Vehicle No: KA05CC3333", text(row(f, 0), R.id.vehicleNo));
        ((EditText) search.getChildAt(0)).setText("ka");
        waitFor(() -> count(f) == 4);
    }

    /** Truck availability presets the number; the number is required; a delete the server refuses keeps the row and the confirm. */
    @Test
    public void addDialogRules() throws Exception {
        SplashActivity splash = loggedIn();
        // The truck availability screen is started with menu "3", the same extra used in the Back
        // tests.
        LoadTruckDetailsActivity trucks = Robolectric.buildActivity(LoadTruckDetailsActivity.class,
                new Intent(splash, LoadTruckDetailsActivity.class).putExtra("menu", "3")).setup().get();
        waitFor(() -> true);
        TruckDetailsFragment form = null;
        // The form is found by type among the activity's fragments. If there are several, the last
        // one found is used.
        for (Fragment fragment : trucks.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TruckDetailsFragment) form = (TruckDetailsFragment) fragment;
        }
        ((EditText) form.getView().findViewById(R.id.vehicleNoET)).setText("gj01zz9999");
        // The form's favourites button opens the vehicle fragment together with its add dialog.
        form.getView().findViewById(R.id.vehicleFavLocationBtn).performClick();
        waitFor(() -> trucks.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag") != null);
        FavouriteVehicleFragment f = (FavouriteVehicleFragment) trucks.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag");
        Dialog dialog = shown();
        EditText number = dialog.findViewById(R.id.vehicleNoET);
        // The add dialog is preset with the number from the form, in capitals: "gj01zz9999"
        // becomes "GJ01ZZ9999".
        assertEquals("GJ01ZZ9999", number.getText().toString());

        number.setText("");
        dialog.findViewById(R.id.ok).performClick();
        // The empty number sets this error text on vehiclenoTIL, keeps the dialog open and saves
        // nothing.
        assertEquals("Title is required", ((TextInputLayout) dialog.findViewById(R.id.vehiclenoTIL)).getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(onServer(f).isEmpty());

        number.setText("GJ01ZZ9999");
        dialog.findViewById(R.id.ok).performClick();
        waitFor(() -> count(f) == 1);
        UserUI u = f.getUserUI();
        // The vehicle is deleted on the server directly, using the current server list as JSON.
        // The row on screen now points to an entry the server no longer has.
        f.getUserWebService().deleteFavVehicle(u.getEmailId(), u.getXappTokenMobile(), u.getUserId(), u.getCompanyCode(),
                "test", "UTC", u.getUserId(), new Gson().toJson(onServer(f))).execute();
        chooseFromRowMenu(f, 0, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        // The refused delete shows the server's message as a toast. The confirm dialog stays open
        // and the row remains.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No such favourite vehicle.", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isShowing());
        assertEquals(1, count(f));
    }
}
