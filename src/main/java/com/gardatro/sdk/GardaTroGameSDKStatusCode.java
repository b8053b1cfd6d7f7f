package com.gardatro.sdk;

/**
 * sdk 各接口回调状态
 */
public class GardaTroGameSDKStatusCode
{
    /**
     * Positive values mean success and the matching negative value is its failure, for example 3
     * and -3 for logout.
     */
    public static final int CODE_INIT_SUCC = 1; // init success
    public static final int CODE_INIT_ERR = -1; // init failed

    public static final int CODE_LOGIN_SUCC = 2; // login successed

    public static final int CODE_LOGOUT_SUCC = 3; // logout successed
    
    /**
     * Generic failure not tied to a specific operation.
     */
    public static final int CODE_ERR = 0;//some error
    
    public static final int CODE_LOGOUT_ERR = -3; // logout failed

    public static final int CODE_PAY_SUCC = 4; // pay succ

    public static final int CODE_PAY_ERR = -4; // pay faile
}
