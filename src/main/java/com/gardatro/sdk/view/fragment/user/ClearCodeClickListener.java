/*
 * Clears the verification-code field of the forgot-password fragment when the view it is attached
 * to is clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearCodeClickListener implements View.OnClickListener {
    final GardaTroForgetPwdFragment fragment;

    ClearCodeClickListener(GardaTroForgetPwdFragment forgetPwdFragment) {
        this.fragment = forgetPwdFragment;
    }

    public final void onClick(View v) {
        fragment.verCodeInput.setText("");
    }
}
