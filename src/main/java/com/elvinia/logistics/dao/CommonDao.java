/*
 * Stores, looks up, counts and clears the app's reference data in the local database through
 * ActiveAndroid Select and Delete queries, with a block of methods per table: countries, app
 * constants, companies, material types, module, sync and tab configuration, screen labels,
 * statuses, tab-status mappings, units of measure, vehicle types, sub-types and capacities, banks,
 * bank account types and error logs. Batch save methods walk a list and pass each element to a
 * private single-entity saver, which calls Model.save on non-null entities. Read methods either
 * return entities directly or pass them through Converter to produce UI or web-service beans. The
 * class holds no state beyond its log tag, so every call goes straight to the database and the
 * methods can be called in any order.
 */
package com.elvinia.logistics.dao;

import android.util.Log;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.elvinia.logistics.dao.entity.common.AppErrorLog;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.dao.entity.master.Bank;
import com.elvinia.logistics.dao.entity.master.BankAccountType;
import com.elvinia.logistics.dao.entity.master.Company;
import com.elvinia.logistics.dao.entity.master.Country;
import com.elvinia.logistics.dao.entity.master.MaterialType;
import com.elvinia.logistics.dao.entity.master.ModuleConfig;
import com.elvinia.logistics.dao.entity.master.ScreenLabelConfig;
import com.elvinia.logistics.dao.entity.master.Status;
import com.elvinia.logistics.dao.entity.master.SyncConfig;
import com.elvinia.logistics.dao.entity.master.TabConfig;
import com.elvinia.logistics.dao.entity.master.TabStatusConfig;
import com.elvinia.logistics.dao.entity.master.Uom;
import com.elvinia.logistics.dao.entity.master.VehicleCapacity;
import com.elvinia.logistics.dao.entity.master.VehicleSubType;
import com.elvinia.logistics.dao.entity.master.VehicleType;
import com.elvinia.logistics.ui.bean.master.BankAccountTypeUI;
import com.elvinia.logistics.ui.bean.master.BankUI;
import com.elvinia.logistics.ui.bean.master.CountryUI;
import com.elvinia.logistics.ui.bean.master.MaterialTypeUI;
import com.elvinia.logistics.ui.bean.master.VehicleCapacityUI;
import com.elvinia.logistics.ui.bean.master.VehicleSubTypeUI;
import com.elvinia.logistics.ui.bean.master.VehicleTypeUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.bean.common.AppErrorLogWS;
import com.elvinia.logistics.ws.bean.master.CountryBean;
import com.elvinia.logistics.ws.bean.master.ModuleConfigBean;
import com.elvinia.logistics.ws.bean.master.StatusBean;
import com.elvinia.logistics.ws.bean.master.TabConfigBean;
import com.elvinia.logistics.ws.bean.master.TabStatusConfigBean;

import java.util.ArrayList;
import java.util.List;

public class CommonDao {

    /**
     * Log tag built from the simple class name and passed to each CommonUtil.logI call in this
     * class.
     */
    private static final String TAG = CommonDao.class.getSimpleName();

    /*---------------------------------------------------------------------------------------------------------
     * Country Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveCountries(List<Country> countryEntityList) {
        // A list that checkIfNull flags is skipped. Otherwise entities are saved one by one in
        // list order, with no surrounding transaction, so a failure partway through leaves the
        // earlier ones stored.
        if (!CommonUtil.checkIfNull(countryEntityList)) {
            for (int i = 0; i < countryEntityList.size(); i++) {
                saveCountry(countryEntityList.get(i));
            }
        }
    }

    /**
     * Model.save inserts a row when the entity has no id yet and updates the existing row
     * otherwise. The entity's toString is logged only after the save returns.
     */
    private void saveCountry(Country countryEntity) {
        if (countryEntity != null) {
            countryEntity.save();
            CommonUtil.logI(TAG, "saveCountry==>" + countryEntity.toString());
        }
    }

    /**
     * Fetches every country row with no ordering clause, so rows come back in the order the
     * database returns them.
     */
    public List<Country> getCountryList() {
        return new Select().all().from(Country.class).execute();
    }

    public List<CountryUI> getCountryUIList() {
        List<Country> countryEntityList = getCountryList();

        // Reuses getCountryList and converts each entity to CountryUI. The result is null, not an
        // empty list, whenever checkIfNull flags the query result.
        return !CommonUtil.checkIfNull(countryEntityList) ?
                Converter.getConvertedList(countryEntityList, CountryUI.class) : null;
    }

    public CountryBean getCountryByCountryCode(String countryCode) {
        // Takes the first row whose country_code matches and converts it to the web-service bean.
        // A code with no matching row yields null.
        Country countryEntity = new Select().all()
                .from(Country.class)
                .where("country_code=?", countryCode)
                .limit(0)
                .executeSingle();

        return countryEntity != null ?
                (CountryBean) Converter.getConvertedBean(countryEntity, CountryBean.class) : null;
    }

    public CountryUI getCountryUIByCountryCode(String countryCode) {
        // Same lookup as getCountryByCountryCode, but the row is converted to the UI bean instead
        // of CountryBean.
        Country countryEntity = new Select().all()
                .from(Country.class)
                .where("country_code=?", countryCode)
                .limit(0)
                .executeSingle();

        return countryEntity != null ?
                (CountryUI) Converter.getConvertedBean(countryEntity, CountryUI.class) : null;
    }

    public int getCountryCount() {
        // Runs a COUNT query instead of loading entities, so it is the cheap way to check whether
        // the table holds any rows.
        return new Select().from(Country.class).count();
    }

    public List<Country> deleteCountry(String countryCode) {
        List<Country> countryEntities;
        // A code that checkIfNull flags removes every country row. Passing null therefore clears
        // the whole table rather than deleting nothing.
        if (!CommonUtil.checkIfNull(countryCode)) {
            countryEntities = new Delete().from(Country.class)
                    .where("country_code=?", countryCode)
                    .execute();
        } else {
            countryEntities = new Delete().from(Country.class).execute();
        }

        return countryEntities;
    }

