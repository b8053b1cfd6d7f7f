/*
 * Inflates the agreement layout and wires its agree button; both are found by resource name at run
 * time, and the fragment keeps no state of its own.
 */
package com.gardatro.sdk.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;

/**
 * Shows the user agreement; its agree button goes back to the screen that opened it.
 */
public class GardaTroAgreementFragment extends GardaTroBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout and button are resolved by name through GardaTroResourceUtil, not through
        // generated ids.
        View view = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_agreement_layout"), container, false);
        // The agree id must exist in the inflated layout, since findViewById's result is used
        // without a null check; the listener is handed this fragment.
        view.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_agreement_agree"))
                .setOnClickListener(new AgreementBackClickListener(this));
        return view;
    }
}
