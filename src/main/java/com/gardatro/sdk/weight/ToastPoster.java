package com.gardatro.sdk.weight;

import android.content.Context;

/**
 * Runs on the calling thread and just hands the message to the main-thread handler.
 */
final class ToastPoster implements Runnable {
	private final Context context;
	private final String message;
	private final int duration;

	ToastPoster(Context context, String message, int duration) {
		this.context = context;
		this.message = message;
		this.duration = duration;
	}

	public final void run() {
		GardaTroToast.handler.post(new ToastShower(this, this.context, this.message, this.duration));
	}
}
