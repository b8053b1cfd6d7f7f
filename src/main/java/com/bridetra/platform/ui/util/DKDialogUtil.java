package com.bridetra.platform.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bridetra.platform.util.LoginHelper;
import com.bridetra.platform.util.PackageUtil;
import com.bridetra.platform.util.ResourceUtil;

/**
 * The platform's dialogs, shown over the activity set last.
 */
public class DKDialogUtil {
	/**
	 * Created on first getInstance; synchronized so two threads cannot make two copies.
	 */
	private static DKDialogUtil instance;

	/**
	 * Must be set before any dialog is shown; the dialog builder and string lookups all use it.
	 */
	private Activity activity;

	public static synchronized DKDialogUtil getInstance() {
		if (instance == null) {
			instance = new DKDialogUtil();
		}
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The helper app is missing or too old: offers to download the version at appUrl.
	 */
	public void showInstallDialog(String tip, final String appUrl, String appVersion) {
		// appVersion fills the format slot of the title string.
		new AlertDialog.Builder(activity)
				.setTitle(String.format(getString("dk_dialog_install_title"), appVersion))
				.setMessage(tip)
				.setPositiveButton(getString("dk_dialog_install"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						PackageUtil.openDownload(activity, appUrl);
					}
				})
				.setNegativeButton(getString("dk_dialog_cancel"), null)
				.show();
	}

	/**
	 * The server no longer knows the session: the user signs in again.
	 */
	public void showSessionExpiredDialog() {
		// Not cancelable, so neither back nor an outside tap closes it; the login button is the
		// only way out.
		new AlertDialog.Builder(activity)
				.setMessage(getString("dk_dialog_session_expired"))
				.setPositiveButton(getString("dk_dialog_login"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						LoginHelper.showLogin();
					}
				})
				.setCancelable(false)
				.show();
	}

	/**
	 * Looks the name up in the activity's package; a name with no resource gives id 0.
	 */
	private String getString(String name) {
		return activity.getString(ResourceUtil.getStringId(activity, name));
	}
}
