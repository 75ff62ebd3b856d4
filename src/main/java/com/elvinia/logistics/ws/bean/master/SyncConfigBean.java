package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Version of one master list; a changed version makes the app fetch that list again.
 */
@Getter
@Setter
public class SyncConfigBean {

	private String functionCode;
	private Double version;
	private String companyCode;
}
