/*
 * Applies the phone-binding outcome on the main thread. It first closes the progress dialog. On
 * success it records the number on the shared GardaTroConfig.user and leaves the screen; on
 * failure it shows the result's message.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class BindPhoneResultRunnable implements Runnable {
    private final GardaTroProgressDialog progressDialog;
    private final GardaTroResult result;
    final BindPhoneCallback owner;

    BindPhoneResultRunnable(BindPhoneCallback owner, GardaTroProgressDialog progressDialog, GardaTroResult gardaTroResult) {
        this.owner = owner;
        this.progressDialog = progressDialog;
        this.result = gardaTroResult;
    }

    @Override
    public final void run() {
        this.progressDialog.dismiss();
        // On success the number is read again from the phone field, so the value stored is
        // whatever the field holds when this runs.
        if (this.result.isOK()) {
            GardaTroConfig.user.setMobile(owner.owner.fragment.phoneInput.getText().toString());
            // Once binding succeeds, the cached user's trial flag is set to 0.
            GardaTroConfig.user.setIsTrial(0);
            // After this toast the host is cast to GardaTroMainActivity, so the fragment must be
            // hosted by that activity or the cast throws.
            GardaTroToast.showMessage(owner.owner.fragment.getActivity(), owner.owner.fragment.getString(GardaTroResourceUtil.getString(owner.owner.fragment.getActivity(), "ly_user_center_bind_phone_success")));
            ((GardaTroMainActivity) owner.owner.fragment.getActivity()).onBackPressed();
            return;
        }
        // On failure the screen stays open and the form keeps its input, so the user can retry.
        GardaTroToast.showMessage(owner.owner.fragment.getActivity(), this.result.getMsg());
    }
}
