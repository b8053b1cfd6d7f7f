/*
 * Receives a result on any thread and posts a PlatformResultRunnable to the main looper, so the
 * proxy's init callback runs on the main thread with either the stored init result or the failed
 * one.
 */
package com.bririrex.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;

final class MainThreadResultPoster extends SGCommonResult {
    final SGGameProxyCommon proxy;
    private final SGResult initResult;

    MainThreadResultPoster(SGGameProxyCommon proxy, SGResult initResult) {
        this.proxy = proxy;
        this.initResult = initResult;
    }

    public final void onComplete(SGResult result, Bundle data) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new PlatformResultRunnable(this, result, data, initResult));
    }
}
