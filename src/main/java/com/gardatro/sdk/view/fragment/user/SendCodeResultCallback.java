/*
 * Receives the send-code result for the guest bind screen and posts SendCodeResultRunnable to the
 * fragment's activity, so the button and toast updates run on the UI thread.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;

final class SendCodeResultCallback extends GardaTroDelegate.CommonResult {
	final GuestBindSendCodeClickListener clickListener;

	SendCodeResultCallback(GuestBindSendCodeClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void onComplete(GardaTroResult result,
			Bundle paramBundle) {
		clickListener.guestBindFragment
				.getActivity()
				.runOnUiThread(
						new SendCodeResultRunnable(this, result));
	}
}
