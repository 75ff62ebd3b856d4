/*
 * Maps one row of tbl_quotation_detail to an object through ActiveAndroid. Each annotated field is
 * a column, and the inherited Model supplies the row id and the save and load machinery. The
 * getters and setters only read and write those same fields, with no validation or conversion, so
 * whatever a caller sets is exactly what gets stored.
 */
package com.elvinia.logistics.dao.entity.quotation;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * The table name and every column name string below must match the SQLite schema. Renaming a Java
 * field is harmless, but changing a name string points that field at a different column.
 */
@Table(name = "tbl_quotation_detail")
public class QuotationDetail extends Model {
    /**
     * Every field uses a boxed type, so a value that was never set stays null instead of
     * defaulting to 0.
     */
    @Column(name = "status_id")
    private Integer statusId;
    @Column(name = "feet")
    private Integer feet;
    @Column(name = "weight")
    private Integer weight;
    @Column(name = "vehicleType")
    private String vehicleType;
    @Column(name = "materialType")
    private String materialType;
    /**
     * The pickup and delivery dates are plain Long values. This class does no date conversion, so
     * the unit is whatever the caller stores.
     */
    @Column(name = "pickupDate")
    private Long pickupDate;
    @Column(name = "deliveryDate")
    private Long deliveryDate;
    /**
     * Fields declared public, such as this one, also have accessors. A direct field write and a
     * setter call change the same field, so either path is what gets saved.
     */
    @Column(name = "created_by")
    public Integer createdBy;
    @Column(name = "created_date")
    public Long createdDate;
    /**
     * The column name strings don't always follow the field names in spelling or case style. Raw
     * SQL against this table must use the strings in the annotations, not the Java names.
     */
    @Column(name = "last_modified_Date")
    public Long lastModifiedDate;
    @Column(name = "last_modified_by")
    public Integer lastModifiedBy;
    @Column(name = "fromCity")
    public String fromCity;
    @Column(name = "toCity")
    public String toCity;
    @Column(name = "Vehicle_Number")
    public String vehicleNumber;
    /**
     * The quoted and negotiated rates are separate nullable Doubles, and nothing in this class
     * links one to the other.
     */
    @Column(name = "quoted_rate")
    public Double quotedRate;
    @Column(name = "negotiate_rate")
    public Double negotiateRate;
    @Column(name = "encoded_Code")
    private String encodedCode;
    /**
     * The truck company code is persisted in the pickup_address column, so any query on this value
     * must use that column name.
     */
    @Column(name = "pickup_address")
    private String truckCompanyCode;
    /**
     * The quotation id is a String column, separate from the numeric row id that Model provides.
     */
    @Column(name = "quotation_Id")
    private String quotationId;
    @Column(name = "expectedRpt")
    public Double expectedRpt;

    @Column(name = "smsTranscationId")
    public Integer smsTranscationId;

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getTruckCompanyCode() {
        return truckCompanyCode;
    }

    public void setTruckCompanyCode(String truckCompanyCode) {
        this.truckCompanyCode = truckCompanyCode;
    }

    public String getEncodedCode() {
        return encodedCode;
    }

    public void setEncodedCode(String encodedCode) {
        this.encodedCode = encodedCode;
    }

    public Integer getStatusId() {
        return statusId;
    }

    public void setStatusId(Integer statusId) {
        this.statusId = statusId;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public Double getQuotedRate() {
        return quotedRate;
    }

    public void setQuotedRate(Double quotedRate) {
        this.quotedRate = quotedRate;
    }

    public Double getNegotiateRate() {
        return negotiateRate;
    }

    public void setNegotiateRate(Double negotiateRate) {
        this.negotiateRate = negotiateRate;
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

    public Long getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(Long lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public Integer getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(Integer lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public Integer getSmsTranscationId() {
        return smsTranscationId;
    }

    public void setSmsTranscationId(Integer smsTranscationId) {
        this.smsTranscationId = smsTranscationId;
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

    public Integer getFeet() {
        return feet;
    }

    public void setFeet(Integer feet) {
        this.feet = feet;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public Long getPickupDate() {
        return pickupDate;
    }

    public void setPickupDate(Long pickupDate) {
        this.pickupDate = pickupDate;
    }

    public Long getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Long deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public Double getExpectedRpt() {
        return expectedRpt;
    }

    public void setExpectedRpt(Double expectedRpt) {
        this.expectedRpt = expectedRpt;
    }
}
