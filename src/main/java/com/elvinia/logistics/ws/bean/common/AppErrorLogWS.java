package com.elvinia.logistics.ws.bean.common;

import lombok.Getter;
import lombok.Setter;

/**
 * One crash report sent to the server; the same properties as the AppErrorLog entity.
 */
@Getter
@Setter
public class AppErrorLogWS {

	private Integer userId;
	private String errorMessage;
	private Long createdDate;
	private String os;
	private String appVersion;
	private String deviceId;
}
