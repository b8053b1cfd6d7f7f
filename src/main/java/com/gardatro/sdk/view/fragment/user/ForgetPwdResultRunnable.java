/*
 * Applies a forgotten-password reset result on the UI thread. It first closes the progress dialog.
 * On success it pops two screens and shows a success toast, and on failure it shows the server
 * message. The fragment and activity are reached through the callback's submit listener.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class ForgetPwdResultRunnable implements Runnable {
    final ForgetPwdResultCallback resultCallback;
    private final GardaTroProgressDialog progressDialog;
    private final GardaTroResult result;

    ForgetPwdResultRunnable(ForgetPwdResultCallback forgetPwdResultCallback, GardaTroProgressDialog dialog, GardaTroResult gardaTroResult) {
        resultCallback = forgetPwdResultCallback;
        progressDialog = dialog;
        result = gardaTroResult;
    }

    @Override
    public final void run() {
        // Dismissed before the branch, so the spinner closes after every reply.
        progressDialog.dismiss();
        if (result.isOK()) {
            // Leave both the password input and verification screens
            ((GardaTroMainActivity) resultCallback.submitListener.inputPwdFragment.getActivity()).onBackPressed();
            ((GardaTroMainActivity) resultCallback.submitListener.inputPwdFragment.getActivity()).onBackPressed();
            // The success text is found by the resource name "ly_reset_pwd_success" and resolved
            // through the fragment.
            GardaTroToast.showMessage(resultCallback.submitListener.inputPwdFragment.getActivity(), resultCallback.submitListener.inputPwdFragment.getString(GardaTroResourceUtil.getString(resultCallback.submitListener.inputPwdFragment.getActivity(), "ly_reset_pwd_success")));
            return;
        }
        // On failure both screens stay in place, so the user can try again.
        GardaTroToast.showMessage(resultCallback.submitListener.inputPwdFragment.getActivity(), result.getMsg());
    }
}
