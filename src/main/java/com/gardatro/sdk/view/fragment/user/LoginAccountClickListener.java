/*
 * Moves from account login to the sign-in screen, after first saving the phone field's text in the
 * static GardaTroMainActivity.mLastLoginAccount.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class LoginAccountClickListener implements View.OnClickListener {
    final GardaTroAccountLoginFragment fragment;

    LoginAccountClickListener(GardaTroAccountLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // When GardaTroUtils.isNullOrEmpty reports the field empty, mLastLoginAccount is left
        // unchanged, so a value saved earlier survives.
        if (!GardaTroUtils.isNullOrEmpty(this.fragment.phoneEdit.getText().toString())) {
            GardaTroMainActivity.mLastLoginAccount = this.fragment.phoneEdit.getText().toString();
        }
        ((GardaTroMainActivity) this.fragment.getActivity()).goToSignInFragment();
    }
}
