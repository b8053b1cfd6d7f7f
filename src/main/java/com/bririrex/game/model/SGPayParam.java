package com.bririrex.game.model;

import com.bririrex.game.interf.SGPayCallBackInf;
import com.gardatro.sdk.model.GardaTroMoney;

/**
 * Pay request of the SG layer. payType is 0 for a fixed price and 1 for a non-fixed one; orderId
 * and otherInfo ("channelRet") are filled in once the order is made.
 */
public class SGPayParam {
	/**
	 * The money object is held as given, not copied; changing it afterwards changes this request.
	 */
	private GardaTroMoney money;
	private String payExt;
	private String callbackUrl;
	private String itemName;
	private String itemId;
	/**
	 * Not checked; zero or a negative count is kept as given.
	 */
	private int itemCount;
	private int payType;
	private SGPayCallBackInf payCallback;
	/**
	 * Null until setOrderId is called with the order reply.
	 */
	private String orderId;
	private String otherInfo;

	/**
	 * orderId and otherInfo start null; only the order reply fills them.
	 */
	public SGPayParam(GardaTroMoney money, String payExt, String callbackUrl, String itemName,
			String itemId, int itemCount, int payType, SGPayCallBackInf payCallback) {
		this.money = money;
		this.payExt = payExt;
		this.callbackUrl = callbackUrl;
		this.itemName = itemName;
		this.itemId = itemId;
		this.itemCount = itemCount;
		this.payType = payType;
		this.payCallback = payCallback;
	}

	public GardaTroMoney getMoney() {
		return money;
	}

	public String getCallbackUrl() {
		return callbackUrl;
	}

	public String getItemName() {
		return itemName;
	}

	public String getItemId() {
		return itemId;
	}

	public int getItemCount() {
		return itemCount;
	}

	public SGPayCallBackInf getPayCallback() {
		return payCallback;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
}
