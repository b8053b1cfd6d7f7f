/*
 * Turns the server's update-check response into an UpdateInfo and passes it to the update callback
 * if one was given.
 */
package com.bririrex.game;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.UpdateInfo;
import com.bririrex.sdk.net.SGResponseJson;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckHandler extends SGHttpRequestDelegate {
    final SGFrameCore frameCore;
    private final SGUpdateCallBackInf callback;

    UpdateCheckHandler(SGFrameCore frameCore, SGUpdateCallBackInf callback) {
        this.frameCore = frameCore;
        this.callback = callback;
    }

    @Override
    public final void onComplete(SGResponseJson currentResponse) {
        UpdateInfo info = new UpdateInfo();
        try {
            // The update fields are read from the "data" object of the response body
            JSONObject data = new JSONObject(currentResponse.bodyString()).getJSONObject("data");
            info.setUpdate(data.getBoolean("toUpdate"));
            info.setCode(data.getString("versionCode"));
            info.setUrl(data.getString("downloadUrl"));
        } catch (JSONException e) {
            info.setUpdate(false);
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(info);
        }
    }
}
