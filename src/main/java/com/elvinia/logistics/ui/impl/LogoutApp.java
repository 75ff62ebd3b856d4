/*
 * Asks the user to confirm logout, then wipes local state on a background task. OK starts a
 * LogoutTask, which shows a progress dialog and then, off the main thread, clears app user data,
 * empties every ActiveAndroid table and deletes the app's data directory except "lib". After that
 * it dismisses both dialogs on the main thread. The dialog and its buttons live in static fields
 * shared by every showAlert overload, so cancel and LogoutTask always act on the most recently
 * shown dialog.
 */
package com.elvinia.logistics.ui.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.activeandroid.ActiveAndroid;
import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.HistoryActivity;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.bean.master.CountryBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutApp {

    private static String TAG = LogoutApp.class.getSimpleName();
    /**
     * Holds only the last dialog built by any overload; each cancel listener reads it at click
     * time, not the dialog it was created with.
     */
    private static AlertDialog alertDialog;
    private static Button okBtn;
    private static Button cancelBtn;

    /**
     * The showAlert overloads differ only in that the HistoryActivity, DashBoardActivity and
     * LoadTruckDetailsActivity versions also report the logout to the server through updateLogout.
     */
    public static AlertDialog showAlert(final AppCompatActivity activity, UserUI userUI) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleView = inflater.inflate(
                R.layout.common_alert_message, null);
        builder.setView(singleView);
        builder.setTitle(activity.getString(R.string.logout));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        // Back presses and taps outside do not close the dialog; only its two buttons do.
        builder.setCancelable(false);
        okBtn = (Button)singleView.findViewById(R.id.ok);
        cancelBtn =(Button)singleView.findViewById(R.id.cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog stays open while the task runs; LogoutTask.onPostExecute
                // dismisses it.
                new LogoutTask(activity).execute();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper. dismissDialog(alertDialog);
            }
        });
        // Assigned after the listeners are installed, but they read the field only when clicked,
        // so they see this value.
        alertDialog =  builder.show();
        return  alertDialog;
    }

    public static AlertDialog showAlert(final HistoryActivity activity, UserUI userUI) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleView = inflater.inflate(
                R.layout.common_alert_message, null);
        builder.setView(singleView);
        builder.setTitle(activity.getString(R.string.logout));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        builder.setCancelable(false);
        okBtn = (Button)singleView.findViewById(R.id.ok);
        cancelBtn =(Button)singleView.findViewById(R.id.cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogoutTask(activity).execute();
                // The server call is enqueued right after the wipe starts; the two run
                // concurrently and neither waits for the other.
                updateLogout(userUI, activity.getCommonWebService());

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper. dismissDialog(alertDialog);
            }
        });
        alertDialog =  builder.show();
        return  alertDialog;
    }

    public static AlertDialog showAlert(final DashBoardActivity activity, UserUI userUI) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleView = inflater.inflate(
                R.layout.common_alert_message, null);
        builder.setView(singleView);
        builder.setTitle(activity.getString(R.string.logout));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        builder.setCancelable(false);
        okBtn = (Button)singleView.findViewById(R.id.ok);
        cancelBtn =(Button)singleView.findViewById(R.id.cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogoutTask(activity).execute();
                updateLogout(userUI, activity.getCommonWebService());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper. dismissDialog(alertDialog);
            }
        });
        alertDialog =  builder.show();
        return  alertDialog;
    }

    public static AlertDialog showAlert(final LoadTruckDetailsActivity activity, UserUI userUI) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View singleView = inflater.inflate(
                R.layout.common_alert_message, null);
        builder.setView(singleView);
        builder.setTitle(activity.getString(R.string.logout));
        builder.setMessage(activity.getString(R.string.are_you_sure));
        builder.setCancelable(false);
        okBtn = (Button)singleView.findViewById(R.id.ok);
        cancelBtn =(Button)singleView.findViewById(R.id.cancel);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LogoutTask(activity).execute();
                updateLogout(userUI, activity.getCommonWebService());

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper. dismissDialog(alertDialog);
            }
        });
        alertDialog =  builder.show();
        return  alertDialog;
    }

    /**
     * Reports the logout with action "LOGOUT_USER" and the device time zone, queued off the main
     * thread. A failure or any exception is printed and swallowed, so the local logout goes on
     * regardless.
     */
    private static void updateLogout(UserUI userUI, CommonWebService commonWebService) {
        // The try also covers the userUI getters, so a null userUI ends here without a server
        // call.
        try {
            commonWebService
                    .getCountry(userUI.getXappTokenMobile(), userUI.getEmailId(),
                            userUI.getUserId(), userUI.getCompanyCode(), userUI.getDeviceId(),
                            "LOGOUT_USER", CommonUtil.getTimeZoneName())
                    .enqueue(new Callback<List<CountryBean>>() {
                        @Override
                        public void onResponse(Call<List<CountryBean>> call, Response<List<CountryBean>> response) {
                        }

                        @Override
                        public void onFailure(Call<List<CountryBean>> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * appDir is the parent of the cache directory, the app's private data directory. For children
     * "cache", "databases", "shared_prefs" and "lib", the first three are deleted and "lib" is
     * kept.
     */
    private static void clearApplicationData(Activity activity) {
        File cache = activity.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    // The logged path is fixed text with only the entry name filled in; it is not
                    // the real directory path.
                    CommonUtil.logI(TAG, "File /data/data/APP_PACKAGE/" + s + " DELETED");
                }
            }
        }
    }

    /**
     * Deletes depth-first, since a directory can be removed only once it is empty. It stops at the
     * first child that fails and returns false, leaving the remaining siblings in place. A plain
     * file skips the loop and is deleted directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static void clearPref(final Context ctx, final String prefName) {
        final SharedPreferences sPrefs = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sPrefs.edit();
        // Removes every key in the named preference file; commit writes synchronously, and its
        // boolean result is ignored.
        editor.clear().commit();
    }

    /**
     * Rows are deleted but the tables stay, so the schema survives for the next session.
     */
    private static void deleteAllTablesData() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<String> tables = new ArrayList<String>();
        // Column 1 of sqlite_master is the object name. The names are collected and the cursor is
        // closed before any DELETE runs, so the cursor is not read while the tables change.
        Cursor c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String tableName = c.getString(1);
            // android_metadata and sqlite_sequence are SQLite/Android bookkeeping tables and are
            // left alone.
            if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence")) {
                tables.add(tableName);
            }
            c.moveToNext();
        }
        c.close();
        for (String tableName : tables) {
            db.execSQL("DELETE FROM " + tableName);
        }

        db.close();
    }

    private static void clearPreferences(Activity activity) {
        try {
            String packageName = activity.getPackageName();
            Runtime runtime = Runtime.getRuntime();
            // A failure to run the shell command is printed and the method continues to the
            // platform call below.
            runtime.exec("pm clear " + packageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // API 19 is the first level where clearApplicationUserData exists.
        if (Build.VERSION.SDK_INT >= 19) {
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.clearApplicationUserData();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread around the background wipe in
     * doInBackground.
     */
    public static class LogoutTask extends AsyncTask<Void, Void, Void> {
        Activity activity;
        ProgressDialog progressDialog;
        public LogoutTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = UIHelper.showProgressDialog(activity, R.string.loggingout);
            // The success toast appears before the wipe starts and again after it finishes.
            UIHelper.showToastCenter(activity, R.string.logged_out_successfully, Toast.LENGTH_LONG);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Preferences and user data are cleared first, then table rows, then the files on
            // disk.
            clearPreferences(activity);
            deleteAllTablesData();
            clearApplicationData(activity);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            UIHelper.dismissDialog(progressDialog);
            // Dismisses the static dialog, which is the confirmation most recently shown by any
            // overload.
            UIHelper. dismissDialog(alertDialog);
            UIHelper.showToastCenter(activity, R.string.logged_out_successfully, Toast.LENGTH_LONG);
        }
    }
}
