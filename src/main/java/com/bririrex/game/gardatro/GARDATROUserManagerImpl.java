/*
 * Implements the user-manager contract for GardaTro. Login, logout and account switching go to the
 * SDK; their results come back through GardaTroCallBackHandler to the static userListener set
 * here. Role creation, role upgrade and data reports make no SDK call and answer their callbacks
 * with success straight away. submitExtendData only stores the zone id in GardaTroConfig.
 */
package com.bririrex.game.gardatro;

import android.app.Activity;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroConfig;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGRoleParam;

public class GARDATROUserManagerImpl implements SGUserManagerInf {

	private static GARDATROUserManagerImpl sharedInstance = null;
	/**
	 * Static so GardaTroCallBackHandler can reach it. The handler calls it with no null check, so
	 * it must be set before any login or logout event arrives.
	 */
	public static SGUserListenerInf userListener;

	public static GARDATROUserManagerImpl getInstance() {
		if (null == sharedInstance) {
			sharedInstance = new GARDATROUserManagerImpl();
		}
		return sharedInstance;
	}

	@Override
	public void setUserListener(Activity context, SGUserListenerInf listener) {
		
		userListener = listener;

	}

	@Override
	public boolean isHasUserCenter() {
		return false;
	}

	@Override
	public void userCenter(Activity context) {

	}

	/**
	 * Switching is an SDK logout followed by a fresh login; no dedicated switch call is used.
	 */
	@Override
	public void changeAccount(Activity context, Bundle extData) {
		GardaTroGameSDK.getInstance().logout(context);
		GardaTroGameSDK.getInstance().login(context);
	}

	@Override
	public void login(Activity context, Bundle params) {
		GardaTroGameSDK.getInstance().login(context);
	}

	@Override
	public void logout(Activity context, Bundle params) {
		GardaTroGameSDK.getInstance().logout(context);
	}

	/**
	 * Reads only the "zoneId" entry; a missing key stores null, and a null Bundle throws.
	 */
	@Override
	public void submitExtendData(Activity context, Bundle data) {
		// The GardaTro pay server's orders carry the game server id.
		GardaTroConfig.serverId = data.getString("zoneId");
	}

	/**
	 * Answers with CODE_SUCC immediately, without an SDK call; a null callback is skipped.
	 */
	@Override
	public void roleUpgrade(Activity context, SGRoleParam param) {
		SGRoleOptCallBackInf callbackInf = param.getCallBack();
		if (callbackInf != null) {
			callbackInf.onUpgrade(SGResult.withCode(GardaTroConstant.CODE_SUCC));
		}
	}

	@Override
	public void roleCreate(Activity context, SGRoleParam param) {
		SGRoleOptCallBackInf callbackInf = param.getCallBack();
		if (callbackInf != null) {
			callbackInf.onCreate(SGResult.withCode(GardaTroConstant.CODE_SUCC));
		}
	}

	/**
	 * Follows the same pattern: the report callback, if present, gets CODE_SUCC at once.
	 */
	@Override
	public void reportOptData(Activity activityInstance, SGRoleParam rolereport) {
		SGReportDataBackInf dataBackInf = rolereport.getReportDataBack();
		if (dataBackInf != null) {
			dataBackInf.onCallBack(SGResult.withCode(GardaTroConstant.CODE_SUCC));
		}
	}


	/**
	 * Returns true to match changeAccount, which performs a logout then a login.
	 */
	@Override
	public boolean isSupportChangeAccount() {
		return true;
	}

	@Override
	public void showFloatMenu(Activity context) {
		GardaTroGameSDK.getInstance().showFloat(context);
	}

	@Override
	public void hideFloatMenu(Activity context) {
		GardaTroGameSDK.getInstance().hideFloat(context);
	}

}
