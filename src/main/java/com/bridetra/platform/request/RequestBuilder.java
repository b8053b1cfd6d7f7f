package com.bridetra.platform.request;

import com.bridetra.platform.DkPlatform;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the url-encoded parameters of the message server's requests, and the URLs the helper
 * app opens for a message's gift, activity and draw. Each carries the game's app id.
 */
public class RequestBuilder {
	private static RequestBuilder instance;

	public static synchronized RequestBuilder getInstance() {
		if (instance == null) {
			instance = new RequestBuilder();
		}
		return instance;
	}

	/**
	 * A page of the message list from the cursor; an empty type or status lists them all.
	 */
	public String buildMessageList(String cursor, String count, String type, String status) {
		// The order of the pairs is their order in the form, after appid.
		return form("cursor", cursor, "count", count, "type", type, "status", status);
	}

	/**
	 * Reads one message; an empty status marks it read.
	 */
	public String buildMessageDetail(String id, String status) {
		return form("id", id, "status", status);
	}

	/**
	 * Fetches a message's welfare for a game role (empty for the current one).
	 */
	public String buildWelfareUrl(String id, String roleId, int welfareType, String link) {
		// welfareType is sent as a decimal string. An empty roleId stands for the current role.
		return form("id", id, "roleid", roleId, "welfaretype", String.valueOf(welfareType), "link", link);
	}

	public String buildDrawUrl(int entry, String link, String roleId, String title, int orientation) {
		return url(link, form("entry", String.valueOf(entry), "roleid", roleId, "title", title,
				"orientation", String.valueOf(orientation)));
	}

	public String buildGiftUrl(String link) {
		return url(link, form());
	}

	public String buildActivityUrl(String link) {
		return url(link, form());
	}

	private static String url(String link, String query) {
		return link + (link.indexOf('?') < 0 ? "?" : "&") + query;
	}

	/**
	 * Pairs alternate name and value; an odd count throws ArrayIndexOutOfBoundsException. Values
	 * are URL-encoded and names are not. For example, form("id", "4") gives "appid=1001&id=4".
	 */
	private static String form(String... pairs) {
		StringBuilder text = new StringBuilder("appid=").append(DkPlatform.getInstance().getAppId());
		try {
			for (int i = 0; i < pairs.length; i += 2) {
				text.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported, so this is not reached.
			throw new IllegalStateException(e);
		}
		return text.toString();
	}
}
