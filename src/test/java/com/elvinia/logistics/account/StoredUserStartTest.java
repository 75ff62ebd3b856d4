package com.elvinia.logistics.account;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.entity.master.SyncConfig;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A start with a stored user: the version-driven sync, the UPDATE_USER report, the dashboard. */
public class StoredUserStartTest extends AppTestBase {

    @Test
    public void startFetchesOnlyTheMastersWhoseVersionChangedAndReportsTheUser() throws Exception {
        SplashActivity first = loggedIn();
        String email = first.getUserUI().getEmailId();
        CommonDao dao = first.getCommonDao();
        // the device holds an older country list; its statuses are gone but their version is current
        SyncConfig countries = dao.getSyncConfigObject(null, "COUNTRY");
        countries.setVersion(0.5);
        countries.save();
        dao.deleteCountry(null);
        dao.deleteStatus();
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor(() -> started(next, DashBoardActivity.class) != null);
        assertEquals(4, dao.getCountryCount());
        assertEquals(0, dao.getStatusCount());
        assertEquals(1.0, dao.getSyncConfigObject(null, "COUNTRY").getVersion(), 0);
        JsonObject record = server.userRecord(email);
        assertEquals("UPDATE_USER", record.get("lastActivity").getAsString());
        assertEquals(CommonUtil.getTimeZoneName(), record.get("timezone").getAsString());
    }
}
