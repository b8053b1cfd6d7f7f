/*
 * Turns a balance query response into a result plus a Bundle holding its "balance" value, and
 * passes both to the caller's callback if one was given.
 */
package com.gardatro.sdk.engine;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;
import com.gardatro.sdk.utils.GardaTroLog;

final class BalanceQueryHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	BalanceQueryHandler(GardaTroCore gardatroCore, CommonResult callback) {
		core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		
		GardaTroLog.i(body.bodyString());
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		Bundle data = new Bundle();
		// Filled without checking the result, so an error response still yields a Bundle.
		data.putString("balance", json.getString("balance"));
		if (callback != null) {
			callback.onComplete(json.getResult(), data);
		}
	}
}
