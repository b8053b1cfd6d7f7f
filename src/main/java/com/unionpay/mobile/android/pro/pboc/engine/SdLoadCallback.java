/*
 * Reports a load step's outcome to a CardEngine under the code 2: success goes to
 * CardEngine.onInitDone, and failure is posted to the engine's handler.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Message;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

final class SdLoadCallback implements InitCallback
{

    SdLoadCallback(CardEngine cardengine)
    {
        engine = cardengine;
    }

    @Override
    public final void initSucceeded()
    {
        CardEngine.onInitDone(engine, 2);
    }

    @Override
    public final void initFailed()
    {
        // On failure nothing is logged; the message's what is 2, matching the success code, and
        // its obj is null.
        Message message = engine.handler.obtainMessage(2, null);
        engine.handler.sendMessage(message);
    }

    final CardEngine engine;
}
