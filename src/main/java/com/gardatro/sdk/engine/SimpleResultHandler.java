/*
 * Same flow as PlainResultHandler: the response is parsed, and only its result reaches the
 * callback if one is set.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;

final class SimpleResultHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	SimpleResultHandler(GardaTroCore gardatroCore, CommonResult callback) {
		this.core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		// No data Bundle is built, unlike in BalanceQueryHandler or OrderCreateHandler.
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}

}
