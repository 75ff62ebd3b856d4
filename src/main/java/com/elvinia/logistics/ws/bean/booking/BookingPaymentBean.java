/*
 * Each field gets a Lombok getter and setter. The boxed types, Integer, Double and Long, let a
 * property missing from the JSON stay null rather than zero.
 */
package com.elvinia.logistics.ws.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * One payment made against a booking.
 */
@Getter
@Setter
public class BookingPaymentBean {

	private String bookingId;
	private Integer bookingPaymentId;
	private Double paymentAmount;
	private String paymentMode;
	private String paymentTransactionId;
	private String currencyCode;
	private String ifscCode;
	private String remarks;
	private String accountNumber;
	private String bankName;
	private Long paymentDate;
}
