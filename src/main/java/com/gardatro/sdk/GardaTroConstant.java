/*
 * Holds the SDK's shared constants: version text, orientation values, the user and pay service
 * base addresses with the endpoint URLs built from them, request and response field names, and
 * numeric result codes. The endpoint URLs are static fields assembled from two private base
 * strings when the class initializes, so they depend on those bases being set up first. Result
 * codes split into a success value of 1000, a general failure band starting at -990000 and a store
 * band starting at -991000.
 */
package com.gardatro.sdk;

/**
 * 常量定义类
 */
public class GardaTroConstant
{
    // ------------------------------ SDK INFO -------------------------
    public static final String SDK_VERSIOND = "1.0.6";
    /**
     * Every part is a constant variable, so the whole string is fixed at compile time: V1.0.6,
     * then @ and SDK_DATE, then by sdkdev. The qualified GardaTroConstant. names are what let it
     * read fields declared further down.
     */
    public static final String SDK_VERSION_DES = "V" + SDK_VERSIOND + " " + "@" + GardaTroConstant.SDK_DATE + " " + "by" + " " + GardaTroConstant.SDK_AUTHOR;
    // 发布日期
    public static final String SDK_DATE = "2015-08-01";
    // sdk出自
    public static final String SDK_AUTHOR = "sdkdev";

    /**
     * Mirrors the orientation value copied from the game setting into GardaTroConfig.orientation.
     */
    public static final int ORIENTATION_LANDSCAPE = 1; // 横屏
    public static final int ORIENTATION_PORTRAIT = 2; // 竖屏

    // --------------------- CONFIG SWITCH ------------

    public static final String PT_REGIST_SRC_NAME = "Android";

    public static final String PT_REGIST_ANDROID = "1";

    public static final int N_HTTP_TIME_OUT = 20;

    // ----------------- HTTP INFO --------------------
    public static final String S_HTTP_POST_BOUNDARY = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
    /**
     * Base for every user-service LY_*_URL below. It must stay declared above them, since static
     * fields initialize in textual order. The URL strings are built once, when the class
     * initializes, and do not follow later changes to this field.
     */
    private static String userApiBaseUrl = "https://svc.i.gamesdk.example/Ucapi/";

    /**
     * Base for the two pay endpoints, LY_ACCOUNTINFO_URL and LY_GETORDER_URL; the same
     * declare-before-use rule applies.
     */
    private static String payApiBaseUrl = "https://api.pay.gamesdk.example/Pay/";

    // common
    public static final String S_RETURN = "return";
    public static final String S_SRC = "src";
    public static final String S_STATUS = "status";

    // login
    public static final String S_USERNAME = "username";
    /**
     * Same text as S_USER_PASS further down, so both constants name the same field.
     */
    public static final String S_PASSWORD = "password";

    // mobile login
    public static String LY_LOGIN_URL = userApiBaseUrl + "login";

    // mobile logout
    public static String LY_LOGOUT_URL = userApiBaseUrl + "logout";

    // get user reg limit
    public static String LY_REGLIMIT_URL = userApiBaseUrl + "getUserLimit";

    // get user info
    public static String LY_USERINFO_URL = userApiBaseUrl + "checkLogin";

    // try
    public static String LY_TRY_URL = userApiBaseUrl + "visitor";

    // regist
    public static String LY_REGIST_URL = userApiBaseUrl + "userReg";

    // checkAuthCode
    public static String LY_CHECKAUTHCODE_URL = userApiBaseUrl + "checkPhoneSms";

    // checkVisitorAuthCode
    public static String LY_CHECKVISITORSMS_URL = userApiBaseUrl + "checkVisitorSms";

    // getAuthCode
    public static String LY_SENDAUTHCODE_URL = userApiBaseUrl + "sendBindSms";

    // getRestPwdAuthCode
    public static String LY_SENDRESTPWDSMS_URL = userApiBaseUrl + "sendRestPwdSms";

    // mobileResetPwdByCode
    public static String LY_RESETPWDBYCODE_URL = userApiBaseUrl + "gameForgetPwd";

    // mobileBind
    public static String LY_MOBILEBIND_URL = userApiBaseUrl + "bindPhone";

    // resetPwdByOld
    public static String LY_RESETPWDBYOLD_URL = userApiBaseUrl + "updatePwdByOld";

    // getAccountInfo
    public static String LY_ACCOUNTINFO_URL = payApiBaseUrl + "getAccount";

    // getOrder
    public static String LY_GETORDER_URL = payApiBaseUrl + "createOrder";

    // S_PAY_PARAM
    public static final String S_PAY_PARAM = "payParam";

    // =================================== DEFAULT RESPONSE =============

    public static final int CODE_SUCC = 1000;
    /**
     * General failure codes run consecutively from -990000 down to -990010. A new one belongs at
     * -990011, which keeps it unique and clear of the store band that starts at -991000.
     */
    public static final int CODE_UNKNOWN_ERR = -990000;
    public static final int CODE_DATA_NOT_JSON = -990001;
    public static final int CODE_DATA_LOST_INFO = -990002;
    public static final int CODE_UNKNOWN_HOST = -990003;
    public static final int CODE_NET_IO_ERR = -990004;
    public static final int CODE_NET_UNKNOWN_ERR = -990005;
    public static final int CODE_NET_TIMEOUT = -990006;
    public static final int CODE_SDK_NOT_INIT = -990007;
    public static final int CODE_SERVER_INIT_FAIL = -990008;
    public static final int CODE_NO_VALID_USER_LOGIN = -990009;
    public static final int CODE_ACCOUNT_PAGE_CLOSE = -990010;

