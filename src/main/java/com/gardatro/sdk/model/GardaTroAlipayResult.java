/*
 * Turns a payment result string into a status code, a message and one callback. parseResult strips
 * the braces, pulls out the resultStatus value with extractValue and looks it up in
 * statusMessages. It then reports success only for 9000 and an error for every other status. The
 * message it finds is kept in resultMessage.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;

import java.util.HashMap;
import java.util.Map;

public class GardaTroAlipayResult {

	private String resultString;
	private String resultMessage;

	private Map statusMessages;

	public GardaTroAlipayResult(final String resultString) {
		this.resultString = resultString;

		statusMessages = new HashMap();
		statusMessages.put("9000", "支付成功");
		statusMessages.put("4000", "系统异常");
		statusMessages.put("4001", "订单参数错误");
		statusMessages.put("6001", "用户取消支付");
		statusMessages.put("6002", "网络连接异常");
	}

	/**
	 * Returns the text between startFlag and endFlag, or up to the end when endFlag is null.
	 * Example: "resultStatus=9000;memo=" gives startIndex 13 and endIndex 17, so "9000". If
	 * substring throws, the stack trace is printed and content is returned unchanged.
	 */
	private static String extractValue(String content, final String startFlag, final String endFlag) {
		final int startIndex = content.indexOf(startFlag) + startFlag.length();
		try {
			if (endFlag != null) {
				final int endIndex = content.indexOf(endFlag);
				content = content.substring(startIndex, endIndex);
			} else {
				content = content.substring(startIndex);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public void parseResult(final IGardaTroCallBack payListener) {
		try {
			String resultStatus = this.resultString.replace("{", "");
			resultStatus = resultStatus.replace("}", "");
			resultStatus = extractValue(resultStatus, "resultStatus=", ";memo");

			// Codes outside the five keys get the fixed unknown-error text.
			if (statusMessages.containsKey(resultStatus)) {
				this.resultMessage = ((String) statusMessages.get(resultStatus));
			} else {
				this.resultMessage = "未知错误";
			}

			if ("9000".equals(resultStatus)) {
				if (payListener != null) {
					payListener.callBack(GardaTroGameSDKStatusCode.CODE_PAY_SUCC, this.resultMessage);
				}
			} else if ("6001".equals(resultStatus)) {
				if (payListener != null) {
					payListener.callBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, this.resultMessage);
				}
			} else if (payListener != null) {
				payListener.callBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, this.resultMessage);
			}
		} catch (final Exception e) {
			// An exception, such as one from a null resultString, still yields CODE_PAY_ERR;
			// resultMessage may then be null or still hold the value from an earlier call.
			e.printStackTrace();

			if (payListener != null) {
				payListener.callBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, this.resultMessage);
			}
		}
	}
}
