/*
 * Starts logout from the user center. It shows a non-cancelable progress dialog and calls logout;
 * LogoutResultCallback then dismisses the dialog and runs the fragment's logout.
 */
package com.gardatro.sdk.view.fragment.user;

import android.view.View;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

final class LogoutClick implements View.OnClickListener {
    final GardaTroUserCenterFragment userCenterFragment;

    LogoutClick(GardaTroUserCenterFragment userCenterFragment) {
        this.userCenterFragment = userCenterFragment;
    }

    @Override
    public final void onClick(View v) {
        GardaTroProgressDialog progressDialog = GardaTroProgressDialog.createDialog(userCenterFragment.getActivity());
        // Non-cancelable, so the user cannot act while logout is in flight.
        progressDialog.setCancelable(false);
        progressDialog.show();
        GardaTroCore.instance().logout(new LogoutResultCallback(this, progressDialog));
    }
}
