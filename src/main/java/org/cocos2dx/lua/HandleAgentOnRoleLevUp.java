/*
 * Handles a role level-up request carrying JSON in arg. On the UI thread it reads role_id,
 * role_level and role_name, calls SGGameProxy.upgradeRole with the name and new level, and reports
 * the event through reportOptData with type "3". handle returns an empty string at once, before
 * the queued work runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.model.SGResult;

import org.json.JSONObject;

class HandleAgentOnRoleLevUp implements IHandler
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
                Log.e("java", (new StringBuilder("role level up! info: ")).append(arg).toString());
                try
                {
                    // Bad JSON or a missing key throws into the empty catch below, so neither the
                    // upgrade nor the report is sent and, unlike create-role, nothing is logged.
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
                    // The callback's methods are empty, so the upgrade result is not checked
                    // before the report is sent.
                    SGGameProxy.instance().upgradeRole(AppInterface.getActivity(), role_name, role_level, null, null, roleCallback);
                    SGReportDataBackInf reportCallback = new SGReportDataBackInf() {
                        @Override
                        public void onCallBack(SGResult result)
                        {
                            if (result.isOK()) {}
                        }
                    };
                    SGGameProxy.instance().reportOptData(AppInterface.getActivity(), role_name, role_id, role_level, "3", null, null, reportCallback);
                }
                catch (Exception e1)
                {
                }
            }
        });
        return "";
    }
}
