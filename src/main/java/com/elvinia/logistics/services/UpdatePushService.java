/*
 * Sends the stored push token to the server inside the user's profile, then saves the profile the
 * server returns. `onCreate` starts a background HandlerThread. Each `onStartCommand` posts a
 * message carrying its startId to that thread. The handler injects the dependencies, loads the
 * user and calls `updatePushKey`. It then calls `stopSelf(startId)`. The server reply arrives
 * later through a Retrofit callback, which rewrites the local user and favourite addresses.
 */
package com.elvinia.logistics.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.UserWebService;
import com.elvinia.logistics.ws.bean.user.UserBean;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdatePushService extends Service {
    final String TAG = UpdatePushService.class
            .getSimpleName();
    /**
     * This static flag is shared by all instances. It is set true on each start and false in
     * `onDestroy`.
     */
    public static Boolean serviceRunning = false;
    /**
     * The injected fields stay null until the handler thread runs `injectDependency`. Because of
     * that, they must not be read from `onCreate` or `onStartCommand`.
     */
    @Inject
    CommonDao commonDao;

    @Inject
    CommonWebService commonWebServices;


    @Inject
    UserWebService userWebServices;
    @Inject
    UserDao userDao;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    /**
     * Reloaded from `userDao` for every message; when no user is stored it is null and nothing is
     * sent.
     */
    UserUI userDetails;
    Context context = this;
    double latitude, longitude;
    /**
     * The PUSH_KEY extra lands here only for logging; `updatePushKey` overwrites it with the
     * USER_PREF/PUSH_ID preference before sending.
     */
    String pushKey;

    public final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Failures are swallowed so that `stopSelf` below still runs for this start.
            try {
                CommonUtil.logI(TAG, "handleMessage polling");
                injectDependency();
                userDetails = userDao.getUserUI();
                updatePushKey();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // `stopSelf(startId)` stops the service only if this is the latest start: after starts
            // 1 and 2, handling message 1 leaves the service running until message 2 finishes.
            stopSelf(msg.arg1);
        }

    }

    public void updatePushKey() {
        if (userDetails != null) {
            // With no stored token the default null is written into the profile and sent.
            pushKey = CommonUtil.getStringPref(UpdatePushService.this, "USER_PREF", "PUSH_ID", null);
            userDetails.setPushRegKey(pushKey);

            UserBean userWS = (UserBean) Converter.getConvertedBean(userDetails, UserBean.class);
            // `enqueue` returns at once, so `stopSelf` may run before the reply arrives; the
            // callback still uses `userDao` afterwards.
            userWebServices.saveProfile(userWS).enqueue(new Callback<UserBean>() {
                @Override
                public void onResponse(Call<UserBean> call, Response<UserBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        User user = (User) Converter.getConvertedBean(response.body(), User.class);
                        user.setFavouriteList(UserDao.convertFavouriteAddress(response.body().getFavouriteList()));
                        // The old favourites for this user are deleted before the returned user is
                        // saved, so addresses the server no longer lists do not remain.
                        userDao.deleteFavAddress(user.getUserId());
                        userDao.saveUser(user);
                    }
                }

                // Nothing is retried on failure; the token stays in preferences for the next
                // start.
                @Override
                public void onFailure(Call<UserBean> call, Throwable t) {
                }
            });
        }
    }

    @Override
    public void onCreate() {
        CommonUtil.logI(TAG, "SYnc Service Started");
        // The background priority keeps the database read and bean conversion off the main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CommonUtil.logI(TAG, "onBind");
        return null;
    }

    @Override
    public void onDestroy() {
        CommonUtil.logI(TAG, "onDestroy");
        // `quit` discards messages not yet handled, so pending starts are dropped on destroy.
        serviceRunning = false;
        mServiceLooper.quit();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // `arg1` carries the startId that the handler later passes to `stopSelf`.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        serviceRunning = true;

        // A sticky restart delivers a null intent
        pushKey = (intent != null && intent.getExtras() != null)
                ? intent.getExtras().getString("PUSH_KEY", "") : "";
        CommonUtil.logI(TAG, "onStartCommand pushKey==>" + pushKey);

        // With START_STICKY the system may recreate the service after it is killed, handing it a
        // null intent.
        return START_STICKY;

    }


    private void injectDependency() {
        CommonUtil.logI(TAG, "injectDependency");
        // This runs on every message, so the injected fields are reassigned each time.
        InjectHelper.getCommonComponent().inject(this);
        CommonUtil.logI(TAG, "userDetails object is " + userDetails);
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    /**
     * A value set here is replaced when the next message runs `injectDependency`.
     */
    public void setCommonDao(CommonDao commonDao) {
        this.commonDao = commonDao;
    }

    public CommonWebService getCommonWebServices() {
        return commonWebServices;
    }

    public void setCommonWebServices(CommonWebService commonWebServices) {
        this.commonWebServices = commonWebServices;
    }

}
