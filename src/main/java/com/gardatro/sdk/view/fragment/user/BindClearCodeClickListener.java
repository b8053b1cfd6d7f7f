/*
 * Empties the bind screen's verification code field when its clear control is clicked, and leaves
 * the phone number field untouched.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class BindClearCodeClickListener implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    BindClearCodeClickListener(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.verCodeInput.setText("");
    }
}
