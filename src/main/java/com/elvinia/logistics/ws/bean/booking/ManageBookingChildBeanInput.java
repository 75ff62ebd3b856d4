package com.elvinia.logistics.ws.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * One truck line of a booking to cancel or rate.
 */
@Getter
@Setter
public class ManageBookingChildBeanInput {

	private String bookingId;
	private String bookingIdSeq;
	private String reason;
	private String feedback;
	private Integer rating;
}
