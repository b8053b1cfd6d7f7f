/*
 * Wraps Android debug logging; each getLogger call builds a new logger whose tag is the given
 * name.
 */
package com.bridetra.platform.util;

import android.util.Log;

/**
 * Debug logging under a class's name.
 */
public class DkLogger {
	private final String tag;

	private DkLogger(String tag) {
		this.tag = tag;
	}

	public static DkLogger getLogger(String name) {
		return new DkLogger(name);
	}

	public void debug(String msg) {
		Log.d(tag, msg);
	}
}
