/*
 * App-wide constants held as public static final fields, with no logic. They cover sync keys,
 * extra and preference keys, request codes, spinner, tab and module ids, theme indexes, event ids
 * and status ids. Other code compares against these values, so changing one changes what every
 * such comparison matches.
 */
package com.elvinia.logistics.utils;

/**
 * The int and String fields are compile-time constants that javac copies into each class that
 * reads them, so a changed value reaches a caller only after that caller is recompiled. The
 * Integer fields further down are not inlined this way.
 */
public class ConstantUtil {
    /**
     * The value is the constant's own name: a key to look something up by, not the data itself.
     */
    public static final String APP_APIKEY = "APP_APIKEY";
    public static final String SYNC_ALL = "SYNC_ALL";
    public static final String PULL_ALL_MASTERS = "PULL_ALL_MASTERS";
    public static final String PULL_BOOKING_HISTORY = "PULL_BOOKING_HISTORY";
    public static final String USER_MODULE = "USER_MODULE";
    /**
     * From here on the values differ from the field names; for example, SYNC_MODULE_MASTER is
     * "MODULECONFIG". Search by the string value when tracing where a master table is named.
     */
    public static final String SYNC_MODULE_MASTER = "MODULECONFIG";
    public static final String SYNC_SCREEN_LABEL = "SCREEN_LABEL_CONFIG";
    public static final String SYNC_TAB_MASTER = "TABCONFIG";
    public static final String SYNC_STATUS_MASTER = "STATUS";
    public static final String SYNC_TAB_STATUS_MASTER = "TABSTATUSCONFIG";
    public static final String SYNC_UOM_MASTER = "UOM";
    public static final String SYNC_APP_CONS_MASTER = "APPCONSTANT";
    public static final String SYNC_MATERIAL_TYPE = "MATERIAL_TYPE";
    public static final String SYNC_BANK = "BANK";
    public static final String SYNC_COMPANY_MASTER = "COMPANY";
    public static final String SYNC_COUNTRY_MASTER = "COUNTRY";
    public static final String SYNC_BANK_ACC_TYPE = "BANK_ACCOUNT_TYPE";
    public static final String SYNC_VEHICLE_TYPE = "VEHICLE_TYPE";
    public static final String SYNC_VEHICLE_SUB_TYPE = "VEHICLE_SUB_TYPE";
    public static final String SYNC_VEHICLE_CAPACITY = "VEHICLE_CAPACITY";

    /**
     * ANDROID and DEVICE_OS differ only in case, and String.equals is case-sensitive, so one
     * cannot stand in for the other.
     */
    public static final String ANDROID = "ANDROID";
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 5;
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE_EDIT_IMAGE = 10;
    public static final int RESULT_DATE_TIME = 11;
    public static final String RESULT_DATE_TIME_FLAG = "RESULT_DATE_TIME_FLAG";
    public static final String DEVICE_OS = "Android";
    public static final String SELECTED_DATE_TIME = "SELECTED_DATE_TIME";
    public static final String MAX_DATE_TIME = "MAX_DATE_TIME";
    public static final String MIN_DATE_TIME = "MIN_DATE_TIME";
    public static final String DISPLAY_DATE_TIME = "DISPLAY_DATE_TIME";
    public static final int PERMISSIONS_CAMERA = 6;
    public static final int CAPTURE_SIGNATURE_RESULT = 120;
    public static final int CAPTURE_CAMERA_RESULT = 121;
    public static final String POSITION = "POSITION";
    public static final String USER_PREF = "USER_PREF";
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String PROFILE_IMAGE = "profileImage";
    public static final String PICKER_TYPE = "PICKER_TYPE";
    /**
     * A prefix rather than a whole key; for example, "company_" followed by 7 gives "company_7".
     */
    public static final String Company = "company_";
    public static final String UPLOAD_FILE = "uploadfile";
    public static final String Images = "Images";
    public static final int PROFILE_PAGE = 1;
    public static final String USER_IMAGE_PREF = "USER_IMAGE_PREF";
    public static final String PROFILE_PAGE_MODE = "PROFILE_PAGE_MODE";
    public static final String WEIGHT = "Weight";
    public static final String TOTAL_NO_OF_VIA = "TOTAL_NO_OF_VIA";
    public static final String TOTAL_NO_BOOKING = "TOTAL_NO_OF_BOOKING";
    public static final String TIME = "TIME";
    public static final String DATE = "DATE";
    public static final String DATETIME = "DATETIME";
    public static final String DATE_TIME = "DATE_TIME";
    /**
     * A java.text date pattern of day, month and four-digit year joined by dashes. Capital MM is
     * the month; lowercase mm would mean minutes.
     */
    public static final String DATE_FORMAT_DATE = "dd-MM-yyyy";
    public static final String GATEWAY = "GATEWAY";
    public static final String MODULE_NAME = "FAVOURITE";

