/*
 * Builds the guest phone-binding screen, reusing the forgot-password layout, retitling it and
 * limiting the first field to 11 phone characters. Unlike the ordinary bind screen, nothing is
 * prefilled, and the next-step button keeps the layout's own label while sending its clicks to
 * GuestBindVerifyClickListener. Package-private fields and static helpers let the listener,
 * watcher and handler classes built with this fragment read the input and set the send-button
 * text. The Handler's pending what-1 messages are cleared on detach.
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

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroGuestBindFragment extends GardaTroBaseFragment {
    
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
     * Static so that a class holding only the fragment can relabel the button; obtainCodeButton is
     * null until onCreateView has run.
     */
    static void setObtainCodeText(GardaTroGuestBindFragment fragment, String text) {
        fragment.obtainCodeButton.setText(text);
    }

    // Checks the entered phone number against the mobile number pattern
    static boolean isPhoneValid(GardaTroGuestBindFragment fragment) {
        // The whole text must match. "15012345678" passes the 15 branch, "15412345678" fails
        // because 4 is not allowed after 15, and "14612345678" fails because only 5 or 7 may
        // follow 14.
        String phone = fragment.phoneInput.getText().toString();
        return !GardaTroUtils.isNullOrEmpty(phone)
                && phone.matches("^13[0-9]{1}[0-9]{8}$|17[012356789]{1}[0-9]{8}$|15[012356789]{1}[0-9]{8}$|18[012356789]{1}[0-9]{8}$|14[57]{1}[0-9]{8}$");
    }

    /**
     * Only emptiness is checked; a code of any length passes.
     */
    static boolean isVerCodeNotEmpty(GardaTroGuestBindFragment fragment) {
        return !GardaTroUtils.isNullOrEmpty(fragment.verCodeInput.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_forget_pwd_layout"), container, false);
        titleView = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_title"));

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_back"));
        phoneInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone"));
        obtainCodeButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_btn"));
        obtainCodeProgress = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_obtain_ver_code_progress"));
        verCodeInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode"));
        phoneClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_phone_clear"));
        verCodeClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_vercode_clear"));
        nextStepButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_ver_next_step"));
        // A new handler is made for each view and given this fragment; onDetach removes its what-1
        // messages.
        handler = new CountdownHandler(this);
        titleView.setText(GardaTroResourceUtil.getString(getActivity(),"ly_user_center_bind_phone"));

        phoneInput.setHint(GardaTroResourceUtil.getString(getActivity(),"ly_input_bind_phone"));
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // The LengthFilter replaces any filters the layout set and stops input at 11 characters,
        // the length the phone pattern needs.
        phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        backIcon.setOnClickListener(new GuestBindBackClickListener(this));
        phoneClearIcon.setOnClickListener(new GuestBindClearPhoneClickListener(this));
        verCodeClearIcon.setOnClickListener(new GuestBindClearCodeClickListener(this));
        // Attached after the hint, input type and filter are set, so the watcher sees only text
        // the user types.
        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
        obtainCodeButton.setOnClickListener(new GuestBindSendCodeClickListener(this));
        nextStepButton.setOnClickListener(new GuestBindVerifyClickListener(this));
        return mRootView;
    }

    @Override
    public void onDetach() {
        // Removes pending what-1 messages so that none is delivered after the fragment leaves its
        // activity.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }

        super.onDetach();
    }
}
