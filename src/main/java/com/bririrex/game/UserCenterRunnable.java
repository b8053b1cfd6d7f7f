/*
 * Runnable that opens the user center through the proxy's user manager for the stored activity, so
 * the call can run later.
 */
package com.bririrex.game;

import android.app.Activity;

final class UserCenterRunnable
        implements Runnable {
    final SGGameProxyCommon proxy;
    private final Activity activity;

    UserCenterRunnable(SGGameProxyCommon proxy, Activity activity) {
        this.proxy = proxy;
        this.activity = activity;
    }

    public final void run() {
        proxy.userManager.userCenter(activity);
    }
}
