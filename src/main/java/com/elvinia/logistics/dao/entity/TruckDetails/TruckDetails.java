/*
 * An ActiveAndroid model mapped to table tbl_truck_detail: every field carries @Column, so saving
 * and queries go through the inherited Model methods. One row holds a truck offer: company, rate
 * and negotiated rate, capacity with its unit, vehicle number and type, the availability date, the
 * pickup location with coordinates, the delivery location, route cities and a chosen date window.
 * It also holds quotation, booking and status references, plus creator and modifier audit data.
 * Each field has a getter and a setter that only read or write it, and the fields are also public.
 */
package com.elvinia.logistics.dao.entity.TruckDetails;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.Date;

/**
 * save data for Enquiry booking and Truck related transactions.
 */

@Table(name = "tbl_truck_detail")
public class TruckDetails extends Model {

    @Column(name = "truck_company_name")
    public String truckCompanyName;

    @Column(name = "truck_company_code")
    public String truckCompanyCode;

    /**
     * A boxed Double, so a missing rate stays null rather than 0; negotiatedRate is stored
     * separately and does not replace it.
     */
    @Column(name = "rate")
    public Double rate;

    /**
     * The number has meaning only together with vehicle_capacity_unit; for example, 10 is read
     * against whatever unit string is stored beside it.
     */
    @Column(name = "vehicle_capacity")
    public Integer vehicleCapacity;

    @Column(name = "vehicle_capacity_unit")
    public String vehicleCapacityUnit;

    /**
     * This column name is capitalised, unlike most columns here; where clauses must use this exact
     * spelling.
     */
    @Column(name = "Vehicle_Number")
    public String vehicleNumber;

    /**
     * Kept as a raw Long rather than a Date, unlike the created and modified dates, so callers
     * convert it themselves.
     */
    @Column(name = "available_date")
    public Long availabledate;

    @Column(name = "contact_number")
    public String contactNumber;

    @Column(name = "quotation_Id")
    public String quotationId;

    @Column(name = "status_name")
    public String statusName;

    /**
     * The status id and its name are stored side by side; nothing here keeps them in step.
     */
    @Column(name = "status_id")
    public Integer statusId;

    @Column(name = "user_id")
    public Integer userId;

    /**
     * The field name differs from its column, so queries must filter on booking_id, not
     * bookingIdHis.
     */
    @Column(name = "booking_id")
    public String bookingIdHis;

    /**
     * Stored in column booking_id_seq, not under the field name.
     */
    @Column(name = "booking_id_seq")
    public String bookingIdSeqHis;

    @Column(name = "created_by")
    public Integer createdBy;

    /**
     * The audit dates are Date fields, while the availability and selected dates below are Long;
     * the two kinds are not interchangeable.
     */
    @Column(name = "created_date")
    public Date createdDate;

    @Column(name = "last_modified_by")
    public Integer lastModifiedBy;

    @Column(name = "last_modified_Date")
    public Date lastModifiedDate;

    /**
     * This column and the route and selected-date columns below use camelCase names, unlike the
     * snake_case columns above.
     */
    @Column(name = "negotiatedRate")
    public Double negotiatedRate;

    @Column(name = "fromCity")
    public String fromCity;

    @Column(name = "toCity")
    public String toCity;

    /**
     * Both ends of the chosen window are raw Long values, like availabledate.
     */
    @Column(name = "selectedToDate")
    public Long selectedToDate;

    @Column(name = "selectedFromDate")
    public Long selectedFromDate;

    @Column(name = "material_type")
    public String materialType;

    @Column(name = "vehicle_type")
    public String vehicleType;

    /**
     * The pickup columns are read through the availableLocation fields, so the field names and the
     * column names do not match.
     */
    @Column(name = "pickup_address")
    public String availableLocationCity;

    @Column(name = "pickup_state")
    public String availableLocationState;

    /**
     * Latitude and longitude are boxed, so a missing coordinate stays null rather than becoming
     * 0.0.
     */
    @Column(name = "pickup_address_lat")
    public Double availableLocationLat;

    @Column(name = "pickup_address_long")
    public Double availableLocationLon;

    /**
     * The delivery location is stored in column deliver_address.
     */
    @Column(name = "deliver_address")
    public String preferredDeliveryLocation;

    /**
     * Direct writes to the public fields skip these accessors; neither path does any checking or
     * conversion.
     */
    public String getTruckCompanyCode() {
        return truckCompanyCode;
    }

    public void setTruckCompanyCode(String truckCompanyCode) {
        this.truckCompanyCode = truckCompanyCode;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public Integer getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(Integer vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public String getAvailableLocationState() {
        return availableLocationState;
    }

    public void setAvailableLocationState(String availableLocationState) {
        this.availableLocationState = availableLocationState;
    }

    public String getPreferredDeliveryLocation() {
        return preferredDeliveryLocation;
    }

    public void setPreferredDeliveryLocation(String preferredDeliveryLocation) {
        this.preferredDeliveryLocation = preferredDeliveryLocation;
    }

    public String getVehicleCapacityUnit() {
        return vehicleCapacityUnit;
    }

    public void setVehicleCapacityUnit(String vehicleCapacityUnit) {
        this.vehicleCapacityUnit = vehicleCapacityUnit;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Returns the raw Long exactly as stored, with no conversion to a date.
     */
    public Long getAvailabledate() {
        return availabledate;
    }

    public void setAvailabledate(Long availabledate) {
        this.availabledate = availabledate;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAvailableLocationCity() {
        return availableLocationCity;
    }

    public void setAvailableLocationCity(String availableLocationCity) {
        this.availableLocationCity = availableLocationCity;
    }

    public Double getAvailableLocationLat() {
        return availableLocationLat;
    }

    public void setAvailableLocationLat(Double availableLocationLat) {
        this.availableLocationLat = availableLocationLat;
    }

    public Double getAvailableLocationLon() {
        return availableLocationLon;
    }

    public void setAvailableLocationLon(Double availableLocationLon) {
        this.availableLocationLon = availableLocationLon;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getTruckCompanyName() {
        return truckCompanyName;
    }

    public void setTruckCompanyName(String truckCompanyName) {
        this.truckCompanyName = truckCompanyName;


    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Reads the value stored in column booking_id.
     */
    public String getBookingIdHis() {
        return bookingIdHis;
    }

    public void setBookingIdHis(String bookingIdHis) {
        this.bookingIdHis = bookingIdHis;
    }

    public String getBookingIdSeqHis() {
        return bookingIdSeqHis;
    }

    public void setBookingIdSeqHis(String bookingIdSeqHis) {
        this.bookingIdSeqHis = bookingIdSeqHis;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public Integer getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(Integer lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Date getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * Returns null when no negotiated rate was set; the base rate is not used as a fallback.
     */
    public Double getNegotiatedRate() {
        return negotiatedRate;
    }

    public void setNegotiatedRate(Double negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public Long getSelectedToDate() {
        return selectedToDate;
    }

    public void setSelectedToDate(Long selectedToDate) {
        this.selectedToDate = selectedToDate;
    }

    /**
     * The start of the chosen window; no check ensures it falls before selectedToDate.
     */
    public Long getSelectedFromDate() {
        return selectedFromDate;
    }

    public void setSelectedFromDate(Long selectedFromDate) {
        this.selectedFromDate = selectedFromDate;
    }

    public String getMaterialType() {
        return materialType;
    }

    /**
     * Stores the value as given, with no check against a known list of materials.
     */
    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }
}