    /*---------------------------------------------------------------------------------------------------------
     * App Constant Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveAppConstant(List<AppConstant> appConstantEntityList) {
        if (!CommonUtil.checkIfNull(appConstantEntityList)) {
            for (int i = 0; i < appConstantEntityList.size(); i++) {
                // This call resolves to the private single-entity overload because the argument is
                // an AppConstant, not a List. That overload's null check skips null elements.
                saveAppConstant(appConstantEntityList.get(i));
            }
        }
    }

    private void saveAppConstant(AppConstant appConstant) {
        if (appConstant != null) {
            appConstant.save();
        }
    }

    public List<AppConstant> getAppConstantList() {
        return new Select().all().from(AppConstant.class).execute();
    }

    public AppConstant getAppConstantByKeyAndModule(String key, String module) {
        List<AppConstant> appConstantEntities = null;
        // The query depends on which arguments are usable. With both key and module, the two
        // chained where calls are ANDed, so both columns must match. With only one of them, that
        // column is used alone. With neither, no query runs and the list stays null.
        if (!CommonUtil.checkIfNull(key) && !CommonUtil.checkIfNull(module)) {
            appConstantEntities = new Select().all()
                    .from(AppConstant.class)
                    .where("key=?", key)
                    .where("module=?", module)
                    .execute();
        } else if (!CommonUtil.checkIfNull(key)) {
            appConstantEntities = new Select().all().from(AppConstant.class).where("key=?", key).execute();
        } else if (!CommonUtil.checkIfNull(module)) {
            appConstantEntities = new Select().all().from(AppConstant.class).where("module=?", module).execute();
        }

        // Only the first matching row is returned, so when several constants share a key (and
        // module), the one the database lists first wins. An empty or missing result gives null.
        return !CommonUtil.checkIfNull(appConstantEntities) ? appConstantEntities.get(0) : null;
    }

    public List<AppConstant> getAppConstantByModule(String module) {
        List<AppConstant> appConstantEntities = null;
        // A module that checkIfNull flags skips the query. An empty result is also returned as
        // null, so callers must handle null rather than an empty list.
        if (!CommonUtil.checkIfNull(module)) {
            appConstantEntities = new Select().all().from(AppConstant.class).where("module=?", module).execute();
        }

        return CommonUtil.checkIfNull(appConstantEntities) ? null : appConstantEntities;
    }

    public String getAppConstantValueByKeyAndModule(String key, String module) {
        // Delegates to getAppConstantByKeyAndModule, so either argument may be omitted. For
        // example, key "x" with a null module returns the value of the first constant keyed "x" in
        // any module.
        AppConstant appConstantEntity = getAppConstantByKeyAndModule(key, module);

        return appConstantEntity != null ? appConstantEntity.getValue() : null;
    }

    public void deleteAppConstant(String key) {
        // As in deleteCountry, an absent key deletes every app constant, not none.
        if (!CommonUtil.checkIfNull(key)) {
            new Delete().from(AppConstant.class).where("key=?", key).execute();
        } else {
            new Delete().from(AppConstant.class).execute();
        }
    }

    /*---------------------------------------------------------------------------------------------------------
     * Company Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveCompanies(List<Company> companyEntityList) {
        if (!CommonUtil.checkIfNull(companyEntityList)) {
            for (int i = 0; i < companyEntityList.size(); i++) {
                // Same guarded loop as the other tables. Each non-null company is passed to
                // Model.save.
                saveCompany(companyEntityList.get(i));
            }
        }
    }

    private void saveCompany(Company companyEntity) {
        if (companyEntity != null) {
            companyEntity.save();
        }
    }

    private List<Company> getAllCompany() {
        return new Select().from(Company.class).execute();
    }

    public void deleteCompanyByCompanyCode(String companyCode) {
        // Unlike deleteCountry, an absent company code deletes nothing here. Wiping the table is
        // left to deleteCompany.
        if (!CommonUtil.checkIfNull(companyCode)) {
            new Delete().from(Company.class).where("company_code=?", companyCode).execute();
        }
    }

    public void deleteCompany() {
        // Clears the whole company table, the unconditional counterpart to the code-specific
        // delete above.
        new Delete().from(Company.class).execute();
    }

    public int getCompanyCount() {
        return new Select().from(Company.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Material Type Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveMaterialTypes(List<MaterialType> materialTypes) {
        if (!CommonUtil.checkIfNull(materialTypes)) {
            for (int i = 0; i < materialTypes.size(); i++) {
                saveMaterialType(materialTypes.get(i));
            }
        }
    }

    private void saveMaterialType(MaterialType materialType) {
        if (materialType != null) {
            materialType.save();
        }
    }

    private List<MaterialType> getAllMaterialTypes() {
        return new Select().from(MaterialType.class).execute();
    }

    public List<MaterialTypeUI> getMaterialTypes() {
        List<MaterialType> materialType = getAllMaterialTypes();
        // Converts every material type to MaterialTypeUI. Returns null when checkIfNull flags the
        // query result.
        return !CommonUtil.checkIfNull(materialType) ?
                Converter.getConvertedList(materialType, MaterialTypeUI.class) : null;
    }

    private MaterialType getMaterialTypeByMaterialCode(String materialCode) {
        // Matches the given code against the material_type column and returns the first matching
        // row, or null.
        return new Select().from(MaterialType.class).where("material_type =?", materialCode).executeSingle();
    }

    public MaterialTypeUI getMaterialTypeByCode(String materialCode) {
        // An absent code returns null without querying, and a code with no matching row also
        // returns null.
        if (!CommonUtil.checkIfNull(materialCode)) {
            MaterialType materialType = getMaterialTypeByMaterialCode(materialCode);
            if (materialType != null) {
                return (MaterialTypeUI) Converter.getConvertedBean(materialType, MaterialTypeUI.class);
            }
        }

        return null;
    }

    public void deleteMaterialType() {
        new Delete().from(MaterialType.class).execute();
    }

    public int getMaterialTypeCount() {
        return new Select().from(MaterialType.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Module Config Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveModuleConfigs(List<ModuleConfig> moduleConfigEntityList) {
        if (!CommonUtil.checkIfNull(moduleConfigEntityList)) {
            for (int i = 0; i < moduleConfigEntityList.size(); i++) {
                saveModuleConfig(moduleConfigEntityList.get(i));
            }
        }
    }

    private void saveModuleConfig(ModuleConfig moduleConfigEntity) {
        if (moduleConfigEntity != null) {
            moduleConfigEntity.save();
        }
    }

    public ModuleConfig getModuleConfigObject(Long moduleConfigId, String moduleName, boolean active) {
        ModuleConfig moduleConfigEntity = null;
        // The row id takes precedence: when moduleConfigId is non-null, moduleName and active are
        // ignored. Only the name lookup filters on active, so a name with active false finds only
        // an inactive row.
        if (moduleConfigId != null) {
            moduleConfigEntity = new Select().from(ModuleConfig.class)
                    .where("_id=?", moduleConfigId)
                    .executeSingle();
        } else if (!CommonUtil.checkIfNull(moduleName)) {
            moduleConfigEntity = new Select().from(ModuleConfig.class)
                    .where("module_name=?", moduleName)
                    .where("active=?", active)
                    .executeSingle();
        }

        return moduleConfigEntity;
    }

    public List<ModuleConfig> getModuleConfigList(Boolean active) {
        List<ModuleConfig> moduleConfigEntityList;
        // A null flag returns every row, while true or false filters on the active column. This
        // three-way choice is why the parameter is a boxed Boolean.
        if (active == null) {
            moduleConfigEntityList = new Select().all().from(ModuleConfig.class).execute();
        } else {
            moduleConfigEntityList = new Select().from(ModuleConfig.class)
                    .where("active=?", active)
                    .execute();
        }

        return moduleConfigEntityList;
    }

    public List<ModuleConfigBean> getModuleConfigByRoleId(int roleId) {
        List<ModuleConfigBean> moduleConfigs = null;

        // role_id is compared with the int directly.
        List<ModuleConfig> moduleConfigEntityList = new Select().from(ModuleConfig.class)
                .where("role_id=?", roleId)
                .execute();
        // Each matching row is converted to ModuleConfigBean one at a time. With no match, or a
        // result that checkIfNull flags, the method returns null rather than an empty list.
        if (!CommonUtil.checkIfNull(moduleConfigEntityList)) {
            moduleConfigs = new ArrayList<>();
            for (int i = 0; i < moduleConfigEntityList.size(); i++) {
                moduleConfigs.add((ModuleConfigBean) Converter.getConvertedBean(moduleConfigEntityList.get(i), ModuleConfigBean.class));
            }
        }

        return moduleConfigs;
    }

    public List<ModuleConfig> deleteModuleConfig(Long moduleConfigId, String moduleName) {
        List<ModuleConfig> moduleConfigEntityList = null;
        // Deletion mirrors getModuleConfigObject: the id wins over the name. The wipe-all branch
        // requires both arguments to be exactly null, so a non-null name that fails the
        // checkIfNull test deletes nothing.
        if (moduleConfigId != null) {
            moduleConfigEntityList = new Delete().from(ModuleConfig.class)
                    .where("_id=?", moduleConfigId)
                    .executeSingle();
        } else if (!CommonUtil.checkIfNull(moduleName)) {
            moduleConfigEntityList = new Delete().from(ModuleConfig.class)
                    .where("module_name=?", moduleName)
                    .executeSingle();
        } else if (moduleConfigId == null && moduleName == null) {
            moduleConfigEntityList = new Delete().from(ModuleConfig.class).execute();
        }

        return moduleConfigEntityList;
    }

    /*---------------------------------------------------------------------------------------------------------
     * Screen Labels Dao
     *---------------------------------------------------------------------------------------------------------*/

