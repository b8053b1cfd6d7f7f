/*
 * Receives the update-check result on any thread and posts an UpdateTipRunnable to the main
 * looper, so the upgrade prompt is built on the main thread.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.UpdateInfo;

final class UpdateResultCallback implements SGUpdateCallBackInf {
    final SGGameProxyCommon proxy;
    private final Activity activity;

    UpdateResultCallback(SGGameProxyCommon proxy, Activity activity) {
        this.proxy = proxy;
        this.activity = activity;
    }

    public final void onResult(UpdateInfo info) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new UpdateTipRunnable(this, info, activity));
    }
}
