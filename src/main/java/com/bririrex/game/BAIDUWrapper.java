/*
 * Reads appid, appkey and sdkVersion from the proxy's properties and initialises the Baidu game
 * SDK with them on the main activity. The SDK's asynchronous answer is forwarded to
 * SGGameProxy.initCallBack, and on success the SDK announcement is requested. sdkVersion is public
 * so that BAIDUUserManagerImpl can put it into the login data.
 */
package com.bririrex.game;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;

public class BAIDUWrapper  {
	private static BAIDUWrapper uniqueInstance = null;
	private Activity mainActivity = null;
	BDGameSDK bdGameSDK;
	private String appid,appkey;
	public String sdkVersion;
	public static BAIDUWrapper instance()
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new BAIDUWrapper();
		}
		return uniqueInstance;
	}

	void init(Activity _activity)
	{
		mainActivity = _activity;
		
		appid = SGGameProxy.instance().mProperties.getProperty("appid");
		appkey = SGGameProxy.instance().mProperties.getProperty("appkey");
		sdkVersion =  SGGameProxy.instance().mProperties.getProperty("sdkVersion");
		initBDGameSDK();
		
	}
	
	private void initBDGameSDK() {
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// A missing or non-numeric appid makes Integer.parseInt throw NumberFormatException before
		// the SDK is initialised.
		mBDGameSDKSetting.setAppID(Integer.parseInt(appid));
		mBDGameSDKSetting.setAppKey(appkey);
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
		System.out.println(appid+"appKey"+"***");
		// SGVar.orientation 1 selects landscape and 2 or 3 select portrait; any other value leaves
		// the orientation unset.
		switch (SGVar.orientation) {
		case 1:
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
			break;
		case 2:
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
			break;
		case 3:
			mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
			break;
		}
		
		BDGameSDK.init(mainActivity, mBDGameSDKSetting, 
				new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Only code 0 reports success; -10 and every other code end as SGResult.unknown.
				switch (resultCode) {
				case 0:
					SGGameProxy.instance().initCallBack(SGResult.succ);
					Log.e("init ", "获取公告开始");
					BDGameSDK.getAnnouncementInfo(mainActivity);
					Log.e("init ", "获取公告结束");
					SGLog.e("=========init=======success");
					break;
				case -10:
					SGLog.e("=========init=======failed");
					// falls through so the failure is still reported
				default:
					SGGameProxy.instance().initCallBack(SGResult.unknown);
					SGLog.e("=========init=======unknown");
				}
			}
		});
	}
}
