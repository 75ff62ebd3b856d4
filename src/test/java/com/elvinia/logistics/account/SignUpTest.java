/*
 * Covers the registration dialog and holds the form helpers that the other account tests import:
 * openForm, country, type, error and fill. openForm opens a dialog by button and tag and waits for
 * its country spinner, which country() then drives. type() sets a field's text and error() reads a
 * TextInputLayout's error. One test fills a valid form and checks the stored user and a direct
 * login. The other walks each field's check in order, then the server's refusal of a taken email
 * and of a taken mobile.
 */
package com.elvinia.logistics.account;

import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.elvinia.logistics.AppTestBase;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ws.bean.user.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign up: the RegistrationFragment that signUpBtn opens, its checks and the server's answer. */
public class SignUpTest extends AppTestBase {

    /** The splash without a stored user, its dialog of the given tag opened by the given button. */
    static View openForm(SplashActivity splash, int button, String tag) throws Exception {
        splash.findViewById(button).performClick();
        DialogFragment[] form = new DialogFragment[1];
        // Waits for the fragment under the tag and for its view, then for the spinner's tag, which
        // marks a selected country; before that, country() and the typed fields would act on an
        // unfinished form.
        waitFor(() -> (form[0] = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && form[0].getView() != null);
        View view = form[0].getView();
        waitFor(() -> ((Spinner) view.findViewById(R.id.countryCodeSpin)).getTag() != null);
        return view;
    }

    /** Picks the country whose label starts with the code, as the user would in the spinner. */
    static void country(View form, String code) throws Exception {
        Spinner spinner = form.findViewById(R.id.countryCodeSpin);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Matching on the code plus a space keeps "+9" from picking "+91"; every match is
            // selected in turn, so the last one wins.
            if (spinner.getItemAtPosition(i).toString().startsWith(code + " ")) spinner.setSelection(i);
        }
        // Waits until the spinner's tag holds the chosen country, meaning the selection has been
        // handled; a code with no matching label leaves it waiting.
        waitFor(() -> code.equals(((CountryUI) spinner.getTag()).getCountryCode()));
    }

    static void type(View form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    static String error(View form, int input) {
        CharSequence error = ((TextInputLayout) form.findViewById(input)).getError();
        // Null when the layout shows no error, so callers can assertNull on a cleared field.
        return error == null ? null : error.toString();
    }

    static void fill(View form, UserBean trucker, String confirm, boolean terms) throws Exception {
        // The country goes first so the mobile is typed with its country already selected.
        country(form, trucker.getMobileCountryCode());
        type(form, R.id.nameText, trucker.getName());
        type(form, R.id.companyNameText, trucker.getCompanyName());
        type(form, R.id.emailIdText, trucker.getEmailId());
        type(form, R.id.mobileText, trucker.getMobileNumber());
        type(form, R.id.passwordText, trucker.getPassword());
        type(form, R.id.confirmPasswordText, confirm);
        ((CheckBox) form.findViewById(R.id.termsOfServices)).setChecked(terms);
    }

    @Test
    public void validFormRegistersTheTruckerAndOpensTheDashboard() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View form = openForm(splash, R.id.signUpBtn, "RegistrationForm");
        // The spinner lists the 4 countries the splash loaded.
        assertEquals(4, ((Spinner) form.findViewById(R.id.countryCodeSpin)).getCount());
        UserBean trucker = newTrucker();
        fill(form, trucker, PASSWORD, true);
        form.findViewById(R.id.signUpButton).performClick();

        waitFor(() -> started(splash, DashBoardActivity.class) != null);
        UserUI stored = splash.getUserDao().getUserUI();
        assertEquals(trucker.getEmailId(), stored.getEmailId());
        // Stored with +91, the code the country step picked from trucker.getMobileCountryCode().
        assertEquals("+91", stored.getMobileCountryCode());
        assertNotNull(stored.getUserId());
        assertNotNull(stored.getXappTokenMobile());
        // the server keeps the trucker: the same email and password log in
        UserBean login = new UserBean();
        login.setEmailId(trucker.getEmailId());
        login.setPassword(PASSWORD);
        // Logs in through the web service directly and expects the same user id the device stored.
        assertEquals(stored.getUserId(), splash.getUserWebService().login(login).execute().body().getUserId());
    }

