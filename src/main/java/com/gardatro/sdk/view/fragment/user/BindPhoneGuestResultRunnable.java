/*
 * Finishes a guest phone bind on the UI thread. The progress dialog is closed first; then, if the
 * screen still has an activity, the guest session either becomes a phone account or the server's
 * error message is shown. On success the in-memory user, the stored "uname" preference and the
 * screen all change, ending on the account login screen with the SDK logged out.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;
import com.gardatro.sdk.weight.GardaTroProgressDialog;
import com.gardatro.sdk.weight.GardaTroToast;

final class BindPhoneGuestResultRunnable implements Runnable {
	final BindPhoneGuestResultCallback callback;
	private final GardaTroProgressDialog dialog;
	private final GardaTroResult result;
	private final String phone;

	BindPhoneGuestResultRunnable(
			BindPhoneGuestResultCallback callback,
			GardaTroProgressDialog dialog, GardaTroResult result,
			String phone) {
		this.callback = callback;
		this.dialog = dialog;
		this.result = result;
		this.phone = phone;
	}

	@Override
	public final void run() {
		// Dismissed before the activity check, so the dialog closes even when the screen has been
		// left.
		dialog.dismiss();
		// A screen left while the request ran has no activity to update.
		if (callback.clickListener.guestPwdFragment.getActivity() == null) {
			return;
		}
		if (result.isOK()) {
			// The mobile comes from the phone the activity verified earlier, while the user name
			// below comes from the phone passed in; the trial flag is then cleared to 0.
			GardaTroConfig.user
			.setMobile(((GardaTroMainActivity) callback.clickListener.guestPwdFragment.getActivity()).mLastVerPhone);
			GardaTroConfig.user.setIsTrial(0);

			GardaTroSharedPUtils.putString(
					callback.clickListener.guestPwdFragment.getActivity(), "uname",
					phone);

			GardaTroConfig.user.setUserName(phone);
			
			GardaTroToast.showMessage(callback.clickListener.guestPwdFragment.getActivity(),
					callback.clickListener.guestPwdFragment.getString(GardaTroResourceUtil.getString(callback.clickListener.guestPwdFragment
							.getActivity(), "ly_user_center_bind_phone_success")));
			// The account login screen is opened with true first, and only then is the SDK session
			// ended for this activity.
			if (callback.clickListener.guestPwdFragment.getActivity() != null) {
				((GardaTroMainActivity) callback.clickListener.guestPwdFragment.getActivity())
						.goToAccountLoginFragment(true);
				GardaTroGameSDK.getInstance().logout(
						callback.clickListener.guestPwdFragment.getActivity());
			}
		} else {
			GardaTroToast.showMessage(callback.clickListener.guestPwdFragment
					.getActivity(), result.getMsg());
		}
	}

}
