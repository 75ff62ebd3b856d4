/*
 * Exercises the login dialog that loginBtn opens on a splash with no stored user. registered()
 * creates the account directly through the splash's web service, so only the login itself goes
 * through the form. The success test checks the stored user, the master lists saved in CommonDao
 * and the start of BackgroundSyncService. The refusal test checks the toast and that nothing is
 * stored. The form test walks the field checks in the order the form reports them.
 */
package com.elvinia.logistics.account;

import android.support.design.widget.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.elvinia.logistics.account.SignUpTest.country;
import static com.elvinia.logistics.account.SignUpTest.error;
import static com.elvinia.logistics.account.SignUpTest.openForm;
import static com.elvinia.logistics.account.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in: the LoginFragment that loginBtn opens, its checks, the first sync, a wrong password. */
public class LoginTest extends AppTestBase {

    /**
     * Takes a fresh trucker from newTrucker() and calls registerUser synchronously with execute(),
     * so the account exists before the test touches the UI; the returned bean carries the email
     * and mobile a login needs.
     */
    static UserBean registered(SplashActivity splash) throws IOException {
        UserBean trucker = newTrucker();
        splash.getUserWebService().registerUser(trucker).execute();
        return trucker;
    }

    @Test
    public void mobileLoginSyncsTheMastersOpensTheDashboardAndStartsTheSync() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserBean trucker = registered(splash);
        View form = openForm(splash, R.id.loginBtn, "LoginForm");
        // The number is typed without its code, which goes in through the spinner.
        country(form, "+91");
        type(form, R.id.mobileText, trucker.getMobileNumber());
        type(form, R.id.passwordText, PASSWORD);
        click(form.findViewById(R.id.loginButton));

        waitFor(() -> started(splash, DashBoardActivity.class) != null);
        assertEquals(trucker.getEmailId(), splash.getUserDao().getUserUI().getEmailId());
        CommonDao dao = splash.getCommonDao();
        // These are the sizes of the master lists saved during login: 4 countries, 18 statuses and
        // 9 vehicle subtypes; a change in the server's data set changes these numbers.
        assertEquals(4, dao.getCountryCount());
        assertEquals(18, dao.getStatusCount());
        assertEquals(9, dao.getVehicleSubTypesCount());
        // Version 1.0 of MATERIAL_TYPE is compared with a delta of 0, so it must match exactly.
        assertEquals(1.0, dao.getSyncConfigObject(null, "MATERIAL_TYPE").getVersion(), 0);
        // lists whose version is stored now, so the version-driven sync would never fetch them
        assertEquals(5, dao.getMaterialTypeCount());
        assertEquals(2, dao.getScreenLabelCount());
        assertEquals(3, dao.getBanksUI().size());
        assertEquals(2, dao.getBankAccTypeTypesUI().size());
        boolean syncStarted = false;
        // Drains each recorded service start and keeps the flag once any one is
        // BackgroundSyncService.
        for (android.content.Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            syncStarted |= BackgroundSyncService.class.getName().equals(service.getComponent().getClassName());
        }
        assertTrue(syncStarted);
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserBean trucker = registered(splash);
        View form = openForm(splash, R.id.loginBtn, "LoginForm");
        type(form, R.id.emailIdText, trucker.getEmailId());
        // Appending one character keeps the email valid and makes only the password wrong.
        type(form, R.id.passwordText, PASSWORD + "x");
        click(form.findViewById(R.id.loginButton));

        waitFor(() -> "Invalid email id / mobile number or password.".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays up, no user is stored and the dashboard is never started.
        assertTrue(form.isShown());
        assertNull(splash.getUserDao().getUserUI());
        assertNull(started(splash, DashBoardActivity.class));
    }

    @Test
    public void formAsksForEmailOrMobileAndPassword() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View form = openForm(splash, R.id.loginBtn, "LoginForm");
        View login = form.findViewById(R.id.loginButton);

        // Hints and masking are checked before any click, so they describe the form as first
        // shown.
        assertEquals("Email", ((TextInputLayout) form.findViewById(R.id.emailInput)).getHint().toString());
        assertEquals("Mobile Number", ((TextInputLayout) form.findViewById(R.id.mobileInput)).getHint().toString());
        assertEquals("Password", ((TextInputLayout) form.findViewById(R.id.passwordInput)).getHint().toString());
        assertTrue(((EditText) form.findViewById(R.id.passwordText)).getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login);
        assertEquals(splash.getString(R.string.err_email_mobile_low), error(form, R.id.emailInput));
        assertEquals(splash.getString(R.string.err_email_mobile_low), error(form, R.id.mobileInput));
        type(form, R.id.emailIdText, "trucker@example.com");
        type(form, R.id.mobileText, "9876543210");
        click(login);
        // With both filled, the refusal shows on both fields.
        assertEquals(splash.getString(R.string.err_email_mobile_both_entered), error(form, R.id.emailInput));
        assertEquals(splash.getString(R.string.err_email_mobile_both_entered), error(form, R.id.mobileInput));
        type(form, R.id.mobileText, "");
        type(form, R.id.emailIdText, "trucker.example.com");
        click(login);
        assertEquals(splash.getString(R.string.invalid_email), error(form, R.id.emailInput));
        type(form, R.id.emailIdText, "");
        // Clearing the email shows email_required without a click, so this check runs as the text
        // changes.
        assertEquals(splash.getString(R.string.email_required), error(form, R.id.emailInput));
        // Sri Lanka's numbers have 9 digits
        country(form, "+94");
        type(form, R.id.mobileText, "9876543210");
        click(login);
        assertEquals(String.format(splash.getString(R.string.error_invalid_mobile), "9"), error(form, R.id.mobileInput));
        // Nine digits pass for +94, and the email error clears as well since the mobile alone is
        // now used; the next failing check is the empty password.
        type(form, R.id.mobileText, "987654321");
        click(login);
        assertNull(error(form, R.id.mobileInput));
        assertNull(error(form, R.id.emailInput));
        assertEquals(splash.getString(R.string.password_required), error(form, R.id.passwordInput));
        // No refusal in this walk produced a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
