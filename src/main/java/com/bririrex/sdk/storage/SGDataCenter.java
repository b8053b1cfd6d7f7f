/*
 * Singleton entry point that turns game events into URL-encoded query strings and queues them as
 * rows in the local database, with a timer that uploads queued rows in batches. init must run
 * first, because every event method uses mContext for the SGDBHelper and for device fields; the
 * three-argument init also starts the timer. Each event method puts func and its own fields into a
 * LinkedHashMap, adds shared device and account fields, encodes the map and passes it to
 * SGDBDataCenter.add, and nothing is sent at that point. UploadTask and UploadCallback read
 * mContext, recentLimit and recentBeans and set uploading directly.
 */
package com.bririrex.sdk.storage;

import android.content.Context;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.gardatro.sdk.model.GardaTroBean;
import com.bririrex.sdk.utils.SGDeviceUtils;
import com.bririrex.sdk.utils.SGUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Timer;

/**
 * 数据中心入口
 * 
 */
public class SGDataCenter {

	private static SGDataCenter instance;
	/** 上下文，需先调用init设置 */
	Context mContext;
	/** 访问数据库最大记录条数 */
	int recentLimit = 10;
	/** 最近访问数据库的条数数据 */
	GardaTroBean[] recentBeans;
	/** 数据上报定时器 */
	private Timer timer;
	/** 每次定时上报数据的时间间隔 */
	private int postIntervalMs = 30 * 1000;
	/**
	 * Private, so instances come only from getInstance.
	 */
	private SGDataCenter() {
	}

