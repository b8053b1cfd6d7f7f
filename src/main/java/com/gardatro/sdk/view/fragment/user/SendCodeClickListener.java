/*
 * Asks for a verification code for the bind screen's phone number once that number passes
 * validation. It then holds the obtain-code button in a waiting state until
 * BindSendCodeResultRunnable restores it.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class SendCodeClickListener implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    SendCodeClickListener(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // An invalid phone shows a toast and sends nothing, and the button is left as it was.
        if (!GardaTroBindFragment.isPhoneValid(this.fragment)) {
            GardaTroToast.showMessage(this.fragment.getActivity(), this.fragment.getString(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_sign_invaild_phone")));
            return;
        }
        this.fragment.obtainCodeProgress.setVisibility(View.VISIBLE);
        this.fragment.verCodeInput.requestFocus();
        // The button is disabled and blanked while the spinner shows, so a second request cannot
        // be started while this one is pending.
        this.fragment.obtainCodeButton.setEnabled(false);
        this.fragment.obtainCodeButton.setText("");
        GardaTroCore.instance().sendAuthCode(this.fragment.getActivity(), this.fragment.phoneInput.getText().toString(), 1, new SendCodeCallback(this));
    }
}
