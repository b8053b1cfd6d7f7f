/*
 * A message parsed from the server's JSON. Missing string fields become empty strings and a
 * missing type becomes 0. Type and status can be changed afterwards.
 */
package com.bridetra.platform.ui.entity;

import org.json.JSONObject;

/**
 * One message of the message centre. Status "1" is unread, "2" read. Type 1 is an operation
 * message, the others system messages whose type tells the detail's action (see MessageView).
 */
public class MessageItem {
	private String id;
	private int type;
	private String status;
	private String title;
	private String date;
	private String overview;
	private String link;
	private String source;
	private String iconUrl;

	public static MessageItem fromJson(JSONObject json) {
		MessageItem item = new MessageItem();
		// optString yields an empty string for an absent key, so the getters never return null for
		// a message built here.
		item.id = json.optString("id");
		// optInt yields 0 for an absent or non-numeric type.
		item.type = json.optInt("type");
		item.status = json.optString("status");
		item.title = json.optString("title");
		item.date = json.optString("date");
		item.overview = json.optString("overview");
		item.link = json.optString("link");
		item.source = json.optString("source");
		item.iconUrl = json.optString("iconUrl");
		return item;
	}

	public String getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Lets a caller change the status after parsing, such as from "1" to "2".
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getOverview() {
		return overview;
	}

	public String getLink() {
		return link;
	}

	public String getSource() {
		return source;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
