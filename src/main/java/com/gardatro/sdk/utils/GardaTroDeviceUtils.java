package com.gardatro.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gardatro.sdk.GardaTroConstant;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import org.apache.http.conn.util.InetAddressUtils;

public class GardaTroDeviceUtils {
	
	// 设备唯一标识
	private static String openUdid;

	/**
	 * Get mobile phone current connect net type, or -1 when not connected
	 * 
	 * @param context
	 */
	public static int getConnectType(Context context) {
		 ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	     NetworkInfo info = manager.getActiveNetworkInfo();
	     // A network counts only if it is both available and connected; the value returned is a
	     // ConnectivityManager type constant such as TYPE_WIFI or TYPE_MOBILE.
	     if (info != null && info.isAvailable() && info.isConnected())
	    	 return info.getType();
	     return -1;
	}
	
	/**
	 * Get device model name
	 */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
    
    /**
     * Get android system version name
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }
    
    /**
     * Get current device ip address
     * 
     * @param useIPv4
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            // Returns the first non-loopback address of the requested family in enumeration order,
            // so the result depends on interface order when several interfaces are up.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(sAddr);
                        if (useIPv4) {
                        	if (isIPv4)
                        		return sAddr;
                        }
                        else {
                        	if (!isIPv4) {
                        		// Cuts off an IPv6 zone suffix after '%'; "FE80::1%WLAN0" becomes
                        		// "FE80::1", already upper-cased above.
                        		int delim = sAddr.indexOf('%');
                        		return delim<0 ? sAddr : sAddr.substring(0, delim);
                        	}
                        }
                    }
                }
            }
        } catch (Exception e) { }
        // Reached when no address of the requested family exists or when enumeration throws.
        return "127.0.0.1";
    }
    
    /**
     * Get the device 'android_id' value
     * 
     * @param context
     */
    public static String getLocalAndroidId(Context context) {
    	return Settings.System.getString(context.getContentResolver(), "android_id");
	}
    
    /**
     * Get the device IMEI value
     * 
     * @param context
     */
	public static String getLocalDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	    return tm.getDeviceId();
	}
	
    /** 
     * Get the device mac address
     * 
     * @param interfaceName
     */
    public static String getMACAddress(String interfaceName) {
    	try {
	        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
	            // With a null name the first enumerated interface is used; otherwise only the one
	            // whose name matches, ignoring case.
	            if (interfaceName != null) {
	            	if (!intf.getName().equalsIgnoreCase(interfaceName))
	            		continue;
	            }
	            
	            byte[] mac = intf.getHardwareAddress();
	            // The loop returns on the first interface it reaches, so one without a hardware
	            // address yields "" and the next interface is not tried.
	            if (mac==null) 
	            	return "";
	            
	            StringBuilder buf = new StringBuilder();
	            for (byte aMac : mac) 
	                buf.append(String.format("%02X:",aMac));  
	            if (buf.length()>0) 
	                buf.deleteCharAt(buf.length()-1);
	            return buf.toString();
	        }
    	} catch (Throwable e) {
    		return "";
    	}
        // Reached when no interface matches the given name.
        return "";
    }
    
    /**
     * Get current device Unique Identifier
     * 
     * @param context
     */
	public static String getOpenUDID(Context context) {
		// Once a non-empty ID is cached, the telephony and settings lookups are skipped.
		if (!GardaTroUtils.isNullOrEmpty(openUdid)) {
			return openUdid;
		}
		
		String deviceId = getLocalDeviceId(context);
		String androidId = getLocalAndroidId(context);
		
		String rawId = "";
		if (GardaTroUtils.isNullOrEmpty(openUdid))
			rawId = deviceId;
	    // android_id is used only when the device ID is null or empty.
	    if (GardaTroUtils.isNullOrEmpty(rawId)) 
	    	rawId = androidId;
	
		// Stored as a 32-character lower-case MD5 hex string; see GardaTroUtils.md5.
		openUdid = GardaTroUtils.md5(rawId);
		// If rawId is null, md5 fails inside its own try and returns null, so nothing is cached
		// and the next call computes the ID again.
		return openUdid;
    }

	/**
	 * Get Mobile Network Operator
	 * 
	 * @param ctx
	 */
	public static GardaTroConstant.SIM_TYPE getSimType(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);// 取出IMSI
		String IMSI = tm.getSubscriberId();
		if (IMSI == null || GardaTroUtils.isNullOrEmpty(IMSI)) return GardaTroConstant.SIM_TYPE.NONE;

		// Matches on the IMSI's first five digits, the country code followed by the network code;
		// several network codes map to the same operator.
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
			return GardaTroConstant.SIM_TYPE.CMCC; // 中国移动
		} else if (IMSI.startsWith("46001")) {
			return GardaTroConstant.SIM_TYPE.CUCC; // 中国联通
		} else if (IMSI.startsWith("46003")) {
			return GardaTroConstant.SIM_TYPE.CTCC; // 中国电信
		}

		// Any other prefix gives UNKNOWN, which differs from NONE for a missing IMSI.
		return GardaTroConstant.SIM_TYPE.UNKNOWN;
	}
	
	/**
	 * Get the current accessed wireless network name
	 * 
	 * @param context
	 */
	public static String getWifiSSID(Context context) {
		String ssid = "";
		if (context == null) {
			return ssid;
		}

		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A name is read only when Wi-Fi is connected; otherwise the empty string is returned.
		if (networkinfo != null && networkinfo.getState() == NetworkInfo.State.CONNECTED) {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

			WifiInfo wifiinfo = wifiMgr.getConnectionInfo();

			if (null == wifiinfo) {
				return ssid;
			}

			// The SSID is returned exactly as WifiInfo reports it.
			ssid = wifiinfo.getSSID();
		}
		return ssid;
	}
	
	/**
	 * Determine whether the SD card exists
	 */
    public static boolean hasSDcard() {
		String status = Environment.getExternalStorageState();
		// A read-only mount reports a different state, so it counts as no card.
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
