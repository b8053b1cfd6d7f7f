/*
 * Wraps a server reply. init parses the raw text, stores the error number and message in a
 * GardaTroResult, and keeps the data object only when errno equals CODE_SUCC. The getString
 * overloads then read fields from that object, or from one passed in, and fall back to a default.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroJson;

import org.json.JSONObject;

public class GardaTroDataJson {
	private JSONObject data;
	private GardaTroResult result = new GardaTroResult();

	public GardaTroResult getResult() {
		return result;
	}

	public String getString(String key) {
		return getString(key, null, "");
	}

	public String getString(String key, String default_val) {
		return getString(key, null, default_val);
	}

	public String getString(String key, JSONObject jo, String default_val) {
		String ret = default_val;
		// Uses the given object if it is not null, otherwise the stored data. When the object is
		// null or the key is absent, default_val is returned, and it is "" for the one-argument
		// overload.
		JSONObject object = jo == null ? data : jo;
		if (object != null) {
			String value = GardaTroJson.queryAsString(object, key, null);
			if (value != null) {
				ret = value;
			}
		}
		
		return ret;
	}

	public GardaTroDataJson init(String content) {
		JSONObject jo = GardaTroJson.parse(content);
		if (jo != null) {
			// For example, {"errno":E,"errmsg":"bad"} with E not equal to CODE_SUCC gives result
			// (E, "bad"), and data stays null, so getString then returns defaults.
			int errno = GardaTroJson.queryAsInt(jo, "errno");
			String errmsg = "";
			
			if (errno == GardaTroConstant.CODE_SUCC) {		//成功
				this.data = GardaTroJson.queryAsObject(jo, "data");
			} else {
				errmsg = GardaTroJson.queryAsString(jo, "errmsg");
			}
			this.result.setCodeMsg(errno, errmsg);
		} else {							//解析错误
			// Text that does not parse gets the CODE_DATA_NOT_JSON code and no data.
			this.result.setCodeMsg(GardaTroConstant.CODE_DATA_NOT_JSON);
		}
		
		// Returns this, so a call can be chained as new GardaTroDataJson().init(text).getResult().
		return this;
	}
}
