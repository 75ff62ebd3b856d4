package com.elvinia.logistics.dao.entity.booking;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A city that a booking's truck line passes through, in via_sequence.
 */
@Getter
@Setter
@Table(name = "tbl_booking_via_cities")
public class BookingViaCities extends Model {

    @Column(name = "booking_id")
    private String bookingId;
    @Column(name = "booking_id_seq")
    private String bookingIdSeq;
    @Column(name = "via_city")
    private String viaCity;
    @Column(name = "via_sequence")
    private Integer viaSequence;
    @Column(name = "latitude")
    private Double latitude;
    @Column(name = "longitude")
    private Double longitude;
}
