/*
 * Receives the result of binding a phone to a guest account and hands it to
 * BindPhoneGuestResultRunnable on the UI thread, along with the progress dialog shown by
 * GuestPwdBindClickListener and the phone entered there.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class BindPhoneGuestResultCallback extends
		GardaTroDelegate.CommonResult {
	final GuestPwdBindClickListener clickListener;
	private final GardaTroProgressDialog dialog;
	/**
	 * Phone typed on the bind screen; on success it becomes the saved user name.
	 */
	private final String phone;

	BindPhoneGuestResultCallback(GuestPwdBindClickListener listener,
			GardaTroProgressDialog pgDialog, String accountString) {
		this.clickListener = listener;
		this.dialog = pgDialog;
		this.phone = accountString;
	}

	@Override
	public final void onComplete(GardaTroResult result, Bundle paramBundle) {

		// Forwarded to the UI thread together with the dialog and phone, unless the screen has
		// been left.
		if (clickListener.guestPwdFragment.getActivity() != null) {
			clickListener.guestPwdFragment.getActivity().runOnUiThread(
					new BindPhoneGuestResultRunnable(this, this.dialog,
							result, this.phone));
		}
	}
}
