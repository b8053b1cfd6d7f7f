/*
 * Sends HTTP requests over HttpURLConnection and builds multipart form bodies for them. The post
 * and get methods wrap their arguments in BodyRequest or QueryRequest; the synchronous ones run
 * doRequest on the caller's thread, and the async ones start a PostRequestThread or
 * GetRequestThread. doRequest turns non-2xx statuses and exceptions into a GardaTroResponse with a
 * JSON error body. A Bundle body sent by post is unsigned, while postAsync adds an md5 "sign"
 * field.
 */
package com.gardatro.sdk.engine;

import android.os.Build;
import android.os.Bundle;

import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.GardaTroDelegate.HttpRequestDelegate;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroLog;
import com.gardatro.sdk.utils.GardaTroUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Http请求客户端
 */
public class GardaTroHttpClient {

	/**
	 * Appended to the system http.agent value to form each request's User-Agent.
	 */
	private static String TAG = "QWHttpClient";
	/** 分割符 */
	private static String formBoundary = "3i2ndDfv2rTHiSisAbouNdArYfORhtTPEefj3q2f";
	/** 链接超时等待时间(秒) */
	public static int HTTP_TIME_OUT = GardaTroConstant.N_HTTP_TIME_OUT;

	/**
	 * 构造函数，初始化参数
	 */
	public GardaTroHttpClient() {
		// SDK 8 以下关闭 keepAlive
		if (Integer.parseInt(Build.VERSION.SDK) < 8) {
			// A system property, so the change holds for every HTTP connection in the process, not
			// just this client.
			System.setProperty("http.keepAlive", "false");
		}
	}



	/**
	 * Performs one blocking request and catches every Exception. A BodyRequest is sent as
	 * multipart with the shared boundary, and setDoOutput makes it a POST. Network failures become
	 * responses with the CODE_UNKNOWN_HOST, CODE_NET_TIMEOUT, CODE_NET_IO_ERR or
	 * CODE_NET_UNKNOWN_ERR codes and a readable message.
	 */
	private static GardaTroResponse doRequest(HttpRequest request) {
		HttpURLConnection conn = null;
		GardaTroResponse response = null;
		try {
			conn = (HttpURLConnection) new URL(request.url).openConnection();

			// HTTP_TIME_OUT is in seconds; a value of 30 gives 30000 ms for both the connect and
			// the read limit.
			conn.setConnectTimeout(HTTP_TIME_OUT * 1000);
			conn.setReadTimeout(HTTP_TIME_OUT * 1000);

			if (request.headers != null) {
				// Each header key maps to a List of values, and each value is added as its own
				// property, so a key may repeat.
				for (String key : (Set<String>) request.headers.keySet()) {
					for (String value : (List<String>) request.headers.get(key)) {
						conn.addRequestProperty(key, value);
					}
				}
			}
			
			// Set after the caller's headers, so it replaces any User-Agent they gave.
			conn.setRequestProperty("User-Agent", System.getProperties().getProperty(
					"http.agent") + TAG);
			if (request instanceof BodyRequest) {
				conn.setRequestProperty("Connection", "Keep-Alive");
				conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + formBoundary);

				byte[] body = ((BodyRequest) request).body;

				conn.setDoOutput(true);
				conn.setDoInput(true);

				conn.setFixedLengthStreamingMode(body.length);
				conn.getOutputStream().write(body);
			}

			// Any request, body or query, answered with a status other than 2xx.
			int code = conn.getResponseCode();
			// Integer division keeps only the status class. For example, 200 and 204 give 2 and
			// pass, while 404 gives 4 and returns a response with null headers and a JSON body
			// built from the code and status message.
			if (code / 100 != 2) {
				response = new GardaTroResponse(code, null, GardaTroResult.jsonFormat(
						code, conn.getResponseMessage(), null).getBytes());
				return response;
			}

			if (response == null) {
				BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
				byte[] bodyBytes = readStream(in);
				response = new GardaTroResponse(conn.getResponseCode(),
						conn.getHeaderFields(), bodyBytes);
			}
		} catch (UnknownHostException ue) {
			ue.printStackTrace(System.err);
			// UnknownHostException and SocketTimeoutException are IOException subclasses, so they
			// must be caught before the IOException clause.
			response = new GardaTroResponse(GardaTroConstant.CODE_UNKNOWN_HOST, null,
					GardaTroResult.jsonFormat(GardaTroConstant.CODE_UNKNOWN_HOST,
							"网络连接失败,请检查网络", null).getBytes());
		} catch (SocketTimeoutException een) {
			een.printStackTrace(System.err);
			response = new GardaTroResponse(GardaTroConstant.CODE_NET_TIMEOUT, null,
					GardaTroResult.jsonFormat(GardaTroConstant.CODE_NET_TIMEOUT, "请求超时,请重试",
							null).getBytes());
		} catch (IOException ie) {
			ie.printStackTrace(System.err);
			response = new GardaTroResponse(GardaTroConstant.CODE_NET_IO_ERR, null,
					GardaTroResult.jsonFormat(GardaTroConstant.CODE_NET_IO_ERR,
							"数据获取失败,请稍后重试", null).getBytes());
		} catch (Exception e) {
			e.printStackTrace(System.err);
			response = new GardaTroResponse(GardaTroConstant.CODE_NET_UNKNOWN_ERR, null,
					GardaTroResult.jsonFormat(GardaTroConstant.CODE_NET_UNKNOWN_ERR,
							"未知错误,请稍后重试", null).getBytes());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}
	
	
	/**
	 * Copies the stream in reads of up to 1024 bytes until read returns -1, and returns every byte
	 * read.
	 */
	private static byte[] readStream(BufferedInputStream inStream) throws IOException {
		byte[] buffer = new byte[1024];
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(1024);
		for (int len = -1; (len = inStream.read(buffer)) != -1;) {
			outStream.write(buffer, 0, len);
		}
		return outStream.toByteArray();
	}


