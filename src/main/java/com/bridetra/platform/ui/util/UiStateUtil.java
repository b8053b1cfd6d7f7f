package com.bridetra.platform.ui.util;

/**
 * The platform's page mode: set false while a platform view is paused behind another screen, true
 * again once it is gone.
 */
public class UiStateUtil {
	private static UiStateUtil instance;

	/**
	 * Created on first call; one page-mode holder per process.
	 */
	public static synchronized UiStateUtil getInstance() {
		if (instance == null) {
			instance = new UiStateUtil();
		}
		return instance;
	}

	public void setPageMode(boolean pageMode) {
	}
}
