/*
 * Builds the forgot-password screen: an account field, a verification-code field with its send
 * button and progress bar, and a next-step button. A non-empty "uname" value saved in shared
 * preferences is prefilled into the account field. Package-private fields and static helpers let
 * the listener and handler classes built with this fragment validate the input and relabel the
 * send button. The length check reads its bounds from GardaTroConfig.user, so that object must be
 * loaded before the check runs. Pending what-1 messages on the Handler are removed on detach.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroForgetPwdFragment extends GardaTroBaseFragment {

    private ImageView backIcon;

    EditText phoneInput;

    private ImageView phoneClearIcon;

    EditText verCodeInput;
    Button obtainCodeButton;

    ProgressBar obtainCodeProgress;
    private ImageView verCodeClearIcon;

    private Button nextStepButton;

    Handler handler;

    static void setObtainCodeText(GardaTroForgetPwdFragment fragment, String text) {
        fragment.obtainCodeButton.setText(text);
    }

    /**
     * Accepts a length inside the inclusive range given by the user limits. With limits 6 and 20,
     * "abc" (length 3) fails and "player01" (length 8) passes. Unlike the bind screens, this check
     * applies no character pattern and sets no input filter.
     */
    static boolean isUserNameLengthValid(GardaTroForgetPwdFragment fragment) {
        String name = fragment.phoneInput.getText().toString();
        return name.length() >= GardaTroConfig.user.getUserLimit().getUnameLenMin()
                && name.length() <= GardaTroConfig.user.getUserLimit().getUnameLenMax();
    }

    /**
     * True for any non-empty code; its content is left to later steps.
     */
    static boolean isVerCodeNotEmpty(GardaTroForgetPwdFragment fragment) {
        return !GardaTroUtils.isNullOrEmpty(fragment.verCodeInput.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_forget_pwd_layout"), container, false);

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_back"));

        phoneInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone"));
        obtainCodeButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_btn"));
        obtainCodeProgress = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_progress"));
        verCodeInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode"));
        phoneClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone_clear"));
        verCodeClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode_clear"));
        nextStepButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_next_step"));
        // Created together with the view so that onDetach can clear its queued messages.
        handler = new ForgetPwdCountdownHandler(this);

        // A missing key returns the empty default, which leaves the field blank.
        String mobilePhone = GardaTroSharedPUtils.getString(getActivity(),"uname","");
        if(!GardaTroUtils.isNullOrEmpty(mobilePhone)){
            //将用户名打印在用户名栏
            phoneInput.setText(mobilePhone);
        }
        backIcon.setOnClickListener(new ForgetPwdBackClickListener(this));

        phoneClearIcon.setOnClickListener(new ClearPhoneClickListener(this));

        verCodeClearIcon.setOnClickListener(new ClearCodeClickListener(this));

        obtainCodeButton.setOnClickListener(new SendAuthCodeClickListener(this));

        nextStepButton.setOnClickListener(new ForgetPwdSubmitClickListener(this));
        return mRootView;
    }

    @Override
    public void onDetach() {
        // Drops queued what-1 messages so that none arrives after detach, when getActivity()
        // returns null.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        super.onDetach();
    }
}
