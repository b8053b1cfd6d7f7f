/*
 * Serializable holder for the settings a game supplies; each field goes through a plain getter and
 * setter with no checks, so any value, including null ids or any orientation number, is kept as
 * given.
 */
package com.gardatro.sdk.model;

import com.gardatro.sdk.GardaTroConstant;

import java.io.Serializable;

/**
 * Settings passed in by the game at setup. The orientation default of 2 and the logout default of
 * true match the GardaTroConfig defaults.
 */
public class GardaTroGameSetting implements Serializable {

	/**
	 * 游戏的ID
	 */
	private String gameId;
	private String signKey;

	/**
	 * 标识，是否是debug模式，默认是false
	 */
	private boolean debug;

	/**
	 * 游戏的方向
	 */
	private int orientation = GardaTroConstant.ORIENTATION_PORTRAIT;
	
	/**
	 * Stays null until setAdvertiseId is called.
	 */
	private String advertiseId;
	
	/**
	 * Exposed as isSupportLogout() and setSupportLogout(), the usual bean naming for a boolean.
	 */
	private boolean isSupportLogout = true;

	public GardaTroGameSetting() {
		
	}

	public String getAdvertiseId() {
		return advertiseId;
	}

	public String getGameId() {
		return gameId;
	}

	public int getOrientation() {
		return orientation;
	}

	public String getSignKey() {
		return signKey;
	}

	public boolean isDebug() {
		return debug;
	}

	public boolean isSupportLogout() {
		return isSupportLogout;
	}

	public void setAdvertiseId(String advertiseId) {
		this.advertiseId = advertiseId;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setSupportLogout(boolean isSupportLogout) {
		this.isSupportLogout = isSupportLogout;
	}
}
