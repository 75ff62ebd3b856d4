/*
 * Holds one via city on a booking's route, keyed by bookingId and bookingIdSeq, with its
 * coordinates and a viaSequence number. All fields are private, and their accessors store and
 * return values unchanged.
 */
package com.elvinia.logistics.ui.bean.booking;

public class BookingViaCitiesUI {

	private String bookingId;
	private String bookingIdSeq;
	private String viaCity;
	private Double latitude;
	private Double longitude;
	/**
	 * This bean does not check viaSequence for duplicates, gaps or order.
	 */
	private Integer viaSequence;



	public String getBookingIdSeq() {
		return bookingIdSeq;
	}
	public void setBookingIdSeq(String bookingIdSeq) {
		this.bookingIdSeq = bookingIdSeq;
	}
	public String getViaCity() {
		return viaCity;
	}
	public void setViaCity(String viaCity) {
		this.viaCity = viaCity;
	}
	public String getBookingId() {
		return bookingId;
	}
	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}
	public Integer getViaSequence() {
		return viaSequence;
	}
	public void setViaSequence(Integer viaSequence) {
		this.viaSequence = viaSequence;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
