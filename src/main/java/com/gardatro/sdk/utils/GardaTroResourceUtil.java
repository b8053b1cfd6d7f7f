package com.gardatro.sdk.utils;

import android.content.Context;
import android.util.Log;

/**
 * Looks up resources by name at runtime so the code can run without a compiled R class.
 */
public class GardaTroResourceUtil {
	private static final String TAG = GardaTroResourceUtil.class.getSimpleName();

	/**
	 * Get resource identifier
	 * 
	 * @param context
	 * @param resType
	 * @param name
	 */
	private static int getResourceIdentifier(Context context, String resType, String name) {
		// getIdentifier returns 0 when the name is not found; this 0 is passed back to the caller
		// after the warning is logged.
		int retval = context.getResources().getIdentifier(name, resType, context.getPackageName());
		// Callers must check for 0 themselves, because using 0 as a resource id throws
		// Resources.NotFoundException.
		if (retval <= 0) {
			Log.w(
					TAG,
					"bririrex resource " + resType + "."
							+ name + " is not defined!"
							);
		}
		return retval;
	}
	
	/**
	 * Get the identifier of an anim resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getAnim(Context context, String name) {
		// The name is the resource file or entry name without its extension, as in R.anim.<name>.
		return getResourceIdentifier(context, "anim", name);
	}

	/**
	 * Get the identifier of an array resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getArray(Context context, String name) {
		return getResourceIdentifier(context, "array", name);
	}
	
	/**
	 * Get the identifier of a color resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getColor(Context context, String name) {
		return getResourceIdentifier(context, "color", name);
	}
	
	/**
	 * Get the identifier of a dimen resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getDimen(Context context, String name) {
		return getResourceIdentifier(context, "dimen", name);
	}

	/**
	 * Get the identifier of a drawable resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getDrawable(Context context, String name) {
		// GardaTroFloatService uses this to look up "ly_user_center_selector".
		return getResourceIdentifier(context, "drawable", name);
	}

	/**
	 * Get the identifier of an id resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getId(Context context, String name) {
		return getResourceIdentifier(context, "id", name);
	}
	
	/**
	 * Get the identifier of a layout resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getLayout(Context context, String name) {
		return getResourceIdentifier(context, "layout", name);
	}
	
	/**
	 * Get the identifier of a raw resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getRaw(Context context, String name) {
		return getResourceIdentifier(context, "raw", name);
	}

	/**
	 * Get the identifier of a string resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getString(Context context, String name) {
		return getResourceIdentifier(context, "string", name);
	}
	
	/**
	 * Get the identifier of a style resource
	 * 
	 * @param context
	 * @param name
	 */
	public static int getStyle(Context context, String name) {
		return getResourceIdentifier(context, "style", name);
	}

}
