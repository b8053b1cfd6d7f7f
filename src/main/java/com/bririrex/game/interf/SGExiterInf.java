/*
 * A channel's exit handling; has3rdExitView tells whether exit shows the channel's own view.
 */
package com.bririrex.game.interf;

import android.app.Activity;

/**
 * 渠道退出接口
 */
public interface SGExiterInf {

	public boolean has3rdExitView(Activity context);

	public void exit(Activity context, SGExitCallbackInf callback);
}
