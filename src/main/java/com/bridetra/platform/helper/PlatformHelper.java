package com.bridetra.platform.helper;

import android.content.Context;

/**
 * The platform's helpers for a shown view, over the application's context.
 */
public class PlatformHelper {
	private final Context context;

	public PlatformHelper(Context context) {
		this.context = context.getApplicationContext();
	}
}
