/*
 * On a successful response stores the returned "token" on the shared GardaTroConfig.user, then
 * reports the result to the callback either way.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;
import com.gardatro.sdk.model.GardaTroConfig;

/**
 * Token回调处理
 */
final class TokenResponseHandler extends HttpRequestDelegate {

	final GardaTroCore core;
	private final CommonResult callback;

	TokenResponseHandler(GardaTroCore gardatroCore, CommonResult callback) {
		core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		// An error result holds no token and keeps the stored one.
		if (json.getResult().isOK()) {
			// Done before the callback runs, so the callback already sees the new token.
			GardaTroConfig.user.setvToken(json.getString("token"));
		}
		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}
}