    @Test
    public void formChecksEachFieldAndTheServerRefusesATakenEmailOrMobile() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View form = openForm(splash, R.id.signUpBtn, "RegistrationForm");
        UserBean trucker = newTrucker();
        View signUp = form.findViewById(R.id.signUpButton);

        // Each click is followed by a check of the next field in order: name, company, email,
        // mobile, password, confirm, terms.
        click(signUp);
        assertEquals(splash.getString(R.string.err_name), error(form, R.id.nameInput));
        type(form, R.id.nameText, "Al");
        // "Al" has two characters and the message asks for 3; it appears as the text changes,
        // without a click.
        assertEquals(String.format(splash.getString(R.string.enter_n_characters), "3"), error(form, R.id.nameInput));
        type(form, R.id.nameText, trucker.getName());
        click(signUp);
        assertNull(error(form, R.id.nameInput));
        assertEquals(splash.getString(R.string.err_company_name), error(form, R.id.companynameInput));
        type(form, R.id.companyNameText, trucker.getCompanyName());
        click(signUp);
        assertEquals(splash.getString(R.string.email_required), error(form, R.id.emailInput));
        type(form, R.id.emailIdText, "trucker.example.com");
        assertEquals(splash.getString(R.string.invalid_email), error(form, R.id.emailInput));
        type(form, R.id.emailIdText, trucker.getEmailId());
        click(signUp);
        assertEquals(splash.getString(R.string.enter_mobile_number), error(form, R.id.mobileInput));
        country(form, "+91");
        type(form, R.id.mobileText, "98765");
        // For +91 the mobile must have 10 digits, so the 5-digit entry gets the message formatted
        // with "10".
        assertEquals(String.format(splash.getString(R.string.error_invalid_mobile), "10"), error(form, R.id.mobileInput));
        type(form, R.id.mobileText, trucker.getMobileNumber());
        click(signUp);
        assertEquals(splash.getString(R.string.password_required), error(form, R.id.passwordInput));
        // A password containing a space and one of only three letters each get their own message.
        type(form, R.id.passwordText, "sec ret12");
        assertEquals(splash.getString(R.string.err_password_space), error(form, R.id.passwordInput));
        type(form, R.id.passwordText, "sec");
        assertEquals(splash.getString(R.string.err_current_password_low), error(form, R.id.passwordInput));
        type(form, R.id.passwordText, PASSWORD);
        click(signUp);
        assertEquals(splash.getString(R.string.err_confirm), error(form, R.id.confirmPasswordInput));
        type(form, R.id.confirmPasswordText, PASSWORD + "x");
        assertEquals(splash.getString(R.string.err_confirm_new_mismatch), error(form, R.id.confirmPasswordInput));
        type(form, R.id.confirmPasswordText, PASSWORD);
        click(signUp);
        assertEquals(splash.getString(R.string.err_terms_of_services), error(form, R.id.termsOfServicesInput));

        // one trucker already holds this email, another one this mobile
        UserBean taken = newTrucker(), other = newTrucker();
        taken.setEmailId(trucker.getEmailId());
        other.setMobileNumber(trucker.getMobileNumber());
        // Both are registered through the web service, so only the server knows of the clash.
        splash.getUserWebService().registerUser(taken).execute();
        splash.getUserWebService().registerUser(other).execute();
        ((CheckBox) form.findViewById(R.id.termsOfServices)).setChecked(true);
        click(signUp);
        waitFor(() -> ("An account with the email id " + trucker.getEmailId() + " already exists.").equals(ShadowToast.getTextOfLatestToast()));
        // A fresh email removes the email clash and leaves the mobile one for the server to
        // refuse.
        type(form, R.id.emailIdText, newTrucker().getEmailId());
        click(signUp);
        waitFor(() -> ("An account with the mobile number " + trucker.getMobileNumber() + " already exists.").equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals nothing is stored and the dashboard is not started.
        assertNull(splash.getUserDao().getUserUI());
        assertNull(started(splash, DashBoardActivity.class));
    }
}
