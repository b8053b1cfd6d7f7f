/*
 * Clear button for the guest password screen's password field; a click empties pwdInput.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestPwdClearPwdListener implements View.OnClickListener {

	final GardaTroGuestPwdFragment guestPwdFragment;

	GuestPwdClearPwdListener(GardaTroGuestPwdFragment fragment) {
		guestPwdFragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		guestPwdFragment.pwdInput.setText("");
	}
}
