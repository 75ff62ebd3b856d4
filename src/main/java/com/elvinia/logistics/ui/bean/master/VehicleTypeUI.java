package com.elvinia.logistics.ui.bean.master;

import lombok.Getter;
import lombok.Setter;

/**
 * Vehicle type shown in the truck type slider and spinners.
 */
@Getter
@Setter
public class VehicleTypeUI {

    private String vehicleType;
}
