/*
 * Logs the raw body and reads the account name and password limits from a successful response into
 * the limit object of the shared GardaTroConfig.user. The result then goes to the callback whether
 * or not it succeeded.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroLog;

/**
 * 账号密码限制回调处理
 */
final class UserLimitResponseHandler extends HttpRequestDelegate {

	final GardaTroCore core;

	private final CommonResult callback;

	UserLimitResponseHandler(GardaTroCore gardatroCore, CommonResult callback) {
		core = gardatroCore;
		this.callback = callback;
	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		GardaTroLog.i(body.bodyString());
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		if (json.getResult().isOK()) {
			// The "username" and "password" fields hold the limits; on an error result the stored
			// limits are kept.
			GardaTroConfig.user.getUserLimit().setNameLimit(json.getString("username"));
			GardaTroConfig.user.getUserLimit().setPwdLimit(json.getString("password"));
		}
		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}
}
