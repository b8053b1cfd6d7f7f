/*
 * Clear button for the guest password screen's account field; a click empties loginPhoneInput.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestPwdClearAccountListener implements View.OnClickListener {

	final GardaTroGuestPwdFragment guestPwdFragment;

	GuestPwdClearAccountListener(GardaTroGuestPwdFragment fragment) {
		guestPwdFragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		guestPwdFragment.loginPhoneInput.setText("");
	}
}
