package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Truck model shown in spinners.
 */
@Getter
@Setter
public class VehicleSubTypeUI {

    private String vehicleSubType;
}
