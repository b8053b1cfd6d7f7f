/*
 * User-center click handler that sends trial users to the guide-bind screen and everyone else to
 * the password reset screen.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class ResetPwdOrGuideBindClick implements View.OnClickListener {
    final GardaTroUserCenterFragment userCenterFragment;

    ResetPwdOrGuideBindClick(GardaTroUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        // Trial accounts are routed to binding, so this click offers the reset only to regular
        // accounts.
        if (GardaTroConfig.user.isTrial()) {
            ((GardaTroMainActivity) userCenterFragment.getActivity()).goToGuideBindFragment();
        } else {
            ((GardaTroMainActivity) userCenterFragment.getActivity()).goToResetPwdFragment();
        }
    }
}
