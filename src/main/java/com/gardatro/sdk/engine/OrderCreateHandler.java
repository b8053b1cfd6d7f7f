/*
 * Handles an order creation response. On success it records the order id in the static
 * GardaTroPayActivity.mLastLyOrderId and passes orderId and payParam to the callback in a Bundle.
 */
package com.gardatro.sdk.engine;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

final class OrderCreateHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	OrderCreateHandler(GardaTroCore gardatroCore, CommonResult callback) {
		core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		// On an error result the Bundle stays empty but is still passed, so callbacks must check
		// the result before reading it.
		Bundle data = new Bundle();
		if (json.getResult().isOK()) {
			GardaTroPayActivity.mLastLyOrderId = json.getString("orderId");
			data.putString("orderId", json.getString("orderId"));
			data.putString("payParam", json.getString("payParam"));
		}

		if (callback != null) {
			callback.onComplete(json.getResult(), data);
		}

	}

}
