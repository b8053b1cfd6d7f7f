/*
 * Back button on the password input screen; a click behaves like the device Back key on the
 * hosting activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class InputPwdBackListener implements View.OnClickListener {
	final GardaTroInputPwdFragment fragment;

	InputPwdBackListener(GardaTroInputPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.getActivity().onBackPressed();
	}
}
