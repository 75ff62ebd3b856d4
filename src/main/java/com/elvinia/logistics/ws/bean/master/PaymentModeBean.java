package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * A payment mode (e.g. online or cash).
 */
@Getter
@Setter
public class PaymentModeBean {

	private String paymentMode;
}
