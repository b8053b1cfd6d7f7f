/*
 * Handles an exit request on the UI thread. Once AppActivity.is_create is set, it hides the float
 * menu, reports the exit through reportOptData with type "2", answers the script callback named by
 * fun and key with "true" on the GL thread, then calls the activity's onStop and onDestroy.
 * Without is_create it only answers the fixed callback call_agent_create_back with "false". handle
 * itself returns an empty string before any of this runs.
 */
package org.cocos2dx.lua;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.model.SGResult;

import org.json.JSONObject;

class HandleAgentReportExit implements IHandler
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
                    try
                    {
                        SGGameProxy.instance().hideFloatMenu(AppInterface.getActivity());
                        // This JSON uses the keys level and roleName, unlike the create and
                        // level-up requests, which read role_level and role_name.
                        JSONObject dataJson = new JSONObject(arg);
                        String role_id = dataJson.getString("role_id");
                        String role_level = dataJson.getString("level");
                        String role_name = dataJson.getString("roleName");
                        SGReportDataBackInf reportCallback = new SGReportDataBackInf() {
                            @Override
                            public void onCallBack(SGResult result)
                            {
                                if (result.isOK()) {}
                            }
                        };
                        SGGameProxy.instance().reportOptData(AppInterface.getActivity(), role_name, role_id, role_level, "2", null, null, reportCallback);
                    }
                    catch (Exception e) { }
                    // A failure in the report step is swallowed by the empty catch, so the script
                    // still gets "true" and the activity is still stopped.
                    AppInterface.getActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            AppInterface.jsonCallback(fun, key, "true");
                        }
                    });
                    // onStop and onDestroy are called directly on the UI thread right after the
                    // GL-thread callback is queued, not after it has run.
                    AppInterface.getActivity().onStop();
                    AppInterface.getActivity().onDestroy();
                    return;
                }
                else
                {
                    AppInterface.getActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            // The refusal goes to call_agent_create_back with an empty key, not to
                            // the fun and key of this request.
                            AppInterface.jsonCallback("call_agent_create_back", "", "false");
                        }
                    });
                    return;
                }
            }
        });
        return "";
    }
}
