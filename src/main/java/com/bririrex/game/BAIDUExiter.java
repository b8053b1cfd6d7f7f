/*
 * Hands exit to the Baidu SDK's own exit dialog and, once the SDK reports the game exit, notifies
 * the game's callback and then ends the process. has3rdExitView returns true, reporting that the
 * exit view comes from the SDK.
 */
package com.bririrex.game;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.OnGameExitListener;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGExiterInf;

public class BAIDUExiter implements SGExiterInf{

	@Override
	public void exit(final Activity activity,final SGExitCallbackInf callBack) {
		BDGameSDK.gameExit(activity, new OnGameExitListener() {
			
			@Override
			public void onGameExit() {
				callBack.onExit();
				exit(activity);
			}
		});
	}

	@Override
	public boolean has3rdExitView(Activity activity) {
		return true;
	}
	private void exit(final Activity activity)
	{
		// Above API level 7 the app sends the user to the home screen and then stops the VM with
		// System.exit(0); lower levels use ActivityManager.restartPackage instead.
		if(Build.VERSION.SDK_INT>7)
		{
			Intent intent = new Intent(Intent.ACTION_MAIN);
		  intent.addCategory(Intent.CATEGORY_HOME);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  activity.startActivity(intent);
		  System.exit(0);
		} else {
		  ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
		  am.restartPackage(activity.getPackageName());
		}
	}
}
