package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bririrex.game.SGGameProxy;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startTellsTheScript() throws Exception {
        stubserver.FrameServer.start("ly-sign-1001");
        Cocos2dxLuaJavaBridge.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && Cocos2dxLuaJavaBridge.handed().size() < 1) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("[call_agent_create_back({\"key\":\"\",\"value\":\"true\"})]", Cocos2dxLuaJavaBridge.handed().toString());
        // Init stored the platform the frame server answered; 1.0.0 is its current version, so
        // once the version check has answered no upgrade tip shows.
        assertTrue(SGGameProxy.instance().getLoginSuccString(null).contains("\"platform\":\"gardatro\""));
        end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
