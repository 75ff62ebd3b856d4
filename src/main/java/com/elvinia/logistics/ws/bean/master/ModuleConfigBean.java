package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: an app module (menu item) allowed for a role.
 */
@Getter
@Setter
public class ModuleConfigBean {

	private Integer moduleId;
	private String moduleName;
	private Integer roleId;
	private Boolean active;
}
