package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: a status of a module.
 */
@Getter
@Setter
public class StatusBean {

	private Integer statusId;
	private String statusName;
	private String moduleName;
	private String companyCode;
}
