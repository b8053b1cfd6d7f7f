/*
 * Validates the sign-in form and registers the account by phone. The agreement box must be
 * checked, and then the account and password formats must pass, with each failure showing its own
 * toast. A valid form opens a non-cancelable dialog and calls mobileRegist, and
 * SignInResultCallback handles the reply.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class SignInSubmitListener implements View.OnClickListener {
    final GardaTroSignInFragment fragment;

    SignInSubmitListener(GardaTroSignInFragment signInFragment) {
        fragment = signInFragment;
    }

    @Override
    public final void onClick(View v) {
        // The checks run in the order agreement, account, password, so only the first failing one
        // is reported.
        if (fragment.agreementCheckBox.isChecked()) {
            if (fragment.VaildAccountFmt()) {
                if (fragment.VaildPwdFmt()) {
                    GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(fragment.getActivity());
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    String phone = fragment.phoneInput.getText().toString();
                    String pwd = fragment.pwdInput.getText().toString();
                    // The phone text goes to the callback as the name to save on success.
                    GardaTroCore.instance().mobileRegist(phone, pwd, new SignInResultCallback(this, progressDialog, phone));
                    return;
                }
                GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
                return;
            }
            GardaTroToast.showMessage(fragment.getActivity(), GardaTroConfig.user.getUserLimit().getUnameTip());
            return;
        }
        // An unchecked agreement skips both format checks.
        GardaTroToast.showMessage(fragment.getActivity(), fragment.getString(GardaTroResourceUtil.getString(fragment.getActivity(), "ly_sign_uncheck_agreement")));
    }
}
