/*
 * Checks the phone and verification code on the guest bind screen. When both pass, it sends them
 * to the server for checking while a progress dialog shows. VerifyCodeResultCallback carries the
 * dialog so the UI-thread runnable can dismiss it.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class GuestBindVerifyClickListener implements View.OnClickListener {
	final GardaTroGuestBindFragment guestBindFragment;

	GuestBindVerifyClickListener(GardaTroGuestBindFragment fragment) {
		guestBindFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// The phone is checked before the code, so only the first failing field produces a toast.
		if (!GardaTroGuestBindFragment.isPhoneValid(guestBindFragment)) {
			GardaTroToast
					.showMessage(
							guestBindFragment.getActivity(),
							guestBindFragment
									.getString(GardaTroResourceUtil.getString(
											guestBindFragment.getActivity(),
											"ly_sign_invaild_phone")));
		} else if (!GardaTroGuestBindFragment.isVerCodeNotEmpty(guestBindFragment)) {
			GardaTroToast
					.showMessage(
							guestBindFragment.getActivity(),
							guestBindFragment
									.getString(GardaTroResourceUtil.getString(
											guestBindFragment.getActivity(),
											"ly_forget_pwd_invaild_ver_code")));
		} else {
			// The dialog is shown before the request starts and is dismissed only by
			// VerifyCodeResultRunnable.
			GardaTroProgressDialog pgDialog = GardaTroProgressDialog
					.createDialog(guestBindFragment.getActivity());
			pgDialog.show();

			GardaTroCore.instance().verVerCode(
					guestBindFragment.getActivity(),
					guestBindFragment.phoneInput.getText().toString(),
					guestBindFragment.verCodeInput.getText().toString(), 1,
					new VerifyCodeResultCallback(this, pgDialog));
		}
	}
}
