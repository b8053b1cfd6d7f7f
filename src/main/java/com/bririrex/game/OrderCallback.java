/*
 * Handles the result of placing an order for an unfixed-amount payment. It closes the loading
 * dialog and copies the order id and any channel data from the bundle into the shared SGPayParam.
 * It then either reports a failure to the game's callback or posts a PayUnfixedTask on the UI
 * thread, which calls the proxy's charger.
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

/**
 * 下订单回调
 *
 */
final class OrderCallback extends SGCommonResult {
    OrderCallback(SGGameProxyCommon proxy,
                  ProgressDialog dialog,
                  SGPayParam payParam,
                  SGPayCallBackInf payCallBackInf,
                  Context context) {
        this.proxy = proxy;
        this.dialog = dialog;
        this.payParam = payParam;
        this.payCallBackInf = payCallBackInf;
        this.context = context;
    }

    @Override
    public final void onComplete(SGResult newResult, Bundle bundle) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The bundle must be non-null even on failure, because orderId is read before the result
        // is checked. A missing key stores a null order id.
        final String orderId = bundle.getString("orderId");
        payParam.setOrderId(orderId);
        String channelRet = bundle.getString("channelRet");
        if (channelRet != null) {
            payParam.setOtherInfo(channelRet);
        }
        // Continuing requires context to be an Activity, because of the cast used to reach the UI
        // thread.
        if (!newResult.isOK() && payCallBackInf != null) {
            payCallBackInf.onPay(newResult);
        } else {
            ((Activity) context).runOnUiThread(new PayUnfixedTask(this, context, payParam));
        }
    }

    final SGGameProxyCommon proxy;
    private final ProgressDialog dialog;
    private final SGPayParam payParam;
    private final SGPayCallBackInf payCallBackInf;
    private final Context context;
}
