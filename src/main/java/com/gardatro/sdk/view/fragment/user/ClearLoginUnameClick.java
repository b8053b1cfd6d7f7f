/*
 * Click handler that empties the account field (phoneEdit) of the account login screen, reading
 * the fragment's field when clicked.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearLoginUnameClick implements View.OnClickListener {
    final GardaTroAccountLoginFragment loginFragment;

    ClearLoginUnameClick(GardaTroAccountLoginFragment gardaTroAccountLoginFragment) {
        loginFragment = gardaTroAccountLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        loginFragment.phoneEdit.setText("");
    }
}
