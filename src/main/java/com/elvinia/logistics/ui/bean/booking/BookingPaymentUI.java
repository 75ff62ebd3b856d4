/*
 * Plain holder with Lombok getters and setters for each field; the amount and ids are boxed, so an
 * unset one reads as null.
 */
package com.elvinia.logistics.ui.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * One payment made against a booking.
 */
@Getter
@Setter
public class BookingPaymentUI {

    private String bookingId;
    private Integer bookingPaymentId;
    private Double paymentAmount;
    private String paymentMode;
    private String paymentTransactionId;
    private String currencyCode;
    private String ifscCode;
    private String remarks;
    private String accountNumber;
    private Long paymentDate;
}
