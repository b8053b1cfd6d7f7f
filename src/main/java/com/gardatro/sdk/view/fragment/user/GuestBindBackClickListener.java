/*
 * Click listener that makes the clicked view act like the system Back key by calling onBackPressed
 * on the guest-bind fragment's host activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class GuestBindBackClickListener implements View.OnClickListener {
    final GardaTroGuestBindFragment fragment;

    GuestBindBackClickListener(GardaTroGuestBindFragment guestbindfragment) {
        this.fragment = guestbindfragment;
    }

    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
