/*
 * Submits the guest-to-phone bind from the guest password screen. Once the account and password
 * checks pass, it shows a progress dialog and sends the account, the verification code held in the
 * main activity's mLastVerCode, and the password. BindPhoneGuestResultCallback receives the
 * outcome.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class GuestPwdBindClickListener implements View.OnClickListener {
	final GardaTroGuestPwdFragment guestPwdFragment;

	GuestPwdBindClickListener(GardaTroGuestPwdFragment fragment) {
		this.guestPwdFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		// Read before validation, so the same string is both sent and later saved as the user
		// name.
		String accountString = guestPwdFragment.loginPhoneInput.getText()
				.toString();

		// Failures show the configured user-name or password tip rather than a fixed message.
		if (!GardaTroGuestPwdFragment.isAccountNotEmpty(guestPwdFragment)) {
			GardaTroToast.showMessage(guestPwdFragment.getActivity(),
					GardaTroConfig.user.getUserLimit().getUnameTip());
		} else if (!GardaTroGuestPwdFragment.isPwdLengthValid(guestPwdFragment)) {
			GardaTroToast.showMessage(guestPwdFragment.getActivity(),
					GardaTroConfig.user.getUserLimit().getPwdTip());
		} else {
			GardaTroProgressDialog pgDialog = GardaTroProgressDialog
					.createDialog(guestPwdFragment.getActivity());
			pgDialog.show();

			GardaTroCore.instance().bindPhoneGuest(
					guestPwdFragment.getActivity(),
					accountString,
					((GardaTroMainActivity) guestPwdFragment.getActivity()).mLastVerCode,
					guestPwdFragment.pwdInput.getText().toString(),
					new BindPhoneGuestResultCallback(this,
							pgDialog, accountString));
		}
	}
}
