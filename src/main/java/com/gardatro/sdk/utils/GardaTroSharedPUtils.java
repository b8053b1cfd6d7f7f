package com.gardatro.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage in a single private SharedPreferences file shared by the whole SDK.
 */
public class GardaTroSharedPUtils {

	/**
	 * Renaming this file name loses all previously saved values.
	 */
	private final static String PUBLIC_STORAGE_NAME = "gardatro_sp_storage";

	/**
	 * Clear SharedPreferences File
	 * 
	 * @param context
	 *            Mustn't null
	 */
	public static void clear(Context context) {
		// Removes every key in the SDK file, not just one entry.
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE)
				.edit();
		editor.clear();
		// commit() writes synchronously on the calling thread, so avoid calling it on the UI
		// thread in tight loops.
		editor.commit();
	}

	/**
	 * SharedPreferences contains
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 */
	public static boolean contains(Context context, String key) {
		// This uses the context as given rather than the application context; the file and its
		// data are the same either way.
		SharedPreferences sp = context.getSharedPreferences(PUBLIC_STORAGE_NAME,
				Context.MODE_PRIVATE);
		if (sp.contains(key)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Get Boolean value from SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param defaultValue
	 *            Return value
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE);
		// This throws ClassCastException if the key holds a value of another type.
		return sp.getBoolean(key, defaultValue);
	}

	/**
	 * Get Float value from SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param defaultValue
	 *            Return value
	 */
	public static float getFloat(Context context, String key, float defaultValue) {
		SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE);
		// A value stored as an int is not converted and causes a ClassCastException here.
		return sp.getFloat(key, defaultValue);
	}

	/**
	 * Get Integer value from SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param defaultValue
	 *            Return value
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	/**
	 * Get String value from SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param defaultValue
	 *            Return value
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences sp = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE);
		// defaultValue is returned only when the key is absent; a stored null is not the same as
		// an absent key.
		return sp.getString(key, defaultValue);
	}

	/**
	 * Put a Boolean value to SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param value
	 *            Will be save value
	 */
	public static void putBoolean(final Context context, final String key,
			final boolean value) {
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE)
				.edit();
		editor.putBoolean(key, value);
		// commit() blocks until the write is done and returns whether it succeeded, but that
		// result is ignored.
		editor.commit();
	}

	/**
	 * Put a Float value to SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param value
	 *            Will be save value
	 */
	public static void putFloat(final Context context, final String key,
			final float value) {
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE)
				.edit();
		editor.putFloat(key, value);
		// The value is only readable back through getFloat with the same key.
		editor.commit();
	}

	/**
	 * Put a Integer value to SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param value
	 *            Will be save value
	 */
	public static void putInt(final Context context, final String key,
			final int value) {
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE)
				.edit();
		editor.putInt(key, value);
		// Writing an int over a key of another type replaces that value and its type.
		editor.commit();
	}

	/**
	 * Put a String value to SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 * @param value
	 *            Will be save value
	 */
	public static void putString(final Context context, final String key,
			final String value) {
		SharedPreferences.Editor editor = context.getApplicationContext()
				.getSharedPreferences(PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE)
				.edit();
		editor.putString(key, value);
		// Putting null is treated by the editor as removing the key.
		editor.commit();
	}

	/**
	 * Remove a value from SharedPreferences
	 * 
	 * @param context
	 *            Mustn't null
	 * @param key
	 *            Mustn't null
	 */
	public static void remove(Context context, String key) {
		final SharedPreferences sp = context.getSharedPreferences(
				PUBLIC_STORAGE_NAME, Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		// Removing a key that is not present is allowed and has no effect.
		editor.commit();
	}

}
