/*
 * Relays an initialization result to a CardEngine under the code 1: success calls
 * CardEngine.onInitDone, and failure logs an error, then posts a message with what 1 to the
 * engine's handler.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;
import com.unionpay.mobile.android.utils.LogUtil;

final class SdInitCallback implements InitCallback
{

    SdInitCallback(CardEngine cardengine)
    {
        engine = cardengine;
    }

    @Override
    public final void initSucceeded()
    {
        CardEngine.onInitDone(engine, 1);
    }

    @Override
    public final void initFailed()
    {
        LogUtil.error("UPCardEngine", "mSDInitCallback.initFailed!!!!");
        // The message is sent after logging and carries a null obj, so the handler can tell this
        // step apart only by the code 1.
        Message message = engine.handler.obtainMessage(1, null);
        engine.handler.sendMessage(message);
    }

    final CardEngine engine;
}
