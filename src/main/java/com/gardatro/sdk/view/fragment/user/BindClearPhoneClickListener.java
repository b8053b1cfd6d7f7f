/*
 * Empties the bind screen's phone number field when its clear control is clicked, and leaves the
 * verification code field untouched.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class BindClearPhoneClickListener implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    BindClearPhoneClickListener(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.phoneInput.setText("");
    }
}
