/*
 * Checks the dashboard for a logged-in user. The header must show the user's name and phone
 * number, the three-page slider must move on to page 1 by itself, and each of the four tiles must
 * open its screen with the right extras. A second test edits the stored User row before each new
 * dashboard is built. It checks that the subtitle drops the "+91-" prefix when there is no country
 * code and is hidden when there is no number.
 */
package com.elvinia.logistics.dashboard;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.activity.MainActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;

import com.activeandroid.query.Select;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The dashboard: its header, slider and the four tiles. */
public class DashboardTest extends AppTestBase {

    @Test
    public void headerSliderAndTilesOpenTheirScreens() throws Exception {
        UserUI user = loggedIn().getUserUI();
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        assertEquals(user.getName(), ((TextView) dashboard.findViewById(R.id.title)).getText().toString());
        // With a country code stored, the subtitle reads "+91-" followed by the number.
        assertEquals("+91-" + user.getMobileNumber(), ((TextView) dashboard.findViewById(R.id.subTitle)).getText().toString());

        ViewPager slider = dashboard.findViewById(R.id.viewPager);
        assertEquals(3, slider.getAdapter().getCount());
        // The slider moves on by itself, so the test waits for page 1 instead of asserting at
        // once.
        waitFor(() -> slider.getCurrentItem() == 1);

        RecyclerView tiles = dashboard.findViewById(R.id.gridView);
        assertEquals(4, tiles.getAdapter().getItemCount());
        // Indexed in step with names: tile i must open screens[i].
        Class<?>[] screens = {MainActivity.class, MainActivity.class, HistoryActivity.class, LoadTruckDetailsActivity.class};
        String[] names = {"Available Loads", "Loads For Me", "Quotation", "Truck Availability"};
        for (int i = 0; i < 4; i++) {
            View tile = tiles.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.info_text)).getText().toString());
            tile.findViewById(R.id.image_view).performClick();
            Intent intent = started(dashboard, (Class<? extends Activity>) screens[i]);
            assertNotNull(intent);
            // Both load tiles open MainActivity, told apart by flag A or E. The other two tiles
            // send position 0 instead.
            if (i < 2) assertEquals(i == 0 ? "A" : "E", intent.getStringExtra("flag"));
            else assertEquals(0, intent.getIntExtra("position", -1));
        }
    }

    @Test
    public void headerShowsNumberAloneWithoutCodeAndHidesWithoutNumber() throws Exception {
        loggedIn();
        // Edits the stored User row directly, and saves it before each new dashboard is built so
        // that the dashboard reads the change.
        User user = new Select().from(User.class).executeSingle();
        String number = user.getMobileNumber();
        user.setMobileCountryCode(null);
        user.save();
        assertEquals(number, ((TextView) Robolectric.buildActivity(DashBoardActivity.class).setup().get()
                .findViewById(R.id.subTitle)).getText().toString());
        user.setMobileCountryCode("+91");
        user.setMobileNumber(null);
        user.save();
        // A null number hides the subtitle even though a country code is set.
        assertEquals(View.GONE, Robolectric.buildActivity(DashBoardActivity.class).setup().get()
                .findViewById(R.id.subTitle).getVisibility());
    }
}
