package org.cocos2dx.lua;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startTellsTheScript() throws Exception {
        stubserver.FrameServer.start("ly-sign-1001");
        Robolectric.buildActivity(AppActivity.class).setup();
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end && Cocos2dxLuaJavaBridge.handed().size() < 1) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        System.out.println("HANDED " + Cocos2dxLuaJavaBridge.handed());
        assertTrue(Cocos2dxLuaJavaBridge.handed().size() > 0);
    }
}
