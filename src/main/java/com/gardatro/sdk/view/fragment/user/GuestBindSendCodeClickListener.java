/*
 * Requests a verification code for the phone typed on the guest bind screen, after checking it
 * with the fragment's phone validator; the reply arrives through SendCodeResultCallback.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class GuestBindSendCodeClickListener implements View.OnClickListener {
	final GardaTroGuestBindFragment guestBindFragment;

	GuestBindSendCodeClickListener(GardaTroGuestBindFragment fragment) {
		this.guestBindFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// An invalid phone only shows a toast, and nothing is sent.
		if (!GardaTroGuestBindFragment.isPhoneValid(guestBindFragment)) {
			GardaTroToast
					.showMessage(
							guestBindFragment.getActivity(),
							guestBindFragment
									.getString(GardaTroResourceUtil.getString(
											guestBindFragment.getActivity(),
											"ly_sign_invaild_phone")));
		} else {
			// Focus moves to the code field, and the button is disabled and emptied with its
			// spinner shown until SendCodeResultRunnable restores it.
			guestBindFragment.verCodeInput.requestFocus();
			guestBindFragment.obtainCodeButton.setEnabled(false);
			guestBindFragment.obtainCodeButton.setText("");
			guestBindFragment.obtainCodeProgress.setVisibility(View.VISIBLE);
			GardaTroCore.instance().sendAuthCode(
					guestBindFragment.getActivity(),
					guestBindFragment.phoneInput.getText().toString(), 1,
					new SendCodeResultCallback(this));
		}
	}
}
