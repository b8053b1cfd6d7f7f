/*
 * Passes a user id from the script to SGGameProxy on the UI thread, using arg directly as the uid
 * rather than parsing it as JSON. If AppActivity.is_create is not set, it instead answers
 * call_agent_create_back with "false" on the GL thread.
 */
package org.cocos2dx.lua;

import com.bririrex.game.SGGameProxy;

class HandleAgentSubmitUid implements IHandler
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
                    SGGameProxy.instance().setUid(arg);
                    // The user name is set to an empty string together with each uid.
                    SGGameProxy.instance().setUName("");
                    return;
                } else
                {
                    AppInterface.getActivity().runOnGLThread(new Runnable() {
                        @Override
                        public void run()
                        {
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
