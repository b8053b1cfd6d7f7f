package com.bridetra.platform.viewcontrol;

/**
 * A message handed to a shown platform view (BaseView.onMessage).
 */
public class ViewMessage {
	public final int what;

	public ViewMessage(int what) {
		this.what = what;
	}
}
