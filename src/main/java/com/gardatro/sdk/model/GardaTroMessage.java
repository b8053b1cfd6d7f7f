/*
 * Serializable pair of an int code and a message text, which start as 0 and null.
 */
package com.gardatro.sdk.model;

import java.io.Serializable;

public class GardaTroMessage implements Serializable {

	private int code;

	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
