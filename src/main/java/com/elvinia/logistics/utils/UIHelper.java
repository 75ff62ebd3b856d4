/*
 * Static helpers for everyday view work: toasts, progress dialogs and their dismissal, showing and
 * hiding the soft keyboard, one or two RecyclerView grid columns chosen by orientation, input
 * error display, an email format check and spinner adapters. Most helpers act at once on the view
 * passed in. The keyboard-hiding helpers instead post their work to run 100 ms later on the view's
 * message queue. Toast and text helpers rely on CommonUtil.checkIfNull to decide whether there is
 * anything to show.
 */
package com.elvinia.logistics.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ws.bean.master.ModuleConfigBean;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UIHelper {

    private static String TAG = UIHelper.class.getSimpleName();


    /**
     * Returns the package's versionName, or null if the lookup throws.
     */
    public static String getAppVersionName(Context context) {
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * When CommonUtil.checkIfNull rejects the message nothing is shown and null is returned, so
     * callers must check before using the Toast; the gravity is applied with zero x and y offsets.
     */
    public static Toast showToast(Context context, String message, int duration, int gravity) {
        Toast toast = null;
        if (!CommonUtil.checkIfNull(message)) {
            toast = Toast.makeText(context, message, duration);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
        return toast;
    }

    public static Toast showToastCenter(Context context, String message, int duration) {
        return showToast(context, message, duration, Gravity.CENTER);
    }

    public static Toast showToastCenter(Context context, int messageId, int duration) {
        String message = null;
        // A resource id of 0 means no message: message stays null and goes to showToast's check
        // instead of calling getString with an invalid id.
        if (messageId != 0) {
            message = context.getString(messageId);
        }
        return showToast(context, message, duration, Gravity.CENTER);
    }

    public static Toast showToastBottom(Context context, String message, int duration) {
        return showToast(context, message, duration, Gravity.BOTTOM);
    }

    public static Toast showToastBottom(Context context, int messageId, int duration) {
        String message = null;
        if (messageId != 0) {
            message = context.getString(messageId);
        }
        return showToast(context, message, duration, Gravity.BOTTOM);
    }

    public static Toast showToastTop(Context context, String message, int duration) {
        return showToast(context, message, duration, Gravity.TOP);
    }

    public static Toast showToastTop(Context context, int messageId, int duration) {
        String message = null;
        if (messageId != 0) {
            message = context.getString(messageId);
        }
        return showToast(context, message, duration, Gravity.TOP);
    }


    public static ProgressDialog showProgressDialog(Context context, int messageId) {
        ProgressDialog progressDialog = null;
        // Only positive ids build a dialog; 0 or a negative id returns null and nothing appears,
        // unlike the toast overloads, which test only for 0.
        if (messageId > 0) {
            progressDialog = showProgressDialog(context, context.getString(messageId));
        }
        return progressDialog;
    }

    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage(message);
        pDialog.setIndeterminate(false);
        // Neither the back key nor an outside touch closes this dialog, so the caller must keep
        // the returned reference and pass it to dismissDialog.
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        return pDialog;
    }

    /**
     * Each dismissDialog overload ignores null, so it can be called before a dialog was ever
     * created.
     */
    public static void dismissDialog(ProgressDialog progressDialog) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public static void dismissDialog(AlertDialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            // Unlike the other overloads, this one also checks that the dialog is showing before
            // dismissing it.
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    public static void dismissDialog(android.support.v7.app.AlertDialog alertDialog) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public static void hideSoftInput(final View caller) {
        // The hide runs 100 ms later, after work already queued on the view, and reads the window
        // token at that time; HIDE_NOT_ALWAYS leaves a keyboard that was opened with SHOW_FORCED.
        caller.postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }

    public static void showSoftKeyboard(Activity activity, View autoCompleteTextView) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus;
        // SHOW_IMPLICIT is only a request, and any exception is printed and ignored.
        autoCompleteTextView.requestFocus();
        try {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(autoCompleteTextView, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearEditText(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // A finger lift within the right padding plus 40 px counts as a tap on the
                    // clear area: with width 500 and right padding 20, any x above 440 clears the
                    // text; the view must be an EditText or the cast throws.
                    if (motionEvent.getX() > (view.getWidth() - (view.getPaddingRight() + 40))) {
                        ((EditText) view).setText("");
                    }
                }
                // Returning false leaves the event unconsumed, so normal focus and cursor handling
                // still run after the text is cleared.
                return false;
            }
        });

    }

    /**
     * Opens the system app-details settings page for this app's own package.
     */
    public static void redirectToAppDetailsSetting(Activity activity) {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        i.setData(uri);
        activity.startActivity(i);
    }

    public static void setAlternateColorForList(int position, View convertView) {
        // Even positions get white and odd positions a light cyan, so row 0 is white, row 1 cyan
        // and so on.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#DDF8F9"));
        }
    }


    /**
     * A message that checkIfNull rejects hides the view with GONE so it takes no layout space; a
     * valid one is set and the view made visible again.
     */
    public static void setText(TextView view, String message) {
        if (!CommonUtil.checkIfNull(message)) {
            view.setText(message);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    public static void toolbarNavigationClick(final Activity activity, Toolbar toolbar) {
        // The toolbar's navigation button finishes the activity rather than navigating up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public static void setOrientationRecylerView(Activity activity, RecyclerView receivableView) {
        // Portrait gives one column; every other orientation value gives two.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            receivableView.setLayoutManager(new GridLayoutManager(activity, 1));
        } else {

            receivableView.setLayoutManager(new GridLayoutManager(activity, 2));
        }
    }

    /**
     * needfor repeated call
     *
     * @param activity
     * @param receivableRV
     */
    public static void getOrientation(Activity activity, RecyclerView receivableRV) {
        GridLayoutManager gridLayoutManager;
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(activity, 1);
            receivableRV.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(activity, 2);
            receivableRV.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * needfor repeated call
     *
     * @param activity
     * @param receivableRV
     * @return
     */
    public static GridLayoutManager getOrientation(Activity activity, RecyclerView receivableRV, GridLayoutManager gridLayoutManager) {
        // The gridLayoutManager argument is never read and is always replaced by a new one, so the
        // caller must keep the returned instance.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(activity, 1);
            receivableRV.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(activity, 2);
            receivableRV.setLayoutManager(gridLayoutManager);
        }
        return gridLayoutManager;
    }


    public static void setEditTextMaxLength(EditText editText, int length) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        // This replaces every filter already on the EditText with the single length filter.
        editText.setFilters(FilterArray);
    }


    /**
     * method using for clearing the error
     *
     * @param textInputLayout
     */
    public static void clearError(TextInputLayout textInputLayout) {
        if (textInputLayout != null) {
            // Turning error display off removes the error view; the text is then cleared as well.
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }
    }

    public static void setError(TextInputLayout textInputLayout, String msg) {
        if (textInputLayout != null) {
            // A null msg clears the error text; the layout is then focused in either case.
            textInputLayout.setError(msg);
            textInputLayout.requestFocus();
        }
    }

    public static void getConfigurationOrientation(Activity activity, RecyclerView receivableRV, int orientation) {
        // Only PORTRAIT and LANDSCAPE are handled; any other value, such as ORIENTATION_UNDEFINED,
        // leaves the RecyclerView's layout manager as it was.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            receivableRV.setLayoutManager(new GridLayoutManager(activity, 1));
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

            receivableRV.setLayoutManager(new GridLayoutManager(activity, 2));
        }
    }

    /**
     * needfor repeated call
     *
     * @param activity
     * @param receivableRV
     * @return
     */
    public static GridLayoutManager getConfigurationOrientation(Activity activity, RecyclerView receivableRV, int orientation, GridLayoutManager gridLayoutManager) {
        // For an orientation other than portrait or landscape, the manager passed in is returned
        // unchanged, which may be null.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            gridLayoutManager = new GridLayoutManager(activity, 1);
            receivableRV.setLayoutManager(gridLayoutManager);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gridLayoutManager = new GridLayoutManager(activity, 2);
            receivableRV.setLayoutManager(gridLayoutManager);
        }
        return gridLayoutManager;
    }


    public static void setMenuItem(Activity context, ModuleConfigBean moduleConfigBean, Menu menu) {
        moduleConfigBean.getModuleId().intValue();
    }


    public static void requestFocus(EditText view, Activity activity) {
        // The soft input mode changes only when focus was actually granted; ALWAYS_HIDDEN keeps
        // the keyboard closed when the window gains focus.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }


    public static boolean checkGreaterThenL() {
        // Strictly greater, so this returns false on Lollipop itself (API 21) and true from API 22
        // on.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }


    public static void closeKeyboardInput(final View caller) {
        // Works the same as hideSoftInput: hides the keyboard 100 ms later using the caller's
        // window token.
        caller.postDelayed(new Runnable() {
            @Override
            public void run() {
                final InputMethodManager imm = (InputMethodManager) caller.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(caller.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }


    /**
     * Method to display a Snackbar
     *
     * @param view
     * @param message
     */
    public static Snackbar showSnack(View view, String message) {
        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced, so the caller
        // uses the returned Snackbar to close it; the green action color shows only if an action
        // is added later.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(Color.GREEN);

        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
        return snackbar;
    }


    public static void disableSoftInputFromAppearing(EditText editText) {
        // From API 11 the field keeps a text input type but becomes selectable; below that it gets
        // TYPE_NULL input and stays focusable.
        if (Build.VERSION.SDK_INT >= 11) {
            editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
            editText.setTextIsSelectable(true);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
            editText.setFocusable(true);
        }
    }


    /**
     * This method validate the email address and return true if email ID is valid else return
     * false.
     * @param email: the email address
     * @return : boolean
     */
    public static boolean validateEmail(String email) {
        // The domain must end with a dot and two or more letters, so a one-letter ending fails;
        // the local part may hold '+' and inner dots but cannot start with a dot. A null email
        // throws from matcher, and the pattern is compiled again on every call.
        Pattern emailPattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher emailMatcher = emailPattern.matcher(email);
        return emailMatcher.matches();
    }

    /**
     * This method reverses the list in place and builds the adapter for a spinner
     * @param context : context of activity where it's called
     * @param setValues the spinner values to set
     * @param spinnerBackground layout resource used for the spinner items and dropdown
     * @return : the adapter for the spinner
     */
    public static ArrayAdapter<String> setSpinnerAdapter(Context context, List<String> setValues,int spinnerBackground) {

        // The list must be modifiable or reverse throws, and passing the same list twice restores
        // its first order; the adapter is built on this same list object.
        Collections.reverse(setValues);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, spinnerBackground, setValues);
        dataAdapter.setDropDownViewResource(spinnerBackground);
        return dataAdapter;
    }


    /**
     * This method reverses the list in place and builds the adapter for a spinner
     * @param context : context of activity where it's called
     * @param setValues the spinner values to set
     * @param spinnerBackground layout resource used for the dropdown items
     * @param mainBackground layout resource used for the selected item
     * @return : the adapter for the spinner
     */
    public static ArrayAdapter<String> setSpinnerAdapter(Context context, List<String> setValues,int spinnerBackground,int mainBackground) {

        Collections.reverse(setValues);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, mainBackground, setValues);
        dataAdapter.setDropDownViewResource(spinnerBackground);
        return dataAdapter;
    }


}
