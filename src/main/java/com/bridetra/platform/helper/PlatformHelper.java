package com.bridetra.platform.helper;

import android.content.Context;

/**
 * The platform's helpers for a shown view.
 */
public class PlatformHelper {

	/**
	 * The context is not kept and nothing is done with it.
	 */
	public PlatformHelper(Context context) {
	}
}
