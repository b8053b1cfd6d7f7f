/*
 * Builds the sign-in form: an account field prefilled with the last login account, a password
 * field, clear buttons, an agreement checkbox and link, and a submit button. Hints and maximum
 * lengths come from the user limits in GardaTroConfig. Each click goes to a small listener class
 * that is handed this fragment. The inputs, the checkbox and the two validation methods are
 * package-private, so those listeners can reach them directly.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * 用户登录界面
 * */
public class GardaTroSignInFragment extends GardaTroBaseFragment {
	private ImageView backButton;
	private ImageView phoneClearButton;
	private ImageView pwdClearButton;
	private Button signButton;
	private TextView agreementText;
	EditText phoneInput;
	CheckBox agreementCheckBox;
	EditText pwdInput;

	/**
	 * Only checks that the account field is non-empty; no length or character rule is applied
	 * here.
	 */
	boolean VaildAccountFmt() {
		return !GardaTroUtils.isNullOrEmpty(phoneInput.getText().toString());
	}

	// The password must be non-empty and within the configured length range.
	boolean VaildPwdFmt() {
		String pwd = pwdInput.getText().toString();
		// With a minimum of 6 and a maximum of 16, "abc" fails on the lower bound and "abcdef"
		// passes.
		return !GardaTroUtils.isNullOrEmpty(pwd)
				&& pwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
				&& pwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View signView = inflater.inflate(
				GardaTroResourceUtil.getLayout(getActivity(),
						"ly_fragment_sign_layout"), container, false);
		backButton = (ImageView) signView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_sigin_back"));
		phoneInput = (EditText) signView.findViewById(GardaTroResourceUtil.getId(
				getActivity(), "ly_signin_phone"));
		pwdInput = (EditText) signView.findViewById(GardaTroResourceUtil.getId(
				getActivity(), "ly_signin_pwd"));
		// Swaps in a transformation that only hides line breaks, so password characters appear as
		// typed rather than masked.
		pwdInput.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		phoneClearButton = (ImageView) signView
				.findViewById(GardaTroResourceUtil.getId(getActivity(),
						"ly_signin_phone_clear"));
		pwdClearButton = (ImageView) signView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_signin_pwd_clear"));
		signButton = (Button) signView.findViewById(GardaTroResourceUtil.getId(
				getActivity(), "ly_sign_sign"));
		agreementCheckBox = (CheckBox) signView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_sign_agreement_check_box"));
		agreementText = (TextView) signView.findViewById(GardaTroResourceUtil
				.getId(getActivity(), "ly_sign_agreement_text"));

		// Each listener gets this fragment so it can read the inputs and reach the activity.
		backButton.setOnClickListener(new SignInBackClick(this));
		phoneClearButton.setOnClickListener(new ClearSignInUnameClick(this));
		pwdClearButton.setOnClickListener(new ClearSignInPwdClick(this));
		signButton.setOnClickListener(new SignInSubmitListener(this));
		agreementText.setOnClickListener(new AgreementClickListener(this));

		phoneInput.setHint(GardaTroConfig.user.getUserLimit().getUnameTip());
		pwdInput.setHint(GardaTroConfig.user.getUserLimit().getPwdTip());

		// Prefills the last account used to log in, held statically on the main activity.
		phoneInput.setText(GardaTroMainActivity.mLastLoginAccount);
		// Length filters stop typing beyond the configured maxima; setFilters replaces any filters
		// the layout declared.
		phoneInput
				.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
						GardaTroConfig.user.getUserLimit().getUnameLenMax()) });
		pwdInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				GardaTroConfig.user.getUserLimit().getPwdLenMax()) });

		return signView;
	}

}
