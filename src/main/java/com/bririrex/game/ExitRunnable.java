/*
 * Runnable that calls the proxy's exiter with the stored activity and exit callback, so the exit
 * call can be queued and run later on another thread.
 */
package com.bririrex.game;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;

final class ExitRunnable
        implements Runnable {
    private final Activity activity;
    private final SGExitCallbackInf exitCallback;
    final SGGameProxyCommon proxy;

    ExitRunnable(SGGameProxyCommon proxy,
                 Activity activity,
                 SGExitCallbackInf exitCallback) {
        this.proxy = proxy;
        this.activity = activity;
        this.exitCallback = exitCallback;
    }

    public final void run() {
        proxy.exiter.exit(activity, exitCallback);
    }
}
