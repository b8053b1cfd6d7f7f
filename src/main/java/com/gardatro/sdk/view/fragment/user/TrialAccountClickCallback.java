/*
 * Handles a trial-account result for the owner's loginFragment. It closes the progress dialog. On
 * success it passes the result to GardaTroMainActivity.updateUser and finishes that activity; on
 * failure it shows the result's message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class TrialAccountClickCallback extends GardaTroDelegate.CommonResult {
    private final GardaTroProgressDialog progressDialog;
    final TrialAccountClick owner;
    TrialAccountClickCallback(final TrialAccountClick owner, GardaTroProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        // Dismissing first means the dialog closes on both outcomes.
        this.progressDialog.dismiss();
        // updateUser is called before finish, so the result is applied while the activity is still
        // alive.
        if (gardaTroResult.isOK()) {
            ((GardaTroMainActivity) owner.loginFragment.getActivity()).updateUser(gardaTroResult, bundle);
            ((GardaTroMainActivity) owner.loginFragment.getActivity()).finish();
        } else {
            GardaTroToast.showMessage(owner.loginFragment.getActivity(), gardaTroResult.getMsg());
        }
    }
}
