package com.unionpay.mobile.android.pro.pboc.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import carddevice.CardChannel;

/**
 * Brings up the card channels: the SD card (init, code 1, and load, code 2), the card reader
 * (read, code 4) and the secure element (init, code 8). Each step reports on the handler under its
 * code: a non-null payload is a step that came up, a null one a step that failed. The codes are bits,
 * so the handler keeps both outcomes as masks.
 */
public final class CardEngine
{

    public CardEngine()
    {
        handler = new StepHandler();
    }

    /** Starts the channels, each with the callbacks of its steps. */
    public final void start()
    {
        // Both sd steps share one channel object; the reader and the se each get their own.
        CardChannel sd = new CardChannel("sd");
        sd.start("init", new SdInitCallback(this));
        sd.start("load", new SdLoadCallback(this));
        new CardChannel("reader").start("read", new CardReadCallback(this));
        new CardChannel("se").start("init", new SeInitCallback(this));
    }

    /** The codes of the steps that came up, or-ed together. */
    public final int getUpSteps()
    {
        return handler.upSteps;
    }

    /** The codes of the steps that failed, or-ed together. */
    public final int getFailedSteps()
    {
        return handler.failedSteps;
    }

    static void onInitDone(CardEngine cardengine, int code)
    {
        // The engine is the payload, so every message sent from here counts as a step that came
        // up.
        Message message = cardengine.handler.obtainMessage(code, cardengine);
        cardengine.handler.sendMessage(message);
    }

    final StepHandler handler;

    static final class StepHandler extends Handler
    {

        StepHandler()
        {
            // Bound to the main looper, so the masks change only on the main thread, whichever
            // thread reports.
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message message)
        {
            if (message.obj != null)
            {
                // Or-ing makes repeats harmless. Reporting code 2 twice leaves the mask at 2, and
                // with codes 1 and 2 up it is 3.
                upSteps |= message.what;
            } else
            {
                failedSteps |= message.what;
            }
        }

        /**
         * Written only on the main thread; a read elsewhere can miss steps whose messages are
         * still queued.
         */
        int upSteps;
        int failedSteps;
    }
}
