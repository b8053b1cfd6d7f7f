/*
 * Sets the pay activity's container background on the UI thread, resolving the stored id as a
 * color resource when it runs.
 */
package com.gardatro.sdk.view.activity;

final class PayBackgroundRunnable implements Runnable {
    final GardaTroPayActivity activity;
    private final int colorResId;

    PayBackgroundRunnable(GardaTroPayActivity activity, int colorResId) {
        this.activity = activity;
        this.colorResId = colorResId;
    }

    @Override
    public final void run() {
        activity.mainView.setBackgroundColor(activity.getResources().getColor(colorResId));
    }
}
