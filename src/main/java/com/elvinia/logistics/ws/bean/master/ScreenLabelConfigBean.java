package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: label of a field on a screen.
 */
@Getter
@Setter
public class ScreenLabelConfigBean {

	private String screenName;
	private String fieldName;
	private String fieldLabel;
	private String shortName;
}
