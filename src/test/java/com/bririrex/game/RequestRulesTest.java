package com.bririrex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.model.SGResult;
import com.gardatro.sdk.engine.GardaTroHttpClient;
import com.gardatro.sdk.engine.GardaTroResponse;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroUtils;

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
        final String[] got = new String[1];
        new PlatformQueryCallback(null, new SGCommonResult() {
            @Override
            public void onComplete(SGResult result, Bundle data) {
                got[0] = result.getCode() + " " + data.getString("platform");
            }
        }).response(new GardaTroResponse(200, null, body.getBytes()) { });
        return got[0];
    }

    /** Request fields are signed in alphabetical order of their names, with the sign key last. */
    @Test
    public void signedBodyOrdersFieldsAlphabetically() {
        GardaTroConfig.signKey = "k";
        Bundle params = new Bundle();
        params.putString("uname", "ly01");
        params.putString("deviceType", "1");
        params.putString("password", "a b");
        String body = GardaTroHttpClient.signPostBody(params, "B", "");
        String sign = GardaTroUtils.md5("deviceType=1&password=a+b&uname=ly01k");
        assertTrue(body, body.contains("name=\"sign\"\r\n\r\n" + sign + "\r\n"));
        assertTrue(body.indexOf("deviceType") < body.indexOf("password") && body.indexOf("password") < body.indexOf("uname"));
    }
}
