/*
 * Sets the main activity's container background on the UI thread, resolving the stored id as a
 * color resource when it runs.
 */
package com.gardatro.sdk.view.activity;

final class MainBackgroundRunnable implements Runnable {
    final GardaTroMainActivity activity;
    private final int colorResId;

    MainBackgroundRunnable(GardaTroMainActivity activity, int colorResId) {
        this.activity = activity;
        this.colorResId = colorResId;
    }

    @Override
    public final void run() {
        activity.mainView.setBackgroundColor(activity.getResources().getColor(colorResId));
    }
}
