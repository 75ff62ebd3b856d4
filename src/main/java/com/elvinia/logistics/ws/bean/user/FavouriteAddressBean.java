package com.elvinia.logistics.ws.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * A saved address of the user. favouriteId is the upper-cased title.
 */
@Getter
@Setter
public class FavouriteAddressBean {

	private String favouriteId;
	private String title;
	private String address;
	private Double latitude;
	private Double longitude;
	private Integer userId;
	private Integer createdBy;
	private Long createdDate;
	private Boolean active;
}
