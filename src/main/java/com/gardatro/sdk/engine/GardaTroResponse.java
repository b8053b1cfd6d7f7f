/*
 * Holds the status, header map and raw body bytes of one HTTP exchange; the body can be read as
 * UTF-8 text or replaced.
 */
package com.gardatro.sdk.engine;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

/**
 * 请求回调基类
 */
public class GardaTroResponse {
	/** HTTP状态码 **/
	public int status;
	/** HTTP回调Header **/
	public Map headers;
	/** HTTP回调Body **/
	public byte[] body;

	protected GardaTroResponse(int status, Map headers, byte[] body) {
		this.status = status;
		this.headers = headers;
		this.body = body;
		// A null map becomes an empty Hashtable, so headers is never null right after
		// construction.
		if (this.headers == null) {
			this.headers = new Hashtable();
		}
	}

	public String bodyString() {
		String str;
		try {
			str = new String(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			str = "";
		}
		return str;
	}
	/**
	 * 更新body
	 */
	public void updateBodyBytes(String body) {
		this.body = body.getBytes();
	}
}