    public void saveScreenLabels(List<ScreenLabelConfig> moduleConfigEntityList) {
        // Same per-item save loop as the other tables. saveScreenLabel skips null elements.
        if (!CommonUtil.checkIfNull(moduleConfigEntityList)) {
            for (int i = 0; i < moduleConfigEntityList.size(); i++) {
                saveScreenLabel(moduleConfigEntityList.get(i));
            }
        }
    }

    private void saveScreenLabel(ScreenLabelConfig moduleConfigEntity) {
        if (moduleConfigEntity != null) {
            moduleConfigEntity.save();
        }
    }

    private List<ScreenLabelConfig> getAllScreenLabeles() {
        return new Select().from(ScreenLabelConfig.class).execute();
    }

    public void deleteScreenLabeles() {
        // Clears every screen label row; this table has no selective delete.
        new Delete().from(ScreenLabelConfig.class).execute();
    }

    public int getScreenLabelCount() {
        return new Select().from(ScreenLabelConfig.class).count();
    }


    /*---------------------------------------------------------------------------------------------------------
     * Status Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveStatuses(List<Status> statusEntityList) {
        if (!CommonUtil.checkIfNull(statusEntityList)) {
            for (int i = 0; i < statusEntityList.size(); i++) {
                saveStatus(statusEntityList.get(i));
            }
        }
    }

    private void saveStatus(Status statusEntity) {
        if (statusEntity != null) {
            statusEntity.save();
        }
    }

    public List<Status> getStatusList() {
        return new Select().all().from(Status.class).execute();
    }

    public List<StatusBean> getStatusListByModuleName(String moduleName) {
        List<StatusBean> statusBeanList = null;

        // Filters by module_name and converts the matching rows in one step. An absent module name
        // or an empty result returns null.
        if (!CommonUtil.checkIfNull(moduleName)) {
            List<Status> entityList = new Select().all()
                    .from(Status.class)
                    .where("module_name=?", moduleName)
                    .execute();
            if (!CommonUtil.checkIfNull(entityList)) {
                statusBeanList = Converter.getConvertedList(entityList, StatusBean.class);
            }
        }

        return statusBeanList;
    }

    public StatusBean getStatusByStatusCode(Integer statusId, String companyCode,
                                            String statusName, String moduleName) {
        // The clause and its argument list are built in step, so the n-th placeholder always lines
        // up with the n-th entry of whereArgs.
        String whereClause = "";
        List<Object> whereArgs = new ArrayList<>();
        List<Status> statusEntityList = null;

        // Further conditions are only appended once a status id condition is present.
        if (!CommonUtil.checkIfNull(statusId)) {
            whereClause = whereClause + "status_id = ?";
            whereArgs.add(statusId);
        }

        if (!CommonUtil.checkIfNull(companyCode)) {
            // The argument is added only when the clause is non-empty, which keeps whereArgs in
            // step with the placeholders. For example, statusId 5 with companyCode "C1" gives
            // "status_id = ? AND company_code = ?" with arguments [5, "C1"].
            whereClause = CommonUtil.checkIfNull(whereClause)
                    ? "" : whereClause + " AND company_code = ?";
            if (!CommonUtil.checkIfNull(whereClause)) {
                whereArgs.add(companyCode);
            }
        }

        if(!CommonUtil.checkIfNull(statusName)) {
            whereClause = CommonUtil.checkIfNull(whereClause)
                    ? "" : whereClause + " AND status_name = ?";
            if (!CommonUtil.checkIfNull(whereClause)) {
                whereArgs.add(statusName);
            }
        }

        if(!CommonUtil.checkIfNull(moduleName)) {
            whereClause = CommonUtil.checkIfNull(whereClause)
                    ? "" : whereClause + " AND module_name = ?";
            if (!CommonUtil.checkIfNull(whereClause)) {
                whereArgs.add(moduleName);
            }
        }

        // Without a status id the clause stays empty and no query runs, so the method returns null
        // even if other filters were passed.
        if (!CommonUtil.checkIfNull(whereClause)) {
            statusEntityList = new Select().all()
                    .from(Status.class)
                    .where(whereClause, whereArgs.toArray())
                    .execute();
        }

        // Only the first matching row is converted; any later matches are dropped.
        return !CommonUtil.checkIfNull(statusEntityList) ?
                (StatusBean) Converter.getConvertedBean(statusEntityList.get(0), StatusBean.class) : null;
    }

    public List<StatusBean> getStatusListUI() {
        List<Status> statusEntityList = getStatusList();

        // Same rows as getStatusList, converted to StatusBean. Returns null when checkIfNull flags
        // the entity list.
        return !CommonUtil.checkIfNull(statusEntityList) ?
                Converter.getConvertedList(statusEntityList, StatusBean.class) : null;
    }

    public StatusBean getStatusBeanByStatusId(Integer statusId) {
        // limit(1) with executeSingle fetches one row for the id. A null id or no matching row
        // returns null.
        if (!CommonUtil.checkIfNull(statusId)) {
            Status statusEntity = new Select().all()
                    .from(Status.class)
                    .where("status_id=?", statusId)
                    .limit(1)
                    .executeSingle();

            if (statusEntity != null) {
                return (StatusBean) Converter.getConvertedBean(statusEntity, StatusBean.class);
            }
        }
        return null;
    }

    public String getStatusNameByStatusId(Integer statusId) {
        if (!CommonUtil.checkIfNull(statusId)) {
            // Same lookup as getStatusBeanByStatusId, but it returns only the status name and
            // skips the bean conversion.
            Status statusEntity = new Select().all()
                    .from(Status.class)
                    .where("status_id=?", statusId)
                    .limit(1)
                    .executeSingle();

            if (statusEntity != null) {
                return statusEntity.getStatusName();
            }
        }
        return null;
    }

    public void deleteStatus() {
        new Delete().from(Status.class).execute();
    }

    public int getStatusCount() {
        return new Select().from(Status.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Sync Config Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveSyncConfigs(List<SyncConfig> syncConfigEntityList) {
        if (!CommonUtil.checkIfNull(syncConfigEntityList)) {
            for (int i = 0; i < syncConfigEntityList.size(); i++) {
                // Same guarded loop. Null elements are skipped by saveSyncConfig.
                saveSyncConfig(syncConfigEntityList.get(i));
            }
        }
    }

    private void saveSyncConfig(SyncConfig syncConfigEntity) {
        if (syncConfigEntity != null) {
            syncConfigEntity.save();
        }
    }

    public SyncConfig getSyncConfigObject(Long syncConfigId, String functionCode) {
        SyncConfig syncConfigEntity = null;
        // The row id takes precedence over functionCode. When neither is usable, null is returned
        // without a query.
        if (syncConfigId != null) {
            syncConfigEntity = new Select().from(SyncConfig.class)
                    .where("_id=?", syncConfigId)
                    .executeSingle();
        } else if (!CommonUtil.checkIfNull(functionCode)) {
            syncConfigEntity = new Select().from(SyncConfig.class)
                    .where("function_code=?", functionCode)
                    .executeSingle();
        }

        return syncConfigEntity;
    }

    public List<SyncConfig> getSyncConfigList() {
        return new Select().all().from(SyncConfig.class).execute();
    }

    public List<SyncConfig> deleteSyncConfig(Long syncConfigId, String functionCode) {
        List<SyncConfig> syncConfigEntityList = null;
        // Same precedence as getSyncConfigObject. The whole table is cleared only when both
        // arguments are exactly null.
        if (syncConfigId != null) {
            syncConfigEntityList = new Delete().from(SyncConfig.class)
                    .where("_id=?", syncConfigId)
                    .executeSingle();
        } else if (!CommonUtil.checkIfNull(functionCode)) {
            syncConfigEntityList = new Delete().from(SyncConfig.class)
                    .where("function_code=?", functionCode)
                    .executeSingle();
        } else if (syncConfigId == null && functionCode == null) {
            syncConfigEntityList = new Delete().from(SyncConfig.class).execute();
        }

        return syncConfigEntityList;
    }

    /*---------------------------------------------------------------------------------------------------------
     * Tab Config Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveTabConfigs(List<TabConfig> tabConfigEntityList) {
        if (!CommonUtil.checkIfNull(tabConfigEntityList)) {
            for (int i = 0; i < tabConfigEntityList.size(); i++) {
                saveTabConfig(tabConfigEntityList.get(i));
            }
        }
    }

    private void saveTabConfig(TabConfig tabConfigEntity) {
        if (tabConfigEntity != null) {
            tabConfigEntity.save();
        }
    }

    public TabConfig getTabConfigObject(Long tabConfigId, Integer tabId) {
        TabConfig tabConfigEntity = null;
        // Looks up by row id first, then by tab_id. tabId is tested only with != null, so any
        // non-null value, including 0, triggers the tab_id query.
        if (tabConfigId != null) {
            tabConfigEntity = new Select().from(TabConfig.class)
                    .where("_id=?", tabConfigId)
                    .executeSingle();
        } else if (tabId != null) {
            tabConfigEntity = new Select().from(TabConfig.class)
                    .where("tab_id=?", tabId)
                    .executeSingle();
        }

        return tabConfigEntity;
    }

    public List<TabConfig> getTabConfigList() {
        return new Select().all().from(TabConfig.class).execute();
    }

    private List<TabConfig> getTabConfigList(int roleId) {
        // Returns the rows for one role, ordered by ascending tab_order.
        return new Select().all()
                .from(TabConfig.class)
                .where("role_id=?", roleId)
                .orderBy("tab_order ASC")
                .execute();
    }

    public List<TabConfigBean> getTabConfigUI(Integer roleId) {
        CommonUtil.logI(TAG, "getTabConfigUI roleId==>" + roleId);
        // roleId is unboxed to int for the private overload, so it must be non-null. A null roleId
        // throws NullPointerException before any query runs.
        List<TabConfig> tabConfigEntityList = getTabConfigList(roleId);

        if (!CommonUtil.checkIfNull(tabConfigEntityList)) {
            CommonUtil.logI(TAG, "getTabConfigUI tabConfigs==>" + tabConfigEntityList.toString());
            return Converter.getConvertedList(tabConfigEntityList, TabConfigBean.class);
        }
        return null;
    }

    public TabConfig getTabConfigByRoleIdAndTabId(int roleId, int tabId) {
        // Both where calls apply, so a row must match both role and tab. When several rows match,
        // the one with the lowest tab_order is returned.
        TabConfig tabConfigEntity = new Select().all()
                .from(TabConfig.class)
                .where("role_id=?", roleId)
                .where("tab_id=?", tabId)
                .orderBy("tab_order ASC")
                .limit(0)
                .executeSingle();

        return tabConfigEntity != null ? tabConfigEntity : null;
    }

    public List<TabConfig> deleteTabConfig(Long tabConfigId, Integer tabId) {
        List<TabConfig> syncConfigEntityList = null;
        // Same precedence as deleteSyncConfig: row id first, then tab_id, then a full wipe only
        // when both arguments are null.
        if (tabConfigId != null) {
            syncConfigEntityList = new Delete().from(TabConfig.class)
                    .where("_id=?", tabConfigId)
                    .executeSingle();
        } else if (tabId != null) {
            syncConfigEntityList = new Delete().from(TabConfig.class)
                    .where("tab_id=?", tabId)
                    .executeSingle();
        } else if (tabConfigId == null && tabId == null) {
            syncConfigEntityList = new Delete().from(TabConfig.class).execute();
        }

        return syncConfigEntityList;
    }

    /*---------------------------------------------------------------------------------------------------------
     * Tab Status Config Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveTabStatusConfigs(List<TabStatusConfig> tabStatusConfigEntityList) {
        if (!CommonUtil.checkIfNull(tabStatusConfigEntityList)) {
            // Logs the whole list before saving, then saves each non-null element in list order.
            CommonUtil.logI(TAG, "saveTabStatusConfigs==>" + tabStatusConfigEntityList.toString());
            for (int i = 0; i < tabStatusConfigEntityList.size(); i++) {
                saveTabStatusConfig(tabStatusConfigEntityList.get(i));
            }
        }
    }

    private void saveTabStatusConfig(TabStatusConfig tabStatusConfigEntity) {
        if (tabStatusConfigEntity != null) {
            tabStatusConfigEntity.save();
        }
    }

    public List<TabStatusConfig> getTabStatusList() {
        return new Select().all().from(TabStatusConfig.class).execute();
    }

    public TabStatusConfigBean getTabStatusRoleByStatusCode(Integer tabId, String companyCode,
                                                            Integer statusId, String statusName,
                                                            String moduleName) {
        CommonUtil.logI(TAG, "getTabStatusRoleByStatusCode tabId==>" + tabId);
        CommonUtil.logI(TAG, "getTabStatusRoleByStatusCode companyCode==>" + companyCode);
        CommonUtil.logI(TAG, "getTabStatusRoleByStatusCode statusId==>" + statusId);
        TabStatusConfig tabStatusConfigEntity = null;
        String whereClause = "";
        List<Object> whereArgs = new ArrayList<>();

        // The helper fills whereArgs in the same order in which it appends placeholders. It takes
        // moduleName before statusName, and the call passes them in that order.
        whereClause = getTabStatusWhereClause(tabId, companyCode, statusId, moduleName, statusName, whereArgs);

        CommonUtil.logI(TAG, "getTabStatusRoleByStatusCode whereClause==>" + whereClause);
        // With every filter absent the clause is empty and no query runs, so the method returns
        // null. Otherwise the first matching row is converted to TabStatusConfigBean.
        if (!CommonUtil.checkIfNull(whereClause)) {
            tabStatusConfigEntity = new Select().all()
                    .from(TabStatusConfig.class)
                    .where(whereClause, whereArgs.toArray())
                    .limit(1)
                    .executeSingle();
        }

        return tabStatusConfigEntity != null ?
                (TabStatusConfigBean) Converter.getConvertedBean(tabStatusConfigEntity, TabStatusConfigBean.class) : null;
    }

    // Builds the where clause with placeholders and collects the matching values into whereArgs.
    private String getTabStatusWhereClause(Integer tabId, String companyCode, Integer statusId,
                                           String moduleName, String statusName, List<Object> whereArgs) {
        String whereClause = "";

        // Each present filter appends its condition and its value together, so whereArgs always
        // matches the placeholders. For example, tabId 3 and statusId 7 with the rest absent give
        // "tab_id = ? AND status_id = ?" with arguments [3, 7].
        if (!CommonUtil.checkIfNull(tabId)) {
            // The separator depends on the clause built so far: no prefix for the first condition
            // and " AND " for each later one. Unlike getStatusByStatusCode, any filter can start
            // the clause.
            whereClause = whereClause + (CommonUtil.checkIfNull(whereClause) ? "" : " AND ")
                    + "tab_id = ?";
            whereArgs.add(tabId);
        }

        if (!CommonUtil.checkIfNull(companyCode)) {
            whereClause = whereClause + (CommonUtil.checkIfNull(whereClause) ? "" : " AND ")
                    + "company_code = ?";
            whereArgs.add(companyCode);
        }

        if (!CommonUtil.checkIfNull(statusId)) {
            whereClause = whereClause + (CommonUtil.checkIfNull(whereClause) ? "" : " AND ")
                    + "status_id = ?";
            whereArgs.add(statusId);
        }

        if (!CommonUtil.checkIfNull(moduleName)) {
            whereClause = whereClause + (CommonUtil.checkIfNull(whereClause) ? "" : " AND ")
                    + "module_name = ?";
            whereArgs.add(moduleName);
        }

        if (!CommonUtil.checkIfNull(statusName)) {
            whereClause = whereClause + (CommonUtil.checkIfNull(whereClause) ? "" : " AND ")
                    + "status_name = ?";
            whereArgs.add(statusName);
        }
        return whereClause;
    }

    public List<Integer> getTabStatusIdsByTabId(int tabId) {
        // Always returns a list, empty when no rows match, so callers can iterate without a null
        // check. Ids come out in database order.
        List<Integer> statusIds = new ArrayList<>();
        List<TabStatusConfig> tabStatusConfigEntities = new Select().all()
                .from(TabStatusConfig.class)
                .where("tab_id=?", tabId)
                .execute();

        if (!CommonUtil.checkIfNull(tabStatusConfigEntities)) {
            for (int i = 0; i < tabStatusConfigEntities.size(); i++) {
                statusIds.add(tabStatusConfigEntities.get(i).getStatusId());
            }
        }
        return statusIds;
    }

    public List<TabStatusConfig> getTabStatusListUI() {
        List<TabStatusConfig> tabStatusConfigEntityList = getTabStatusList();

        return !CommonUtil.checkIfNull(tabStatusConfigEntityList) ?
                Converter.getConvertedList(tabStatusConfigEntityList, TabStatusConfig.class) : null;
    }

    public void deleteTabStatus() {
        new Delete().from(TabStatusConfig.class).execute();
    }

    public int getTabStatusCount() {
        return new Select().from(TabStatusConfig.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * UOM Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveUoms(List<Uom> uomEntityList) {
        if (!CommonUtil.checkIfNull(uomEntityList)) {
            for (int i = 0; i < uomEntityList.size(); i++) {
                // Same guarded loop. Null elements are skipped by saveUom.
                saveUom(uomEntityList.get(i));
            }
        }
    }

    private void saveUom(Uom UomEntity) {
        if (UomEntity != null) {
            UomEntity.save();
        }
    }

    private List<Uom> getAllUoms() {
        return new Select().from(Uom.class).execute();
    }

    public Uom getUomByModuleName(String moduleName) {
        // moduleName is not checked before the query. Returns the first unit-of-measure row for
        // the module, or null when none matches.
        return new Select().from(Uom.class).where("module_name =?", moduleName).executeSingle();
    }

    public void deleteUoms() {
        new Delete().from(Uom.class).execute();
    }

    public int getUomsCount() {
        return new Select().from(Uom.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Vehicle Capacity Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveVehicleCapacities(List<VehicleCapacity> vehicleCapacityEntityList) {
        if (!CommonUtil.checkIfNull(vehicleCapacityEntityList)) {
            for (int i = 0; i < vehicleCapacityEntityList.size(); i++) {
                saveVehicleCapacity(vehicleCapacityEntityList.get(i));
            }
        }
    }

    private void saveVehicleCapacity(VehicleCapacity vehicleCapacity) {
        if (vehicleCapacity != null) {
            vehicleCapacity.save();
        }
    }

    private List<VehicleCapacity> getAllVehicleCapacity() {
        return new Select().from(VehicleCapacity.class).execute();
    }

    private List<VehicleCapacityUI> getVehicleCapacityByVehicleTypeAndSubType() {


        // Builds the capacity list from vehicle sub-type rows, not from the VehicleCapacity table.
        // Grouping by vehicle_capacity collapses the sub-types to one row per capacity value. For
        // example, sub-types with capacities 10, 10 and 20 yield two entries, 10 and 20, each with
        // the unit taken from one row of its group.
        List<VehicleSubType> vehicleSubTypeList = new Select().distinct().from(VehicleSubType.class)
                .groupBy("vehicle_capacity")
                .execute();

        Log.e("Capacity List size: ", "" + vehicleSubTypeList.size());
        List<VehicleCapacityUI> vehicleCapacityUI = new ArrayList<>();
        if (!CommonUtil.checkIfNull(vehicleSubTypeList)) {
            for (int i = 0; i < vehicleSubTypeList.size(); i++) {

                // Only capacity and unit are copied into each new VehicleCapacityUI. The list
                // itself is returned even when empty, never null.
                VehicleCapacityUI vehicleCapacityui = new VehicleCapacityUI();
                vehicleCapacityui.setVehicleCapacity(vehicleSubTypeList.get(i).getVehicleCapacity());
                vehicleCapacityui.setVehicleCapacityUnit(vehicleSubTypeList.get(i).getVehicleCapacityUnit());
                vehicleCapacityUI.add(vehicleCapacityui);
            }
        }
        return vehicleCapacityUI;
    }

    public List<VehicleCapacityUI> getVehicleCapacity() {
        // The result reflects grouped sub-type rows, not saved VehicleCapacity entities.
        return getVehicleCapacityByVehicleTypeAndSubType();

    }

    private VehicleCapacity getVehicleCapacityById(Integer vehicleCapacityId) {
        // Matches vehicle_capacity_id in the VehicleCapacity table and returns the first matching
        // row.
        return new Select().from(VehicleCapacity.class)
                .where("vehicle_capacity_id = ?", vehicleCapacityId)
                .executeSingle();
    }

    public VehicleCapacityUI getVehicleCapacityByCapacityId(Integer vehicleCapacityId) {
        // Converts the row to VehicleCapacityUI, or returns null when no row has that id.
        VehicleCapacity vehicleMasterBean = getVehicleCapacityById(vehicleCapacityId);
        return vehicleMasterBean != null ?
                (VehicleCapacityUI) Converter.getConvertedBean(vehicleMasterBean, VehicleCapacityUI.class) : null;
    }

    public void deleteVehicleCapacities() {
        new Delete().from(VehicleCapacity.class).execute();
    }

    public int getVehicleCapacitiesCount() {
        return new Select().from(VehicleCapacity.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Vehicle Sub Type Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveVehicleSubTypes(List<VehicleSubType> vehicleSubTypeEntityList) {
        if (!CommonUtil.checkIfNull(vehicleSubTypeEntityList)) {
            for (int i = 0; i < vehicleSubTypeEntityList.size(); i++) {
                saveVehicleSubType(vehicleSubTypeEntityList.get(i));
            }
        }
    }

    private void saveVehicleSubType(VehicleSubType vehicleSubType) {
        if (vehicleSubType != null) {
            vehicleSubType.save();
        }
    }

    private List<VehicleSubType> getAllVehicleSubType() {
        return new Select().from(VehicleSubType.class).execute();
    }

    private List<VehicleSubType> getVehicleSubTypesByVehicleTypeCode(String vehicleTypeCode) {
        // Grouping by vehicle_sub_type keeps one row per sub-type code within the vehicle type. An
        // absent type code returns null without querying.
        return !CommonUtil.checkIfNull(vehicleTypeCode) ?
                new Select().from(VehicleSubType.class)
                        .where("vehicle_type = ?", vehicleTypeCode)
                        .groupBy("vehicle_sub_type")
                        .execute() : null;
    }

    public List<VehicleSubTypeUI> getVehicleSubTypes(String vehicleTypeCode) {
        CommonUtil.logI(TAG, "getVehicleSubTypes vehicleType==>" + vehicleTypeCode);
        List<VehicleSubType> vehicleSubTypeBeans = getVehicleSubTypesByVehicleTypeCode(vehicleTypeCode);
        // A null result from the helper, or one that checkIfNull flags, makes this return null.
        // Otherwise every grouped row is converted to VehicleSubTypeUI.
        if (!CommonUtil.checkIfNull(vehicleSubTypeBeans)) {
            CommonUtil.logI(TAG, "getVehicleSubTypes vehicleSubTypes==>" + vehicleSubTypeBeans.toString());
            return Converter.getConvertedList(vehicleSubTypeBeans, VehicleSubTypeUI.class);
        }
        return null;
    }

    private VehicleSubType getVehicleSubType(String vehicleSubTypeCode) {
        // Returns the first row whose vehicle_sub_type matches the code, or null.
        return new Select().from(VehicleSubType.class)
                .where("vehicle_sub_type = ?", vehicleSubTypeCode)
                .executeSingle();
    }

    public VehicleSubTypeUI getVehicleSubTypeByCode(String vehicleSubTypeCode) {
        VehicleSubType vehicleSubTypeEntity = getVehicleSubType(vehicleSubTypeCode);
        return vehicleSubTypeEntity != null ?
                (VehicleSubTypeUI) Converter.getConvertedBean(vehicleSubTypeEntity, VehicleSubTypeUI.class) : null;
    }

    public void deleteVehicleSubTypes() {
        new Delete().from(VehicleSubType.class).execute();
    }

    public int getVehicleSubTypesCount() {
        return new Select().from(VehicleSubType.class).count();
    }

    /*---------------------------------------------------------------------------------------------------------
     * Vehicle Type Dao.
     *---------------------------------------------------------------------------------------------------------*/

