package com.elvinia.logistics.ws.bean.booking;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * One booking to cancel, pay or rate (body element of the manage call).
 */
@Getter
@Setter
public class ManageBookingBeanInput {

	private String bookingId;
	private Integer lastModifiedBy;
	private Long lastModifiedDate;
	private String reason;
	private String currencyCode;
	private Double totalAmount;
	private Double paidAmount;
	private List<BookingPaymentBean> bookingPayments;
	private List<ManageBookingChildBeanInput> manageBookingChild;
}
