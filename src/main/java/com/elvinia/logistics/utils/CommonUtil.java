package com.elvinia.logistics.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.bean.booking.CalenderUI;
import com.elvinia.logistics.ui.helper.DatePickerActivity;
import com.elvinia.logistics.ws.RetrofitService;
import com.elvinia.logistics.ws.bean.WebServiceExceptions;
import com.elvinia.logistics.ws.bean.user.UserBean;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();

    private Context context;

    public CommonUtil(Context context) {
        this.context = context;
    }

    /**
     * True for null, a blank String, an empty Collection and a Long of 0 (DatePickerActivity reads
     * a missing date as 0). Any other value, including an Integer 0 (status id 0 is "requested"),
     * is not empty.
     */
    public static boolean checkIfNull(Object value) {
        if (value == null) {
            return true;
        } else if (value instanceof String) {
            return ((String) value).trim().isEmpty();
        } else if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        } else if (value instanceof Long) {
            return (Long) value == 0;
        }
        return false;
    }

    public static void logI(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logD(String tag, String method, String message) {
        Log.d(tag, method + " : " + message);
    }

    /*---------------------------------------------- shared preferences ----------------------------------------------*/

    public static void setStringPref(Context context, String prefName, String key, String value) {
        // A null value removes the key, so getStringPref then returns its default.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static String getStringPref(Context context, String prefName, String key, String defaultValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setIntegerPref(Context context, String prefName, String key, Integer value) {
        // commit() writes synchronously, so a recreate() right after reads the new value.
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static int getIntegerPref(Context context, String prefName, String key, int defaultValue) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    /*---------------------------------------------- themes ----------------------------------------------*/

    /**
     * The style for a theme id of ConstantUtil (BROWN_THEME .. YELLOW_THEME); any other id gets the
     * brown theme.
     */
    public static int getAppTheme(int theme) {
        switch (theme) {
            case ConstantUtil.GREEN_THEME:
                return R.style.AppTheme_Green;
            case ConstantUtil.RED_THEME:
                return R.style.AppTheme_Red;
            case ConstantUtil.PINK_THEME:
                return R.style.AppTheme_Pink;
            case ConstantUtil.VIOLET_THEME:
                return R.style.AppTheme_Violet;
            case ConstantUtil.YELLOW_THEME:
                return R.style.AppTheme_Yellow;
            default:
                return R.style.AppTheme_Brown;
        }
    }

    /**
     * The primary colour of a theme as "#RRGGBB" (the payment checkout's "theme.color").
     */
    public static String getAppThemeBaseColor(int theme) {
        switch (theme) {
            case ConstantUtil.GREEN:
                return "#4CAF50";
            case ConstantUtil.RED:
                return "#F44336";
            case ConstantUtil.PINK:
                return "#E91E63";
            case ConstantUtil.VIOLET:
                return "#673AB7";
            case ConstantUtil.YELLOW:
                return "#FFC107";
            default:
                return "#795548";
        }
    }

    /**
     * Paints the swatch of a theme in the theme list with the theme's colour.
     */
    public static void setThemeListColor(Integer theme, TextView textView) {
        textView.setBackgroundColor(Color.parseColor(getAppThemeBaseColor(theme)));
    }

    /*---------------------------------------------- device ----------------------------------------------*/

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Short name of the device's time zone, e.g. "IST".
     */
    public static String getTimeZoneName() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Id of the device's time zone, e.g. "Asia/Kolkata".
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    public static UserBean setDeviceDetails(UserBean userBean, Context context) {
        userBean.setDeviceId(getDeviceId(context));
        return userBean;
    }

    /*---------------------------------------------- web service ----------------------------------------------*/

    /**
     * For a call that reached the server but did not succeed: the server's message, or a text for
     * the status code.
     */
    public static void onResponseFailure(Activity activity, okhttp3.ResponseBody errorBody, int code, Boolean showToast) {
        String message = WebServiceExceptions.getWebServiceErrorMessage(errorBody, code);
        logI(TAG, "onResponseFailure code==>" + code + " message==>" + message);
        if (showToast) {
            UIHelper.showToastCenter(activity, message, Toast.LENGTH_SHORT);
        }
    }

    /**
     * For a call that did not reach the server or whose response could not be read.
     */
    public static void onFailure(Activity activity, Throwable throwable, Boolean showToast) {
        String message = AppMessages.SORRY_SOME_ERROR;
        if (throwable instanceof SocketTimeoutException) {
            message = AppMessages.HTTP_CLIENT_TIMEOUT;
        } else if (throwable instanceof ConnectException) {
            message = AppMessages.HTTP_REFUSED;
        } else if (throwable instanceof UnknownHostException) {
            message = AppMessages.HTTP_GATEWAY_TIMEOUT;
        }
        logI(TAG, "onFailure==>" + throwable);
        if (showToast) {
            UIHelper.showToastCenter(activity, message, Toast.LENGTH_SHORT);
        }
    }

    public static MultipartBody.Part prepareFilePart(String partName, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * The photo the user last picked (kept in USER_PREF/USER_IMAGE_PREF) or null; with no kept
     * photo the server's image is loaded into the view.
     */
    public static Bitmap getUserImage(Context context, String imageUrl, CircleImageView imageView) {
        String image = getStringPref(context, ConstantUtil.USER_PREF, ConstantUtil.USER_IMAGE_PREF, null);
        if (!checkIfNull(image)) {
            return convertBase64ToBitmap(image);
        }
        if (!checkIfNull(imageUrl)) {
            Picasso.with(context).load(RetrofitService.BASE_URL + "/elvinia/download-file?filename=" + imageUrl)
                    .into(imageView);
        }
        return null;
    }

    /*---------------------------------------------- navigation ----------------------------------------------*/

    public static void redirectActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        // Callers also pass getBaseContext(), which is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void redirectToBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openAppInPlayStore(AppCompatActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void startService(Context context, Class<?> serviceClass) {
        context.startService(new Intent(context, serviceClass));
    }

    public static void startDatePicker(Activity activity, String pickerType, int requestCode, Long displayDate,
                                       Long minDate, Long maxDate) {
        activity.startActivityForResult(getDatePickerIntent(activity, pickerType, requestCode, displayDate, minDate,
                maxDate), requestCode);
    }

    /**
     * The result comes back to the fragment's onActivityResult.
     */
    public static void startDatePicker(Fragment fragment, String pickerType, int requestCode, Long displayDate,
                                       Long minDate, Long maxDate) {
        fragment.startActivityForResult(getDatePickerIntent(fragment.getActivity(), pickerType, requestCode,
                displayDate, minDate, maxDate), requestCode);
    }

    /**
     * A min or max date of 0 means no limit (see DatePickerActivity.setDefaultValues).
     */
    private static Intent getDatePickerIntent(Context context, String pickerType, int requestCode, Long displayDate,
                                              Long minDate, Long maxDate) {
        Bundle bundle = new Bundle();
        bundle.putString(ConstantUtil.PICKER_TYPE, pickerType);
        bundle.putInt(ConstantUtil.RESULT_DATE_TIME_FLAG, requestCode);
        bundle.putLong(ConstantUtil.DISPLAY_DATE_TIME, displayDate);
        bundle.putLong(ConstantUtil.MIN_DATE_TIME, minDate);
        bundle.putLong(ConstantUtil.MAX_DATE_TIME, maxDate);
        Intent intent = new Intent(context, DatePickerActivity.class);
        intent.putExtra(ConstantUtil.DATE_TIME, bundle);
        return intent;
    }

    /*---------------------------------------------- permissions ----------------------------------------------*/

    /**
     * True when every permission is granted. Otherwise the missing ones are requested with
     * requestCode (the answer comes to onRequestPermissionsResult) and false is returned; the
     * message explains why when the user has refused before.
     */
    public static boolean isPermission(Activity activity, String[] permissions, int messageId, int requestCode) {
        List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain = explain || ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (explain) {
            UIHelper.showToastCenter(activity, messageId, Toast.LENGTH_LONG);
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        return false;
    }

    /**
     * True when the call permission is granted; otherwise it is requested and false is returned.
     */
    public static boolean checkCallPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                ConstantUtil.PERMISSIONS_ACCESS_CALL);
        return false;
    }

    /**
     * Without the call permission it is requested and nothing is dialled.
     */
    public static void makeACall(String number, Activity activity) {
        if (checkCallPermission(activity)) {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        }
    }

    /*---------------------------------------------- input ----------------------------------------------*/

    public static String getValueFromEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static boolean isValidEmail(String email) {
        return UIHelper.validateEmail(email);
    }

    /**
     * Digits only; the length per country is checked by the caller.
     */
    public static boolean isValidPhoneNumber(String number) {
        return number.matches("[0-9]+");
    }

    /**
     * At least 6 characters (spaces are checked by the caller).
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6;
    }

    /**
     * The number in the text, or defaultValue when the text is null or not a number.
     */
    public static Integer stringToInteger(String value, int defaultValue) {
        try {
            return Integer.valueOf(value.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static ArrayAdapter<String> getSpinnerAdapter1(List<String> values, Context context) {
        return new ArrayAdapter<>(context, android.R.layout.simple_dropdown_item_1line, values);
    }

    /*---------------------------------------------- numbers ----------------------------------------------*/

    public static int generateRandom() {
        return new Random().nextInt(Integer.MAX_VALUE);
    }

    /**
     * A number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Straight-line distance in metres; 0 when a point is unknown (a city without coordinates).
     */
    public static double getDistanceBetween(LatLng start, LatLng end) {
        if (start == null || end == null) {
            return 0;
        }
        float[] results = new float[1];
        Location.distanceBetween(start.latitude, start.longitude, end.latitude, end.longitude, results);
        return results[0];
    }

    /*---------------------------------------------- images ----------------------------------------------*/

    public static String convertBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Null when the text is not an image.
     */
    public static Bitmap convertBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Writes the bitmap to a file in the app's cache and returns its Uri, or null if it can't be
     * written.
     */
    public static Uri convertImageToUri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir(), "profile_image.png");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return Uri.fromFile(file);
    }

    /*---------------------------------------------- dates ----------------------------------------------*/

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * ManageBookingDialog parses this text back with "dd-MM-yyyy".
     */
    public static String convertDateOnlyToString(Date date) {
        return format(ConstantUtil.DATE_FORMAT_DATE, date);
    }

    public static String convertDateOnlyTimeToString(Date date) {
        return format("hh:mm a", date);
    }

    public static String convertDateToString(Date date) {
        return format("dd-MMM-yyyy hh:mm a", date);
    }

    public static String getDateOnly(Date date) {
        return format(ConstantUtil.DATE_FORMAT_DATE, date);
    }

    public static String getDateTimeInString24(Date date) {
        return format("dd-MMM-yyyy HH:mm", date);
    }

    public static String getLongDateInString12(Long date) {
        return format("dd-MMM-yyyy hh:mm a", new Date(date));
    }

    /**
     * Day of month, short month name and time of the date, e.g. "05", "Mar", "02:30 PM".
     */
    public static CalenderUI getDateUtils(Date date) {
        CalenderUI calenderUI = new CalenderUI();
        calenderUI.setDay(format("dd", date));
        calenderUI.setMonth(format("MMM", date));
        calenderUI.setTime(format("hh:mm a", date));
        return calenderUI;
    }

    /**
     * month is 0-based, as DatePicker gives it; seconds are 0.
     */
    public static Date getDateTime(int day, int month, int year, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, min, 0);
        return calendar.getTime();
    }

    /**
     * The day of date at hour:min, seconds 0.
     */
    public static Date getDateTime(long date, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
