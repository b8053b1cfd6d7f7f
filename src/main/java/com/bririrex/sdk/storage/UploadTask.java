/*
 * Runs on the upload timer. It reads up to recentLimit queued rows and stores them in
 * center.recentBeans, so the callback can delete exactly that batch. It posts their info strings
 * as a JSON array in the "data" field. It throws if init has not set a context, and it does
 * nothing while an earlier batch is still in flight.
 */
package com.bririrex.sdk.storage;

import android.os.Bundle;

import com.bririrex.game.config.SGConfig;
import com.gardatro.sdk.model.GardaTroBean;
import com.bririrex.sdk.net.SGHttpClient;

import java.util.TimerTask;

import org.json.JSONArray;

/**
 * 定时上报数据task
 * 
 */
final class UploadTask extends TimerTask {
	final SGDataCenter center;

	UploadTask(SGDataCenter center) {
		this.center = center;
	}

	@Override
	public final void run() {

		if (center.mContext == null) {
			throw new RuntimeException("MEDBDataCenter has not been inited,Context is null");
		}
		if (center.uploading) {
			return;
		}

		SGDBHelper mDBHelper = new SGDBHelper(center.mContext);
		center.recentBeans = SGDBDataCenter.queryRecent(mDBHelper, center.recentLimit);
		if (null == center.recentBeans || 0 == center.recentBeans.length) {
			return;
		}
		// Set before the asynchronous post, so later ticks do not read and send the same rows
		// again.
		center.uploading = true;
		JSONArray logs = new JSONArray();
		for (GardaTroBean bean : center.recentBeans) {
			logs.put(bean.getInfo());
		}
		Bundle params = new Bundle();
		params.putString("data", logs.toString());
		new SGHttpClient().postAsync(SGConfig.instance().getUploadLogURL(), params, new UploadCallback(center));
	}

}
