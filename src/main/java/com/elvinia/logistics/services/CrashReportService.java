/*
 * A started service that reports app errors. Each start carries the error text in the message sent
 * to a background handler thread. For each message, the thread injects the DAOs and web service,
 * loads the current user and builds a log entry. When online, it uploads that entry together with
 * any logs stored locally. When offline, it stores the entry for a later upload. The fields error
 * and userDetails are set by the handler before sendReportToServer and postData read them. A
 * successful upload asks commonDao to delete the stored errors.
 */
package com.elvinia.logistics.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.common.AppErrorLog;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.NetworkUtil;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.bean.common.AppErrorLogWS;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * CrashReportService is a background service which sends app error logs to the
 * server, or stores them locally when there is no internet connection.
 */
public class CrashReportService extends Service {
    /**
     * These fields are filled by injectDependency on the handler thread for every message, not in
     * onCreate, so they are null until the first message runs.
     */
    @Inject
    CommonWebService commonWebServices;
    @Inject
    CommonDao commonDao;
    @Inject
    UserDao userDao;
    UserUI userDetails;
    /**
     * This static flag is set true on each start and false in onDestroy, so other code can read it
     * without an instance.
     */
    public static Boolean serviceRunning = false;

    final String TAG = getClass().getSimpleName();

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    /**
     * Holds the error text of the message currently being handled. It is written only in
     * handleMessage.
     */
    String error;

    @Override
    public void onCreate() {
        CommonUtil.logI(TAG, "SYnc Service Started");

        // A dedicated background thread handles the messages one at a time, in arrival order, so
        // the database and network work stay off the main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public IBinder onBind(Intent intent) {
        CommonUtil.logI(TAG, "onBind");
        // Returns null, so the service cannot be bound and runs only when started.
        return null;
    }

    @Override
    public void onDestroy() {
        CommonUtil.logI(TAG, "onDestroy");
        serviceRunning = false;
        // Quitting the looper ends the handler thread, and any messages still queued are not
        // handled.
        mServiceLooper.quit();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // startId travels in arg1 so that handleMessage can call stopSelf with this start's id.
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // A sticky restart delivers a null intent. The error travels with the message too, so that
        // a later start cannot replace it before this one is handled.
        msg.obj = intent != null && intent.getExtras() != null ? intent.getExtras().getString("error") : null;
        CommonUtil.logI(TAG, "onStartCommand==>"+msg.obj);
        mServiceHandler.sendMessage(msg);

        serviceRunning = true;

        return START_STICKY;
    }

    private void injectDependency() {
        CommonUtil.logI(TAG, "injectDependency");
        // userDetails has no @Inject, so this log shows the value left from the previous message
        // (or null). handleMessage reloads it only after this call.
        InjectHelper.getCommonComponent().inject(this);
        CommonUtil.logI(TAG, "userDetails object is "+userDetails);
    }

    public void sendReportToServer() {

        // The entry's userId is set only when a user is loaded, and the timestamp is the current
        // time in milliseconds.
        if (!CommonUtil.checkIfNull(error)) {
            AppErrorLogWS errorLogWS = new AppErrorLogWS();

            if(userDetails != null){
                errorLogWS.setUserId(userDetails.getUserId());
            }

            errorLogWS.setErrorMessage(error);
            errorLogWS.setCreatedDate(Calendar.getInstance().getTimeInMillis());
            errorLogWS.setOs("ANDROID");
            errorLogWS.setAppVersion(UIHelper.getAppVersionName(this));
            errorLogWS.setDeviceId(CommonUtil.getDeviceId(this));

            // The offline branch builds a separate AppErrorLog entity with the same fields and its
            // own timestamp, and stores it for a later upload.
            if (NetworkUtil.isConnectedToInternet(this, false)) {
                List<AppErrorLogWS> errorLogWSList = new ArrayList<>();
                errorLogWSList.add(errorLogWS);
                postData(errorLogWSList);
            } else {
                AppErrorLog errorLog = new AppErrorLog();
                if (userDetails != null) {
                    errorLog.setUserId(userDetails.getUserId());
                }
                errorLog.setErrorMessage(error);
                errorLog.setCreatedDate(Calendar.getInstance().getTimeInMillis());
                errorLog.setOs("ANDROID");
                errorLog.setAppVersion(UIHelper.getAppVersionName(this));
                errorLog.setDeviceId(CommonUtil.getDeviceId(this));
                commonDao.saveAppErrorLog(errorLog);
            }
        } else {
            // With no error text, an empty list is passed, and postData fills it with the stored
            // logs. A start without an error (such as a sticky restart) just sends the backlog.
            postData(new ArrayList<AppErrorLogWS>());
        }
    }

    public void postData(List<AppErrorLogWS> data) {
        CommonUtil.logI(TAG, "postData==>"+error);
        // commonDao.getAppErrorLogs must not return null, since isEmpty is called on its result.
        // It is read twice, and the stored logs are appended after any new entry.
        if (!getAppErrorDetails().isEmpty())
            data.addAll(getAppErrorDetails());

        // Nothing is sent when there is neither a new entry nor a stored log.
        if (data != null && !data.isEmpty()) {
            CommonUtil.logI(TAG, "postData appErrorLogList==>"+data.toString());

            Integer userId = null;
            if (userDetails != null) {
                CommonUtil.logI(TAG, "postData appErrorLogList==>"+userDetails.toString());
                userId = userDetails.getUserId();
            }
            // userId is null when no user is loaded. enqueue returns at once, and the callback
            // runs later.
            retrofit2.Call<AppErrorLogWS> tokenCall = commonWebServices.saveAppErrorLog(userId, data);
            tokenCall.enqueue(new retrofit2.Callback<AppErrorLogWS>() {
                @Override
                public void onResponse(Call<AppErrorLogWS> call, Response<AppErrorLogWS> response) {

                    if (response.isSuccessful()) {
                        // Stored errors are deleted only on a successful response. Otherwise they
                        // stay for the next run.
                        commonDao.deleteAppError();
                    }
                }

                @Override
                public void onFailure(Call<AppErrorLogWS> call, Throwable t) {

                }
            });
        }
    }

    public List<AppErrorLogWS> getAppErrorDetails() {
        return commonDao.getAppErrorLogs();
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Injection must come before userDao is used, because userDao is null until it is
                // injected.
                error = (String) msg.obj;
                injectDependency();
                userDetails = userDao.getUserUI();
                sendReportToServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // stopSelf with this start's id stops the service only when no newer start has
            // arrived, so queued starts keep it alive.
            stopSelf(msg.arg1);

        }
    }

    public CommonDao getCommonDao() {
        return commonDao;
    }

    /**
     * Each message re-runs injection and reloads the user, so values set through these setters are
     * replaced.
     */
    public void setCommonDao(CommonDao commonDao) {
        this.commonDao = commonDao;
    }

    public UserUI getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserUI userDetails) {
        this.userDetails = userDetails;
    }
}
