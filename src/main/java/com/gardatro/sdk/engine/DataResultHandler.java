/*
 * Same flow as CommonResultHandler: the response body is parsed, and only its result, with no data
 * Bundle, reaches the callback.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;

/**
 * 普通回调处理
 */
final class DataResultHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	DataResultHandler(GardaTroCore gardatroCore, CommonResult callback) {
		this.core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public void onComplete(GardaTroResponseJson body) {
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		// With a null callback the response is parsed and nothing is reported.
		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}

}