	/**
	 * 集合内的key作为参数名 ;value作为参数；
	 * 
	 * @param params
	 * @return 拼接后的参数串，集合为空时为""
	 */
	private static String buildQueryString(LinkedHashMap<String, String> params) {
		// A null or empty map gives "" and leaves the map untouched.
		if (params == null || params.isEmpty() || params.size() == 0) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();

		try {
			// func is written first, whatever its position in the map, and is then removed so the
			// loop does not write it again; the removal changes the caller's map.
			buffer.append("func=").append(URLEncoder.encode(params.get("func"), "UTF-8"));
			buffer.append("&");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.remove("func");
		Iterator<String> iterator = params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value;
			try {
				value = params.get(key);
				// A null value is encoded as empty, so a null roleName becomes "roleName=". Every
				// pair ends with &.
				buffer.append(key).append("=").append(URLEncoder.encode(value == null ? "" : value, "UTF-8")).append("&");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		// Drops the trailing &, so {func=onPause, timestamp=123} becomes
		// func=onPause&timestamp=123.
		String queryString = buffer.substring(0, buffer.length() - 1);
		SGLog.i("database", "getBundleString:"+queryString);
		return queryString;
	}

	private static void addCommonParams(Context context, LinkedHashMap<String, String> params) {
		if (params == null) {
			return;
		}

		// meUser is dereferenced without a check, so SGVar.meUser must be set before any event
		// method runs.
		SGUser meUser = SGVar.meUser;
		String timestamp = SGUtils.timestamp();
		params.put("adChannelChildId", SGVar.adChannelChildId);
		params.put("adChannelId", SGVar.advertiseId);
		params.put("game", SGVar.productId);
		params.put("serverId", SGVar.serverId);
		params.put("timestamp", timestamp);
		params.put("uid", meUser.getOpenId());
		params.put("uname", meUser.getThirdPartyUserName());
		params.put("sdk_platform", "Android");
		// Locale.ENGLISH keeps lowercasing independent of the device locale. When channel equals
		// the literal shown, partner is sent instead.
		params.put("platform", "mengbao".equals(SGVar.channel) ? SGVar.partner : SGVar.channel.toLowerCase(Locale.ENGLISH));

		params.put("ip", SGDeviceUtils.getIPAddress(true));
		params.put("deviceId", SGDeviceUtils.getOpenUDID(context));
		params.put("deviceType", "1");
		params.put("deviceModel", SGDeviceUtils.getDeviceModel());
		params.put("macAddress", SGDeviceUtils.getMACAddress(context));
		params.put("osVersion", SGDeviceUtils.getDeviceVersion());
		params.put("sdkVersion", "1.4.6");

		params.put("gameVersion", SGUtils.getGameVersion(context));
		params.put("wifiSsid", SGDeviceUtils.getWifiSSID(context));
		params.put("bundleId", SGUtils.getGamePkgName());
		params.put("wifiBssid", SGDeviceUtils.getWifiBSSID(context));
	}

	/**
	 * 获取数据中心单例
	 * 
	 * @return 单例
	 */
	public static SGDataCenter getInstance() {
		// Created on the first call and returned on every later one.
		if (instance == null) {
			instance = new SGDataCenter();
		}
		return instance;
	}

	/**
	 * 上报错误信息
	 * 
	 * @param exception
	 */
	public void errLog(String exception) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "errLog");
		params.put("exception", exception);

		// Common fields are added after the event fields, so in the encoded string they come after
		// exception.
		addCommonParams(mContext, params);
		// A second timestamp is read for the database row, separate from the one addCommonParams
		// put into the query string.
		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.mContext = context;
		// The field is assigned before the check, so a null context is stored and then rejected
		// with NullPointerException.
		if (this.mContext == null) {
			throw new NullPointerException("Context can not be null");
		}
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 * @param recentLimit
	 *            每次取数据库最大条数 if recentLimit<=0 then recentLimit=10;
	 * @param postIntervalMs
	 *            定时任务查数据库间隔 if postIntervalMs less than 1000ms then
	 *            postIntervalMs=30*1000ms;
	 */
	public void init(Context context, int recentLimit, int postIntervalMs) {
		// Out-of-range arguments keep the current values: init(ctx, 0, 500) leaves 10 rows and
		// 30000 ms, while init(ctx, 20, 60000) sets 20 and 60000.
		this.recentLimit = recentLimit <= 0 ? this.recentLimit : recentLimit;
		this.postIntervalMs = postIntervalMs < 1000 ? this.postIntervalMs : postIntervalMs;
		// The context must be set before startPost, because the first UploadTask run starts with
		// no delay and throws if mContext is null.
		init(context);
		startPost();
	}

	/**
	 * 上报initServer事件
	 */
	public void initServer() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "initServer");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 记录log
	 * 
	 * @param info
	 */
	public void log(String info) {
		// Stores info as given, with no common fields and no URL encoding.
		GardaTroBean bean = new GardaTroBean(SGUtils.timestamp(), info);
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 激活游戏
	 */
	public void logActive() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "logActive");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 创建角色
	 */
	public void logRoleCreate() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "logRoleCreate");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * @param roleName
	 * @param level
	 */
	public void logRoleUpgrade(String roleName, String level) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "logRoleUpgrade");
		// Event fields go in before addCommonParams, so they follow func directly in the query
		// string.
		params.put("roleName", roleName);
		params.put("level", level);

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 游戏或类似Activity执行onDestroy时调用
	 */
	public void onDestroy() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "onDestroy");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 游戏或类似Activity执行onPause时调用
	 */
	public void onPause() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "onPause");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 游戏或其他Activity执行onResume时调用
	 */
	public void onResume() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("func", "onResume");

		addCommonParams(mContext, params);

		String timestamp = SGUtils.timestamp();
		GardaTroBean bean = new GardaTroBean(timestamp, buildQueryString(params));
		SGDBHelper mDBHelper = new SGDBHelper(mContext);
		SGDBDataCenter.add(mDBHelper, bean);
	}

	/**
	 * 开始定时upload task
	 */
	public void startPost() {
		// Cancels any earlier timer first, so repeated init calls leave a single schedule from
		// this instance.
		stopPost();
		timer = new Timer();
		// The first run has no delay, and after that one runs every postIntervalMs on the Timer's
		// own background thread.
		timer.schedule(new UploadTask(this), 0, postIntervalMs);
	}
	/**
	 * Set by UploadTask when a batch is posted and cleared by UploadCallback. While it is true,
	 * timer runs skip the database.
	 */
	boolean uploading=false;
	/**
	 * 停止定时upload task
	 */
	public void stopPost() {
		if (timer != null) {
			// A cancelled Timer cannot be scheduled again, which is why startPost always creates a
			// new one.
			timer.cancel();
		}
	}
}
