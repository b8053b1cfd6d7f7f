package com.bririrex.game;

import android.content.Context;
import android.os.Handler;

/**
 * Runs the proxy's APK download of the URL held in downloadUrl, reporting to the handler.
 */
final class ProxyTaskRunnable
        implements Runnable {
    final SGGameProxyCommon proxy;
    private final Context context;
    private final String downloadUrl;
    private final Handler handler;

    ProxyTaskRunnable(SGGameProxyCommon proxy,
                      Context context,
                      String downloadUrl,
                      Handler handler) {
        this.proxy = proxy;
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.handler = handler;
    }

    public final void run() {
        // The handler given here is where the task reports progress and completion.
        SGGameProxyCommon.downloadApk(context, downloadUrl, handler);
    }
}
