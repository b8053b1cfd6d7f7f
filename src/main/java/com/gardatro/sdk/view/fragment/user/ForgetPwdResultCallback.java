/*
 * Receives the result of the forgotten-password reset request and hands it to
 * ForgetPwdResultRunnable on the UI thread, together with the progress dialog opened before the
 * request.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class ForgetPwdResultCallback extends GardaTroDelegate.CommonResult {
    final ForgetPwdSubmitListener submitListener;
    private final GardaTroProgressDialog progressDialog;

    ForgetPwdResultCallback(ForgetPwdSubmitListener forgetPwdSubmitListener, GardaTroProgressDialog dialog) {
        submitListener = forgetPwdSubmitListener;
        progressDialog = dialog;
    }

    /**
     * Posts all the work through runOnUiThread, so the dialog and toast calls run on the main
     * thread whichever thread calls onComplete.
     */
    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        ((GardaTroMainActivity) submitListener.inputPwdFragment.getActivity()).runOnUiThread(new ForgetPwdResultRunnable(this, progressDialog, gardaTroResult));
    }
}
