package com.bririrex.game.interf;

import com.bririrex.game.model.SGResult;

/**
 * 登录、登出监听；登录成功时 msg 为 getLoginSuccString 生成的 JSON
 */
public interface SGUserListenerInf {

	/**
	 * Only a successful result carries the login JSON in msg; check the code before parsing it.
	 */
	public void onLogin(SGResult result);

	public void onLogout(SGResult result);
}
