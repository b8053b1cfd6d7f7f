/*
 * Runs on the UI thread once the user-limit request ends, and must finish before any login screen
 * appears in GardaTroMainActivity. It keeps the limit model in GardaTroConfig.user and the private
 * ly_user_limit preferences in step, then picks the first screen.
 */
package com.gardatro.sdk.view.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.model.GardaTroUserLimit;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

/**
 * Caches fresh username/password rules on success, or restores cached ones on failure, then shows
 * the fast-join screen while no account name is saved on the device, else the account login screen.
 */
final class UserLimitUpdater implements Runnable{
    final UserLimitCallback callback;
    private final GardaTroProgressDialog dialog;
    private final GardaTroResult result;

    UserLimitUpdater(UserLimitCallback callback, GardaTroProgressDialog dialog, GardaTroResult result){
        this.callback = callback;
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public final void run() {
        // Dismissed first so the blocking dialog closes on success and failure alike.
        dialog.dismiss();
        SharedPreferences sp = callback.activity.getSharedPreferences("ly_user_limit", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // On success the in-memory model already holds the fresh values, so they are copied into
        // the preferences; commit writes synchronously on the UI thread.
        if(result.isOK()){
            //获取最新的用户参数 并缓存
            editor.putString("unameTip", GardaTroConfig.user.getUserLimit().getUnameTip());
            editor.putString("pwdTip", GardaTroConfig.user.getUserLimit().getPwdTip());
            editor.putInt("unameLenMin", GardaTroConfig.user.getUserLimit().getUnameLenMin());
            editor.putInt("unameLenMax", GardaTroConfig.user.getUserLimit().getUnameLenMax());
            editor.putInt("pwdLenMin", GardaTroConfig.user.getUserLimit().getPwdLenMin());
            editor.putInt("pwdLenMax", GardaTroConfig.user.getUserLimit().getPwdLenMax());
            editor.commit();
        }else{
            //重新拉取失败，使用上次缓存 (无缓存不处理)
            if(-1 != sp.getInt("unameLenMin", -1)){
                // unameLenMin acts as the marker: -1 means nothing was ever cached, and the model
                // then keeps what it already has. When a cache exists, each key is read on its
                // own, so the defaults 20 and 6 apply only to a key that is missing.
                GardaTroUserLimit userLimitModel = GardaTroConfig.user.getUserLimit();
                userLimitModel.setUnameTip(sp.getString("unameTip", ""));
                userLimitModel.setPwdTip(sp.getString("pwdTip", ""));
                userLimitModel.setUnameLenMax(sp.getInt("unameLenMax", 20));
                userLimitModel.setUnameLenMin(sp.getInt("unameLenMin", 6));
                userLimitModel.setPwdLenMax(sp.getInt("pwdLenMax", 20));
                userLimitModel.setPwdLenMin(sp.getInt("pwdLenMin", 6));
            }
        }

        //此请求完成后才进行页面加载
        //无缓存情况下，用默认参数显示
        if("".equals(GardaTroSharedPUtils.getString(callback.activity, "uname", ""))){
            // An empty or missing saved uname leads to fast join; any saved name opens account
            // login with the stack cleared, making that screen the root for back handling.
            callback.activity.goToFastJoinFragment();
        }else{
            callback.activity.goToAccountLoginFragment(true);
        }
    }
}
