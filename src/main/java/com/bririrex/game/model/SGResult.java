package com.bririrex.game.model;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroResult;

/**
 * Result code and message of the SG layer; code 1000 is success, -990000 an unknown error.
 */
public class SGResult extends GardaTroResult {

	/**
	 * Shared instances; compare results by code, not by identity.
	 */
	public static final SGResult succ = new SGResult(GardaTroConstant.CODE_SUCC, "success");

	public static final SGResult unknown = new SGResult(GardaTroConstant.CODE_UNKNOWN_ERR, "unknown error");

	public SGResult(int code, String msg) {
		// Data is null.
		super(code, msg, null);
	}

	/**
	 * The third argument carries the same data as the message (the login JSON) and is not kept.
	 */
	public SGResult(int code, String msg, String data) {
		super(code, msg, data);
	}

	public static SGResult withCode(int code) {
		// msg is null, so callers must not expect a message.
		return new SGResult(code, null);
	}

	public static SGResult withCodeMsg(int code, String msg) {
		return new SGResult(code, msg);
	}
}
