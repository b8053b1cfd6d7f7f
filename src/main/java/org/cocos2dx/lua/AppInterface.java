package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The bridge between the Lua script and the SDK: the script calls callAgent with a function name,
 * and the handler registered under that name answers; results go back to the script with
 * jsonCallback.
 */
public class AppInterface
{
    private static AppInterface sInstance;

    /**
     * Filled once in the static block and only read afterwards; a name must match the script's
     * call name exactly.
     */
    private static final HashMap<String, IHandler> handlers = new HashMap<String, IHandler>();

    static
    {
        handlers.put("submitUid", new HandleAgentSubmitUid());
        handlers.put("submitExtendData", new HandleAgentSubmitExtendData());
        handlers.put("onCreateRole", new HandleAgentOnCreateRole());
        handlers.put("onRoleLevUp", new HandleAgentOnRoleLevUp());
        handlers.put("reportExit", new HandleAgentReportExit());
    }

    AppActivity _activity;

    private AppInterface(AppActivity activity)
    {
        _activity = activity;
    }

    static void init(AppActivity activity)
    {
        // Each call replaces the instance, so the activity passed last is the one used.
        sInstance = new AppInterface(activity);
    }

    public static AppActivity getActivity()
    {
        // Throws NullPointerException if called before init.
        return sInstance._activity;
    }

    /**
     * Called by the script. A name with no handler answers "", as does a handler that throws.
     */
    public static String callAgent(String fun, String arg, String key)
    {
        IHandler handler = handlers.get(fun);
        if (handler == null)
        {
            return "";
        }
        try
        {
            // A handler is a single shared object that serves every call made under its name.
            return handler.handle(sInstance, fun, arg, key);
        }
        catch (Exception e)
        {
            Log.e("java", "callAgent " + fun + " failed", e);
            return "";
        }
    }

    /**
     * Hands {"key":key,"value":value} to the script's global function fun; call it on the GL
     * thread.
     */
    public static void jsonCallback(String fun, String key, String value)
    {
        // A null value leaves its key out of the JSON.
        JSONObject json = new JSONObject();
        try
        {
            json.put("key", key);
            json.put("value", value);
        }
        catch (JSONException e)
        {
        }
        // The global function gets one string argument, the JSON text, for example
        // {"key":"","value":"true"}.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(fun, json.toString());
    }
}
