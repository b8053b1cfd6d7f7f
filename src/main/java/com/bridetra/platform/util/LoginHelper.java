package com.bridetra.platform.util;

import android.content.Context;
import android.content.Intent;

import com.bridetra.platform.DkPlatform;

/**
 * Asks the game to sign the user in: the game listens for these broadcasts and runs its login.
 */
public class LoginHelper {
	/**
	 * These action strings must match the game's receivers exactly; renaming them silently breaks
	 * the login request.
	 */
	public static final String ACTION_SHOW_LOGIN = "com.bridetra.ACTION_SHOW_LOGIN";
	public static final String ACTION_BIND_BAIDU = "com.bridetra.ACTION_BIND_BAIDU";

	/**
	 * The user has no platform account: sign in again.
	 */
	public static void showLogin() {
		// Sent through DkPlatform's context, so no caller context is needed.
		DkPlatform.getInstance().getContext().sendBroadcast(new Intent(ACTION_SHOW_LOGIN));
	}

	/**
	 * The Baidu account has no session: sign in to it again.
	 */
	public static void bindBaiduAccount(Context context) {
		// The broadcast carries no extras.
		context.sendBroadcast(new Intent(ACTION_BIND_BAIDU));
	}
}
