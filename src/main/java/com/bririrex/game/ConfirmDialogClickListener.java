package com.bririrex.game;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and passes the message on to the proxy's
 * confirm.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final SGGameProxyCommon proxy;
    private final Context context;
    private final String message;

    ConfirmDialogClickListener(SGGameProxyCommon proxy,
                               Context context,
                               String message) {
        this.proxy = proxy;
        this.context = context;
        this.message = message;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the current dialog from staying open behind whatever confirm
        // shows.
        dialog.dismiss();
        this.proxy.confirm(this.context, this.message);
    }
}
