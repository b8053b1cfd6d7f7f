package com.bridetra.platform.ui.util;

/**
 * Whether the platform's pages are in page mode: false while a platform view is paused behind
 * another screen, true again once it is gone.
 */
public class UiStateUtil {
	private static UiStateUtil instance;

	private boolean pageMode = true;

	public static synchronized UiStateUtil getInstance() {
		if (instance == null) {
			instance = new UiStateUtil();
		}
		return instance;
	}

	public void setPageMode(boolean pageMode) {
		this.pageMode = pageMode;
	}
}
