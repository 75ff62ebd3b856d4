package com.elvinia.logistics.dao.entity.booking;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A delivery point of a booking's truck line.
 */
@Getter
@Setter
@Table(name = "tbl_booking_deliveries")
public class BookingDeliveries extends Model {

    @Column(name = "booking_id")
    private String bookingId;
    @Column(name = "booking_id_seq")
    private String bookingIdSeq;
    @Column(name = "deliver_address")
    private String deliveryAddress;
    @Column(name = "recipient_name")
    private String recipientName;
    @Column(name = "recipient_num")
    private String recipientNumber;
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
    @Column(name = "deliveries_sequence")
    private Integer deliverySequence;
    @Column(name = "active")
    private Boolean active;
}
