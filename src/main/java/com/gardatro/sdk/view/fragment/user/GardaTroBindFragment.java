/*
 * Builds the phone-binding screen by reusing the forgot-password layout, retitling it and
 * restricting the first field to 11 phone characters. The input, button and progress fields are
 * package-private, and the static helpers take the fragment as an argument, so the listener and
 * handler classes built with this fragment can read its inputs and change the code button. The
 * current user name is prefilled when it already matches the phone pattern. The Handler is created
 * in onCreateView, and its pending what-1 messages are dropped in onDetach.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroBindFragment extends GardaTroBaseFragment {

    private ImageView backIcon;

    private TextView titleView;

    EditText phoneInput;

    private ImageView phoneClearIcon;

    EditText verCodeInput;

    Button obtainCodeButton;

    ProgressBar obtainCodeProgress;

    private ImageView verCodeClearIcon;

    private Button nextStepButton;

    Handler handler;

    /**
     * Static so that a class holding only a fragment reference can relabel the button.
     * obtainCodeButton is bound in onCreateView, so this must not run before the view exists.
     */
    static void setObtainCodeText(GardaTroBindFragment fragment, String text) {
        fragment.obtainCodeButton.setText(text);
    }

    // Checks the entered phone number against the mobile number pattern
    static boolean isPhoneValid(GardaTroBindFragment fragment) {
        // String.matches requires the whole text to match. "13812345678" passes the first branch
        // (13, one digit, eight digits, 11 characters in all). "17412345678" fails because 4 is
        // not in the set allowed after 17, and "1381234567" fails because it has only 10 digits.
        String phone = fragment.phoneInput.getText().toString();
        return !GardaTroUtils.isNullOrEmpty(phone)
                && phone.matches("^13[0-9]{1}[0-9]{8}$|17[012356789]{1}[0-9]{8}$|15[012356789]{1}[0-9]{8}$|18[012356789]{1}[0-9]{8}$|14[57]{1}[0-9]{8}$");
    }

    /**
     * True for any non-empty code; its length and characters are not checked here.
     */
    static boolean isVerCodeNotEmpty(GardaTroBindFragment fragment) {
        return !GardaTroUtils.isNullOrEmpty(fragment.verCodeInput.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_forget_pwd_layout"), container, false);

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_back"));
        titleView = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_title"));
        phoneInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone"));
        obtainCodeButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_btn"));
        obtainCodeProgress = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_progress"));
        verCodeInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode"));
        phoneClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone_clear"));
        verCodeClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode_clear"));
        nextStepButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_next_step"));
        // Built for each view so that onDetach can remove its pending messages; it receives this
        // fragment so it can act on the fragment's views.
        handler = new BindCountdownHandler(this);

        titleView.setText(GardaTroResourceUtil.getString(getActivity(),"ly_user_center_bind_phone"));
        phoneInput.setHint(GardaTroResourceUtil.getString(getActivity(),"ly_input_bind_phone"));
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // Combined with the phone input type, this caps the entry at 11 characters, which is the
        // exact length every branch of the phone pattern requires.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        backIcon.setOnClickListener(new BindBackClickListener(this));
        phoneClearIcon.setOnClickListener(new BindClearPhoneClickListener(this));
        verCodeClearIcon.setOnClickListener(new BindClearCodeClickListener(this));
        // Uses the same pattern as isPhoneValid, applied to the stored user name. The prefill
        // happens before PhoneNumberWatcher is added, so this setText does not reach that watcher.
        if(GardaTroConfig.user.getUserName().matches("^13[0-9]{1}[0-9]{8}$|17[012356789]{1}[0-9]{8}$|15[012356789]{1}[0-9]{8}$|18[012356789]{1}[0-9]{8}$|14[57]{1}[0-9]{8}$")){
            phoneInput.setText(GardaTroConfig.user.getUserName());
        }
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(this));
        obtainCodeButton.setOnClickListener(new SendCodeClickListener(this));
        // The reused layout's next-step button is relabelled with the finish string, and its click
        // goes to BindPhoneClickListener.
        nextStepButton.setText(GardaTroResourceUtil.getString(getActivity(),"ly_finish"));
        nextStepButton.setOnClickListener(new BindPhoneClickListener(this));
        return mRootView;
    }


    @Override
    public void onDetach() {
        // Drops queued what-1 messages so that none is handled after the fragment has left its
        // activity, when getActivity() returns null.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        super.onDetach();
    }
}
