/*
 * Shows the account center: the current user name, a guest badge, and buttons to bind a phone,
 * change the password, log out and close. Whether the logout button shows is decided once, when
 * the view is built. The name, the badge, the bind and password buttons and all click listeners
 * are refreshed in onResume from the shared GardaTroConfig.user, so changes made on other screens
 * appear when this one returns to the front.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

/**
 * 账号中心
 * */
public class GardaTroUserCenterFragment extends GardaTroBaseFragment {
	private TextView usernameText;
	private ImageView closeButton;
	private ImageView guestIcon;
	private View bindOrChangeButton;
	private View changePwdButton;
	private View logoutButton;

	// Clears the saved token, signs the user out and finishes on the UI thread.
	void logout() {
		// The token is removed from preferences before the in-memory user is logged out, and
		// LogoutRunnable then receives this fragment on the UI thread.
		GardaTroSharedPUtils.remove(getActivity(), "token");
		GardaTroConfig.user.logout();
		getActivity().runOnUiThread(new LogoutRunnable(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View userCenterView = inflater.inflate(GardaTroResourceUtil.getLayout(
				getActivity(), "ly_fragment_user_center_layout"), container,
				false);
		usernameText = (TextView) userCenterView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_user_center_username"));
		guestIcon = (ImageView) userCenterView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_user_center_guest_icon"));
		bindOrChangeButton = userCenterView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_user_center_bind_or_change"));
		changePwdButton = userCenterView.findViewById(GardaTroResourceUtil.getId(
				getActivity(), "ly_user_center_change_pwd"));
		logoutButton = userCenterView.findViewById(GardaTroResourceUtil.getId(
				getActivity(), "ly_user_center_logout"));
		closeButton = (ImageView) userCenterView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_user_center_colse"));
		if (GardaTroConfig.isSupportLogout) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
		return userCenterView;
	}

	@Override
	public void onResume() {
		String username = GardaTroConfig.user.getUserName();
		// Long names keep only their first and last five characters: the 12-character
		// "abcdefghijkl" becomes "abcde...hijkl", while names of 11 or fewer are shown whole.
		if (username.length() > 11) {
			username = username.substring(0, 5) + "..."
					+ username.substring(username.length() - 5, username.length());
		}
		usernameText.setText(username);

		// The bind button is hidden once a mobile is bound or when the flag equals 1.
		if (GardaTroConfig.user.hasBindMobile() || GardaTroConfig.user.getFlag() == 1) {
			bindOrChangeButton.setVisibility(View.GONE);
		} else {
			bindOrChangeButton.setVisibility(View.VISIBLE);
		}

		if (GardaTroConfig.user.isTrial()) {
			changePwdButton.setVisibility(View.GONE);
		} else {
			changePwdButton.setVisibility(View.VISIBLE);
		}

		if (GardaTroConfig.user.isTrial()) {
			guestIcon.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the icon's space in the layout for non-trial users.
			guestIcon.setVisibility(View.INVISIBLE);
		}

		// Listeners are set on every resume, replacing the ones set before.
		bindOrChangeButton.setOnClickListener(new BindAccountClick(this));
		changePwdButton.setOnClickListener(new ResetPwdOrGuideBindClick(this));
		logoutButton.setOnClickListener(new LogoutClick(this));
		closeButton.setOnClickListener(new CloseActivityClick(this));
		super.onResume();
	}
}
