/*
 * Back button handler for the account login screen: a click is treated exactly like the device
 * Back key on the hosting activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class AccountLoginBackListener implements View.OnClickListener {
	final GardaTroAccountLoginFragment fragment;

	AccountLoginBackListener(GardaTroAccountLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		fragment.getActivity().onBackPressed();
	}
}
