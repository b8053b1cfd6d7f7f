package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

/**
 * Queued on the UI thread by SGGameProxyCommon.login, so the channel login screens start there.
 */
final class LoginRunnable implements Runnable {
    LoginRunnable(SGGameProxyCommon proxy, Activity activity, Bundle data) {
        this.proxy = proxy;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        // userManager is read when run, not when queued, so a manager swapped in between is the
        // one used.
        proxy.userManager.login(activity, data);
    }

    final SGGameProxyCommon proxy;
    private final Activity activity;
    private final Bundle data;
}