    // Base of store error codes
    public static final int _CODE_STORE_ = -991000;

    // Callback during purchase
    public static final int CODE_STORE_GET_ORDER_ERR = -991001;
    /**
     * Each store code is _CODE_STORE_ minus a step; for example, -991000 - 2 = -991002 for a
     * closed store page.
     */
    public static final int CODE_STORE_PAGE_CLOSE = -991002;
    public static final int CODE_STORE_USER_CANCEL = -991003;
    public static final int CODE_STORE_OTHER_IN_ACTION = -991004;
    public static final int CODE_STORE_RECEIPT_UP_FAILED = -991005;

    // Googleplay in purchase
    public static final int CODE_STORE_GOOGLEPLAY_IN_INIT = -991006;
    public static final int CODE_STORE_GOOGLEPLAY_NO_SERVICE = -991007;
    public static final int CODE_STORE_GOOGLEPLAY_KEY_EMPTY = -991008;
    public static final int CODE_STORE_GOOGLEPLAY_SKU_INVALID = -991009;
    public static final int CODE_STORE_GOOGLEPLAY_INTERUPT = -991010;
    public static final int CODE_STORE_GOOGLEPLAY_INTERUPT_LOCAL = -991011;

    // Third-party payment errors
    public static final int CODE_STORE_MOL_ERR = -991012;
    public static final int CODE_STORE_GASH_URL_DATA_EMPTY = -991013;
    public static final int CODE_STORE_KX_TOKEN_ERROR = -991014;
    public static final int CODE_STORE_PAYPAL_ERROR = -991015;
    public static final int CODE_STORE_MOL_PAYOUT_URL_EMPTY = -991016;
    public static final int CODE_STORE_QIHOO_TOKEN_EXPIRED = -991017;

    // Generic store states
    public static final int CODE_STORE_FAIL = -991018;
    /**
     * Store codes run without gaps from -991001 to -991019 across the groups above, so the next
     * free value is -991020.
     */
    public static final int CODE_STORE_IN_PROCESS = -991019;

    // ===============

    public static final String S_DATA = "data";
    /**
     * The key text is errno and, for S_ERRMSG, errmsg. Look values up through these constants
     * rather than retyping the text.
     */
    public static final String S_ERRON = "errno";
    public static final String S_ERRMSG = "errmsg";

    public static final String S_MSG = "msg";

    // //////////////////=============== MODULE PARAM ====================
    // account module param
    public static final String S_USER_ID = "uid";
    public static final String S_TIMESTAMP = "timestamp";
    public static final String S_TOKEN = "token";
    public static final String S_V_TOKEN = "vtoken";

    public static final String S_BALANCE = "balance";
    public static final String S_AMOUNT = "amount";

    public static final String S_USER_NAME = "uname";
    public static final String S_MOBILE = "mobile";
    public static final String S_EMAIL = "email";
    /**
     * S_BIND_MOBILE holds the key phone, while S_MOBILE holds mobile; they are distinct fields.
     */
    public static final String S_BIND_MOBILE = "phone";

    // create order module param
    public static final String S_SERVER_ID = "serverId";
    public static final String S_GOODS_ID = "goodsId";
    public static final String S_GAME_VERSION = "gameVersion";
    public static final String S_AD_CHANNEL_ID = "adChannelId";
    /**
     * is_trial, like sdk_platform below, is snake case among camelCase neighbours, so these keys
     * cannot be derived from one naming pattern.
     */
    public static final String S_IS_TRIAL = "is_trial";
    public static final String S_ORDER_ID = "orderId";
    public static final String S_ORDER_TYPE = "orderType";
    public static final String S_SDK_VERSION = "sdkVersion";

    // register
    public static final String S_DEVICE_ID = "deviceId";
    public static final String S_DEVICE_MODEL = "deviceModel";
    public static final String S_DEVICE_TYPE = "deviceType";
    public static final String S_WIFI_SSID = "wifiSsid";
    public static final String S_REG_IP = "regip";
    public static final String S_GENDER = "gender";

    public static final String S_SMSCODE = "smscode";
    public static final String S_SDK_PLATFORM = "sdk_platform";

    // reset pwd
    public static final String S_USER_PASS = "password";
    public static final String S_USER_OLD_PASS = "oldpwd";
    public static final String S_USER_NEW_PASS = "newpwd";

    public static final String S_FLAG = "flag";

    public static final String S_EMPTY = "";

    public static final String S_ORIGINAL_DATA = "_original_data_";

    public static final String S_LENGTH = "length";
    public static final String S_NOTIFY = "notify";

    // SIM card operator
    public enum SIM_TYPE {
        /**
         * Declaration order fixes ordinal(): 0 for CMCC through 4 for NONE. Reorder only if
         * nothing stores or compares ordinals.
         */
        CMCC, CUCC, CTCC, UNKNOWN, NONE
    }

    // ================== 登录数据 =======================
    public static final String LY_USER_LIMIT = "ly_user_limit";

    public static final String IS_GO_TO_USER_CENTER = "is_go_to_user_center";

    // =============== Charge ==================
    public static final String CHARGER_NUM = "charger_num";

    // ================== Goods data ====================

    public static final String GOODS_DESC = "goods_desc";
    /**
     * The key text is goods_anmount. Code that writes or reads this entry must go through this
     * constant so both sides match.
     */
    public static final String GOODS_AMOUNT = "goods_anmount";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_INFO = "goods_info";

    public static final String TOUCHUAN = "goods_touchuan";

}
