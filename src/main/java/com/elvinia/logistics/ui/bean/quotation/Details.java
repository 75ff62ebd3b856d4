/*
 * Carries one quotation or booking record between layers as a flat bean in which every field is a
 * String, including coordinates, counts, the rate and the timestamps. Values therefore pass
 * through without parsing or range checks, and null is accepted anywhere. Setters store exactly
 * what they receive. Most getters hand that value back untouched, but the city and state getters
 * recase it with Guava's CaseFormat on every call, so code reading through getters and code
 * reading the fields sees two spellings of those four values. No call order is required, and an
 * unset field reads as null.
 */
package com.elvinia.logistics.ui.bean.quotation;

import com.google.common.base.CaseFormat;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter runs. No equals or hashCode is declared either, so two instances with identical values
 * are equal only if they are the same object.
 */
public class Details {
    /**
     * Its getter returns the value without case conversion, unlike pickUpCity and pickUpState, so
     * a region keeps whatever spelling it was set with.
     */
    private String pickUpRegion;

    /**
     * The longitude is kept as text, and nothing checks that it parses as a number or lies between
     * -180 and 180; its getter returns it unchanged.
     */
    private String pickUpCityLongitude;

    private String requestIdSeq;

    private String requestedByCountryCode;

    private String dropDist;

    private String sourceIpAddress;

    private String contactPerson;

    /**
     * The getter's conversion expects words in UPPER_UNDERSCORE form, such as NEW_DELHI. Input in
     * another form is not rejected; it is still split on underscores and recased by the same
     * rules.
     */
    private String dropCity;

    private String remark;

    private String dropCityLongitude;

    /**
     * As with dropCity, this is read back through a case conversion. A single word such as GUJARAT
     * has no underscore to split on, so it simply becomes Gujarat.
     */
    private String pickUpState;

    private String transporterName;

    /**
     * Keeping this as text preserves a leading zero or a plus sign that a numeric type would drop;
     * no phone-number format is checked here or in requestedByMobileNumber.
     */
    private String contactPersonNo;

    private String defaultOperationManagerContactNo;

    private String vehicleSubType;

    private String requestedByMobileNumber;

    /**
     * The rate is held as text with no numeric check, so a caller doing arithmetic must parse it
     * and handle text that is not a number.
     */
    private String rate;

    private String requestId;

    /**
     * The latitude is text and is not checked against the -90 to 90 range. It pairs with
     * dropCityLongitude, and neither getter converts its value.
     */
    private String dropCityLatitude;

    private String dropState;

    private String vehicleNumber;

    /**
     * Unlike pickUpCity and dropCity, its getter does no case conversion, so a value set as
     * NEW_DELHI comes back as NEW_DELHI, underscore included.
     */
    private String viaCity;

    private String cancelReason;

    private String vehicleType;

    /**
     * Dates such as this and createdDate are plain text with no format enforced. Comparing two of
     * them as strings orders them correctly only if both use the same fixed-width layout with the
     * most significant part first.
     */
    private String lastModifiedDate;

    private String requestedByUserId;

    private String materialType;

    private String lastModifiedBy;

    /**
     * Counts are text too, so zero, negative or non-numeric values are stored without complaint,
     * and nothing relates this value to noOfDeliveries or totalNoOfTrucks.
     */
    private String noOfPickups;

    private String pickUpTime;

    private String totalNoOfTrucks;

    private String dropTime;

    private String vehicleFeet;

    private String bookingId;

    private String vehicleCapacityUnit;

    private String dropRegion;

    /**
     * This is held as text, whereas VehicleCapacityUI holds a capacity of the same name as an
     * Integer. Moving a value between the two needs a parse one way and a string conversion the
     * other, and a null Integer must not be unboxed on the way.
     */
    private String vehicleCapacity;

    private String createdDate;

    /**
     * The identifier is kept as text, and nothing here restricts it to a known set of values.
     */
    private String statusId;

    private String createdBy;

    private String pickUpCityLatitude;

    private String bookingIdSeq;

    private String noOfDeliveries;

    private String expectedRpt;

    private String pickUpDist;

    private String responseMessage;

