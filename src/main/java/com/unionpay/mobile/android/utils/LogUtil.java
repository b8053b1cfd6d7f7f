package com.unionpay.mobile.android.utils;

import android.util.Log;

/**
 * Logging of the card engine; errors go to the Android log under the given tag.
 */
public final class LogUtil
{

    /**
     * Private, so the class is used only through its static method.
     */
    private LogUtil()
    {
    }

    public static void error(String tag, String msg)
    {
        Log.e(tag, msg);
    }
}
