/*
 * Parses the server's response to an order request and hands an SGResult and a data bundle to the
 * stored callback.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;
import com.gardatro.sdk.GardaTroConstant;

final class PayResultHandler extends SGHttpRequestDelegate {
    final SGFrameCore frameCore;
    private final SGCommonResult callback;

    PayResultHandler(SGFrameCore frameCore, SGCommonResult callback) {
        this.frameCore = frameCore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson json) {
        SGFrameDataJson dataJson = new SGFrameDataJson();
        dataJson = dataJson.init(json.bodyString(), true);
        Bundle data = new Bundle();
        SGResult payRet = null;
        // On success the bundle carries orderid as orderId plus channelRet, the keys
        // PayResultCallback reads; on failure it stays empty and the result takes CODE_STORE_FAIL
        // with the server's message.
        if (dataJson.isOK()) {
            data.putString("orderId", dataJson.getString("orderid"));
            data.putString("channelRet", dataJson.getString("channelRet"));
            payRet = new SGResult(GardaTroConstant.CODE_SUCC, "success");
        } else {
            payRet = new SGResult(GardaTroConstant.CODE_STORE_FAIL, dataJson.getResult().getMsg());
        }
        // With a null callback the parsed result is dropped.
        if (callback != null) {
            callback.onComplete(payRet, data);
        }
    }
}
