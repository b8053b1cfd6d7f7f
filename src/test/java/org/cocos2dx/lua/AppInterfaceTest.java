/*
 * Checks how AppInterface.callAgent routes the script's calls. They reach the GARDATRO user
 * manager, SGVar and the role map, and the data center's database, and answers go back to the
 * script through Cocos2dxLuaJavaBridge. start, waitFor and dcbean are public statics so other
 * tests can launch the game, poll while idling the main looper and read the logged events.
 * recordChannel puts a recording proxy in place of the user manager. The @After method restores
 * the real manager and clears the login flag, since both are shared static state.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.gardatro.GARDATROUserManagerImpl;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGRoleParam;
import com.bririrex.game.model.SGVar;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.service.GardaTroFloatService;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.FrameServer;

@RunWith(RobolectricTestRunner.class)
public class AppInterfaceTest {

    /**
     * The answer the script gets for a call made while the game is not marked as created. The
     * before-init test expects it twice for its three calls.
     */
    private static final String CREATE_BACK_FALSE = "call_agent_create_back({\"key\":\"\",\"value\":\"false\"})";

    /** Starts the program with the frame server stand-in and waits until the script hears init. */
    public static AppActivity start() throws Exception {
        // Clearing the bridge first means the wait below is for this launch's own init answer, not
        // for one left over from an earlier test.
        FrameServer.start("ly-sign-1001");
        Cocos2dxLuaJavaBridge.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !Cocos2dxLuaJavaBridge.handed().isEmpty();
            }
        });
        return activity;
    }

    /** Idles the main looper while worker threads answer, until done says so (at most 15 s). */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.call()) {
            // Fails with timed out once 15 s pass without done turning true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The events the data center holds in its dcbean table, oldest first. */
    public static List<String> dcbean() {
        // Opens the database read-only, so reading the events never changes what later assertions
        // see.
        String path = RuntimeEnvironment.getApplication().getDatabasePath("sg_datacenter.db").getPath();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("SELECT info FROM dcbean ORDER BY _id", null);
        List<String> infos = new ArrayList<String>();
        while (cursor.moveToNext()) {
            infos.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return infos;
    }

    @After
    public void restore() {
        // The proxy from recordChannel and the login flag set in a test are static, so they must
        // not leak into the next test.
        SGGameProxy.instance().setUserManager(GARDATROUserManagerImpl.getInstance());
        GardaTroConfig.isLogin = false;
    }

    /**
     * Puts a recorder around the GARDATRO user manager: each call's name, and for a report the
     * operation type, which lands in the role param's vip slot.
     */
    private static List<String> recordChannel() {
        final List<String> calls = new ArrayList<String>();
        final SGUserManagerInf gardatro = GARDATROUserManagerImpl.getInstance();
        SGGameProxy.instance().setUserManager((SGUserManagerInf) Proxy.newProxyInstance(
                SGUserManagerInf.class.getClassLoader(), new Class[] {SGUserManagerInf.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String call = method.getName();
                        // Only report calls whose second argument is an SGRoleParam get a type,
                        // read by reflection from vipLevel. So reportOptData 1 means a report
                        // whose vipLevel held 1.
                        if (args != null && args.length > 1 && args[1] instanceof SGRoleParam && call.startsWith("report")) {
                            Field type = SGRoleParam.class.getDeclaredField("vipLevel");
                            type.setAccessible(true);
                            call += " " + type.get(args[1]);
                        }
                        calls.add(call);
                        // Each call is passed on to the real GARDATRO manager with the same
                        // arguments, and its result is returned.
                        return method.invoke(gardatro, args);
                    }
                }));
        return calls;
    }

    @Test
    public void eachCallReachesTheChannelAndTheDataCenter() throws Exception {
        start();
        Cocos2dxLuaJavaBridge.clear();
        List<String> calls = recordChannel();
        // Sets the login flag directly instead of logging in, because the float menu shown by
        // submitExtendData needs it.
        GardaTroConfig.isLogin = true;
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        AppInterface.callAgent("submitUid", "u1001", "k1");
        AppInterface.callAgent("submitExtendData",
                "{\"role_id\":\"r7\",\"roleName\":\"Ann\",\"level\":\"2\",\"serverId\":\"s7\",\"server_name\":\"Seven\"}", "k2");
        assertEquals("u1001", SGVar.meUser.getOpenId());
        // The server fields land in SGVar, and the role fields land in the proxy's role map under
        // roleName, roleLevel and roleId.
        assertEquals("s7 Seven Ann 2 r7", SGVar.serverId + " " + SGVar.serverName + " "
                + SGGameProxy.instance().getRoleMap().get("roleName") + " "
                + SGGameProxy.instance().getRoleMap().get("roleLevel") + " " + SGGameProxy.instance().getRoleMap().get("roleId"));
        assertEquals(GardaTroFloatService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        AppInterface.callAgent("onCreateRole", "{\"role_id\":\"r7\",\"role_level\":\"1\",\"role_name\":\"Ann\"}", "k3");
        AppInterface.callAgent("onRoleLevUp", "{\"role_id\":\"r7\",\"role_level\":\"3\",\"role_name\":\"Ann\"}", "k4");
        // A level-up without level and name, and a create call whose text is not JSON, reach no
        // channel method, so the record holds one roleCreate and one roleUpgrade.
        AppInterface.callAgent("onRoleLevUp", "{\"role_id\":\"r7\"}", "k5");
        AppInterface.callAgent("onCreateRole", "not json", "k6");
        AppInterface.callAgent("reportExit", "{\"role_id\":\"r7\",\"level\":\"3\",\"roleName\":\"Ann\"}", "k7");
        shadowOf(Looper.getMainLooper()).idle();

        // The expected order: submitExtendData reports type 1 and shows the float menu, role
        // creation reports 4, level-up reports 3, and reportExit hides the menu and then reports
        // 2.
        assertEquals(Arrays.asList("submitExtendData", "reportOptData 1", "showFloatMenu", "roleCreate", "reportOptData 4",
                "roleUpgrade", "reportOptData 3", "hideFloatMenu", "reportOptData 2"), calls);
        assertEquals(GardaTroFloatService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
        // Only reportExit answers the script, echoing its key k7. submitUid and the role calls
        // send nothing back.
        assertEquals(Arrays.asList("reportExit({\"key\":\"k7\",\"value\":\"true\"})"), Cocos2dxLuaJavaBridge.handed());
        String events = dcbean().toString();
        // The data center logs each stage as query text starting func=name&, and the level-up
        // entry carries the role name and level.
        for (String event : new String[] {"func=initServer&", "func=logRoleCreate&", "func=logRoleUpgrade&roleName=Ann&level=3&",
                "func=onDestroy&"}) {
            assertTrue(event, events.contains(event));
        }
    }

    @Test
    public void callsBeforeInitAnswerAsWritten() throws Exception {
        start();
        // Marks the game as not created, so each call below takes the before-init path.
        AppActivity.is_create = false;
        Cocos2dxLuaJavaBridge.clear();
        AppInterface.callAgent("submitUid", "u2002", "k1");
        AppInterface.callAgent("submitExtendData",
                "{\"role_id\":\"r8\",\"roleName\":\"Bo\",\"level\":\"1\",\"serverId\":\"s8\",\"server_name\":\"Eight\"}", "k2");
        AppInterface.callAgent("reportExit", "{\"role_id\":\"r8\",\"level\":\"1\",\"roleName\":\"Bo\"}", "k3");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The calls are refused with a toast and two create-false answers, and neither the uid nor
        // the server id is stored.
        assertEquals("\u6E38\u620F\u672A\u521D\u59CB\u5316", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(CREATE_BACK_FALSE, CREATE_BACK_FALSE), Cocos2dxLuaJavaBridge.handed());
        assertNotEquals("u2002", SGVar.meUser.getOpenId());
        assertNotEquals("s8", SGVar.serverId);
    }
}
