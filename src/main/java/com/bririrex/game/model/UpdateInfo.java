package com.bririrex.game.model;

/**
 * Version-check result: whether to update, the new version code and the download URL.
 */
public class UpdateInfo {
	/**
	 * Defaults to false, so an info that was never filled in reads as "no update".
	 */
	private boolean update;
	private String code;
	private String url;

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
