package com.bridetra.platform.viewcontrol;

/**
 * A message handed to a shown platform view (BaseView.onMessage).
 */
public class ViewMessage {
}
