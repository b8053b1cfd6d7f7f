package com.bririrex.game;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to a context and progress dialog; messages go to the proxy's static
 * handleDownloadMessage.
 */
final class ProgressHandler extends Handler {
    final SGGameProxyCommon proxy;
    private final Context context;
    private final ProgressDialog dialog;

    ProgressHandler(SGGameProxyCommon proxy,
                    Context context,
                    ProgressDialog dialog) {
        this.proxy = proxy;
        this.context = context;
        this.dialog = dialog;
    }

    public final void handleMessage(Message msg) {
        // Every message is forwarded unfiltered, so the static method must handle all what-codes
        // itself.
        SGGameProxyCommon.handleDownloadMessage(context, dialog, msg);
    }
}
