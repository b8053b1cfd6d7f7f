/*
 * Back button on the sign-in screen; it calls the activity's back handling, leaving the screen as
 * the system back key would.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class SignInBackClick implements View.OnClickListener {
    final GardaTroSignInFragment fragment;

    SignInBackClick(GardaTroSignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
