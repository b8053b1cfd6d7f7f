/*
 * Reports a finished login to GardaTroMainActivity's static callBack with the current
 * GardaTroConfig.user, and does nothing when no callback is registered.
 */
package com.gardatro.sdk.view.activity;

import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.model.GardaTroConfig;

final class MainCallBackRunnable implements Runnable {
    final GardaTroMainActivity activity;

    MainCallBackRunnable(GardaTroMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if(null != GardaTroMainActivity.callBack){
            //回调码 2：登录完成
            GardaTroMainActivity.callBack.callBack(GardaTroGameSDKStatusCode.CODE_LOGIN_SUCC, GardaTroConfig.user);
        }
    }
}
