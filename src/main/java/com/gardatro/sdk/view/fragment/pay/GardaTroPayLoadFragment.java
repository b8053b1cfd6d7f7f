/*
 * Shows a loading layout and a progress dialog while GardaTroCore fetches user info.
 * PayUserInfoResult gets the reply, dismisses the dialog, and either opens the pay screen or
 * reports an error to the host. Cancelling the dialog runs PayLoadCancelListener, which finishes
 * the host activity.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.engine.GardaTroCore;
import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;
import com.gardatro.sdk.weight.GardaTroProgressDialog;

public class GardaTroPayLoadFragment extends GardaTroBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_logining_layout"), container, false);
        GardaTroProgressDialog dialog = GardaTroProgressDialog.createDialog(getActivity());
        dialog.setOnCancelListener(new PayLoadCancelListener(this));
        dialog.show();
        GardaTroCore.instance().userInfo(new PayUserInfoResult(this, dialog));
        return view;
    }
}
