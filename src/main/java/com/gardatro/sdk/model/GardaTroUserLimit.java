/*
 * Holds length limits and hint texts for user names and passwords, starting at 6 to 20 for both.
 * setNameLimit and setPwdLimit read JSON text whose "length" is "min,max" and whose "msg" is the
 * hint, and apply the same rules, each to its own set of fields.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.utils.GardaTroJson;
import com.gardatro.sdk.utils.GardaTroUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class GardaTroUserLimit implements Serializable {
	private int unameLenMin = 6;
	private int unameLenMax = 20;
	private int pwdLenMin = 6;
	private int pwdLenMax = 20;
	private String unameTip;
	private String pwdTip;

	public int getPwdLenMax() {
		return this.pwdLenMax;
	}

	public int getPwdLenMin() {
		return this.pwdLenMin;
	}

	public String getPwdTip() {
		return this.pwdTip;
	}

	public int getUnameLenMax() {
		return this.unameLenMax;
	}

	public int getUnameLenMin() {
		return this.unameLenMin;
	}

	public String getUnameTip() {
		return this.unameTip;
	}

	/**
	 * Empty text changes nothing. Both numbers are parsed before any field is set, so a length
	 * with no comma (ArrayIndexOutOfBoundsException) or a non-numeric part (NumberFormatException)
	 * throws with the limits and tip untouched. Example: "8,16" sets 8 and 16, while "10,8" sets
	 * min 10 but keeps max 20.
	 */
	public void setNameLimit(final String text) {
		if (!GardaTroUtils.isNullOrEmpty(text)) {
			final JSONObject json = GardaTroJson.parse(text);
			final String lengthStr = GardaTroJson.queryAsString(json, "length");
			final String msg = GardaTroJson.queryAsString(json, "msg");
			final String[] lengthParts = lengthStr.split(",");
			final int min = Integer.valueOf(lengthParts[0]).intValue();
			final int max = Integer.valueOf(lengthParts[1]).intValue();
			if (min > 0) {
				this.setUnameLenMin(min);
			}
			// Max is checked against the min now in force, e.g. "0,5" keeps min 6 and the old max.
			if (max > 0 && max >= this.getUnameLenMin()) {
				this.setUnameLenMax(max);
			}
			this.setUnameTip(msg);
		}
	}

	/**
	 * The direct setters skip these checks, so they can leave min above max.
	 */
	public void setPwdLenMax(final int pwdLenMax) {
		this.pwdLenMax = pwdLenMax;
	}

	public void setPwdLenMin(final int pwdLenMin) {
		this.pwdLenMin = pwdLenMin;
	}

	/**
	 * Same rules as setNameLimit, applied to pwdLenMin, pwdLenMax and pwdTip.
	 */
	public void setPwdLimit(final String text) {
		if (!GardaTroUtils.isNullOrEmpty(text)) {
			final JSONObject json = GardaTroJson.parse(text);
			final String lengthStr = GardaTroJson.queryAsString(json, "length");
			final String msg = GardaTroJson.queryAsString(json, "msg");
			final String[] lengthParts = lengthStr.split(",");
			final int min = Integer.valueOf(lengthParts[0]);
			final int max = Integer.valueOf(lengthParts[1]);
			if (min > 0) {
				this.setPwdLenMin(min);
			}
			if (max > 0 && max >= this.getPwdLenMin()) {
				this.setPwdLenMax(max);
			}
			this.setPwdTip(msg);
		}
	}

	public void setPwdTip(final String pwdTip) {
		this.pwdTip = pwdTip;
	}

	public void setUnameLenMax(final int unameLenMax) {
		this.unameLenMax = unameLenMax;
	}

	public void setUnameLenMin(final int unameLenMin) {
		this.unameLenMin = unameLenMin;
	}

	public void setUnameTip(final String unameTip) {
		this.unameTip = unameTip;
	}
}
