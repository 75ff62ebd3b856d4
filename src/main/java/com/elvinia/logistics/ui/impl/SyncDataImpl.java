/*
 * Downloads master reference data from the server and replaces the local copies through CommonDao,
 * then usually moves the app from the splash screen to the dashboard. On login, firstTimeSync asks
 * for every master in one MasterBean and saveAllMaster writes them all. Otherwise syncBySyncConfig
 * fetches the server's list of master versions, and syncBySyncConfigList walks it on a background
 * thread. For each entry, a per-master method compares the server version with the stored
 * SyncConfig row and re-fetches that master with a blocking call only when checkVersion says so.
 * The progress dialog opened in the constructor is shared by both paths and is closed when a path
 * finishes or fails.
 */
package com.elvinia.logistics.ui.impl;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.elvinia.logistics.R;
import com.elvinia.logistics.dao.CommonDao;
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
import com.elvinia.logistics.services.BackgroundSyncService;
import com.elvinia.logistics.ui.activity.DashBoardActivity;
import com.elvinia.logistics.ui.activity.SplashActivity;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.utils.UIHelper;
import com.elvinia.logistics.ws.CommonWebService;
import com.elvinia.logistics.ws.bean.MasterBean;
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
import com.elvinia.logistics.ws.bean.master.VehicleCapacityBean;
import com.elvinia.logistics.ws.bean.master.VehicleSubTypeBean;
import com.elvinia.logistics.ws.bean.master.VehicleTypeBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance carries out one sync run, which starts from its constructor, so a new instance is
 * needed for every sync.
 */
public class SyncDataImpl {

    public static final String TAG = SyncDataImpl.class.getSimpleName();
    /**
     * The splash screen that built this object; callbacks use it for error reporting,
     * runOnUiThread, starting the service and navigating.
     */
    private Activity activity;
    /**
     * Supplies the delete and save operations behind every deleteAndSave method and the stored
     * SyncConfig rows that checkVersion compares against.
     */
    private CommonDao commonDao;
    /**
     * Opened once in the constructor and closed by redirectToMainPage or by the dismiss calls in
     * the callbacks.
     */
    private ProgressDialog progressDialog;
    /**
     * Set to true in the constructor and passed to CommonUtil's error handlers by the
     * full-download callbacks.
     */
    private Boolean isToast;
    private CommonWebService commonWebService;
    /**
     * Source of the token, email, user id, company codes and device id that are sent with every
     * request.
     */
    private UserUI user;
    /**
     * Chooses the path in syncMasters and also lets saveAllMaster redirect after a login.
     */
    private Boolean isLogin;
    /**
     * The constructor always overwrites this default, so the value that counts is the one the
     * caller passes.
     */
    private boolean isRedirect = true;

    /**
     * With isLogin true every master comes down in one call, and the dashboard opens after saving.
     * With isLogin false only masters whose version changed are fetched. isRedirect decides whether
     * that version-driven path opens the dashboard, also when it falls back to the full download.
     */
    public SyncDataImpl(SplashActivity activity, boolean isLogin, boolean isRedirect) {
        this.activity = activity;
        // The DAO, the web service and the user all come from the splash screen, so the
        // constructor takes a SplashActivity rather than a plain Activity.
        this.commonDao = activity.getCommonDao();
        this.commonWebService = activity.getCommonWebService();
        // Shown before any request is made, so it covers both the full download and the
        // version-driven path.
        this.progressDialog = UIHelper.showProgressDialog(activity, R.string.please_wait);
        this.isToast = true;
        this.user = activity.getUserUI();
        this.isLogin = isLogin;
        this.isRedirect = isRedirect;
        // The sync starts as soon as the object is built; the fields above must therefore be set
        // before this call.
        syncMasters(isLogin);
    }

    /**
     * isFirst receives the login flag: true picks the single full download, false picks the
     * version comparison.
     */
    private void syncMasters(boolean isFirst) {
        if (isFirst) {
            firstTimeSync();
        } else {
            syncBySyncConfig();
        }
    }

