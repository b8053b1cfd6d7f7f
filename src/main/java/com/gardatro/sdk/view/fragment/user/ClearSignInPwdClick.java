/*
 * Click handler that empties the password field of the sign-in fragment, read from the fragment at
 * click time.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearSignInPwdClick implements View.OnClickListener {
    final GardaTroSignInFragment fragment;

    ClearSignInPwdClick(GardaTroSignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.pwdInput.setText("");
    }
}
