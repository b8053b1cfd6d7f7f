/*
 * The account operations each channel implements: login, logout, account change, user center,
 * floating menu and role reports. Every call except the two capability checks takes the game's
 * activity. LoginRunnable and LogoutRunnable invoke login and logout.
 */
package com.bririrex.game.interf;

import android.app.Activity;
import android.os.Bundle;

import com.bririrex.game.model.SGRoleParam;

/**
 * 渠道用户接口
 */
public interface SGUserManagerInf {

	public void setUserListener(Activity context, SGUserListenerInf listener);

	public void login(Activity context, Bundle params);

	public void logout(Activity context, Bundle params);

	public void changeAccount(Activity context, Bundle extData);

	/**
	 * These two checks let the caller find out before calling changeAccount or userCenter.
	 */
	public boolean isSupportChangeAccount();

	public boolean isHasUserCenter();

	public void userCenter(Activity context);

	public void showFloatMenu(Activity context);

	public void hideFloatMenu(Activity context);

	public void submitExtendData(Activity context, Bundle data);

	public void roleCreate(Activity context, SGRoleParam param);

	public void roleUpgrade(Activity context, SGRoleParam param);

	public void reportOptData(Activity context, SGRoleParam param);
}
