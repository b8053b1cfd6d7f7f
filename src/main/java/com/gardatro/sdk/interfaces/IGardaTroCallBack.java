package com.gardatro.sdk.interfaces;

/**
 * SDK-to-game callback; the codes are those of GardaTroGameSDKStatusCode. data is a message for
 * init and pay, the GardaTroUser for login, null for logout.
 */
public interface IGardaTroCallBack {

    /**
     * The type of data depends on code, so check the code before casting.
     */
    public void callBack(int code, Object data);
}
