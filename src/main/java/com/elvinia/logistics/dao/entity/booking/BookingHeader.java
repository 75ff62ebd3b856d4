package com.elvinia.logistics.dao.entity.booking;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * A booking: shipper, route, weight and amounts. Its truck lines and payments are stored in their
 * own tables, keyed by booking_id.
 */
@Getter
@Setter
@Table(name = "tbl_booking_header")
public class BookingHeader extends Model {

    @Column(name = "booking_id")
    private String bookingId;
    @Column(name = "user_id")
    private Integer userId;
    @Column(name = "source_ip_address")
    private String sourceIpAddress;
    @Column(name = "shipper_country_code")
    private String shipperCountryCode;
    @Column(name = "shipper_mobile_numer")
    private String shipperMobileNumber;
    @Column(name = "toatal_weight")
    private Double totalWt;
    @Column(name = "weight_unit")
    private String wtUnit;
    @Column(name = "total_amount")
    private Double totalAmount;
    @Column(name = "paid_amount")
    private Double paidAmount;
    @Column(name = "refund_amount")
    private Double refundAmount;
    @Column(name = "remarks")
    private String remarks;
    @Column(name = "pickup_city")
    private String pickupCity;
    @Column(name = "drop_city")
    private String dropCity;
    @Column(name = "total_num_of_truck")
    private Integer totalNoOfTrucks;
    @Column(name = "currency_code")
    private String currencyCode;
    @Column(name = "created_by")
    private Integer createdBy;
    @Column(name = "created_date")
    private Long createdDate;
    @Column(name = "last_modified_by")
    private Integer lastModifiedBy;
    @Column(name = "last_modified_Date")
    private Long lastModifiedDate;
    @Column(name = "active")
    private Boolean active;
    @Column(name = "pickup_city_latitude")
    private Double pickupCityLatitude;
    @Column(name = "pickup_city_longitude")
    private Double pickupCityLongitude;
    @Column(name = "drop_city_latitude")
    private Double dropCityLatitude;
    @Column(name = "drop_city_longitude")
    private Double dropCityLongitude;
    // the server's answer to a new booking, which BookingConfirmationDialog shows; not stored
    private ResponseMessageBean responseMsgBean;
    @Column(name = "pickup_state")
    private String pickupState;
    @Column(name = "pickup_dist")
    private String pickupDist;
    @Column(name = "pickup_country")
    private String pickupCountry;
    @Column(name = "pickup_postal_code")
    private String pickupPostalCode;
    @Column(name = "pickup_region")
    private String pickupRegion;
    @Column(name = "drop_state")
    private String dState;
    @Column(name = "drop_dist")
    private String dDist;
    @Column(name = "drop_country")
    private String dCountry;
    @Column(name = "drop_postal_code")
    private String dPostalCode;
    @Column(name = "drop_region")
    private String dRegion;
    private List<BookingDetail> bookingDetails;
    private List<BookingPayment> bookingPayments;
}
