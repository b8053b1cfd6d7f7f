package carddevice;

import android.os.Handler;
import android.os.Looper;

import com.unionpay.mobile.android.pboctransaction.InitCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the phone's card channels (the SD card, the secure element and the card reader):
 * a plain stand-in for hardware a run does not have, not a driver. A step of a channel, such as
 * "sd init", answers its callback on the main looper: initSucceeded, unless the run named that step
 * in failForRun, then initFailed.
 */
public class CardChannel {

    private static final Set<String> failing = Collections.synchronizedSet(new HashSet<String>());

    private final String name;

    public CardChannel(String name) {
        this.name = name;
    }

    public void start(String step, final InitCallback callback) {
        final boolean fails = failing.contains(name + " " + step);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fails) {
                    callback.initFailed();
                } else {
                    callback.initSucceeded();
                }
            }
        });
    }

    /** Run hook: the steps ("sd init", "sd load", "reader read", "se init") that fail from now on; none for all up. */
    public static void failForRun(String... steps) {
        failing.clear();
        failing.addAll(Arrays.asList(steps));
    }
}
