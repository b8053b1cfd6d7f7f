/*
 * Handles the result of the trial-account request started from the fast-join screen. It closes the
 * progress dialog. On success it updates the user in GardaTroMainActivity and goes to the welcome
 * screen with LOGIN_USER; on failure it shows the result's message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class TrialAccountCallback extends GardaTroDelegate.CommonResult {
    private final GardaTroProgressDialog progressDialog;
    final TrialAccountClickListener owner;

    TrialAccountCallback(TrialAccountClickListener owner, GardaTroProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle bundle) {
        // The dialog is dismissed before branching, so it closes on both success and failure.
        progressDialog.dismiss();
        // updateUser runs before the navigation, so the welcome screen opens after the activity
        // has taken in this result.
        if (result.isOK()) {
            ((GardaTroMainActivity) owner.fragment.getActivity()).updateUser(result, bundle);
            ((GardaTroMainActivity) owner.fragment.getActivity()).goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE.LOGIN_USER);
        } else {
            GardaTroToast.showMessage(owner.fragment.getActivity(), result.getMsg());
        }
    }
}
