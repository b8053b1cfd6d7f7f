/*
 * Runnable that forwards the stored activity and role data to the proxy user manager's
 * roleUpgrade, letting a level-up report be queued and run later on another thread.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.model.SGRoleParam;

final class RoleUpgradeRunnable
        implements Runnable {
    final SGGameProxyCommon proxy;
    private final Activity activity;
    private final SGRoleParam roleParam;

    RoleUpgradeRunnable(SGGameProxyCommon proxy, Activity activity, SGRoleParam roleParam) {
        this.proxy = proxy;
        this.activity = activity;
        this.roleParam = roleParam;
    }

    public final void run() {
        proxy.userManager.roleUpgrade(activity, roleParam);
    }
}
