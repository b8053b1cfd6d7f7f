/*
 * Dialog button handler that closes the dialog and then kills the app through
 * SGGameProxyCommon.killApp with the stored context.
 */
package com.bririrex.game;

import android.content.Context;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    final SGGameProxyCommon proxy;

    ExitDialogClickListener(SGGameProxyCommon proxy, Context context) {
        this.proxy = proxy;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SGGameProxyCommon.killApp(context);
    }
}
