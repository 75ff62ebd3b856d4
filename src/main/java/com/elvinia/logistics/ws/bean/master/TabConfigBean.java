package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: a tab shown to a role, in tabOrder.
 */
@Getter
@Setter
public class TabConfigBean {

	private Integer tabId;
	private String tabName;
	private Integer roleId;
	private Integer tabOrder;
}
