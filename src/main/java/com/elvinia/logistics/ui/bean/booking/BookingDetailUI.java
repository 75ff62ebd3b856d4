/*
 * Plain holder for one booked truck's details. Lombok's class-level annotations add a getter and
 * setter for each field, and nothing is computed or checked.
 */
package com.elvinia.logistics.ui.bean.booking;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * UI-side truck line of a booking, with its via cities and deliveries.
 */
@Getter
@Setter
public class BookingDetailUI {

    private String bookingId;
    private String bookingIdSeq;
    private Integer localBookingIdSeq;
    private String materialType;
    private Integer noOfTruck;
    private String pickupAddress;
    private Double pickupLatitude;
    private Double pickupLongitude;
    private Long pickupTime;
    private Long deliverBy;
    private String recipientName;
    private String driverName;
    private String driverNumber;
    private Long assignedTime;
    private Long startTime;
    private Long endTime;
    private String reason;
    private Integer rating;
    private String distance;
    private String duration;
    private Long lastModifiedDate;
    /**
     * Both lists are null until set, not empty, so callers must check them before iterating.
     */
    private List<BookingViaCitiesUI> bookingViaCities;
    private List<BookingDeliveriesUI> bookingDeliveries;
    /**
     * Boxed Boolean, so Lombok names its accessors getIsGPS and setIsGPS, and an unset value is
     * null and throws if unboxed.
     */
    private Boolean isGPS;
    private Integer statusId;
    private String statusName;
    private Double latitude;
    private Double longitude;
    private String location;
    private String tabName;
    private String truckCompanyCode;
    private Boolean useVia;
    private Integer vehicleCapacity;
    private String vehicleCapacityUnit;
    private String vehicleNumber;
    private String vehicleType;
    private String vehicleSubType;
}
