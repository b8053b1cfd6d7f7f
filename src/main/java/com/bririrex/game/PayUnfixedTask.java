/*
 * Runs on the UI thread after OrderCallback continues. It passes the order-filled SGPayParam to
 * the charger the proxy holds at run time, so a charger swapped through setCharger meanwhile is
 * used.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

final class PayUnfixedTask implements Runnable {
    PayUnfixedTask(OrderCallback orderCallback, Context context, SGPayParam payParam) {
        this.orderCallback = orderCallback;
        this.context = context;
        this.payParam = payParam;
    }

    @Override
    public final void run() {
        orderCallback.proxy.charger.payUnFixed(context, payParam);
    }

    final OrderCallback orderCallback;
    private final Context context;
    private final SGPayParam payParam;
}
