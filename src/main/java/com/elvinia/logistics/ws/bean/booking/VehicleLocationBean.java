package com.elvinia.logistics.ws.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * One known position of a truck.
 */
@Getter
@Setter
public class VehicleLocationBean {

	private String vehicleNumber;
	private Double latitude;
	private Double longitude;
	private String locationDescription;
}
