package com.elvinia.logistics.ui.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * A saved truck of the user (also the wire format of the favourite-vehicle calls).
 */
@Getter
@Setter
public class FavouriteVehicleUI {

    private Integer id;
    private Integer userId;
    private String vehicleType;
    private String vehicleCapacity;
    private String vehicleNumber;
    private Integer createdBy;
    private Long createdDate;
}
