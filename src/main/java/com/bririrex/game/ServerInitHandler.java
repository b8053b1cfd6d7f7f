/*
 * Reads the server-init reply as a status envelope and passes only its code and message to the
 * callback, which therefore gets an empty Bundle.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.model.SGResult;
import com.bririrex.sdk.net.SGResponseJson;

/**
 * Hands the server-init reply's code and message to the caller's callback.
 */
final class ServerInitHandler extends SGHttpRequestDelegate {
    final SGFrameCore frameCore;
    private final SGCommonResult callback;

    ServerInitHandler(SGFrameCore frameCore, SGCommonResult callback) {
        this.frameCore = frameCore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson json) {
        // false: the reply is read for its status only, without a data object.
        SGFrameDataJson dataJson = new SGFrameDataJson().init(json.bodyString(), false);
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onComplete(SGResult.withCodeMsg(dataJson.getResult().getCode(), dataJson.getResult().getMsg()));
        }
    }
}
