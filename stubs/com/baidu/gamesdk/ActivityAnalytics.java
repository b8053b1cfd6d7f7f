package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK's activity analytics: a plain stand-in, not Baidu's code. It
 * reports nothing; it only keeps which page it is timing, from the activity's onResume to its
 * onPause, so a run can see that it follows the activity.
 */
public class ActivityAnalytics {

    private static volatile String trackedPage;

    private final Activity activity;

    public ActivityAnalytics(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
        trackedPage = activity.getClass().getName();
    }

    public void onPause() {
        trackedPage = null;
    }

    /** Run hook: the class name of the activity being timed, or null between pause and resume. */
    public static String trackedPage() {
        return trackedPage;
    }
}
