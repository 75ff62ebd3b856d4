/*
 * Checks what a start with an already logged-in user does: the splash screen compares each master
 * list's stored version with the server's and fetches only the lists whose version differs or has
 * no stored row, then opens the dashboard. Each test logs in, changes the local database or the
 * server's data, builds a second SplashActivity, and waits until it has started DashBoardActivity
 * before checking local counts and the server's record of the user.
 */
package com.elvinia.logistics.account;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.entity.master.SyncConfig;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A start with a stored user: the version-driven sync, the UPDATE_USER report, the dashboard. */
public class StoredUserStartTest extends AppTestBase {

    @Test
    public void startFetchesOnlyTheMastersWhoseVersionChangedAndReportsTheUser() throws Exception {
        SplashActivity first = loggedIn();
        String email = first.getUserUI().getEmailId();
        CommonDao dao = first.getCommonDao();
        // the device holds an older country list; its statuses are gone but their version is current
        SyncConfig countries = dao.getSyncConfigObject(null, "COUNTRY");
        // A version of 0.5 differs from the server's country version, so this list must be fetched
        // again, unlike the status list whose version row is left as it was.
        countries.setVersion(0.5);
        countries.save();
        dao.deleteCountry(null);
        dao.deleteStatus();
        // units were never synced here: no row holds their version
        dao.deleteSyncConfig(null, "UOM");
        dao.deleteUoms();
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor(() -> started(next, DashBoardActivity.class) != null);
        // Four countries are back only because of the version mismatch; statuses stay at zero
        // because their matching version kept them from being fetched.
        assertEquals(4, dao.getCountryCount());
        assertEquals(0, dao.getStatusCount());
        assertTrue(dao.getUomsCount() > 0);
        // After the fetch the stored country version is the server's 1.0, so the next start would
        // skip this list.
        assertEquals(1.0, dao.getSyncConfigObject(null, "COUNTRY").getVersion(), 0);
        // The start also reports the user to the server, which records the activity name and the
        // device's time zone name.
        JsonObject record = server.userRecord(email);
        assertEquals("UPDATE_USER", record.get("lastActivity").getAsString());
        assertEquals(CommonUtil.getTimeZoneName(), record.get("timezone").getAsString());
    }

    @Test
    public void withNoSyncConfigOnTheServerEveryMasterIsFetchedAndTheDashboardOpens() throws Exception {
        SplashActivity first = loggedIn();
        first.getCommonDao().deleteStatus();
        // Reads the server's private data field by reflection and edits its masters object in
        // place, so the change is seen by the next fetch.
        JsonObject masters = ((JsonObject) ReflectionHelpers.getField(server, "data")).getAsJsonObject("masters");
        Map<String, JsonElement> codes = new HashMap<>();
        // JsonObject.remove returns the removed element, or null where a master had no
        // functionCode; the value is kept for restoring.
        for (Map.Entry<String, JsonElement> m : masters.entrySet()) codes.put(m.getKey(), m.getValue().getAsJsonObject().remove("functionCode"));
        try {
            SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
            waitFor(() -> started(next, DashBoardActivity.class) != null);
            assertTrue(first.getCommonDao().getStatusCount() > 0);
        } finally {
            for (Map.Entry<String, JsonElement> c : codes.entrySet()) {
                // Masters that had no functionCode are skipped, since add would otherwise store a
                // null member.
                if (c.getValue() != null) masters.getAsJsonObject(c.getKey()).add("functionCode", c.getValue());
            }
        }
    }
}