	/**
	 * 接口请求参数组装
	 */
	public static String encodePostBody(Bundle parameters, String boundary, String keyPre) {
		// Each field is written as a Content-Disposition header, a blank line, its value and a
		// separator line. An empty keyPre marks the top level, which writes the opening separator
		// and turns the last separator into the closing form. For example, {a:"1"} with boundary B
		// gives --B, the header for a, a blank line, 1, then --B--.
		String dispositionPrefix = "Content-Disposition: form-data; name=\"";
		String dispositionSuffix = "\"\r\n\r\n";
		
		if (parameters == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// A nested Bundle's fields go into the outer body, which opens and closes it.
		if (GardaTroUtils.isNullOrEmpty(keyPre)) {
			sb.append("--" + boundary + "\r\n");
		}
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			// 新建上级别参数
			String paramKey = key;
			if (!GardaTroUtils.isNullOrEmpty(keyPre)) {
				paramKey = keyPre + "[" + key + "]";
			}

			String paramValue = "";
			if (value instanceof Bundle) {
				// A nested Bundle goes into the same body with its key as keyPre, so its fields
				// are named key[sub] and no extra separators are opened or closed.
				sb.append(encodePostBody((Bundle) value, boundary, key));
				continue;
			} else if (value instanceof String) {
				paramValue = (String) value;
			} else if (value instanceof Integer || value instanceof Float
					|| value instanceof Double || value instanceof Boolean) {
				// Numbers and booleans become text by concatenation, so Integer 5 gives "5" and
				// Boolean true gives "true"; a null value becomes an empty string.
				paramValue = value + "";
			} else {
				paramValue = (value != null) ? value.toString() : "";
			}
			// 追加到上级别参数
			sb.append(dispositionPrefix + paramKey + dispositionSuffix + paramValue);
			sb.append("\r\n--" + boundary + "\r\n");
		}
		// 结尾改为结束分隔符 --boundary--
		if (GardaTroUtils.isNullOrEmpty(keyPre)) {
			// Drops the \r\n after the last separator so that "--\r\n" closes it. An empty
			// top-level Bundle yields just --B--\r\n.
			sb.setLength(sb.length() - 2);
			sb.append("--\r\n");
		}
		return sb.toString();
	}

