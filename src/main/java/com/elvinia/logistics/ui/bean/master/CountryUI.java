package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Country shown in spinners, with its dialling code, currency and mobile number length.
 */
@Getter
@Setter
public class CountryUI {

    private String countryCode;
    private String countryName;
    private String currencyCode;
    private Integer mobileDigits;
    private String shortName;
}
