/*
 * Switches from the fast-join screen to the account login screen when clicked, passing false to
 * goToAccountLoginFragment. The host must be GardaTroMainActivity or the cast throws.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class FastJoinLoginClickListener implements View.OnClickListener {
    final GardaTroFastJoinFragment fragment;

    FastJoinLoginClickListener(GardaTroFastJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((GardaTroMainActivity) this.fragment.getActivity()).goToAccountLoginFragment(false);
    }
}
