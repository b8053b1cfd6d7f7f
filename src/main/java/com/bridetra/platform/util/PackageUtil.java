package com.bridetra.platform.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class PackageUtil {

	/**
	 * Whether the package is installed with at least that version (any version when it is empty).
	 */
	public static boolean isInstalled(Context context, String packageName, String version) {
		PackageInfo info;
		try {
			// Flags 0: only versionName is needed.
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		// Example: installed "1.10" against required "1.9" gives true, because parts compare as
		// numbers.
		return version == null || version.length() == 0 || compare(info.versionName, version) >= 0;
	}

	/**
	 * Hands the link to the system's download manager, which shows its progress.
	 */
	public static void openDownload(Context context, String link) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
		// The notification stays after the download completes, so the user can open the file.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
	}

	/** Compares dotted version numbers part by part. */
	private static int compare(String a, String b) {
		// A null installed versionName counts as "0", so any nonzero required version is not met.
		String[] x = (a == null ? "0" : a).split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// A missing part counts as 0, so "1.2" equals "1.2.0"; a non-numeric part such as "2b"
			// throws NumberFormatException.
			int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (diff != 0) {
				return diff;
			}
		}
		return 0;
	}
}
