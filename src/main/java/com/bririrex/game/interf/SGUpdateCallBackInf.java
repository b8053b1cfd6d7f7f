/*
 * Callback that SGFrameCore.update hands to the version check; it receives the update info.
 */
package com.bririrex.game.interf;

import com.bririrex.game.model.UpdateInfo;

/**
 * 版本更新检测回调
 */
public interface SGUpdateCallBackInf {

	public void onResult(UpdateInfo info);
}
