/*
 * Applies the send-code outcome on the main thread. It restores the obtain-code button and hides
 * its spinner. On success it starts a 60-second countdown through the fragment's handler; on
 * failure it shows the result's message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Message;
import android.view.View;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class BindSendCodeResultRunnable implements Runnable {
    private final GardaTroResult result;
    final SendCodeCallback owner;

    BindSendCodeResultRunnable(SendCodeCallback owner, GardaTroResult gardaTroResult) {
        this.owner = owner;
        this.result = gardaTroResult;
    }

    @Override
    public final void run() {
        // The button is reset before the result is checked, so a failed request leaves it usable.
        // On success the countdown ticks take over the button.
        this.owner.owner.fragment.obtainCodeButton.setText(GardaTroResourceUtil.getString(this.owner.owner.fragment.getActivity(), "ly_forget_pwd_re_send"));
        this.owner.owner.fragment.obtainCodeButton.setEnabled(true);
        this.owner.owner.fragment.obtainCodeProgress.setVisibility(View.GONE);
        if (this.result.isOK()) {
            GardaTroToast.showMessage(this.owner.owner.fragment.getActivity(), this.owner.owner.fragment.getString(GardaTroResourceUtil.getString(this.owner.owner.fragment.getActivity(), "ly_forget_pwd_send_verification_code_suc")));
            Message message = new Message();
            message.what = 1;
            // arg1 is the starting count of seconds, and what 1 marks the message as a countdown
            // tick.
            message.arg1 = 60;
            // Sent at once with no delay, so the first tick follows the success toast right away.
            this.owner.owner.fragment.handler.sendMessage(message);
            return;
        }
        GardaTroToast.showMessage(this.owner.owner.fragment.getActivity(), this.result.getMsg());
    }
}
