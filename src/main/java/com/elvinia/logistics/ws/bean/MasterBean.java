/*
 * Carries fifteen master-data lists together in one object, one field per list type, so they can
 * be passed or set as a single unit. Each pair of accessors only stores or returns the list
 * reference, so nothing is copied, and a caller that changes a list it passed in or got back
 * changes the list this bean holds. No list is created here, so every getter returns null until
 * its setter has run, and callers must check for that. Setting one list leaves the others as they
 * were, and no list is checked against another.
 */
package com.elvinia.logistics.ws.bean;

import com.elvinia.logistics.ws.bean.master.AppConstantBean;
import com.elvinia.logistics.ws.bean.master.BankAccountTypeBean;
import com.elvinia.logistics.ws.bean.master.BankBean;
import com.elvinia.logistics.ws.bean.master.CompanyBean;
import com.elvinia.logistics.ws.bean.master.CountryBean;
import com.elvinia.logistics.ws.bean.master.MaterialTypeBean;
import com.elvinia.logistics.ws.bean.master.ModuleConfigBean;
import com.elvinia.logistics.ws.bean.master.ScreenLabelConfigBean;
import com.elvinia.logistics.ws.bean.master.StatusBean;
import com.elvinia.logistics.ws.bean.master.SyncConfigBean;
import com.elvinia.logistics.ws.bean.master.TabConfigBean;
import com.elvinia.logistics.ws.bean.master.TabStatusConfigBean;
import com.elvinia.logistics.ws.bean.master.UomBean;
import com.elvinia.logistics.ws.bean.master.VehicleSubTypeBean;
import com.elvinia.logistics.ws.bean.master.VehicleTypeBean;

import java.util.List;

public class MasterBean {
	/**
	 * Like every list below, this starts as null, so an unset list and an empty one are distinct
	 * states that a reader must tell apart.
	 */
	private List<CountryBean> countryList;
	private List<CompanyBean> companyList;
	private List<SyncConfigBean> syncConfigList;
	private List<AppConstantBean> appConstantList;
	/**
	 * Ends in a lowercase 'list', unlike the other fields, and its accessors keep that spelling.
	 * Call getModuleConfiglist, not getModuleConfigList, and any mapping keyed on the field or
	 * property name sees moduleConfiglist as written.
	 */
	private List<ModuleConfigBean> moduleConfiglist;
	private List<ScreenLabelConfigBean> screenLabelConfigList;
	private List<TabConfigBean> tabConfigList;
	private List<StatusBean> statusList;
	private List<TabStatusConfigBean> tabStatusConfigList;
	private List<VehicleTypeBean> vehicleTypeList;
	private List<VehicleSubTypeBean> vehicleSubTypeList;
	private List<MaterialTypeBean> materialTypeList;
	private List<UomBean> uomList;
	private List<BankBean> bankList;
	private List<BankAccountTypeBean> bankAccountTypeList;
	public List<CountryBean> getCountryList() {
		// Returns the held reference itself, so adding a CountryBean to the result also adds it to
		// what later getCountryList calls return.
		return countryList;
	}
	public void setCountryList(List<CountryBean> countryList) {
		// Replaces the reference, and passing null puts the list back in its unset state.
		this.countryList = countryList;
	}
	public List<CompanyBean> getCompanyList() {
		return companyList;
	}
	public void setCompanyList(List<CompanyBean> companyList) {
		this.companyList = companyList;
	}
	public List<SyncConfigBean> getSyncConfigList() {
		return syncConfigList;
	}
	public void setSyncConfigList(List<SyncConfigBean> syncConfigList) {
		this.syncConfigList = syncConfigList;
	}
	public List<AppConstantBean> getAppConstantList() {
		return appConstantList;
	}
	public void setAppConstantList(List<AppConstantBean> appConstantList) {
		this.appConstantList = appConstantList;
	}
	public List<ModuleConfigBean> getModuleConfiglist() {
		return moduleConfiglist;
	}
	public void setModuleConfiglist(List<ModuleConfigBean> moduleConfiglist) {
		this.moduleConfiglist = moduleConfiglist;
	}
	public List<ScreenLabelConfigBean> getScreenLabelConfigList() {
		return screenLabelConfigList;
	}
	public void setScreenLabelConfigList(List<ScreenLabelConfigBean> screenLabelConfigList) {
		this.screenLabelConfigList = screenLabelConfigList;
	}
	public List<TabConfigBean> getTabConfigList() {
		return tabConfigList;
	}
	public void setTabConfigList(List<TabConfigBean> tabConfigList) {
		this.tabConfigList = tabConfigList;
	}
	public List<StatusBean> getStatusList() {
		return statusList;
	}
	public void setStatusList(List<StatusBean> statusList) {
		this.statusList = statusList;
	}
	public List<TabStatusConfigBean> getTabStatusConfigList() {
		return tabStatusConfigList;
	}
	public void setTabStatusConfigList(List<TabStatusConfigBean> tabStatusConfigList) {
		this.tabStatusConfigList = tabStatusConfigList;
	}
	public List<VehicleTypeBean> getVehicleTypeList() {
		return vehicleTypeList;
	}
	public void setVehicleTypeList(List<VehicleTypeBean> vehicleTypeList) {
		this.vehicleTypeList = vehicleTypeList;
	}
	public List<VehicleSubTypeBean> getVehicleSubTypeList() {
		return vehicleSubTypeList;
	}
	public void setVehicleSubTypeList(List<VehicleSubTypeBean> vehicleSubTypeList) {
		this.vehicleSubTypeList = vehicleSubTypeList;
	}
	public List<MaterialTypeBean> getMaterialTypeList() {
		return materialTypeList;
	}
	public void setMaterialTypeList(List<MaterialTypeBean> materialTypeList) {
		this.materialTypeList = materialTypeList;
	}
	public List<UomBean> getUomList() {
		return uomList;
	}
	public void setUomList(List<UomBean> uomList) {
		this.uomList = uomList;
	}
	public List<BankBean> getBankList() {
		return bankList;
	}
	public void setBankList(List<BankBean> bankList) {
		this.bankList = bankList;
	}
	public List<BankAccountTypeBean> getBankAccountTypeList() {
		return bankAccountTypeList;
	}
	public void setBankAccountTypeList(List<BankAccountTypeBean> bankAccountTypeList) {
		// Stores only the reference, like the other setters, and the two bank lists are set
		// independently of each other.
		this.bankAccountTypeList = bankAccountTypeList;
	}
	
}
