package com.bririrex.game;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog button handler that dismisses the dialog and starts the download of the URL held in downloadUrl
 * with the proxy's progress dialog.
 */
final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final SGGameProxyCommon proxy;
    private final Context context;
    private final String downloadUrl;

    ConfirmDialogClickListener(SGGameProxyCommon proxy,
                               Context context,
                               String downloadUrl) {
        this.proxy = proxy;
        this.context = context;
        this.downloadUrl = downloadUrl;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the current dialog from staying open behind the download dialog.
        dialog.dismiss();
        SGGameProxyCommon.showDownloadDialog(this.proxy, this.context, this.downloadUrl);
    }
}
