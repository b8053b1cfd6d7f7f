package com.bridetra.platform.viewcontrol;

/**
 * The kinds of platform views.
 */
public enum ViewTypes {
	/**
	 * The only kind so far; each value is what a view sets as viewType.
	 */
	VT_DeskToolsMessageView
}
