package com.bririrex.game.interf;

import android.content.Context;

import com.bririrex.game.model.SGPayParam;

/**
 * 渠道支付接口
 */
public interface SGChargerInf {

	/**
	 * For a fixed-price item; payUnFixed is for a price not fixed in advance.
	 */
	public void payFixed(Context context, SGPayParam payParam);

	public void payUnFixed(Context context, SGPayParam payParam);

	/**
	 * Channel data sent along with the order request.
	 */
	public String getChannelPayParams(SGPayParam payParam);
}
