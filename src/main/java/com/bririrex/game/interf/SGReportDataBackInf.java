/*
 * Receives the result of a role data report made through reportOptData.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * 上报数据回调
 */
public interface SGReportDataBackInf {

	public void onCallBack(SGResult result);
}
