/*
 * Runs on the main thread to finish initialisation. On success it stores the bundle's platform
 * string in the proxy and reports the init result captured earlier; otherwise it reports the
 * failed result itself.
 */
package com.bririrex.game;

import android.os.Bundle;

import com.bririrex.game.model.SGResult;

final class PlatformResultRunnable
        implements Runnable {
    private final SGResult result;
    private final Bundle bundle;
    private final SGResult initResult;
    final MainThreadResultPoster owner;

    PlatformResultRunnable(MainThreadResultPoster poster,
                           SGResult result,
                           Bundle data,
                           SGResult initResult) {
        owner = poster;
        this.result = result;
        bundle = data;
        this.initResult = initResult;
    }

    public final void run() {
        if (result.isOK()) {
            owner.proxy.platform = bundle.getString("platform");
            owner.proxy.initCallback.onComplete(initResult);
        } else {
            owner.proxy.initCallback.onComplete(result);
        }
    }
}
