/*
 * Runs the resend countdown on the bind screen's obtain-code button. It handles one message per
 * second, and each message carries the seconds still left in arg1 and posts the next message
 * itself.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class BindCountdownHandler extends Handler {
    final GardaTroBindFragment fragment;

    BindCountdownHandler(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only messages with what == 1 count as countdown ticks, and any other code is ignored.
        if (1 == message.what) {
            if (message.arg1 > 0) {
                this.fragment.obtainCodeButton.setEnabled(false);
                // Example: a tick with arg1 60 disables the button, shows "60" and queues arg1 59
                // one second later. The tick with arg1 0 skips this branch.
                GardaTroBindFragment.setObtainCodeText(this.fragment, new StringBuilder(String.valueOf(message.arg1)).toString());
                Message nextMessage = new Message();
                nextMessage.what = 1;
                nextMessage.arg1 = message.arg1 - 1;
                this.fragment.handler.sendMessageDelayed(nextMessage, 1000L);
                return;
            }
            // Reached when arg1 is 0 or negative, which ends the chain. No further tick is queued,
            // and the button gets its resend label back and becomes clickable again.
            this.fragment.obtainCodeButton.setText(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_forget_pwd_re_send"));
            this.fragment.obtainCodeButton.setEnabled(true);
        }
    }
}
