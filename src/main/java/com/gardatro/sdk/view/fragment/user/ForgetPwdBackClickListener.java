/*
 * Turns a click on the forgot-password screen into the host activity's back navigation, the same
 * path the system back key takes.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

/**
 * 忘记密码 返回监听
 */
final class ForgetPwdBackClickListener implements View.OnClickListener {
    final GardaTroForgetPwdFragment fragment;

    ForgetPwdBackClickListener(GardaTroForgetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }
}
