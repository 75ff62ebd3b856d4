package com.elvinia.logistics.services;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.elvinia.logistics.ui.bean.common.DeviceInfoUI;
import com.elvinia.logistics.utils.CommonUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Each screen sets this as the default handler for uncaught exceptions. It hands the stack trace
 * and the device's details to CrashReportService (intent extra "error"), which sends them to the
 * server or stores them until the next start, and then ends the app's process as the system's
 * own handler would.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = ExceptionHandler.class.getSimpleName();
    private final Activity activity;

    public ExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        String error = stackTrace.toString() + "\n" + getDeviceInfo();
        CommonUtil.logI(TAG, "uncaughtException==>" + error);

        Intent intent = new Intent(activity, CrashReportService.class);
        intent.putExtra("error", error);
        activity.startService(intent);

        // The start request is held by the system, so the report is sent once the service runs,
        // even though this process ends here.
        Process.killProcess(Process.myPid());
    }

    private DeviceInfoUI getDeviceInfo() {
        DeviceInfoUI deviceInfo = new DeviceInfoUI();
        deviceInfo.setManufacturer(Build.MANUFACTURER);
        deviceInfo.setModel(Build.MODEL);
        deviceInfo.setDevice(Build.DEVICE);
        deviceInfo.setProduct(Build.PRODUCT);
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setAndroidVersion(Build.VERSION.RELEASE);
        deviceInfo.setSdkVersion(Build.VERSION.SDK_INT);
        deviceInfo.setBuildNo(Build.ID);
        deviceInfo.setBuildNo2(Build.DISPLAY);
        deviceInfo.setBaseBand(Build.getRadioVersion());
        deviceInfo.setBuildNumber(Build.VERSION.INCREMENTAL);
        deviceInfo.setKernelVersion(System.getProperty("os.version"));
        return deviceInfo;
    }
}
