package com.elvinia.logistics.ws.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * Error body of the web service, read by WebServiceExceptions.
 */
@Getter
@Setter
public class ExceptionsWS {

	private String message;
}
