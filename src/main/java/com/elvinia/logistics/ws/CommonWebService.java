/*
 * Declares the Retrofit client contract for the shared services: redirect pages, app error log
 * upload, app version check, master data lists, and file download and upload. Most calls send the
 * caller's identity as headers: xappToken, emailId, userId, companyCode, deviceId and timezone.
 * Only the error log, file upload and file download calls send a body or a full URL. Every master
 * list method calls the same data-list path with the same header names, so those requests differ
 * only in header values. The masterCode the caller passes must match the bean type that method's
 * response is parsed into. getMastersData fetches all masters as one MasterBean without a
 * masterCode.
 */
package com.elvinia.logistics.ws;

import com.elvinia.logistics.dao.entity.common.RedirectPagesBean;
import com.elvinia.logistics.ws.bean.MasterBean;
import com.elvinia.logistics.ws.bean.common.AppErrorLogWS;
import com.elvinia.logistics.ws.bean.common.AppVersionOutput;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.master.AppConstantBean;
import com.elvinia.logistics.ws.bean.master.BankAccountTypeBean;
import com.elvinia.logistics.ws.bean.master.BankBean;
import com.elvinia.logistics.ws.bean.master.CompanyBean;
import com.elvinia.logistics.ws.bean.master.CountryBean;
import com.elvinia.logistics.ws.bean.master.MaterialTypeBean;
import com.elvinia.logistics.ws.bean.master.ModuleConfigBean;
import com.elvinia.logistics.ws.bean.master.PaymentModeBean;
import com.elvinia.logistics.ws.bean.master.ScreenLabelConfigBean;
import com.elvinia.logistics.ws.bean.master.StatusBean;
import com.elvinia.logistics.ws.bean.master.SyncConfigBean;
import com.elvinia.logistics.ws.bean.master.TabConfigBean;
import com.elvinia.logistics.ws.bean.master.TabStatusConfigBean;
import com.elvinia.logistics.ws.bean.master.UomBean;
import com.elvinia.logistics.ws.bean.master.VehicleCapacityBean;
import com.elvinia.logistics.ws.bean.master.VehicleSubTypeBean;
import com.elvinia.logistics.ws.bean.master.VehicleTypeBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CommonWebService {

    /**
     * Because of the leading slash, a path built from this resolves from the host root, the same
     * way as the literal "/elvinia/..." paths below and unlike the relative MASTER_URL.
     */
    String COMMON_URL = "/elvinia/";

    /**
     * Has no leading slash, so the data-list and data-all-TruboApp paths are appended to the base
     * URL's own path. The "/elvinia/..." endpoints in this interface replace that path instead. For
     * a base URL whose path is /api/, this gives /api/elvinia/masters/data-list, while
     * "/elvinia/redirect-pages" gives /elvinia/redirect-pages. Adding a leading slash here would move
     * every master-data call.
     */
    String MASTER_URL = "elvinia/masters/";

    // Redirect Pages
    @GET("/elvinia/redirect-pages")
    Call<RedirectPagesBean> getRedirectValues();

    // App Error log
    @POST("/elvinia/app-error")
    Call<AppErrorLogWS> saveAppErrorLog(@Header("userId") Integer useId, @Body List<AppErrorLogWS> requestList);

    // App Version List
    @GET("/elvinia/app-version")
    Call<AppVersionOutput> getVersionUpdate(@Header("xappToken") String xappToken,
                                            @Header("emailId") String emailId,
                                            @Header("userId") Integer userId,
                                            @Header("deviceId") String deviceId,
                                            @Header("companyCode") String companyCode,
                                            @Header("version") String version,
                                            @Header("deviceOs") String deviceOs);

    // Config Sync Listing
    @GET(MASTER_URL + "data-list")
    Call<List<SyncConfigBean>> getMastersByMasterCode(@Header("xappToken") String xappToken,
                                                      @Header("emailId") String emailId,
                                                      @Header("userId") Integer userId,
                                                      @Header("companyCode") String companyCode,
                                                      @Header("deviceId") String deviceId,
                                                      @Header("masterCode") String masterCode,
                                                      @Header("timezone") String timezone);

    // Country List
    @GET(MASTER_URL + "data-list")
    Call<List<CountryBean>> getCountry(@Header("xappToken") String xappToken,
                                       @Header("emailId") String emailId,
                                       @Header("userId") Integer userId,
                                       @Header("companyCode") String companyCode,
                                       @Header("deviceId") String deviceId,
                                       @Header("masterCode") String masterCode,
                                       @Header("timezone") String timezone);

    // Country List
    @GET(MASTER_URL + "data-list")
    Call<List<CountryBean>> getCountryLogin(@Header("deviceId") String deviceId,
                                            @Header("masterCode") String masterCode);

    // Status List
    @GET(MASTER_URL + "data-list")
    Call<List<StatusBean>> getStatus(@Header("xappToken") String xappToken,
                                     @Header("emailId") String emailId,
                                     @Header("userId") Integer userId,
                                     @Header("companyCode") String companyCode,
                                     @Header("deviceId") String deviceId,
                                     @Header("masterCode") String masterCode,
                                     @Header("timezone") String timezone);

    // Constant Masters List
    @GET(MASTER_URL + "data-list")
    Call<List<AppConstantBean>> getAppConst(@Header("xappToken") String xappToken,
                                            @Header("emailId") String emailId,
                                            @Header("userId") Integer userId,
                                            @Header("companyCode") String companyCode,
                                            @Header("deviceId") String deviceId,
                                            @Header("masterCode") String masterCode,
                                            @Header("timezone") String timezone);

    // BankAccount List
    @GET(MASTER_URL + "data-list")
    Call<List<BankBean>> getBank(@Header("xappToken") String xappToken,
                                 @Header("emailId") String emailId,
                                 @Header("userId") Integer userId,
                                 @Header("companyCode") String companyCode,
                                 @Header("deviceId") String deviceId,
                                 @Header("masterCode") String masterCode,
                                 @Header("timezone") String timezone);

    // Company List
    @GET(MASTER_URL + "data-list")
    Call<List<CompanyBean>> getCompany(@Header("xappToken") String xappToken,
                                       @Header("emailId") String emailId,
                                       @Header("userId") Integer userId,
                                       @Header("companyCode") String companyCode,
                                       @Header("deviceId") String deviceId,
                                       @Header("masterCode") String masterCode,
                                       @Header("timezone") String timezone);

    // AccountType List
    @GET(MASTER_URL + "data-list")
    Call<List<BankAccountTypeBean>> getBankAccountType(@Header("xappToken") String xappToken,
                                                       @Header("emailId") String emailId,
                                                       @Header("userId") Integer userId,
                                                       @Header("companyCode") String companyCode,
                                                       @Header("deviceId") String deviceId,
                                                       @Header("masterCode") String masterCode,
                                                       @Header("timezone") String timezone);

    // Vehicle Capacity List
    @GET(MASTER_URL + "data-list")
    Call<List<VehicleCapacityBean>> getVehicleCapacity(@Header("xappToken") String xappToken,
                                                       @Header("emailId") String emailId,
                                                       @Header("userId") Integer userId,
                                                       @Header("companyCode") String companyCode,
                                                       @Header("deviceId") String deviceId,
                                                       @Header("masterCode") String masterCode,
                                                       @Header("timezone") String timezone);

    // Payment Mode List
    @GET(MASTER_URL + "data-list")
    Call<List<PaymentModeBean>> getPaymentModes(@Header("xappToken") String xappToken,
                                                @Header("emailId") String emailId,
                                                @Header("userId") Integer userId,
                                                @Header("companyCode") String companyCode,
                                                @Header("deviceId") String deviceId,
                                                @Header("masterCode") String masterCode,
                                                @Header("timezone") String timezone);

    // Screen Label List
    @GET(MASTER_URL + "data-list")
    Call<List<ScreenLabelConfigBean>> getScreenLabel(@Header("xappToken") String xappToken,
                                                     @Header("emailId") String emailId,
                                                     @Header("userId") Integer userId,
                                                     @Header("companyCode") String companyCode,
                                                     @Header("deviceId") String deviceId,
                                                     @Header("masterCode") String masterCode,
                                                     @Header("timezone") String timezone);

    // Vehicle SubType List
    @GET(MASTER_URL + "data-list")
    Call<List<VehicleSubTypeBean>> getVehicleSubType(@Header("xappToken") String xappToken,
                                                     @Header("emailId") String emailId,
                                                     @Header("userId") Integer userId,
                                                     @Header("companyCode") String companyCode,
                                                     @Header("deviceId") String deviceId,
                                                     @Header("masterCode") String masterCode,
                                                     @Header("timezone") String timezone);

    // Vehicle Type List
    @GET(MASTER_URL + "data-list")
    Call<List<VehicleTypeBean>> getVehicleType(@Header("xappToken") String xappToken,
                                               @Header("emailId") String emailId,
                                               @Header("userId") Integer userId,
                                               @Header("companyCode") String companyCode,
                                               @Header("deviceId") String deviceId,
                                               @Header("masterCode") String masterCode,
                                               @Header("timezone") String timezone);

    // UOM List
    @GET(MASTER_URL + "data-list")
    Call<List<UomBean>> getUom(@Header("xappToken") String xappToken,
                               @Header("emailId") String emailId,
                               @Header("userId") Integer userId,
                               @Header("companyCode") String companyCode,
                               @Header("deviceId") String deviceId,
                               @Header("masterCode") String masterCode,
                               @Header("timezone") String timezone);

    // TabConfig List
    @GET(MASTER_URL + "data-list")
    Call<List<TabConfigBean>> getTabConfig(@Header("xappToken") String xappToken,
                                           @Header("emailId") String emailId,
                                           @Header("userId") Integer userId,
                                           @Header("companyCode") String companyCode,
                                           @Header("deviceId") String deviceId,
                                           @Header("masterCode") String masterCode,
                                           @Header("timezone") String timezone);

    // Tab Status Config List
    @GET(MASTER_URL + "data-list")
    Call<List<TabStatusConfigBean>> getTabStatusConfig(@Header("xappToken") String xappToken,
                                                       @Header("emailId") String emailId,
                                                       @Header("userId") Integer userId,
                                                       @Header("companyCode") String companyCode,
                                                       @Header("deviceId") String deviceId,
                                                       @Header("masterCode") String masterCode,
                                                       @Header("timezone") String timezone);

    // Material Type List
    @GET(MASTER_URL + "data-list")
    Call<List<MaterialTypeBean>> getMaterialTypes(@Header("xappToken") String xappToken,
                                                  @Header("emailId") String emailId,
                                                  @Header("userId") Integer userId,
                                                  @Header("companyCode") String companyCode,
                                                  @Header("deviceId") String deviceId,
                                                  @Header("masterCode") String masterCode,
                                                  @Header("timezone") String timezone);

    // Module Config List
    @GET(MASTER_URL + "data-list")
    Call<List<ModuleConfigBean>> getModuleConfig(@Header("xappToken") String xappToken,
                                                 @Header("emailId") String emailId,
                                                 @Header("userId") Integer userId,
                                                 @Header("companyCode") String companyCode,
                                                 @Header("deviceId") String deviceId,
                                                 @Header("masterCode") String masterCode,
                                                 @Header("timezone") String timezone);

    // Get All Master Data
    @GET(MASTER_URL + "data-all-TruboApp")
    Call<MasterBean> getMastersData(@Header("xappToken") String xappToken,
                                    @Header("emailId") String emailId,
                                    @Header("userId") Integer userId,
                                    @Header("companyCode") String companyCode,
                                    @Header("deviceId") String deviceId,
                                    @Header("timezone") String timezone);

    // Download File
    @GET
    @Streaming
    Call<ResponseBody> downloadFileWithUrl(@Url String fileUrl);

    // Upload File
    @Multipart
    @POST("/elvinia/uploadFile")
    Call<ResponseMessageBean> uploadFiles(@Header("xappToken") String xappToken,
                                          @Header("emailId") String emailId,
                                          @Header("userId") Integer userId,
                                          @Header("companyCode") String companyCode,
                                          @Header("deviceId") String deviceId,
                                          @Header("timezone") String timezone,
                                          @Part MultipartBody.Part file);
}
