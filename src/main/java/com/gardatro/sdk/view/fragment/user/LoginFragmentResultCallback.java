/*
 * Handles the reply to a login started from GardaTroLoginFragment. On success it passes the result
 * to the activity without a bundle and closes it. On failure it clears the stored token, shows the
 * message and routes to account login.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class LoginFragmentResultCallback extends GardaTroDelegate.CommonResult {
    final GardaTroLoginFragment loginFragment;
    private final GardaTroProgressDialog progressDialog;

    LoginFragmentResultCallback(GardaTroLoginFragment loginFragment, GardaTroProgressDialog dialog) {
        this.loginFragment = loginFragment;
        progressDialog = dialog;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        // Dismissed before either branch, so the dialog closes whatever the outcome.
        progressDialog.dismiss();
        if (gardaTroResult.isOK()) {
            GardaTroMainActivity gardaTroMainActivity = (GardaTroMainActivity) loginFragment.getActivity();
            // Unlike the account login callback, this one passes on no bundle and stores no
            // account name.
            gardaTroMainActivity.updateUser(gardaTroResult, null);
            gardaTroMainActivity.finish();
            return;
        }
        // On failure, drop the refused token (later requests would send it as "token", over the
        // reset code's vtoken), show the message and return to account login.
        GardaTroConfig.user.setToken("");
        GardaTroToast.showMessage(loginFragment.getActivity(), gardaTroResult.getMsg());
        ((GardaTroMainActivity) loginFragment.getActivity()).goToAccountLoginFragment(true);
    }
}
