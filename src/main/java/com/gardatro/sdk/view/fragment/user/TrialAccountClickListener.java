/*
 * Starts a trial-account request from the fast-join screen and shows a progress dialog until
 * TrialAccountCallback dismisses it when the result arrives.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class TrialAccountClickListener implements View.OnClickListener {
    final GardaTroFastJoinFragment fragment;

    TrialAccountClickListener(GardaTroFastJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(this.fragment.getActivity());
        // The dialog is not cancelable, so the user cannot dismiss it and use the screen while the
        // request is pending. Only the callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        GardaTroCore.instance().trialAccount(this.fragment.getActivity(), new TrialAccountCallback(this, progressDialog));
    }
}
