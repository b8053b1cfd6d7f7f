/*
 * Declares the hooks a channel stub receives: the Activity lifecycle methods plus application init
 * and destroy, activity results, configuration changes and new intents. Each hook takes the host
 * Activity except onNewIntent.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.content.Intent;

/**
 * 
 * Activity 生命周期回调
 * 
 */
public interface SGActivityStubInf {
	public void applicationInit(Activity context);

	public void applicationDestroy(Activity context);

	public void onCreate(Activity context);

	public void onStop(Activity context);

	public void onPause(Activity context);

	public void onRestart(Activity context);

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);

	public void onStart(Activity context);

	public void onResume(Activity context);

	public void onDestroy(Activity context);

	public void onConfigurationChanged(Activity context);
	
	public void onNewIntent(Intent intent);
}
