/*
 * Click handler that empties the new-password field of the reset-password screen, read from the
 * fragment at click time.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearNewPwdClick implements View.OnClickListener {
    final GardaTroResetPwdFragment fragment;

    ClearNewPwdClick(GardaTroResetPwdFragment resetPwdFragment) {
        fragment = resetPwdFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.newPwdInput.setText("");
    }
}
