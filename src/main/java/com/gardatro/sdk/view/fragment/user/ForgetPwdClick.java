/*
 * Click handler on the account login screen that asks the host GardaTroMainActivity to open the
 * forgotten-password screen; the cast requires that host activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class ForgetPwdClick implements View.OnClickListener {
    final GardaTroAccountLoginFragment loginFragment;

    ForgetPwdClick(GardaTroAccountLoginFragment gardaTroAccountLoginFragment) {
        loginFragment = gardaTroAccountLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        ((GardaTroMainActivity) loginFragment.getActivity()).goToForGetPwdFragment();
    }
}
