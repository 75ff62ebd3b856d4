package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: vehicle type, listed in vehicleTypeOrder.
 */
@Getter
@Setter
public class VehicleTypeBean {

	private String vehicleType;
	private Integer vehicleTypeOrder;
}
