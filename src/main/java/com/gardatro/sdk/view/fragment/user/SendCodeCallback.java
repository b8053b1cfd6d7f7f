/*
 * Receives the send-code result and passes it to BindSendCodeResultRunnable through runOnUiThread,
 * so the button and toast updates run on the main thread whichever thread delivers the callback.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;

final class SendCodeCallback extends GardaTroDelegate.CommonResult {
    final SendCodeClickListener owner;

    SendCodeCallback(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(GardaTroResult gardaTroResult, Bundle bundle) {
        owner.fragment.getActivity().runOnUiThread(new BindSendCodeResultRunnable(this, gardaTroResult));
    }
}
