package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * Clears the verification code field on the bind screen.
 */
final class ClearCodeClickListener2 implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    ClearCodeClickListener2(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.verCodeInput.setText("");
    }
}
