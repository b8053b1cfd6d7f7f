/*
 * Forwards host activity lifecycle calls to the Baidu game SDK through a lazily created singleton.
 * onCreate builds the analytics and ad-page helpers and starts BAIDUWrapper's SDK initialisation,
 * so it has to run before the other lifecycle methods, which use those fields. The static isLogin
 * flag is set and cleared by BAIDUUserManagerImpl and decides whether onResume shows the SDK float
 * view, while onPause closes it on every call.
 */
package com.bririrex.game;

import android.app.Activity;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.bririrex.game.utils.SGLog;

public class BAIDUActivityStubImpl extends SGActivityStubBase{
	private ActivityAnalytics mActivityAnalytics;
	private static ActivityAdPage mActivityAdPage;
	private static BAIDUActivityStubImpl uniqueInstance = null;
	/**
	 * Set true on a successful login and false on logout; onResume reads it to bring the float
	 * view back when the activity returns.
	 */
	public static boolean isLogin=false;
	public static BAIDUActivityStubImpl instance()
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new BAIDUActivityStubImpl();
		}
		return uniqueInstance;
	}

	public void onCreate(Activity _activity)
	{
		super.onCreate(_activity);
		mActivityAnalytics = new ActivityAnalytics(_activity);
		mActivityAdPage = new ActivityAdPage(_activity,
				new ActivityAdPage.Listener() {
					@Override
					public void onClose() {
					}
				});
		SGLog.e("========init===========");
		BAIDUWrapper.instance().init(_activity);
	}
	
	public void onDestroy(Activity _activity)
	{
		super.onDestroy(_activity);
		mActivityAdPage.onDestroy();		
		SGLog.e("========onDestroy===========");
	}
	
	public void onResume(Activity _activity)
	{
		super.onResume(_activity);
		if(isLogin){
			BDGameSDK.showFloatView(_activity);
		}
		mActivityAnalytics.onResume();
		mActivityAdPage.onResume();
		BDGameSDK.onResume(_activity);
		SGLog.e("========onResume===========");
	}
	
	public void onPause(Activity _activity)
	{
		super.onPause(_activity);
		mActivityAnalytics.onPause();
		BDGameSDK.onPause(_activity);
		SGLog.e("========onPause===========");
		BDGameSDK.closeFloatView(_activity);
	}
	
	public void onStop(Activity _activity)
	{
		super.onStop(_activity);
		mActivityAdPage.onStop();
		SGLog.e("========onStop===========");
	}
}
