/*
 * Builds the account login screen and fills it from one of two sources. The first is an account
 * and password handed over through the host GardaTroMainActivity's mLastAccount and mLastPwd
 * fields. Otherwise it uses a username saved in shared preferences under "uname". Each button gets
 * its own listener class holding this fragment, and those listeners can use phoneEdit, pwdEdit and
 * the two static checks here. The hints and maximum lengths of both fields come from
 * GardaTroConfig.user.getUserLimit(). The static isShowBack flag decides whether a back button
 * appears.
 */
package com.gardatro.sdk.view.fragment.user;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * Account login screen; the username length limit and the hints come from
 * GardaTroConfig.user.getUserLimit().
 */
public class GardaTroAccountLoginFragment extends GardaTroBaseFragment {

    /**
     * Package-visible so the listener classes holding this fragment can read the entered account
     * and password.
     */
    EditText phoneEdit;
    EditText pwdEdit;
	private ImageView backButton;
    private ImageView clearPhoneButton;
    private ImageView clearPwdButton;
    private Button loginButton;
    private TextView forgetPwdText;
    private Button guestLoginButton;
    private Button signButton;

    /**
     * Static, so one value is shared by every instance. It is read in onCreateView and must be set
     * before that runs.
     */
    public static boolean isShowBack = false;

    // 账号不为空
    static boolean isAccountNotEmpty(GardaTroAccountLoginFragment fragment) {
        // True for any non-empty text. No length or format check is made here.
        return !GardaTroUtils.isNullOrEmpty(fragment.phoneEdit.getText().toString());
    }

    // 密码不为空且长度在限制范围内
    static boolean isPwdValid(GardaTroAccountLoginFragment fragment) {
        String pwd = fragment.pwdEdit.getText().toString();
        // Both bounds are inclusive. With a minimum of 6 and a maximum of 20, lengths 6 and 20
        // pass, while 5 and 21 fail.
        return !GardaTroUtils.isNullOrEmpty(pwd) && pwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
                && pwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_account_login"), container, false);
        // 手机号
        phoneEdit = (EditText) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_phone"));
        // 密码
        pwdEdit = (EditText) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_pwd"));

        // 判断启动模式
        boolean lastAccountEmpty = GardaTroUtils.isNullOrEmpty(((GardaTroMainActivity) getActivity()).mLastAccount);
        // A handed-over account takes priority over the saved username. The host fields are nulled
        // after use, so a later visit to this screen falls back to the saved username.
        if ( !lastAccountEmpty ) {
            // HideReturnsTransformationMethod shows the text as typed, so the handed-over password
            // is visible in the field.
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            phoneEdit.setText(((GardaTroMainActivity) getActivity()).mLastAccount);
            pwdEdit.setText(((GardaTroMainActivity) getActivity()).mLastPwd);
            ((GardaTroMainActivity) getActivity()).mLastPwd = null;
            ((GardaTroMainActivity) getActivity()).mLastAccount = null;
        } else {
            // Only the username is restored from storage, and the password field stays empty. The
            // stored default is "" when no username was saved.
            String savedUsername = GardaTroSharedPUtils.getString(getActivity(), "uname", "");
            if ( !GardaTroUtils.isNullOrEmpty(savedUsername) ) {
                phoneEdit.setText(savedUsername);
            }
        }

        clearPhoneButton = (ImageView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_phone_clear"));
        clearPwdButton = (ImageView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_pwd_clear"));

        loginButton = (Button) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_account_login_login"));
        forgetPwdText = (TextView) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_account_login_forgetpwd"));
        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding to them.
        forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        guestLoginButton = (Button) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_account_login_guest_login"));

        signButton = (Button) view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_account_login_sign"));

        backButton = (ImageView)view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_back"));
        // Without this flag, the back image stays empty and has no click listener.
        if ( isShowBack ) {
            backButton.setImageResource(GardaTroResourceUtil.getDrawable(getActivity(), "ly_back_selector"));
            // The params are changed and set back so the view takes the 24 dp size. dip2px
            // converts that to pixels for the current display.
            ViewGroup.LayoutParams params = backButton.getLayoutParams();
            params.height = GardaTroUtils.dip2px(getActivity(), 24.0F);
            params.width = GardaTroUtils.dip2px(getActivity(), 24.0F);
            backButton.setLayoutParams(params);
            backButton.setOnClickListener(new AccountLoginBackListener(this));
        }

        // Each listener is given this fragment. The sign button gets LoginAccountClickListener,
        // and the guest button gets TrialAccountClick.
        clearPhoneButton.setOnClickListener(new ClearLoginUnameClick(this));
        clearPwdButton.setOnClickListener(new ClearLoginPwdClick(this));
        loginButton.setOnClickListener(new LoginSubmitListener(this));
        forgetPwdText.setOnClickListener(new ForgetPwdClick(this));
        guestLoginButton.setOnClickListener(new TrialAccountClick(this));
        signButton.setOnClickListener(new LoginAccountClickListener(this));

        // 添加输入限制
        phoneEdit.setHint(GardaTroConfig.user.getUserLimit().getUnameTip());
        pwdEdit.setHint(GardaTroConfig.user.getUserLimit().getPwdTip());
        // Each setFilters call replaces any filters set before. LengthFilter caps the text at the
        // configured maximum, which matches the upper bound in isPwdValid for the password.
        phoneEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GardaTroConfig.user.getUserLimit().getUnameLenMax()) });
        pwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GardaTroConfig.user.getUserLimit().getPwdLenMax()) });
        return view;
    }
}
