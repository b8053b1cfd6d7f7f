/*
 * Wraps a response so its body is always JSON. A body that fails GardaTroJson.valid is replaced by
 * an object with the CODE_DATA_NOT_JSON status and message, plus the original text under
 * "_original_data_".
 */
package com.gardatro.sdk.engine;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroJson;

/**
 * Json回调处理
 */
public class GardaTroResponseJson extends GardaTroResponse {
	public GardaTroResponseJson(GardaTroResponse original) {
		// The headers map is shared with the original, not copied.
		super(original.status, original.headers, original.body);
		if (!GardaTroJson.valid(this.bodyString())) {
			Bundle data = new Bundle();
			GardaTroResult r = new GardaTroResult(GardaTroConstant.CODE_DATA_NOT_JSON);
			data.putInt("status", r.getCode());
			data.putString("msg", r.getMsg());
			data.putString("_original_data_", original.bodyString()); // 原始数据
			this.body = GardaTroJson.jsonString(data).getBytes();
		}
	}
}
