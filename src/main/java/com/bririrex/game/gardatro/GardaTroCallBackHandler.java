/*
 * Receives every GardaTro SDK event through one method and routes it by status code. Init results
 * go to SGGameProxy.initCallBack, login and logout results go to
 * GARDATROUserManagerImpl.userListener, and pay results go to GARDATROCharger.payCallBack. Codes
 * not listed in the switch are ignored.
 */
package com.bririrex.game.gardatro;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.interfaces.IGardaTroCallBack;
import com.gardatro.sdk.model.GardaTroUser;
import com.bririrex.game.SGGameProxy;
import com.bririrex.game.model.SGResult;

final class GardaTroCallBackHandler implements IGardaTroCallBack {
	final GARDATROWrapper wrapper;

	GardaTroCallBackHandler(GARDATROWrapper wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public final void callBack(int code, Object result) {
		switch (code) {
		case GardaTroGameSDKStatusCode.CODE_INIT_SUCC:
			SGResult initSuccResult = SGResult
					.withCode(GardaTroConstant.CODE_SUCC);
			SGGameProxy.instance().initCallBack(
					initSuccResult);
			break;
		case GardaTroGameSDKStatusCode.CODE_INIT_ERR:
			// Keeps the default message when the SDK passes null; a non-null result is cast to
			// String.
			String errorMsg = "未知错误";
			if(result != null){
				errorMsg = (String) result;
			}
			SGResult initFailResult = SGResult.withCodeMsg(
					GardaTroConstant.CODE_UNKNOWN_ERR,
					errorMsg);
			SGGameProxy.instance().initCallBack(initFailResult);
			break;

		case GardaTroGameSDKStatusCode.CODE_LOGIN_SUCC:
			// The result must be a GardaTroUser. Only its token is passed on, in a Bundle under
			// "token", from which SGGameProxy builds the login string.
			GardaTroUser user = (GardaTroUser) result ;
			Bundle bundle = new Bundle();
			bundle.putString("token", user.getToken());
			String loginSucc =  SGGameProxy.instance().getLoginSuccString(bundle);
			// The static listener is used with no null check, so setUserListener must have run
			// before login or logout events.
			GARDATROUserManagerImpl.userListener.onLogin(SGResult.withCodeMsg(GardaTroConstant.CODE_SUCC, loginSucc));
			break;
		// A failed logout maps to CODE_UNKNOWN_ERR and a successful one to CODE_SUCC.
		case GardaTroGameSDKStatusCode.CODE_LOGOUT_ERR:
			GARDATROUserManagerImpl.userListener.onLogout(SGResult.withCode(GardaTroConstant.CODE_UNKNOWN_ERR));
			break;
		case GardaTroGameSDKStatusCode.CODE_LOGOUT_SUCC:
			GARDATROUserManagerImpl.userListener.onLogout(SGResult.withCode(GardaTroConstant.CODE_SUCC));
			break;
		case GardaTroGameSDKStatusCode.CODE_PAY_SUCC:
			// payCallBack must already be set by payFixed when a pay event arrives, or this throws
			// NullPointerException.
			GARDATROCharger.payCallBack.onPay(SGResult.withCode(GardaTroConstant.CODE_SUCC));
			break;
		case GardaTroGameSDKStatusCode.CODE_PAY_ERR:
			String payErrorMsg = "未知错误";
			if(result != null){
				payErrorMsg = (String) result;
			}
			GARDATROCharger.payCallBack.onPay(SGResult.withCodeMsg(GardaTroConstant.CODE_UNKNOWN_ERR, payErrorMsg));
			break;
		}
	}
}
