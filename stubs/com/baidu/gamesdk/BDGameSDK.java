package com.baidu.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Baidu game SDK: a plain stand-in for a sign-in and billing service, not Baidu's
 * code. Every answer is posted on the main looper, as the SDK answers on the UI thread.
 * <ul>
 * <li>init answers 0 for an app id above 0 and a non-empty app key, else -10.</li>
 * <li>login makes a new uid and access token and answers 0, unless a test asked for another
 * code with answerNextLoginForTest; logout forgets the user.</li>
 * <li>pay takes no money: it answers -31 (failed, unpaid) with the order, unless a test called
 * answerPaidForTest(true), which makes it answer 0 (paid).</li>
 * <li>gameExit confirms at once and calls onGameExit.</li>
 * </ul>
 */
public class BDGameSDK {

    private static final int CODE_SUCCESS = 0;
    private static final int CODE_INIT_FAIL = -10;
    private static final int CODE_PAY_FAIL = -31;

    private static final AtomicInteger userCounter = new AtomicInteger();

    private static volatile String loginUid;
    private static volatile String loginAccessToken;
    private static volatile boolean floatViewShown;
    private static volatile IResponse<Void> changeAccountListener;
    private static volatile IResponse<Void> sessionInvalidListener;
    private static volatile PayOrderInfo lastPayOrderInfo;
    private static volatile boolean answerPaid = false;
    private static volatile Integer nextLoginCode;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        if (setting != null && setting.getAppID() > 0
                && setting.getAppKey() != null && setting.getAppKey().length() > 0) {
            post(response, CODE_SUCCESS, "init success", null);
        } else {
            post(response, CODE_INIT_FAIL, "init failed: app id or app key missing", null);
        }
    }

    public static void login(IResponse<Void> response) {
        Integer code = nextLoginCode;
        nextLoginCode = null;
        if (code != null && code != CODE_SUCCESS) {
            post(response, code, code == -20 ? "login cancelled" : "login failed", null);
            return;
        }
        loginUid = String.valueOf(100000 + userCounter.incrementAndGet());
        loginAccessToken = UUID.randomUUID().toString().replace("-", "");
        post(response, CODE_SUCCESS, "login success", null);
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void gameExit(Activity activity, final OnGameExitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onGameExit();
            }
        });
    }

    public static void getAnnouncementInfo(Activity activity) {
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void pay(PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
        lastPayOrderInfo = payOrderInfo;
        if (answerPaid) {
            post(response, CODE_SUCCESS, "pay success (test answer)", payOrderInfo);
        } else {
            post(response, CODE_PAY_FAIL, "pay failed (stand-in: unpaid)", payOrderInfo);
        }
    }

    /** Run hook: whether the float view is shown. */
    public static boolean isFloatViewShown() {
        return floatViewShown;
    }

    /** Run hook: the last order handed to pay, or null if none yet. */
    public static PayOrderInfo getLastPayOrderInfo() {
        return lastPayOrderInfo;
    }

    /** Run hook: the user switches account from the float window; false if no listener is set. */
    public static boolean fireChangeAccount(int code) {
        return post(changeAccountListener, code, "change account", null);
    }

    /** Run hook: the session becomes invalid; false if no listener is set. */
    public static boolean fireSessionInvalid(int code) {
        return post(sessionInvalidListener, code, "session invalid", null);
    }

    /** Test hook: makes every later pay answer paid (0) or, again, unpaid (-31). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** Test hook: the next login answers this code (-20 cancelled, another negative code failed). */
    public static void answerNextLoginForTest(int code) {
        nextLoginCode = code;
    }

    private static <T> boolean post(final IResponse<T> response, final int code, final String desc, final T extraData) {
        if (response == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code, desc, extraData);
            }
        });
        return true;
    }
}
