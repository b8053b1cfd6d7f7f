package com.bririrex.game;

import android.content.Context;
import android.os.Handler;

/**
 * Posts the proxy's static task start with a tip and the handler that receives its messages.
 */
final class ProxyTaskRunnable
        implements Runnable {
    final SGGameProxyCommon proxy;
    private final Context context;
    private final String tip;
    private final Handler handler;

    ProxyTaskRunnable(SGGameProxyCommon proxy,
                      Context context,
                      String tip,
                      Handler handler) {
        this.proxy = proxy;
        this.context = context;
        this.tip = tip;
        this.handler = handler;
    }

    public final void run() {
        // The handler given here is where the task reports progress and completion.
        SGGameProxyCommon.startProxyTask(context, tip, handler);
    }
}
