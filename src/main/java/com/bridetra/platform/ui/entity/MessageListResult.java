package com.bridetra.platform.ui.entity;

import com.bridetra.platform.protocol.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the message list: its messages, the cursor of the next page, whether unread
 * messages are marked, and where the helper app is downloaded and which version it must have.
 */
public class MessageListResult extends ResponseData {
	private String cursorId;
	private boolean showHint;
	private String appUrl;
	private String appVersion;
	/**
	 * Never null; it is empty when a page has no messages.
	 */
	private List<MessageItem> messages = new ArrayList<MessageItem>();

	public static MessageListResult fromJson(JSONObject data) throws JSONException {
		MessageListResult result = new MessageListResult();
		// "cursor" and "messages" are required. Without them fromJson throws, and RequestSender
		// reports the page as error 1001.
		result.cursorId = data.getString("cursor");
		// The optional fields default to false and "".
		result.showHint = data.optBoolean("showHint");
		result.appUrl = data.optString("appUrl");
		result.appVersion = data.optString("appVersion");
		JSONArray array = data.getJSONArray("messages");
		for (int i = 0; i < array.length(); i++) {
			result.messages.add(MessageItem.fromJson(array.getJSONObject(i)));
		}
		return result;
	}

	public String getCursorId() {
		return cursorId;
	}

	public boolean isShowHint() {
		return showHint;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public List<MessageItem> getMessages() {
		return messages;
	}
}
