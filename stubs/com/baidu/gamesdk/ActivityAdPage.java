package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK's ad page: a plain stand-in, not Baidu's code. It shows no ad
 * and never calls the listener; it only keeps the last lifecycle step it was told ("created",
 * "resumed", "stopped", "destroyed") so a run can see that it follows the activity.
 */
public class ActivityAdPage {

    public interface Listener {
        void onClose();
    }

    private static volatile String state;

    public ActivityAdPage(Activity activity, Listener listener) {
        state = "created";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onStop() {
        state = "stopped";
    }

    public void onDestroy() {
        state = "destroyed";
    }

    /** Run hook: the last lifecycle step of the newest ad page, or null if none was made. */
    public static String state() {
        return state;
    }
}
