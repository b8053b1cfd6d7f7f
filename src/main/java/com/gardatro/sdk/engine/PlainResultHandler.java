/*
 * Parses a JSON response and passes only its result, with no data Bundle, to the callback; with a
 * null callback nothing is reported.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;

/**
 * 普通回调处理
 */
final class PlainResultHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	/**
	 * 构造函数
	 */
	PlainResultHandler(GardaTroCore gardatroCore, CommonResult callback) {
		this.core = gardatroCore;
		this.callback = callback;
	}

	/**
	 * 回调处理
	 */
	@Override
	public void onComplete(GardaTroResponseJson body) {
		// The body is JSON here, because GardaTroResponseJson replaces anything else with an error
		// object.
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());

		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}

}
