/*
 * Shows, through GardaTroToast, that no user ID or server ID is configured; payUnFixed posts it to
 * the UI thread instead of placing an order.
 */
package com.bririrex.game;

import android.content.Context;

import com.gardatro.sdk.weight.GardaTroToast;

final class PayUnfixedNoIdToast implements Runnable {
    PayUnfixedNoIdToast(SGGameProxyCommon proxy, Context context) {
        this.proxy = proxy;
        this.context = context;
    }

    @Override
    public final void run() {
        GardaTroToast.showMessage(context, "没有配置用户ID或服务器ID");
    }

    final SGGameProxyCommon proxy;
    private final Context context;
}
