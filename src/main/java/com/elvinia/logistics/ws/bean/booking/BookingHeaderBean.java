/*
 * Carries one booking's header: the user and audit fields, weight and money totals, pickup and
 * drop places with coordinates, and the lists of detail and payment records under it. It is a
 * plain holder with one getter and setter per field and no logic. Nothing here keeps the totals
 * consistent with the lists or the coordinates consistent with the named places. Every field is a
 * wrapper or reference type, so each reads null until set, and unboxing an unset totalWt or
 * totalNoOfTrucks into a primitive throws a NullPointerException.
 */
package com.elvinia.logistics.ws.bean.booking;

import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.util.List;

public class BookingHeaderBean {
	private String bookingId;
	private Integer userId;
	private String sourceIpAddress;
	/**
	 * Kept apart from wtUnit, which is a separate string, and nothing here converts or checks the
	 * unit, so compare weights only after matching units.
	 */
	private Double totalWt;
	private String wtUnit;
	/**
	 * Money amounts are Double, so sums carry binary rounding. For example, 0.1 + 0.2 gives
	 * 0.30000000000000004, so code that compares amounts should round first.
	 */
	private Double paidAmount;
	private Double refundAmount;
	private String pickupCity;
	private String dropCity;
	private String currencyCode;
	private String pickupState;
	private String pickupDist;
	private String pickupCountry;
	private String pickupPostalCode;
	private String pickupRegion;

	/**
	 * The d-prefixed fields use accessors with a lowercase d, such as getdState and setdState.
	 * Under JavaBeans naming that yields the property dState, matching the field. A getter named
	 * getDState would yield DState instead, because a name whose first two letters are capitals
	 * keeps its case.
	 */
	private String dState;
	private String dDist;
	private String dCountry;
	private String dPostalCode;
	private String dRegion;

	/**
	 * Coordinates are boxed Doubles, so an unknown point stays null rather than 0.0, which would
	 * be a real location.
	 */
	private Double pickupCityLatitude;
	private Double pickupCityLongitude;
	private Double dropCityLatitude;
	private Double dropCityLongitude;

	private Double totalAmount;
	private String remarks;

	private Integer totalNoOfTrucks;

	private Integer createdBy;

	/**
	 * Stored as a Long, as is lastModifiedDate, and this class applies no unit or conversion to
	 * it.
	 */
	private Long createdDate;

	private Integer lastModifiedBy;
	private Long lastModifiedDate;
	private Boolean active;

	/**
	 * Holds a ResponseMessageBean reference beside the booking data, and it is stored and returned
	 * as is.
	 */
	private ResponseMessageBean responseMsgBean;

	/**
	 * Child lists are stored by reference: the setter keeps the caller's list and the getter hands
	 * out that same list, so changes made through either side are shared.
	 */
	private List<BookingDetailBean> bookingDetails;

	private List<BookingPaymentBean> bookingPayments;

	/**
	 * Shipper contact is split into a country code and a mobile number, and nothing here joins or
	 * validates them.
	 */
	private String shipperCountryCode;
	private String shipperMobileNumber;

	public String getBookingId() {
		return bookingId;
	}

