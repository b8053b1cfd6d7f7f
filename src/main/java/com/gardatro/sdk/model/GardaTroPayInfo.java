/*
 * Serializable bag of order fields, from price and count to the callback URLs and pay type;
 * setters store values unchecked. toString lists all ten fields by hand, so a new field must be
 * added there to show up.
 */
package com.gardatro.sdk.model;

import java.io.Serializable;

public class GardaTroPayInfo implements Serializable {

	private int money; // 产品价格
	private String callbackInfo; // 返回参数
	private String returnUrl;
	private String callbackUrl;
	private String goodsId; // 产品ID
	private String goodsName; // 商品名称
	private String desc; // 描述
	private String orderId; // 订单ID
	private int count; // 产品数量
	/**
	 * Int code passed through as given; this class defines no values for it.
	 */
	private int payType;
	
	public GardaTroPayInfo() {

	}

	/**
	 * Fills the six core fields; callbackInfo, returnUrl, desc and orderId stay null until their
	 * setters run.
	 */
	public GardaTroPayInfo(final int money, final String callbackUrl, final String goodsId, final String goodsName, final int count, final int payType) {
		this.money = money;
		this.callbackUrl = callbackUrl;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.count = count;
		this.payType = payType;
	}

	public String getCallbackInfo() {
		return this.callbackInfo;
	}

	public String getCallbackUrl() {
		return this.callbackUrl;
	}

	public int getCount() {
		return this.count;
	}

	public String getDesc() {
		return this.desc;
	}

	public String getGoodsId() {
		return this.goodsId;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	public int getMoney() {
		return this.money;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public int getPayType() {
		return this.payType;
	}

	public String getReturnUrl() {
		return this.returnUrl;
	}

	public void setCallbackInfo(final String callbackInfo) {
		this.callbackInfo = callbackInfo;
	}

	public void setCallbackUrl(final String callbackUrl) {
		this.callbackUrl = callbackUrl;
	}

	public void setCount(final int count) {
		this.count = count;
	}

	/**
	 * Stores the order description in desc, which getDesc returns.
	 */
	public void setDesc(final String orderDesc) {
		this.desc = orderDesc;
	}

	public void setGoodsId(final String goodsId) {
		this.goodsId = goodsId;
	}

	public void setGoodsName(final String goodsName) {
		this.goodsName = goodsName;
	}

	public void setMoney(final int money) {
		this.money = money;
	}

	public void setOrderId(final String orderId) {
		this.orderId = orderId;
	}

	public void setPayType(final int payType) {
		this.payType = payType;
	}

	public void setReturnUrl(final String returnUrl) {
		this.returnUrl = returnUrl;
	}

	/**
	 * Null fields print as the text null.
	 */
	@Override
	public String toString() {
		return "GardaTroPayInfo [money=" + this.money + ", callbackInfo=" + this.callbackInfo + ", returnUrl=" + this.returnUrl + ", callbackUrl=" + this.callbackUrl + ", goodsId=" + this.goodsId + ", goodsName=" + this.goodsName + ", desc=" + this.desc + ", orderId=" + this.orderId + ", count=" + this.count + ", payType=" + this.payType + "]";
	}
}
