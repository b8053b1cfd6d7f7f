/*
 * Carries the URL and header map kept by HttpRequest plus a raw byte body; the array is stored as
 * passed, not copied.
 */
package com.gardatro.sdk.engine;

import java.util.Map;

final class BodyRequest extends HttpRequest {
	final GardaTroHttpClient httpClient;
	public byte[] body;

	public BodyRequest(final GardaTroHttpClient httpClient, final String url, final Map headers, final byte[] body) {
		super(httpClient, url, headers);
		this.httpClient = httpClient;
		this.body = body;
	}
}
