package com.elvinia.logistics.ws.bean.common;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer of the app-version check: where to get the new version and how to install it.
 */
@Getter
@Setter
public class AppVersionOutput {

	private String message;
	private String url;
	private boolean playstore;
	private boolean downloadDirect;
	private ResponseMessageBean responseMessageBean;

	public boolean getPlaystore() {
		return playstore;
	}

	public boolean getDownloadDirect() {
		return downloadDirect;
	}

	@Override
	public String toString() {
		return "AppVersionOutput{message='" + message + "', url='" + url + "', playstore=" + playstore
				+ ", downloadDirect=" + downloadDirect + ", responseMessageBean=" + responseMessageBean + "}";
	}
}
