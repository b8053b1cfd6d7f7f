/*
 * Receives the verification-code check result and posts VerifyCodeResultRunnable to the guest bind
 * screen's activity. It passes along the progress dialog opened by GuestBindVerifyClickListener so
 * the dialog is dismissed on the UI thread.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class VerifyCodeResultCallback extends GardaTroDelegate.CommonResult {
	final GuestBindVerifyClickListener clickListener;
	private final GardaTroProgressDialog dialog;

	VerifyCodeResultCallback(GuestBindVerifyClickListener listener,
			GardaTroProgressDialog pgDialog) {
		this.clickListener = listener;
		this.dialog = pgDialog;
	}

	@Override
	public final void onComplete(GardaTroResult result, Bundle paramBundle) {
		clickListener.guestBindFragment.getActivity().runOnUiThread(
				new VerifyCodeResultRunnable(this, this.dialog, result));
	}
}
