/*
 * Watches the bind screen's phone field and shows an invalid-number toast once the text reaches 11
 * characters. The other two TextWatcher callbacks do nothing.
 */
package com.gardatro.sdk.view.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroToast;

final class PhoneNumberWatcher implements TextWatcher {
    final GardaTroBindFragment fragment;

    PhoneNumberWatcher(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The check runs only at a length of exactly 11. Shorter input stays silent, and longer
        // input warns again only if it is edited back to 11 characters.
        if (11 == editable.toString().length() && !GardaTroBindFragment.isPhoneValid(this.fragment)) {
            GardaTroToast.showMessage(this.fragment.getActivity(), this.fragment.getString(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_sign_invaild_phone")));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
