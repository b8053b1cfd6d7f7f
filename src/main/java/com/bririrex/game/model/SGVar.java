package com.bririrex.game.model;

/**
 * Process-wide SG settings and state; SGGameProxy fills the settings from the config file at
 * start.
 */
public class SGVar {
	public static String productId;
	public static String channel;
	public static String partner;
	public static String signKey;
	public static String location;
	public static String version;
	public static String advertiseId;
	public static String adChannelChildId;
	/** 1 横屏, 2 竖屏 */
	public static int orientation = 2;
	public static boolean enableDebug = false;
	public static boolean isSupportLogout = true;
	/**
	 * Not read from the config file; getOrder sends whatever value it holds.
	 */
	public static String serverId;
	public static String serverName;
	public static boolean platformHasInit = false;
	/**
	 * One shared user, cleared in place by SGUser.logout rather than replaced.
	 */
	public static SGUser meUser = new SGUser();
}
