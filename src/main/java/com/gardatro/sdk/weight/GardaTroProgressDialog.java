/*
 * Creates a dialog whose theme and content layout are looked up by name at runtime through
 * GardaTroResourceUtil. createDialog applies both of them, while the plain constructors leave the
 * content unset.
 */
package com.gardatro.sdk.weight;

import android.app.Dialog;
import android.content.Context;

import com.gardatro.sdk.utils.GardaTroResourceUtil;

public class GardaTroProgressDialog extends Dialog {

	public GardaTroProgressDialog(Context context) {
		super(context);
	}

	public GardaTroProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static GardaTroProgressDialog createDialog(Context context) {
		GardaTroProgressDialog progressDialog = new GardaTroProgressDialog(context, GardaTroResourceUtil.getStyle(context,
				"ly_progress_dialog"));
		progressDialog.setContentView(GardaTroResourceUtil.getLayout(context, "ly_proress_dialog_layout"));
		return progressDialog;
	}
}
