/*
 * Click handler on the user center that opens a bind screen: trial users get the guest bind flow
 * and everyone else gets the regular bind flow.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class BindAccountClick implements View.OnClickListener {
    final GardaTroUserCenterFragment userCenterFragment;

    BindAccountClick(GardaTroUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        // Reads the shared config user at click time, so the choice follows the current account
        // state.
        if (GardaTroConfig.user.isTrial()) {
            ((GardaTroMainActivity) userCenterFragment.getActivity()).goToGuestBindFragment();
        } else {
            ((GardaTroMainActivity) userCenterFragment.getActivity()).goToBindFragment();
        }
    }
}
