/*
 * Handles the reply to the mobile registration started on the sign-in screen, dismissing the
 * dialog first. On success it stores the account name, updates the user, shows a tip and closes
 * the activity. On failure it shows the server message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class SignInResultCallback extends GardaTroDelegate.CommonResult {
    private final GardaTroProgressDialog progressDialog;
    private final String uname;
    final SignInSubmitListener submitListener;

    SignInResultCallback(SignInSubmitListener signInSubmitListener, GardaTroProgressDialog dialog, String uname) {
        submitListener = signInSubmitListener;
        progressDialog = dialog;
        this.uname = uname;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        progressDialog.dismiss();
        if (gardaTroResult.isOK()) {
            // Saved under "uname", the same key the account login uses, so the new account is
            // remembered.
            GardaTroSharedPUtils.putString(submitListener.fragment.getActivity(), "uname", uname);
            ((GardaTroMainActivity) submitListener.fragment.getActivity()).updateUser(gardaTroResult, bundle);
            // The tip is shown before finish and is resolved from the resource name
            // "ly_unbind_tip".
            GardaTroToast.showMessage(submitListener.fragment.getActivity(), submitListener.fragment.getString(GardaTroResourceUtil.getString(submitListener.fragment.getActivity(), "ly_unbind_tip")));
            ((GardaTroMainActivity) submitListener.fragment.getActivity()).finish();
            return;
        }
        // On failure the form stays filled for a retry.
        GardaTroToast.showMessage(submitListener.fragment.getActivity(), gardaTroResult.getMsg());
    }
}
