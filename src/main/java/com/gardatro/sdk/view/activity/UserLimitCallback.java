/*
 * Receives the user-limit result from GardaTroCore on whatever thread delivers it and moves the
 * work to the UI thread as a UserLimitUpdater, which reaches the activity through this object's
 * activity field.
 */
package com.gardatro.sdk.view.activity;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class UserLimitCallback extends GardaTroDelegate.CommonResult {
    final GardaTroMainActivity activity;
    private final GardaTroProgressDialog dialog;

    UserLimitCallback(GardaTroMainActivity activity ,GardaTroProgressDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onComplete(GardaTroResult result, Bundle data) {
        activity.runOnUiThread(new UserLimitUpdater(this, dialog, result));
    }
}
