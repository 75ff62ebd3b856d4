package com.elvinia.logistics;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.server.LogisticsServer;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.bean.user.UserBean;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server replacement on 127.0.0.1, started once before the app reads its
 * address. Its records outlive single tests, so each test signs up its own trucker.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String PASSWORD = "secret12";
    protected static LogisticsServer server;
    private static int truckers;

    @BeforeClass
    public static void startServer() throws IOException {
        server = LogisticsServer.startShared();
    }

    /** The user allows storage when SplashActivity asks, as on a phone. */
    @Before
    public void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** ButterKnife's click debounce is one static flag: a click an earlier test left pending keeps every bound click off. */
    @Before
    public void allowClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** A tap, then the main looper runs, so that ButterKnife lets the next tap through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started of the given class, or null. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** Runs the main looper, where Retrofit posts its callbacks, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** A new trucker's sign-up form: unique email and mobile (India, 10 digits). */
    public static UserBean newTrucker() {
        truckers++;
        UserBean userBean = new UserBean();
        userBean.setName("Trucker " + truckers);
        userBean.setCompanyName("Carrier " + truckers);
        userBean.setEmailId("trucker" + truckers + "." + System.nanoTime() + "@example.com");
        userBean.setMobileNumber(String.valueOf(9000000000L + System.nanoTime() % 999999999L));
        userBean.setMobileCountryCode("+91");
        userBean.setPassword(PASSWORD);
        return userBean;
    }

    /**
     * Signs up a new trucker, logs in and syncs as LoginFragment does (SplashActivity.syncData),
     * and waits until the masters are stored and the dashboard is started. Returns the splash.
     */
    public static SplashActivity loggedIn() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UserBean form = newTrucker();
        splash.getUserWebService().registerUser(form).execute();
        UserBean login = new UserBean();
        login.setEmailId(form.getEmailId());
        login.setPassword(PASSWORD);
        UserBean body = splash.getUserWebService().login(login).execute().body();
        splash.syncData((User) Converter.getConvertedBean(body, User.class));
        Intent[] dashboard = new Intent[1];
        waitFor(() -> (dashboard[0] = started(splash, DashBoardActivity.class)) != null);
        return splash;
    }
}
