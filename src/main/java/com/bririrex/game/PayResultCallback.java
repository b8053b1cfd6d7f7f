/*
 * Handles the server's order-creation answer. It closes the progress dialog and copies the
 * returned order id and any channel data into the pay param, then either starts the charger
 * payment or reports the failure.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

final class PayResultCallback extends SGCommonResult {
    final SGGameProxyCommon proxy;
    private final ProgressDialog dialog;
    private final SGPayParam payParam;
    private final SGPayCallBackInf payCallback;
    private final Context context;

    PayResultCallback(SGGameProxyCommon proxy,
                      ProgressDialog dialog,
                      SGPayParam payParam,
                      SGPayCallBackInf payCallback,
                      Context context) {
        this.proxy = proxy;
        this.dialog = dialog;
        this.payParam = payParam;
        this.payCallback = payCallback;
        this.context = context;
    }

    public final void onComplete(SGResult result, Bundle bundle) {
        if ((dialog != null) && (dialog.isShowing())) {
            dialog.dismiss();
        }
        // A bundle without orderId, as on a failed answer, sets the order id to null, since
        // Bundle.getString returns null for a missing key.
        String orderId = bundle.getString("orderId");
        payParam.setOrderId(orderId);
        String channelRet = bundle.getString("channelRet");
        if (channelRet != null) {
            payParam.setOtherInfo(channelRet);
        }
        // When payCallback is null the payment is started even on a failed result; context must be
        // an Activity or the cast throws ClassCastException.
        if ((result.isOK()) || (payCallback == null)) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new PayFixedRunnable(this, context, payParam));
        } else {
            payCallback.onPay(result);
        }
    }
}
