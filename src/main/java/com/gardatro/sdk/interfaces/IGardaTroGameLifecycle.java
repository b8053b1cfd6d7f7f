/*
 * Lists eight activity callbacks, each given the activity the event happened in; onActivityResult
 * also receives that activity's request code, result code and result intent.
 */
package com.gardatro.sdk.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle the game forwards to the SDK.
 */
public interface IGardaTroGameLifecycle {

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public void onCreate(Activity activity);

    public void onDestroy(Activity activity);

    public void onPause(Activity activity);

    public void onRestart(Activity activity);

    public void onResume(Activity activity);

    public void onStart(Activity activity);

    public void onStop(Activity activity);
}
