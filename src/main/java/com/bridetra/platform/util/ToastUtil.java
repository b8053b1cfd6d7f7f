package com.bridetra.platform.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * Shows a short toast; call on the main thread.
	 */
	public static void show(Context context, String text) {
		// Creating a toast on a thread without a Looper throws, hence the main-thread rule.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
