/*
 * A plain Lombok data holder: each field gets a generated getter and setter, and Gson maps JSON
 * properties to fields by name.
 */
package com.elvinia.logistics.ws.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * One delivery point of a booked truck.
 */
@Getter
@Setter
public class BookingDeliveriesBean {

	private String bookingId;
	private String bookingIdSeq;
	private String deliveryAddress;
	private String recipientName;
	private String recipientNumber;
	private Double latitude;
	private Double longitude;
	private Integer deliverySequence;
	private Boolean active;
}
