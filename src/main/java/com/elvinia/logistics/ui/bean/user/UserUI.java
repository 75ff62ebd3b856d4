/*
 * Plain holder for the signed-in user's profile, company, device and bank details, with a Lombok
 * getter and setter per field and no checks on any value.
 */
package com.elvinia.logistics.ui.bean.user;

import lombok.Getter;
import lombok.Setter;

/**
 * The logged-in user as the screens read it.
 */
@Getter
@Setter
public class UserUI {

    /**
     * userId and loggedInRoleIdMobile are boxed, so on an unfilled user they read as null.
     */
    private Integer userId;
    private String name;
    private String emailId;
    private String password;
    private String mobileCountryCode;
    private String mobileNumber;
    private String companyCode;
    private String parentCompanyCode;
    private String companyName;
    private String countryCode;
    private String deviceId;
    private String xappTokenMobile;
    private Integer loggedInRoleIdMobile;
    private String imageUrl;
    private String pushRegKey;
    private String bankName;
    private String accountType;
    private String accountHolderName;
    private String accountNumber;
    private String ifscCode;
    private String panNumber;
    private String aadhaarNumber;
}
