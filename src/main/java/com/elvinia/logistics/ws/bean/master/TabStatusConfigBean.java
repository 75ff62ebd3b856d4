package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: a status listed under a tab.
 */
@Getter
@Setter
public class TabStatusConfigBean {

	private Integer tabId;
	private Integer statusId;
	private String statusName;
	private String moduleName;
	private String companyCode;
}
