/*
 * Parses the Alipay result string carried in a message and reports it through the shared
 * GardaTroAlipay.callBack.
 */
package com.gardatro.sdk.engine;

import android.os.Handler;
import android.os.Message;

import com.gardatro.sdk.model.GardaTroAlipayResult;

/**
 * 支付宝支付回调
 */
final class AlipayResultHandler extends Handler {
	@Override
	public final void handleMessage(final Message msg) {
		// obj must hold a String, as AlipayPayThread sends it.
		String resultInfo = (String) msg.obj;
		final GardaTroAlipayResult payResult = new GardaTroAlipayResult(resultInfo);
		payResult.parseResult(GardaTroAlipay.callBack);
	};
}
