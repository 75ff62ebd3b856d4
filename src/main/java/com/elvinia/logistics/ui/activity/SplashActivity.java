/*
 * Runs the app's first screen. It applies the saved theme, lays out the activity, asks for storage
 * permission and battery-optimization exemption, and loads an image from the server into a hidden
 * view. It then decides between showing the login and sign-up buttons and starting a data sync for
 * a stored user. Control reaches that decision through main() and callMain(), either directly from
 * onCreate when the permission is already held or from onRequestPermissionsResult after the
 * prompt. The public syncData() takes a User, closes any open dialog, saves the user and starts a
 * sync. The injected DAOs and web services are also exposed through getters and setters.
 */
package com.elvinia.logistics.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.services.CrashReportService;
import com.elvinia.logistics.services.ExceptionHandler;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.ui.fragment.LoginFragment;
import com.elvinia.logistics.ui.fragment.RegistrationFragment;
import com.elvinia.logistics.ui.impl.SyncDataImpl;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.UserWebService;

import javax.inject.Inject;

import ru.egslava.blurredview.BlurredImageView;

public class SplashActivity extends AppCompatActivity {
  private static final String TAG = SplashActivity.class.getSimpleName();
  @BindView(R.id.loginBtn)
  AppCompatButton loginButton;
  @BindView(R.id.signUpBtn)
  AppCompatButton signUpButton;
  @BindView(R.id.bgImage)
  BlurredImageView bgImage;
  @BindView(R.id.img_background)
  ImageView img_background;
  @BindView(R.id.buttonLayout)
  LinearLayout buttonLayout;
  @BindView(R.id.progressBar)
  ProgressBar progressBar;
  @BindView(R.id.logo_icon)
  ImageView logo_icon;
  UserUI userUI;
  /**
   * These hold the most recently shown dialog fragment; each call to callLoginFragment or
   * callRegistrationFragment replaces the reference, so the close methods and syncData only reach
   * that latest instance.
   */
  LoginFragment loginFragment;
  RegistrationFragment registrationFragment;
  Activity activity;
  @Inject
  UserWebService userWebService;
  @Inject
  UserDao userDao;
  @Inject
  CommonWebService commonWebService;
  @Inject
  CommonDao commonDao;
  @Inject
  QuotationWebService quotationWebService;
  @Inject
  BookingDao bookingDao;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Installed before anything else so an uncaught exception anywhere in the rest of startup goes
    // to ExceptionHandler.
    Thread.setDefaultUncaughtExceptionHandler(
        new ExceptionHandler(this));
    // The theme must be set before super.onCreate and setContentView, or the inflated views would
    // not use it.
    setTheme(CommonUtil.getAppTheme(CommonUtil
        .getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));
    super.onCreate(savedInstanceState);
    hideStatusBar();
    setContentView(R.layout.activity_layout);
    ButterKnife.bind(this);
    InjectHelper.getCommonComponent().inject(this);
    // Binding and injection must come first: when the permission is already held this call runs
    // main() synchronously, and callMain() then uses userDao and progressBar.
    isStoragePermissionGranted();
    activity = this;
    initWidget();
    // The exemption prompt appears only when the app is not already exempt from battery
    // optimizations.
    Boolean b = SplashActivity.checkDozeModeWhiteList(SplashActivity.this);
    if (!b) {
      doPower();
    }
    // The view is hidden before Picasso fills it, and nothing in onCreate makes it visible again.
    img_background.setVisibility(View.GONE);
    String url = RetrofitService.BASE_URL+"/elvinia/download-file?filename=Media/Logos/ic_company_logo.png";
    Picasso.with(this).load(url).into(img_background);
    new HistoryActivity.GetVersionCode(this).execute();
  }

  /**
   * @param context the Application context
   * @return true if app is in DozeMode WhiteList, false otherwise
   */
  @TargetApi(Build.VERSION_CODES.M)
  public static boolean checkDozeModeWhiteList(@NonNull Context context) {
    // Doze and battery optimizations arrive in API 23, so on older devices the app is treated as
    // already whitelisted.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return true;
    }
    PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
  }

  @TargetApi(Build.VERSION_CODES.M)
  public void doPower() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      Intent intent = new Intent();
      String packageName = SplashActivity.this.getPackageName();
      PowerManager pm = (PowerManager) SplashActivity.this.getSystemService(Context.POWER_SERVICE);
      // An already exempt app gets the general battery-optimization settings list; otherwise the
      // user is asked to exempt this one package, which needs the package: URI as data.
      if (pm.isIgnoringBatteryOptimizations(packageName)) {
        intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
      } else {
        intent.setAction(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
      }
      startActivity(intent);
    }
  }

  /**
   * Initialize all widgets
   */
  private void initWidget() {

  }

  /**
   * The main section
   */
  private void main() {
    callMain();
  }

  /**
   * call main section
   */
  private void callMain() {
    // A null UserUI means no user is stored locally, so the buttons are shown instead of starting
    // a sync.
    userUI = userDao.getUserUI();
    // The crash report service is started in both branches, before the stored user is checked.
    CommonUtil.startService(SplashActivity.this, CrashReportService.class);
    if (userUI == null) {
      progressBar.setVisibility(View.GONE);
      callMainView();
    } else {
      // The SyncDataImpl instance is not kept; this path passes false as the second argument,
      // while syncData() passes true.
      new SyncDataImpl(this, false, true);
      getUserActive();
    }
  }

  private void getUserActive() {
    try {
      // Sends the stored user's token, email, user id, company code and device id, plus
      // "UPDATE_USER" and the time zone name; any exception is only printed, so startup carries
      // on.
      commonWebService
          .getCountry(userUI.getXappTokenMobile(), userUI.getEmailId(),
              userUI.getUserId(), userUI.getCompanyCode(), userUI.getDeviceId(), "UPDATE_USER", CommonUtil.getTimeZoneName())
          .execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * call main view
   */
  private void callMainView() {
    buttonLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Returns whether WRITE_EXTERNAL_STORAGE is held, and runs main() right away when it is.
   * Otherwise it requests the permission with request code 1 and leaves main() to
   * onRequestPermissionsResult. Below API 23 the permission is treated as granted.
   */
  public boolean isStoragePermissionGranted() {
    if (Build.VERSION.SDK_INT >= 23) {
      if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
          == PackageManager.PERMISSION_GRANTED) {
        Log.v(TAG, "Permission is granted");
        main();
        return true;
      } else {
        Log.v(TAG, "Permission is revoked");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
      }
    } else {
      Log.v(TAG, "Permission is granted");
      main();
      return true;
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode , String permissions[], int[] grantResults) {
    // requestCode is not checked either, so any permission result delivered to this activity runs
    // main() again.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    Log.d(TAG, "External storage2");
    // Granted or not, the start goes on; a screen that needs storage asks for it again.
    main();
  }

  /**
   * Access UserWebService
   */
  public UserWebService getUserWebService() {
    return userWebService;
  }

  /**
   * Access UserUI
   */
  public UserUI getUserUI() {
    return userUI;
  }

  /**
   * Access QuotationWebService
   */
  public QuotationWebService getQuotationWebService() {
    return quotationWebService;
  }

  /**
   * Set value into QuotationWebService
   *
   * @param quotationWebService The value
   */
  public void setQuotationWebService(QuotationWebService quotationWebService) {
    this.quotationWebService = quotationWebService;
  }

  /**
   * Access BookingDao
   */
  public BookingDao getBookingDao() {
    return bookingDao;
  }

  /**
   * Set value into BookingDao
   *
   * @param bookingDao The value
   */
  public void setBookingDao(BookingDao bookingDao) {
    this.bookingDao = bookingDao;
  }

  /**
   * Access CommonDao
   */
  public CommonDao getCommonDao() {
    return commonDao;
  }

  /**
   * Access CommonWebService
   */
  public CommonWebService getCommonWebService() {
    return commonWebService;
  }

  /**
   * Access UserDao
   */
  public UserDao getUserDao() {
    return userDao;
  }

  private void hideStatusBar() {
    View decorView = getWindow().getDecorView();
    // SYSTEM_UI_FLAG_FULLSCREEN hides the status bar; the system clears the flag when the user
    // reveals the bars, and it is not set again here.
    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
    decorView.setSystemUiVisibility(uiOptions);
  }

  public void callLoginFragment()
  {
    // A new fragment is built on every tap. It uses the same theme preference as onCreate so the
    // dialog matches the activity, and STYLE_NO_FRAME drops the dialog frame.
    loginFragment
        = new LoginFragment(this);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    loginFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil
        .getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));
    loginFragment.show(ft, "LoginForm");
  }

  /**
   * Close registration dialog
   */
  public void closeRegistrationDialog() {
    // The fragment stays null until a registration dialog has been shown once, so closing before
    // then does nothing.
    if (registrationFragment != null) {
      UIHelper.dismissDialog(registrationFragment.getDialog());
    }
  }

  public void closeLoginDialog() {
    if (loginFragment !=null){
      UIHelper.dismissDialog(loginFragment.getDialog());
    }
  }

  public void callRegistrationFragment()
  {
    registrationFragment
        = new RegistrationFragment(this);
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    registrationFragment.setStyle(DialogFragment.STYLE_NO_FRAME, CommonUtil.getAppTheme(CommonUtil
        .getIntegerPref(getApplicationContext(), "USER_PREF", "USER_THEME_PREF", 0)));
    registrationFragment.show(ft, "RegistrationForm");
  }

  /**
   * Set value into UserWebService
   *
   * @param userWebService The value
   */

  public void setUserWebService(UserWebService userWebService) {
    this.userWebService = userWebService;
  }

  /**
   * Set value into UserDao
   *
   * @param userDao The value
   */
  public void setUserDao(UserDao userDao) {
    this.userDao = userDao;
  }

  /**
   * Set value into CommonWebService
   *
   * @param commonWebService The value
   */
  public void setCommonWebService(CommonWebService commonWebService) {
    this.commonWebService = commonWebService;
  }

  /**
   * Set value into CommonDao
   *
   * @param commonDao The value
   */
  public void setCommonDao(CommonDao commonDao) {
    this.commonDao = commonDao;
  }

  /**
   * Set value into UserUI
   *
   * @param userUI The value
   */
  public void setUserUI(UserUI userUI) {
    this.userUI = userUI;
  }

  /**
   * SyncData
   *
   * @param user The value
   */
  public void syncData(User user)
  {
    // A blur radius of 0 is set on the background before the dialogs close and the progress bar
    // replaces the buttons.
    bgImage.setRadius(0);
    if(registrationFragment != null){
      UIHelper.dismissDialog(registrationFragment.getDialog());
    }
    if(loginFragment != null){
      UIHelper.dismissDialog(loginFragment.getDialog());
    }
    buttonLayout.setVisibility(View.GONE);
    progressBar.setVisibility(View.VISIBLE);
    // The user is saved first and UserUI is then read back from the DAO, so userUI reflects the
    // stored record before the sync starts.
    getUserDao().saveUser(user);
    userUI = userDao.getUserUI();
    new SyncDataImpl(this, true, true);
  }

  @OnClick(R.id.loginBtn) void loginClick() {
    callLoginFragment();
  }

  @OnClick(R.id.signUpBtn) void signUpClick() {
    callRegistrationFragment();
  }

  @Override
  public void onBackPressed() {
    // Any login dialog is dismissed before the default back handling runs.
    closeLoginDialog();
    super.onBackPressed();
  }

  /**
   * Has the same effect as callMainView(), but is public.
   */
  public void setMainView() {
    buttonLayout.setVisibility(View.VISIBLE);
  }
}
