/*
 * Opens the account center from the welcome screen, first removing the pending message 1 that
 * GardaTroWelcomeFragment queued on its handler so it is not delivered afterwards.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class WelcomeUserCenterClickListener implements View.OnClickListener {
	final GardaTroWelcomeFragment fragment;

	WelcomeUserCenterClickListener(GardaTroWelcomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.mHandler.removeMessages(1);
		((GardaTroMainActivity) fragment.getActivity()).goToUserCenterFragment();
	}
}
