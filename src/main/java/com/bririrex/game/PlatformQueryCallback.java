package com.bririrex.game;

import android.os.Bundle;
import android.text.TextUtils;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * Turns a platform lookup reply into a result. Code 1000 comes with the platform in the bundle; a
 * failed reply or an empty platform gives -990000.
 */
final class PlatformQueryCallback extends SGHttpRequestDelegate {
    PlatformQueryCallback(SGFrameCore core, SGCommonResult result) {
        this.core= core;
        this.result = result;
    }

    @Override
    public final void onComplete(SGResponseJson responseJson) {
        // The second argument to init is true, passed as it stands.
        SGFrameDataJson dataJson = new SGFrameDataJson().init(responseJson.bodyString(), true);
        if (dataJson.isOK()) {
            String platform = dataJson.getString("platform");
            if (TextUtils.isEmpty(platform)) {
                result.onComplete(SGResult.withCode(-990000));
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("platform", platform);
                result.onComplete(SGResult.withCode(1000), bundle);
            }
        } else {
            result.onComplete(SGResult.withCode(-990000));
        }
    }

    final SGFrameCore core;
    private final SGCommonResult result;
}
