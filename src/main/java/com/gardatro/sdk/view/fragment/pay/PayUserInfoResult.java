/*
 * Handles the user-info reply for the pay loading screen. On success it stores the balance on
 * GardaTroConfig.user and asks the host GardaTroPayActivity to show the pay fragment. A failed
 * result, or a successful one without a balance, goes to the host as CODE_PAY_ERR with a null
 * object.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class PayUserInfoResult extends GardaTroDelegate.CommonResult {

    private final GardaTroProgressDialog progressDialog;
    final GardaTroPayLoadFragment fragment;

    PayUserInfoResult(GardaTroPayLoadFragment payLoadFragment, GardaTroProgressDialog dialog) {
        super();
        fragment = payLoadFragment;
        progressDialog = dialog;
    }

    public final void onComplete(GardaTroResult lyresult, Bundle bundle) {
        // The dialog is dismissed before any branch, so it closes on every path.
        progressDialog.dismiss();
        if (lyresult.isOK()) {
            // A successful result with an empty or missing balance is reported as a failure.
            if (!GardaTroUtils.isNullOrEmpty(bundle.getString("balance"))) {
                // Integer.parseInt throws NumberFormatException on a non-integer balance such as
                // "12.5". Only plain integer strings like "1250" reach setBlance.
                int balance = Integer.parseInt(bundle.getString("balance"));
                GardaTroConfig.user.setBlance(balance);
                ((GardaTroPayActivity) fragment.getActivity()).gotoPayFragment();
            } else {
                ((GardaTroPayActivity) fragment.getActivity()).payCallBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, null);
            }
        } else {
            ((GardaTroPayActivity) fragment.getActivity()).payCallBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, null);
        }
    }
}
