/*
 * Receives the core's logout result and hands cleanup to LogoutCleanupTask on the activity's UI
 * thread. Neither the result nor the bundle is read, so cleanup and the success callback follow
 * any reply.
 */
package com.gardatro.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutResultCallback extends GardaTroDelegate.CommonResult
{
    private final Activity activity;
    private final GardaTroProgressDialog dialog;
    final GardaTroGameSDK gameSdk;

    LogoutResultCallback(GardaTroGameSDK gameSdk, Activity activity, GardaTroProgressDialog dialog)
    {
        super();
        this.gameSdk = gameSdk;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle bundle)
    {
        activity.runOnUiThread(new LogoutCleanupTask(this, dialog, activity));
    }
}