	public void setBookingId(String bookingId) {
		this.bookingId = bookingId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getSourceIpAddress() {
		return sourceIpAddress;
	}

	public void setSourceIpAddress(String sourceIpAddress) {
		this.sourceIpAddress = sourceIpAddress;
	}

	public String getShipperCountryCode() {
		return shipperCountryCode;
	}

	public void setShipperCountryCode(String shipperCountryCode) {
		this.shipperCountryCode = shipperCountryCode;
	}

	public String getShipperMobileNumber() {
		return shipperMobileNumber;
	}

	public void setShipperMobileNumber(String shipperMobileNumber) {
		this.shipperMobileNumber = shipperMobileNumber;
	}

	public Double getTotalWt() {
		return totalWt;
	}

	public void setTotalWt(Double totalWt) {
		this.totalWt = totalWt;
	}

	public String getWtUnit() {
		return wtUnit;
	}

	public void setWtUnit(String wtUnit) {
		this.wtUnit = wtUnit;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Double getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(Double paidAmount) {
		this.paidAmount = paidAmount;
	}

	public Double getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(Double refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getDropCity() {
		return dropCity;
	}

	public void setDropCity(String dropCity) {
		this.dropCity = dropCity;
	}

	public Integer getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(Integer createdBy) {
		this.createdBy = createdBy;
	}

	public Long getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Long createdDate) {
		this.createdDate = createdDate;
	}

	public Integer getLastModifiedBy() {
		return lastModifiedBy;
	}

	public void setLastModifiedBy(Integer lastModifiedBy) {
		this.lastModifiedBy = lastModifiedBy;
	}

	public Long getLastModifiedDate() {
		return lastModifiedDate;
	}

	public void setLastModifiedDate(Long lastModifiedDate) {
		this.lastModifiedDate = lastModifiedDate;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public List<BookingDetailBean> getBookingDetails() {
		return bookingDetails;
	}

	public void setBookingDetails(List<BookingDetailBean> bookingDetails) {
		// Passing null leaves the booking with no detail list at all, not an empty one.
		this.bookingDetails = bookingDetails;
	}

	public String getPickupCity() {
		return pickupCity;
	}

	public void setPickupCity(String pickupCity) {
		this.pickupCity = pickupCity;
	}

	public Integer getTotalNoOfTrucks() {
		// Nothing ties this count to the size of bookingDetails, so either can be set without the
		// other.
		return totalNoOfTrucks;
	}

	public void setTotalNoOfTrucks(Integer totalNoOfTrucks) {
		this.totalNoOfTrucks = totalNoOfTrucks;
	}

	public List<BookingPaymentBean> getBookingPayments() {
		return bookingPayments;
	}

	public void setBookingPayments(List<BookingPaymentBean> bookingPayments) {
		this.bookingPayments = bookingPayments;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public ResponseMessageBean getResponseMsgBean() {
		return responseMsgBean;
	}

	public void setResponseMsgBean(ResponseMessageBean responseMsgBean) {
		this.responseMsgBean = responseMsgBean;
	}

	public Double getPickupCityLatitude() {
		return pickupCityLatitude;
	}

	public void setPickupCityLatitude(Double pickupCityLatitude) {
		this.pickupCityLatitude = pickupCityLatitude;
	}

	public Double getPickupCityLongitude() {
		return pickupCityLongitude;
	}

	public void setPickupCityLongitude(Double pickupCityLongitude) {
		this.pickupCityLongitude = pickupCityLongitude;
	}

	public Double getDropCityLatitude() {
		return dropCityLatitude;
	}

	public void setDropCityLatitude(Double dropCityLatitude) {
		this.dropCityLatitude = dropCityLatitude;
	}

	public Double getDropCityLongitude() {
		return dropCityLongitude;
	}

	public void setDropCityLongitude(Double dropCityLongitude) {
		this.dropCityLongitude = dropCityLongitude;
	}

	public String getPickupState() {
		return pickupState;
	}

	public void setPickupState(String pickupState) {
		this.pickupState = pickupState;
	}

	public String getPickupDist() {
		return pickupDist;
	}

	public void setPickupDist(String pickupDist) {
		this.pickupDist = pickupDist;
	}

	public String getPickupCountry() {
		return pickupCountry;
	}

	public void setPickupCountry(String pickupCountry) {
		this.pickupCountry = pickupCountry;
	}

	public String getPickupPostalCode() {
		return pickupPostalCode;
	}

	public void setPickupPostalCode(String pickupPostalCode) {
		this.pickupPostalCode = pickupPostalCode;
	}

	public String getPickupRegion() {
		return pickupRegion;
	}

	public void setPickupRegion(String pickupRegion) {
		this.pickupRegion = pickupRegion;
	}

	public String getdState() {
		return dState;
	}

	public void setdState(String dState) {
		this.dState = dState;
	}

	public String getdDist() {
		return dDist;
	}

	public void setdDist(String dDist) {
		this.dDist = dDist;
	}

	public String getdCountry() {
		return dCountry;
	}

	public void setdCountry(String dCountry) {
		this.dCountry = dCountry;
	}

	public String getdPostalCode() {
		return dPostalCode;
	}

	public void setdPostalCode(String dPostalCode) {
		this.dPostalCode = dPostalCode;
	}

	public String getdRegion() {
		return dRegion;
	}

	public void setdRegion(String dRegion) {
		this.dRegion = dRegion;
	}
}
