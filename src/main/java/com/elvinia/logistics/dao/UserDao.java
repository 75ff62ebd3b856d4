/*
 * Stores and reads a user's data in the local ActiveAndroid database: the User row, role rights,
 * rights, favourite vehicles and favourite addresses. saveUser writes the user and replaces the
 * favourite-vehicle table inside one transaction. Reads run Select queries and turn the rows into
 * UI beans, through Converter or by copying fields by hand. Static helpers map lists between
 * web-service beans, entities and UI beans. Deletes match on user_id, favourite_id or vehicle
 * number, and some empty a whole table.
 */
package com.elvinia.logistics.dao;

import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.elvinia.logistics.dao.entity.user.FavouriteAddress;
import com.elvinia.logistics.dao.entity.user.FavouriteVehicles;
import com.elvinia.logistics.dao.entity.user.Right;
import com.elvinia.logistics.dao.entity.user.RoleRight;
import com.elvinia.logistics.dao.entity.user.User;
import com.elvinia.logistics.ui.bean.user.FavouriteAddressUI;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import com.elvinia.logistics.ui.bean.user.UserUI;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.Converter;
import com.elvinia.logistics.ws.bean.user.FavouriteAddressBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Its only field is the log tag, so any instance behaves the same as any other.
 */
public class UserDao {

    private static final String TAG = UserDao.class.getSimpleName();

