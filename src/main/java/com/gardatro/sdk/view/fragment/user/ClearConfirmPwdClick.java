/*
 * Click handler that empties the repeat-password field of the reset-password screen, read from the
 * fragment at click time.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

final class ClearConfirmPwdClick implements View.OnClickListener {
    final GardaTroResetPwdFragment fragment;

    ClearConfirmPwdClick(GardaTroResetPwdFragment resetPwdFragment) {
        fragment = resetPwdFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.repeatPwdInput.setText("");
    }
}
