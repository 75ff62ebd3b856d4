/*
 * Posts notifications built on a custom RemoteViews layout that open a chosen screen when tapped.
 * Both public methods first make sure the notification channel exists through createChannel. Each
 * posts under a random id from CommonUtil.generateRandom, so earlier notifications stay separate.
 * Each also swaps in the custom_notification layout after the builder has run. buildNotification
 * passes a caller-supplied Bundle along and can add an expanded image view;
 * buildDefaultNotification URL-decodes the title, picks the target screen and tab from msg, and
 * labels the header by the server that BASE_URL points to. Any exception is printed and swallowed,
 * so a failure simply shows nothing.
 */
package com.elvinia.logistics.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.elvinia.logistics.R;
import com.elvinia.logistics.ui.activity.LoadTruckDetailsActivity;
import com.elvinia.logistics.ws.RetrofitService;

import java.net.URLDecoder;

public class NotificationUtil {

    /**
     * Build a notification
     * @param context : the context from which function is called
     * @param className : the className of screen on which notification redirect
     * @param bundlePass : the extra
     * @param title : the title
     * @param notificationIcon : the small notification icon
     * @param bigImage : image shown in the expanded notification, if not null
     */
    public static void buildNotification(Context context, Class<?> className, Bundle bundlePass, String title, int notificationIcon, Bitmap bigImage) {
        try {
            //get notification service
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            //get random notification id
            int notificationId = CommonUtil.generateRandom();
            //set intent to redirect on screen
            Intent resultIntent = new Intent(context, className);
            // bundle is the caller's own Bundle object, so the NOTIFICATION_ID entry is added to
            // it as well; a null bundlePass throws here and ends in the catch below.
            Bundle bundle = bundlePass;
            // The int id is stored with putLong, so the opened screen must read it back with
            // getLong.
            bundle.putLong("NOTIFICATION_ID", notificationId);
            resultIntent.putExtras(bundle);
            // With CLEAR_TOP, if the target activity is already in the task, the activities above
            // it are cleared and it is brought forward instead of a second copy being stacked.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Each call uses its notification id as request code, and FLAG_ONE_SHOT lets the
            // PendingIntent be sent only once.
            PendingIntent intent = PendingIntent.getActivity(context, notificationId,
                    resultIntent, PendingIntent.FLAG_ONE_SHOT);

            RemoteViews mainView = new RemoteViews(context.getPackageName(),
                    R.layout.custom_notification);
            mainView.setTextViewText(R.id.title, title);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, createChannel(mNotificationManager));
            builder.setContentIntent(intent);
            builder.setTicker(title);
            builder.setSmallIcon(notificationIcon);
            builder.setAutoCancel(true);
            builder.setPriority(Notification.PRIORITY_HIGH);

            Notification notification = builder.build();
            // Assigned after build() so the custom layout overrides the content view the builder
            // produced; only its title text is filled in.
            notification.contentView = mainView;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { //16
                // The expanded layout is attached only when an image is given; with a null
                // bigImage no custom expanded view is set.
                if (bigImage != null) {
                    RemoteViews childView = new RemoteViews(context.getPackageName(),
                            R.layout.custom_expand_notification);
                    childView.setTextViewText(R.id.title, title);
                    childView.setImageViewBitmap(R.id.contentImage, bigImage);
                    notification.bigContentView = childView;
                }
            }
            //set the other notifications effects
            notification.defaults |= Notification.DEFAULT_LIGHTS;
            // Lights, vibration and sound use the device defaults; from Android O these
            // per-notification defaults give way to the channel's own settings.
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.defaults |= Notification.DEFAULT_SOUND;
            //build notification
            // to differentiate between each notification, each should have different random notification id, so all notification will be show
            mNotificationManager.notify(notificationId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the app's notification channel from Android O and returns its id, which the builder
     * must be given: from O, a notification posted to a channel that was never created is not
     * shown.
     */
    private static String createChannel(NotificationManager notificationManager) {
        // One fixed channel id is shared by every notification this class posts.
        String NOTIFICATION_CHANNEL_ID = "101";

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification", importance);

            notificationChannel.setDescription("Game Notifications");
            notificationChannel.enableLights(true);
            // Pattern in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            // Creating a channel whose id already exists does not add a second channel, so running
            // this before every notification is harmless.
            notificationManager.createNotificationChannel(notificationChannel);
        }
        return NOTIFICATION_CHANNEL_ID;
    }

    public static void buildDefaultNotification(String title, String msg, String key, String data, Class<?> className, Context context,
                                                int imgNotify) {
        try {
            // Decoding turns percent escapes and '+' into plain characters, e.g. "Trip%20ready"
            // becomes "Trip ready"; a malformed escape throws and the whole notification is
            // skipped.
            title = URLDecoder.decode(title, "UTF-8");
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Intent intent;
            // A null msg throws here and no notification is posted; "Availability" always opens
            // LoadTruckDetailsActivity, whatever className was passed.
            if (msg.equals("Availability")) {
                intent = new Intent(context, LoadTruckDetailsActivity.class);
            } else {
                intent = new Intent(context, className);
            }
            intent.putExtra("from", "notification");
            // NEW_TASK lets the intent be started from a non-activity context, and CLEAR_TASK
            // makes the target the only activity in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(key, data);

            // "Availability" and "History" select tabs of the same name; any other msg value falls
            // through to the "Quotation" tab.
            if (msg.equals("Availability")) {
                intent.putExtra("tab", "Availability");
            } else if (msg.equals("History")) {
                intent.putExtra("tab", "History");
            } else {
                intent.putExtra("tab", "Quotation");
            }
            // Masking with 0xfffffff keeps the low 28 bits, so the request code is a non-negative
            // int; distinct codes stop FLAG_UPDATE_CURRENT from rewriting the extras of an earlier
            // pending notification, though two calls in the same millisecond would share one.
            int random = (int) (System.currentTimeMillis() & 0xfffffff);

            PendingIntent pendingIntent = PendingIntent.getActivity(context, random, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews mainView = new RemoteViews(context.getPackageName(),
                    R.layout.custom_notification);

            mainView.setTextViewText(R.id.title, title);

            // The header label depends on which server host BASE_URL contains, checked in order so
            // the first match wins; only the last host branch and the fallback also set the logo,
            // the others keep the layout's own image.
            if (RetrofitService.BASE_URL.contains("203.0.113.10")){
                mainView.setTextViewText(R.id.header,"Alpha Carrier");
            } else if (RetrofitService.BASE_URL.contains("203.0.113.11")){
                mainView.setTextViewText(R.id.header,"Beta Carrier");
            } else if (RetrofitService.BASE_URL.contains("203.0.113.12")){
                mainView.setTextViewText(R.id.header,"Gamma Carrier");
            } else if (RetrofitService.BASE_URL.contains("203.0.113.13")){
                mainView.setTextViewText(R.id.header,"Delta Carrier");
                mainView.setImageViewResource(R.id.ic_logo,R.mipmap.ic_ntloa);
            } else {
                mainView.setTextViewText(R.id.header,"Logistics App");
                mainView.setImageViewResource(R.id.ic_logo,R.mipmap.ic_logo);
            }

            // This notification id is drawn separately and is unrelated to the PendingIntent
            // request code above.
            int notificationId = CommonUtil.generateRandom();
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, createChannel(notificationManager))
                    .setAutoCancel(true)
                    .setSound(notificationSound)
                    .setSmallIcon(imgNotify)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            Notification notification = notificationBuilder.build();
            notification.contentView = mainView;

            notificationManager.notify(notificationId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
