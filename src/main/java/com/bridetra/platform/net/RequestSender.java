/*
 * A request goes from send to a pooled worker thread that runs post. post reports exactly one
 * outcome back through the main-looper handler. On success that is onUpdate, then
 * onProgress(FINISH), then onSuccess; on failure it is onProgress(FINISH), then onFailure. A
 * single shared instance serves all callers.
 */
package com.bridetra.platform.net;

import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.net.RequestCallback.Progress;
import com.bridetra.platform.protocol.ResponseData;
import com.bridetra.platform.ui.entity.MessageListResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a request's parameters (a url-encoded form made by RequestBuilder) to a platform URL on a
 * worker thread, and answers on the main thread. The server replies {"errno":1000,"data":{...}}
 * or {"errno":code,"errmsg":text}; the data is parsed by the request code.
 */
public class RequestSender {
	private static final int CODE_OK = 1000;
	/** No reply, or a reply that is not the server's */
	private static final int CODE_NETWORK_ERROR = 1001;
	private static final int CODE_TIME_OUT = 504;
	private static final int TIME_OUT = 20 * 1000;

	/** Request code of a page of the message list */
	private static final int REQ_MESSAGE_LIST = 12;

	private static RequestSender instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		return instance;
	}

	public void send(final String url, final int reqCode, final String params,
			final RequestCallback callback) {
		// START is reported directly on the calling thread, before the worker is queued, so it is
		// on the main thread only when send is called from there.
		callback.onProgress(Progress.START, reqCode);
		executor.execute(new Runnable() {
			public void run() {
				post(url, reqCode, params, callback);
			}
		});
	}

	private void post(String url, final int reqCode, String params, final RequestCallback callback) {
		// Stays 0 when the connection fails before any status is read, which is the httpStatus
		// that onFailure then receives.
		int status = 0;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] body = params.getBytes("UTF-8");
			// The body length is fixed in advance, so the form is streamed without chunking.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				// Only a 504 status keeps its own code; any other non-200 status, 500 for example,
				// is reported as errorCode 1001 with httpStatus 500.
				fail(callback, reqCode, status, status == CODE_TIME_OUT ? CODE_TIME_OUT : CODE_NETWORK_ERROR,
						conn.getResponseMessage());
				return;
			}
			// -1 when the server sends no length, which onUpdate passes on as unknown.
			final long total = conn.getContentLength();
			final byte[] bytes = read(conn.getInputStream());
			final JSONObject reply = new JSONObject(new String(bytes, "UTF-8"));
			// A reply without errno throws JSONException and ends as a 1001 failure.
			final int errno = reply.getInt("errno");
			if (errno != CODE_OK) {
				fail(callback, reqCode, status, errno, reply.optString("errmsg"));
				return;
			}
			// Parsing happens on the worker before posting, so a malformed data object becomes a
			// 1001 failure instead of failing on the main thread.
			final ResponseData data = parse(reqCode, reply.optJSONObject("data"));
			handler.post(new Runnable() {
				public void run() {
					callback.onUpdate(bytes.length, total, reqCode);
					callback.onProgress(Progress.FINISH, reqCode);
					callback.onSuccess(reqCode, data, errno);
				}
			});
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException is a kind of IOException, so it must be caught first to be
			// reported as 504 rather than 1001.
			fail(callback, reqCode, status, CODE_TIME_OUT, e.toString());
		} catch (IOException e) {
			fail(callback, reqCode, status, CODE_NETWORK_ERROR, e.toString());
		} catch (JSONException e) {
			fail(callback, reqCode, status, CODE_NETWORK_ERROR, e.toString());
		}
	}

	private static ResponseData parse(int reqCode, JSONObject data) throws JSONException {
		switch (reqCode) {
		case REQ_MESSAGE_LIST:
			// Only the message list is read; any other request code gets an empty ResponseData.
			return MessageListResult.fromJson(data);
		default:
			return new ResponseData();
		}
	}

	private void fail(final RequestCallback callback, final int reqCode, final int status,
			final int errorCode, final String failDes) {
		handler.post(new Runnable() {
			public void run() {
				callback.onProgress(Progress.FINISH, reqCode);
				callback.onFailure(reqCode, status, errorCode, failDes);
			}
		});
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Reads in 4 KB chunks until end of stream.
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
