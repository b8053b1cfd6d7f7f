/*
 * Holds the client, URL and header map common to request kinds; url is public and non-final so
 * QueryRequest can rewrite it after super().
 */
package com.gardatro.sdk.engine;

import java.util.Map;

class HttpRequest {
	final GardaTroHttpClient httpClient;
	public String url;
	public Map headers;

	public HttpRequest(final GardaTroHttpClient httpClient, final String url, final Map headers) {
		this.httpClient = httpClient;
		this.url = url;
		this.headers = headers;
	}
}
