/*
 * Turns an SGPayParam into a Baidu PayOrderInfo, starts the SDK payment and maps the SDK's result
 * code back onto the param's own pay callback. payFixed and payUnFixed both go through doPay and
 * differ only in whether the order's total price is sent.
 */
package com.bririrex.game;

import android.content.Context;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.bririrex.game.model.SGPayParam;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.utils.SGLog;

public class BAIDUCharger extends SGChargerCommon{
	private static BAIDUCharger uniqueInstance = null;
	public static BAIDUCharger instance()
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new BAIDUCharger();
		}
		return uniqueInstance;
	}
	
	public void doPay(Context context,boolean isFixed,SGPayParam param)
	{
		String cpOrder =param.getOrderId();
		param.getItemId();
		
		String callback_url=param.getCallbackUrl();
		int money = param.getMoney().valueOfRMBFen().intValue();
		// ratio keeps the amount in fen before the unfixed case clears money: a 6 yuan item gives
		// 600 fen, so a fixed order sends total 600 and ratio 600, and an unfixed one sends total
		// 0 and ratio 600.
		int ratio = money;
		
		if (!isFixed)
		{
			money = 0;
		}

		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrder);
		payOrderInfo.setProductName(param.getItemName());
		payOrderInfo.setTotalPriceCent(money);
		payOrderInfo.setRatio(ratio);
		payOrderInfo.setExtInfo(param.getOrderId());
		SGLog.i(callback_url);
		BDGameSDK.pay(payOrderInfo, callback_url, new IResponse<PayOrderInfo>() {
		    public void onResponse(int resultCode, String resultDesc , PayOrderInfo extraData) {
		    	// Only code 0 reports success; every other code, including -30, -31 and -32, is
		    	// passed on as SGResult.unknown rather than as a failure.
		    	switch (resultCode) {
			    case -30:
			    		param.getPayCallback().onPay(SGResult.unknown);
						break;
			    case -31:
			    		param.getPayCallback().onPay(SGResult.unknown);
						break;
			    case -32:
		    		param.getPayCallback().onPay(SGResult.unknown);
					break;
			    case 0:
		    		param.getPayCallback().onPay(SGResult.succ);
					break;
			    // -20 and any other code report an unknown result too.
			    case -20:
			    default:
			    	param.getPayCallback().onPay(SGResult.unknown);
			        break;
			    }
		    }
		});
	}

	@Override
	public void payUnFixed(Context paramContext, SGPayParam param) {
		doPay(paramContext,false,param);
	}

	@Override
	public void payFixed(Context paramContext, SGPayParam param) {
		doPay(paramContext,true,param);
	}
}