    public void saveVehicleTypes(List<VehicleType> vehicleTypeEntityList) {
        if (!CommonUtil.checkIfNull(vehicleTypeEntityList)) {
            for (int i = 0; i < vehicleTypeEntityList.size(); i++) {
                // Same guarded loop. Null elements are skipped by saveVehicleType.
                saveVehicleType(vehicleTypeEntityList.get(i));
            }
        }
    }

    private void saveVehicleType(VehicleType vehicleTypeEntity) {
        if (vehicleTypeEntity != null) {
            vehicleTypeEntity.save();
        }
    }

    private List<VehicleType> getVehicleTypes() {
        // Orders by ascending vehicle_type_order. getVehicleTypesUI reads through this query.
        return new Select().from(VehicleType.class).orderBy("vehicle_type_order ASC").execute();
    }

    private VehicleType getVehicleTypeByVehicleTypeCode(String vehicleType) {
        return new Select().from(VehicleType.class).where("vehicle_type = ?", vehicleType).executeSingle();
    }

    public VehicleTypeUI getVehicleTypeByCode(String vehicleTypeCode) {
        // Converts the first row with the code to the UI bean, or returns null when none exists.
        VehicleType vehicleTypeEntity = getVehicleTypeByVehicleTypeCode(vehicleTypeCode);
        return vehicleTypeEntity != null ? (VehicleTypeUI) Converter.getConvertedBean(vehicleTypeEntity, VehicleTypeUI.class) : null;
    }

