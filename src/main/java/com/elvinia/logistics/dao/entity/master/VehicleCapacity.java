package com.elvinia.logistics.dao.entity.master;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A capacity of a vehicle type and sub type.
 */
@Getter
@Setter
@Table(name = "tbl_vehicle_capacity")
public class VehicleCapacity extends Model {

    @Column(name = "vehicle_capacity_id")
    private Integer vehicleCapacityId;
    @Column(name = "vehicle_capacity")
    private Integer vehicleCapacity;
    @Column(name = "uom_id")
    private Integer uomId;
    @Column(name = "company_code")
    private String companyCode;
    @Column(name = "vehicle_type_code")
    private String vehicleTypeCode;
    @Column(name = "vehicle_sub_type_code")
    private String vehicleSubTypeCode;
}
