/*
 * Carries a truck's availability record as a mutable holder. It covers the vehicle, where the
 * truck is available and where it prefers to deliver, rates, status, and a from/to city and date
 * pair. Each field has a plain getter and setter that store or return the value unchanged, with no
 * checks, copying or defaults, so every field stays null until set. Most fields are public,
 * createdBy is package-private, and the three preferred-delivery state and coordinate fields are
 * private. Outside code may therefore write a public field directly or call its setter, with the
 * same effect.
 */
package com.elvinia.logistics.ui.bean.TruckDetails;

/**
 * No logic lives here, and equals is not overridden, so two instances compare equal under equals
 * only when they are the same object.
 */
public class TruckAvailabilityBean {

    /**
     * Package-private, unlike its neighbours: code in the same package can read or write it
     * directly, while other code goes through getCreatedBy and setCreatedBy further down.
     */
    Integer createdBy;

    public String getTruckCompanyCode() {
        return truckCompanyCode;
    }

    public void setTruckCompanyCode(String truckCompanyCode) {
        this.truckCompanyCode = truckCompanyCode;
    }

    /**
     * Public as well as exposed through its accessors; a value assigned straight to the field is
     * exactly what getTruckCompanyCode returns, because the getter reads it untouched.
     */
    public String  truckCompanyCode;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer userId;
    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String vehicleType;
    public Integer getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(Integer vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    /**
     * Capacity is a bare number whose unit travels separately in vehicleCapacityUnit; nothing here
     * checks that the two are set together.
     */
    public Integer vehicleCapacity;
    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    /**
     * Kept apart from negotiatedRate; neither setter derives one from the other, so changing rate
     * leaves negotiatedRate as it was.
     */
    public Double rate;
    public String getAvailableLocationState() {
        return availableLocationState;
    }

    public void setAvailableLocationState(String availableLocationState) {
        this.availableLocationState = availableLocationState;
    }

    public String availableLocationState;
    public String preferredDeliveryLocation;

    public String getPreferredDeliveryLocation() {
        return preferredDeliveryLocation;
    }

    public void setPreferredDeliveryLocation(String preferredDeliveryLocation) {
        this.preferredDeliveryLocation = preferredDeliveryLocation;
    }

    public String getPreferredDeliveryLocationState() {
        return preferredDeliveryLocationState;
    }

    public void setPreferredDeliveryLocationState(String preferredDeliveryLocationState) {
        this.preferredDeliveryLocationState = preferredDeliveryLocationState;
    }

    public Double getPreferredDeliveryLocation_Latitude() {
        return preferredDeliveryLocation_Latitude;
    }

    public void setPreferredDeliveryLocation_Latitude(Double preferredDeliveryLocation_Latitude) {
        this.preferredDeliveryLocation_Latitude = preferredDeliveryLocation_Latitude;
    }

    public Double getPreferredDeliveryLocation_Longitude() {
        return preferredDeliveryLocation_Longitude;
    }

    public void setPreferredDeliveryLocation_Longitude(Double preferredDeliveryLocation_Longitude) {
        this.preferredDeliveryLocation_Longitude = preferredDeliveryLocation_Longitude;
    }

    /**
     * These three are private, so code outside the class can reach them only through their
     * accessors, unlike the other location fields.
     */
    private String preferredDeliveryLocationState;
    private Double preferredDeliveryLocation_Latitude;
    private Double preferredDeliveryLocation_Longitude;

    public String getVehicleCapacityUnit() {
        return vehicleCapacityUnit;
    }

    public void setVehicleCapacityUnit(String vehicleCapacityUnit) {
        this.vehicleCapacityUnit = vehicleCapacityUnit;
    }

    public String vehicleCapacityUnit;
    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    /**
     * Returns the raw Long as stored; unboxing it into a primitive long while it is still null
     * throws NullPointerException.
     */
    public Long getAvailabledate() {
        return availabledate;
    }

    public void setAvailabledate(Long availabledate) {
        this.availabledate = availabledate;
    }

    public String vehicleNumber;
    public Long availabledate;
    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String contactNumber;
    /**
     * Nothing ties availableLocationLat and availableLocationLon to this city or checks their
     * range, so the city can be set while either coordinate is still null.
     */
    public String availableLocationCity;
    public Double availableLocationLat ;
    public Double availableLocationLon;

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

    public String getVehicleSubType() {
        return vehicleSubType;
    }

    public void setVehicleSubType(String vehicleSubType) {
        this.vehicleSubType = vehicleSubType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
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

    public Double getNegotiatedRate() {
        return negotiatedRate;
    }

    public void setNegotiatedRate(Double negotiatedRate) {
        this.negotiatedRate = negotiatedRate;
    }

    public String quotationId;
    public String truckCompanyName;
    public String vehicleSubType;
    public String materialType;
    /**
     * statusId and statusName are set independently; the bean never looks one up from the other.
     */
    public Integer statusId;
    public String statusName;
    public String bookingIdHis;
    public String bookingIdSeqHis;
    public Double negotiatedRate;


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

    public Long getSelectedFromDate() {
        return selectedFromDate;
    }

    public void setSelectedFromDate(Long selectedFromDate) {
        this.selectedFromDate = selectedFromDate;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(Integer createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * fromCity and toCity are separate from availableLocationCity and preferredDeliveryLocation;
     * no setter copies a value between them.
     */
    public String fromCity;
    public String toCity;
    /**
     * selectedFromDate and selectedToDate have no ordering check, so a from value later than the
     * to value is stored as given.
     */
    public Long selectedToDate;
    public Long selectedFromDate;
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

}
