/*
 * Starts a payment on the "zfb" channel. pay keeps the caller's callback, shows a progress dialog
 * and asks GardaTroCore for an order, passing a callback that holds the activity and a handler
 * wrapping the dialog. parsePostStr reads poststr from the JSON held under payParam in the order
 * data.
 */
package com.gardatro.sdk.engine;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroPayInfo;

import org.json.JSONObject;

public class GardaTroAlipay {
	
	static Handler mHandler = new AlipayResultHandler();
	static IGardaTroCallBack callBack;
	
	public static void pay(Activity activity,GardaTroPayInfo payInfo,String typeFrom,final IGardaTroCallBack pCallBack){
		// Static, so each pay call replaces any earlier callback.
		callBack = pCallBack;
		final ProgressDialog dialog = ProgressDialog.show(activity, null, "订单生成中,请稍后...");
		final DismissDialogHandler handler = new DismissDialogHandler(dialog);
		GardaTroCore.instance().getOrder("zfb", typeFrom, payInfo, new AlipayPayCallback(handler, activity));
	}
	
	static String parsePostStr(Bundle orderData){
		String postStr = "";
		// A missing payParam key or malformed JSON is swallowed and leaves postStr at its initial
		// value.
		try{
			JSONObject payParam = new JSONObject(orderData.getString("payParam"));
			postStr = payParam.getString("poststr");
		}catch(Exception e){
			
		}
		return postStr;
	}
	
}