    public void deleteVehicleTypes() {
        new Delete().from(VehicleType.class).execute();
    }

    public int getVehicleTypesCount() {
        return new Select().from(VehicleType.class).count();
    }

    public List<VehicleTypeUI> getVehicleTypesUI() {
        List<VehicleType> vehicleTypeEntities = getVehicleTypes();
        return !CommonUtil.checkIfNull(vehicleTypeEntities) ?
                Converter.getConvertedList(vehicleTypeEntities, VehicleTypeUI.class) : null;
    }

    public void saveAppErrorLog(AppErrorLog appErrorLog) {
        // Stores one error log entry; a null entry is ignored.
        if (appErrorLog != null) {
            appErrorLog.save();
        }
    }

    public List<AppErrorLogWS> getAppErrorLogs() {
        // Starts from an empty list, so the caller gets an empty list, never null, when no logs
        // are stored.
        List<AppErrorLogWS> appErrorLogWSList = new ArrayList<>();
        List<AppErrorLog> errorLogList = new Select().from(AppErrorLog.class).execute();
        if (!CommonUtil.checkIfNull(errorLogList)) {
            for (int i = 0; i < errorLogList.size(); i++) {
                // Each entity is converted, then six fields are set again from the entity getters,
                // so these values come from the entity whatever the converter copied.
                AppErrorLogWS paymentModeUI = (AppErrorLogWS) Converter.getConvertedBean(errorLogList.get(i), AppErrorLogWS.class);
                paymentModeUI.setUserId(errorLogList.get(i).getUserId());
                paymentModeUI.setErrorMessage(errorLogList.get(i).getErrorMessage());
                paymentModeUI.setCreatedDate(errorLogList.get(i).getCreatedDate());
                paymentModeUI.setOs(errorLogList.get(i).getOs());
                paymentModeUI.setAppVersion(errorLogList.get(i).getAppVersion());
                paymentModeUI.setDeviceId(errorLogList.get(i).getDeviceId());
                appErrorLogWSList.add(paymentModeUI);
            }
        }

        return appErrorLogWSList;
    }

