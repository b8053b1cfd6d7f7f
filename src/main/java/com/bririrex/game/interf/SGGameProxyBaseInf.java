/*
 * Declares the game-facing proxy: lifecycle forwarding, float menu, login and logout, role events,
 * payment, data reports, exit and version checks. getUser and userCenter return values; the other
 * methods return void, so their outcomes reach the game only through the callback arguments or the
 * registered user listener.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.model.SGUser;

/**
 * 
 * 游戏 代理 基类 接口
 * 
 */
public interface SGGameProxyBaseInf {

	public void applicationInit(Activity context);
	
	public void applicationDestroy(Activity context);
	
	public void onCreate(Activity context);

	public void onStop(Activity context);

	public void onPause(Activity context);

	public void onRestart(Activity context);

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data);

	public void onResume(Activity context);

	public void onDestroy(Activity context);

	public void onNewIntent(Intent intent);

	public void showFloatMenu(Activity context);

	public void hideFloatMenu(Activity context);

	/**
	 * login and logout take no callback argument; their results reach the listener registered
	 * here.
	 */
	public void setUserListener(Activity context, SGUserListenerInf listener);

	public boolean userCenter(Activity context);

	public void login(Activity activity, Bundle params);

	public void logout(Activity activity, Bundle params);

	/**
	 * Role levels travel as strings, with the old and new level both supplied for an upgrade.
	 */
	public void upgradeRole(Activity activity, String userId, String roleName,
			String oldRoleLevel, String newRoleLevel,
			SGRoleOptCallBackInf roleOptCallBack);

	public void createRole(Activity activity, String userId, String roleName,
			String roleLevel, SGRoleOptCallBackInf roleOptCallBack);

	public SGUser getUser();

	public void exit(Activity context, SGExitCallbackInf exitCallback);

	/**
	 * The fixed and unfixed variants share one signature, with money as an int. In the GardaTro
	 * channel, the unfixed one only answers unknown.
	 */
	public void payFixed(Context context, String itemId, String itemName,
			int money, int itemCount, String callbackInfo,
			SGPayCallBackInf payCallBack);

	public void payUnFixed(Context context, String itemId, String itemName,
			int money, int itemCount, String callbackInfo,
			SGPayCallBackInf payCallBack);

	/**
	 * Every role field is passed as a String; the outcome comes back through optDataBack.
	 */
	public void reportOptData(Activity activity, String nickName,
			String roleId, String level, String vip, String roleBalance,
			String operatorsType, SGReportDataBackInf optDataBack);

	public void setUserRoleId(String roleId);

	public void setUserRoleName(String roleName);

	public void setUserRoleLevel(String roleLevel);

	// 检测版本更新
	void checkVersionUpdate(Activity activity, SGUpdateCallBackInf sgUpdateCallBackInf);
}
