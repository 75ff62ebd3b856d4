/*
 * Checks, against a real database, what the user, master-data and booking DAOs store and return.
 * Each test saves rows through a DAO and reads them back through the same DAO's queries. It checks
 * that a repeated save replaces rows rather than adding to them, and that a save failing partway
 * leaves the table as it was. Master data is loaded the way a sync does it: convert the server
 * beans to entities, delete the old rows, save the new ones. Quotations are saved per tab, then
 * edited and filtered with raw status conditions.
 */
package com.elvinia.logistics.dao;

import com.activeandroid.query.Select;
import com.elvinia.logistics.dao.entity.master.AppConstant;
import com.elvinia.logistics.dao.entity.master.Status;
import com.elvinia.logistics.dao.entity.master.SyncConfig;
import com.elvinia.logistics.dao.entity.master.VehicleType;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.modules.StorageModule;
import com.elvinia.logistics.ui.bean.quotation.QuotationDetailBean;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.bean.master.AppConstantBean;
import com.elvinia.logistics.ws.bean.master.StatusBean;
import com.elvinia.logistics.ws.bean.master.SyncConfigBean;
import com.elvinia.logistics.ws.bean.master.VehicleTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The DAOs as StorageModule hands them out, on the database the app's Application opens. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own
     * StorageModule.
     */
    private final StorageModule storage = new StorageModule();

    @Test
    public void userSavedReadsBackAsUserUIAndIsDeleted() {
        UserDao userDao = storage.getUserDao();
        // The user() helper gives vehicle 31 the user's id 7, which is what lets
        // getFavVehicleList(7) find it later.
        userDao.saveUser(user(7, "C7", vehicle(31, "KA01AB1234")));
        // A later login converts a new entity for the same user: it replaces the row.
        userDao.saveUser(user(7, "C7", vehicle(31, "KA01AB1234")));
        // One row after two saves of user 7 shows that the second save replaced the first instead
        // of adding a row.
        assertEquals(1, new Select().from(User.class).count());

        UserUI userUI = userDao.getUserUI();
        assertEquals(Integer.valueOf(7), userUI.getUserId());
        assertEquals("user7@example.com", userUI.getEmailId());
        assertEquals("C7", userDao.getUserById(7, "C7").getCompanyCode());
        // The lookup matches on both id and company code, so id 7 with the wrong code C8 finds
        // nothing.
        assertNull(userDao.getUserById(7, "C8"));
        List<FavouriteVehicleUI> vehicles = userDao.getFavVehicleList(7);
        assertEquals(1, vehicles.size());
        assertEquals(Integer.valueOf(31), vehicles.get(0).getId());
        assertEquals("KA01AB1234", vehicles.get(0).getVehicleNumber());

        userDao.deleteFavVehicle("KA01AB1234");
        userDao.deleteUser(7);
        assertTrue(userDao.getFavVehicleList(7).isEmpty());
        // With its only row deleted, getUserUI returns null rather than an empty bean.
        assertNull(userDao.getUserUI());
    }

    @Test
    public void failingSaveInsideSaveUserLeavesNothing() {
        UserDao userDao = storage.getUserDao();
        userDao.saveUser(user(1, "C1", vehicle(11, "V1")));
        User second = user(2, "C2", vehicle(12, "V2"));
        // The copy keeps the vehicle but overrides iterator(), so saveUser fails at the moment it
        // walks the favourite vehicles rather than before it starts.
        second.setFavoriteVehicleList(new ArrayList<FavouriteVehicleUI>(second.getFavoriteVehicleList()) {
            @Override
            public Iterator<FavouriteVehicleUI> iterator() {
                throw new IllegalStateException("vehicles unreadable");
            }
        });
        try {
            userDao.saveUser(second);
            // fail() throws an AssertionError, which the catch below does not take, so the test
            // fails only if saveUser swallows the exception.
            fail();
        } catch (IllegalStateException expected) {
        }
        // The second user's row and the emptying of the vehicle table are both rolled back.
        assertNull(userDao.getUserById(2, "C2"));
        assertEquals(1, new Select().from(User.class).count());
        // User 1's vehicle V1 is still there, which shows that clearing the vehicle table was
        // undone together with the insert.
        assertEquals("V1", userDao.getFavVehicleList(1).get(0).getVehicleNumber());
    }

    @Test
    public void mastersSavedAsSyncSavesThemAreFoundByKey() {
        CommonDao commonDao = storage.getCommonDao();
        // As SyncDataImpl.saveAllMaster: convert the server's beans, delete, save.
        commonDao.deleteAppConstant(null);
        // Converter.getConvertedList turns each server bean into an entity of the given class,
        // ready for the save call.
        commonDao.saveAppConstant(Converter.getConvertedList(Arrays.asList(
                constant("GST", "BOOKING", "18"), constant("GST", "QUOTATION", "12")), AppConstant.class));
        commonDao.deleteSyncConfig(null, null);
        commonDao.saveSyncConfigs(Converter.getConvertedList(Arrays.asList(
                syncConfig("COUNTRY", 1.0), syncConfig("STATUS", 2.0)), SyncConfig.class));
        commonDao.deleteVehicleTypes();
        commonDao.saveVehicleTypes(Converter.getConvertedList(Arrays.asList(
                vehicleType("TRAILER", 2), vehicleType("OPEN", 1)), VehicleType.class));
        commonDao.deleteStatus();
        commonDao.saveStatuses(Converter.getConvertedList(Arrays.asList(
                status(70, "Submitted", "QUOTATION"), status(70, "Paid", "BOOKING")), Status.class));

        // The lookup matches key and module together: GST with QUOTATION gives 12, not BOOKING's
        // 18, and GST with PAYMENT has no row, so it gives null.
        assertEquals("12", commonDao.getAppConstantValueByKeyAndModule("GST", "QUOTATION"));
        assertNull(commonDao.getAppConstantValueByKeyAndModule("GST", "PAYMENT"));
        // Either argument alone finds the row: by function code with a null id here, then by the
        // returned id with a null code.
        SyncConfig status = commonDao.getSyncConfigObject(null, "STATUS");
        assertEquals(Double.valueOf(2.0), status.getVersion());
        assertEquals("STATUS", commonDao.getSyncConfigObject(status.getId(), null).getFunctionCode());
        // Saved as TRAILER (order 2) then OPEN (order 1), the types come back sorted by order, so
        // OPEN is first.
        assertEquals("OPEN", commonDao.getVehicleTypesUI().get(0).getVehicleType());
        assertEquals("TRAILER", commonDao.getVehicleTypesUI().get(1).getVehicleType());
        // Both statuses have id 70, and the module name is what picks BOOKING's "Paid" over
        // QUOTATION's "Submitted".
        assertEquals("Paid", commonDao.getStatusByStatusCode(70, null, null, "BOOKING").getStatusName());

        // A null id with a function code deletes just COUNTRY, leaving STATUS as the one config.
        commonDao.deleteSyncConfig(null, "COUNTRY");
        assertNull(commonDao.getSyncConfigObject(null, "COUNTRY"));
        assertEquals(1, commonDao.getSyncConfigList().size());
    }

    @Test
    public void quotationsSavedByTabAreEditedAndListedByStatus() {
        BookingDao bookingDao = storage.getBookingDao();
        // Raw SQL condition, passed as-is to getQuotationDetailsList. 70 and 69 are the statuses
        // this test treats as pending.
        String pending = "status_id in (70, 69)";
        // Tab 12 holds Q1 (70) and Q2 (69), and tab 13 holds Q3 (71).
        bookingDao.saveQutationDetailsByTab(Arrays.asList(quote("Q1", 70), quote("Q2", 69)), 12);
        bookingDao.saveQutationDetailsByTab(Arrays.asList(quote("Q3", 71)), 13);
        // Tab 12 again replaces the pending quotations only.
        bookingDao.saveQutationDetailsByTab(Arrays.asList(quote("Q2", 69)), 12);
        // Saving tab 12 again with only Q2 dropped Q1, so one pending row is left. Q3 in tab 13,
        // with a status outside the condition, is untouched.
        List<QuotationDetailBean> quotes = bookingDao.getQuotationDetailsList(pending);
        assertEquals(1, quotes.size());
        assertEquals("Q3", bookingDao.getQuotationDetailsList("status_id not in (70, 69)").get(0).getQuotationId());

        bookingDao.updateQuotationEditBox(quotes.get(0), "1500");
        bookingDao.updateVehicleEditBox(quotes.get(0), "KA05CD6789");
        // Both edits go to the stored row of the quotation passed in, so a fresh read sees them.
        QuotationDetailBean edited = bookingDao.getQuotationDetailsList(pending).get(0);
        assertEquals("Q2", edited.getQuotationId());
        assertEquals(Double.valueOf(1500), edited.getQuotedRate());
        // The one edit-box value 1500 sets both the quoted and the negotiated rate.
        assertEquals(Double.valueOf(1500), edited.getNegotiateRate());
        assertEquals("KA05CD6789", edited.getVehicleNumber());
        // A field neither edit touched keeps its saved value.
        assertEquals("Pune", edited.getFromCity());
    }

    /**
     * Builds a user with exactly one favourite vehicle, tagged with the user's id.
     */
    private static User user(int id, String companyCode, FavouriteVehicleUI vehicle) {
        User user = new User();
        user.setUserId(id);
        user.setEmailId("user" + id + "@example.com");
        user.setCompanyCode(companyCode);
        vehicle.setUserId(id);
        // Arrays.asList gives a fixed-size list, so it is copied into an ArrayList.
        user.setFavoriteVehicleList(new ArrayList<>(Arrays.asList(vehicle)));
        return user;
    }

    private static FavouriteVehicleUI vehicle(int id, String number) {
        FavouriteVehicleUI vehicle = new FavouriteVehicleUI();
        vehicle.setId(id);
        vehicle.setVehicleType("OPEN");
        vehicle.setVehicleNumber(number);
        return vehicle;
    }

    private static AppConstantBean constant(String key, String module, String value) {
        AppConstantBean bean = new AppConstantBean();
        bean.setKey(key);
        bean.setModule(module);
        bean.setValue(value);
        return bean;
    }

    private static SyncConfigBean syncConfig(String functionCode, double version) {
        SyncConfigBean bean = new SyncConfigBean();
        bean.setFunctionCode(functionCode);
        bean.setVersion(version);
        return bean;
    }

    private static VehicleTypeBean vehicleType(String code, int order) {
        VehicleTypeBean bean = new VehicleTypeBean();
        bean.setVehicleType(code);
        bean.setVehicleTypeOrder(order);
        return bean;
    }

    private static StatusBean status(int id, String name, String module) {
        StatusBean bean = new StatusBean();
        bean.setStatusId(id);
        bean.setStatusName(name);
        bean.setModuleName(module);
        return bean;
    }

    private static QuotationDetailBean quote(String id, int statusId) {
        QuotationDetailBean bean = new QuotationDetailBean();
        bean.setQuotationId(id);
        bean.setStatusId(statusId);
        bean.setFromCity("Pune");
        bean.setToCity("Mumbai");
        return bean;
    }
}
