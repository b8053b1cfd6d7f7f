package com.bririrex.game.model;

/**
 * The current player: the game's uid (openId), the third-party user name and the role in play.
 */
public class SGUser {
	/**
	 * Empty rather than null, so the uid sent before login is "".
	 */
	private String openId = "";
	private String thirdPartyUserName = "";
	/**
	 * The role fields are null until a role is set.
	 */
	private String roleGameUid;
	private String roleGameName;
	private String roleGameLevel;

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getThirdPartyUserName() {
		return thirdPartyUserName;
	}

	public void setThirdPartyUserName(String thirdPartyUserName) {
		this.thirdPartyUserName = thirdPartyUserName;
	}

	public void setRoleGameUid(String roleGameUid) {
		this.roleGameUid = roleGameUid;
	}

	public void setRoleGameName(String roleGameName) {
		this.roleGameName = roleGameName;
	}

	public void setRoleGameLevel(String roleGameLevel) {
		this.roleGameLevel = roleGameLevel;
	}

	/**
	 * Clears the player in place, so SGVar.meUser stays usable.
	 */
	public void logout() {
		// Back to the state of a new SGUser: empty strings for the ids and null for the role.
		openId = "";
		thirdPartyUserName = "";
		roleGameUid = null;
		roleGameName = null;
		roleGameLevel = null;
	}
}
