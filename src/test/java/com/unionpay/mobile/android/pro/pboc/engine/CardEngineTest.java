/*
 * Starts a CardEngine with chosen CardChannel steps made to fail, then checks which step bits came
 * up, which failed and what the engine logged under UPCardEngine.
 */
package com.unionpay.mobile.android.pro.pboc.engine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import carddevice.CardChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CardEngineTest {

    private static CardEngine start(String... failing) {
        CardChannel.failForRun(failing);
        ShadowLog.clear();
        CardEngine engine = new CardEngine();
        engine.start();
        // Idles the main looper so that work start queued on it runs before the test reads the
        // bits.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    /**
     * Joins the tag's messages into a bracketed, comma-separated list, which is [] when nothing
     * was logged.
     */
    private static String logged() {
        StringBuilder msgs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UPCardEngine")) {
            msgs.append(msgs.length() == 0 ? "" : ", ").append(item.msg);
        }
        return "[" + msgs + "]";
    }

    @Test
    public void allChannelsComeUp() {
        CardEngine engine = start();
        // Each of the four steps owns one bit, so all up is 1|2|4|8 = 15 and nothing failed.
        assertEquals(1 | 2 | 4 | 8, engine.getUpSteps());
        assertEquals(0, engine.getFailedSteps());
    }

    @Test
    public void aFailingStepIsRecordedAloneAndSdAndSeAreLogged() {
        String[] steps = {"sd init", "sd load", "reader read", "se init"};
        // Only the sd init and se init failures log a message; sd load and reader read log
        // nothing.
        String[] logged = {"[mSDInitCallback.initFailed!!!!]", "[]", "[]", "[mSE init failed]"};
        for (int i = 0; i < steps.length; i++) {
            CardEngine engine = start(steps[i]);
            // Step i owns bit 1<<i. For example, failing reader read (i=2) gives failed 4 and up
            // 15 & ~4 = 11.
            int code = 1 << i;
            assertEquals(steps[i], code, engine.getFailedSteps());
            assertEquals(steps[i], 15 & ~code, engine.getUpSteps());
            assertEquals(steps[i], logged[i], logged());
        }
    }
}
