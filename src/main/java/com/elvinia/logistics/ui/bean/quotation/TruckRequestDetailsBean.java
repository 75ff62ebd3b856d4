package com.elvinia.logistics.ui.bean.quotation;

import lombok.Getter;
import lombok.Setter;

/**
 * The trucker's quote for a load request, with an optional return trip.
 */
@Getter
@Setter
public class TruckRequestDetailsBean {

    private String requestId;
    private String requestIdSeq;
    private String companyCode;
    private String encodedCode;
    private Double quotedRate;
    private String vehicleNumber;
    private Boolean returnFlagFromTurbo;
    private Double returnRateFromTurbo;
    private String returnLocationFromTurbo;
    private String preferredDeliveryLocationState;
}
