/*
 * Shows the proxy's upgrade prompt with the download URL only when an UpdateInfo is present and
 * marks an update; a null info or an update flag of false does nothing.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.UpdateInfo;

final class UpdateTipRunnable
        implements Runnable {
    private final UpdateInfo info;
    private final Activity activity;
    final UpdateResultCallback owner;

    UpdateTipRunnable(UpdateResultCallback owner,
                      UpdateInfo info,
                      Activity activity) {
        this.owner = owner;
        this.info = info;
        this.activity = activity;
    }

    public final void run() {
        if ((info != null) && (info.isUpdate())) {
            owner.proxy.upgradeApkTip(activity, info.getUrl());
        }
    }
}
