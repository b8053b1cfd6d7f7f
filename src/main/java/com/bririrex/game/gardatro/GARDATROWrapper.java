/*
 * Builds a GardaTroGameSetting from the SGVar globals and starts SDK init with one shared callback
 * handler. That handler later reports init success or failure to SGGameProxy; only an exception
 * thrown during setup is reported from here.
 */
package com.bririrex.game.gardatro;

import android.app.Activity;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroGameSetting;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;

public class GARDATROWrapper {

	private static GARDATROWrapper sharedInstance = null;

	/**
	 * Created once along with the wrapper, so every init call registers the same handler.
	 */
	private IGardaTroCallBack callBack = new GardaTroCallBackHandler(this);

	public static GARDATROWrapper instance() {

		if (null == sharedInstance) {
			sharedInstance = new GARDATROWrapper();
		}
		return sharedInstance;
	}

	final void initSdk(Activity activity) {
		try {

			GardaTroGameSetting gardatroGameSetting = new GardaTroGameSetting();
			gardatroGameSetting.setGameId(SGVar.productId);
			gardatroGameSetting.setSignKey(SGVar.signKey);
			gardatroGameSetting.setSupportLogout(SGVar.isSupportLogout);
			// Only orientation 1 passes through as 1; any other value, including 0, becomes 2.
			if (SGVar.orientation == 1) {
				gardatroGameSetting.setOrientation(1);
			} else {
				gardatroGameSetting.setOrientation(2);
			}
			
			GardaTroGameSDK.getInstance().init(activity, gardatroGameSetting,callBack);
		} catch (Exception e) {
			SGResult initResult = SGResult.withCode(GardaTroConstant.CODE_UNKNOWN_ERR);
			SGGameProxy.instance().initCallBack(initResult);
		}
	}

}
