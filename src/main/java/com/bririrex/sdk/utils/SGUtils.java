package com.bririrex.sdk.utils;

import com.bririrex.game.SGCore;
import com.gardatro.sdk.utils.GardaTroUtils;

/**
 * General helpers of the SG layer: those of GardaTroUtils, and the package name of the context
 * SGCore holds.
 */
public class SGUtils extends GardaTroUtils {

	public static String getGamePkgName() {
		// Uses whatever context SGCore holds at the time of the call.
		return getGamePkgName(SGCore.instance().getmContext());
	}
}
