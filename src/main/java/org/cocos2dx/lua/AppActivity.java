/*
 * Wires the game activity to the SDK in a fixed order: the script bridge first, then the proxy's
 * init, its init and user callbacks, and only then the proxy's onCreate. Each lifecycle override
 * runs the framework step before forwarding to the proxy, and each result is posted to the GL
 * thread before it reaches the script.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGResult;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it sets up the SDK through SGGameProxy, forwards its lifecycle, and once
 * init succeeds marks itself created, tells the script and starts login. Login and logout results
 * go to the script.
 */
public class AppActivity extends Cocos2dxActivity
{
    /**
     * Static, so it keeps the last init result across activity instances; it stays false until the
     * init callback runs.
     */
    public static boolean is_create = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come first, because AppInterface.getActivity reads the instance made here and would
        // hit null before it exists.
        AppInterface.init(this);
        SGGameProxy proxy = SGGameProxy.instance();
        proxy.init(this);
        proxy.setInitCallBack(new SGCommonResult() {
            @Override
            public void onComplete(SGResult result, Bundle data)
            {
                is_create = result.isOK();
                toScript("call_agent_create_back", is_create ? "true" : "false");
                // Login starts only after a successful init; a failed init only tells the script
                // "false".
                if (is_create)
                {
                    SGGameProxy.instance().login(AppActivity.this, null);
                }
            }
        });
        proxy.setUserListener(this, new SGUserListenerInf() {
            @Override
            public void onLogin(SGResult result)
            {
                // On success the script receives the result's message; on failure it receives the
                // literal string false.
                toScript("call_agent_login_back", result.isOK() ? result.getMsg() : "false");
            }

            @Override
            public void onLogout(SGResult result)
            {
                toScript("call_agent_logout_back", result.isOK() ? "true" : "false");
            }
        });
        // The proxy's own onCreate runs only after both callbacks are registered.
        proxy.onCreate(this);
    }

    private void toScript(final String fun, final String value)
    {
        // AppInterface.jsonCallback is meant for the GL thread, so each result is posted there,
        // always with an empty key, whatever thread the callback ran on.
        runOnGLThread(new Runnable() {
            @Override
            public void run()
            {
                AppInterface.jsonCallback(fun, "", value);
            }
        });
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        SGGameProxy.instance().onStart(this);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        SGGameProxy.instance().onRestart(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        SGGameProxy.instance().onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        SGGameProxy.instance().onPause(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        SGGameProxy.instance().onStop(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        SGGameProxy.instance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        SGGameProxy.instance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        SGGameProxy.instance().onActivityResult(this, requestCode, resultCode, data);
    }
}
