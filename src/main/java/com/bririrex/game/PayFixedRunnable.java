/*
 * Runnable that starts a fixed-amount payment through the proxy's charger; PayResultCallback posts
 * it to the UI thread after the order id has been written into the pay param.
 */
package com.bririrex.game;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

final class PayFixedRunnable
        implements Runnable {
    private final Context context;
    private final SGPayParam payParam;
    final PayResultCallback owner;

    PayFixedRunnable(PayResultCallback owner,
                     Context context,
                     SGPayParam payParam) {
        this.owner = owner;
        this.context = context;
        this.payParam = payParam;
    }

    public final void run() {
        owner.proxy.charger.payFixed(context, payParam);
    }
}
