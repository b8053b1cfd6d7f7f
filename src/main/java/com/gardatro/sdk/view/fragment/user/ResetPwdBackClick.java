/*
 * Back button on the reset-password screen; it forwards to the activity's back handling, leaving
 * the screen as the system back key would.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ResetPwdBackClick implements View.OnClickListener {
    final GardaTroResetPwdFragment fragment;

    ResetPwdBackClick(GardaTroResetPwdFragment resetPwdFragment) {
        fragment = resetPwdFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
