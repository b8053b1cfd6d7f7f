/*
 * Switches from the fast-join screen to the sign-in screen when clicked. The cast needs the
 * fragment to be hosted by GardaTroMainActivity, otherwise it throws ClassCastException.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class FastJoinSignInClickListener implements View.OnClickListener {
    final GardaTroFastJoinFragment fragment;

    FastJoinSignInClickListener(GardaTroFastJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((GardaTroMainActivity) this.fragment.getActivity()).goToSignInFragment();
    }
}
