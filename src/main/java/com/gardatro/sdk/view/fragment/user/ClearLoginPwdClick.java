/*
 * Click handler that empties the password field of the account login screen, reading the
 * fragment's field when the click happens.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearLoginPwdClick implements View.OnClickListener {
    final GardaTroAccountLoginFragment loginFragment;

    ClearLoginPwdClick(GardaTroAccountLoginFragment gardaTroAccountLoginFragment) {
        loginFragment = gardaTroAccountLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        loginFragment.pwdEdit.setText("");
    }
}
