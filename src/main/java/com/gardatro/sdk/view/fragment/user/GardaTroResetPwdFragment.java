/*
 * Builds the change-password screen: old, new and repeated password fields, each with a clear
 * icon, plus back and finish buttons handled by listener classes built with this fragment.
 * isNewPwdValid reads its length limits from GardaTroConfig.user. Unlike the other password
 * screens, this code sets no hint or LengthFilter on any field.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroResetPwdFragment extends GardaTroBaseFragment {

    private ImageView backIcon;

    /**
     * The three inputs are package-private so that the listener classes in this package given this
     * fragment can reach them.
     */
    EditText oldPwdInput;

    EditText newPwdInput;

    EditText repeatPwdInput;

    private ImageView oldPwdClearIcon;

    private ImageView newPwdClearIcon;

    private ImageView repeatPwdClearIcon;

    private Button finishButton;

    // Both the new password and its repetition must satisfy the length limits
    static boolean isNewPwdValid(GardaTroResetPwdFragment fragment) {
        // The two lengths are tested separately, and the old password is not checked. With limits
        // 6 and 16, new "abcdef" (6) and repeat "abcdefg" (7) return true, while new "abcdef" with
        // repeat "abc" (3) returns false.
        String newPwd = fragment.newPwdInput.getText().toString();
        String repeatPwd = fragment.repeatPwdInput.getText().toString();
        boolean newPwdValid = newPwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
                && newPwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
        boolean repeatPwdValid = repeatPwd.length() >= GardaTroConfig.user.getUserLimit().getPwdLenMin()
                && repeatPwd.length() <= GardaTroConfig.user.getUserLimit().getPwdLenMax();
        return newPwdValid && repeatPwdValid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_reset_pwd_layout"), container, false);

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_reset_pwd_back"));
        oldPwdInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_old"));
        newPwdInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_new"));
        repeatPwdInput = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_repeat_new"));
        oldPwdClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_old_clear"));
        newPwdClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_new_clear"));
        repeatPwdClearIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_repeat_new_clear"));
        finishButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_resetpwd_finish"));


        backIcon.setOnClickListener(new ResetPwdBackClick(this));

        oldPwdClearIcon.setOnClickListener(new ClearOldPwdClick(this));

        newPwdClearIcon.setOnClickListener(new ClearNewPwdClick(this));

        repeatPwdClearIcon.setOnClickListener(new ClearConfirmPwdClick(this));

        // All validation on submit is left to ResetPwdSubmitListener; nothing here blocks a tap.
        finishButton.setOnClickListener(new ResetPwdSubmitListener(this));
        return mRootView;
    }
}
