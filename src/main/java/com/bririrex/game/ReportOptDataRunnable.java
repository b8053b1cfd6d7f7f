/*
 * Runnable that passes the stored activity and role data to the proxy user manager's
 * reportOptData, so the report can be queued and run later on another thread.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGRoleParam;

final class ReportOptDataRunnable
        implements Runnable {
    final SGGameProxyCommon proxy;
    private final Activity activity;
    private final SGRoleParam roleParam;

    ReportOptDataRunnable(SGGameProxyCommon proxy, Activity activity, SGRoleParam role) {
        this.proxy = proxy;
        this.activity = activity;
        roleParam = role;
    }

    public final void run() {
        proxy.userManager.reportOptData(activity, roleParam);
    }
}
