/*
 * Launches AppActivity as the game would, waits until the script has heard init, then checks the
 * init flag, the single create callback, the login screen, the stored platform and the absence of
 * an upgrade dialog.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririrex.game.SGGameProxy;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.FrameServer;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The start: channel init, platform from the frame server, the script told, login opened, no update. */
    @Test
    public void startInitsTellsTheScriptAndOpensLogin() throws Exception {
        FrameServer.start("ly-sign-1001");
        Cocos2dxLuaJavaBridge.clear();
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Polls for up to 15 s, idling the main looper every 20 ms so that answers from other
        // threads reach the script bridge.
        long end = System.currentTimeMillis() + 15000;
        while (Cocos2dxLuaJavaBridge.handed().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(GardaTroConfig.isInit);
        // Exactly one call reaches the script: the create callback with an empty key and value
        // true.
        assertEquals("[call_agent_create_back({\"key\":\"\",\"value\":\"true\"})]", Cocos2dxLuaJavaBridge.handed().toString());
        // The first activity the game starts is the SDK's login screen.
        assertEquals(GardaTroMainActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Init stored the platform the frame server answered; 1.0.0 is its current version, so
        // once the version check has answered no upgrade tip shows.
        assertTrue(SGGameProxy.instance().getLoginSuccString(null).contains("\"platform\":\"gardatro\""));
        // This extra second of idling gives the version check time to answer before the dialog is
        // checked.
        end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
