/*
 * Performs one POST away from the caller's thread. run() sends the URL, headers and byte body from
 * the constructor through httpClient.post, logs the response body, then hands the response to the
 * delegate if one was given.
 */
package com.gardatro.sdk.engine;

import com.gardatro.sdk.GardaTroDelegate;
import com.gardatro.sdk.utils.GardaTroLog;

import java.util.Map;

final class PostRequestThread extends Thread {
	final GardaTroHttpClient httpClient;
	private final GardaTroDelegate.HttpRequestDelegate delegate;
	private final Map headers;
	private final byte[] body;
	private final String url;

	PostRequestThread(final GardaTroHttpClient httpClient, final String url, final Map headers, final byte[] body,
			final GardaTroDelegate.HttpRequestDelegate delegate) {
		this.httpClient = httpClient;
		this.url = url;
		this.headers = headers;
		this.body = body;
		this.delegate = delegate;
	}

	@Override
	public final void run() {
		final GardaTroResponse resp = httpClient.post(this.url, this.headers, this.body);
		// Logged on every run, before the delegate is called and whether or not a delegate exists.
		GardaTroLog.i("resp:" + resp.bodyString());
		if (this.delegate != null)
			this.delegate.response(resp);
	}
}
