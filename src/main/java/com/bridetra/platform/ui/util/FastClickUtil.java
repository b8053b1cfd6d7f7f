package com.bridetra.platform.ui.util;

import android.os.SystemClock;

public class FastClickUtil {
	private static final long INTERVAL = 500;
	private static long lastClickTime;

	/**
	 * Whether this click follows the last one too closely to be taken.
	 */
	public static synchronized boolean isFastClick() {
		long time = SystemClock.elapsedRealtime();
		long sinceLastClick = time - lastClickTime;
		// A click within 500 ms is refused and does not move lastClickTime, so the window counts
		// from the last accepted click.
		if (0 < sinceLastClick && sinceLastClick < INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
