/*
 * Holds the server endpoint URLs as static fields and picks between a domestic and an
 * international host by region. updateProductLocation records a location and sets four of those
 * URL fields from it. getCallbackURL and getUploadLogURL instead read SGVar.location on every
 * call. code2msg looks message text up in a map keyed by the code's string form.
 */
package com.bririrex.game.config;

import com.bririrex.game.model.SGVar;

import java.util.HashMap;
import java.util.Locale;

public class SGConfig {
	private static SGConfig sharedInstance = null;
	public static String loginURL;
	public static String orderInfoUrl;
	public static String userInfoUrl;
	public static String checkGameVersionURL;
	public static String mobileBindUrl;
	public static String bindURL;
	public static String resetPwdByOldUrl;
	public static String registURL;
	public static String cancelOrderURL;
	public static String rechargeURL;
	public static String oauthTokenURL;
	public static String otherBindUrl;
	public static String resetpwdbyCodeUrl;
	public static String checkAuthCodeUrl;
	public static String tryURL;
	public static String sendAuthCodeUrl;
	public static String fastSignURL;
	public static String logActiveURL;
	public static String initServerURL;
	public static String payUrl;
	public static String inviteFriendUrl;
	public static String getInviterUrl;

	public static String frameLoginUrl;// 新获取登陆地址
	public static String frameGetOrderUrl;// 新获取预订单地址

	public static String encryptionPlatform;

	private SGConfig() {
	};

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static SGConfig instance() {
		if (null == sharedInstance) {
			sharedInstance = new SGConfig();
		}
		return sharedInstance;
	}

	private HashMap codeMessages = new HashMap();
	public static String langKey = "cn";

	/**
	 * Turns the int into its decimal string, e.g. 1001 becomes "1001", and uses the String
	 * overload, so both overloads read the same map.
	 */
	public String code2msg(int code) {
		String msg = "";
		String codeStr = Integer.toString(code);

		msg = this.code2msg(codeStr);

		return msg;
	}

	/**
	 * Returns an empty string rather than null when the code has no entry, so callers get a String
	 * either way.
	 */
	public String code2msg(String code) {
		if (codeMessages.containsKey(code)) {
			return (String) codeMessages.get(code);
		}
		return "";
	}

	/**
	 * Builds "<host>/CallBack/index/<segment>/<productId>", with the host chosen by whether
	 * SGVar.location is "cn". The segment is SGVar.partner when the channel is "mengbao",
	 * otherwise the lowercased channel. For example, channel "Gardatro" and productId "12" give
	 * ".../CallBack/index/gardatro/12". A null channel outside "mengbao" throws
	 * NullPointerException.
	 */
	public String getCallbackURL() {
		if ("cn".equals(SGVar.location)) {
			StringBuilder builder = new StringBuilder(
					"http://g.studio.example/CallBack/index/");
			if ("mengbao".equals(SGVar.channel)) {
				builder.append(SGVar.partner);
			} else {
				// Locale.ENGLISH keeps the lowercasing independent of the device locale, so
				// letters such as 'I' map the same on every device.
				builder.append(SGVar.channel.toLowerCase(Locale.ENGLISH));
			}
			builder.append("/");
			builder.append(SGVar.productId);
			return builder.toString();
		} else {
			StringBuilder builder = new StringBuilder(
					"http://intl.g.studio.example/CallBack/index/");
			if ("mengbao".equals(SGVar.channel)) {
				builder.append(SGVar.partner);
			} else {
				builder.append(SGVar.channel.toLowerCase(Locale.ENGLISH));
			}
			builder.append("/");
			builder.append(SGVar.productId);
			return builder.toString();
		}
	}

	public String getUploadLogURL() {
		if ("cn".equals(SGVar.location)) {
			return "http://g.studio.example/log/log";
		} else {
			return "http://intl.g.studio.example/log/log";
		}
	}

	public String getProductLocation() {
		return productLocation;
	}

	public void setProductLocation(String productLocation) {
		this.productLocation = productLocation;
	}

	private String productLocation = "";

	/**
	 * Any value other than "cn", including null, selects the international host. The method always
	 * returns true.
	 */
	public boolean updateProductLocation(String location) {
		setProductLocation(location);
		if ("cn".equals(location)) {
			frameLoginUrl = "http://g.studio.example/api/index";
			frameGetOrderUrl = "http://g.studio.example/Getorder/getOrder";
			checkGameVersionURL = "http://g.studio.example/api/getVersion";
			encryptionPlatform = "http://g.studio.example/api/platformKey";
		} else {
			frameLoginUrl = "http://intl.g.studio.example/api/index";
			frameGetOrderUrl = "http://intl.g.studio.example/Getorder/getOrder";
			checkGameVersionURL = "http://intl.g.studio.example/api/getVersion";
			encryptionPlatform = "http://intl.g.studio.example/api/platformKey";
		}

		return true;
	}
}
