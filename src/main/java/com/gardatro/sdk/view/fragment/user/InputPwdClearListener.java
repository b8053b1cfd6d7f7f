/*
 * Clear button on the password input screen; a click empties the fragment's pwdInput field.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class InputPwdClearListener implements View.OnClickListener {
	final GardaTroInputPwdFragment fragment;

	InputPwdClearListener(GardaTroInputPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View paramView) {
		this.fragment.pwdInput.setText("");
	}
}
