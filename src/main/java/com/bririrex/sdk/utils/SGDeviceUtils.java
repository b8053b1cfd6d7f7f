/*
 * Reads the wifi connection info and returns its MAC address or BSSID as a string. A missing
 * context, wifi service, connection info or field gives an empty string, so neither getter returns
 * null.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.gardatro.sdk.utils.GardaTroDeviceUtils;

/**
 * Device facts of the SG layer: those of GardaTroDeviceUtils, and the wifi MAC and BSSID.
 */
public class SGDeviceUtils extends GardaTroDeviceUtils {

	public static String getMACAddress(Context context) {
		WifiInfo info = wifiInfo(context);
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getWifiBSSID(Context context) {
		WifiInfo info = wifiInfo(context);
		return info == null || info.getBSSID() == null ? "" : info.getBSSID();
	}

	private static WifiInfo wifiInfo(Context context) {
		if (context == null) {
			return null;
		}
		// The service is always requested through the application context, whatever kind of
		// context was passed in.
		WifiManager wifiMgr = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifiMgr == null ? null : wifiMgr.getConnectionInfo();
	}
}
