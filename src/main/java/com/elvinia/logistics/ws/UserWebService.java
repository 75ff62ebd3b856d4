package com.elvinia.logistics.ws;

import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;
import com.elvinia.logistics.ws.bean.user.UserBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit endpoints for password recovery and change, login, registration, profile, and favourite
 * vehicles and addresses. login, registerUser and saveProfile send no headers; everything travels
 * in the UserBean body. forgotPassword sends no token, only emailId, countryCode, mobileNumber and
 * from. The favourite address calls share one path, "/elvinia/quotation/favourite/address", and
 * differ only by HTTP method: GET lists, POST saves, DELETE removes. The favourite vehicle save
 * and delete use separate "/save" and "/delete" paths. The two deletes return different types: the
 * vehicle delete returns the updated list, and the address delete returns a ResponseMessageBean.
 * selectedUserId is a separate header from userId and is passed only on the save and delete calls.
 * Null header arguments are left out of the request.
 */
public interface UserWebService {

    /**
     * Has the same value as QUOTATION_URL. The endpoints below spell out their paths literally, so
     * changing this constant moves none of them. The leading "/" makes those paths resolve from
     * the host root.
     */
    String USER_URL = "/elvinia/quotation/";

    // Forgot Password
    @GET("/elvinia/quotation/forgotPassword")
    Call<ResponseMessageBean> forgotPassword(@Header("emailId") String emailId,
                                             @Header("countryCode") String countryCode,
                                             @Header("mobileNumber") String mobileNumber,
                                             @Header("from") String from);

    // Change Password
    @POST("/elvinia/quotation/changePassword")
    Call<UserBean> changePassword(@Header("userId") Integer userId,
                                  @Header("password") String oldPassword,
                                  @Header("newPassword") String newPassword,
                                  @Header("xappToken") String xappToken);

    // Login User
    @POST("/elvinia/quotation/trucker-login")
    Call<UserBean> login(@Body UserBean userBean);

    // register USer
    @POST("/elvinia/quotation/trucker-register")
    Call<UserBean> registerUser(@Body UserBean userBean);

    // Save Profile
    @POST("/elvinia/quotation/profile")
    Call<UserBean> saveProfile(@Body UserBean userBean);

    // Get Favourite Vehicle
    @GET("/elvinia/quotation/favourite/vehicle")
    Call<List<FavouriteVehicleUI>> getFavouriteVehicleList(@Header("emailId") String emailId,
                                                           @Header("xappToken") String xappToken,
                                                           @Header("userId") Integer userId,
                                                           @Header("companyCode") String companyCode,
                                                           @Header("deviceId") String deviceId,
                                                           @Header("timezone") String timezone);

    // Get Favourite Address
    @GET("/elvinia/quotation/favourite/address")
    Call<List<FavouriteAddressBean>> getFavouriteAddressList(@Header("emailId") String emailId,
                                                             @Header("xappToken") String xappToken,
                                                             @Header("userId") Integer userId,
                                                             @Header("companyCode") String companyCode,
                                                             @Header("deviceId") String deviceId,
                                                             @Header("timezone") String timezone);

    // Save Favourite Vehicle
    @POST("/elvinia/quotation/favourite/vehicle/save")
    Call<List<FavouriteVehicleUI>> saveOrUpdateFavVehicle(@Header("emailId") String emailId,
                                                          @Header("xappToken") String xappToken,
                                                          @Header("userId") Integer userId,
                                                          @Header("companyCode") String companyCode,
                                                          @Header("deviceId") String deviceId,
                                                          @Header("timezone") String timezone,
                                                          @Header("selectedUserId") Integer selectedUserId,
                                                          @Body List<FavouriteVehicleUI> data);

    // DELETE Favourite Vehicle
    @DELETE("/elvinia/quotation/favourite/vehicle/delete")
    Call<List<FavouriteVehicleUI>> deleteFavVehicle(@Header("emailId") String emailId,
                                                    @Header("xappToken") String xappToken,
                                                    @Header("userId") Integer userId,
                                                    @Header("companyCode") String companyCode,
                                                    @Header("deviceId") String deviceId,
                                                    @Header("timezone") String timezone,
                                                    @Header("selectedUserId") Integer selectedUserId,
                                                    @Header("data") String data);

    // Save Favourite Address
    @POST("/elvinia/quotation/favourite/address")
    Call<List<FavouriteAddressBean>> saveOrUpdateFavAddress(@Header("emailId") String emailId,
                                                            @Header("xappToken") String xappToken,
                                                            @Header("userId") Integer userId,
                                                            @Header("companyCode") String companyCode,
                                                            @Header("deviceId") String deviceId,
                                                            @Header("timezone") String timezone,
                                                            @Header("selectedUserId") Integer selectedUserId,
                                                            @Body List<FavouriteAddressBean> data);

    // DELETE Favourite Address
    @DELETE("/elvinia/quotation/favourite/address")
    Call<ResponseMessageBean> deleteFavAddress(@Header("emailId") String emailId,
                                               @Header("xappToken") String xappToken,
                                               @Header("userId") Integer userId,
                                               @Header("companyCode") String companyCode,
                                               @Header("deviceId") String deviceId,
                                               @Header("timezone") String timezone,
                                               @Header("selectedUserId") Integer selectedUserId,
                                               @Header("data") String data);
}
