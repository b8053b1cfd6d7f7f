/*
 * Relays an initialization result to a CardEngine under the code 8: success calls
 * CardEngine.onInitDone, and failure logs an error, then posts a message with what 8 to the
 * engine's handler.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;
import com.unionpay.mobile.android.utils.LogUtil;

final class SeInitCallback implements InitCallback
{

    SeInitCallback(CardEngine cardengine)
    {
        engine = cardengine;
    }

    @Override
    public final void initSucceeded()
    {
        CardEngine.onInitDone(engine, 8);
    }

    @Override
    public final void initFailed()
    {
        LogUtil.error("UPCardEngine", "mSE init failed");
        // The failure message carries only the code 8 and a null obj, so the handler gets no
        // detail beyond the logged text.
        Message message = engine.handler.obtainMessage(8, null);
        engine.handler.sendMessage(message);
    }

    final CardEngine engine;
}
