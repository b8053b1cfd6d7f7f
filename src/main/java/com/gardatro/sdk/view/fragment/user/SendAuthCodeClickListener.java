/*
 * Requests a verification code for the entered phone and puts the button into a waiting state
 * until SendAuthCodeResult replies.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;

final class SendAuthCodeClickListener implements View.OnClickListener {
    final GardaTroForgetPwdFragment fragment;

    SendAuthCodeClickListener(GardaTroForgetPwdFragment forgetPwdFragment) {
        this.fragment = forgetPwdFragment;
    }

    public final void onClick(View v) {
        fragment.verCodeInput.requestFocus();
        // Disabling the button and blanking its text while the progress view shows blocks repeat
        // sends. ResetSendButtonRunnable undoes all three.
        fragment.obtainCodeButton.setEnabled(false);
        fragment.obtainCodeButton.setText("");
        fragment.obtainCodeProgress.setVisibility(View.VISIBLE);
        GardaTroCore.instance().sendAuthCode(fragment.getActivity(), fragment.phoneInput.getText().toString(), 2, new SendAuthCodeResult(this));
    }
}
