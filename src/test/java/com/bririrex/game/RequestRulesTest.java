/*
 * Checks how PlatformQueryCallback reads the frame server's reply. platformReply feeds a body to
 * the callback's response method and records the result code with the bundle's platform string.
 * Each assertion shows which body yields a platform and which falls back to -990000 with a null
 * platform.
 */
package com.bririrex.game;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;
import com.gardatro.sdk.engine.GardaTroResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

    /** The frame server's envelope: a platform only on errno 1000 with a non-empty one. */
    @Test
    public void platformReplyIsReadFromTheEnvelope() {
        assertEquals("1000 gardatro", platformReply("{\"errno\":1000,\"data\":{\"platform\":\"gardatro\"}}"));
        assertEquals("-990000 null", platformReply("{\"errno\":1000,\"data\":{\"platform\":\"\"}}"));
        assertEquals("-990000 null", platformReply("<html>bad gateway</html>"));
    }

    private static String platformReply(String body) {
        // The one-element array lets the anonymous callback pass its answer out. The read right
        // after response returns relies on onComplete having run inside that call.
        final String[] got = new String[1];
        new PlatformQueryCallback(null, new SGCommonResult() {
            @Override
            public void onComplete(SGResult result, Bundle data) {
                got[0] = result.getCode() + " " + data.getString("platform");
            }
        }).response(new GardaTroResponse(200, null, body.getBytes()) { });
        return got[0];
    }
}
