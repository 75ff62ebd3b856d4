/*
 * Mutable holder for one vehicle capacity record, with six nullable fields read and written
 * through plain getters and setters that accept any value, null included, without validation.
 */
package com.elvinia.logistics.ws.bean.master;

public class VehicleCapacityBean {
	
	/**
	 * Boxed Integer rather than int, so an unset id stays null instead of defaulting to zero.
	 */
	private Integer vehicleCapacityId;
	
	private Integer vehicleCapacity;
	
	private Integer uomId;
	
	private String companyCode;
	
	private String vehicleTypeCode;
	
	private String vehicleSubTypeCode;

	public Integer getVehicleCapacityId() {
		return vehicleCapacityId;
	}

	public void setVehicleCapacityId(Integer vehicleCapacityId) {
		this.vehicleCapacityId = vehicleCapacityId;
	}

	public Integer getVehicleCapacity() {
		return vehicleCapacity;
	}

	public void setVehicleCapacity(Integer vehicleCapacity) {
		this.vehicleCapacity = vehicleCapacity;
	}

	public Integer getUomId() {
		return uomId;
	}

	public void setUomId(Integer uomId) {
		this.uomId = uomId;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getVehicleTypeCode() {
		return vehicleTypeCode;
	}

	public void setVehicleTypeCode(String vehicleTypeCode) {
		this.vehicleTypeCode = vehicleTypeCode;
	}

	public String getVehicleSubTypeCode() {
		return vehicleSubTypeCode;
	}

	public void setVehicleSubTypeCode(String vehicleSubTypeCode) {
		this.vehicleSubTypeCode = vehicleSubTypeCode;
	}

	/**
	 * Builds a one-line debug string that lists the fields in a different order from their
	 * declaration; string fields are wrapped in single quotes, so a null one renders as
	 * vehicleTypeCode='null'.
	 */
	@Override
	public String toString() {
		return "VehicleCapacityUI{" +
						"vehicleCapacityId=" + vehicleCapacityId +
						", vehicleCapacity=" + vehicleCapacity +
						", vehicleTypeCode='" + vehicleTypeCode + '\'' +
						", vehicleSubTypeCode='" + vehicleSubTypeCode + '\'' +
						", uomId=" + uomId +
						", companyCode='" + companyCode + '\'' +
						'}';
	}
}
