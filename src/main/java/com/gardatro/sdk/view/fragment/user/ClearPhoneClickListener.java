/*
 * Clears the phone field of the forgot-password fragment when the view it is attached to is
 * clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearPhoneClickListener implements View.OnClickListener {
    final GardaTroForgetPwdFragment fragment;

    ClearPhoneClickListener(GardaTroForgetPwdFragment forgetPwdFragment) {
        this.fragment = forgetPwdFragment;
    }

    public final void onClick(View v) {
        fragment.phoneInput.setText("");
    }
}
