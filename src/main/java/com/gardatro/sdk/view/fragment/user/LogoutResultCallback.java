/*
 * Completes a logout request by dismissing the progress dialog and telling the user center
 * fragment to log out.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutResultCallback extends GardaTroDelegate.CommonResult {
    final LogoutClick clickListener;
    private final GardaTroProgressDialog progressDialog;

    LogoutResultCallback(LogoutClick clickListener, GardaTroProgressDialog dialog) {
        this.clickListener = clickListener;
        progressDialog = dialog;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        progressDialog.dismiss();
        // Runs whatever the result, so the UI logs out even when the request reports a failure.
        clickListener.userCenterFragment.logout();
    }
}
