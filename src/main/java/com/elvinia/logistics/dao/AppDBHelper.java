/*
 * Gathers, in one class, the table names and the column and key names that other code uses to read
 * and write stored records, so each string is spelled once and shared. The class has no methods
 * and no state: every member is a public static final String with a literal value. That makes each
 * one a compile-time constant, so Java copies its value into every class that refers to it, and a
 * changed value reaches those classes only when they are rebuilt. The values mix snake_case column
 * names, tbl-prefixed table names and camelCase group keys. Each one is the exact string callers
 * receive, letter case and spelling included. A constant's name and its value do not always match,
 * so code should refer to the constant rather than retype the literal.
 */
package com.elvinia.logistics.dao;

/**
 * Every member is static, so callers read each one as AppDBHelper.NAME without creating an
 * instance. Nothing here changes at run time, so the class can be used from any thread.
 */
public class AppDBHelper {

    /**
     * This value is a table name even though it is declared among the column names. It belongs
     * with the tbl-prefixed strings grouped further down.
     */
    public static final String TABLE_TRUCK_DETAIL = "tbl_truck_detail";
    public static final String TRUCK_COMPANY_CODE = "truck_company_code";
    public static final String TRUCK_COMPANY_NAME = "truck_company_name";
    public static final String VEHICLE_TYPE = "vehicle_type";
    public static final String VEHICLE_SUB_TYPE = "vehicle_sub_type";
    public static final String VEHICLE_SUB_TYPE_CODE = "vehicle_sub_type_code";
    public static final String VEHICLE_CAPACITY = "vehicle_capacity";
    public static final String VEHICLE_CAPACITY_ID = "vehicle_capacity_id";
    public static final String LICENSE_NUM = "license_number";
    public static final String LICENSE_EXP_DATE = "license_exp_date";
    public static final String VERIFIED = "verified";
    /**
     * This is another table name declared among the column names, like TABLE_TRUCK_DETAIL at the
     * top. Its constant uses the shorter TBL_ prefix rather than TABLE_.
     */
    public static final String TBL_USER = "tbl_user";
    /**
     * The constant is named for a pickup date, but the key it yields is "available_date". Code
     * that uses PICKUP_DATE and code that uses the literal "available_date" therefore refer to the
     * same key, and searching for "pickup" will not find the literal.
     */
    public static final String PICKUP_DATE = "available_date";
    public static final String ASSIGNED_TIME = "assigned_time";
    public static final String COMPANY_CODE = "company_code";
    public static final String USER_ID = "user_id";
    public static final String EMAIL_ID = "email_id";
    public static final String DEVICE_ID = "device_id";
    public static final String PSWD = "password";
    /**
     * The capital C in "encoded_Code" is part of the value. A String.equals check against
     * "encoded_code" returns false, so any key that must match this one has to keep the same case.
     */
    public static final String ENCODED_CODE = "encoded_Code";
    public static final String VERSION = "version";
    public static final String APP_VERSION = "app_version";
    public static final String MODEL = "model";
    public static final String OS_VERSION = "os_version";
    public static final String MAUFACTURER = "manufacturer";
    public static final String MOBILE_COUTRY_CODE = "mobile_country_code";
    public static final String MOBILE_DIGITS = "mobile_digits";
    /**
     * PICKUP_TIME holds "pickup_time", while PICKUP_DATE above holds "available_date". The date
     * and time of a pickup are therefore stored under keys that do not share a common stem.
     */
    public static final String PICKUP_TIME = "pickup_time";
    public static final String SOURCE_IP_ADDRESS = "source_ip_address";
    public static final String STATUS_ID = "status_id";
    public static final String TOTAL_NO_OF_TRUCK = "total_num_of_truck";
    /**
     * Compare VEHICLENUMBER further down, whose value differs from this one only in letter case.
     */
    public static final String VEHICLE_NUMBER = "vehicle_number";
    public static final String TOTAL_WEIGHT = "toatal_weight";;
    public static final String USE_VIA = "use_via";
    public static final String ACTIVE = "active";
    public static final String DISPLAY_NAME = "display_name";
    public static final String TITLE = "title";
    public static final String CONTACT_NUMBER = "contact_number";
    public static final String CONTACT_PERSON = "contact_person";
    public static final String SCREEN_NAME = "screen_name";
    /**
     * The value ends in a capital D ("last_modified_Date"). As with the other mixed-case values in
     * this class, the case is significant to any comparison made with String.equals.
     */
    public static final String LAST_MODIFIED_DATE = "last_modified_Date";
    public static final String NAME = "name";
    /**
     * The key here is "_id", with a leading underscore. The lower-case constant id near the end of
     * the class holds "id" without one, so the two constants name different keys and cannot be
     * swapped.
     */
    public static final String ID = "_id";
    public static final String START_TIME = "start_time";
    public static final String END_TIME = "end_time";
    public static final String QUOTATION_ID = "quotation_Id";
    public static final String COMPANY_NAME = "company_name";
    public static final String COMPANY_URL = "company_url";
    public static final String RATING = "rating";
    public static final String AMOUNT = "amount";
    public static final String EXPECTED_RPT = "expectedRpt";
    public static final String BOOKING_ID = "booking_id";
    public static final String PICKUP_CITY = "pickup_city";
    public static final String PICKUP_STATE = "pickup_state";
    public static final String DROP_CITY = "drop_city";
    public static final String PICKUP_CITY_LATITUDE = "pickup_city_latitude";
    public static final String PICKUP_CITY_LONGITUDE = "pickup_city_longitude";
    public static final String DROP_CITY_LATITUDE = "drop_city_latitude";
    public static final String DROP_CITY_LONGITUDE = "drop_city_longitude";
    public static final String VEHICLE_CAPACITY_UNIT = "vehicle_capacity_unit";
    public static final String PAYMENT_AMOUNT = "payment_amount";
    public static final String PAYMENT_DATE = "payment_date";
    public static final String PAYMENT_MODE = "payment_mode";
    public static final String IFSC_CODE = "ifsc_code";
    public static final String PAID_AMOUNT = "paid_amount";
    public static final String QUOTATED_RATE = "quoted_rate";
    public static final String NEGOTIATE_RATE = "negotiate_rate";
    public static final String MOBILE_NUM = "mobile_num";
    public static final String OFFICE_NUM = "office_num";
    public static final String ACCOUNT_NUM = "account_num";
    public static final String BANK_NAME = "bank_name";
    public static final String ACCOUNT_HOLDER_NAME = "account_holder_name";
    public static final String SHIPPER_MOBILE_NUM = "shipper_mobile_numer";
    public static final String SHIPPER_COUNTRY_CODE = "shipper_country_code";
    /**
     * Values ending in Group or List, such as this one and those for payments, rights, vehicle
     * capacity, tabs and sync configuration, are written in camelCase. The column names around
     * them use snake_case. VEHICLE_TYPE_GROUP is the exception among the group keys, because its
     * value is the snake_case "vehicle_type_group".
     */
    public static final String BOOKING_VIA_GROUP = "bookingViaGroup";
    public static final String MATERIAL_GROUP = "materialGroup";
    public static final String BOOKING_DELIVERIES_GROUP = "bookingDeliveriesGroup";
    public static final String ROLE_NAME = "role_name";
    public static final String BOOKING_PAYMENT_GROUP = "bookingPaymentGroup";
    public static final String DRIVER_NAME = "diver_name";
    public static final String DRIVER_NUMBER = "driver_number";
    /**
     * This constant yields "negotiatedRate", while NEGOTIATE_RATE above yields "negotiate_rate".
     * The two are distinct strings, so each must be used where its own spelling is expected.
     */
    public static final String NegotiatedRate = "negotiatedRate";
    public static final String MATERIAL_CODE = "material_code";
    public static final String UOM_ID = "uom_id";
    public static final String MATERIAL_TYPE = "material_type";
    public static final String PAYMENT_TRANSACTION_ID = "payment_transaction_id";
    public static final String PAYMENT_MODE_ID = "payment_mode_id";
    public static final String ROLE_ID = "role_id";
    public static final String VEHICLE_TYPE_CODE = "vehicle_type_code";
    public static final String WEIGHT_UNIT = "weight_unit";
    public static final String ICON_URL = "icon_url";
    public static final String IMAGE_URL = "image_url";
    public static final String MODULE_ID = "module_id";
    public static final String BOOKING_PAYMENT_ID = "booking_payment_id";
    public static final String ROLE_RIGHT_GROUP = "roleRightGroup";
    public static final String RIGHT_ID = "right_id";
    public static final String RATE = "rate";
    public static final String RIGHT_GROUP = "rightGroup";
    public static final String RIGHT_LIST = "rightList";
    public static final String BOOKING_DETAIL_GROUP = "bookingDetailsGroup";
    public static final String RIGHT_NAME = "right_name";
    /**
     * STATUS_START and STATUS_END are declared apart, with VEHICLE_CAPACITY_GROUP between them.
     * Their declaration order has no effect, because every member is an independent constant.
     */
    public static final String STATUS_START = "status_start";
    public static final String VEHICLE_CAPACITY_GROUP = "vehicleCapacityGroup";
    public static final String STATUS_END = "status_end";
    public static final String VEHICLE_TYPE_GROUP = "vehicle_type_group";
    public static final String TAB_STATUS_KEY = "tabStatusGroup";
    public static final String VEHICLE_SUB_TYPE_GROUP = "vehicleSubTypeGroup";
    public static final String TAB_KEY = "tabKey";
    public static final String MODULE_KEY = "moduleKey";
    public static final String SYNC_CONFIG_GROUP = "syncConfigGroup";
    public static final String PICKUP_ADDRESS = "pickup_address";
    public static final String PICKUP_ADDRESS_LAT = "pickup_address_lat";
    public static final String PICKUP_ADDRESS_LON = "pickup_address_long";
    public static final String DELIVER_ADDRESS = "deliver_address";
    public static final String RECIPIENT_NAME = "recipient_name";
    public static final String RECIPIENT_NUM = "recipient_num";
    public static final String TOTAL_COUNT = "total_count";
    public static final String ROLE_RIGHT_LIST = "roleRightList";
    public static final String TAB_ID = "tab_id";
    public static final String VEHICLE_TYPE_ICON = "vehicle_type_icon";
    public static final String VEHICLE_TYPE_ORDER = "vehicle_type_order";
    public static final String VIA_SEQ = "via_sequence";
    /**
     * The key is "fav_id", which is a different string from the "favourite_id" held by
     * FAVOURITE_ID below. Code working with favourites may meet either key, and the two are not
     * interchangeable.
     */
    public static final String FavAddressid = "fav_id";
    public static final String DELIVER_SEQ = "deliveries_sequence";
    public static final String APP_MODULE = "app_module";
    public static final String TAB_NAME = "tab_name";
    public static final String TAB_ORDER = "tab_order";
    public static final String FAVOURITE_ID = "favourite_id";
    public static final String MODULE = "module";
    public static final String MODULE_ORDER = "module_order";
    public static final String SMSTranscationId = "smsTranscationId";
    /**
     * "Vehicle_Number" and VEHICLE_NUMBER's "vehicle_number" differ only in case. String.equals
     * tells them apart, but equalsIgnoreCase treats them as equal, so the comparison a caller uses
     * decides whether they name one key or two.
     */
    public static final String VEHICLENUMBER = "Vehicle_Number";
    public static final String DATE_TIME_FORMAT = "dateTime_format";
    public static final String ERROR_MESSAGE = "error_message";
    public static final String LAST_LOGIN_DATE = "last_login_date";
    public static final String USER = "user";
    public static final String LAST_LOGGED_IN_ROLE_ID = "last_logged_in_role_id";
    public static final String PAGE = "page";
    public static final String COMPANY_PHONE_NUMBER = "company_phone_number";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String COMPANY_ADDRESS = "company_address";
    public static final String KEY = "key";
    public static final String COMPANY_LOGO = "company_logo";
    /**
     * This key sits beside LAST_LOGGED_IN_ROLE_ID and holds its own separate value, so each of the
     * two role ids is stored and read under a different key.
     */
    public static final String LAST_LOGGED_IN_ROLE_ID_MOBILE = "last_logged_in_role_id_mobile";
    public static final String VALUE = "value";
    public static final String COMPANY_LOGO_URL = "company_logo_url";
    public static final String ACTION_FLAG = "action_Flag";
    public static final String BADGE_NUM = "badge_num";
    public static final String URL_PREFIX = "url_prefix";
    public static final String NOTIFICATION_HOUR = "notifiaction_hour";
    public static final String SCAN_FLAG = "scan_Flag";
    public static final String BULK_FLAG = "bulk_Flag";
    public static final String PARENT_FLAG = "parent_Flag";
    public static final String IMAGE_LIMIT = "image_Llimit";
    public static final String PAN_NUMBER = "pan_number";
    public static final String COUNTRY_NAME = "country_name";
    public static final String COUNTRY_CODE = "country_code";
    public static final String CURRENCY_CODE = "currency_code";
    public static final String CURRENCY_SYMBOL = "currency_symbol";
    /**
     * XAPP_TOKEN and PUSH_REG_KEY hold only key names. No token or registration value is kept in
     * this class.
     */
    public static final String XAPP_TOKEN = "xapp_token";
    public static final String PUSH_REG_KEY = "push_reg_key";
    public static final String TYPE = "type";
    public static final String REMARKS = "remarks";
    public static final String ADDITIONAL_CHARGE = "addional_charge";
    public static final String ADV_PAYMENT_PERCENTAGE = "advance_payment_percent";
    public static final String REFUND_AMOUNT = "refund_amount";
    public static final String LOCATION = "location";
    public static final String TOTAL_AMOUNT = "total_amount";
    public static final String BOOKING_ID_SEQ = "booking_id_seq";
    public static final String STATUS_NAME = "status_name";
    /**
     * Unlike REASON_ID and REASON_NAME, this value is all upper case ("REASON"). It is therefore a
     * different string from "reason" under String.equals.
     */
    public static final String REASON = "REASON";
    public static final String REASON_ID = "reason_id";
    public static final String CREATED_DATE = "created_date";
    public static final String CREATED_BY = "created_by";
    public static final String LAST_MODIFIED_BY = "last_modified_by";
    public static final String FUNCTION_CODE = "function_code";


