package com.elvinia.logistics.ws.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Master entry: truck model of a vehicle type, with its capacity.
 */
@Getter
@Setter
public class VehicleSubTypeBean {

	private String vehicleType;
	private String vehicleSubType;
	private Integer vehicleCapacity;
	private String vehicleCapacityUnit;
}
