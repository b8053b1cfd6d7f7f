/*
 * Builds a single-field password screen for the forgot-password flow from the forget-inputpwd
 * layout. The field's hint and maximum length come from the user limits in GardaTroConfig.user.
 * isPwdValid applies both the minimum and the maximum. The package-private field lets
 * ForgetPwdSubmitListener, built with this fragment, read the entry when the finish button is
 * tapped.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroInputPwdFragment extends GardaTroBaseFragment {

    private ImageView backIcon;

    EditText pwdInput;

    private ImageView pwdClearIcon;

    private Button finishButton;

    /**
     * Rejects an empty entry first, then applies the inclusive range. With limits 6 and 16, "" and
     * "abc12" fail, while "abc123" passes.
     */
    static boolean isPwdValid(GardaTroInputPwdFragment fragment) {
        String pwd = fragment.pwdInput.getText().toString();
        return !GardaTroUtils.isNullOrEmpty(pwd) && pwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
                && pwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_forget_inputpwd_layout"), container, false);

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_back"));
        pwdInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_pwd"));
        // Shows the characters as they are typed instead of masking them.
        pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        pwdClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_pwd_clear"));
        finishButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_inputpwd_finish"));

        pwdInput.setHint(GardaTroConfig.user.getUserLimit().getPwdTip());
        // Replaces any layout filters, so the entry cannot exceed getPwdLenMax() characters.
        pwdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(GardaTroConfig.user.getUserLimit().getPwdLenMax())});

        backIcon.setOnClickListener(new InputPwdBackListener(this));

        pwdClearIcon.setOnClickListener(new InputPwdClearListener(this));

        finishButton.setOnClickListener(new ForgetPwdSubmitListener(this));
        return mRootView;
    }
}
