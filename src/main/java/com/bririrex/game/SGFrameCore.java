/*
 * Each method builds a Bundle of form fields, mostly from SGVar, and posts it asynchronously with
 * SGHttpClient to an SGConfig URL. The reply goes to a handler object built from this core and the
 * caller's callback. Only getOrder signs its request. Because most fields are read from SGVar,
 * SGGameProxy.init must have filled it before any call.
 */
package com.bririrex.game;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.net.SGHttpClient;
import com.bririrex.sdk.utils.SGUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Client of the game's frame server (URLs in SGConfig): version check, platform query, order and
 * server init. Every answer comes back on a worker thread.
 */
final class SGFrameCore {
    /**
     * Created on first use; instance() takes no lock.
     */
    private static SGFrameCore sInstance;

    static SGFrameCore instance() {
        if (sInstance == null) {
            sInstance = new SGFrameCore();
        }
        return sInstance;
    }

    /**
     * 检测版本更新
     */
    void update(String productId, String channel, String version, SGUpdateCallBackInf callback) {
        Bundle params = new Bundle();
        params.putString("game", productId);
        params.putString("platform", channel);
        params.putString("version", version);
        // Unlike the other requests, these fields come from the arguments, not from SGVar.
        new SGHttpClient().postAsync(SGConfig.checkGameVersionURL, params, new UpdateCheckHandler(this, callback));
    }

    /**
     * 查询平台，结果的 bundle 里带 "platform"
     */
    void encryption(SGCommonResult callback) {
        Bundle params = new Bundle();
        params.putString("game", SGVar.productId);
        params.putString("platform", SGVar.channel);
        new SGHttpClient().postAsync(SGConfig.encryptionPlatform, params, new PlatformQueryCallback(this, callback));
    }

    /**
     * 获取预订单，请求用 signKey 签名；结果的 bundle 里带 "orderId" 和 "channelRet"
     */
    void getOrder(Context context, String uid, String channel, String channelPayParams, String goodsName,
                  int price, String payExt, String signKey, SGCommonResult callback) {
        Bundle params = new Bundle();
        params.putString("uid", uid);
        params.putString("game", SGVar.productId);
        params.putString("platform", channel);
        params.putString("serverId", SGVar.serverId);
        params.putString("channelParam", channelPayParams);
        params.putString("goodsName", goodsName);
        // The price is sent as its decimal string, so 600 becomes "600".
        params.putString("price", String.valueOf(price));
        params.putString("ext", payExt);
        // The timestamp is added before signing, so the sign covers it.
        params.putString("timestamp", SGUtils.timestamp());
        // This put must come last: sign covers only the keys present at this moment, and a field
        // added afterwards would go unsigned.
        params.putString("sign", sign(params, signKey));
        new SGHttpClient().postAsync(SGConfig.frameGetOrderUrl, params, new PayResultHandler(this, callback));
    }

    /**
     * 初始化区服
     */
    void initServer(Activity activity, String serverId, SGCommonResult callback) {
        Bundle params = new Bundle();
        params.putString("game", SGVar.productId);
        params.putString("platform", SGVar.channel);
        params.putString("serverId", serverId);
        // meUser's openId is "" before login and after logout, so a call made then sends an empty
        // uid.
        params.putString("uid", SGVar.meUser.getOpenId());
        new SGHttpClient().postAsync(SGConfig.frameLoginUrl, params, new ServerInitHandler(this, callback));
    }

    /**
     * md5 of "key=value&..." in key order, with the sign key appended; a null value counts as "",
     * as it is sent.
     */
    static String sign(Bundle params, String signKey) {
        List<String> keys = new ArrayList<String>(params.keySet());
        // Sorting makes the sign independent of Bundle insertion order; String order compares
        // character codes, so "Price" sorts before "price".
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            // getString with a default returns "" both for a null value and for a value that is
            // not a String.
            builder.append(key).append("=").append(params.getString(key, ""));
        }
        // The key is appended with no separator: for game=g and uid=7 with key K, the md5 input is
        // "game=g&uid=7K".
        return SGUtils.md5(builder.append(signKey).toString());
    }
}
