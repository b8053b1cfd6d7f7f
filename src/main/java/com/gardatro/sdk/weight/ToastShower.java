/*
 * Runs on the main thread after ToastPoster posts it, and shows the message through one toast
 * shared in GardaTroToast. An existing toast for the same context is reused with its text,
 * duration and gravity replaced, so a new message takes the place of the one on screen. The class
 * lock keeps updates to the shared fields in order.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

final class ToastShower implements Runnable {
	private final Context context;
	final ToastPoster poster;
	private final String message;
	private final int duration;

	ToastShower(ToastPoster poster, Context context, String message, int duration) {
		this.poster = poster;
		// The application's context, so the kept toast holds no finished activity.
		this.context = context.getApplicationContext();
		this.message = message;
		this.duration = duration;
	}

	public final void run() {
		synchronized (GardaTroToast.class) {
			// A new toast is built only when the context differs from the last one used or when
			// cancelCurrentToast has cleared the shared toast.
			if ((GardaTroToast.toastContext != this.context) || (GardaTroToast.currentToast == null)) {
				GardaTroToast.toastContext = this.context;
				GardaTroToast.currentToast = Toast.makeText(GardaTroToast.toastContext, this.message, this.duration);
			}
			GardaTroToast.currentToast.setText(this.message);
			GardaTroToast.currentToast.setGravity(Gravity.CENTER, 0, 0);
			GardaTroToast.currentToast.setDuration(this.duration);
			GardaTroToast.currentToast.show();

			return;
		}
	}
}
