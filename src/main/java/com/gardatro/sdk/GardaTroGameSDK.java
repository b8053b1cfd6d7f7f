/*
 * Public entry point the game calls, held as a lazily created singleton. init stores the setting
 * and callback, starts the core and sets GardaTroConfig.isInit; login needs init, while logout,
 * pay and showFloat each need GardaTroConfig.isLogin. Results reach the game's callback by three
 * routes: login forwards through a static callback on the main activity, pay hands the callback to
 * the pay activity, and logout goes through LogoutResultCallback, whose cleanup runs on the UI
 * thread. isShowFloat records whether the float service was started here, for the lifecycle hooks
 * to read.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

/**
 * CP 调用的类
 */
public class GardaTroGameSDK extends GardaTroGameCommon
{
    private static GardaTroGameSDK instance;

    public static WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check stops two racing threads from each creating one.
     */
    public static GardaTroGameSDK getInstance()
    {
        if (instance == null) {
            synchronized (GardaTroGameSDK.class) {
                if (instance == null) {
                    instance = new GardaTroGameSDK();
                }
            }
        }
        return instance;
    }

    /**
     * init method
     * 
     * @param activity
     * @param gameSetting
     * @param callBack
     */
    public void init(final Activity activity, GardaTroGameSetting gameSetting, IGardaTroCallBack callBack)
    {
        try {
            initConfig(gameSetting, callBack);

            // Runs only after initConfig succeeds; a throw here also lands in the catch below.
            GardaTroCore.instance().init(activity);

            if (this.callBack != null) {
                // isInit is set true only on this branch, so a null callback leaves it unchanged.
                GardaTroConfig.isInit = true;

                this.callBack.callBack(GardaTroGameSDKStatusCode.CODE_INIT_SUCC,
                        activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_init_succ")));
            }
        } catch (Exception e) {
            // The caller's callback: a refused setting stores none.
            if (callBack != null) {
                // Also covers a throw from GardaTroCore init after the setting was already stored,
                // marking the SDK as not initialised.
                GardaTroConfig.isInit = false;
                callBack.callBack(GardaTroGameSDKStatusCode.CODE_INIT_ERR,
                        activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_init_err")));
            }
        }
    }

    /**
     * login method
     * 
     * @param activity
     */
    public void login(final Activity activity)
    {
        if (!GardaTroConfig.isInit) {
            GardaTroToast.showMessage(
                    activity,
                    activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_no_init")));
        } else {
            // The wrapper reads this.callBack when a result arrives, not when login is called, so
            // a later init with another callback redirects login results.
            GardaTroMainActivity.callBack = new IGardaTroCallBack() {
                @Override
                public void callBack(int status, Object msg)
                {
                    GardaTroGameSDK.this.callBack.callBack(status, msg);
                }
            };
            activity.startActivity(new Intent(activity, GardaTroMainActivity.class));
        }
    }

    /**
     * logout method
     * 
     * @param activity
     */
    public void logout(final Activity activity)
    {
        // Logout is refused unless GardaTroConfig.isLogin is set.
        if (!GardaTroConfig.isLogin) {
            GardaTroToast.showMessage(
                    activity,
                    activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_no_login")));
        } else {
            // Not cancelable: the dialog stays up until LogoutCleanupTask dismisses it on the UI
            // thread.
            final GardaTroProgressDialog dialog = GardaTroProgressDialog.createDialog(activity);
            dialog.setCancelable(false);
            dialog.show();
            GardaTroCore.instance().logout(new LogoutResultCallback(this, activity, dialog));
        }
    }

    /**
     * pay method
     * 
     * @param activity
     */
    public void pay(final Activity activity, GardaTroPayInfo payInfo)
    {
        if (!GardaTroConfig.isLogin) {
            GardaTroToast.showMessage(
                    activity,
                    activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_no_login")));
        } else {
            // A pay request needs a non-null payInfo with a callback URL; otherwise only a
            // parameter-error toast is shown.
            if (payInfo == null || GardaTroUtils.isNullOrEmpty(payInfo.getCallbackUrl())) {
                GardaTroToast.showMessage(
                        activity,
                        activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_param_err")));
            } else {
                // The pay screen reports results through the static slot on GardaTroPayActivity, so
                // the last pay call's callback wins.
                GardaTroPayActivity.callBack = callBack;

                Intent intent = new Intent(activity, GardaTroPayActivity.class);

                Bundle bundle = new Bundle();
                // Passed under the key "info"; GardaTroPayActivity must read the same key.
                bundle.putSerializable("info", payInfo);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * show float ball
     * 
     * @param activity
     */
    public void showFloat(final Activity activity)
    {
        if (!GardaTroConfig.isLogin) {
            GardaTroToast.showMessage(
                    activity,
                    activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_no_login")));
        } else {
            Intent intent = new Intent(activity, GardaTroFloatService.class);
            activity.startService(intent);
            // Set after the service start; the lifecycle hooks read this flag to decide whether to
            // stop or restart the service.
            GardaTroConfig.isShowFloat = true;
        }
    }

    /**
     * hide float ball
     * 
     * @param activity
     */
    public void hideFloat(final Activity activity)
    {
        // No login check, so onDestroy and the logout cleanup can call this whatever the login
        // state.
        Intent intent = new Intent(activity, GardaTroFloatService.class);
        activity.stopService(intent);
        GardaTroConfig.isShowFloat = false;
    }

}
