/*
 * Receives the result of one payment, carried on SGPayParam.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * 支付结果回调
 */
public interface SGPayCallBackInf {

	public void onPay(SGResult result);
}
