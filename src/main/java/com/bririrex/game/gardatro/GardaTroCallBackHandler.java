package com.bririrex.game.gardatro;

import android.os.Bundle;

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
		case 1:
			SGResult initSuccResult = SGResult
					.withCode(1000);
			SGGameProxy.instance().initCallBack(
					initSuccResult);
			break;
		case -1:
			String errorMsg = "未知错误";
			if(result != null){
				errorMsg = (String) result;
			}
			SGResult initfailerResult = SGResult.withCodeMsg(
					-990000,
					errorMsg);
			SGGameProxy.instance().initCallBack(initfailerResult);
			break;

		case 2:
			GardaTroUser user = (GardaTroUser) result ;
			Bundle bundle = new Bundle();
			bundle.putString("token", user.getToken());
			String loginSucc =  SGGameProxy.instance().getLoginSuccString(bundle);
			GARDATROUserManagerImpl.userListener.onLogin(SGResult.withCodeMsg(1000, loginSucc));
			break;
		case -3:
			GARDATROUserManagerImpl.userListener.onLogout(SGResult.withCode(-990000));
			break;
		case 3:
			GARDATROUserManagerImpl.userListener.onLogout(SGResult.withCode(1000));
			break;
		case 4:
			GARDATROCharger.payCallBack.onPay(SGResult.withCode(1000));
			break;
		case -4:
			String erroMsg = "未知错误";
			if(result != null){
				erroMsg = (String) result;
			}
			GARDATROCharger.payCallBack.onPay(SGResult.withCodeMsg(-990000, erroMsg));
			break;
		}
	}
}
