/*
 * Shows a welcome line with the user name highlighted and a button to the account center. It also
 * schedules message 1 on a WelcomeHandler for three seconds after the view is created. The
 * greeting wording depends on whether the main activity's mType marks a login or a registration.
 * WelcomeUserCenterClickListener cancels that pending message when the user opens the account
 * center instead.
 */
package com.gardatro.sdk.view.fragment.user;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * 欢迎界面
 * */
public class GardaTroWelcomeFragment extends GardaTroBaseFragment {
	private TextView welcomeText;
	private View userCenterButton;
	Handler mHandler;

	/**
	 * Values for the main activity's mType; LOGIN_USER selects the back-to-game greeting, and any
	 * other value selects the join greeting.
	 */
	public enum GOTO_GAME_TYPE {
		REGIESTE_USER, LOGIN_USER;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View welcomeView = inflater.inflate(GardaTroResourceUtil.getLayout(
				getActivity(), "ly_fragment_welcome"), container, false);
		welcomeText = (TextView) welcomeView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_welcome_welcome_text"));
		userCenterButton = (ImageView) welcomeView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_welcome_user_center"));

		String username = GardaTroConfig.user.getUserName();
		// Same shortening as the user center: names over 11 characters keep the first and last
		// five around "...".
		if (username.length() > 11) {
			username = username.substring(0, 5) + "..."
					+ username.substring(username.length() - 5, username.length());
		}

		String welcomeStr = null;
		if (((GardaTroMainActivity) getActivity()).mType == GOTO_GAME_TYPE.LOGIN_USER) {
			welcomeStr = getString(GardaTroResourceUtil.getString(getActivity(),
					"ly_welcome_back_to_game"));
		} else {
			welcomeStr = getString(GardaTroResourceUtil.getString(getActivity(),
					"ly_welcome_join_game"));
		}

		welcomeStr = String.format(welcomeStr, username);
		SpannableStringBuilder style = new SpannableStringBuilder(welcomeStr);

		// Characters 0 up to the name's length get the ly_color_ff5a00 color and the rest white;
		// this lines up with the name only when the format string places the name first.
		style.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						GardaTroResourceUtil.getColor(getActivity(),
								"ly_color_ff5a00"))), 0, username.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		style.setSpan(new ForegroundColorSpan(Color.WHITE), username.length(),
				welcomeStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		welcomeText.setText(style);

		userCenterButton.setOnClickListener(new WelcomeUserCenterClickListener(
				this));

		mHandler = new WelcomeHandler(this);
		mHandler.sendEmptyMessageDelayed(1, 3000);
		return welcomeView;
	}
}
