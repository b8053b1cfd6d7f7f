/*
 * Performs one GET away from the caller's thread. run() passes the URL, headers and Bundle params
 * from the constructor to httpClient.get, then hands the response to the delegate. Only start()
 * moves the blocking call onto this thread; calling run() directly blocks the caller.
 */
package com.gardatro.sdk.engine;

import android.os.Bundle;

import com.gardatro.sdk.GardaTroDelegate;

import java.util.Map;

final class GetRequestThread extends Thread {
	final GardaTroHttpClient httpClient;
	private final GardaTroDelegate.HttpRequestDelegate delegate;
	private final Bundle params;
	private final Map headers;
	private final String url;

	GetRequestThread(final GardaTroHttpClient httpClient, final String url, final Map headers, final Bundle params,
			final GardaTroDelegate.HttpRequestDelegate delegate) {
		this.httpClient = httpClient;
		this.url = url;
		this.headers = headers;
		this.params = params;
		this.delegate = delegate;
	}

	@Override
	public final void run() {
		final GardaTroResponse resp = httpClient.get(this.url, this.headers, this.params);
		// With no delegate, the response is discarded.
		if (this.delegate != null) {
			this.delegate.response(resp);
		}
	}
}
