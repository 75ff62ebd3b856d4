/*
 * Runs an app version check in the background each time the service is started. onStartCommand
 * posts a message carrying the start id to a handler on its own HandlerThread. The handler injects
 * the web service and DAO, loads the stored user and enqueues an asynchronous version request.
 * Only a successful response whose message code is "201" goes to the default EventBus as an
 * app-update event. The handler asks to stop for that start right after enqueuing, so the response
 * callback can arrive after the stop request.
 */
package com.elvinia.logistics.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.bean.common.AppVersionOutput;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AppUpdateService extends Service {

    /**
     * Static, so it is shared by every instance: it is set true in onStartCommand and false in
     * onDestroy.
     */
    public static Boolean serviceRunning = false;
    final String TAG = getClass().getSimpleName();
    /**
     * Stays null until injectDependency runs on the handler thread; syncUpdate dereferences it, so
     * syncUpdate must not run before that.
     */
    UserUI userUI;

    @Inject
    CommonWebService commonWebService;
    @Inject
    UserDao userDao;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    @Override
    public void onCreate() {
        CommonUtil.logI(TAG, "SYnc Service Started");

        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                10);
        thread.start();

        // getLooper waits until the started thread has prepared its looper, so the handler below
        // is bound to a live looper.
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
        serviceRunning = false;
        // Quitting ends the handler thread, and messages still queued are not processed.
        mServiceLooper.quit();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Message msg = mServiceHandler.obtainMessage();
        // The start id travels with the message so that the handler can pass it to stopSelf for
        // this start.
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        serviceRunning = true;

        CommonUtil.logI(TAG, "onStartCommand==>");
        return START_STICKY;
    }

    /**
     * Returns at once: enqueue sends the request on Retrofit's own executor, and the handler moves
     * on to stopSelf without waiting.
     */
    public void syncUpdate() {
        CommonUtil.logI(TAG, "syncUpdate");
        commonWebService.getVersionUpdate(userUI.getXappTokenMobile(), userUI.getEmailId(), userUI.getUserId(),
                CommonUtil.getDeviceId(this), userUI.getCompanyCode(), UIHelper.getAppVersionName(this),
                "Android").enqueue(new retrofit2.Callback<AppVersionOutput>() {
            @Override
            public void onResponse(Call<AppVersionOutput> call, Response<AppVersionOutput> response) {
                // Each check guards the next dereference. A non-2xx status, an empty body, a
                // missing message bean or any code other than "201" posts nothing.
                if (response.isSuccessful() && response.body() != null &&
                        response.body().getResponseMessageBean() != null &&
                        response.body().getResponseMessageBean().getCode().equals("201")) {
                    CommonUtil.logI(TAG, "syncUpdate" + response.body().toString());
                    EventBus.getDefault().post(new MessageEvent(ConstantUtil.APP_UPDATE_EVENT, response.body()));
                }
            }

            // Failures are dropped without any event, so subscribers hear nothing when the check
            // could not run.
            @Override
            public void onFailure(Call<AppVersionOutput> call, Throwable t) {

            }
        });
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                CommonUtil.logI(TAG, "ServiceHandler");
                injectDependency();
                syncUpdate();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs even after an exception. stopSelf with a start id stops the service only
            // if no later start has arrived.
            stopSelf(msg.arg1);
        }
    }

    /**
     * The Inject fields stay empty until this runs; it then reads the stored user that syncUpdate
     * takes its request arguments from.
     */
    private void injectDependency() {
        InjectHelper.getCommonComponent().inject(this);
        userUI = userDao.getUserUI();
    }
}
