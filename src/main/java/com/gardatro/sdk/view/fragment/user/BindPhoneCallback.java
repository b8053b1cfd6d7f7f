/*
 * Receives the result of the phone-binding request and passes it, together with the progress
 * dialog opened for that request, to BindPhoneResultRunnable on the UI thread.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class BindPhoneCallback extends GardaTroDelegate.CommonResult {
    private final GardaTroProgressDialog progressDialog;
    final BindPhoneClickListener owner;

    BindPhoneCallback(BindPhoneClickListener owner, GardaTroProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle bundle) {
        // The dialog dismissal and view updates go through runOnUiThread, so they run on the main
        // thread whichever thread delivers this callback.
        this.owner.fragment.getActivity().runOnUiThread(new BindPhoneResultRunnable(this, progressDialog, result));
    }
}
