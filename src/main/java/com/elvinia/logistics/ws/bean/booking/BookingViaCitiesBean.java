/*
 * Holds one via city for a booking, linked to the booking by bookingId, with a viaSequence
 * position and optional coordinates, and it has only getters and setters.
 */
package com.elvinia.logistics.ws.bean.booking;

public class BookingViaCitiesBean {
	private String			bookingId;
	private String			viaCity;
	/**
	 * Boxed, so it is null until set, and nothing here checks that positions are unique or
	 * contiguous within a booking.
	 */
	private Integer			viaSequence;
	private Double			latitude;
	private Double			longitude;
	private String			bookingIdSeq;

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
