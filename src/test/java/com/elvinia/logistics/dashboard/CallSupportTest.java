/*
 * Checks the call-support menu item on History and LoadTruckDetails. Clicking it must start a call
 * intent with a tel: number. While the TRUCKER_DEFAULT_MOBILE_NUMBER constant is stored, both
 * screens dial the same number. Once it is deleted, each screen dials its own fallback, and the
 * two fallbacks differ.
 */
package com.elvinia.logistics.dashboard;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Call support (menu callUS) on History and LoadTruckDetails. */
public class CallSupportTest extends AppTestBase {

    @Test
    public void callUsDialsTheServersNumber() throws Exception {
        loggedIn();
        assertEquals("tel:5550100200", dialled(Robolectric.buildActivity(HistoryActivity.class).setup().get()));
        assertEquals("tel:5550100200", dialled(Robolectric.buildActivity(LoadTruckDetailsActivity.class, truck()).setup().get()));
    }

    @Test
    public void withoutTheConstantCallUsDialsTheFallback() throws Exception {
        loggedIn();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The delete goes through the screen's DAO into the shared database, so only screens built
        // after it miss the constant. That is why History is built again on the next line.
        history.getCommonDao().deleteAppConstant("TRUCKER_DEFAULT_MOBILE_NUMBER");
        assertEquals("tel:5550100100", dialled(Robolectric.buildActivity(HistoryActivity.class).setup().get()));
        assertEquals("tel:5550100000", dialled(Robolectric.buildActivity(LoadTruckDetailsActivity.class, truck()).setup().get()));
    }

    /**
     * LoadTruckDetails is opened with menu "3", the same extra the drawer's Vehicle Availability
     * entry sends.
     */
    private static Intent truck() {
        return new Intent(RuntimeEnvironment.getApplication(), LoadTruckDetailsActivity.class).putExtra("menu", "3");
    }

    private static String dialled(AppCompatActivity screen) {
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        shadowOf(screen).clickMenuItem(R.id.callUS);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getDataString();
    }
}
