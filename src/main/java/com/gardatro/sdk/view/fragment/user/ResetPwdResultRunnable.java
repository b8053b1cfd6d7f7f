/*
 * Applies a password-change result on the UI thread after dismissing the dialog. On success it
 * shows the success toast, returns to account login and logs out through the SDK. On failure it
 * shows the server message.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class ResetPwdResultRunnable implements Runnable {
    final ResetPwdResultCallback resultCallback;
    private final GardaTroProgressDialog progressDialog;
    private final GardaTroResult result;

    ResetPwdResultRunnable(ResetPwdResultCallback resetPwdResultCallback, GardaTroProgressDialog dialog, GardaTroResult gardaTroResult) {
        resultCallback = resetPwdResultCallback;
        progressDialog = dialog;
        result = gardaTroResult;
    }

    @Override
    public final void run() {
        // Dismissed before branching, so it closes on both paths.
        progressDialog.dismiss();
        if (result.isOK()) {
            GardaTroToast.showMessage(resultCallback.submitListener.fragment.getActivity(), resultCallback.submitListener.fragment.getString(GardaTroResourceUtil.getString(resultCallback.submitListener.fragment.getActivity(), "ly_reset_pwd_success")));
            ((GardaTroMainActivity) resultCallback.submitListener.fragment.getActivity()).goToAccountLoginFragment(true);
            // Logout follows the navigation, so the session made with the old password ends after
            // the change.
            GardaTroGameSDK.getInstance().logout(resultCallback.submitListener.fragment.getActivity());
            return;
        }
        // On failure the form stays filled, so the user can correct it and resubmit.
        GardaTroToast.showMessage(resultCallback.submitListener.fragment.getActivity(), result.getMsg());
    }
}
