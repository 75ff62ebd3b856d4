/*
 * Robolectric tests of the favourite address screen, reached from the booking form's pickup
 * favourites. openFromBooking builds BookingActivity, goes through its favourites dialog and
 * returns the fragment found by its tag. The other helpers act on that fragment. pick answers the
 * Places picker through the activity's result path. onServer reads the saved list straight from
 * the server through the app's own web service. row binds a fresh holder to read a row as the
 * adapter fills it. One test adds, edits and deletes an address and checks the screen, the server
 * and the local DAO after each step. The other checks the dialog's required fields and the search
 * filter.
 */
package com.elvinia.logistics.favourite;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.BookingActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.FavouriteAddressFragment;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;
import com.google.android.libraries.places.widget.Autocomplete;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourite addresses, opened from the booking form's favourites dialog, against the server replacement. */
public class FavouriteAddressTest extends AppTestBase {

    /** Opens the booking form, its pickup favourites dialog, and there "Add new". */
    static FavouriteAddressFragment openFromBooking(SplashActivity splash) throws Exception {
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, new Intent(splash, BookingActivity.class)).setup().get();
        booking.findViewById(R.id.startFavLocationBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The fragment is polled for by its tag. The extra always-true wait gives queued work one
        // more turn before the fragment's view is used.
        waitFor(() -> booking.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag") != null);
        waitFor(() -> true);
        return (FavouriteAddressFragment) booking.getSupportFragmentManager().findFragmentByTag("FavouriteAddressFrag");
    }

    static List<FavouriteAddressBean> onServer(FavouriteAddressFragment f) throws Exception {
        BookingActivity booking = (BookingActivity) f.getActivity();
        UserUI u = booking.getUserUI();
        // This is a blocking Retrofit call that uses the logged-in user's credentials, with "test"
        // and "UTC" as the last two arguments. body() is the list as the server returns it,
        // independent of what the screen shows.
        return booking.getUserWebService().getFavouriteAddressList(u.getEmailId(), u.getXappTokenMobile(), u.getUserId(),
                u.getCompanyCode(), "test", "UTC").execute().body();
    }

    /** Touches the address field and answers the Places picker with the place (or cancels it when null). */
    static void pick(FavouriteAddressFragment f, Dialog dialog, String address, double lat, double lng) {
        // Touching the overlay over the address field starts the Places Autocomplete activity for
        // a result, which is read back on the next line.
        dialog.findViewById(R.id.addressOverLay).performClick();
        Activity booking = f.getActivity();
        Intent picker = shadowOf(booking).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.libraries.places.widget.AutocompleteActivity", picker.getComponent().getClassName());
        // A null address is sent back as RESULT_CANCELED, with the same extras attached, so the
        // tests can check that a cancelled pick fills nothing in.
        shadowOf(booking).receiveResult(picker, address == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent()
                .putExtra(Autocomplete.EXTRA_ADDRESS, address).putExtra(Autocomplete.EXTRA_LAT, lat).putExtra(Autocomplete.EXTRA_LNG, lng));
    }

    static int count(FavouriteAddressFragment f) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // A hidden list or a missing adapter counts as 0, so the empty state never reads as a
        // stale item count.
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /** The row at the position, as the adapter binds it. */
    static View row(FavouriteAddressFragment f, int position) {
        RecyclerView list = f.getView().findViewById(R.id.recyclerView);
        // A new holder of view type 0 is bound at the given position, so the row can be read
        // without depending on which children the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void chooseFromRowMenu(FavouriteAddressFragment f, int position, int item) {
        row(f, position).findViewById(R.id.optionMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The row's popup menu is not clicked through the UI. Its registered listener is called
        // directly with the item looked up by id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listAddEditDelete() throws Exception {
        FavouriteAddressFragment f = openFromBooking(loggedIn());
        TextView msg = f.getView().findViewById(R.id.msgView);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals("No favourite address found", msg.getText().toString());

        f.getView().findViewById(R.id.addAddressBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.titleET)).setText("Depot");
        pick(f, dialog, "Plot 7, Bhiwandi, Maharashtra", 19.30, 73.06);
        // The picked address is written into the dialog's addressET field.
        assertEquals("Plot 7, Bhiwandi, Maharashtra", text(dialog.getWindow().getDecorView(), R.id.addressET));
        dialog.findViewById(R.id.ok).performClick();
        // The list is polled until the save has gone to the server and the row shows up.
        waitFor(() -> count(f) == 1);
        assertEquals(View.GONE, msg.getVisibility());
        assertEquals("Depot", text(row(f, 0), R.id.title));
        FavouriteAddressBean saved = onServer(f).get(0);
        // The server keeps the title in capitals as the favourite id: "Depot" becomes "DEPOT".
        assertEquals("DEPOT", saved.getFavouriteId());
        assertEquals(19.30, saved.getLatitude(), 1e-9);
        // The new address is also stored in the local DAO for the same user id.
        assertEquals(1, ((BookingActivity) f.getActivity()).getUserDao().getFavAddressList(saved.getUserId()).size());

        chooseFromRowMenu(f, 0, R.id.edit);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Depot", text(dialog.getWindow().getDecorView(), R.id.titleET));
        // On edit the title field is filled in but disabled, so the id built from it cannot
        // change.
        assertFalse(dialog.findViewById(R.id.titleET).isEnabled());
        pick(f, dialog, "Gate 2, JNPT, Navi Mumbai", 18.95, 72.95);
        dialog.findViewById(R.id.ok).performClick();
        // There is still one row, now with the new address. Edit replaces the entry rather than
        // adding one, which the server's count of 1 below confirms.
        waitFor(() -> count(f) == 1 && text(row(f, 0), R.id.address).equals("Gate 2, JNPT, Navi Mumbai"));
        assertEquals(1, onServer(f).size());
        assertEquals(72.95, onServer(f).get(0).getLongitude(), 1e-9);

        chooseFromRowMenu(f, 0, R.id.delete);
        // Delete asks for confirmation first, and the ok button of that dialog sends the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The empty message comes back once the last row is gone.
        waitFor(() -> msg.getVisibility() == View.VISIBLE);
        assertTrue(onServer(f).isEmpty());
        assertTrue(((BookingActivity) f.getActivity()).getUserDao().getFavAddressList(saved.getUserId()).isEmpty());
    }

    /** The title and then the address are required (a cancelled pick leaves it empty); search shows with more than 3. */
    @Test
    public void addDialogValidationAndSearch() throws Exception {
        FavouriteAddressFragment f = openFromBooking(loggedIn());
        f.getView().findViewById(R.id.addAddressBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty title, the title error is shown before the address is checked.
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Title is required", ((TextInputLayout) dialog.findViewById(R.id.vtitleInput)).getError().toString());

        ((EditText) dialog.findViewById(R.id.titleET)).setText("Yard");
        // The cancelled pick leaves the address empty while the title "Yard" is already set.
        pick(f, dialog, null, 0, 0);
        dialog.findViewById(R.id.ok).performClick();
        assertEquals("Address is required", ((TextInputLayout) dialog.findViewById(R.id.addressInput)).getError().toString());
        // The dialog stays open and nothing reaches the server while a field is missing.
        assertTrue(dialog.isShowing());
        assertTrue(onServer(f).isEmpty());

        // The first entry reuses the dialog still open with "Yard". Each later one opens a new
        // dialog and takes its title from the text before the comma, so "Hub, Hosur" gets the
        // title "Hub".
        String[] places = {"Yard, Chakan", "Hub, Hosur", "Dock, Kandla", "Store, Chakan"};
        for (int i = 0; i < places.length; i++) {
            if (i > 0) {
                f.getView().findViewById(R.id.addAddressBtn).performClick();
                dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.titleET)).setText(places[i].split(",")[0]);
            }
            // Latitudes run from 18 to 21, so each saved place differs.
            pick(f, dialog, places[i], 18 + i, 73);
            dialog.findViewById(R.id.ok).performClick();
            final int n = i + 1;
            waitFor(() -> count(f) == n);
        }
        Toolbar toolbar = f.getView().findViewById(R.id.toolbar);
        // With four addresses stored, which is more than 3, the search action is visible.
        assertTrue(toolbar.getMenu().findItem(R.id.action_search).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        // The query field is taken as the first child of MaterialSearchView.
        EditText query = (EditText) ((MaterialSearchView) f.getView().findViewById(R.id.search_view)).getChildAt(0);
        query.setText("chakan");
        // "chakan" matches "Yard, Chakan" and "Store, Chakan" despite the capital letters, so two
        // rows remain.
        waitFor(() -> count(f) == 2);
        query.setText("hub");
        // "hub" leaves one row, titled "Hub".
        waitFor(() -> count(f) == 1 && text(row(f, 0), R.id.title).equals("Hub"));
    }
}
