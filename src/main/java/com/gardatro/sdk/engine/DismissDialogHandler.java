/*
 * Dismisses the progress dialog it was built with whenever a message arrives, ignoring what the
 * message holds.
 */
package com.gardatro.sdk.engine;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

/**
 * 取消进度条
 */
final class DismissDialogHandler extends Handler {

	/** 进度框 */
	private final ProgressDialog progressDialog;

	DismissDialogHandler(final ProgressDialog pd) {
		progressDialog = pd;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Skips a null dialog or one no longer showing, so repeated messages are ignored.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