    /**
     * The user and its favourite vehicles are written in one transaction. endTransaction in the
     * finally block rolls everything back unless setTransactionSuccessful was reached, so an
     * exception from userEntity.save() leaves nothing written. A null entity skips all writes and
     * returns null.
     */
    public User saveUser(User userEntity) {
        if (userEntity != null) {
            ActiveAndroid.beginTransaction();
            try {
                userEntity.save();
                saveFavVehicleList(userEntity.getFavoriteVehicleList());
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }
        return userEntity;
    }

    public void saveFavVehicleList(List<FavouriteVehicleUI> favoriteVehicleList) {
        // Every FavouriteVehicles row is cleared first, for all users, so the list replaces the
        // table's contents; a null or empty list leaves the table empty.
        deleteFavVehicle();
        if (!CommonUtil.checkIfNull(favoriteVehicleList)) {
            for (FavouriteVehicleUI favouriteVehicleUI : favoriteVehicleList) {
                if(favouriteVehicleUI!=null){
                    // Each vehicle is converted and saved on its own; a failure is printed and
                    // skipped, so the remaining vehicles are still saved and the surrounding
                    // transaction still commits.
                    try{
                        FavouriteVehicles favouriteVehicle = (FavouriteVehicles) Converter.getConvertedBean(favouriteVehicleUI, FavouriteVehicles.class);
                        favouriteVehicle.save();
                        Log.e("Save fav id", "" + favouriteVehicle.getId());
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Each role right gets the user's id, and its child rights are saved with that user id and
     * role id before the role right itself; userEntity must be non-null whenever the list has
     * items.
     */
    private void saveRoleRight(List<RoleRight> roleRightList, User userEntity) {
        if (!CommonUtil.checkIfNull(roleRightList)) {
            for (RoleRight roleRight : roleRightList) {
                roleRight.setUserId(userEntity.getUserId());
                saveRight(roleRight.getRightList(), userEntity, roleRight);
                roleRight.save();
            }
        }
    }

    private void saveRight(List<Right> rights, User userEntity, RoleRight roleRight) {
        if (!CommonUtil.checkIfNull(rights)) {
            for (Right right : rights) {
                right.setUserId(userEntity.getUserId());
                right.setRoleId(roleRight.getRoleId());
                right.save();
            }
        }
    }

    public void deleteUser(Integer userId) {
        // With an id, only that user's User, RoleRight, Right and FavouriteAddress rows are
        // removed; when CommonUtil.checkIfNull reports the id as null, all four tables are
        // emptied. Favourite vehicles are left in place in both branches.
        if (!CommonUtil.checkIfNull(userId)) {
            new Delete().from(User.class).where("user_id" + "=?", userId).execute();
            new Delete().from(RoleRight.class).where("user_id" + "=?", userId).execute();
            new Delete().from(Right.class).where("user_id" + "=?", userId).execute();
            new Delete().from(FavouriteAddress.class).where("user_id" + "=?", userId).execute();

        } else {
            new Delete().from(User.class).execute();
            new Delete().from(RoleRight.class).execute();
            new Delete().from(Right.class).execute();
            new Delete().from(FavouriteAddress.class).execute();

        }
    }

    public User getUserById(Integer userId, String companyCode) {
        // Both conditions are combined with AND; executeSingle returns the first match, or null
        // when no row matches.
        return new Select().from(User.class).where("user_id = ?", userId).where("company_code = ?", companyCode).executeSingle();
    }

    public UserUI getUserUI() {
        // There is no filter, so this takes the first User row in the table, or returns null when
        // the table is empty, and copies it into a UserUI.
        User user = new Select().from(User.class).executeSingle();
        return user != null ? (UserUI) Converter.getConvertedBean(user, UserUI.class) : null;
    }

    public List<Integer> getRoleIdList(int userId) {
        // A set keeps a role that appears on several RoleRight rows to a single entry. For
        // example, rows with role ids 3, 3 and 5 give [3, 5] in HashSet order, not row order.
        Set<Integer> roleIdLis = new HashSet<Integer>();
        List<RoleRight> userRoleRights = new Select().from(RoleRight.class).where("user_id=?", userId).execute();
        if (!CommonUtil.checkIfNull(userRoleRights)) {
            for (int i = 0; i < userRoleRights.size(); i++) {
                roleIdLis.add(userRoleRights.get(i).getRoleId());
            }
        }
        // When no ids were collected this returns null, not an empty list.
        return !CommonUtil.checkIfNull(roleIdLis) ? new ArrayList<>(roleIdLis) : null;
    }

    public String getRoleDisplayName(int userId, int roleId) {
        List<RoleRight> roleRights = new Select().from(RoleRight.class).where("user_id=?", userId).where("role_id=?", roleId).execute();
        // If several rows match, the display name comes from the first row; when none match the
        // result is null.
        return !CommonUtil.checkIfNull(roleRights) ? roleRights.get(0).getDisplayName() : null;
    }

    public List<FavouriteVehicleUI> getFavVehicleList(int userId) {
        List<FavouriteVehicleUI> favouritevehicleUI =new ArrayList<>();
        List<FavouriteVehicles> favouriteVehicleUI = new Select().from(FavouriteVehicles.class).where("user_id=?", userId).execute();
        return convertFavouriteVehicleUI(favouriteVehicleUI);

    }

    /**
     * Fields are copied one by one instead of through Converter, and the id is taken through
     * getId(0). Input that checkIfNull rejects gives an empty list, never null.
     */
    private List<FavouriteVehicleUI> convertFavouriteVehicleUI(List<FavouriteVehicles> favouriteVehicle){
        List<FavouriteVehicleUI> favouritevehicleUI =new ArrayList<>();

        if(!CommonUtil.checkIfNull(favouriteVehicle)){
            for (int i = 0; i < favouriteVehicle.size(); i++) {
                FavouriteVehicles favVehicles = favouriteVehicle.get(i);
                FavouriteVehicleUI favUI = new FavouriteVehicleUI();

                favUI.setId(favVehicles.getId(0));
                favUI.setUserId(favVehicles.getUserId());
                favUI.setVehicleType(favVehicles.getVehicleType());
                favUI.setVehicleCapacity(favVehicles.getVehicleCapacity());
                favUI.setVehicleNumber(favVehicles.getVehicleNumber());
                favUI.setCreatedBy(favVehicles.getCreatedBy());
                favUI.setCreatedDate(favVehicles.getCreatedDate());
                favouritevehicleUI.add(favUI);
            }
            Log.e("convert fav id " , ""+favouritevehicleUI.get(0).getId());
        }

        return favouritevehicleUI;

    }

    public List<FavouriteAddressUI> getFavAddressList(int userId) {

        List<FavouriteAddressUI> favouriteAddressBeen = new ArrayList<>();
        // Only rows whose active column is true are returned; inactive addresses stay stored.
        List<FavouriteAddress> favouriteAddresses = new Select().from(FavouriteAddress.class).where("user_id=?", userId).where("active=?", true).execute();
        return convertFavouriteAddressUI(favouriteAddresses);
    }

    /**
     * Non-null addresses are saved as given, without setting a user id and without clearing
     * existing rows first, unlike saveFavVehicleList.
     */
    public void saveFavAddressList(List<FavouriteAddress> favouriteAddresses) {
        if (!CommonUtil.checkIfNull(favouriteAddresses)) {
            for (FavouriteAddress favouriteAddress : favouriteAddresses) {
                if(favouriteAddress!=null ){
                    favouriteAddress.save();
                }

            }
        }

    }


    /**
     * Removes every favourite address for all users; the overloads below limit the delete to one
     * favourite id or one user id.
     */
    public void deleteFavAddress() {

        new Delete().from(FavouriteAddress.class).execute();
    }

    public void deleteFavVehicle() {
        new Delete().from(FavouriteVehicles.class).execute();
    }

    /**
     * Maps web-service beans to entities. This and the three converters below return a new empty
     * list, not null, for input that checkIfNull rejects, and otherwise return what
     * Converter.getConvertedList produces.
     */
    public static List<FavouriteAddress> convertFavouriteAddress(List<FavouriteAddressBean> favouriteAddressBeen) {
        List<FavouriteAddress> favouriteAddresses = new ArrayList<>();
        if (!CommonUtil.checkIfNull(favouriteAddressBeen)) {
            favouriteAddresses = Converter.getConvertedList(favouriteAddressBeen, FavouriteAddress.class);
        }
        return favouriteAddresses;
    }

    /**
     * Maps stored address entities to UI beans.
     */
    public static List<FavouriteAddressUI> convertFavouriteAddressUI(List<FavouriteAddress> favouriteAddressBeen) {
        List<FavouriteAddressUI> favouriteAddresses = new ArrayList<>();
        if (!CommonUtil.checkIfNull(favouriteAddressBeen)) {
            favouriteAddresses = Converter.getConvertedList(favouriteAddressBeen, FavouriteAddressUI.class);
        }
        return favouriteAddresses;
    }

    /**
     * Maps UI vehicle beans to entities.
     */
    public static List<FavouriteVehicles> convertFavouriteVehicle(List<FavouriteVehicleUI> favouriteVehicleUIS) {
        List<FavouriteVehicles> favouriteVehicles = new ArrayList<>();
        if (!CommonUtil.checkIfNull(favouriteVehicleUIS)) {
            favouriteVehicles = Converter.getConvertedList(favouriteVehicleUIS, FavouriteVehicles.class);
        }
        return favouriteVehicles;
    }

    /**
     * Maps UI address beans back to web-service beans.
     */
    public static List<FavouriteAddressBean> convertFavouriteAddressBean(List<FavouriteAddressUI> favouriteAddressBeen) {
        List<FavouriteAddressBean> favouriteAddresses = new ArrayList<>();
        if (!CommonUtil.checkIfNull(favouriteAddressBeen)) {
            favouriteAddresses = Converter.getConvertedList(favouriteAddressBeen, FavouriteAddressBean.class);
        }
        return favouriteAddresses;
    }

    public void deleteFavAddress(String favouriteId) {

        if (!CommonUtil.checkIfNull(favouriteId)) {
            // Only the row or rows with this favourite id are removed.
            new Delete().from(FavouriteAddress.class).where("favourite_id" + "=?", favouriteId).execute();
        }
    }
    public void deleteFavVehicle(String vehicleNumber) {

        if (!CommonUtil.checkIfNull(vehicleNumber)) {
            // Removes every row with this vehicle number, whichever user it belongs to.
            new Delete().from(FavouriteVehicles.class).where("Vehicle_Number" + "=?", vehicleNumber).execute();
        }
    }
    public void deleteFavAddress(Integer userId){
        // A null id does nothing here, whereas deleteUser with a null id empties whole tables.
        if (userId != null) {
            Log.e("delete",""+userId);
            new Delete().from(FavouriteAddress.class).where("user_id" + "=?", userId).execute();
        }
    }
}