    public void deleteAppError() {
        // Removes every stored error log row.
        new Delete().from(AppErrorLog.class).execute();
    }

    public void deleteBanks() {
        // Removes all bank rows; banks have no per-code delete.
        new Delete().from(Bank.class).execute();
    }

    public void saveBanks(List<Bank> vehicleTypeEntityList) {
        // Saves each non-null Bank in list order. A list that checkIfNull flags is skipped.
        if (!CommonUtil.checkIfNull(vehicleTypeEntityList)) {
            for (int i = 0; i < vehicleTypeEntityList.size(); i++) {
                saveBank(vehicleTypeEntityList.get(i));
            }
        }
    }

    private void saveBank(Bank vehicleTypeEntity) {
        if (vehicleTypeEntity != null) {
            vehicleTypeEntity.save();
        }
    }

    public void deleteBankAccTypes() {
        // Removes all bank account type rows.
        new Delete().from(BankAccountType.class).execute();
    }

    public void saveBankAccTypes(List<BankAccountType> vehicleTypeEntityList) {
        // Saves each non-null BankAccountType in list order. A list that checkIfNull flags is
        // skipped.
        if (!CommonUtil.checkIfNull(vehicleTypeEntityList)) {
            for (int i = 0; i < vehicleTypeEntityList.size(); i++) {
                saveBankAccType(vehicleTypeEntityList.get(i));
            }
        }
    }

    private void saveBankAccType(BankAccountType vehicleTypeEntity) {
        if (vehicleTypeEntity != null) {
            vehicleTypeEntity.save();
        }
    }

    public List<BankUI> getBanksUI() {
        // Loads every bank and converts it to BankUI. Returns null rather than an empty list when
        // checkIfNull flags the result.
        List<Bank> vehicleTypeEntities = new Select().from(Bank.class).execute();
        return !CommonUtil.checkIfNull(vehicleTypeEntities) ?
                Converter.getConvertedList(vehicleTypeEntities, BankUI.class) : null;
    }

    public List<BankAccountTypeUI> getBankAccTypeTypesUI() {
        // Loads every bank account type and converts it to BankAccountTypeUI. Returns null when
        // checkIfNull flags the result.
        List<BankAccountType> vehicleTypeEntities = new Select().from(BankAccountType.class).execute();
        return !CommonUtil.checkIfNull(vehicleTypeEntities) ?
                Converter.getConvertedList(vehicleTypeEntities, BankAccountTypeUI.class) : null;
    }


}
