/*
 * Checks the multipart bodies that GardaTroHttpClient builds and signs, and how
 * GardaTroDeviceUtils picks the device id, in plain Robolectric tests.
 */
package com.gardatro.sdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.gardatro.sdk.utils.GardaTroDeviceUtils;
import com.gardatro.sdk.utils.GardaTroUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** What every account request carries: its multipart body, its sign and the device id. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    @Test
    public void nestedFieldsJoinTheBodyWhichEndsWithTheClosingDelimiter() {
        Bundle inner = new Bundle();
        inner.putString("x", "2");
        Bundle outer = new Bundle();
        outer.putBundle("p", inner);
        // A nested Bundle becomes one part named outer[inner], here p[x]. The body ends with the
        // boundary followed by two dashes and CRLF.
        assertEquals("--b\r\nContent-Disposition: form-data; name=\"p[x]\"\r\n\r\n2\r\n--b--\r\n",
                GardaTroHttpClient.encodePostBody(outer, "b", ""));
    }

    @Test
    public void signedBodyWithoutParametersHoldsOnlyTheSign() {
        // Even with no parameters the signed body gets a sign part, which comes first. The sign
        // value itself is not checked.
        String body = GardaTroHttpClient.signPostBody(new Bundle(), "b", "");
        assertTrue(body, body.startsWith("--b\r\nContent-Disposition: form-data; name=\"sign\"\r\n\r\n"));
        assertTrue(body, body.endsWith("\r\n--b--\r\n"));
    }

    @Test
    public void deviceIdComesFromTheImeiBeforeTheAndroidId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3");
        // The id is cached in a static field, so it is cleared by reflection to force it to be
        // worked out again from the device.
        Field cached = GardaTroDeviceUtils.class.getDeclaredField("openUdid");
        cached.setAccessible(true);
        cached.set(null, null);
        // With the phone-state permission granted and an IMEI present, the id is the md5 of the
        // IMEI, and the Android id is not used.
        assertEquals(GardaTroUtils.md5("860000000000001"), GardaTroDeviceUtils.getOpenUDID(app));
    }
}
