/*
 * Submits the new password from the forgotten-password input screen. It checks the password
 * format, shows a progress dialog, and sends the reset with the phone and code that the activity
 * kept from the earlier verification step. ForgetPwdResultCallback receives the reply together
 * with the dialog.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class ForgetPwdSubmitListener implements View.OnClickListener {
    final GardaTroInputPwdFragment inputPwdFragment;

    ForgetPwdSubmitListener(GardaTroInputPwdFragment fragment) {
        inputPwdFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // An invalid password stops here with the configured password tip, and no request is sent.
        if (!GardaTroInputPwdFragment.isPwdValid(inputPwdFragment)) {
            GardaTroToast.showMessage(inputPwdFragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
            return;
        }
        GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(inputPwdFragment.getActivity());
        progressDialog.show();
        GardaTroCore.instance().forgetResetPwd(inputPwdFragment.getActivity(), ((GardaTroMainActivity) inputPwdFragment.getActivity()).mLastVerPhone, ((GardaTroMainActivity) inputPwdFragment.getActivity()).mLastVerCode, inputPwdFragment.pwdInput.getText().toString(), new ForgetPwdResultCallback(this, progressDialog));
    }
}
