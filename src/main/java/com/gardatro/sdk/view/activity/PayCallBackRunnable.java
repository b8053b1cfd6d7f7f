/*
 * Delivers a pay result on the UI thread, then finishes the pay activity in every case. After a
 * successful payment by a user whose flag is not 1, it first starts GardaTroMainActivity with
 * FLAG_UNBIND_ACCOUNT, which opens the guest or normal bind screen.
 */
package com.gardatro.sdk.view.activity;

import android.content.Intent;

import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.model.GardaTroConfig;

final class PayCallBackRunnable implements Runnable {
    final GardaTroPayActivity activity;
    private final int code;
    private final Object data;

    PayCallBackRunnable(GardaTroPayActivity activity, int code, Object data) {
        this.activity = activity;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        //结果码为 4 且用户 flag 不为 1 时，需要绑定账号
        if(code == GardaTroGameSDKStatusCode.CODE_PAY_SUCC && GardaTroConfig.user.getFlag() != 1){
            //跳转到绑定界面
            Intent intent = new Intent(activity, GardaTroMainActivity.class);
            intent.putExtra(GardaTroMainActivity.ACTION, GardaTroMainActivity.FLAG_UNBIND_ACCOUNT);
            activity.startActivity(intent);
        }
        // The listener gets the code and data whether or not binding was opened; with no listener
        // the activity still finishes.
        if(null != GardaTroPayActivity.callBack){
            GardaTroPayActivity.callBack.callBack(code, data);
        }
        activity.finish();
    }
}
