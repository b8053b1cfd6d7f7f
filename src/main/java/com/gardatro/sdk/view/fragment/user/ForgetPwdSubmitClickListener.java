/*
 * Checks the forgot-password form. If it passes, this shows a progress dialog and asks
 * GardaTroCore to verify the code for the entered phone. VerifyCodeResult gets the reply and
 * either moves on to the next screen or shows the server message.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class ForgetPwdSubmitClickListener implements View.OnClickListener {
    final GardaTroForgetPwdFragment fragment;
    ForgetPwdSubmitClickListener(GardaTroForgetPwdFragment forgetpwdfragment) {
        super();
        this.fragment = forgetpwdfragment;
    }

    public final void onClick(View v) {
        // The checks run in order and stop at the first failure, so at most one toast shows per
        // tap. The username failure shows the tip from GardaTroConfig's user limits.
        if (!GardaTroForgetPwdFragment.isUserNameLengthValid(fragment)) {
            GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getUnameTip());
            return;
        }
        if (!GardaTroForgetPwdFragment.isVerCodeNotEmpty(fragment)) {
            GardaTroToast.showMessage(fragment.getActivity(), fragment.getString(GardaTroResourceUtil
                    .getString(fragment.getActivity(), "ly_forget_pwd_invaild_ver_code")));
            return;
        }
        GardaTroProgressDialog dialog = GardaTroProgressDialog.createDialog(fragment.getActivity());
        dialog.show();
        // The dialog is passed along so VerifyCodeResult can dismiss it when the call completes.
        GardaTroCore.instance().verVerCode(fragment.getActivity(), fragment.phoneInput.getText().toString(), fragment.verCodeInput.getText().toString(),
                2, new VerifyCodeResult(this, dialog));
    }
}
