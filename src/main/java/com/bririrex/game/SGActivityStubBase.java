/*
 * Gives every lifecycle callback of the stub interface an empty body, so a channel stub overrides
 * only the ones it uses; each callback gets the activity except onNewIntent, which gets only the
 * intent.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Intent;

import com.bririrex.game.interf.SGActivityStubInf;

/**
 * Default lifecycle of a channel activity stub: every callback does nothing, and channels override
 * the ones their SDK needs after calling super.
 */
public abstract class SGActivityStubBase implements SGActivityStubInf {

    @Override
    public void applicationInit(Activity context) {
    }

    @Override
    public void applicationDestroy(Activity context) {
    }

    @Override
    public void onCreate(Activity context) {
    }

    @Override
    public void onStop(Activity context) {
    }

    @Override
    public void onPause(Activity context) {
    }

    @Override
    public void onRestart(Activity context) {
    }

    /**
     * The request and result codes arrive unchanged, so a stub can match the codes it used when
     * starting its own screens.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onStart(Activity context) {
    }

    @Override
    public void onResume(Activity context) {
    }

    @Override
    public void onDestroy(Activity context) {
    }

    @Override
    public void onConfigurationChanged(Activity context) {
    }

    /**
     * No activity arrives here, so a stub that needs one must keep it from an earlier callback
     * such as onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }
}
