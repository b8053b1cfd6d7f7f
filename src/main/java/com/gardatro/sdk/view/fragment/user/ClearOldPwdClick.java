/*
 * Click handler that empties the old-password field of the reset-password screen, read from the
 * fragment at click time.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearOldPwdClick implements View.OnClickListener {
    final GardaTroResetPwdFragment fragment;

    ClearOldPwdClick(GardaTroResetPwdFragment resetPwdFragment) {
        fragment = resetPwdFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.oldPwdInput.setText("");
    }
}
