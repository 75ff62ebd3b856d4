/*
 * A Lombok holder of user fields, each with a generated getter and setter, which Gson reads and
 * writes by field name. One bean carries credentials, device and push data, bank and identity
 * details, and two lists. A call fills only the fields it needs: the test login sets just emailId
 * and password, so the rest stay null.
 */
package com.elvinia.logistics.ws.bean.user;

import com.elvinia.logistics.ui.bean.user.FavouriteVehicleUI;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user as exchanged with the web service (login, profile, password change).
 */
@Getter
@Setter
public class UserBean {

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
	private Long createdDate;
	private Long lastModifiedDate;
	private List<FavouriteAddressBean> favouriteList;
	private List<FavouriteVehicleUI> favoriteVehicleList;
}