    //table
    public static final String TABLE_RIGHT = "tbl_right";
    /**
     * The table names that follow all begin with "tbl". Most add an underscore after it, but some
     * do not, such as "tblbank" and "tblfavourite", and each must be used exactly as written.
     */
    public static final String TABLE_MODULE_CONFIG = "tbl_module_config";
    public static final String TABLE_ROLE_RIGHT = "tbl_role_right";
    public static final String TABLE_COUNTRY = "tbl_country";
    public static final String TABLE_COMPANY = "tbl_company";
    public static final String TABLE_QUOTATION_DETAIL = "tbl_quotation_detail";
    public static final String TABLE_UOM = "tbl_uom";
    public static final String TABLE_MATERIAL_TYPE = "tbl_material_type";
    public static final String TABLE_BOOKING_HEADER = "tbl_booking_header";
    public static final String TABLE_BOOKING_VIA_CITIES = "tbl_booking_via_cities";
    public static final String TABLE_BOOKING_DETAIL = "tbl_booking_details";
    public static final String TABLE_BOOKING_DELIVERIES = "tbl_booking_deliveries";
    public static final String TABLE_BOOKING_PAYMENT_DETAIL = "tbl_booking_payment_details";
    public static final String TABLE_APP_CONSTANT = "tbl_app_constant";
    public static final String TABLE_APP_ERROR = "tbl_app_error";
    /**
     * TBL_BANK and TBL_BANK_ACC_TYPE use the prefix with no underscore, so a name built as "tbl_"
     * plus a suffix would not match either of them.
     */
    public static final String TBL_BANK = "tblbank";
    public static final String TBL_BANK_ACC_TYPE = "tblbankacctype";
    public static final String TBL_ERROR_LOG = "tbl_error_log";
    public static final String TBL_VEHICLE_SUB_TYPE = "tbl_vehicle_sub_type";
    public static final String TBL_SYNC_CONFIG = "tbl_sync_configuration";
    public static final String TBL_VEHICLE_CAPACITY = "tbl_vehicle_capacity";
    public static final String TBL_VEHICLE_TYPE = "tbl_vehicle_type";
    public static final String TBL_REGION_ZONE = "tbl_region_zone";
    public static final String TBL_USER_ROLE_RIGHT = "tbl_user_role_right";
    public static final String TABLE_SCREEN_LABEL = "tbl_screen_label";
    public static final String TBL_REASON = "tbl_reason";
    public static final String TBL_PAYMENT_MODE = "tbl_payment_mode";
    public static final String TBL_STATUS_ROLE_CONFIG = "tbl_status_role_config";
    public static final String TBL_TAB_CONFIG = "tbl_tab_config";
    public static final String TBL_STATUS = "tbl_status";
    public static final String TBL_TAB_STATUS = "tbl_tab_status";
    public static final String TBL_FAVOURITE = "tblfavourite";
    /**
     * TBL_FAVOURITE_VEHICLES and TBL_FAVOURITE_VEHICLE differ only by a trailing "s". They are two
     * separate table names, so picking the wrong constant changes which table is addressed.
     */
    public static final String TBL_FAVOURITE_VEHICLES = "tblfavouritevehicles";
    public static final String TBL_FAVOURITE_VEHICLE = "tblfavouritevehicle";


