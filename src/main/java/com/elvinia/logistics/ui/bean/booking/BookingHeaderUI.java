/*
 * Holds one booking's header for the UI layer. This covers shipper contact, total weight and
 * amounts, pickup and drop places with coordinates and address parts, and audit fields, plus the
 * BookingDetailUI and BookingPaymentUI lists attached to it. Each field is private and reached
 * only through a plain getter and setter that store or return the value unchanged, with no checks
 * or defaults, so every field is null until set. A ResponseMessageBean can travel in the same
 * object next to the booking data.
 */
package com.elvinia.logistics.ui.bean.booking;

import com.elvinia.logistics.ws.bean.common.ResponseMessageBean;

import java.util.List;

public class BookingHeaderUI {

	private String bookingId;
	private Integer userId;
	
	private String sourceIpAddress;
	private String shipperCountryCode;
	private String shipperMobileNumber;
	
	/**
	 * totalWt is a bare number whose unit is held in wtUnit; the two are set separately, and
	 * nothing keeps them consistent.
	 */
	private Double totalWt;
	private String wtUnit;
	private Double totalAmount; // Total amount to be paid by customer.
	/**
	 * paidAmount and refundAmount are stored as given and never compared with totalAmount, nor is
	 * a balance computed. For example, totalAmount 1000.0 with paidAmount 1200.0 is kept as is.
	 */
	private Double paidAmount;
	private Double refundAmount;
	private String remarks;
	
	private String pickupCity;
	private String dropCity;

	/**
	 * Not derived from bookingDetails: setting a list of three entries leaves this count at
	 * whatever was set before, which is null by default.
	 */
	private Integer totalNoOfTrucks;
	private List<BookingDetailUI> bookingDetails;
	private String currencyCode;
	
	private Integer createdBy;
	/**
	 * No setter fills in createdDate or lastModifiedDate, so they stay null unless the caller sets
	 * them.
	 */
	private Long createdDate;
	private Integer lastModifiedBy;
	private Long lastModifiedDate;
	/**
	 * A Boolean wrapper, so it has three states; unboxing it in a condition while it is null
	 * throws NullPointerException.
	 */
	private Boolean active;
	
	/**
	 * Coordinates are held apart from pickupCity and dropCity; setting a city leaves its latitude
	 * and longitude unchanged.
	 */
	private Double pickupCityLatitude;
	private Double pickupCityLongitude;
	private Double dropCityLatitude;
	private Double dropCityLongitude;
	private List<BookingPaymentUI> bookingPayments;
	private ResponseMessageBean responseMsgBean;


	private String pickupState;
	private String pickupDist;
	private String pickupCountry;
	private String pickupPostalCode;
	private String pickupRegion;

	/**
	 * The d-prefixed address fields mirror the pickup-prefixed set above in type and count; their
	 * accessors keep the lowercase prefix, as in getdState and setdState.
	 */
	private String dState;
	private String dDist;
	private String dCountry;
	private String dPostalCode;
	private String dRegion;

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
	public String getPickupCity() {
		return pickupCity;
	}
	public void setPickupCity(String pickupCity) {
		this.pickupCity = pickupCity;
	}
	public Integer getTotalNoOfTrucks() {
		return totalNoOfTrucks;
	}
	public void setTotalNoOfTrucks(Integer totalNoOfTrucks) {
		this.totalNoOfTrucks = totalNoOfTrucks;
	}
	/**
	 * Returns the stored list itself rather than a copy, so adding to or removing from the
	 * returned list changes this bean's details.
	 */
	public List<BookingDetailUI> getBookingDetails() {
		return bookingDetails;
	}
	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here; passing null clears the details.
	 */
	public void setBookingDetails(List<BookingDetailUI> bookingDetails) {
		this.bookingDetails = bookingDetails;
	}
	public List<BookingPaymentUI> getBookingPayments() {
		return bookingPayments;
	}
	public void setBookingPayments(List<BookingPaymentUI> bookingPayments) {
		this.bookingPayments = bookingPayments;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	/**
	 * Returns the ResponseMessageBean reference stored by setResponseMsgBean, or null if none was
	 * set.
	 */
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
