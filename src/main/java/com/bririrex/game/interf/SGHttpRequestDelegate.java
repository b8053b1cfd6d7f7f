package com.bririrex.game.interf;

import com.bririrex.sdk.net.SGResponseJson;
import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.engine.GardaTroResponseJson;

/**
 * HTTP completion callback of the SG layer; the client hands it the checked JSON response, which is
 * passed on as an SGResponseJson.
 */
public abstract class SGHttpRequestDelegate extends GardaTroDelegate.HttpRequestDelegate {

	/**
	 * Final, so subclasses implement only the SGResponseJson form.
	 */
	@Override
	public final void onComplete(GardaTroResponseJson response) {
		onComplete(new SGResponseJson(response));
	}

	public abstract void onComplete(SGResponseJson response);
}
