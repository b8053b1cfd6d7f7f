/*
 * Completes a verification-code check on the UI thread. The progress dialog is dismissed first. A
 * passed check then moves to the guest password screen with the phone and code read from the bind
 * form; a failed one shows the server's message.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class VerifyCodeResultRunnable implements Runnable {
	final VerifyCodeResultCallback callback;
	private final GardaTroProgressDialog dialog;
	private final GardaTroResult result;

	VerifyCodeResultRunnable(VerifyCodeResultCallback callback, GardaTroProgressDialog pgDialog,
			GardaTroResult result) {
		this.callback = callback;
		this.dialog = pgDialog;
		this.result = result;
	}

	@Override
	public final void run() {
		this.dialog.dismiss();

		if (this.result.isOK()) {
			GardaTroMainActivity activity = (GardaTroMainActivity) callback.clickListener.guestBindFragment
					.getActivity();
			// The values are read from the inputs again at this point, not captured when the
			// request was sent.
			activity.goToGuestPwdFragment(
					callback.clickListener.guestBindFragment.phoneInput
							.getText().toString(),
					callback.clickListener.guestBindFragment.verCodeInput
							.getText().toString());
		} else {
			GardaTroToast.showMessage(
					callback.clickListener.guestBindFragment
							.getActivity(), this.result.getMsg());
		}
	}
}
