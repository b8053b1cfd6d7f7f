/*
 * Base lifecycle handler. It copies a game's setting into the static GardaTroConfig fields and
 * keeps the float service in step with the host activity: stopped on stop, restarted on restart
 * and hidden on destroy, each only while GardaTroConfig.isShowFloat is set. The remaining hooks do
 * nothing.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.content.Intent;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.interfaces.IGardaTroGameLifecycle;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.gardatro.sdk.service.GardaTroFloatService;
import com.gardatro.sdk.utils.GardaTroUtils;

/**
 * 通用类
 */
public class GardaTroGameCommon implements IGardaTroGameLifecycle
{
    protected IGardaTroCallBack callBack;

    protected void initConfig(GardaTroGameSetting setting, IGardaTroCallBack callBack) throws Exception
    {
        // Game id and sign key are required. If isNullOrEmpty flags either one, nothing is stored,
        // the callback included, and the thrown Exception is what makes init report failure.
        if (GardaTroUtils.isNullOrEmpty(setting.getGameId())
                || GardaTroUtils.isNullOrEmpty(setting.getSignKey())) {
            throw new Exception("参数异常");
        } else {
            this.callBack = callBack;

            GardaTroConfig.gameId = setting.getGameId();
            GardaTroConfig.signKey = setting.getSignKey();
            GardaTroConfig.isDebug = setting.isDebug();
            GardaTroConfig.orientation = setting.getOrientation();

            // Stores an empty string rather than null when no advertise id is given.
            GardaTroConfig.advertiseId = GardaTroUtils.isNullOrEmpty(setting.getAdvertiseId()) ? ""
                    : setting.getAdvertiseId();
            GardaTroConfig.isSupportLogout = setting.isSupportLogout();
        }

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    public void onCreate(Activity activity)
    {
    }

    @Override
    public void onDestroy(Activity activity)
    {
        // hideFloat also clears isShowFloat, so after a destroy onRestart will not start the
        // service again.
        if (GardaTroConfig.isShowFloat) {
            GardaTroGameSDK.getInstance().hideFloat(activity);
        }
    }

    @Override
    public void onPause(Activity activity)
    {
    }

    @Override
    public void onRestart(Activity activity)
    {
        if (GardaTroConfig.isShowFloat) {
            Intent service = new Intent(activity, GardaTroFloatService.class);
            activity.startService(service);
        }
    }

    @Override
    public void onResume(Activity activity)
    {
    }

    @Override
    public void onStart(Activity activity)
    {
    }

    @Override
    public void onStop(Activity activity)
    {
        // Stopping leaves isShowFloat set, which is what lets onRestart start the service again.
        if (GardaTroConfig.isShowFloat) {
            Intent service = new Intent(activity, GardaTroFloatService.class);
            activity.stopService(service);
        }
    }
}
