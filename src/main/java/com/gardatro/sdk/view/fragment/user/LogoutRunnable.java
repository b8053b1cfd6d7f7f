/*
 * Carries out the client side of a logout: it hides the floating view, reports the logout code to
 * the registered callback and returns to account login.
 */
package com.gardatro.sdk.view.fragment.user;

import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.GardaTroGameSDKStatusCode;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class LogoutRunnable implements Runnable {
    final GardaTroUserCenterFragment userCenterFragment;

    LogoutRunnable(GardaTroUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public final void run() {
        GardaTroGameSDK.getInstance().hideFloat(userCenterFragment.getActivity());
        // The static callback may be unset, so the report is skipped when it is null.
        if (GardaTroMainActivity.callBack != null) {
            GardaTroMainActivity.callBack.callBack(GardaTroGameSDKStatusCode.CODE_LOGOUT_SUCC, null);
        }
        ((GardaTroMainActivity) userCenterFragment.getActivity()).goToAccountLoginFragment(true);
    }
}
