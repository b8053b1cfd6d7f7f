/*
 * Reads connectivity through the context that DkPlatform.init stored, so init must run first. A
 * missing or unconnected active network counts as unavailable.
 */
package com.bridetra.platform.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bridetra.platform.DkPlatform;

public class NetworkUtil {

	/**
	 * Whether the device has a connected network.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) DkPlatform.getInstance().getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
