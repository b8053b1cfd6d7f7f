/*
 * Drives a countdown on the guest-bind screen. Each what=1 message with a positive arg1 posts
 * another through fragment.handler one second later, with arg1 one lower.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class CountdownHandler extends Handler {
    final GardaTroGuestBindFragment fragment;

    CountdownHandler(GardaTroGuestBindFragment guestbindfragment) {
        super();
        this.fragment = guestbindfragment;
    }

    public final void handleMessage(Message msg) {
        // Messages with any other what value are ignored.
        if (1 == msg.what) {
            // While arg1 is above 0, the button stays disabled and shows the count. From 60, it
            // shows 60, 59, …, 1. The message with arg1 0 re-enables the button and shows the
            // resend label.
            if (msg.arg1 > 0) {
                fragment.obtainCodeButton.setEnabled(false);
                GardaTroGuestBindFragment.setObtainCodeText(fragment, new StringBuilder(String.valueOf(msg.arg1)).toString());
                Message message = new Message();
                message.what = 1;
                message.arg1 = msg.arg1 - 1;
                fragment.handler.sendMessageDelayed(message, 1000);
            } else {
                fragment.obtainCodeButton.setEnabled(true);
                fragment.obtainCodeButton.setText(GardaTroResourceUtil.getString(fragment.getActivity(), "ly_forget_pwd_re_send"));
            }
        }
    }
}
