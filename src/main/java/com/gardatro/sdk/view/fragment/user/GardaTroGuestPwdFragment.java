/*
 * Builds the screen where a guest sets an account name and password, using the input-password
 * layout. Both fields take their hints and maximum lengths from the user limits in
 * GardaTroConfig.user. The static checks read the same limits, so the filter stops typing at the
 * maximum while the check enforces the minimum. Package-private inputs let the listener classes
 * built with this fragment read and clear the fields, and GuestPwdBindClickListener handles the
 * finish button.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroGuestPwdFragment extends GardaTroBaseFragment {

    private TextView titleView;

    private ImageView backIcon;

    EditText loginPhoneInput;

    private ImageView loginPhoneClearIcon;

    EditText pwdInput;

    private ImageView pwdClearIcon;

    private Button finishButton;

    /**
     * Only checks that the account field is not empty; its upper length is bounded by the
     * LengthFilter set in onCreateView.
     */
    static boolean isAccountNotEmpty(GardaTroGuestPwdFragment fragment) {
        return !GardaTroUtils.isNullOrEmpty(fragment.loginPhoneInput.getText().toString());
    }

    /**
     * Inclusive on both ends. With limits 6 and 16, a 5-character password fails, and 6 or 16
     * characters pass.
     */
    static boolean isPwdLengthValid(GardaTroGuestPwdFragment fragment) {
        String pwd = fragment.pwdInput.getText().toString();
        return pwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
                && pwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_inputpwd_layout"), container, false);
        titleView = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_title"));
        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_back"));

        loginPhoneInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_phone"));

        pwdInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_pwd"));
        loginPhoneClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_login_phone_clear"));
        pwdClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_pwd_clear"));
        finishButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_finish"));

        // Hints and length caps come from the server-provided user limits, so GardaTroConfig.user
        // must be loaded before this view is created.
        loginPhoneInput.setHint(GardaTroConfig.user.getUserLimit().getUnameTip());
        pwdInput.setHint(GardaTroConfig.user.getUserLimit().getPwdTip());
        // Replaces any layout filters, so the account cap is exactly getUnameLenMax().
        loginPhoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GardaTroConfig.user.getUserLimit().getUnameLenMax())});
        pwdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GardaTroConfig.user.getUserLimit().getPwdLenMax())});
        // Fragment.getString takes a resource id, so the lookup here yields an id that is resolved
        // to text before it becomes the title.
        titleView.setText(getString(GardaTroResourceUtil.getString(getActivity(),"ly_bind_set_name_pwd")));
        backIcon.setOnClickListener(new GuestPwdBackListener(this));
        loginPhoneClearIcon.setOnClickListener(new GuestPwdClearAccountListener(this));
        pwdClearIcon.setOnClickListener(new GuestPwdClearPwdListener(this));
        finishButton.setOnClickListener(new GuestPwdBindClickListener(this));
        return mRootView;
    }
}
