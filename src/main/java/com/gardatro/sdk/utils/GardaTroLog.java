package com.gardatro.sdk.utils;

import android.util.Log;

/**
 * Logging wrapper; all output goes under the tag "gardatro_sdk_log".
 */
public class GardaTroLog {
	// is debug now
	private static boolean isDebug = false;

	/**
	 * Output debug message
	 * 
	 * @param msg
	 */
	public static void d(String msg) {
		if (isDebug)
			Log.d("gardatro_sdk_log", msg);
	}

	/**
	 * Output error message
	 * 
	 * @param msg
	 */
	public static void e(String msg) {
		if (isDebug)
			Log.e("gardatro_sdk_log", msg);
	}
	
	/**
	 * Output info message
	 * 
	 * @param msg
	 */
	public static void i(String msg) {
		if (isDebug)
			Log.i("gardatro_sdk_log", msg);
	}
	
	/**
	 * Output verbose message
	 * 
	 * @param msg
	 */
	public static void v(String msg) {
		if (isDebug)
			Log.v("gardatro_sdk_log", msg);
	}
	
	/**
	 * Output warning message
	 * 
	 * @param msg
	 */
	public static void w(String msg) {
		if (isDebug)
			Log.w("gardatro_sdk_log", msg);
	}

}
