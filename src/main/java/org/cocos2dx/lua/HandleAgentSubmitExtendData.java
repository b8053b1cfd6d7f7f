/*
 * Handles a submit of role and server data. On the UI thread, if AppActivity.is_create is set, it
 * reads five JSON fields, passes them to SGGameProxy.submitExtendData under the SDK's own key
 * names, reports the event with reportOptData type "1", and shows the float menu. Otherwise it
 * shows a toast instead. handle returns an empty string before this work runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.model.SGResult;
import com.gardatro.sdk.weight.GardaTroToast;

import java.util.HashMap;

import org.json.JSONObject;

class HandleAgentSubmitExtendData implements IHandler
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
                if (AppActivity.is_create)
                {
                    Log.e("java", (new StringBuilder("user data submit data: ")).append(arg).toString());
                    try
                    {
                        // A missing key or bad JSON throws before submitExtendData into the empty
                        // catch, so nothing is submitted, reported or shown.
                        JSONObject dataJson = new JSONObject(arg);
                        String role_id = dataJson.getString("role_id");
                        String roleName = dataJson.getString("roleName");
                        String level = dataJson.getString("level");
                        String serverId = dataJson.getString("serverId");
                        String server_name = dataJson.getString("server_name");
                        // The map renames the fields: role_id becomes roleId, level becomes
                        // roleLevel, serverId becomes zoneId and server_name becomes zoneName;
                        // only roleName keeps its key.
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("roleId", role_id);
                        map.put("roleName", roleName);
                        map.put("roleLevel", level);
                        map.put("zoneId", serverId);
                        map.put("zoneName", server_name);
                        SGGameProxy.instance().submitExtendData(AppInterface.getActivity(), map);
                        SGReportDataBackInf reportCallback = new SGReportDataBackInf() {
                            @Override
                            public void onCallBack(SGResult result)
                            {
                                if (result.isOK()) {}
                            }
                        };
                        SGGameProxy.instance().reportOptData(AppInterface.getActivity(), roleName, role_id, level, "1", null, null, reportCallback);
                        // The float menu is shown only after both SDK calls are made; the exit
                        // handler hides it again.
                        SGGameProxy.instance().showFloatMenu(AppInterface.getActivity());
                        return;
                    }
                    catch (Exception e1) { }
                } else
                {
                    // No script callback is sent on this path, unlike the submit-uid and exit
                    // handlers, which answer call_agent_create_back with "false".
                    GardaTroToast.showMessage(AppInterface.getActivity(), "\u6E38\u620F\u672A\u521D\u59CB\u5316");
                    return;
                }
            }
        });
        return "";
    }
}
