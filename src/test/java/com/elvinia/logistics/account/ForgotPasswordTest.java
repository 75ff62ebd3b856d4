/*
 * Drives the forgot-password dialog opened from the login form on a splash with no stored user,
 * using the static helpers of SignUpTest. One test sends a registered trucker's email and then an
 * unknown mobile, and reads the toast each reply leaves. The other presses send with empty,
 * doubled, malformed and wrong-length input and reads the field errors. Each dialog is found by
 * its fragment tag, so openForgot depends on the tag string staying "ForgotPassword".
 */
package com.elvinia.logistics.account;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Spinner;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.elvinia.logistics.account.SignUpTest.country;
import static com.elvinia.logistics.account.SignUpTest.error;
import static com.elvinia.logistics.account.SignUpTest.openForm;
import static com.elvinia.logistics.account.SignUpTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Forgot password: the ForgotFragment that the login dialog's forgotButton opens. */
public class ForgotPasswordTest extends AppTestBase {

    /** The dialog that the login form's forgotButton opens. */
    static DialogFragment openForgot(SplashActivity splash, View login) throws Exception {
        click(login.findViewById(R.id.forgotButton));
        DialogFragment[] forgot = new DialogFragment[1];
        // Ready means the fragment exists under its tag, its dialog is showing and the country
        // spinner has a tag set, so country() and the typed values act on a loaded form.
        waitFor(() -> (forgot[0] = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("ForgotPassword")) != null
                && forgot[0].getDialog().isShowing() && ((Spinner) forgot[0].getView().findViewById(R.id.countryCodeSpin)).getTag() != null);
        return forgot[0];
    }

    @Test
    public void knownTruckerGetsTheServersMessageAndUnknownOneItsError() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The account is registered straight through the web service, so the login dialog is still
        // the first form opened.
        UserBean trucker = LoginTest.registered(splash);
        View login = openForm(splash, R.id.loginBtn, "LoginForm");
        DialogFragment forgot = openForgot(splash, login);
        type(forgot.getView(), R.id.emailIdText, trucker.getEmailId());
        click(forgot.getView().findViewById(R.id.sendBtn));
        waitFor(() -> ("Your password has been sent to " + trucker.getEmailId() + ".").equals(ShadowToast.getTextOfLatestToast()));
        // A successful send dismisses the dialog, so the second case must open a fresh one from
        // the same login view.
        assertFalse(forgot.isAdded());

        DialogFragment unknown = openForgot(splash, login);
        country(unknown.getView(), "+91");
        type(unknown.getView(), R.id.mobileText, "5550001111");
        click(unknown.getView().findViewById(R.id.sendBtn));
        waitFor(() -> "No account is registered with +91 5550001111.".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown number leaves the dialog open for another try.
        assertTrue(unknown.getDialog().isShowing());
    }

    @Test
    public void formAsksForEitherEmailOrMobile() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View form = openForgot(splash, openForm(splash, R.id.loginBtn, "LoginForm")).getView();
        View send = form.findViewById(R.id.sendBtn);

        click(send);
        assertEquals(splash.getString(R.string.err_email_mobile_low), error(form, R.id.emailInput));
        assertEquals(splash.getString(R.string.err_email_mobile_low), error(form, R.id.mobileInput));
        type(form, R.id.emailIdText, "trucker@example.com");
        type(form, R.id.mobileText, "987654321");
        click(send);
        assertEquals(splash.getString(R.string.err_email_mobile_both_entered), error(form, R.id.mobileInput));
        type(form, R.id.emailIdText, "trucker.example.com");
        type(form, R.id.mobileText, "");
        click(send);
        assertEquals(splash.getString(R.string.invalid_email), error(form, R.id.emailInput));
        type(form, R.id.emailIdText, "");
        country(form, "+94");
        type(form, R.id.mobileText, "9876543210");
        click(send);
        // For +94 the allowed length is 9, so the 10-digit number gets error_invalid_mobile
        // formatted with "9".
        assertEquals(String.format(splash.getString(R.string.error_invalid_mobile), "9"), error(form, R.id.mobileInput));
        // All four refusals were field errors; none of them produced a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
