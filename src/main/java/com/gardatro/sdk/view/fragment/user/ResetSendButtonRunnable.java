/*
 * Restores the forgot-password send-code button after a send request: it sets the resend label,
 * enables the button and hides the progress view.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

final class ResetSendButtonRunnable implements Runnable {
    final SendAuthCodeResult sendResult;

    ResetSendButtonRunnable(SendAuthCodeResult sendauthcoderesult) {
        super();
        this.sendResult = sendauthcoderesult;
    }

    /**
     * SendAuthCodeResult posts this with runOnUiThread because it changes views. It reaches the
     * fragment through sendResult.sendCodeListener.
     */
    public final void run() {
        sendResult.sendCodeListener.fragment.obtainCodeButton.setText(GardaTroResourceUtil.getString(sendResult.sendCodeListener.fragment.getActivity(), "ly_forget_pwd_re_send"));
        sendResult.sendCodeListener.fragment.obtainCodeButton.setEnabled(true);
        sendResult.sendCodeListener.fragment.obtainCodeProgress.setVisibility(View.GONE);
    }
}
