/*
 * Validates the account login form and starts the login. The account must be non-empty and the
 * password valid; otherwise the matching tip from the user limits is shown. A valid form opens a
 * non-cancelable progress dialog and calls login, and LoginAttemptResultCallback receives the
 * reply.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class LoginSubmitListener implements View.OnClickListener {
    final GardaTroAccountLoginFragment loginFragment;

    LoginSubmitListener(GardaTroAccountLoginFragment gardaTroAccountLoginFragment) {
        loginFragment = gardaTroAccountLoginFragment;
    }

    @Override
    public final void onClick(View v) {
        if (GardaTroAccountLoginFragment.isAccountNotEmpty(loginFragment)) {
            if (GardaTroAccountLoginFragment.isPwdValid(loginFragment)) {
                GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(loginFragment.getActivity());
                // Not cancelable, so the user cannot dismiss it while the request is pending; the
                // callback dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                String phone = loginFragment.phoneEdit.getText().toString();
                String pwd = loginFragment.pwdEdit.getText().toString();
                // The phone text also goes to the callback as the name to remember.
                GardaTroCore.instance().login(phone, pwd, new LoginAttemptResultCallback(this, progressDialog, phone));
                return;
            }
            GardaTroToast.showMessage(loginFragment.getActivity(), GardaTroConfig.user.getUserLimit().getPwdTip());
            return;
        }
        GardaTroToast.showMessage(loginFragment.getActivity(), GardaTroConfig.user.getUserLimit().getUnameTip());
    }
}
