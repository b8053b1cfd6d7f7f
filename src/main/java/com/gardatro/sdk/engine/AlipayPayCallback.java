/*
 * Receives the result of an order request and starts the Alipay payment for it. On success the
 * order data is turned into a pay string and handed to a new AlipayPayThread. On error the shared
 * GardaTroAlipay.callBack, if set, gets CODE_PAY_ERR.
 */
package com.gardatro.sdk.engine;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.gardatro.sdk.GardaTroDelegate.CommonResult;
import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;

/**
 * 支付宝支付回调
 */
final class AlipayPayCallback extends CommonResult {

	private final Handler handler;

	private final Activity activity;

	AlipayPayCallback(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	@Override
	public final void onComplete(GardaTroResult result, Bundle data) {
		// Sent before the result is checked, so the handler gets message 0 on success and on error
		// alike.
		handler.sendEmptyMessage(0);
		if (result.isOK()) {
			String payinfo = GardaTroAlipay.parsePostStr(data);
			// 启动新线程处理支付宝支付
			new AlipayPayThread(this, activity, payinfo).start();
		} else {
			if (GardaTroAlipay.callBack != null) {
				GardaTroAlipay.callBack.callBack(GardaTroGameSDKStatusCode.CODE_PAY_ERR, activity.getString(GardaTroResourceUtil.getString(activity, "ly_code_order_err")));
			}
		}
	}
}