    /**
     * The numbers 111, 112 and 113 each appear twice in this block, once as a PERMISSIONS_ACCESS_
     * code and once as a _DATE_RESULT code. Java rejects duplicate case labels, so the two sets
     * cannot share one switch, and a number's meaning depends on which callback receives it.
     */
    public static final int PERMISSIONS_ACCESS_LOCATION = 111;
    public static final int PICKUP_DATE_RESULT = 111;
    public static final int DELIVERY_DATE_RESULT = 112;
    public static final int PAYMENT_DATE_RESULT = 113;
    public static final int PERMISSIONS_ACCESS_CALL = 114;
    public static final int PERMISSIONS_ACCESS_CAMERA = 115;
    public static final int PERMISSIONS_ACCESS_GET_ACCOUNTS = 116;
    public static final int PERMISSIONS_ACCESS_SEND_SMS = 117;
    public static final int PERMISSIONS_ACCESS_RECEIVE_SMS = 118;
    public static final int PERMISSIONS_ACCESS_READ_PHONE_STATE = 119;
    public final static int PERMISSIONS_ACCESS_WRITE_STORAGE = 113;
    public final static int PERMISSIONS_ACCESS_READ_STORAGE = 112;
    /**
     * Each spinner id from 1 to 9 is used once, but they are not declared in numeric order;
     * BANK_SPINNER, which is 7, comes after 8 and 9.
     */
    public static final int CAPACITY_SPINNER = 2;
    public static final int MATERIAL_SPINNER = 1;
    public static final int TRUCK_TYPE_SPINNER = 3;
    public static final int NO_OF_TRUCK_SPINNER = 4;
    public static final int MODEL_SPINNER = 5;
    public static final int TOTAL_NO_OF_TRUCK_SPINNER = 6;
    public static final int BANK_ACC_SPINNER = 8;
    public static final int CURRENCY_SPINNER = 9;
    public static final int BANK_SPINNER = 7;
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 110;
    /**
     * Tab ids are not consecutive: 1, 2 and 3, then 12, 13, 15 and 16.
     */
    public static final int CURRENT_TAB_ID = 1;
    public static final int PAST_TAB_ID = 2;
    public static final int PAYMENT_TAB_ID = 3;
    public static final int STATUS_TAB_ID = 16;
    public static final int TRUCK_DETAILS_TAB_ID = 15;
    public static final int QUOTATION_TAB_ID = 12;
    public static final int HISTORY_TAB_ID = 13;
    public static final String TAB_ID = "TAB_ID";
    public static final String BOOKING_HISTORY_DETAILS = "BOOKING_HISTORY_DETAILS";
    public static final String BOOKING_LAST_ENTER = "BOOKING_LAST_ENTERED";
    public static final String BOOKING = "BOOKING";
    public static final String BOOKING_PREF = "BOOKING_PREF";
    /**
     * Codes 501 to 506 differ from every other int here. TruckDeailsImpl passes 501 and 502 to
     * startActivityForResult, and the same code comes back in the result callback to tell pickup
     * from delivery.
     */
    public static final int BOOKING_PICKUP_ADDRESS_REQ_CODE = 501;
    public static final int BOOKING_DELIVERY_ADDRESS_REQ_CODE = 502;
    public static final int BOOKING_PICKUP_CITY_REQ_CODE = 503;
    public static final int BOOKING_DELIVERY_CITY_REQ_CODE = 504;
    public static final int BOOKING_VIA_CITY_REQ_CODE = 505;
    public static final int FAVOURITE_ADDRESS_REQ_CODE = 506;
    public static final String SHARE_TRACK_MSG = "SHARE_TRACK_MSG";
    public static final String PUSH_ID = "PUSH_ID";
    public static final String PUSH_KEY = "PUSH_KEY";
    public static final String TRACK_LINK = "TRACK_LINK";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String FCM_DEAFULT_TITLE = "FCM_DEAFULT_TITLE";
    public static final String TRUCKER_DEFAULT_MOBILE_NUMBER = "TRUCKER_DEFAULT_MOBILE_NUMBER";
    public static final String KEY_VALUE = "Value";

    /**
     * Edit modes 101 to 103 are separate from EDIT and CLONE, which are 1 and 2.
     */
    public static final int PROFILE_EDIT_MODE = 101;
    public static final int PASSWORD_EDIT_MODE = 102;
    public static final int BANK_EDIT_MODE = 103;
    public static final int EDIT = 1;
    public static final int CLONE = 2;

    public static final int MODULE_ID_PROFILE = 3;
    public static final int MODULE_ID_ABOUT = 4;
    public static final int MODULE_ID_LOGOUT = 5;

