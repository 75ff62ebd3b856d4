package com.elvinia.logistics.ws.bean.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Result code and message of a web-service call ("200"/"201" mean success).
 */
@Getter
@Setter
public class ResponseMessageBean {

	private String code;
	private String message;
}
