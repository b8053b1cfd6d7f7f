/*
 * Click handler that empties the phone field of the sign-in fragment, read from the fragment at
 * click time.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearSignInUnameClick implements View.OnClickListener {
    final GardaTroSignInFragment fragment;

    ClearSignInUnameClick(GardaTroSignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.phoneInput.setText("");
    }
}
