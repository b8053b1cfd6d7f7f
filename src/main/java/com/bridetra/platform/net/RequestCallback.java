package com.bridetra.platform.net;

import com.bridetra.platform.protocol.ResponseData;

/**
 * Answers of RequestSender, all called on the main thread.
 */
public interface RequestCallback {

	/**
	 * The steps of a request reported through onProgress.
	 */
	enum Progress {
		/**
		 * START is sent before the request runs. FINISH is always sent right before onSuccess or
		 * onFailure.
		 */
		START, FINISH
	}

	/**
	 * @param reqCode the request code given to send
	 * @param data the reply parsed by request code
	 * @param result the server's result code
	 */
	void onSuccess(int reqCode, ResponseData data, int result);

	/**
	 * @param reqCode the request code given to send
	 * @param httpStatus the HTTP status of the reply, 0 when there was none
	 * @param errorCode the server's error code, 1001 for a network failure, 504 for a time-out
	 * @param failDes the server's description of the error
	 */
	void onFailure(int reqCode, int httpStatus, int errorCode, String failDes);

	/**
	 * Bytes of the reply read so far and its length (-1 when unknown).
	 */
	void onUpdate(long current, long total, int reqCode);

	/**
	 * START comes from send on the caller's thread; FINISH is posted to the main thread.
	 */
	void onProgress(Progress progress, int reqCode);
}
