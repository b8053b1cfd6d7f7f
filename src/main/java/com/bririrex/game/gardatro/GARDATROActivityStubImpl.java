/*
 * Forwards each Activity lifecycle callback to the base class first and then to the GardaTro SDK
 * singleton. onCreate also starts SDK initialization through GARDATROWrapper once the SDK has
 * received its own onCreate.
 */
package com.bririrex.game.gardatro;

import android.app.Activity;

import com.gardatro.sdk.GardaTroGameSDK;
import com.bririrex.game.SGActivityStubBase;

public class GARDATROActivityStubImpl extends SGActivityStubBase {
	private static GARDATROActivityStubImpl sharedInstance = null;

	public static GARDATROActivityStubImpl getInstance() {
		if (null == sharedInstance) {
			sharedInstance = new GARDATROActivityStubImpl();
		}
		return sharedInstance;
	}

	@Override
	public void onCreate(Activity context) {
		super.onCreate(context);
		GardaTroGameSDK.getInstance().onCreate(context);
		// The init result reaches the game later through GardaTroCallBackHandler, or right away if
		// setup throws inside initSdk.
		GARDATROWrapper.instance().initSdk(context);
	}

	/**
	 * Teardown keeps the same base-then-SDK order as the other hooks.
	 */
	public void onDestroy(Activity context) {
		super.onDestroy(context);
		GardaTroGameSDK.getInstance().onDestroy(context);
	}

	public void onPause(Activity context) {
		super.onPause(context);
		GardaTroGameSDK.getInstance().onPause(context);
	}

	public void onRestart(Activity context) {
		super.onRestart(context);
		GardaTroGameSDK.getInstance().onRestart(context);
	}

	public void onResume(Activity context) {
		super.onResume(context);
		GardaTroGameSDK.getInstance().onResume(context);
	}

	public void onStart(Activity context) {
		super.onStart(context);
		GardaTroGameSDK.getInstance().onStart(context);
	}

	public void onStop(Activity context) {
		super.onStop(context);
		GardaTroGameSDK.getInstance().onStop(context);
	}

}
