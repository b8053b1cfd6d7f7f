package com.bririrex.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * "关闭" on the upgrade tip. It runs in a sandbox of its own (its shadow changes the
 * instrumentation), so it starts no stand-in server and shows the tip as UpdateTipRunnable does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpgradeTipCloseTest.ShadowKillApp.class)
public class UpgradeTipCloseTest {

    /** Keeps the context killApp is called with, instead of ending the test JVM with System.exit. */
    @Implements(value = SGGameProxyCommon.class, isInAndroidSdk = false)
    public static class ShadowKillApp {
        /**
         * Static so the test can read it after the click. Only one test here sets it.
         */
        static Context ended;

        @Implementation
        protected static void killApp(Context context) {
            ended = context;
        }
    }

    @Test
    public void closeEndsTheApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SGGameProxy.instance().upgradeApkTip(activity, "http://g.studio.example/download/game-1.0.1.apk");
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is "关闭".
        tip.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the click posted before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());
        // killApp gets the same activity that showed the tip.
        assertSame(activity, ShadowKillApp.ended);
    }
}
