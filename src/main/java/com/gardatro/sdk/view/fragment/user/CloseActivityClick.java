/*
 * Click handler on the user center that finishes the host GardaTroMainActivity, closing the
 * activity and every fragment it hosts instead of going back one screen.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

final class CloseActivityClick implements View.OnClickListener {
    final GardaTroUserCenterFragment userCenterFragment;

    CloseActivityClick(GardaTroUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        ((GardaTroMainActivity) userCenterFragment.getActivity()).finish();
    }
}
