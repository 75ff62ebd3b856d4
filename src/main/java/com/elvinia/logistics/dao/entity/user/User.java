package com.elvinia.logistics.dao.entity.user;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user. user_id is unique, so saving the same user again replaces the row rather
 * than adding one. The two lists are not stored in this table.
 */
@Getter
@Setter
@Table(name = "tbl_user")
public class User extends Model {

    @Column(name = "user_id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private Integer userId;
    @Column(name = "name")
    private String name;
    @Column(name = "email_id")
    private String emailId;
    @Column(name = "password")
    private String password;
    @Column(name = "mobile_country_code")
    private String mobileCountryCode;
    @Column(name = "mobile_num")
    private String mobileNumber;
    @Column(name = "company_code")
    private String companyCode;
    @Column(name = "parent_company_code")
    private String parentCompanyCode;
    @Column(name = "company_name")
    private String companyName;
    @Column(name = "country_code")
    private String countryCode;
    @Column(name = "device_id")
    private String deviceId;
    @Column(name = "os")
    private String os;
    @Column(name = "app_version")
    private String appVersion;
    @Column(name = "xapp_token")
    private String xappTokenMobile;
    @Column(name = "last_logged_in_role_id_mobile")
    private Integer loggedInRoleIdMobile;
    @Column(name = "image_url")
    private String imageUrl;
    @Column(name = "push_reg_key")
    private String pushRegKey;
    @Column(name = "bank_name")
    private String bankName;
    @Column(name = "account_type")
    private String accountType;
    @Column(name = "account_holder_name")
    private String accountHolderName;
    @Column(name = "account_num")
    private String accountNumber;
    @Column(name = "ifsc_code")
    private String ifscCode;
    @Column(name = "pan_number")
    private String panNumber;
    @Column(name = "aadhaar_number")
    private String aadhaarNumber;
    @Column(name = "created_date")
    private Long createdDate;
    @Column(name = "last_modified_Date")
    private Long lastModifiedDate;
    private List<FavouriteAddress> favouriteList;
    private List<FavouriteVehicleUI> favoriteVehicleList;
}
