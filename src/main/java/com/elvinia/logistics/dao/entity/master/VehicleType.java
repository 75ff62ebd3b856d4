package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A vehicle type, listed in vehicle_type_order.
 */
@Getter
@Setter
@Table(name = "tbl_vehicle_type")
public class VehicleType extends Model {

    @Column(name = "vehicle_type")
    private String vehicleType;
    @Column(name = "vehicle_type_order")
    private Integer vehicleTypeOrder;
}
