/*
 * Reports that GardaTro offers no exit view of its own: has3rdExitView returns false, and exit
 * only tells a non-null callback that no third-party exiter is provided.
 */
package com.bririrex.game.gardatro;

import android.app.Activity;

import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

public class GARDATROExiter implements SGExiterInf {

	@Override
	public boolean has3rdExitView(Activity context) {
		return false;
	}

	@Override
	public void exit(Activity context, SGExitCallbackInf callback) {
		if(callback != null){
			callback.onNo3rdExiterProvide();
		}
	}

	private static GARDATROExiter sharedInstance;

	public static GARDATROExiter getInstance() {
		if (null == sharedInstance) {
			sharedInstance = new GARDATROExiter();
		}
		return sharedInstance;
	}


}
