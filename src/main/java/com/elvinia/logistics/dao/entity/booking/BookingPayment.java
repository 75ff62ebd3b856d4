package com.elvinia.logistics.dao.entity.booking;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A payment made for a booking.
 */
@Getter
@Setter
@Table(name = "tbl_booking_payment_details")
public class BookingPayment extends Model {

    @Column(name = "booking_id")
    private String bookingId;
    @Column(name = "booking_payment_id")
    private Integer bookingPaymentId;
    @Column(name = "payment_amount")
    private Double paymentAmount;
    @Column(name = "payment_mode")
    private String paymentMode;
    @Column(name = "payment_transaction_id")
    private String paymentTransactionId;
    @Column(name = "currency_code")
    private String currencyCode;
    @Column(name = "ifsc_code")
    private String ifscCode;
    @Column(name = "remarks")
    private String remarks;
    @Column(name = "account_num")
    private String accountNumber;
    @Column(name = "payment_date")
    private Long paymentDate;
}