    private void syncBySyncConfig() {
        try {
            // The version list is requested under the parent company code with the device id from
            // CommonUtil, while the per-master fetches further down use the user's own company
            // code and stored device id.
            commonWebService.getMastersByMasterCode(user.getXappTokenMobile(),
                    user.getEmailId(),
                    user.getUserId(),
                    user.getParentCompanyCode(),
                    CommonUtil.getDeviceId(activity),
                    "SYNC_CONFIG", CommonUtil.getTimeZoneName()).enqueue(new Callback<List<SyncConfigBean>>() {
                @Override
                public void onResponse(Call<List<SyncConfigBean>> call, Response<List<SyncConfigBean>> response) {
                    // A failed HTTP status or a missing body skips all master fetches.
                    if (response.isSuccessful() && response.body() != null) {
                        // The masters are fetched with blocking calls, so off the main thread
                        // that delivers this callback.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                syncBySyncConfigList(response.body(), user);
                            }
                        });
                    } else {
                        // This fallback navigates even when isRedirect is false, and no masters
                        // are refreshed on the way.
                        SyncDataImpl.this.redirectToMainPage();
                    }
                }

                @Override
                public void onFailure(Call<List<SyncConfigBean>> call, Throwable t) {
                    // Unlike the full download, this passes a literal true rather than isToast
                    // before it navigates anyway.
                    CommonUtil.onFailure(activity, t, true);
                    SyncDataImpl.this.redirectToMainPage();
                }
            });
        } catch (Exception e) {
            // An exception thrown while building or enqueuing the request is only printed, so the
            // dialog stays open and no navigation happens.
            e.printStackTrace();
        }
    }

    private void firstTimeSync() {
        // One request returns every master list at once, sent with the parent company code.
        commonWebService.getMastersData(user.getXappTokenMobile(),
                user.getEmailId(),
                user.getUserId(),
                user.getParentCompanyCode(),
                user.getDeviceId(), CommonUtil.getTimeZoneName()).enqueue(new Callback<MasterBean>() {
            @Override
            public void onResponse(Call<MasterBean> call, Response<MasterBean> response) {
                // saveAllMaster writes every list on the callback thread before the dialog is
                // closed; if it redirected, redirectToMainPage has already closed the dialog by
                // then.
                if (response.isSuccessful()) {
                    saveAllMaster(response.body());
                    UIHelper.dismissDialog(progressDialog);
                } else {
                    UIHelper.dismissDialog(progressDialog);
                    // An error response leaves the splash screen in place with no redirect;
                    // CommonUtil reports the status code and error body.
                    CommonUtil.onResponseFailure(activity, response.errorBody(), response.code(), isToast);
                }
            }

            @Override
            public void onFailure(Call<MasterBean> call, Throwable t) {
                // A network failure is handled like an error response: the dialog closes, the
                // problem is reported and no navigation follows.
                UIHelper.dismissDialog(progressDialog);
                CommonUtil.onFailure(activity, t, isToast);
            }
        });
    }

    /**
     * The user parameter is the same object as the field, so the per-master methods reach the same
     * values through the field.
     */
    private void syncBySyncConfigList(List<SyncConfigBean> body, UserUI user) {
        if (!CommonUtil.checkIfNull(body)) {
            // Each master is fetched with a blocking execute() in turn, on the background thread
            // that the sync-config callback started. The total time is the sum of all changed
            // masters.
            for (int i = 0; i < body.size(); i++) {
                // Entries run one after another in list order, and a failure inside one master is
                // caught in its own method, so the loop goes on to the next entry.
                syncMasterBySynConfig(body.get(i));
            }
            // This must run after the loop: checkVersion reads the stored row for each master, and
            // saving the new versions first would make every version equal, so nothing would be
            // fetched.
            deleteAndSaveSyncConfig(body);
            // The screen change and the dialog belong to the main thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isRedirect)
                        redirectToMainPage();
                    else
                        UIHelper.dismissDialog(progressDialog);
                }
            });
        } else {
            // When the server gives no version list, the full download replaces everything;
            // enqueue returns at once here, and its callback runs separately from this background
            // thread.
            firstTimeSync();
        }
    }

    private void syncMasterBySynConfig(SyncConfigBean syncConfigBean) {
        // The entry's function code picks the master; a code with no matching case does nothing,
        // and a null code would throw NullPointerException from the String switch.
        switch (syncConfigBean.getFunctionCode()) {
            case "MODULECONFIG":
                syncModuleMaster(syncConfigBean);
                break;
            case "COUNTRY":
                syncCountryMaster(syncConfigBean);
                break;
            case "COMPANY":
                syncCompanyMaster(syncConfigBean);
                break;
            case "TABSTATUSCONFIG":
                syncTabStatusMaster(syncConfigBean);
                break;
            case "STATUS":
                syncStatusMaster(syncConfigBean);
                break;
            case "APPCONSTANT":
                syncAppConsMaster(syncConfigBean);
                break;
            case "TABCONFIG":
                syncTabMaster(syncConfigBean);
                break;
            case "MATERIAL_TYPE":
                syncMaterialTypeMaster(syncConfigBean);
                break;
            case "SCREEN_LABEL_CONFIG":
                syncScreenLabelMaster(syncConfigBean);
                break;
            case "UOM":
                syncUomMaster(syncConfigBean);
                break;
            case "VEHICLE_CAPACITY":
                syncVehicleCapacityMaster(syncConfigBean);
                break;
            case "VEHICLE_SUB_TYPE":
                syncSubTypeMaster(syncConfigBean);
                break;
            case "VEHICLE_TYPE":
                syncVehicleTypeMaster(syncConfigBean);
                break;
            case "BANK":
                syncBankTypeMaster(syncConfigBean);
                break;
            case "BANK_ACCOUNT_TYPE":
                syncBankAccTypeMaster(syncConfigBean);
                break;
        }
    }

    /**
     * Every per-master method follows the same pattern: it looks up the stored SyncConfig row by
     * function code, asks checkVersion, then makes a blocking execute() call and replaces that
     * master's table only when the body is present.
     */
    private void syncBankAccTypeMaster(SyncConfigBean syncConfigBean) {
        try {
            // With no stored row, checkVersion asks for the master to be fetched.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "BANK_ACCOUNT_TYPE");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                // execute() blocks the calling thread, which is why this runs inside the AsyncTask
                // that syncBySyncConfig started rather than on the main thread.
                Response<List<BankAccountTypeBean>> response = commonWebService.getBankAccountType(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "BANK_ACCOUNT_TYPE", CommonUtil.getTimeZoneName()).execute();
                // A body that CommonUtil.checkIfNull rejects leaves the stored rows as they are
                // rather than clearing them.
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveBankAccType(response.body());
                }
            }
        } catch (Exception e) {
            // Any failure, from the DAO lookup through the request to the save, is printed and
            // swallowed, so the caller's loop carries on.
            e.printStackTrace();
        }
    }

    private void syncBankTypeMaster(SyncConfigBean syncConfigBean) {
        try {
            // Same lookup, comparison and blocking fetch as the bank account type master, keyed by
            // BANK.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "BANK");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<BankBean>> response = commonWebService.getBank(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "BANK", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveBank(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncVehicleTypeMaster(SyncConfigBean syncConfigBean) {
        try {
            // The stored version is looked up under the same code that the request sends.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "VEHICLE_TYPE");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<VehicleTypeBean>> response = commonWebService.getVehicleType(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "VEHICLE_TYPE", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveVehicleType(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncSubTypeMaster(SyncConfigBean syncConfigBean) {
        try {
            // The version row is looked up as VEHICLE_SUB_TYPE, the function code the switch
            // matched, while the request below sends VEHICLE_SUBTYPE as the master code.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "VEHICLE_SUB_TYPE");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<VehicleSubTypeBean>> response = commonWebService.getVehicleSubType(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "VEHICLE_SUBTYPE", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveVehicleSubType(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncVehicleCapacityMaster(SyncConfigBean syncConfigBean) {
        try {
            // Vehicle capacities reach the device only through this method, because saveAllMaster
            // has no capacity list to write.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "VEHICLE_CAPACITY");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<VehicleCapacityBean>> response = commonWebService.getVehicleCapacity(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "VEHICLE_CAPACITY", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveVehicleCapacities(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncUomMaster(SyncConfigBean syncConfigBean) {
        try {
            // With versions 5 stored and 6 listed, checkVersion returns true and the whole UOM
            // table is replaced; with 6 and 6 no request is made.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "UOM");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<UomBean>> response = commonWebService.getUom(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "UOM", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveUom(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncScreenLabelMaster(SyncConfigBean syncConfigBean) {
        try {
            // The request sends SCREEN_LABEL as the master code, while the version row is found
            // under SCREEN_LABEL_CONFIG.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "SCREEN_LABEL_CONFIG");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<ScreenLabelConfigBean>> response = commonWebService.getScreenLabel(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "SCREEN_LABEL", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveScreenLabel(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncMaterialTypeMaster(SyncConfigBean syncConfigBean) {
        try {
            // Same pattern; a body that CommonUtil.checkIfNull rejects keeps the material types
            // already stored.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "MATERIAL_TYPE");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<MaterialTypeBean>> response = commonWebService.getMaterialTypes(user.getXappTokenMobile(), user.getEmailId(),
                        user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "MATERIAL_TYPE", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveMaterialType(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True when no row is stored for the master, or when both versions are known and differ
    private boolean checkVersion(SyncConfig syncConfigEntity, SyncConfigBean syncConfig) {
        // Versions 3 stored and 4 from the server give true. Equal versions, or a missing version
        // on either side, give false. A stored row with no version is therefore never refreshed
        // by this path; a master with no stored row at all has never been fetched, so it is.
        return syncConfigEntity == null || syncConfigEntity.getVersion() != null
                && syncConfig.getVersion() != null
                && !syncConfigEntity.getVersion().equals(syncConfig.getVersion());
    }

    private void syncTabStatusMaster(SyncConfigBean syncConfigBean) {
        try {
            // The version row is stored as TABSTATUSCONFIG, while the request sends
            // TAB_STATUS_CONFIG.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "TABSTATUSCONFIG");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<TabStatusConfigBean>> response3 = commonWebService.getTabStatusConfig(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "TAB_STATUS_CONFIG", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response3.body())) {
                    deleteAndSaveTabStatus(response3.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncStatusMaster(SyncConfigBean syncConfigBean) {
        try {
            // A missing stored row counts as changed, so a status master that has never been saved
            // is always fetched here.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "STATUS");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<StatusBean>> response2 = commonWebService.getStatus(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "STATUS", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response2.body())) {
                    deleteAndSaveStatus(response2.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncAppConsMaster(SyncConfigBean syncConfigBean) {
        try {
            // The version key APPCONSTANT is also the master code sent in the request.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "APPCONSTANT");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<AppConstantBean>> response = commonWebService.getAppConst(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "APPCONSTANT", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveAppConstant(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncCompanyMaster(SyncConfigBean syncConfigBean) {
        try {

            // Companies are requested with the user's company code, not the parent code used by
            // the full download.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "COMPANY");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<CompanyBean>> response5 = commonWebService.getCompany(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "COMPANY", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response5.body())) {
                    deleteAndSaveCompany(response5.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncCountryMaster(SyncConfigBean syncConfigBean) {
        try {
            // A refreshed country list goes through deleteAndSaveCountry, which also checks the
            // converted list before deleting.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "COUNTRY");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<CountryBean>> response = commonWebService.getCountry(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "COUNTRY", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveCountry(response.body());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter is named SyncConfig like the entity type; Java keeps type names and variable
     * names apart, so the declaration on the next line still refers to the type.
     */
    private void syncModuleMaster(SyncConfigBean SyncConfig) {
        try {
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "MODULECONFIG");
            boolean needToInvoke = checkVersion(syncConfigEntity, SyncConfig);
            if (needToInvoke) {
                // The request sends MODULE_CONFIG, while the version row is found under
                // MODULECONFIG.
                Response<List<ModuleConfigBean>> response = commonWebService.getModuleConfig(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "MODULE_CONFIG", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response.body())) {
                    deleteAndSaveModuleConfig(response.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void syncTabMaster(SyncConfigBean syncConfigBean) {
        try {
            // The version row is keyed TABCONFIG, while the request below sends TAB_CONFIG.
            SyncConfig syncConfigEntity = commonDao.getSyncConfigObject(null, "TABCONFIG");
            boolean needToInvoke = checkVersion(syncConfigEntity, syncConfigBean);
            if (needToInvoke) {
                Response<List<TabConfigBean>> response1 = commonWebService.getTabConfig(user.getXappTokenMobile(), user.getEmailId(), user.getUserId(), user.getCompanyCode(), user.getDeviceId(), "TAB_CONFIG", CommonUtil.getTimeZoneName()).execute();
                if (!CommonUtil.checkIfNull(response1.body())) {
                    deleteAndSaveTabConfig(response1.body());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Vehicle capacities are not part of the full download. They arrive only through the
     * version-driven path once their version changes.
     */
    private void saveAllMaster(MasterBean body) {
        // Logged at error level even though it only marks that the full download has returned.
        Log.e("API call: ", "In after API call");
        deleteAndSaveTabConfig(body.getTabConfigList());
        deleteAndSaveModuleConfig(body.getModuleConfiglist());
        // Saving the version list here gives later version-driven runs their baseline; without
        // these rows checkVersion finds no stored row and fetches every listed master again.
        deleteAndSaveSyncConfig(body.getSyncConfigList());
        // Each helper skips its own list if that list is missing, so a partial MasterBean
        // refreshes only the masters it carries and keeps the rest.
        deleteAndSaveCountry(body.getCountryList());
        deleteAndSaveAppConstant(body.getAppConstantList());
        deleteAndSaveStatus(body.getStatusList());
        deleteAndSaveTabStatus(body.getTabStatusConfigList());
        deleteAndSaveCompany(body.getCompanyList());
        deleteAndSaveVehicleType(body.getVehicleTypeList());
        deleteAndSaveVehicleSubType(body.getVehicleSubTypeList());
        deleteAndSaveUom(body.getUomList());
        deleteAndSaveMaterialType(body.getMaterialTypeList());
        deleteAndSaveScreenLabel(body.getScreenLabelConfigList());
        deleteAndSaveBank(body.getBankList());
        deleteAndSaveBankAccType(body.getBankAccountTypeList());
        // A login redirects, and so does a version-driven sync that asked to and fell back here.
        if (isLogin || isRedirect)
            redirectToMainPage();
    }

    private void deleteAndSaveScreenLabel(List<ScreenLabelConfigBean> body) {
        // A rejected list returns before anything is deleted, so the table keeps its previous
        // contents.
        if (CommonUtil.checkIfNull(body))
            return;
        // Conversion runs before the delete, so an exception thrown while converting leaves the
        // old rows in place.
        List<ScreenLabelConfig> screenLabelConfigs = Converter.getConvertedList(body, ScreenLabelConfig.class);
        // The whole table is cleared and refilled, so rows that the server no longer sends
        // disappear.
        commonDao.deleteScreenLabeles();
        commonDao.saveScreenLabels(screenLabelConfigs);
    }

    private void deleteAndSaveUom(List<UomBean> uomList) {
        // Like the screen labels, the UOM table is replaced as a whole, never merged row by row.
        if (CommonUtil.checkIfNull(uomList))
            return;
        List<Uom> uoms = Converter.getConvertedList(uomList, Uom.class);
        commonDao.deleteUoms();
        commonDao.saveUoms(uoms);
    }

    private void deleteAndSaveBank(List<BankBean> uomList) {
        // The parameter holds bank beans despite its name; the flow is the same check, convert,
        // delete, save.
        if (CommonUtil.checkIfNull(uomList))
            return;
        List<Bank> banks = Converter.getConvertedList(uomList, Bank.class);
        commonDao.deleteBanks();
        commonDao.saveBanks(banks);
    }

    private void deleteAndSaveBankAccType(List<BankAccountTypeBean> bankAccountTypeBeen) {
        // Called from both paths: with the full-download list and with a single version-driven
        // fetch.
        if (CommonUtil.checkIfNull(bankAccountTypeBeen))
            return;
        List<BankAccountType> bankAccountTypes = Converter.getConvertedList(bankAccountTypeBeen, BankAccountType.class);
        commonDao.deleteBankAccTypes();
        commonDao.saveBankAccTypes(bankAccountTypes);
    }

    private void deleteAndSaveVehicleSubType(List<VehicleSubTypeBean> vehicleSubTypeList) {
        if (CommonUtil.checkIfNull(vehicleSubTypeList))
            return;
        // Logs only the number of incoming vehicle sub types, at error level.
        Log.e("vehicleSubTypeList", "" + vehicleSubTypeList.size());
        List<VehicleSubType> vehicleSubTypes = Converter.getConvertedList(vehicleSubTypeList, VehicleSubType.class);
        commonDao.deleteVehicleSubTypes();
        commonDao.saveVehicleSubTypes(vehicleSubTypes);
    }

    private void deleteAndSaveVehicleType(List<VehicleTypeBean> vehicleTypeList) {
        if (CommonUtil.checkIfNull(vehicleTypeList))
            return;
        // Converted into VehicleType entities before the vehicle type table is cleared and
        // refilled.
        List<VehicleType> vehicleTypes = Converter.getConvertedList(vehicleTypeList, VehicleType.class);
        commonDao.deleteVehicleTypes();
        commonDao.saveVehicleTypes(vehicleTypes);
    }

    private void deleteAndSaveVehicleCapacities(List<VehicleCapacityBean> vehicleCapacityList) {
        // Only syncVehicleCapacityMaster calls this, since the full download has no capacity list.
        if (CommonUtil.checkIfNull(vehicleCapacityList))
            return;
        List<VehicleCapacity> vehicleCapacities = Converter.getConvertedList(vehicleCapacityList, VehicleCapacity.class);
        commonDao.deleteVehicleCapacities();
        commonDao.saveVehicleCapacities(vehicleCapacities);
    }

    private void deleteAndSaveMaterialType(List<MaterialTypeBean> materialTypeList) {
        if (CommonUtil.checkIfNull(materialTypeList))
            return;
        List<MaterialType> materialTypes = Converter.getConvertedList(materialTypeList, MaterialType.class);
        // The old material types are removed only after the conversion above has returned.
        commonDao.deleteMaterialType();
        commonDao.saveMaterialTypes(materialTypes);
    }

    private void deleteAndSaveTabConfig(List<TabConfigBean> tabConfigWSes) {
        if (CommonUtil.checkIfNull(tabConfigWSes))
            return;
        List<TabConfig> tabConfigList = Converter.getConvertedList(tabConfigWSes, TabConfig.class);
        // Both filters are passed as null, just as for the module and sync config deletes below.
        commonDao.deleteTabConfig(null, null);
        commonDao.saveTabConfigs(tabConfigList);
    }

    private void deleteAndSaveModuleConfig(List<ModuleConfigBean> moduleConfigWses) {
        if (CommonUtil.checkIfNull(moduleConfigWses))
            return;
        List<ModuleConfig> moduleConfigList = Converter.getConvertedList(moduleConfigWses, ModuleConfig.class);
        // Module config is replaced with the same convert, delete, save order as tab config.
        commonDao.deleteModuleConfig(null, null);
        commonDao.saveModuleConfigs(moduleConfigList);
    }

    private void deleteAndSaveSyncConfig(List<SyncConfigBean> SyncConfiges) {
        // Called from both paths; in the version-driven path it runs only after every listed
        // master has been handled.
        if (CommonUtil.checkIfNull(SyncConfiges))
            return;
        List<SyncConfig> syncConfigEntityList = Converter.getConvertedList(SyncConfiges, SyncConfig.class);
        // The stored version rows are replaced as a whole, so a master that drops off the server
        // list loses its stored version.
        commonDao.deleteSyncConfig(null, null);
        commonDao.saveSyncConfigs(syncConfigEntityList);
    }

    private void deleteAndSaveCountry(List<CountryBean> body) {
        // Two checks guard this table: the incoming list, and the converted list before any
        // delete, so a conversion that yields nothing keeps the stored countries.
        if (!CommonUtil.checkIfNull(body)) {
            List<Country> countries = Converter.getConvertedList(body, Country.class);
            if (!CommonUtil.checkIfNull(countries)) {
                commonDao.deleteCountry(null);
                commonDao.saveCountries(countries);
            }
        }
    }

    private void deleteAndSaveAppConstant(List<AppConstantBean> body) {
        if (!CommonUtil.checkIfNull(body)) {
            List<AppConstant> appConstantEntities = Converter.getConvertedList(body, AppConstant.class);
            // The second check means the app constants are cleared only when there are converted
            // rows to put in their place.
            if (!CommonUtil.checkIfNull(appConstantEntities)) {
                commonDao.deleteAppConstant(null);
                commonDao.saveAppConstant(appConstantEntities);
            }
        }
    }

    private void deleteAndSaveCompany(List<CompanyBean> body) {
        if (!CommonUtil.checkIfNull(body)) {
            List<Company> courierCompanyEntities = Converter.getConvertedList(body, Company.class);
            // As with countries, companies are deleted only when the conversion has produced rows
            // to save.
            if (!CommonUtil.checkIfNull(courierCompanyEntities)) {
                commonDao.deleteCompany();
                commonDao.saveCompanies(courierCompanyEntities);
            }
        }
    }

    private void deleteAndSaveStatus(List<StatusBean> body) {
        if (!CommonUtil.checkIfNull(body)) {
            List<Status> statusEntities = Converter.getConvertedList(body, Status.class);
            // Statuses follow the two-check pattern: an empty conversion leaves the old statuses
            // untouched.
            if (!CommonUtil.checkIfNull(statusEntities)) {
                commonDao.deleteStatus();
                commonDao.saveStatuses(statusEntities);

            }
        }
    }

    private void deleteAndSaveTabStatus(List<TabStatusConfigBean> body) {
        if (!CommonUtil.checkIfNull(body)) {
            List<TabStatusConfig> convertedList = Converter.getConvertedList(body, TabStatusConfig.class);
            // Tab status configs are replaced only when the conversion yields rows, matching the
            // other two-check helpers.
            if (!CommonUtil.checkIfNull(convertedList)) {
                commonDao.deleteTabStatus();
                commonDao.saveTabStatusConfigs(convertedList);

            }
        }
    }

    private void redirectToMainPage() {
        // The background sync service is started before navigation, so it runs whichever path led
        // here.
        activity.startService(new Intent(activity, BackgroundSyncService.class));
        // The dialog belongs to the splash screen, so it is closed before that activity finishes.
        UIHelper.dismissDialog(progressDialog);
        Intent intent = new Intent(activity, DashBoardActivity.class);
        // CLEAR_TOP removes any activities above an existing dashboard in the task, instead of
        // stacking another one on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Finishing the splash screen means Back from the dashboard does not return to it.
        activity.finish();
    }
}
