/*
 * Declares the Retrofit contract for quotations and bookings: saving trucker quotations, listing
 * booking requests and truck details as paged responses, fetching vehicle locations, creating
 * bookings, saving truck and UTR quote details, and managing requests in bulk. Identity travels in
 * headers on every call. The GET calls pass their filter or selection value in a "data" or "flag"
 * header rather than a query parameter, and the write calls send a JSON body. The header sets are
 * not uniform: getturbolist sends neither deviceId nor timezone, and saveUtrQuote sends no
 * deviceId. The "flag" header is a String on getturbolist but an Integer on manageRequest.
 */
package com.elvinia.logistics.ws;

import com.elvinia.logistics.ui.bean.TruckDetails.TruckAvailabilityBean;
import com.elvinia.logistics.ui.bean.quotation.SearchLoad;
import com.elvinia.logistics.ui.bean.quotation.TruckRequestDetailsBean;
import com.elvinia.logistics.ws.bean.booking.BookingHeaderBean;
import com.elvinia.logistics.ws.bean.booking.ManageBookingBeanInput;
import com.elvinia.logistics.ws.bean.booking.PagingResponse;
import com.elvinia.logistics.ws.bean.booking.VehicleLocationBean;
import com.elvinia.logistics.ws.bean.common.PagerSpInput;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Header arguments bind by position, and the order changes between methods. getVehicleLocation
 * takes emailId before xappToken, where the others take xappToken first, and manageRequest takes
 * deviceId before userId. Both emailId and xappToken are Strings, so passing them in the other
 * methods' order still compiles but sends each value under the wrong header. A null argument drops
 * that header from the request.
 */
public interface QuotationWebService {

    /**
     * The leading slash makes each path built from this resolve from the host root rather than the
     * base URL's path. For a base URL whose path is /api/, QUOTATION_URL + "create" gives
     * /elvinia/quotation/create, not /api/elvinia/quotation/create. saveQuotationDetail spells out
     * the same prefix literally, so changing this constant does not move that endpoint.
     */
    String QUOTATION_URL = "/elvinia/quotation/";

    // Save All individual details TO QUOTATION TRUCKER
    @POST("/elvinia/quotation/saveQuotationTrucker")
    Call<ResponseMessageBean> saveQuotationDetail(@Header("xappToken") String xappToken,
                                                  @Header("emailId") String emailId,
                                                  @Header("userId") Integer userId,
                                                  @Header("deviceId") String deviceId,
                                                  @Header("companyCode") String companyCode,
                                                  @Header("timezone") String timezone,
                                                  @Body PagerSpInput input);

    // Booking Request List
    @GET(QUOTATION_URL + "data-list")
    Call<PagingResponse> getBookingRequest(@Header("xappToken") String xappToken,
                                           @Header("emailId") String emailId,
                                           @Header("userId") Integer userId,
                                           @Header("deviceId") String deviceId,
                                           @Header("companyCode") String companyCode,
                                           @Header("timezone") String timezone,
                                           @Header("data") String flag);

    // Turbo list
    @GET(QUOTATION_URL + "turbo-list")
    Call<SearchLoad> getturbolist(@Header("xappToken") String xappToken,
                                  @Header("emailId") String emailId,
                                  @Header("userId") Integer userId,
                                  @Header("companyCode") String companyCode,
                                  @Header("flag") String flag);

    // Truck Details
    @GET(QUOTATION_URL + "truck-Details")
    Call<PagingResponse> getTruckDetails(@Header("xappToken") String xappToken,
                                         @Header("emailId") String emailId,
                                         @Header("userId") Integer userId,
                                         @Header("deviceId") String deviceId,
                                         @Header("companyCode") String companyCode,
                                         @Header("timezone") String timezone,
                                         @Header("data") String data);


    // Vehicle Location
    @GET(QUOTATION_URL + "location")
    Call<List<VehicleLocationBean>> getVehicleLocation(@Header("emailId") String emailId,
                                                       @Header("userId") Integer userId,
                                                       @Header("xappToken") String xappToken,
                                                       @Header("deviceId") String deviceId,
                                                       @Header("companyCode") String companyCode,
                                                       @Header("timezone") String timezone,
                                                       @Header("data") String data);

    // Create Booking
    @POST(QUOTATION_URL + "create")
    Call<BookingHeaderBean> createBooking(@Header("xappToken") String xappToken,
                                          @Header("emailId") String emailId,
                                          @Header("userId") Integer userId,
                                          @Header("deviceId") String deviceId,
                                          @Header("companyCode") String companyCode,
                                          @Header("timezone") String timezone,
                                          @Body BookingHeaderBean bookingHeaderBean);

    // Save Truck Details
    @POST(QUOTATION_URL + "saveTruckerDetails")
    Call<ResponseMessageBean> saveTruckDetails(@Header("xappToken") String xappToken,
                                               @Header("emailId") String emailId,
                                               @Header("userId") Integer userId,
                                               @Header("deviceId") String deviceId,
                                               @Header("companyCode") String companyCode,
                                               @Header("timezone") String timezone,
                                               @Body TruckAvailabilityBean truckAvailabilityBean);

    // Save UTR quote
    @POST(QUOTATION_URL + "saveUtrQuote")
    Call<ResponseMessageBean> saveUtrQuote(@Header("xappToken") String xappToken,
                                           @Header("emailId") String emailId,
                                           @Header("userId") Integer userId,
                                           @Header("companyCode") String companyCode,
                                           @Header("timezone") String timezone,
                                           @Body TruckRequestDetailsBean truckRequestDetailsBean);

    // Manage Request
    @POST(QUOTATION_URL + "manage")
    Call<List<BookingHeaderBean>> manageRequest(@Header("xappToken") String xappToken,
                                                @Header("emailId") String emailId,
                                                @Header("deviceId") String deviceId,
                                                @Header("userId") Integer userId,
                                                @Header("companyCode") String companyCode,
                                                @Header("timezone") String timezone,
                                                @Header("flag") Integer flag,
                                                @Body List<ManageBookingBeanInput> bookingBeanInputList);
}
