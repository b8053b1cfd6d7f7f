/*
 * Process-wide settings and login state, held in mutable static fields that other code reads and
 * writes directly. GardaTroUser.update sets isLogin to true and GardaTroUser.logout clears it; the
 * shared user exists from class load.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.GardaTroConstant;

public class GardaTroConfig {
	public static boolean isInit;
	public static boolean isLogin;
	public static boolean isShowFloat;
	public static boolean isSupportLogout;
	public static boolean isDebug = false;
	public static String signKey = "";
	public static String gameId = "";
	public static String advertiseId = "";
	public static String channel = "lyhd";
	public static String serverId = "";
	/**
	 * Defaults to 2, the same as the orientation default in GardaTroGameSetting.
	 */
	public static int orientation = GardaTroConstant.ORIENTATION_PORTRAIT;
	public static GardaTroUser user = new GardaTroUser();

	static {
		// The static block runs after the field initializers above, so these four values are the
		// starting state.
		isInit = false; // 初始化游戏
		isLogin = false; // 检测是否登录
		isShowFloat = false; // 是否显示悬浮窗
		isSupportLogout = true; // 是否支持登出操作
	}
}