    /**
     * Theme indexes 0 to 5. The BROWN to YELLOW constants below repeat the same six numbers in the
     * same order, so each value equals its counterpart in the other set.
     */
    public static final int BROWN_THEME = 0;
    public static final int GREEN_THEME = 1;
    public static final int RED_THEME = 2;
    public static final int PINK_THEME = 3;
    public static final int VIOLET_THEME = 4;
    public static final int YELLOW_THEME = 5;

    public static final String ENCRYPTION_DEF_KEY = "ENC_DEFAULT_KEY0";
    public static final String ENCRYPTION_DEF_INIT_VECTOR = "ENC_DEFAULT_IV00";
    public static final String KEY_INIT_VECTOR = "init_Vector";
    public static final String USER_THEME_PREF = "USER_THEME_PREF";
    public static final String MODULE_ENCRYPT_KEY = "KEY_ENCRYPTION";

    /**
     * Payment-mode names. BANK has the same text as SYNC_BANK, so a string that matches one also
     * matches the other.
     */
    public static final String IFSC_URL = "IFSC_URL";
    public static final String BANK = "BANK";
    public static final String CASH = "CASH";
    public static final String CHEQUE = "CHEQUE";

    public static final String NOTIFICATION = "NOTIFICATION";
    public static final String PHONE_CALL = "PHONE_CALL";
    public static final int BROWN = 0;
    public static final int GREEN = 1;
    public static final int RED = 2;
    public static final int PINK = 3;
    public static final int VIOLET = 4;
    public static final int YELLOW = 5;

    public static final int THEME_EVENT = 1;
    public static final int USER_UPDATE_EVENT = 2;
    public static final int APP_UPDATE_EVENT = 3;
    public static final int BOOKING_UPDATE_EVENT = 4;

    public static final String MOCKUP = "MOCK";

    /**
     * This field and all the ones below are Integer objects, not int. Compare them with equals or
     * unbox them, because == between two Integer references tests identity. Booking status ids
     * here are 0, 10, 15, 20, 30 and 40.
     */
    public static final Integer STATUS_ID_REQUESTED = 0;
    public static final Integer STATUS_ID_ASSIGNED_TO_TRUCK_COMPANY = 10;
    public static final Integer STATUS_ID_ASSIGNED_TO_VEHICLE = 15;
    public static final Integer STATUS_ID_ENGAGED = 20;
    public static final Integer STATUS_ID_CLOSED = 30;
    public static final Integer STATUS_ID_CANCELLED = 40;
    /**
     * CANCEL_BOOKING shares 0 with STATUS_ID_REQUESTED, so the field name, not the number, carries
     * the meaning.
     */
    public static final Integer CANCEL_BOOKING = 0;
    public static final Integer PAYMENT_BOOKING = 1;
    public static final Integer ASSIGN_VEHICLE = 3;
    public static final Integer FEEDBACK_UPDATE_BOOKING = 7;
    public static final Integer DISPLAY_RECORD_LENGTH = 5;
    /**
     * Quotation status ids are declared out of numeric order. Sorted, they are 70 to 76 without
     * 73.
     */
    public static final Integer STATUS_ID_SUBMITTED = 70;
    public static final Integer STATUS_ID_SELECTED = 72;
    public static final Integer STATUS_ID_REJECTED = 74;
    public static final Integer STATUS_ID_NOT_QUOTED = 76;
    public static final Integer STATUS_ID_QUOTED = 71;
    /**
     * STATUS_ID_CANCELED (75) and STATUS_ID_CANCELLED (40) differ by one letter but hold different
     * numbers, so the spelling chosen decides which status is matched.
     */
    public static final Integer STATUS_ID_CANCELED = 75;
    public static final Integer STATUS_ID_POSTED = 88;
    public static final Integer STATUS_ID_ACCEPTED = 89;
    public static final Integer STATUS_ID_NOT_ACCEPTED = 90;
    public static final Integer STATUS_ID_TENTATIVE = 114;
    public static final Integer STATUS_ID_SMS_NOT_SENT = 69;
    public static final Integer STATUS_ID_SMS_SENT = 68;
    /**
     * Quotation header ids are 77, 79, 80 and 82, with promotion at 81 between them.
     */
    public static final Integer STATUS_ID_QUOTATION_HEADER_REQUESTED = 77;
    public static final Integer STATUS_ID_QUOTATION_HEADER_CANCELLED = 79;
    public static final Integer STATUS_ID_QUOTATION_HEADER_CLOSED = 80;
    public static final Integer STATUS_ID_QUOTATION_PROMOTION = 81;
    public static final Integer STATUS_ID_QUOTATION_HEADER_REOPEN = 82;

}
