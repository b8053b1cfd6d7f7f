/*
 * Checks SGDataCenter's upload cycle against FrameServer's log store. dcbean lists the events
 * still kept locally, uploading is true while a batch is out, and an UploadTask run sends the
 * batch. An accepted batch empties the local store and reaches the server's logs. A refused one
 * stays stored, unchanged, for the next run.
 */
package com.bririrex.sdk.storage;

import static org.cocos2dx.lua.AppInterfaceTest.dcbean;
import static org.cocos2dx.lua.AppInterfaceTest.start;
import static org.cocos2dx.lua.AppInterfaceTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bririrex.game.model.SGUser;
import com.bririrex.game.model.SGVar;

import org.cocos2dx.lua.AppInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.FrameServer;

@RunWith(RobolectricTestRunner.class)
public class SGDataCenterTest {

    @Test
    public void eventsGoUpOnTheTimerAndLeaveOnceAccepted() throws Exception {
        start();
        // No uid was submitted in this run.
        SGVar.meUser = new SGUser();
        AppInterface.callAgent("submitExtendData",
                "{\"role_id\":\"r5\",\"roleName\":\"Cy\",\"level\":\"4\",\"serverId\":\"s5\",\"server_name\":\"Five\"}", "k1");
        List<String> stored = dcbean();
        assertTrue(stored.toString().contains("func=errLog&exception=uidIsNull&"));
        final SGDataCenter center = SGDataCenter.getInstance();
        // The timer's first run, at start, may still be on the way; a new schedule runs at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !center.uploading;
            }
        });
        center.startPost();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return dcbean().isEmpty();
            }
        });
        assertTrue(FrameServer.start("ly-sign-1001").logs().containsAll(stored));
    }

    @Test
    public void refusedBatchStaysForTheNextRun() throws Exception {
        start();
        final SGDataCenter center = SGDataCenter.getInstance();
        // Stops the timer, then waits out any upload already under way, so only the UploadTask
        // below touches the store.
        center.stopPost();
        Callable<Boolean> answered = new Callable<Boolean>() {
            public Boolean call() {
                return !center.uploading;
            }
        };
        waitFor(answered);
        center.onPause();
        List<String> stored = dcbean();
        FrameServer server = FrameServer.start("ly-sign-1001");
        // Makes FrameServer refuse the batch; finally switches refusal off again whether or not
        // the assertions hold.
        server.refuseLogs(true);
        try {
            // run() is called on the test thread; the wait after it covers an upload that finishes
            // asynchronously.
            new UploadTask(center).run();
            waitFor(answered);
            // The store is equal to the list read before the run, same events in the same order,
            // and the server's logs lack the batch.
            assertEquals(stored, dcbean());
            assertFalse(server.logs().containsAll(stored));
        } finally {
            server.refuseLogs(false);
        }
    }
}
