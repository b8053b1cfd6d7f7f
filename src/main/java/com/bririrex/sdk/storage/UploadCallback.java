package com.bririrex.sdk.storage;

import com.bririrex.game.SGFrameDataJson;
import com.bririrex.game.interf.SGHttpRequestDelegate;
import com.bririrex.sdk.net.SGResponseJson;

final class UploadCallback extends SGHttpRequestDelegate {
	final SGDataCenter center;

	UploadCallback(SGDataCenter center) {
		this.center = center;
	}

	@Override
	public final void onComplete(SGResponseJson response) {
		SGFrameDataJson frameDataJson = new SGFrameDataJson().init(response.bodyString(), false);
		if (frameDataJson.isOK()) {
			// 从本地库删除成功提交的数据
			SGDBHelper mDBHelper = new SGDBHelper(center.mContext);
			// Deletes the rows sent in the last batch, which are still held in recentBeans.
			SGDBDataCenter.delete(mDBHelper, center.recentBeans);
		}
		// Cleared whether the server accepted the batch or not, so a failed batch is sent again on
		// a later run; only after the delete, so the timer can't resend or replace this batch first.
		center.uploading = false;
	}
}
