/*
 * Follows a Firebase push token from MyFireBaseMessagingService into the USER_PREF preference,
 * then through UpdatePushService to the server's user record. newToken() runs both steps in order
 * and waits until the service stops itself, so each test can read the result right away. The first
 * test has a stored user, so the token is sent with the profile. The second has none, and the
 * token reaches the server only with the login that follows.
 */
package com.elvinia.logistics.account;

import android.view.View;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.services.AppUpdateTest;
import com.elvinia.logistics.services.MyFireBaseMessagingService;
import com.elvinia.logistics.services.UpdatePushService;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static com.elvinia.logistics.account.SignUpTest.openForm;
import static com.elvinia.logistics.account.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Push token: Firebase's onNewToken keeps the token, UpdatePushService sends it with the profile, the login with it. */
public class PushTokenTest extends AppTestBase {

    /** Firebase hands the app a new token; the UpdatePushService start that follows then runs. */
    private static void newToken(String token) throws Exception {
        Robolectric.buildService(MyFireBaseMessagingService.class).create().get().onNewToken(token);
        assertEquals(token, CommonUtil.getStringPref(RuntimeEnvironment.getApplication(), "USER_PREF", "PUSH_ID", null));
        // The service is built with the intent that AppUpdateTest.startedService returns for
        // UpdatePushService, and startCommand(0, 1) runs it with no flags and start id 1.
        ServiceController<UpdatePushService> push = Robolectric.buildService(UpdatePushService.class, AppUpdateTest.startedService(UpdatePushService.class));
        push.create().startCommand(0, 1);
        waitFor(() -> shadowOf(push.get()).isStoppedBySelf());
    }

    private static String serverKey(String email) {
        // Null when the record has no pushRegKey, so callers call equals on the literal rather
        // than on this result.
        return server.userRecord(email).has("pushRegKey") ? server.userRecord(email).get("pushRegKey").getAsString() : null;
    }

    @Test
    public void newTokenOfALoggedInTruckerReachesTheServerWithTheProfile() throws Exception {
        SplashActivity splash = loggedIn();
        String email = splash.getUserUI().getEmailId();
        newToken("push-token-1");
        // The stored user picks up the token locally as well as on the server.
        waitFor(() -> "push-token-1".equals(splash.getUserDao().getUserUI().getPushRegKey()));
        assertEquals("push-token-1", serverKey(email));
    }

    @Test
    public void tokenBeforeLoginWaitsForTheLogin() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserBean trucker = LoginTest.registered(splash);
        newToken("push-token-2");
        // no stored user: nothing to send yet
        assertFalse("push-token-2".equals(serverKey(trucker.getEmailId())));

        View form = openForm(splash, R.id.loginBtn, "LoginForm");
        type(form, R.id.emailIdText, trucker.getEmailId());
        type(form, R.id.passwordText, PASSWORD);
        click(form.findViewById(R.id.loginButton));
        waitFor(() -> started(splash, DashBoardActivity.class) != null);
        assertEquals("push-token-2", serverKey(trucker.getEmailId()));
    }
}
