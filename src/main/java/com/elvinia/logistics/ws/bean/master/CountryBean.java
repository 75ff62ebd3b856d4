package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: country, with its dialling code, currency and mobile number length.
 */
@Getter
@Setter
public class CountryBean {

	private String countryCode;
	private String countryName;
	private String currencyCode;
	private Integer mobileDigits;
	private String shortName;
}
