package com.elvinia.logistics.dao.entity.booking;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One truck line of a booking (booking_id, booking_id_seq), with its status. Via cities and
 * deliveries are stored in their own tables.
 */
@Getter
@Setter
@Table(name = "tbl_booking_details")
public class BookingDetail extends Model {

    @Column(name = "booking_id")
    private String bookingId;
    @Column(name = "booking_id_seq")
    private String bookingIdSeq;
    @Column(name = "local_booking_id_seq")
    private Integer localBookingIdSeq;
    @Column(name = "material_type")
    private String materialType;
    @Column(name = "no_of_truck")
    private Integer noOfTruck;
    @Column(name = "pickup_address")
    private String pickupAddress;
    @Column(name = "pickup_address_lat")
    private Double pickupLatitude;
    @Column(name = "pickup_address_long")
    private Double pickupLongitude;
    @Column(name = "pickup_time")
    private Long pickupTime;
    @Column(name = "deliver_by")
    private Long deliverBy;
    @Column(name = "recipient_name")
    private String recipientName;
    @Column(name = "diver_name")
    private String driverName;
    @Column(name = "driver_number")
    private String driverNumber;
    @Column(name = "assigned_time")
    private Long assignedTime;
    @Column(name = "start_time")
    private Long startTime;
    @Column(name = "end_time")
    private Long endTime;
    @Column(name = "REASON")
    private String reason;
    @Column(name = "rating")
    private Integer rating;
    @Column(name = "distance")
    private String distance;
    @Column(name = "duration")
    private String duration;
    @Column(name = "last_modified_Date")
    private Long lastModifiedDate;
    private List<BookingViaCities> bookingViaCities;
    private List<BookingDeliveries> bookingDeliveries;
    @Column(name = "isGPS")
    private Boolean isGPS;
    @Column(name = "status_id")
    private Integer statusId;
    @Column(name = "status_name")
    private String statusName;
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
    @Column(name = "location")
    private String location;
    @Column(name = "tab_name")
    private String tabName;
    @Column(name = "truck_company_code")
    private String truckCompanyCode;
    @Column(name = "use_via")
    private Boolean useVia;
    @Column(name = "vehicle_capacity")
    private Integer vehicleCapacity;
    @Column(name = "vehicle_capacity_unit")
    private String vehicleCapacityUnit;
    @Column(name = "vehicle_number")
    private String vehicleNumber;
    @Column(name = "vehicle_type")
    private String vehicleType;
    @Column(name = "vehicle_sub_type")
    private String vehicleSubType;
}
