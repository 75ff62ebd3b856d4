package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A sub type (truck model) of a vehicle type, with its capacity.
 */
@Getter
@Setter
@Table(name = "tbl_vehicle_sub_type")
public class VehicleSubType extends Model {

    @Column(name = "vehicle_type")
    private String vehicleType;
    @Column(name = "vehicle_sub_type")
    private String vehicleSubType;
    @Column(name = "vehicle_capacity")
    private Integer vehicleCapacity;
    @Column(name = "vehicle_capacity_unit")
    private String vehicleCapacityUnit;
}
