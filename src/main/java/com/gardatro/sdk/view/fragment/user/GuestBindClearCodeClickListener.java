/*
 * Clears the verification-code field of the guest-bind fragment when the view it is attached to is
 * clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestBindClearCodeClickListener implements View.OnClickListener {
    final GardaTroGuestBindFragment fragment;

    GuestBindClearCodeClickListener(GardaTroGuestBindFragment guestbindfragment) {
        this.fragment = guestbindfragment;
    }

    public final void onClick(View v) {
        fragment.verCodeInput.setText("");
    }
}
