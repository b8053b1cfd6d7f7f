/*
 * Finishes a send-code request on the UI thread. The obtain-code button always gets back its
 * re-send label and the spinner is hidden. On success it shows a sent toast and hands message 1 to
 * the guest bind fragment's handler; on failure it shows the server's message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Message;
import android.view.View;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class SendCodeResultRunnable implements Runnable {
	final SendCodeResultCallback callback;
	private final GardaTroResult result;

	SendCodeResultRunnable(SendCodeResultCallback callback,
			GardaTroResult result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public final void run() {
		// Restoring the button before the result is checked means a failed send can be retried at
		// once.
		callback.clickListener.guestBindFragment.obtainCodeButton
				.setText(GardaTroResourceUtil.getString(
						callback.clickListener.guestBindFragment.getActivity(),
						"ly_forget_pwd_re_send"));
		callback.clickListener.guestBindFragment.obtainCodeButton
				.setEnabled(true);
		callback.clickListener.guestBindFragment.obtainCodeProgress
				.setVisibility(View.GONE);

		if (this.result.isOK()) {
			GardaTroToast
					.showMessage(
							callback.clickListener.guestBindFragment
									.getActivity(),
							callback.clickListener.guestBindFragment
									.getString(GardaTroResourceUtil
											.getString(
													callback.clickListener.guestBindFragment
															.getActivity(),
													"ly_forget_pwd_send_verification_code_suc")));
			// A fresh Message carrying what 1 and arg1 60 goes to the fragment's handler only on
			// success.
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 60;
			callback.clickListener.guestBindFragment.handler
					.sendMessage(msg);
		} else {
			GardaTroToast.showMessage(
					callback.clickListener.guestBindFragment
							.getActivity(), this.result.getMsg());
		}
	}
}
