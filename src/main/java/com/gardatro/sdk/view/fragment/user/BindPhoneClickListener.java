/*
 * Checks the bind form on click. If both checks pass, it starts the phone-binding request and
 * shows a progress dialog until BindPhoneCallback and BindPhoneResultRunnable report the outcome.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class BindPhoneClickListener implements View.OnClickListener {
    final GardaTroBindFragment fragment;

    BindPhoneClickListener(GardaTroBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The phone is checked first, so when both fields are bad only the invalid-phone toast
        // appears. Nothing is sent in either failing case.
        if (!GardaTroBindFragment.isPhoneValid(this.fragment)) {
            GardaTroToast.showMessage(this.fragment.getActivity(), this.fragment.getString(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_sign_invaild_phone")));
        } else if (!GardaTroBindFragment.isVerCodeNotEmpty(this.fragment)) {
            // Reached only when the phone passed, so this toast means the code field alone was
            // rejected.
            GardaTroToast.showMessage(this.fragment.getActivity(), this.fragment.getString(GardaTroResourceUtil.getString(this.fragment.getActivity(), "ly_forget_pwd_invaild_ver_code")));
        } else {
            // This dialog instance is passed through BindPhoneCallback so that the result runnable
            // can dismiss this same dialog.
            GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(this.fragment.getActivity());
            progressDialog.show();
            // Both fields are sent as their raw text, with no trimming.
            GardaTroCore.instance().bindPhoneSigner(this.fragment.getActivity(), this.fragment.phoneInput.getText().toString(), this.fragment.verCodeInput.getText().toString(), new BindPhoneCallback(this, progressDialog));
        }
    }
}
