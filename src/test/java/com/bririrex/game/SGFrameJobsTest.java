/*
 * Drives the frame's update, download, init, server and exit jobs through the running game and
 * checks what reaches the dialogs, the script bridge and the callbacks. Replies come from
 * FrameServer or from a local HttpServer. Asynchronous callbacks append to the shared static
 * answers list, which tests clear after start() and poll with waitForAnswer. Download tests step
 * the main looper by hand so the failure message is found and dropped before it runs.
 */
package com.bririrex.game;

import static org.cocos2dx.lua.AppInterfaceTest.start;
import static org.cocos2dx.lua.AppInterfaceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExitCallbackInf;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.UpdateInfo;
import com.gardatro.sdk.GardaTroGameSDK;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.FrameServer;

@RunWith(RobolectricTestRunner.class)
public class SGFrameJobsTest {

    /** Holds what an asynchronous callback hands over. */
    private static final List<Object> answers = new ArrayList<Object>();

    private static void waitForAnswer() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Done as soon as any answer arrives; the tests only read answers.get(0).
                return !answers.isEmpty();
            }
        });
    }

    /**
     * Runs the main looper one message at a time until the download's failure message is next, and
     * takes it out unrun: it would toast and end the app with System.exit.
     */
    private static void runUntilDownloadFails() throws Exception {
        // MessageQueue's private mMessages field holds the head of the queue, so reading it by
        // reflection shows the next message without running it.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        head.setAccessible(true);
        // Gives up after 15 s with an AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Message next;
            // Other threads enqueue under the queue's own lock, so the head is read under that
            // lock too.
            synchronized (queue) {
                next = (Message) head.get(queue);
            }
            // Nothing is queued yet: sleep briefly and look again.
            if (next == null) {
                Thread.sleep(20);
            } else if (next.getTarget() instanceof ProgressHandler && next.what == -1) {
                next.getTarget().removeMessages(-1);
                return;
            } else {
                // Any other message runs, so progress updates and dialog changes take effect in
                // order.
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        throw new AssertionError("the download did not fail");
    }

    @Test
    public void oldVersionOffersTheApkAndDropsABadlySignedOne() throws Exception {
        // Offering version 1.0.1 with 5000 zero bytes makes the start see a newer APK whose
        // download is not a validly signed package.
        FrameServer server = FrameServer.start("ly-sign-1001");
        server.offer("1.0.1", new byte[5000]);
        try {
            start();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowAlertDialog.getLatestAlertDialog() != null;
                }
            });
            AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("升级提示", shadowOf(tip).getTitle());
            // The positive button starts the download; runUntilDownloadFails then lets it proceed
            // and stops at its failure message.
            tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            runUntilDownloadFails();
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertFalse(tip.isShowing());
            assertTrue(progress.isShowing());
            // Progress at 100 means the whole body arrived before the failure, and the cached
            // game-1.0.1.apk is gone afterwards.
            assertEquals(100, progress.getProgress());
            assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "game-1.0.1.apk").exists());
        } finally {
            // Resets the offer to 1.0.0 with no bytes, so later starts against the same
            // FrameServer see no newer version.
            server.offer("1.0.0", new byte[0]);
        }
    }

    @Test
    public void downloadOfUnknownLengthStillEnds() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of 0 in sendResponseHeaders makes HttpServer use chunked encoding, so the
            // client gets no Content-Length for the 3000 bytes.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[3000]);
            exchange.close();
        });
        server.start();
        try {
            Handler handler = new Handler(Looper.getMainLooper());
            // The hasMessages check right after this call relies on downloadApk having posted -1
            // by the time it returns, even with no length known.
            SGGameProxyCommon.downloadApk(RuntimeEnvironment.getApplication(),
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/game-1.0.2.apk", handler);
            assertTrue(handler.hasMessages(-1));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void initWithoutAGameIdTellsTheScriptFalse() throws Exception {
        // Nulls GardaTroGameSDK's private static instance before start, so no SDK object from an
        // earlier test remains.
        Field sdk = GardaTroGameSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        BAIDUChannelTest.settings("productId", "");
        try {
            start();
            // The script is handed exactly one call: call_agent_create_back with an empty key and
            // the value false.
            assertEquals("[call_agent_create_back({\"key\":\"\",\"value\":\"false\"})]",
                    Cocos2dxLuaJavaBridge.handed().toString());
        } finally {
            // Runs in finally, so it happens even when the assertion fails.
            BAIDUChannelTest.forgetProxy();
        }
    }

    @Test
    public void updateErrorReplyOffersNoUpdate() throws Exception {
        start();
        answers.clear();
        // A request without its version gets an error reply, which offers no update.
        SGFrameCore.instance().update("1001", "GARDATRO", null, new SGUpdateCallBackInf() {
            public void onResult(UpdateInfo info) {
                answers.add(info);
            }
        });
        waitForAnswer();
        assertFalse(((UpdateInfo) answers.get(0)).isUpdate());
    }

    @Test
    public void initServerReachesTheServer() throws Exception {
        AppActivity activity = start();
        answers.clear();
        // Server id s42 succeeds with code 1000, and FrameServer, reached again with the same key,
        // then lists s42 among its servers.
        SGGameProxy.instance().initServer(activity, "s42", new SGCommonResult() {
            public void onComplete(SGResult result, Bundle data) {
                answers.add(result);
            }
        });
        waitForAnswer();
        assertEquals(1000, ((SGResult) answers.get(0)).getCode());
        assertTrue(FrameServer.start("ly-sign-1001").servers().contains("s42"));
    }

    @Test
    public void exitHasNoThirdPartyViewForGardatro() throws Exception {
        AppActivity activity = start();
        answers.clear();
        // For this platform, exit answers through onNo3rdExiterProvide and not onExit.
        SGGameProxy.instance().exit(activity, new SGExitCallbackInf() {
            public void onExit() {
                answers.add("onExit");
            }

            public void onNo3rdExiterProvide() {
                answers.add("onNo3rdExiterProvide");
            }
        });
        waitForAnswer();
        assertEquals("onNo3rdExiterProvide", answers.get(0));
    }
}
