/*
 * Click handler that sends the sign-in screen's host activity to the agreement screen.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class AgreementClickListener implements View.OnClickListener {
    final GardaTroSignInFragment fragment;

    AgreementClickListener(GardaTroSignInFragment signInFragment) {
        fragment = signInFragment;
    }

    /**
     * Casts the host to GardaTroMainActivity, so the fragment must be attached to that activity.
     */
    @Override
    public final void onClick(View v) {
        ((GardaTroMainActivity) fragment.getActivity()).goToAgreementFragment();
    }
}
