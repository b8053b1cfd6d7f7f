/*
 * Maps the game's fixed-price payment request onto a GardaTro pay call. The result arrives later
 * in GardaTroCallBackHandler, which reads the static payCallBack stored here.
 */
package com.bririrex.game.gardatro;

import android.app.Activity;
import android.content.Context;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.bririrex.game.SGChargerCommon;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;

public class GARDATROCharger extends SGChargerCommon {
	private static GARDATROCharger sharedInstance;

	public static GARDATROCharger getInstance() {
		if (sharedInstance == null) {
			sharedInstance = new GARDATROCharger();
		}
		return sharedInstance;
	}

	@Override
	public void payFixed(Context context, SGPayParam rechargeParam) {
		// Stored before the SDK call so the asynchronous result can find it. A second payment
		// overwrites it, so only the latest request's callback is notified.
		payCallBack = rechargeParam.getPayCallback();
		GardaTroPayInfo gardatroPayInfo = new GardaTroPayInfo();
		gardatroPayInfo.setGoodsId(rechargeParam.getItemId());
		gardatroPayInfo.setGoodsName(rechargeParam.getItemName());
		gardatroPayInfo.setCount(rechargeParam.getItemCount());
		// The amount is taken in fen (hundredths of a yuan) and narrowed with intValue().
		gardatroPayInfo.setMoney(rechargeParam.getMoney().valueOfRMBFen()
				.intValue());
		gardatroPayInfo.setOrderId(rechargeParam.getOrderId());
		gardatroPayInfo.setCallbackUrl(rechargeParam.getCallbackUrl());
		// The cast requires an Activity; any other Context type throws ClassCastException.
		GardaTroGameSDK.getInstance().pay((Activity) context, gardatroPayInfo);
	}

	@Override
	public void payUnFixed(Context context, SGPayParam param) {
		// Answers SGResult.unknown at once without calling the SDK; a null callback is skipped.
		if (param.getPayCallback() != null) {
			param.getPayCallback().onPay(SGResult.unknown);
		}

	}

	/**
	 * Null until payFixed first runs.
	 */
	public static SGPayCallBackInf payCallBack;
}
