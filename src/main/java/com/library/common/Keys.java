/*
 * Shared constants for passing data between screens: string keys for extras and settings, and
 * integer codes for commands, payments and refreshes. They are compile-time constants, so their
 * values are inlined into callers, and a change takes effect only after those callers are
 * recompiled.
 */
package com.library.common;

/**
 * Activity之间传递Key
 */
public interface Keys {

    /**
     * Decimal codes in the 2000s stay clear of the hexadecimal command codes, which span 0X01 to
     * 0X80 (1 to 128).
     */
    int KEY_NET_CONN = 2009;


    String SETTING_FIRST_LAUNCHER = "setting_first_launcher";//是否第一次启动app
    /**
     * Several strings here repeat values in Constants, so both name the same extra.
     */
    String KEY_INT = "key_int";
    String KEY_INT1 = "key_int1";
    String KEY_STRING = "key_string";
    String KEY_STRING_III = "key_string_iii";
    String KEY_STRING_II = "key_string_ii";
    String KEY_STRING_I = "key_string_i";
    String KEY_SINGLE_LOGIN = "key_single_login";//是否允许多端登录
    String KEY_BOOLEAN_II = "key_boolean_ii";
    String KEY_BOOLEAN = "key_boolean";
    String KEY_BEAN_II = "key_bean_ii";
    String KEY_BEAN = "key_bean";
    String KEY_IS_LIKE = "is_like";
    String KEY_BEANS = "key_beans";
    String KEY_SINGLE = "key_single";
    String KEY_USER_INFOS = "key_user_infos";
    String KEY_PHONE_HISTORY = "key_phone_history";
    String KEY_NAME_HISTORY = "key_name_history";
    String KEY_DOWN_APKS = "key_down_apks";
    String KEY_PUSH = "key_push";
    String KEY_ISSTUDENT = "key_isstudent";

    /**
     * 0X7a is 122 and 0X80 is 128. The 0X70 to 0X79 block below adds 112 to 121.
     */
    int KEY_CMD_REFRESH_HOME_TAB1 = 0X7a;
    int KEY_CMD_REFRESH_KNOWLEDGE_DETAIL = 0X7b;
    int KEY_CMD_BUY_GOLD_COIN_SUCCESS = 0X7c;//购买智慧币成功
    int KEY_CMD_BUY_VIDEO_COURSE_SUCCESS = 0X7d;//购买录播课程成功
    int KEY_CMD_REFRESH_ORDER_LIST_ALL = 0X7e;

    int KEY_CMD_CONFIRM_RECEIVE_PRODUCT = 0X7f;
    int KEY_CMD_REFRESH_SHOPCART_COUNT = 0X80;

    int KEY_CMD_LOGIN_SUCCESS = 0X71;
    int KEY_CMD_REFRESH_CATALOG = 0X72;
    int KEY_CMD_WX_LOGIN_SUCCESS = 0X73;
    int KEY_CMD_MODIFY_SET_INFO_SUCCESS = 0X74;
    int KEY_CMD_GO_COURSE_LIST = 0X75;
    int KEY_CMD_CLOSE = 0X70;
    int KEY_CMD_CLOSE_COURSE_DETAIL = 0X76;
    int KEY_CMD_CLOSE_COURSE_LIST = 0X76;
    int KEY_CMD_REFRESH_MY = 0X77;
    int KEY_CMD_REFRESH_ORDER_LIST = 0x78;
    int KEY_CMD_CLOSE_ORDER_DETAIL = 0x79;
    /**
     * Payment results take 2005 to 2007, and address events take 2012 to 2014.
     */
    int KEY_PAY_WX_SUCCESS_FULLY = 2005;//微信支付完成了
    int KEY_PAY_WX_SUCCESS_BUY_COINS = 2006;//微信支付成功--购买智慧币
    int KEY_PAY_WX_SUCCESS_BUY_PRODUCT = 2007;//微信支付成功--购买产品（实物）---（全部）
    int KEY_REFRESH_ADDRESS_LIST = 2012;
    int KEY_FILL_ADDRESS_ID = 2013;
    int KEY_REFRESH_CONFIRM_ORDER_DEFAUTL_ADDRESS = 2014;
    int KEY_CMD_PERMISSION = 0X6F;
    int KEY_CMD_DEL_CACHE = 0X16;
    int KEY_CMD_KNOWLEDGE_STUDY_POS = 0X32;
    int KEY_CMD_HIDDEN_DIALOG = 0X01;
    int KEY_CMD_EXIT_SUCCESS = 2001;

    String CURRENT_LIVE_PRICE_RESP = "current_live_Price_Resp";

    /**
     * A negative sentinel, outside every positive code listed here.
     */
    int INVAIID_VALUE = -1;

    int INTEGRATION_TYPE = 6;//积分待领取凭证


}
