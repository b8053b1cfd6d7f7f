package com.baidu.bdgame.sdk.obf;

import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.BDPlatformUser;

import java.util.UUID;

/**
 * Stand-in for the Baidu SDK's short-named account manager `k`: a plain stand-in, not Baidu's
 * code. It reports the current user a run gives it (none until then), and answers the visitor
 * update on the main looper: a visitor (guest) becomes a Baidu user with a new session and the
 * answer is 0; anyone else gets -1.
 */
public class k {

    private static final k instance = new k();

    private volatile BDPlatformUser user;

    public static k a() {
        return instance;
    }

    /** The user signed in to the app, or null. */
    public BDPlatformUser g(int appId) {
        return user;
    }

    /** Turns the signed-in visitor into a full account. */
    public void c(int appId, final n<Void> callback) {
        final int code;
        if (user != null && user.isGuest()) {
            user = new BDPlatformUser(BDPlatformUser.UserType.Baidu, UUID.randomUUID().toString(), false);
            code = 0;
        } else {
            code = -1;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(code, code == 0 ? "visitor updated" : "not a visitor", null);
            }
        });
    }

    /** Run hook: the user the SDK reports as signed in (null for none). */
    public void setUser(BDPlatformUser user) {
        this.user = user;
    }
}
