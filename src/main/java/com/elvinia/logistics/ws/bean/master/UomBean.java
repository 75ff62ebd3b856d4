package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: unit of measure of a module.
 */
@Getter
@Setter
public class UomBean {

	private String name;
	private String moduleName;
}
