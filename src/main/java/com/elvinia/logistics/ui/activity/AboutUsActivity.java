/*
 * Builds the about screen: it applies the saved theme, binds and injects its views and services,
 * loads the company logo, shows the app version, and fetches the policy link URLs from the server.
 * onCreate fixes the order: theme before inflation, injection before initWidgets (which reads
 * userDao), and initWidgets before mainMethod (which writes to versionTv). Policy links get click
 * listeners only after the web call succeeds with a body. Closing returns to the dashboard and
 * finishes this activity.
 */
package com.elvinia.logistics.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.common.RedirectPagesBean;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.AppUpdateService;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.RetrofitService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsActivity extends AppCompatActivity {

    /**
     * These four views are looked up by hand in initWidgets, not bound by ButterKnife, so they
     * stay null until initWidgets has run.
     */
    TextView cancellationPolicy;
    ImageView logoIcon;
    TextView privacyPolicy;
    TextView termsOfServices;
    TextView versionTv;
    @BindView(R.id.closeBtn)
    ImageButton closeBtn;
    /**
     * Filled by InjectHelper's component in onCreate; null before that call.
     */
    @Inject
    CommonWebService commonWebService;
    /**
     * Read from userDao in initWidgets; its company code chooses which logo is downloaded.
     */
    private UserUI user;
    @BindView(R.id.progressLoad)
    ProgressBar progressBar;
    @Inject
    UserDao userDao;

    /*Lifecycle*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first so failures in the rest of onCreate already reach this handler; it covers
        // every thread without a handler of its own, not just this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The theme must be set before super.onCreate and setContentView or the inflated views
        // ignore it; 0 is used when no theme preference is stored.
        setTheme(CommonUtil.getAppTheme(CommonUtil.getIntegerPref(getApplicationContext(),"USER_PREF","USER_THEME_PREF",0)));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Needs the content view in place, so it must follow setContentView.
        ButterKnife.bind(this);
        // Must run before initWidgets, which calls userDao.getUserUI().
        InjectHelper.getCommonComponent().inject(this);

        initWidgets();

        mainMethod();

        // Starts AppUpdateService every time this activity is created.
        CommonUtil.startService(AboutUsActivity.this, AppUpdateService.class);
    }


    /*Activity Initializations*/

    public void initWidgets() {
        versionTv  = (TextView) findViewById(R.id.versionTv);
        logoIcon   = (ImageView) findViewById(R.id.logo_icon);
        termsOfServices   = (TextView) findViewById(R.id.termsOfServices);
        privacyPolicy   = (TextView) findViewById(R.id.privacyPolicy);
        cancellationPolicy   = (TextView) findViewById(R.id.cancellationPolicy);

        // The cancellation link is hidden, but callWebServicesAPI still attaches its click
        // listener.
        cancellationPolicy.setVisibility(View.GONE);

        // If getUserUI returns null, the next line throws a NullPointerException.
        user            = userDao.getUserUI();

        // For company code 42 this gives "company_42/Images/logo1100x374.png", and the URL becomes
        // BASE_URL + "/elvinia/download-file?filename=company_42/Images/logo1100x374.png".
        String FolderPath = "company_" + user.getCompanyCode() + "/Images/logo1100x374.png";
        String url = RetrofitService.BASE_URL+"/elvinia/download-file?filename="+FolderPath;

        // Picasso loads in the background; the image view stays empty until the download finishes
        // and stays empty if it fails.
        Picasso.with(this).load(url).into(logoIcon);
    }


    /*Button Event Listeners*/

    @OnClick(R.id.closeBtn)
    void closeBtnClick() {
        // finish() removes this screen from the back stack, so pressing back on the dashboard does
        // not return here.
        CommonUtil.redirectActivity(getBaseContext(), DashBoardActivity.class);
        AboutUsActivity.this.finish();
    }


    /*Network Calls*/

    private void callWebServicesAPI() {
        // Runs asynchronously and Retrofit delivers the callback on the main thread, so views can
        // be changed in it; until it answers, the policy links have no listeners and taps do
        // nothing.
        commonWebService.getRedirectValues().enqueue(new Callback<RedirectPagesBean>() {
            @Override
            public void onResponse(Call<RedirectPagesBean> call, Response<RedirectPagesBean> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Held final so the three listeners can capture it; each click parses the
                        // stored URL string again.
                        final RedirectPagesBean redirectPagesBean = response.body();

                        termsOfServices.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(redirectPagesBean.getTerms() )));
                            }
                        });

                        privacyPolicy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(redirectPagesBean.getPrivacy())));
                            }
                        });

                        cancellationPolicy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(redirectPagesBean.getCancellationAndRefund())));
                            }
                        });
                    }

                    // The spinner is hidden on every HTTP success, with or without a body, and on
                    // every error code.
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<RedirectPagesBean> call, Throwable t) {
                // The spinner is not hidden on this path; reporting is left to
                // CommonUtil.onFailure.
                CommonUtil.onFailure(AboutUsActivity.this, t, true);
            }
        });
    }


    /* Initializing Main Method*/

    private void mainMethod() {
        // If the version string resource reads "Version" and the app's version name is "2.3", the
        // text becomes "Version - 2.3".
        versionTv.setText(getString(R.string.version) + " - " + UIHelper.getAppVersionName(this));
        callWebServicesAPI();
    }
}