    //ModuleConfig
    public static final String MODULE_NAME = "module_name";
    public static final String MODULE_DISPLAY_NAME = "module_disply_name";
    public static final String MODULE_ICON = "module_icon";

    //right
    public static final String FIELD_LABEL = "field_label";
    public static final String SHORT_NAME = "short_name";
    public static final String FIELD_NAME = "field_name";

    /**
     * The city, address and coordinate names from here down have no section heading. LATITUDE and
     * LONGITUDE are generic keys, separate from the pickup- and drop-specific coordinate keys
     * declared earlier.
     */
    public static final String CITY_ID = "city_id";
    public static final String CITY_NAME = "city_name";
    public static final String ADDRESS = "address";
    public static final String POST_CODE = "post_code";
    public static final String ADDRESS2 = "address2";
    public static final String BUILDING = "building";
    public static final String VIA_CITY = "via_city";
    public static final String PARENT = "parent";
    public static final String OS = "os";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String FEEDBACK = "feedback";
    public static final String DELIVER_BY = "deliver_by";
    /**
     * PARENT_COMPANY_CODE holds its own key. It is separate from COMPANY_CODE and
     * TRUCK_COMPANY_CODE, and separate from the PARENT and PARENT_FLAG keys.
     */
    public static final String PARENT_COMPANY_CODE = "parent_company_code";
    public static final String DISTANCE = "distance";


    public static final String statusId = "";


    /**
     * These lower-camelCase constants (materialType through deliveryDate) hold camelCase values
     * equal to their own names. Each is distinct from the snake_case key for a similar field, such
     * as materialType versus "material_type" or vehicleType versus "vehicle_type".
     */
    public static final String materialType = "materialType";
    public static final String weight = "weight";
    public static final String feet = "feet";
    public static final String pickupDate = "pickupDate";
    public static final String toCity = "toCity";
    public static final String fromCity = "fromCity";
    public static final String vehicleType = "vehicleType";
    public static final String isGPS = "isGPS";
    public static final String selectedFromDate = "selectedFromDate";
    public static final String selectedToDate = "selectedToDate";

    public static final String deliveryDate = "deliveryDate";


    /**
     * This is the plain "id" key, as opposed to ID's "_id". Java constant names are
     * case-sensitive, so id and ID are two separate members with two separate values.
     */
    public static final String id = "id";
    /**
     * REGION_ID uses the snake_case style of the other id columns. It is separate from the
     * TBL_REGION_ZONE table name declared above.
     */
    public static final String REGION_ID = "region_id";

    public static final String FAX = "fax";
    public static final String REASON_NAME = "reason_name";

}
