/*
 * Validates the change-password form and submits it. The old, new and repeat fields must be
 * non-empty, and the new password must pass the fragment's format check and match the repeat
 * entry. Each failed check shows a toast and sends nothing. A valid form shows a progress dialog
 * and calls reSetPwd, and ResetPwdResultCallback handles the reply.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class ResetPwdSubmitListener implements View.OnClickListener {
    final GardaTroResetPwdFragment fragment;

    ResetPwdSubmitListener(GardaTroResetPwdFragment resetPwdFragment) {
        fragment = resetPwdFragment;
    }

    @Override
    public final void onClick(View v) {
        // The empty checks run before the format check, so an empty field gets the same password
        // tip as a badly formed one.
        if (GardaTroUtils.isNullOrEmpty(fragment.oldPwdInput.getText().toString())) {
            GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
        } else if (GardaTroUtils.isNullOrEmpty(fragment.newPwdInput.getText().toString()) || GardaTroUtils.isNullOrEmpty(fragment.repeatPwdInput.getText().toString())) {
            GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
        } else if (!GardaTroResetPwdFragment.isNewPwdValid(fragment)) {
            GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
        } else if (fragment.newPwdInput.getText().toString().equals(fragment.repeatPwdInput.getText().toString())) {
            // Reached only when both new-password entries are equal.
            GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(fragment.getActivity());
            progressDialog.show();
            GardaTroCore.instance().reSetPwd(fragment.getActivity(), fragment.oldPwdInput.getText().toString(), fragment.newPwdInput.getText().toString(), new ResetPwdResultCallback(this, progressDialog));
        } else {
            // Mismatched entries, such as "abc123" and "abc124", fall through to this
            // different-password message.
            GardaTroToast.showMessage(fragment.getActivity(), fragment.getString(GardaTroResourceUtil.getString(fragment.getActivity(), "ly_reset_pwd_different_pwd")));
        }
    }
}
