package com.bririrex.game.utils;

import android.util.Log;

/**
 * Logging wrapper of the SG layer; output goes under the tag "sg_sdk_log" unless a tag is given.
 */
public class SGLog {
	private static final String TAG = "sg_sdk_log";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	/**
	 * This overload logs under the caller's tag instead of sg_sdk_log.
	 */
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
