/*
 * Keeps the platform's string settings in one private preferences file; the single shared instance
 * opens it through the application context, and a read of an unset key gives null.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The platform's saved settings (one private preferences file).
 */
public class ConfigStore {
	private static ConfigStore instance;

	private final SharedPreferences preferences;

	private ConfigStore(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("dk_config", Context.MODE_PRIVATE);
	}

	public static synchronized ConfigStore getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigStore(context);
		}
		return instance;
	}

	/**
	 * The saved value, or null.
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public void putString(String key, String value) {
		// apply() updates the in-memory values at once and writes to disk in the background, so a
		// read right after sees the new value.
		preferences.edit().putString(key, value).apply();
	}
}
