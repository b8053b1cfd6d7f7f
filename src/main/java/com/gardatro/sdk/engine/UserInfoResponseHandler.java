/*
 * Hands every user info response, successful or not, to core.updateUserEntity, then reports the
 * result to the callback.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;

/**
 * 获取用户信息回调
 */
final class UserInfoResponseHandler extends HttpRequestDelegate {

	final GardaTroCore core;
	private final CommonResult callback;

	UserInfoResponseHandler(GardaTroCore gardatroCore, CommonResult callback) {
		core = gardatroCore;
		this.callback = callback;

	}

	@Override
	public final void onComplete(GardaTroResponseJson body) {
		GardaTroDataJson json = new GardaTroDataJson().init(body.bodyString());
		// Called before the callback and without checking the result, so the callback sees the
		// updated state and error responses reach updateUserEntity too.
		core.updateUserEntity(json);
		if (callback != null) {
			callback.onComplete(json.getResult());
		}
	}
}