    /**
     * getPickUpCity converts this the same way as dropCity, so a lower-case value such as mumbai,
     * though not in UPPER_UNDERSCORE form, is still recased to Mumbai.
     */
    private String pickUpCity;

    public String getPickUpRegion () {
        return pickUpRegion;
    }

    public void setPickUpRegion (String pickUpRegion) {
        this.pickUpRegion = pickUpRegion;
    }

    public String getPickUpCityLongitude () {
        return pickUpCityLongitude;
    }

    public void setPickUpCityLongitude (String pickUpCityLongitude) {
        this.pickUpCityLongitude = pickUpCityLongitude;
    }

    public String getRequestIdSeq () {
        return requestIdSeq;
    }

    public void setRequestIdSeq (String requestIdSeq) {
        this.requestIdSeq = requestIdSeq;
    }

    public String getRequestedByCountryCode () {
        return requestedByCountryCode;
    }

    public void setRequestedByCountryCode (String requestedByCountryCode) {
        this.requestedByCountryCode = requestedByCountryCode;
    }

    public String getDropDist () {
        return dropDist;
    }

    public void setDropDist (String dropDist) {
        this.dropDist = dropDist;
    }

    public String getSourceIpAddress () {
        return sourceIpAddress;
    }

    public void setSourceIpAddress (String sourceIpAddress) {
        this.sourceIpAddress = sourceIpAddress;
    }

    public String getContactPerson () {
        return contactPerson;
    }

    public void setContactPerson (String contactPerson) {
        this.contactPerson = contactPerson;
    }

    /**
     * Only the four place-name getters reformat their value; the stored field is left as set. So a
     * set followed by a get does not round-trip, and toString shows the raw form. Guava splits the
     * value on underscores, keeps each word's first letter in upper case, lowercases the rest and
     * joins the words with nothing. For example, "NEW_DELHI" comes back as "NewDelhi", with the
     * underscore dropped rather than turned into a space. Guava's case converter passes null through,
     * so an unset dropCity comes back as null.
     */
    public String getDropCity () { return CaseFormat.UPPER_UNDERSCORE.converterTo(CaseFormat.UPPER_CAMEL).convert(dropCity); }

    /**
     * The value is stored verbatim, null included, so a later getDropCity still has the original
     * underscores to split on and capitals to recase.
     */
    public void setDropCity (String dropCity) {
        this.dropCity = dropCity;
    }

    public String getRemark () {
        return remark;
    }

    public void setRemark (String remark) {
        this.remark = remark;
    }

    public String getDropCityLongitude () {
        return dropCityLongitude;
    }

    public void setDropCityLongitude (String dropCityLongitude) {
        this.dropCityLongitude = dropCityLongitude;
    }

    /**
     * The conversion is the same as in getDropCity. Input that already has mixed case is
     * lowercased after its first letter, so "Tamil Nadu" reads as "Tamil nadu". A null pickUpState
     * is returned as null.
     */
    public String getPickUpState () { return CaseFormat.UPPER_UNDERSCORE.converterTo(CaseFormat.UPPER_CAMEL).convert(pickUpState); }

    /**
     * The value is stored verbatim, and getPickUpState applies the conversion only when read.
     */
    public void setPickUpState (String pickUpState) {
        this.pickUpState = pickUpState;
    }

    public String getTransporterName () {
        return transporterName;
    }

    public void setTransporterName (String transporterName) {
        this.transporterName = transporterName;
    }

    public String getContactPersonNo () {
        return contactPersonNo;
    }

    public void setContactPersonNo (String contactPersonNo) {
        this.contactPersonNo = contactPersonNo;
    }

    public String getDefaultOperationManagerContactNo () {
        return defaultOperationManagerContactNo;
    }

    public void setDefaultOperationManagerContactNo (String defaultOperationManagerContactNo) {
        this.defaultOperationManagerContactNo = defaultOperationManagerContactNo;
    }

    public String getVehicleSubType () {
        return vehicleSubType;
    }

    public void setVehicleSubType (String vehicleSubType) {
        this.vehicleSubType = vehicleSubType;
    }

    public String getRequestedByMobileNumber () {
        return requestedByMobileNumber;
    }

