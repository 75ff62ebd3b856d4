package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: bank account type.
 */
@Getter
@Setter
public class BankAccountTypeBean {

	private String accountType;
}
