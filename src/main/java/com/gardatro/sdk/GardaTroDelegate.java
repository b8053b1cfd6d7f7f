/*
 * Two abstract callback templates. CommonResult lets a caller complete with a result alone, while
 * HttpRequestDelegate wraps a raw response in GardaTroResponseJson before passing it to
 * onComplete.
 */
package com.gardatro.sdk;

import android.os.Bundle;

import com.gardatro.sdk.engine.GardaTroResponse;
import com.gardatro.sdk.engine.GardaTroResponseJson;
import com.gardatro.sdk.model.GardaTroResult;

/**
 * get result template
 */
public class GardaTroDelegate
{
    public static abstract class CommonResult
    {
        public final void onComplete(GardaTroResult response)
        {
            // A new empty Bundle on each call, so implementations always receive a non-null params
            // object.
            Bundle params = new Bundle();
            onComplete(response, params);
        }

        public abstract void onComplete(GardaTroResult response, Bundle params);

    }

    /**
     * Wraps the raw response in GardaTroResponseJson before handing it to onComplete.
     */
    public static abstract class HttpRequestDelegate
    {
        public void response(GardaTroResponse response)
        {
            onComplete(new GardaTroResponseJson(response));
        }

        public abstract void onComplete(GardaTroResponseJson response);
    }

}
