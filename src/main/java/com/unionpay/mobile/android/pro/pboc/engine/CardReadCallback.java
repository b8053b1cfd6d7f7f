/*
 * Reports the outcome of one initialization step to a CardEngine under the code 4: success goes to
 * CardEngine.onInitDone, and failure is posted to the engine's handler.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class CardReadCallback implements InitCallback
{

    CardReadCallback(CardEngine cardengine)
    {
        engine = cardengine;
    }

    @Override
    public final void initSucceeded()
    {
        CardEngine.onInitDone(engine, 4);
    }

    @Override
    public final void initFailed()
    {
        // Failure carries no payload: the message's what is 4, the same code the success path
        // passes, and its obj is null.
        Message message = engine.handler.obtainMessage(4, null);
        engine.handler.sendMessage(message);
    }

    final CardEngine engine;
}
