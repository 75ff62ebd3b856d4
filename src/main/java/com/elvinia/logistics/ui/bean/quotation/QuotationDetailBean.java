/*
 * Plain holder for one quotation. Lombok adds a getter and setter per field and derives nothing,
 * so setting statusId leaves statusString unchanged.
 */
package com.elvinia.logistics.ui.bean.quotation;

import lombok.Getter;
import lombok.Setter;

/**
 * A quotation request and the trucker's quote for it; statusString is the display text of
 * statusId.
 */
@Getter
@Setter
public class QuotationDetailBean {

    private String quotationId;
    private Integer statusId;
    private String statusString;
    private Integer feet;
    private Integer weight;
    private String vehicleType;
    private String materialType;
    private Long pickupDate;
    private Long deliveryDate;
    private Integer createdBy;
    private Long createdDate;
    private Long lastModifiedDate;
    private Integer lastModifiedBy;
    private String fromCity;
    private String toCity;
    private String vehicleNumber;
    /**
     * Both rates are boxed Doubles: they stay null until set, and unboxing an unset one throws.
     */
    private Double quotedRate;
    private Double negotiateRate;
    private String encodedCode;
    private String truckCompanyCode;
    private Double expectedRpt;
    private Integer smsTranscationId;
}
