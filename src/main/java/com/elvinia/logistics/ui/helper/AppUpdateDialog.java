/*
 * Shows a custom dialog that cannot be cancelled and tells the user about an app update. The
 * dialog is built from one layout with a title, a message, a close button and a download or OK
 * button. The first showAlert is driven by an AppVersionOutput: its flags decide whether it opens
 * the Play Store, starts a DownloadTask once storage permission is granted, or skips the dialog
 * and downloads at once. The second showAlert takes plain strings and sends the user to the Play
 * Store listing for the given activity's package. Both store the dialog in one shared field that
 * the button listeners read when clicked, so a later showAlert call changes which dialog older
 * listeners dismiss.
 */
package com.elvinia.logistics.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elvinia.logistics.R;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.bean.common.AppVersionOutput;

public class AppUpdateDialog {
    /**
     * Used as the dialog's context and as the host passed to the Play Store, permission and
     * download helpers.
     */
    private android.support.v7.app.AppCompatActivity appCompatActivity;
    /**
     * Read by the listeners at click time, not when they are created, so it always refers to the
     * dialog from the latest showAlert call.
     */
    private AlertDialog dialog;

    public AppUpdateDialog(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public void showAlert(String title, final AppVersionOutput appVersionOutput) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
        LayoutInflater inflater = appCompatActivity.getLayoutInflater();
        // Inflated with a null parent because the builder attaches the whole layout, buttons
        // included, as the custom title.
        View alertLayout = inflater.inflate(R.layout.app_version_upddate_dialog, null);
        final TextView titleView = (TextView) alertLayout.findViewById(R.id.headingTV);
        final ImageButton close = (ImageButton) alertLayout.findViewById(R.id.closeBtn);
        titleView.setText(title);
        TextView msgTV = (TextView) alertLayout.findViewById(R.id.messageTV);
        msgTV.setText(appVersionOutput.getMessage());
        Button downloadBtn = (Button) alertLayout.findViewById(R.id.downloadBtn);
        // When CommonUtil.checkIfNull holds for the URL, the button is relabelled with the system
        // OK string, and its click only dismisses the dialog.
        if (CommonUtil.checkIfNull(appVersionOutput.getUrl())) {
            downloadBtn.setText(appCompatActivity.getString(android.R.string.ok));
        }
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.checkIfNull(appVersionOutput.getUrl())) {
                    // A Play Store URL is handed to the store; any other URL is downloaded
                    // directly, which first needs permission to read external storage.
                    if (appVersionOutput.getPlaystore() == true) {
                        CommonUtil.openAppInPlayStore(appCompatActivity, appVersionOutput.getUrl());
                    } else {
                        // When isPermission returns false, nothing is downloaded on this click,
                        // yet the dialog is still dismissed below.
                        if (CommonUtil.isPermission(appCompatActivity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, R.string.pic_permission, 6)) {
                            new DownloadTask(appCompatActivity).
                                    build(appVersionOutput.getUrl());
                        }
                    }
                }
                UIHelper.dismissDialog(dialog);
            }
        });
        builder.setCustomTitle(alertLayout);
        dialog = builder.create();
        // The back key and taps outside cannot close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.UpDownDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With downloadDirect set, the dialog is never shown. The download starts at once when
        // there is a URL; with no URL nothing is shown and nothing is downloaded.
        if (appVersionOutput.getDownloadDirect() == true) {
            if (!CommonUtil.checkIfNull(appVersionOutput.getUrl())) {
                new DownloadTask(appCompatActivity).build(appVersionOutput.getUrl());
                UIHelper.dismissDialog(dialog);
            }
        } else {
            dialog.show();
        }

        // The close listener is attached after show(); that works because it only needs to be in
        // place before the user taps.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(dialog);
            }
        });
    }

    /**
     * The url argument only chooses the button label. The click always opens the store listing of
     * activity's own package, whatever url holds.
     */
    public void showAlert(String title, final String url, String msg, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(appCompatActivity);
        LayoutInflater inflater = appCompatActivity.getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.app_version_upddate_dialog, null);
        final TextView titleView = (TextView) alertLayout.findViewById(R.id.headingTV);
        final ImageButton close = (ImageButton) alertLayout.findViewById(R.id.closeBtn);
        titleView.setText(title);
        TextView msgTV = (TextView) alertLayout.findViewById(R.id.messageTV);
        msgTV.setText(msg);
        Button downloadBtn = (Button) alertLayout.findViewById(R.id.downloadBtn);
        if (CommonUtil.checkIfNull(url)) {
            downloadBtn.setText(appCompatActivity.getString(android.R.string.ok));
        }
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: URI targets the store app. If no activity can handle it,
                // ActivityNotFoundException leads to the store's web page, opened through a plain
                // ACTION_VIEW intent.
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // These flags open the store in its own task and keep it out of the history stack.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                UIHelper.dismissDialog(dialog);
            }
        });
        builder.setCustomTitle(alertLayout);
        dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.UpDownDialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.dismissDialog(dialog);
            }
        });
    }
}
