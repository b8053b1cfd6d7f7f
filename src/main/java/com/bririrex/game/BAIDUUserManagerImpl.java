/*
 * Implements the game's user-manager interface on the Baidu SDK: login, logout, account switching,
 * and the SDK's account-change and session-invalid notices. Results go to userListener, which
 * setUserListener stores and which has to be set before any login or logout, since those callbacks
 * dereference it. A successful login raises BAIDUActivityStubImpl.isLogin and logout clears it,
 * which controls the float view on resume. Role reporting, the user center and the float menu
 * calls are accepted and do nothing.
 */
package com.bririrex.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.gardatro.sdk.GardaTroConstant;

public class BAIDUUserManagerImpl implements SGUserManagerInf{
	private static BAIDUUserManagerImpl uniqueInstance = null;
	public static BAIDUUserManagerImpl instance()
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new BAIDUUserManagerImpl();
		}
		return uniqueInstance;
	}
	
	@Override
	public void login(Activity activity, Bundle param) {
		// The activity is kept in a static field so the asynchronous response can show the float
		// view on it.
		loginActivity = activity;
		BDGameSDK.login(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				Log.e("login succ", resultCode+"{");
				// Code 0 builds the login bundle from the SDK uid and access token (sent as sid)
				// plus the configured sdkVersion; -20 is reported as SGResult.unknown, and any
				// other code as a failure with code -991018.
				switch (resultCode) {
				case 0:
					String uid = BDGameSDK.getLoginUid();
					
					String access_token = BDGameSDK.getLoginAccessToken();
					
					Bundle loginData = new Bundle();
					
					loginData.putString("uid", uid);
					loginData.putString("sid", access_token);
					loginData.putString("sdkVersion", BAIDUWrapper.instance().sdkVersion);
					String loginSuccStr = SGGameProxy.instance().getLoginSuccString(loginData);
					SGResult loginSuccRet = new SGResult(GardaTroConstant.CODE_SUCC, loginSuccStr, loginSuccStr);
					Log.e( "============" , "login uid " + uid );
					BAIDUActivityStubImpl.isLogin = true;
					
					BDGameSDK.showFloatView(loginActivity);
					userListener.onLogin(loginSuccRet);
					break;
				default:
					SGResult failedRet = new SGResult(-991018, "failed");
					userListener.onLogin(failedRet);
					break;
				case -20:
					userListener.onLogin(SGResult.unknown);
					break;
				}
			}

		});
	}

	public SGUserListenerInf userListener;
	@Override
	public void logout(Activity paramActivity, Bundle param) {
		BDGameSDK.logout();
		SGVar.meUser.logout();
		SGResult res = SGResult.withCode(GardaTroConstant.CODE_SUCC);
		userListener.onLogout(res);
		BAIDUActivityStubImpl.isLogin = false;
	}

	@Override
	public boolean isHasUserCenter() {
		return false;
	}

	@Override
	public void userCenter(Activity paramActivity) {
		
	}
	
	static Activity loginActivity = null;
	@Override
	public boolean isSupportChangeAccount()
	{
		return true;
	}
	@Override
	public void changeAccount(Activity paramActivity,Bundle param){
		// Account switching is a full logout, which reports onLogout to the listener, followed by
		// a fresh login on the same activity.
		logout(paramActivity,param);
		login(paramActivity,param);
	}
	
	public void setSuspendWindowChangeAccountListener() {

		BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Both outcomes from the float window's account change are reported as a logout:
				// succ for code 0 and unknown for any other code.
				switch (resultCode) {
				case 0:
					userListener.onLogout(SGResult.succ);
					
					break;
				default:
					userListener.onLogout(SGResult.unknown);
					break;
				}
			}
		});
	}
	
	private void setSessionInvalidListener() {
		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {

			@Override
			public void onResponse(int resultCode, String resultDesc,
					Void extraData) {
				// Non-zero codes are ignored, so only code 0 produces a logout report.
				if (resultCode == 0) {
					userListener.onLogout(SGResult.succ);
				}
			}
		});
	}
	
	@Override
	public void setUserListener(Activity paramActivity,
			SGUserListenerInf listener) {
		userListener = listener;
		Log.e( "============" , "===============" );
		setSuspendWindowChangeAccountListener();
		setSessionInvalidListener();
	}

	@Override
	public void roleUpgrade(Activity paramActivity, SGRoleParam param) {
		
	}

	@Override
	public void roleCreate(Activity paramActivity, SGRoleParam param) {
		
	}

	@Override
	public void reportOptData(Activity paramActivity, SGRoleParam param) {
		
	}

	@Override
	public void submitExtendData(Activity paramActivity, Bundle param) {
		
	}
	@Override
	public void showFloatMenu(Activity paramActivity) {
		
	}

	@Override
	public void hideFloatMenu(Activity paramActivity) {
		
	}

}
