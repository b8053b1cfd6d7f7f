/*
 * Runs one Alipay payment off the calling thread and posts the raw result string, as Message.obj,
 * to the shared GardaTroAlipay.mHandler.
 */
package com.gardatro.sdk.engine;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付线程
 */
final class AlipayPayThread extends Thread {

	private final Activity activity;

	private final String payInfo;

	final AlipayPayCallback parent;

	AlipayPayThread(AlipayPayCallback parent, Activity activity, String payInfo) {
		this.parent = parent;
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public final void run() {
		PayTask alipay = new PayTask(activity);
		// 调用支付接口
		String result = alipay.pay(payInfo);
		Message msg = new Message();
		msg.obj = result;
		GardaTroAlipay.mHandler.sendMessage(msg);
	}
}
