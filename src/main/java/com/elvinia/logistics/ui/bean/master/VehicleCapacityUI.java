/*
 * Pairs a capacity number with its unit string through plain accessors, with no validation and no
 * toString override.
 */
package com.elvinia.logistics.ui.bean.master;

public class VehicleCapacityUI {

    /**
     * This is boxed, so an unset capacity reads as null rather than 0.
     */
    private Integer vehicleCapacity;

    private String vehicleCapacityUnit;

    public Integer getVehicleCapacity() {
        return vehicleCapacity;
    }

    public void setVehicleCapacity(Integer vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public String getVehicleCapacityUnit() {
        return vehicleCapacityUnit;
    }

    public void setVehicleCapacityUnit(String vehicleCapacityUnit) {
        this.vehicleCapacityUnit = vehicleCapacityUnit;
    }
}
