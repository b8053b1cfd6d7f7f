package com.gardatro.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Locale;

/**
 * General helpers; the cached package values last for the life of the process.
 */
public class GardaTroUtils {
	
	public static Comparator alphabeticalOrder = new AlphabeticalComparator();

	private static String gameVersion = "";
	
	private static String gamePkgName = "";
	
	/**
	 * Add sdk version information
	 * 
	 * @param bundle
	 */
	public static void addVerisonInfo(Bundle bundle) {
		// These keys are added to every bundle passed in, and any existing values under them are
		// overwritten.
		bundle.putString("sdkVersion", "1.0.6");
		bundle.putString("sdk_platform", "Android");
	}
	
	/**
	 * Convert from dp to pixel
	 * 
	 * @param ctx
	 * @param dpValue
	 */
	public static int dip2px(Context ctx, float dpValue) {
		final float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 10dp at density 1.5 gives
		// (int)15.5 = 15.
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
     * Expand the Button or ImageView's touch region
	 * 
	 * @param view
	 * @param top
	 * @param bottom
	 * @param left
	 * @param right
     */
    public static void expandViewTouchDelegate(final View view, final int top, final int bottom, final int left, final int right) { 
        ((View) view.getParent()).post(new ExpandTouchRunnable(view, top, bottom, left, right));
    } 
	
	/**
	 * Get Android package name of the game
	 * 
	 * @param context
	 */
	public static String getGamePkgName(Context context) {
		// The value is cached after the first success; if the lookup fails it stays "" and is
		// tried again on the next call.
		if (GardaTroUtils.isNullOrEmpty(gamePkgName)) {
			try {
				gamePkgName = context.getPackageName();
			} catch (Exception e) {
			}
		}
		
		return gamePkgName;
	}
	
	/**
	 * Get game version
	 * 
	 * @param context
	 */
	public static String getGameVersion(Context context) {
		// A null versionName is stored, so the next call looks it up again.
		if (GardaTroUtils.isNullOrEmpty(gameVersion)) {
			PackageInfo packInfo;
			try {
				PackageManager pm = context.getPackageManager();
				packInfo = pm.getPackageInfo(context.getPackageName(), 0);
				gameVersion = packInfo.versionName;
			} catch (Exception e) {
			}
		}
		
		return gameVersion;
	}

	/**
	 * Get the actual height of a TextView
	 * 
	 * @param textView
	 */
	public static int getRealTextViewHeight(TextView textView) {
		// This needs a laid-out view, because getLayout() is null before the first layout pass.
		int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop()
				+ textView.getCompoundPaddingBottom();
		return textHeight + padding;
	}
	
	/**
	 * Determine whether the string is null or empty
	 * 
	 * @param str
	 */
	public static boolean isNullOrEmpty(String str) {
		// Only null and "" count as empty; whitespace does not.
		if (str == null || str.equalsIgnoreCase(""))
			return true;

		return false;
	}

	/**
     * MD5 hash
	 * 
	 * @param str
     */
	public static String md5(String str) {
        return md5(str, true);
    }
	
	/**
     * MD5 hash, always returned in lower case
	 * 
	 * @param str
	 * @param returnUpperCase
     */
	public static String md5(String str, boolean returnUpperCase) {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			return null;
		}

        StringBuffer sb = null;
		try {
            // A null str throws here and is caught, so the method returns null.
            byte[] md5Bytes = md5.digest(str.getBytes("utf-8"));
            sb = new StringBuffer(32);
            for (int i = 0; i < md5Bytes.length; i++) {
                if (returnUpperCase)
                    sb.append(Integer.toHexString(0x0100 + (md5Bytes[i] & 0x00FF)).toUpperCase(Locale.ENGLISH).substring(1, 3));
                else
                    sb.append(Integer.toHexString(0x0100 + (md5Bytes[i] & 0x00FF)).toLowerCase(Locale.ENGLISH).substring(1, 3));
            }
		} catch (Exception e) {
            return null;
		}
        return sb.toString().toLowerCase(Locale.ENGLISH);
	}

    public static String timestamp() {
        // This is Unix time in whole seconds; the milliseconds are dropped by integer division.
        return Long.valueOf(System.currentTimeMillis() / 1000).toString();
    }
}
