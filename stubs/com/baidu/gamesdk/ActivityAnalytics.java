package com.baidu.gamesdk;

import android.app.Activity;

/**
 * Stand-in for the Baidu game SDK's activity analytics: a plain stand-in, not Baidu's code. It
 * reports nothing; its lifecycle calls are no-ops.
 */
public class ActivityAnalytics {

    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
