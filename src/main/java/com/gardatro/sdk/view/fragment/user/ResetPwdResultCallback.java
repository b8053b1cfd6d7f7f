/*
 * Receives the reply to a password change and posts ResetPwdResultRunnable on the UI thread with
 * the progress dialog and the result.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class ResetPwdResultCallback extends GardaTroDelegate.CommonResult {
    final ResetPwdSubmitListener submitListener;
    private final GardaTroProgressDialog progressDialog;

    ResetPwdResultCallback(ResetPwdSubmitListener resetPwdSubmitListener, GardaTroProgressDialog dialog) {
        submitListener = resetPwdSubmitListener;
        progressDialog = dialog;
    }

    /**
     * Using runOnUiThread lets the runnable dismiss the dialog and show toasts on the main thread,
     * whichever thread delivers onComplete.
     */
    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        ((GardaTroMainActivity) submitListener.fragment.getActivity()).runOnUiThread(new ResetPwdResultRunnable(this, progressDialog, gardaTroResult));
    }
}
