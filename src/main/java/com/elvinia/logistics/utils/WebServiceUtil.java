/*
 * String constants for the web-service layer: response markers and status codes, endpoint path
 * segments, master-data codes, request header names and paging query keys. Nothing here is
 * computed. Status codes are held as strings, so they must be compared with string equality, not
 * as integers.
 */
package com.elvinia.logistics.utils;

public class WebServiceUtil {
    /**
     * Key names for an application-error marker and the app version.
     */
    public static final String APP_ERROR = "app-error";
    public static final String APP_VERSION = "app-version";
    public static final String HTTP_401 = "401";
    public static final String STATUS_CODE_SUCCESS = "200";
    public static final String STATUS_CODE_CREATED = "201";


    /**
     * User endpoint segments, with no leading or trailing slash.
     */
    public static final String URL_USER_LOGIN = "trucker-login";
    public static final String URL_USER_PROFILE = "profile";
    public static final String URL_USER_CHANGE_PSWD = "changePassword";
    public static final String URL_USER_FAV_VEHICLE = "favourite/vehicle";
    public static final String URL_USER_FAV_VEHICLE_SAVE = "favourite/vehicle/save";
    public static final String URL_USER_FAV_VEHICLE_DELETE = "favourite/vehicle/delete";
    public static final String URL_USER_FAV_ADDRESS = "favourite/address";
    /**
     * QUOTATION_URL and MAIN_URL start and end with a slash, while BOOKING_URL, USER_URL and
     * MASTER_URL only end with one, so they combine differently with a base URL.
     */
    public static final String QUOTATION_URL = "/elvinia/quotation/";

    //Redirect URL
    public static final String URL_GET_REDIRECTPAGES = "redirect-pages";


    /**
     * BOOKING_URL is a prefix ending in a slash; CREATE_BOOKING and MANAGE_BOOKING are the
     * segments written after it.
     */
    public static final String BOOKING_URL = "elvinia/booking/";
    public static final String CREATE_BOOKING = "create";
    public static final String MANAGE_BOOKING = "manage";

    public static final String MAIN_URL = "/elvinia/";
    public static final String LOCATION = "location";


    //user
    public static final String USER_URL = "elvinia/user/";
    public static final String URL_USER_FORGOT_PSWD = "forgotPassword";

    //common master
    public static final String MASTER_URL = "elvinia/masters/";
    /**
     * Has the same value as LIST_TRUCKER_QUOTATION, so the two are equal as strings.
     */
    public static final String MASTER_ALL = "data-list";

    //Sync url
    public static final String MASTER_SYNC_ALL = "data-all-TruboApp";

    //User Trucker Register
    public static final String REGISTER = "trucker-register";

    /**
     * Upper-case codes naming configuration and user-event entries, separate from the path
     * segments above.
     */
    public static final String MASTER_SYNC_CONFIG = "SYNC_CONFIG";
    public static final String MASTER_MODULE_CONFIG = "MODULE_CONFIG";
    public static final String MASTER_TAB_CONFIG = "TAB_CONFIG";
    public static final String MASTER_CODE_APP_CONSTANT = "APPCONSTANT";
    public static final String MASTER_TAB_STATUS_CONFIG = "TAB_STATUS_CONFIG";
    public static final String MASTER_LOGOUT_USER = "LOGOUT_USER";
    public static final String MASTER_UPDATE_USER = "UPDATE_USER";


    //Master Code
    public static final String MASTER_CODE_ROLE = "ROLE";
    public static final String MASTER_CODE_STATUS = "STATUS";
    public static final String MASTER_CODE_SCREEN_LABEL = "SCREEN_LABEL";



    //Master Code
    public static final String MASTER_CODE_COMPANY = "COMPANY";
    /**
     * Upper-case codes for the master data categories; MASTER_CODE_ALL below is the code "ALL".
     */
    public static final String MASTER_CODE_COUNTRY = "COUNTRY";
    public static final String MASTER_CODE_VEHICLE_TYPE = "VEHICLE_TYPE";
    public static final String MASTER_CODE_VEHICLE_SUBTYPE = "VEHICLE_SUBTYPE";
    public static final String MASTER_CODE_VEHICLE_CAPACITY = "VEHICLE_CAPACITY";
    public static final String MASTER_CODE_MATERIAL_TYPE = "MATERIAL_TYPE";
    public static final String MASTER_CODE_UOM = "UOM";
    public static final String MASTER_CODE_BANK = "BANK";
    public static final String MASTER_CODE_PAYMENT_MODE = "PAYMENT_MODE";
    public static final String MASTER_CODE_BANK_ACCOUNT_TYPE = "BANK_ACCOUNT_TYPE";

    public static final String MASTER_CODE_ALL = "ALL";

    //Request Header
    public static final String HEADER_COUNTRY_CODE = "countryCode";
    /**
     * Request header names; HEADER_FLAG and HEADER_REQUEST_FLAG both equal "flag", so they name
     * the same header.
     */
    public static final String HEADER_COMPANY_CODE = "companyCode";
    public static final String HEADER_MOBILE_NUMBER = "mobileNumber";
    public static final String HEADER_DEVICE_ID = "deviceId";
    public static final String HEADER_FROM = "from";
    public static final String HEADER_XAPP_TOKEN = "xappToken";
    public static final String HEADER_MASTER_CODE = "masterCode";
    public static final String HEADER_TIMEZONE = "timezone";
    public static final String HEADER_DEVICE_OS = "deviceOs";
    public static final String HEADER_VERSION = "version";
    public static final String HEADER_FLAG = "flag";
    public static final String HEADER_PSWD = "password";
    public static final String HEADER_NEW_PSWD = "newPassword";
    public static final String HEADER_EMAIL_ID = "emailId";
    public static final String HEADER_SELECTED_USER_ID = "selectedUserId";
    public static final String HEADER_USER_ID = "userId";
    public static final String HEADER_DATA = "data";

    //DataTable Query Data
    public static final String QUERY_START = "start";
    /**
     * Query keys in the form DataTables server-side processing uses: start is the first row
     * offset, length the page size and draw a request counter.
     */
    public static final String QUERY_LENGTH = "length";
    public static final String QUERY_SEARCH = "search";
    public static final String QUERY_DRAW = "draw";
    public static final String QUERY_ORDER = "order";
    public static final String QUERY_ORDER_DIR = "orderDir";
    public static final String QUERY_SEARCH_REG = "searchReg";

    //Requst flag
    public static final String HEADER_REQUEST_FLAG = "flag";


    /**
     * Quotation and truck-detail endpoint segments; LIST_TRUCKER_QUOTATION repeats the "data-list"
     * value of MASTER_ALL.
     */
    public static final String SAVE_UTR_QUOTE = "saveUtrQuote";
    public static final String LIST_TRUCKER_QUOTATION = "data-list";
    public static final String LIST_TRUCKE_DETAILS = "truck-Details";
    public static final String SAVE_TRUCKER_QUOTATION = "saveQuotationTrucker";
    public static final String SAVE_TRUCKER_DETAILS = "saveTruckerDetails";
    public static final String TURBO_LIST_TRUCKER_QUOTATION = "turbo-list";


    /**
     * Segment for the file upload endpoint.
     */
    public static final String UPLOAD_FILE = "uploadFile";
}
