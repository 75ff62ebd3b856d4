/*
 * A one-field holder; Lombok supplies getBankName and setBankName for callers.
 */
package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: bank.
 */
@Getter
@Setter
public class BankBean {

	private String bankName;
}
