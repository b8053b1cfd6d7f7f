package com.bridetra.platform.util;

/**
 * The platform's message server.
 */
public class Constants {
	/**
	 * All three endpoints share this prefix, so changing it moves them together.
	 */
	private static final String DK_MESSAGE_HOST = "http://msg.platform.example/message/";

	/** A page of the message list */
	public static final String DK_MESSAGE_INFO_URL = DK_MESSAGE_HOST + "list";
	/** Marks one message read */
	public static final String DK_MESSAGE_INFO_READ_URL = DK_MESSAGE_HOST + "read";
	/** Fetches the welfare of one message */
	public static final String DK_GET_WELFARE = DK_MESSAGE_HOST + "welfare";
}
