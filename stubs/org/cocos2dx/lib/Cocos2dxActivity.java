package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's activity base: a plain stand-in, not the engine's code, so
 * the project's activity runs without the native engine. It has no GL thread: runOnGLThread queues
 * the runnable on the main looper, so it runs after the current UI work, as a GL-thread callback
 * would.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
