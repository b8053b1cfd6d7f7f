/*
 * Builds a request whose URL carries the Bundle params as a query string: url becomes url + "?" +
 * encodeUrl(params). Null params leave url exactly as passed, with no "?".
 */
package com.gardatro.sdk.engine;

import android.os.Bundle;

import java.util.Map;

final class QueryRequest extends HttpRequest {
	final GardaTroHttpClient httpClient;

	public QueryRequest(final GardaTroHttpClient httpClient, final String url, final Map headers, final Bundle params) {
		super(httpClient, url, headers);
		this.httpClient = httpClient;
		if (params != null) {
			this.url = url + "?" + GardaTroHttpClient.encodeUrl(params);
		} else {
			this.url = url;
		}
	}
}
