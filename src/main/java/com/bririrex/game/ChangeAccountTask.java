/*
 * Deferred call, posted to the UI thread by SGGameProxyCommon.changeAccount, that gives the stored
 * activity and bundle to the user manager the proxy holds when it runs.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;

final class ChangeAccountTask implements Runnable {
    ChangeAccountTask(SGGameProxyCommon proxy, Activity activity, Bundle data) {
        this.proxy = proxy;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void run() {
        proxy.userManager.changeAccount(activity, data);
    }

    final SGGameProxyCommon proxy;
    private final Activity activity;
    private final Bundle data;
}
