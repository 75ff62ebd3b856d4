package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Checkout options of the payment gateway for one booking payment. amount is in hundredths of
 * the currency.
 */
@Getter
@Setter
public class PaymentInputBean {

	private String merchantName;
	private String bookingId;
	private String fromCity;
	private String toCity;
	private String description;
	private String currency;
	private Long amount;
	private String preFillName;
	private String preFillEmail;
	private String preFillContact;
	private String themeColor;
}
