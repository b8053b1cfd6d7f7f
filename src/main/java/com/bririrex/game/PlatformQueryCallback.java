/*
 * Turns an HTTP response into an SGCommonResult about the platform name. SGFrameDataJson parses
 * the body. Only an OK response with a non-empty "platform" value yields CODE_SUCC, with a bundle
 * holding that value under "platform". A failed response, or an empty or missing name, yields
 * CODE_UNKNOWN_ERR with no bundle.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;
import com.gardatro.sdk.GardaTroConstant;

final class PlatformQueryCallback extends SGHttpRequestDelegate {
    PlatformQueryCallback(SGFrameCore core, SGCommonResult callback) {
        this.core= core;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson responseJson) {
        SGFrameDataJson dataJson = new SGFrameDataJson().init(responseJson.bodyString(), true);
        if (dataJson.isOK()) {
            String platform = dataJson.getString("platform");
            if (TextUtils.isEmpty(platform)) {
                callback.onComplete(SGResult.withCode(GardaTroConstant.CODE_UNKNOWN_ERR));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("platform", platform);
                callback.onComplete(SGResult.withCode(GardaTroConstant.CODE_SUCC), bundle);
            }
        } else {
            callback.onComplete(SGResult.withCode(GardaTroConstant.CODE_UNKNOWN_ERR));
        }
    }

    final SGFrameCore core;
    private final SGCommonResult callback;
}
