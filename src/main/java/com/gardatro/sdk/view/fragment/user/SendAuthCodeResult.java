/*
 * Handles the send-code reply. The button is reset on the UI thread whatever the outcome. Then
 * success shows a toast and sends a start message to the fragment's handler, while failure shows
 * the result's message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Message;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class SendAuthCodeResult extends GardaTroDelegate.CommonResult {
    final SendAuthCodeClickListener sendCodeListener;

    SendAuthCodeResult(SendAuthCodeClickListener sendAuthCodeListener) {
        this.sendCodeListener = sendAuthCodeListener;
    }

    public final void onComplete(GardaTroResult lyresult, Bundle bundle) {
        // runOnUiThread runs the reset at once when already on the UI thread, and otherwise queues
        // it.
        sendCodeListener.fragment.getActivity().runOnUiThread(new ResetSendButtonRunnable(this));
        if (lyresult.isOK()) {
            GardaTroToast.showMessage(sendCodeListener.fragment.getActivity(), sendCodeListener.fragment.getString(GardaTroResourceUtil
                    .getString(sendCodeListener.fragment.getActivity(), "ly_forget_pwd_send_verification_code_suc")));
            Message msg = new Message();
            msg.what = 1;
            // arg1 carries the starting count of 60 to fragment.handler.
            msg.arg1 = 60;
            sendCodeListener.fragment.handler.sendMessage(msg);
        } else {
            GardaTroToast.showMessage(sendCodeListener.fragment.getActivity(), lyresult.getMsg());
        }
    }
}
