/*
 * Refreshes locally stored bookings and truck availability each time the service is started.
 * onStartCommand posts a message carrying the start id to a handler on its own HandlerThread and
 * reads a SYNC_ALL flag from the intent extras. The handler injects the web service and DAOs, then
 * loads the stored user, then runs getBookingDetails. That method makes three blocking calls in
 * order (booking requests for tabs 12 and 13, then truck details), saves non-empty results through
 * bookingDao, and posts a booking-update event on the default EventBus. The handler then calls
 * stopSelf for that start.
 */
package com.elvinia.logistics.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.elvinia.logistics.dao.BookingDao;
import com.elvinia.logistics.dao.CommonDao;
import com.elvinia.logistics.dao.UserDao;
import com.elvinia.logistics.dao.entity.booking.BookingHeader;
import com.elvinia.logistics.inject.InjectHelper;
import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.common.MessageEvent;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.ConstantUtil;
import com.elvinia.logistics.ws.QuotationWebService;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.elvinia.logistics.ws.bean.booking.PagingResponse;
import com.elvinia.logistics.ws.bean.common.PagerSpInput;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class BackgroundSyncService extends Service {

    /**
     * Static, so it is shared by every instance: it is set true in onStartCommand and false in
     * onDestroy.
     */
    public static Boolean serviceRunning = false;
    Context context = this;
    final String TAG = BackgroundSyncService.class.getSimpleName();
    @Inject
    QuotationWebService quotationWebService;
    @Inject
    BookingDao bookingDao;
    @Inject
    CommonDao commonDao;
    @Inject
    UserDao userDao;
    UserUI userUI;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    double latitude, longitude;
    private boolean isSyncAll = false;

    @Override
    public void onCreate() {
        CommonUtil.logI(TAG, "SYnc Service Started");

        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                10);
        thread.start();

        mServiceLooper = thread.getLooper();
        // The handler runs its messages one at a time on the background thread, so the blocking
        // calls in getBookingDetails never run on the main thread.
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
        // A START_STICKY restart can deliver a null intent, and a plain start carries no extras,
        // hence both checks; in either case the flag keeps its previous value.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isSyncAll = bundle.getBoolean("SYNC_ALL", false);
            }
        }
        return START_STICKY;
    }

    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                CommonUtil.logI(TAG, "handleMessage polling");
                CommonUtil.logI(TAG, "displayLocation latitude" + latitude);
                // Injection must come first because getBookingDetails reads userUI and
                // quotationWebService. A runtime exception from either step is caught below, and
                // the start is still stopped.
                injectDependency();
                getBookingDetails();
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopSelf(msg.arg1);
        }
    }

    private void injectDependency() {
        CommonUtil.logI(TAG, "injectDependency");
        InjectHelper.getCommonComponent().inject(this);
        userUI = userDao.getUserUI();
    }

    /**
     * The calls block one after another on the handler thread. An IOException from any call skips
     * the calls after it and the update event. A response with no body is skipped, and the next
     * call still runs.
     */
    private void getBookingDetails() {
        try {
            // The paging filter for tab 12 is turned into a JSON string with Gson and sent as one
            // argument, next to the user's token, email, id, device id, company code and time
            // zone.
            Response<PagingResponse> response = quotationWebService.getBookingRequest(userUI.getXappTokenMobile(), userUI.getEmailId(),
                    userUI.getUserId(), CommonUtil.getDeviceId(this), userUI.getCompanyCode(),
                    CommonUtil.getTimeZoneId(), new Gson().toJson(getPagerSpInput(12))).execute();
            if (response.body() != null) {
                if (!CommonUtil.checkIfNull(response.body().getData())) {
                    saveQuotationDetails(response.body().getData());
                }
            }
            // Same request for tab 13, and its results go through the same save path as tab 12.
            Response<PagingResponse> response1 = quotationWebService.getBookingRequest(userUI.getXappTokenMobile(), userUI.getEmailId(),
                    userUI.getUserId(), CommonUtil.getDeviceId(this), userUI.getCompanyCode(),
                    CommonUtil.getTimeZoneId(), new Gson().toJson(getPagerSpInput(13))).execute();
            if (response1.body() != null) {
                if (!CommonUtil.checkIfNull(response1.body().getData())) {
                    saveQuotationDetails(response1.body().getData());
                }
            }
            // Truck availability also uses the tab 13 filter; its list is read from
            // getTruckDetailsBean rather than getData.
            Response<PagingResponse> response2 = quotationWebService.getTruckDetails(userUI.getXappTokenMobile(), userUI.getEmailId(),
                    userUI.getUserId(), CommonUtil.getDeviceId(this), userUI.getCompanyCode(),
                    CommonUtil.getTimeZoneId(), new Gson().toJson(getPagerSpInput(13))).execute();
            if (response2.body() != null) {
                if (!CommonUtil.checkIfNull(response2.body().getTruckDetailsBean())) {
                    saveTruckDetails(response2.body().getTruckDetailsBean());
                }
            }
            // Posted once all three calls return, whether or not anything was saved, so the event
            // alone does not mean new rows were stored.
            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BOOKING_UPDATE_EVENT));

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveBookingDetails(List<BookingHeaderBean> bookingHeaderBeen) {
        List<BookingHeader> bookingHeaders = BookingServices.getBookingHeaders(bookingHeaderBeen);
        if (!CommonUtil.checkIfNull(bookingHeaders)) {
            bookingDao.saveBookingHeader(bookingHeaders);
        }
    }

    /**
     * Repeats the caller's checkIfNull guard, so an unchecked list can also be passed here.
     */
    private void saveQuotationDetails(List<QuotationDetailBean> quotationDetailsBean) {
        if (!CommonUtil.checkIfNull(quotationDetailsBean)) {
            bookingDao.saveQutationDetails(quotationDetailsBean);
        }
    }

    private void saveTruckDetails(List<TruckAvailabilityBean> truckAvailabilityBeanList) {
        if (!CommonUtil.checkIfNull(truckAvailabilityBeanList)) {
            bookingDao.saveTruckDetails(truckAvailabilityBeanList);
        }
    }

    /**
     * Builds the filter that the booking and truck calls share: role and company come from the
     * stored user, active is true, the tab id is the one given, and from is "h". The company code
     * fills both truckCompany and companyCode.
     */
    private PagerSpInput getPagerSpInput(int tabId) {
        PagerSpInput pagerSpInput = new PagerSpInput();
        pagerSpInput.setRoleId(userUI.getLoggedInRoleIdMobile());
        pagerSpInput.setTruckCompany(userUI.getCompanyCode());
        pagerSpInput.setActive(true);
        pagerSpInput.setTabId(tabId);//12 or 13
        pagerSpInput.setFrom("h");
        pagerSpInput.setCompanyCode(userUI.getCompanyCode());
        return pagerSpInput;
    }

    private HashMap<String, String> getQueryParam(int tabId) {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("draw", String.valueOf(CommonUtil.getRandomNum(0, 9999)));//random number
        stringHashMap.put("start", String.valueOf(0));
        stringHashMap.put("length", isSyncAll ? "100" : String.valueOf(ConstantUtil.DISPLAY_RECORD_LENGTH));
        return stringHashMap;
    }
}
