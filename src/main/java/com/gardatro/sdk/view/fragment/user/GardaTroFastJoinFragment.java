/*
 * Inflates the quick-start layout and wires its three buttons to guest play, login and
 * registration. Each button is found by resource name, and each listener is handed this fragment,
 * so every path out of this screen starts from one of these taps.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;

/**
 * Quick-start screen: play at once as a guest, or go to account login or registration.
 */
public class GardaTroFastJoinFragment extends GardaTroBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_fast_join_layout"), container, false);
        // Each of the three ids must exist in the layout: findViewById's result is used without a
        // null check, so a missing view throws NullPointerException.
        view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_fast_join_btn"))
                .setOnClickListener(new TrialAccountClickListener(this));
        view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_fast_join_login"))
                .setOnClickListener(new FastJoinLoginClickListener(this));
        view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_fast_join_sign"))
                .setOnClickListener(new FastJoinSignInClickListener(this));
        return view;
    }
}
