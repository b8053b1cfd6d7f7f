/*
 * Message handler for the welcome screen that finishes the host activity when it receives a
 * message whose what equals 1.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class WelcomeHandler extends Handler {
    final GardaTroWelcomeFragment welcomeFragment;

    WelcomeHandler(GardaTroWelcomeFragment gardaTroWelcomeFragment) {
        welcomeFragment = gardaTroWelcomeFragment;
    }

    @Override
    public final void handleMessage(Message message) {
        // Any other what value is ignored.
        if (1 == message.what) {
            ((GardaTroMainActivity) welcomeFragment.getActivity()).finish();
        }
    }
}
