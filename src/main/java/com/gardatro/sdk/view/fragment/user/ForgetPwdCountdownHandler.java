/*
 * Runs the resend countdown on the forgot-password screen's obtain-code button. Each tick, one
 * second apart, shows arg1 and posts the next tick with arg1 one lower.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class ForgetPwdCountdownHandler extends Handler {
    final GardaTroForgetPwdFragment fragment;

    ForgetPwdCountdownHandler(GardaTroForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only what == 1 is handled, and other message codes are ignored.
        if (1 == message.what) {
            if (message.arg1 > 0) {
                this.fragment.obtainCodeButton.setEnabled(false);
                // Example: arg1 3 shows "3", then "2" and "1" a second apart. The tick with arg1 0
                // falls through to the reset below.
                GardaTroForgetPwdFragment.setObtainCodeText(this.fragment, new StringBuilder(String.valueOf(message.arg1)).toString());
                Message nextMessage = new Message();
                nextMessage.what = 1;
                nextMessage.arg1 = message.arg1 - 1;
                this.fragment.handler.sendMessageDelayed(nextMessage, 1000L);
                return;
            }
            // At zero no further tick is queued, so the chain stops and the button is clickable
            // again with its resend label.
            this.fragment.obtainCodeButton.setEnabled(true);
            this.fragment.obtainCodeButton.setText(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
        }
    }
}
