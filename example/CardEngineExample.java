package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import carddevice.CardChannel;

import com.unionpay.mobile.android.pro.pboc.engine.CardEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the card engine on the card channel stand-in: first with every channel coming up, then with
 * one step failing at a time, and prints what the engine's handler recorded and what was logged.
 * Run: mvn -q -B -Pexample -Dexample=CardEngineExample test
 */
@RunWith(RobolectricTestRunner.class)
public class CardEngineExample {

    @Test
    public void startTheEngine() {
        // The first run names no failing step, so it shows the engine with every channel coming
        // up, for comparison with the runs below.
        run();
        for (String step : new String[] {"sd init", "sd load", "reader read", "se init"}) {
            run(step);
        }
    }

    private static void run(String... failing) {
        // Set before the engine is built, so the failure is already in place when start runs.
        CardChannel.failForRun(failing);
        ShadowLog.clear();
        CardEngine engine = new CardEngine();
        engine.start();
        // Runs what is queued on the main looper, so the handler's records are in before the masks
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UPCardEngine")) {
            logged.add(item.msg);
        }
        System.out.println("failing " + Arrays.toString(failing) + ": up " + codes(engine.getUpSteps())
                + ", failed " + codes(engine.getFailedSteps()) + ", logged " + logged);
    }

    /**
     * Splits a mask into its single-bit codes 1, 2, 4 and 8. For example, mask 5 gives [1, 4].
     * Bits above 8 are not listed.
     */
    private static List<Integer> codes(int mask) {
        List<Integer> codes = new ArrayList<>();
        for (int code = 1; code <= 8; code <<= 1) {
            if ((mask & code) != 0) {
                codes.add(code);
            }
        }
        return codes;
    }
}
