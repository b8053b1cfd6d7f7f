/*
 * Handles the reply to an account login and always dismisses the progress dialog first. On success
 * it stores the entered account name, hands the result and bundle to the activity and closes it.
 * On failure it shows the server message and leaves the login screen open.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class LoginAttemptResultCallback extends GardaTroDelegate.CommonResult {
    private final String uname;
    private final GardaTroProgressDialog progressDialog;
    final LoginSubmitListener submitListener;

    LoginAttemptResultCallback(LoginSubmitListener loginSubmitListener, GardaTroProgressDialog dialog, String uname) {
        submitListener = loginSubmitListener;
        progressDialog = dialog;
        this.uname = uname;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        progressDialog.dismiss();
        if (gardaTroResult.isOK()) {
            // Saved under the key "uname" only after a successful login, so a failed attempt never
            // replaces the stored name.
            GardaTroSharedPUtils.putString(submitListener.loginFragment.getActivity(), "uname", uname);
            GardaTroMainActivity gardaTroMainActivity = (GardaTroMainActivity) submitListener.loginFragment.getActivity();
            gardaTroMainActivity.updateUser(gardaTroResult, bundle);
            gardaTroMainActivity.finish();
            return;
        }
        // On failure the screen and its inputs stay as they are for another try.
        GardaTroToast.showMessage(submitListener.loginFragment.getActivity(), gardaTroResult.getMsg());
    }
}
