/*
 * Resolves resource IDs by name inside the context's own package; the four public lookups differ
 * only in the resource type string they pass on.
 */
package com.bridetra.platform.util;

import android.content.Context;

/**
 * Looks up the platform's resources by name (0 when there is none).
 */
public class ResourceUtil {

	public static int getDrawableId(Context context, String name) {
		return getId(context, "drawable", name);
	}

	public static int getViewId(Context context, String name) {
		return getId(context, "id", name);
	}

	public static int getStringId(Context context, String name) {
		return getId(context, "string", name);
	}

	public static int getLayoutId(Context context, String name) {
		return getId(context, "layout", name);
	}

	/**
	 * getIdentifier returns 0 when the package has no resource of that type and name, so a caller
	 * should check for 0 before using the id.
	 */
	private static int getId(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
