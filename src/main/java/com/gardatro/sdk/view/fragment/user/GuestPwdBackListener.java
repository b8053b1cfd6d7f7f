/*
 * Back button handler for the guest password screen; a click acts like the device Back key on the
 * hosting activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestPwdBackListener implements View.OnClickListener {

	final GardaTroGuestPwdFragment guestPwdFragment;

	GuestPwdBackListener(GardaTroGuestPwdFragment fragment) {
		guestPwdFragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		guestPwdFragment.getActivity().onBackPressed();
	}
}
