/*
 * Builds and sends the account and payment requests for the SDK through one shared instance. Each
 * public request method fills a Bundle with its own fields, adds the device and session fields
 * from addCommonParams, and posts it asynchronously to a fixed URL. A response handler given this
 * core and the caller's delegate gets the reply. The methods read and write the shared
 * GardaTroConfig.user, GardaTroConfig's game, server and ad ids, and the last order id kept by
 * GardaTroPayActivity. init supplies the context that addCommonParams uses.
 */
package com.gardatro.sdk.engine;

import android.content.Context;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroPayInfo;
import com.gardatro.sdk.utils.GardaTroDeviceUtils;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.activity.GardaTroPayActivity;

public class GardaTroCore {

    /**
     * Created lazily on the first instance() call and reused after that.
     */
    private static GardaTroCore sInstance;
    /**
     * Set only by init; addCommonParams passes it to the device id, game version, package name and
     * WiFi lookups, so requests sent before init pass null there.
     */
    private Context context;

    public static GardaTroCore instance() {
        if (sInstance == null)
            sInstance = new GardaTroCore();
        return sInstance;
    }

    /**
     * Shared by the guest and signer binds. Only the SMS code is always sent; vtoken, uname,
     * password (MD5-hashed) and phone are added only when non-empty.
     */
    public void bindPhone(Context context, String signerMobile, String guestMobile, String phoneCode, String pwd, final GardaTroDelegate.CommonResult delegate) {
        String vtoken = GardaTroConfig.user.getvToken();
        Bundle params = new Bundle();
        if (!GardaTroUtils.isNullOrEmpty(vtoken))
            params.putString("vtoken", vtoken);
        if (!GardaTroUtils.isNullOrEmpty(guestMobile)) {
            params.putString("uname", guestMobile);
        }

        params.putString("smscode", phoneCode);
        if (!GardaTroUtils.isNullOrEmpty(pwd)) {
            params.putString("password", GardaTroUtils.md5(pwd));
        }
        if (!GardaTroUtils.isNullOrEmpty(signerMobile)) {
            params.putString("phone", signerMobile);
        }
        addCommonParams(params);
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_MOBILEBIND_URL, params, new PlainResultHandler(this, delegate));
    }

    public void bindPhoneGuest(Context context, String mobile, String smsCode, String pwd,
                               final GardaTroDelegate.CommonResult delegate) {
        // A guest bind sends the mobile as uname and no phone field.
        bindPhone(context, null, mobile, smsCode, pwd, delegate);
    }

    public void bindPhoneSigner(Context context, String mobile, String smsCode,
                                final GardaTroDelegate.CommonResult delegate) {
        // Cleared before bindPhone reads the vToken. The mobile then goes in as signerMobile, with
        // an empty guest mobile and a null password.
        GardaTroConfig.user.setvToken("");
        bindPhone(context, mobile, "", smsCode, null, delegate);
    }

    public void forgetResetPwd(Context context, String mobile, String smsCode, String password,
                               final GardaTroDelegate.CommonResult delegate) {

        Bundle params = new Bundle();
        params.putString("password", GardaTroUtils.md5(password));
        // addCommonParams runs after this line, so when the user has a non-empty token it replaces
        // the vToken written here under the same key.
        params.putString("token", GardaTroConfig.user.getvToken());
        addCommonParams(params);

        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_RESETPWDBYCODE_URL, params, new CommonResultHandler(this, delegate));
    }

    public void getAccountInfo(final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        addCommonParams(params);
        GardaTroUtils.addVerisonInfo(params);

        // updateUserEntityDelegate wraps the delegate in UserInfoResponseHandler; login, logout,
        // register and trial account use the same handler.
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_USERINFO_URL, params, updateUserEntityDelegate(delegate));
    }

    public void getOrder(String payChannel, String orderType, GardaTroPayInfo payInfo, final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        // The order type comes from the caller, as typeFrom in GardaTroAlipay.pay.
        params.putString("orderType", orderType);//标识订单来自哪里
        params.putString("payChannel", payChannel);
        params.putString("ext", payInfo.getCallbackInfo());
        params.putString("currency", "11");//支付币种
        params.putString("product", "game_" + GardaTroConfig.gameId);
        params.putString("orderId", payInfo.getOrderId());
        // amount and quantity both carry payInfo.getMoney(), and coinPay is always 0.
        params.putInt("amount", payInfo.getMoney());
        params.putInt("coinPay", 0);
        params.putInt("quantity", payInfo.getMoney());
        params.putString("serverId", GardaTroConfig.serverId);
        params.putString("notify", payInfo.getCallbackUrl());
        params.putString("return", payInfo.getReturnUrl());
        // Passes on the order id stored from the previous order, if there is one.
        if (!GardaTroUtils.isNullOrEmpty(GardaTroPayActivity.mLastLyOrderId)) {
            params.putString("lyOrderId", GardaTroPayActivity.mLastLyOrderId);
        }
        if (!GardaTroUtils.isNullOrEmpty(payInfo.getGoodsId()))
            params.putString("goodsId", payInfo.getGoodsId());
        addCommonParams(params);
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_GETORDER_URL, params, new OrderCreateHandler(this, delegate));
    }

    public void init(Context context) {
        this.context = context;
    }

    public void login(String account, String password, final GardaTroDelegate.CommonResult delegate) {
        // Hashes the plain password with MD5. loginWithPasswordEncrypted sends its password
        // argument as given, so callers holding a stored hash call it directly.
        loginWithPasswordEncrypted(account, GardaTroUtils.md5(password), delegate);
    }

    public void loginWithPasswordEncrypted(String account, String password, final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        params.putString("uname", account);
        params.putString("password", password);

        addCommonParams(params);

        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_LOGIN_URL, params, updateUserEntityDelegate(delegate));
    }

    public void logout(final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        addCommonParams(params);
        GardaTroUtils.addVerisonInfo(params);
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_LOGOUT_URL, params, updateUserEntityDelegate(delegate));
    }

    /**
     * 手机注册
     *
     * @param mobile
     * @param password
     * @param delegate
     */
    public void mobileRegist(String mobile, String password,
                             final GardaTroDelegate.CommonResult delegate) {
        // The phone number is sent as the account name (uname), and the mobile field is left
        // empty.
        registWithPasswordEncrypted(mobile, "", GardaTroUtils.md5(password), delegate);
    }

    /**
     * 重新设置密码
     *
     * @param context
     * @param oldPwd
     * @param newPwd
     * @param delegate
     */
    public void reSetPwd(Context context, String oldPwd, String newPwd,
                         final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        // The common fields go in first here, and the old and new passwords are both MD5-hashed.
        addCommonParams(params);
        params.putString("oldpwd", GardaTroUtils.md5(oldPwd));
        params.putString("newpwd", GardaTroUtils.md5(newPwd));
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_RESETPWDBYOLD_URL, params, new DataResultHandler(this, delegate));
    }

    /**
     * 注册
     *
     * @param account
     * @param mobile
     * @param password
     * @param delegate
     */
    public void registWithPasswordEncrypted(String account, String mobile, String password, final GardaTroDelegate.CommonResult delegate) {
        // The same IP lookup that addCommonParams sends as ip is also sent here as regip.
        String regip = GardaTroDeviceUtils.getIPAddress(true);
        Bundle params = new Bundle();
        params.putString("uname", account);
        params.putString("password", password);
        params.putString("email", "");
        params.putString("mobile", mobile);
        params.putString("gender", "");
        params.putString("regip", regip);
        addCommonParams(params);
        GardaTroUtils.addVerisonInfo(params);
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_REGIST_URL, params, updateUserEntityDelegate(delegate));
    }

    /**
     * 发送验证码   type：1 用于绑定时获取验证码  2用于  重置密码时获取验证码
     */
    public void sendAuthCode(Context context, String account, int type,
                             final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();

        String url = GardaTroConstant.LY_SENDAUTHCODE_URL;
        // Type 2 sends uname to the reset-password SMS URL. Every other type value sends mobile
        // and the stored uid to the default auth-code URL.
        if (2 == type) {
            params.putString("uname", account);
            url = GardaTroConstant.LY_SENDRESTPWDSMS_URL;
        } else {
            params.putString("mobile", account);
            params.putString("uid", GardaTroConfig.user.getUid());
        }
        addCommonParams(params);
        new GardaTroHttpClient().postAsync(url, params, new SimpleResultHandler(this, delegate));
    }

    public void trialAccount(Context context, final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        addCommonParams(params);

        // Written after addCommonParams, so it replaces that method's deviceType with the same
        // value.
        params.putString("deviceType", "1");
        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_TRY_URL, params, updateUserEntityDelegate(delegate));
    }

    public void updateUserEntity(GardaTroDataJson dataJson) {
        GardaTroConfig.user.update(dataJson);
    }

    public GardaTroDelegate.HttpRequestDelegate updateUserEntityDelegate(final GardaTroDelegate.CommonResult delegate) {
        return new UserInfoResponseHandler(this, delegate);
    }

    /**
     * 查询余额
     *
     * @param delegate
     */
    public void userInfo(final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        // If the token is non-empty, addCommonParams writes the same value again; if it is empty,
        // this entry is the only one.
        params.putString("token", GardaTroConfig.user.getToken());
        params.putString("uid", GardaTroConfig.user.getUid());
        addCommonParams(params);

        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_ACCOUNTINFO_URL, params, new BalanceQueryHandler(this, delegate));
    }

    public void userLimit(final GardaTroDelegate.CommonResult delegate) {
        Bundle params = new Bundle();
        addCommonParams(params);

        new GardaTroHttpClient().postAsync(GardaTroConstant.LY_REGLIMIT_URL, params, new UserLimitResponseHandler(this,delegate));
    }

    /**
     * 验证验证码
     *
     * @param context
     * @param account
     * @param smsCode
     * @param type      1 与游客绑定手机时验证验证码  2与 重置密码时验证验证码
     * @param delegate
     */
    public void verVerCode(Context context, String account, String smsCode, int type,
                           final GardaTroDelegate.CommonResult delegate) {

        // Any type other than 1 or 2 sends nothing, so the delegate is never called.
        if (type == 1 || type == 2) {
            Bundle params = new Bundle();
            params.putString("smscode", smsCode);
            String url = GardaTroConstant.LY_CHECKAUTHCODE_URL;
            // Type 1 goes to the visitor check URL with vtoken and phone. Type 2 goes to the
            // default check URL with uname.
            if (type == 1) {
                params.putString("vtoken", GardaTroConfig.user.getToken());
                params.putString("phone", account);
                url = GardaTroConstant.LY_CHECKVISITORSMS_URL;
            } else {
                params.putString("uname", account);
            }
            addCommonParams(params);
            new GardaTroHttpClient().postAsync(url, params, new TokenResponseHandler(this, delegate));
        }
    }

    /**
     * Fields added to every request. Callers add their own fields before or after this call, and
     * when a key is set twice the later put wins, as with token and deviceType.
     */
    private void addCommonParams(Bundle params) {
        params.putString("src", GardaTroConfig.gameId);
        params.putString("timestamp", GardaTroUtils.timestamp());
        params.putString("adChannelId", GardaTroConfig.advertiseId);
        params.putString("ip", GardaTroDeviceUtils.getIPAddress(true));
        params.putString("deviceId", GardaTroDeviceUtils.getOpenUDID(context));
        params.putString("deviceType", "1");
        params.putString("deviceModel", GardaTroDeviceUtils.getDeviceModel());
        params.putString("macAdress", GardaTroDeviceUtils.getMACAddress(null));
        params.putString("osVersion", GardaTroDeviceUtils.getDeviceVersion());
        // The SDK version is a fixed string.
        params.putString("sdkVersion", "1.0.6");
        params.putString("gameVersion", GardaTroUtils.getGameVersion(context));
        params.putString("bundleId", GardaTroUtils.getGamePkgName(context));
        params.putString("wifiSsid", GardaTroDeviceUtils.getWifiSSID(context));
        // The token is sent only once the user has a non-empty one.
        if (!GardaTroUtils.isNullOrEmpty(GardaTroConfig.user.getToken()))
            params.putString("token", GardaTroConfig.user.getToken());
    }
}