    public void setRequestedByMobileNumber (String requestedByMobileNumber) {
        this.requestedByMobileNumber = requestedByMobileNumber;
    }

    public String getRate () {
        return rate;
    }

    public void setRate (String rate) {
        this.rate = rate;
    }

    public String getRequestId () {
        return requestId;
    }

    public void setRequestId (String requestId) {
        this.requestId = requestId;
    }

    public String getDropCityLatitude () {
        return dropCityLatitude;
    }

    public void setDropCityLatitude (String dropCityLatitude) {
        this.dropCityLatitude = dropCityLatitude;
    }

    /**
     * The conversion is the same as in getDropCity, so "MAHARASHTRA" reads as "Maharashtra". A
     * null dropState is returned as null.
     */
    public String getDropState () { return CaseFormat.UPPER_UNDERSCORE.converterTo(CaseFormat.UPPER_CAMEL).convert(dropState); }

    /**
     * The value is stored verbatim, and getDropState applies the conversion only when read.
     */
    public void setDropState (String dropState) {
        this.dropState = dropState;
    }

    public String getVehicleNumber () {
        return vehicleNumber;
    }

    public void setVehicleNumber (String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getViaCity () {
        return viaCity;
    }

    public void setViaCity (String viaCity) {
        this.viaCity = viaCity;
    }

    public String getCancelReason () {
        return cancelReason;
    }

    public void setCancelReason (String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getVehicleType () {
        return vehicleType;
    }

    public void setVehicleType (String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getLastModifiedDate () {
        return lastModifiedDate;
    }

    public void setLastModifiedDate (String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getRequestedByUserId () {
        return requestedByUserId;
    }

    public void setRequestedByUserId (String requestedByUserId) {
        this.requestedByUserId = requestedByUserId;
    }

    public String getMaterialType () {
        return materialType;
    }

    public void setMaterialType (String materialType) {
        this.materialType = materialType;
    }

    public String getLastModifiedBy () {
        return lastModifiedBy;
    }

    public void setLastModifiedBy (String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getNoOfPickups () {
        return noOfPickups;
    }

    public void setNoOfPickups (String noOfPickups) {
        this.noOfPickups = noOfPickups;
    }

    public String getPickUpTime () {
        return pickUpTime;
    }

    public void setPickUpTime (String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    public String getTotalNoOfTrucks () {
        return totalNoOfTrucks;
    }

    public void setTotalNoOfTrucks (String totalNoOfTrucks) {
        this.totalNoOfTrucks = totalNoOfTrucks;
    }

    public String getDropTime () {
        return dropTime;
    }

    public void setDropTime (String dropTime) {
        this.dropTime = dropTime;
    }

    public String getVehicleFeet () {
        return vehicleFeet;
    }

    public void setVehicleFeet (String vehicleFeet) {
        this.vehicleFeet = vehicleFeet;
    }

    public String getBookingId () {
        return bookingId;
    }

    public void setBookingId (String bookingId) {
        this.bookingId = bookingId;
    }

    public String getVehicleCapacityUnit () {
        return vehicleCapacityUnit;
    }

    public void setVehicleCapacityUnit (String vehicleCapacityUnit) {
        this.vehicleCapacityUnit = vehicleCapacityUnit;
    }

    public String getDropRegion () {
        return dropRegion;
    }

    public void setDropRegion (String dropRegion) {
        this.dropRegion = dropRegion;
    }

    public String getVehicleCapacity () {
        return vehicleCapacity;
    }

    public void setVehicleCapacity (String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public String getCreatedDate () {
        return createdDate;
    }

    public void setCreatedDate (String createdDate) {
        this.createdDate = createdDate;
    }

    public String getStatusId () {
        return statusId;
    }

    public void setStatusId (String statusId) {
        this.statusId = statusId;
    }

    public String getCreatedBy () {
        return createdBy;
    }

    public void setCreatedBy (String createdBy) {
        this.createdBy = createdBy;
    }

    public String getPickUpCityLatitude () {
        return pickUpCityLatitude;
    }

    public void setPickUpCityLatitude (String pickUpCityLatitude) {
        this.pickUpCityLatitude = pickUpCityLatitude;
    }

    public String getBookingIdSeq () {
        return bookingIdSeq;
    }

    public void setBookingIdSeq (String bookingIdSeq) {
        this.bookingIdSeq = bookingIdSeq;
    }

    public String getNoOfDeliveries () {
        return noOfDeliveries;
    }

    public void setNoOfDeliveries (String noOfDeliveries) {
        this.noOfDeliveries = noOfDeliveries;
    }

    public String getExpectedRpt () {
        return expectedRpt;
    }

    public void setExpectedRpt (String expectedRpt) {
        this.expectedRpt = expectedRpt;
    }

    public String getPickUpDist () {
        return pickUpDist;
    }

    public void setPickUpDist (String pickUpDist) {
        this.pickUpDist = pickUpDist;
    }

    public String getResponseMessage () {
        return responseMessage;
    }

    public void setResponseMessage (String responseMessage) {
        this.responseMessage = responseMessage;
    }

    /**
     * Guava's case changes affect only ASCII letters, so an accented letter in a city name keeps
     * its case after conversion.
     */
    public String getPickUpCity () {
        // The conversion is the same as in getDropCity, and a null pickUpCity is returned as null.
        // Unlike the region and coordinate getters, this one never returns a set value unchanged.
        return CaseFormat.UPPER_UNDERSCORE.converterTo(CaseFormat.UPPER_CAMEL).convert(pickUpCity);
    }

    /**
     * The value is stored verbatim, and getPickUpCity recases it on every read rather than once
     * here.
     */
    public void setPickUpCity (String pickUpCity) {
        this.pickUpCity = pickUpCity;
    }

    /**
     * Prints each field as name = value in declaration order, with unset fields shown as null. The
     * output starts with the fixed label ClassPojo rather than the class name, so log lines from
     * this type are found by that label.
     */
    @Override
    public String toString () {
        return "ClassPojo [pickUpRegion = " + pickUpRegion + ", pickUpCityLongitude = " + pickUpCityLongitude + ", requestIdSeq = " + requestIdSeq + ", requestedByCountryCode = " + requestedByCountryCode + ", dropDist = " + dropDist + ", sourceIpAddress = " + sourceIpAddress + ", contactPerson = " + contactPerson + ", dropCity = " + dropCity + ", remark = " + remark + ", dropCityLongitude = " + dropCityLongitude + ", pickUpState = " + pickUpState + ", transporterName = " + transporterName + ", contactPersonNo = " + contactPersonNo + ", defaultOperationManagerContactNo = " + defaultOperationManagerContactNo + ", vehicleSubType = " + vehicleSubType + ", requestedByMobileNumber = " + requestedByMobileNumber + ", rate = " + rate + ", requestId = " + requestId + ", dropCityLatitude = " + dropCityLatitude + ", dropState = " + dropState + ", vehicleNumber = " + vehicleNumber + ", viaCity = " + viaCity + ", cancelReason = " + cancelReason + ", vehicleType = " + vehicleType + ", lastModifiedDate = " + lastModifiedDate + ", requestedByUserId = " + requestedByUserId + ", materialType = " + materialType + ", lastModifiedBy = " + lastModifiedBy + ", noOfPickups = " + noOfPickups + ", pickUpTime = " + pickUpTime + ", totalNoOfTrucks = " + totalNoOfTrucks + ", dropTime = " + dropTime + ", vehicleFeet = " + vehicleFeet + ", bookingId = " + bookingId + ", vehicleCapacityUnit = " + vehicleCapacityUnit + ", dropRegion = " + dropRegion + ", vehicleCapacity = " + vehicleCapacity + ", createdDate = " + createdDate + ", statusId = " + statusId + ", createdBy = " + createdBy + ", pickUpCityLatitude = " + pickUpCityLatitude + ", bookingIdSeq = " + bookingIdSeq + ", noOfDeliveries = " + noOfDeliveries + ", expectedRpt = " + expectedRpt + ", pickUpDist = " + pickUpDist + ", responseMessage = " + responseMessage + ", pickUpCity = " + pickUpCity + "]";
    }
}
