/*
 * Text watcher whose only work happens in afterTextChanged. The before-change and on-change
 * callbacks are left empty.
 */
package com.gardatro.sdk.view.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

/**
 * Checks the phone number once it reaches 11 characters, and shows a toast if isPhoneValid rejects
 * it.
 */
final class PhoneTextWatcher implements TextWatcher {
    final GardaTroGuestBindFragment fragment;

    PhoneTextWatcher(GardaTroGuestBindFragment guestbindfragment) {
        this.fragment = guestbindfragment;
    }

    public final void afterTextChanged(Editable s) {
        // The check runs only when the length is exactly 11. Typing a 12th character or deleting
        // back to 10 shows nothing, while deleting from 12 down to 11 checks again.
        if (11 == s.toString().length()) {
            // isPhoneValid is given the fragment, not the Editable s, so it judges whatever the
            // fragment holds at this moment.
            if (!GardaTroGuestBindFragment.isPhoneValid(fragment)) {
                GardaTroToast.showMessage(fragment.getActivity(), fragment.getString(GardaTroResourceUtil
                        .getString(fragment.getActivity(), "ly_sign_invaild_phone")));
            }
        }
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
