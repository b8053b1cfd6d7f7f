/*
 * Carries a result code and a message, with static helpers that build one and render it as JSON.
 * The code starts as CODE_UNKNOWN_ERR, so a result made with the no-argument constructor is not OK
 * until a code is set; isOK compares against CODE_SUCC.
 */
package com.gardatro.sdk.model;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GardaTroResult implements Serializable {
    private int code = GardaTroConstant.CODE_UNKNOWN_ERR;
    private String msg;

    public GardaTroResult() {
    }

    public GardaTroResult(int code) {
        this.setCodeMsg(code, null);
    }

    /**
     * The third argument is not stored, so anything passed as tag is dropped.
     */
    public GardaTroResult(int code, String msg, String tag) {
        this.setCodeMsg(code, msg);
    }

    /**
     * GardaTroResult对象转化成JSON字符串
     *
     * @param code   错误码
     * @return 格式化JSON字符串
     */
    public static String jsonFormat(int code) {
        return GardaTroResult.jsonFormat(code, null, null);
    }

    /**
     * GardaTroResult对象转化成JSON字符串
     *
     * @param code   错误码
     * @param msg    错误信息
     * @param result 返回数据
     * @return 格式化JSON字符串
     */
    public static String jsonFormat(int code, String msg, String result) {
        // Only errno and errmsg reach the JSON, because result is passed as the unstored third
        // argument. Example: jsonFormat(5) gives errno 5 and errmsg "error(code:5)", because a
        // null msg is replaced.
        final Bundle status = new Bundle();
        final GardaTroResult item = new GardaTroResult(code, msg, result);
        status.putInt("errno", item.getCode());
        status.putString("errmsg", item.getMsg());
        JSONObject jsonObject = new JSONObject();
        for (Object key : status.keySet()) {
            try {
                // A key that JSONObject rejects is skipped silently.
                jsonObject.put(key.toString(), status.get(key.toString()));
            } catch (final JSONException e) {
            }
        }
        return jsonObject.toString();
    }

    /**
     * 生成一个result对象
     *
     * @param code   错误码
     * @param msg    错误信息
     * @param result 返回数据
     * @return GardaTroResult对象
     */
    public static GardaTroResult withCodeMsg(int code, String msg, String result) {
        return new GardaTroResult(code, msg, result);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOK() {
        return this.code == GardaTroConstant.CODE_SUCC;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Passes "" rather than null, so msg becomes empty instead of the "error(code:N)" text that
     * the one-argument constructor produces.
     */
    public void setCodeMsg(int code) {
        this.setCodeMsg(code, "");
    }

    public void setCodeMsg(int code, String msg) {
        this.code = code;
        // Only null is replaced; an empty msg is kept as it is.
        if (msg == null) {
            msg = "error(code:" + code + ")";
        }
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
