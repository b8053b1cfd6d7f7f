/*
 * Handles the verify-code reply for the forgot-password flow. On success, the host
 * GardaTroMainActivity opens the password-input screen with the phone and code. On failure, the
 * result's message is shown as a toast.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class VerifyCodeResult extends GardaTroDelegate.CommonResult {
    final ForgetPwdSubmitClickListener submitListener;
    private final GardaTroProgressDialog progressDialog;

    VerifyCodeResult(ForgetPwdSubmitClickListener submitClickListener, GardaTroProgressDialog dialog) {
        super();
        this.submitListener = submitClickListener;
        this.progressDialog = dialog;
    }

    public final void onComplete(GardaTroResult myResult, Bundle resultBundle) {
        // The dialog is dismissed before the branch, so it closes on both paths.
        progressDialog.dismiss();
        // The phone and code are read from the fields when the reply arrives, so any edits made
        // while waiting are what get passed on.
        if (myResult.isOK()) {
            ((GardaTroMainActivity) submitListener.fragment.getActivity()).goToInputPwdFragment(submitListener.fragment.phoneInput.getText().toString(),
                    submitListener.fragment.verCodeInput.getText().toString());
        } else {
            GardaTroToast.showMessage(submitListener.fragment.getActivity(), myResult.getMsg());
        }
    }
}
