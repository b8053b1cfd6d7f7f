package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * Queued on the UI thread by SGGameProxyCommon.logout, so the channel logout runs there.
 */
final class LogoutRunnable implements Runnable {
    LogoutRunnable(SGGameProxyCommon proxy, Activity activity, Bundle data) {
        this.proxy = proxy;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        // userManager is read when run, so the manager current at that moment logs out.
        proxy.userManager.logout(activity, data);
    }

    final SGGameProxyCommon proxy;
    private final Activity activity;
    private final Bundle data;
}
