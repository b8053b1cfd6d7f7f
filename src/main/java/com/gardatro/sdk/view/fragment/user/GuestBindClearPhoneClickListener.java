/*
 * Clears the phone field of the guest-bind fragment when the view it is attached to is clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestBindClearPhoneClickListener implements View.OnClickListener {
    final GardaTroGuestBindFragment fragment;

    GuestBindClearPhoneClickListener(GardaTroGuestBindFragment guestbindfragment) {
        this.fragment = guestbindfragment;
    }

    public final void onClick(View v) {
        fragment.phoneInput.setText("");
    }
}
