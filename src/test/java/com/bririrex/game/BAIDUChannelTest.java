/*
 * Drives the SDK flow from AppActivity through SGGameProxy to BDGameSDK and its test hooks, then
 * back to the script. The script side is read from the calls Cocos2dxLuaJavaBridge records. Each
 * test chooses the settings of a fresh proxy, starts the activity and waits for named script
 * callbacks with await. setUp and tearDown reset the static state a test leaves in the SDK, the
 * bridge and SGGameProxy.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.platformsdk.PayOrderInfo;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGPayCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppInterface;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;

/**
 * The BAIDU channel from the start, AppActivity, with BAIDU chosen in the settings: the shipped
 * settings file is loaded as usual and a test's keys (channel=BAIDU first) replace its values.
 */
@RunWith(RobolectricTestRunner.class)
public class BAIDUChannelTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;
    /**
     * Index of the first recorded script call await has not looked at yet. Calls skipped while
     * searching are used up too, so a later await will not find them.
     */
    private int seen;
    /**
     * Written by SDK callbacks and read by the polling test thread, so a thread-safe list is used.
     */
    private final List<SGResult> results = new CopyOnWriteArrayList<SGResult>();

    @Before
    public void setUp() throws Exception {
        stubserver.FrameServer.start("ly-sign-1001");
        // Clears script calls recorded by earlier tests, which await would otherwise scan.
        Cocos2dxLuaJavaBridge.clear();
        BAIDUActivityStubImpl.isLogin = false;
        // Resets static SDK state so a login or float view left by an earlier test cannot leak in.
        BDGameSDK.closeFloatView(null);
    }

    @After
    public void tearDown() throws Exception {
        BDGameSDK.answerPaidForTest(false);
        SGVar.serverId = null;
        // Without this, the next test's settings would go to a proxy that has already been through
        // init.
        forgetProxy();
    }

    /** The next start makes a new proxy, wired to the default channel and settings again. */
    static void forgetProxy() throws Exception {
        // Reflection reaches the static field whatever its access, and nulls it so the next
        // SGGameProxy.instance() builds a new proxy.
        Field instance = SGGameProxy.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The next start loads the shipped settings file, then the given keys' values win. */
    static void settings(final String... keys) {
        // Must run before the activity starts, since the proxy is expected to load its settings
        // during init; keys come as name and value pairs.
        SGGameProxy.instance().mProperties = new Properties() {
            @Override
            public synchronized void load(InputStream in) throws IOException {
                super.load(in);
                // Pairs apply in order after the file, so a later pair for the same key wins. An
                // odd count of arguments would index past the array's end. For example, channel,
                // BAIDU, location, intl sets two keys.
                for (int i = 0; i < keys.length; i += 2) {
                    setProperty(keys[i], keys[i + 1]);
                }
            }
        };
    }

    @Test
    public void initThenLoginHandsTheScriptTheLoginJson() throws Exception {
        start();
        assertEquals("true", await("call_agent_create_back"));
        // channelParam inside the login answer is itself a JSON string, so it is parsed a second
        // time.
        JSONObject login = new JSONObject(await("call_agent_login_back"));
        JSONObject channel = new JSONObject(login.getString("channelParam"));
        assertEquals(BDGameSDK.getLoginUid(), channel.getString("uid"));
        assertEquals(BDGameSDK.getLoginAccessToken(), channel.getString("sid"));
        assertEquals("3.5.2", channel.getString("sdkVersion"));
        assertTrue(BDGameSDK.isFloatViewShown());
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse(log.msg, log.msg.contains(BDGameSDK.getLoginAccessToken()));
        }
    }

    @Test
    public void initRefusedBySdkReportsUnknown() throws Exception {
        // An appid of 0 is expected to make the SDK refuse init, so the script gets false and
        // platformHasInit stays false.
        start("appid", "0");
        assertEquals("false", await("call_agent_create_back"));
        assertFalse(SGVar.platformHasInit);
    }

    @Test
    public void loginCancelledAndFailedReachListenerWithOwnCodes() throws Exception {
        startLoggedIn();
        SGGameProxy.instance().setUserListener(activity, new SGUserListenerInf() {
            public void onLogin(SGResult result) {
                results.add(result);
            }

            public void onLogout(SGResult result) {
            }
        });
        // The two answers given to the SDK hooks are expected to reach the listener as
        // SGResult.unknown and -991018, in that order.
        BDGameSDK.answerNextLoginForTest(-20);
        SGGameProxy.instance().login(activity, null);
        BDGameSDK.answerNextLoginForTest(-50);
        SGGameProxy.instance().login(activity, null);
        until(() -> results.size() == 2);
        assertEquals(SGResult.unknown.getCode(), results.get(0).getCode());
        assertEquals(-991018, results.get(1).getCode());
    }

    @Test
    public void logoutChangeAccountAndSdkSwitchesReachListener() throws Exception {
        startLoggedIn();
        String uid = BDGameSDK.getLoginUid();
        // Four routes should each tell the script "true" through the logout callback: logout,
        // changeAccount (which also logs in again as another uid), a session-invalid event and a
        // change-account event from the SDK.
        SGGameProxy.instance().logout(activity, null);
        assertEquals("true", await("call_agent_logout_back"));
        assertNull(BDGameSDK.getLoginUid());
        SGGameProxy.instance().changeAccount(activity, null);
        assertEquals("true", await("call_agent_logout_back"));
        await("call_agent_login_back");
        assertNotEquals(uid, BDGameSDK.getLoginUid());
        assertTrue(BDGameSDK.fireSessionInvalid(0));
        assertEquals("true", await("call_agent_logout_back"));
        assertTrue(BDGameSDK.fireChangeAccount(0));
        assertEquals("true", await("call_agent_logout_back"));
    }

    @Test
    public void payFixedUnpaidAndUnfixedPaidReachPayCallback() throws Exception {
        // Abroad: the order goes to the intl server's order endpoint.
        start("location", "intl");
        await("call_agent_login_back");
        // Role data goes through the script bridge as the game would send it; idling lets it take
        // effect before paying.
        AppInterface.callAgent("submitUid", BDGameSDK.getLoginUid(), "");
        AppInterface.callAgent("submitExtendData", "{\"role_id\":\"r1\",\"roleName\":\"Ann\",\"level\":\"3\","
                + "\"serverId\":\"s1\",\"server_name\":\"One\"}", "");
        idle();
        SGPayCallBackInf callback = new SGPayCallBackInf() {
            public void onPay(SGResult result) {
                results.add(result);
            }
        };
        // Payment answers are unpaid by default, so the fixed order reports unknown. The order
        // should carry 600 as both its total in cents and its ratio, with a serial beginning SG.
        SGGameProxy.instance().payFixed(activity, "gem60", "60 gems", 600, 1, "ext", callback);
        until(() -> results.size() == 1);
        assertEquals(SGResult.unknown.getCode(), results.get(0).getCode());
        PayOrderInfo fixed = BDGameSDK.getLastPayOrderInfo();
        assertEquals(600, fixed.getTotalPriceCent());
        assertEquals(600, fixed.getRatio());
        assertTrue(fixed.getCooperatorOrderSerial().startsWith("SG"));
        // Once paid, the unfixed order should succeed with a total of 0 cents while the ratio
        // stays 600.
        BDGameSDK.answerPaidForTest(true);
        SGGameProxy.instance().payUnFixed(activity, "gem60", "60 gems", 600, 1, "ext", callback);
        until(() -> results.size() == 2);
        assertTrue(results.get(1).isOK());
        assertEquals(0, BDGameSDK.getLastPayOrderInfo().getTotalPriceCent());
        assertEquals(600, BDGameSDK.getLastPayOrderInfo().getRatio());
    }

    @Test
    public void exitCallsOnExitThenLeavesTheApp() throws Exception {
        startLoggedIn();
        final int[] exit = {-1};
        // Turns System.exit into a SecurityException after recording the status. checkPermission
        // allows everything else, including removing this manager again in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit trapped");
            }
        });
        try {
            SGGameProxy.instance().exit(activity, new SGExitCallbackInf() {
                public void onExit() {
                    results.add(SGResult.succ);
                }

                public void onNo3rdExiterProvide() {
                }
            });
            // until runs the looper on this thread, so the trapped exit throws out of this wait.
            // fail is reached only if the exit was recorded without its exception arriving here.
            until(() -> exit[0] >= 0);
            fail("the app did not leave");
        } catch (SecurityException trapped) {
            assertEquals(0, exit[0]);
        } finally {
            System.setSecurityManager(null);
        }
        // onExit ran exactly once, and the activity started the home screen.
        assertEquals(1, results.size());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void lifecycleMovesFloatViewAnalyticsAndAdPage() throws Exception {
        startLoggedIn();
        // Pause should hide the float view and drop the tracked page, and resume should bring both
        // back, though after logout the float view stays hidden.
        controller.pause();
        assertFalse(BDGameSDK.isFloatViewShown());
        assertNull(ActivityAnalytics.trackedPage());
        controller.resume();
        assertTrue(BDGameSDK.isFloatViewShown());
        assertEquals(AppActivity.class.getName(), ActivityAnalytics.trackedPage());
        assertEquals("resumed", ActivityAdPage.state());
        SGGameProxy.instance().logout(activity, null);
        await("call_agent_logout_back");
        controller.pause().resume();
        assertFalse(BDGameSDK.isFloatViewShown());
        controller.pause().stop();
        assertEquals("stopped", ActivityAdPage.state());
        controller.destroy();
        assertEquals("destroyed", ActivityAdPage.state());
    }

    /** Starts AppActivity; the settings file loads as shipped, then BAIDU and the given keys win. */
    private void start(String... keys) {
        // channel=BAIDU goes first, so a test's own keys, applied later, override it if repeated.
        // For example, start("appid", "0") gives channel, BAIDU, appid, 0.
        List<String> all = new ArrayList<String>(Arrays.asList("channel", "BAIDU"));
        all.addAll(Arrays.asList(keys));
        settings(all.toArray(new String[0]));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private void startLoggedIn() throws Exception {
        start();
        await("call_agent_login_back");
    }

    /** The value of the next call to fun the script is handed, waiting for it. */
    private String await(final String fun) throws Exception {
        final String[] value = {null};
        until(() -> {
            List<String> handed = Cocos2dxLuaJavaBridge.handed();
            while (seen < handed.size()) {
                // Each recorded call looks like fun(json), and the JSON between the parentheses is
                // parsed for its value. For example,
                // call_agent_create_back({"key":"","value":"true"}) yields "true".
                String call = handed.get(seen++);
                // Matching on the name plus "(" keeps a name from matching a longer name it is a
                // prefix of.
                if (call.startsWith(fun + "(")) {
                    value[0] = new JSONObject(call.substring(fun.length() + 1, call.length() - 1)).getString("value");
                    return true;
                }
            }
            return false;
        });
        return value[0];
    }

    private static void until(Callable<Boolean> done) throws Exception {
        // Allows 15 s of wall time; after that the test fails instead of returning.
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Idling runs posted main-looper work on this thread, and the sleep gives SDK threads
            // time to post more.
            idle();
            Thread.sleep(20);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
