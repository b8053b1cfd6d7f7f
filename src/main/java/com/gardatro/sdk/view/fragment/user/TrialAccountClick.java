/*
 * Starts a trial account from the account login screen. It shows a non-cancelable progress dialog
 * and calls trialAccount, and TrialAccountClickCallback receives the reply along with the dialog.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class TrialAccountClick implements View.OnClickListener {
    final GardaTroAccountLoginFragment loginFragment;

    TrialAccountClick(GardaTroAccountLoginFragment gardaTroAccountLoginFragment) {
        loginFragment = gardaTroAccountLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(loginFragment.getActivity());
        // Cannot be cancelled by the user, so only code can close the dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        GardaTroCore.instance().trialAccount(loginFragment.getActivity(), new TrialAccountClickCallback(this, progressDialog));
    }
}
