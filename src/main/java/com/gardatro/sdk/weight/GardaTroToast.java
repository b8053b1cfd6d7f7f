package com.gardatro.sdk.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GardaTroToast {
	/**
	 * Bound to the main looper so toasts are always created and shown on the UI thread, whatever
	 * thread calls in.
	 */
	static Handler handler = new Handler(Looper.getMainLooper());

	static Toast currentToast = null;
	static Context toastContext = null;

	public static void cancelCurrentToast() {
		if (currentToast != null) {
			currentToast.cancel();
			currentToast = null;
		}
	}

	/**
	 * A null context is ignored here, but the overloads with a duration pass it through unchecked.
	 */
	public static void showMessage(final Context context, String msg) {
		if (context != null) {
			showMessage(context, msg, Toast.LENGTH_SHORT);
		}
	}

	public static void showMessage(final Context context, String msg, int duration) {
		// Posts to the main handler from the calling thread, so messages show in the order given;
		// the toast itself is never touched off the UI thread.
		new ToastPoster(context, msg, duration).run();

	}

	public static void showMessageLong(final Context context, String msg) {
		showMessage(context, msg, Toast.LENGTH_LONG);
	}

}
