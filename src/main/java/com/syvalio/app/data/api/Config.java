/*
 * Holds the strings that build the web service addresses: two settings that can change at run time
 * and start as null, plus a fixed version prefix and one endpoint name per operation.
 * Mo2oApiService joins VERSION_1 with an endpoint name inside each @POST annotation, so "v1/" +
 * "login" becomes the relative path "v1/login". BASE_URL and LANGUAGE are read only when that
 * interface builds its API field.
 */
package com.syvalio.app.data.api;

public class Config {
    /**
     * Not final, so it can be assigned at run time. It must be set before Mo2oApiService is first
     * initialized, or that interface's API field captures null, which string concatenation turns
     * into the text "null".
     */
    public static String BASE_URL = null;

    public static String LANGUAGE = null;

    /**
     * This and every WS_ name below is final and set to a literal, so each is a compile-time
     * constant and can appear in annotation values. The compiler copies constants into the classes
     * that use them, so those classes must be recompiled when one changes.
     */
    public final static String VERSION_1 = "v1/";

    public final static String WS_USER_REGISTER = "register";
    public final static String WS_LOGIN = "login";
    public final static String WS_LOGIN_SOCIAL_MEDIA = "login-social-media";
    public final static String WS_USER_UPDATE = "update";
    public final static String WS_GET_USER = "get-user-data";
    public final static String WS_CHANGE_PASS = "changePass";
    public final static String WS_RESET_PASS = "resetPass";
    public final static String WS_UPLOAD_PHOTO = "image-upload";

    public final static String WS_STATION_PRICES = "station-prices";
    public final static String WS_GAS_STATIONS = "stations";
    public final static String WS_GET_GAS_STATION = "station";
    public final static String WS_GET_BRAND = "brands";
    public final static String WS_GET_BEACONS_REGIONS = "beacons";
    public final static String WS_IDENTIFY_BEACON = "beacon-information";
    public final static String WS_START_SUPPLY = "supply-start";
    public final static String WS_CANCEL_SUPPLY = "supply-cancel";
    public final static String WS_ACK_SUPPLY = "supply-ack";

    public final static String WS_CAR_REGISTER = "car-register";
    public final static String WS_CAR_LIST = "car-list";
    public final static String WS_CAR_DELETE = "car-delete";
    public final static String WS_CAR_UPDATE = "car-update";
    public final static String WS_CAR_DEFAULT = "car-default";
    public final static String WS_CAR_MONTH_CONSUMPTION = "evolution";
    public final static String WS_CAR_KM_UPDATE = "store-kilometers";
    public final static String WS_TYPE_GAS = "gas-type-products";

    public final static String WS_FRIEND_REGISTER = "friend-register";
    public final static String WS_FRIEND_DELETE = "friend-delete";

    public final static String WS_PAY_CARD_URLS_REGISTRATION = "card-register";
    public final static String WS_PAY_CARD_LIST = "card-list";
    public final static String WS_PAY_CARD_DELETE = "card-delete";
    public final static String WS_PAY_CARD_SELECTED = "card-default";

    public final static String WS_LOYALTY_CARD_NEW = "loyalty-card-register";
    public final static String WS_LOYALTY_CARD_LIST = "loyalty-card-list";
    public final static String WS_LOYALTY_CARD_UPDATE = "loyalty-card-update";
    public final static String WS_LOYALTY_CARD_DELETE = "loyalty-card-delete";

    /**
     * Three service methods share this path: the single bill, the bill list and the PDF download.
     * They differ only in body and response type.
     */
    public final static String WS_BILLING = "sale";

    public final static String WS_CHECK_CODE = "customization";
    public final static String WS_LOGOUT = "logout";
    public final static String WS_SET_CONDITIONS = "setTermsAndConditions";
}
