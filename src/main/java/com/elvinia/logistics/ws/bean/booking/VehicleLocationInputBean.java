package com.elvinia.logistics.ws.bean.booking;

import lombok.Getter;
import lombok.Setter;

/**
 * Which truck's positions to fetch (sent as JSON in the "data" header).
 */
@Getter
@Setter
public class VehicleLocationInputBean {

	private String vehicleNumber;
}
