package com.bririrex.sdk.net;

import android.os.Bundle;

import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.gardatro.sdk.engine.GardaTroHttpClient;

/**
 * Http client of the SG layer: the GardaTro client without its GardaTro request signing.
 */
public class SGHttpClient extends GardaTroHttpClient {

	/**
	 * Posts the params as a multipart form on a worker thread; the delegate is called on that
	 * thread.
	 */
	public void postAsync(final String url, final Bundle params, final SGHttpRequestDelegate delegate) {
		// Each call starts a new thread, and the delegate runs on it, so any UI work must be
		// posted back to the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				delegate.response(post(url, params));
			}
		}).start();
	}
}
