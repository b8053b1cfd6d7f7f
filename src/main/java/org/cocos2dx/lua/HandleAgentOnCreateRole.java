/*
 * Handles a create-role request whose arg is a JSON string. On the activity's UI thread it reads
 * role_id, role_level and role_name, asks SGGameProxy to create the role, then reports the event
 * through reportOptData with the type string "4". The work is queued with runOnUiThread, so handle
 * returns an empty string before any of it runs, and the caller never sees the result of the SDK
 * calls.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.model.SGResult;

import org.json.JSONObject;

class HandleAgentOnCreateRole implements IHandler
{

    @Override
    public String handle(final AppInterface app, final String fun, final String arg, final String key)
        throws Exception
    {
        app._activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Log.e("java", (new StringBuilder("create role data! info: ")).append(arg).toString());
                try
                {
                    // Missing keys or bad JSON throw, and the catch then logs the error; nothing is
                    // registered or reported.
                    JSONObject dataJson = new JSONObject(arg);
                    String role_id = dataJson.getString("role_id");
                    String role_level = dataJson.getString("role_level");
                    String role_name = dataJson.getString("role_name");
                    SGRoleOptCallBackInf roleCallback = new SGRoleOptCallBackInf() {
                        @Override
                        public void onUpgrade(SGResult result) {}
                        @Override
                        public void onCreate(SGResult result) {}
                    };
                    // Only role_name is given to createRole; the two null arguments and a callback
                    // whose methods are empty mean the outcome of the call is not checked.
                    SGGameProxy.instance().createRole(AppInterface.getActivity(), role_name, null, null, roleCallback);
                    SGReportDataBackInf reportCallback = new SGReportDataBackInf() {
                        @Override
                        public void onCallBack(SGResult result)
                        {
                            if (result.isOK()) {}
                        }
                    };
                    // The report is sent right after createRole is called, without waiting for its
                    // callback, and passes all three JSON fields with the type string "4".
                    SGGameProxy.instance().reportOptData(AppInterface.getActivity(), role_name, role_id, role_level, "4", null, null, reportCallback);
                }
                catch (Exception e1)
                {
                    Log.e("java", "create role failed", e1);
                }
            }
        });
        return "";
    }
}