	/**
	 * 接口参数组装
	 */
	public static String encodeUrl(Bundle parameters) {
		// Only String values are written and other types are skipped. Keys and values go through
		// URLEncoder, so {a:"x y", n:5} gives a=x+y.
		if (parameters == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (String key : parameters.keySet()) {
			if (parameters.get(key) instanceof String) {
				if (first)
					first = false;
				else
					sb.append("&");
				sb.append(URLEncoder.encode(key) + "="
						+ URLEncoder.encode(parameters.getString(key)));
			}
		}
		return sb.toString();
	}

	/**
	 * 接口请求参数组装，并签名
	 */
	public static String signPostBody(Bundle parameters, String boundary, String keyPre) {
		// Builds the same multipart body as encodePostBody, in sorted key order, and ends it with
		// a "sign" field. That field is the md5 of the key=value pairs joined by "&" with
		// GardaTroConfig.signKey appended. keyPre only prefixes field names here; the opening and
		// closing separators are always written.
		String dispositionPrefix = "Content-Disposition: form-data; name=\"";
		String dispositionSuffix = "\"\r\n\r\n";
		String sign = "sign";

		if (parameters == null) {
			return "";
		}
		StringBuilder encodeSb = new StringBuilder();
		StringBuilder signSb = new StringBuilder();
		Set<String> params = parameters.keySet();
		List paramsList = new ArrayList<String>();
		paramsList.addAll(params);
		// Sorting fixes the pair order, so the same parameters always give the same signature.
		Collections.sort(paramsList, GardaTroUtils.alphabeticalOrder);

		encodeSb.append("--" + boundary + "\r\n");
		for (String key : (List<String>) paramsList) {

			Object value = parameters.get(key);
			// 新建上级别参数
			String paramKey;
			if (GardaTroUtils.isNullOrEmpty(keyPre)) {
				paramKey = key;
			} else {
				paramKey = keyPre + "[" + key + "]";
			}

			String paramValue = "";
			if (value instanceof Bundle) {
				// Nested Bundle fields go into the body through encodePostBody, but continue skips
				// the sign string, so they are not signed.
				encodeSb.append(encodePostBody((Bundle) value, boundary, key));
				continue;
			} else if (value instanceof String) {
				paramValue = (String) value;
			} else if (value instanceof Integer || value instanceof Float
					|| value instanceof Double || value instanceof Boolean) {
				paramValue = value + "";
			} else {
				paramValue = (value != null) ? value.toString() : "";
			}
			// 追加到上级别参数
			encodeSb.append(dispositionPrefix + paramKey + dispositionSuffix + paramValue);
			encodeSb.append("\r\n--" + boundary + "\r\n");
			try {
				// Values are UTF-8 URL-encoded only for signing, and the body keeps the raw value;
				// for example, a="x y" is signed as a=x+y.
				signSb.append(paramKey + "=" + URLEncoder.encode(paramValue, "utf-8"));
			} catch (UnsupportedEncodingException e) {
				signSb.append(paramKey + "=" + paramValue);
			}
			signSb.append("&");
		}
		String tempStr = signSb.toString();
		// 去掉末尾的&
		String tobeSignTemp = tempStr.length() > 0 ? tempStr.substring(0, tempStr.length() - 1) : tempStr;
		GardaTroLog.i("before sign:" + tobeSignTemp);
		tobeSignTemp = tobeSignTemp + GardaTroConfig.signKey;
		tobeSignTemp = GardaTroUtils.md5(tobeSignTemp);

		GardaTroLog.i("after sign:" + tobeSignTemp);
		// The sign field comes after all data fields and is not part of the signed string.
		encodeSb.append(dispositionPrefix + sign + dispositionSuffix + tobeSignTemp);
		// 添加结束分隔符
		encodeSb.append("\r\n--" + boundary + "--\r\n");
		return encodeSb.toString();
	}

	public GardaTroResponse post(String baseURL, Bundle paras) {
		// Sends an unsigned body, unlike postAsync, and blocks until doRequest returns.
		String body = encodePostBody(paras, formBoundary, "");
		return doRequest(new BodyRequest(this, baseURL, null, body.getBytes()));
	}

	public GardaTroResponse post(String baseURL, Map headers, byte[] body) {
		return doRequest(new BodyRequest(this, baseURL, headers, body));
	}

	public void postAsync(String baseURL, Bundle paras, HttpRequestDelegate callback) {
		postAsync(baseURL, null, paras, callback);
	}

	public void postAsync(String baseURL, Map headers, Bundle paras,
			HttpRequestDelegate callback) {
		// Signed body; the request runs on a new PostRequestThread and the response goes to
		// callback.
		String body = signPostBody(paras, formBoundary, "");
		GardaTroLog.i("post-url:" + baseURL);
		GardaTroLog.i("post-body:" + body);
		postAsync(baseURL, headers, body.getBytes(), callback);
	}

	public void postAsync(String baseURL, Map headers, byte[] body,
			HttpRequestDelegate callback) {
		new PostRequestThread(this, baseURL, headers, body, callback).start();
	}

	public GardaTroResponse get(String baseURL, Bundle paras) {
		return get(baseURL, null, paras);
	}

	public GardaTroResponse get(String baseURL, Map headers, Bundle params) {
		return doRequest(new QueryRequest(this, baseURL, headers, params));
	}

	public void getAsync(String baseURL, Bundle params, HttpRequestDelegate callback) {
		getAsync(baseURL, null, params, callback);
	}

	public void getAsync(String baseURL, Map headers, Bundle params,
			HttpRequestDelegate callback) {
		new GetRequestThread(this, baseURL, headers, params, callback).start();
	}
	
}
