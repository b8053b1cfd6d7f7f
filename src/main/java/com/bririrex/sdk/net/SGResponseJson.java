package com.bririrex.sdk.net;

import com.gardatro.sdk.engine.GardaTroResponse;

/**
 * HTTP response whose body is JSON; a body that is not JSON has already been turned into an error
 * JSON by GardaTroResponseJson.
 */
public class SGResponseJson extends GardaTroResponse {

	public SGResponseJson(GardaTroResponse response) {
		// Takes over the wrapped response's status, headers and body as they are.
		super(response.status, response.headers, response.body);
	}
}
