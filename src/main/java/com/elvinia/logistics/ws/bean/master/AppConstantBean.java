package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * One application constant (value) of a module, found by key.
 */
@Getter
@Setter
public class AppConstantBean {

	private String key;
	private String module;
	private String value;
}
