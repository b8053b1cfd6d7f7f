/*
 * Shows the guide-to-bind screen and hands its bind button to GuidebindNextClickListener and its
 * back icon to GuidebindBackClickListener.
 */
package com.gardatro.sdk.view.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.view.GardaTroBaseFragment;

public class GardaTroGuidebindFragment extends GardaTroBaseFragment {

    /**
     * Held as a plain View because only a click listener is set on it.
     */
    private View bindButton;

    private ImageView backIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mRootView = inflater.inflate(GardaTroResourceUtil.getLayout(getActivity(), "ly_fragment_guide_bind"), container, false);

        backIcon = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_guide_bind_back"));
        bindButton = mRootView.findViewById(GardaTroResourceUtil.getId(getActivity(), "ly_guide_bind_btn"));

        bindButton.setOnClickListener(new GuidebindNextClickListener(this));
        backIcon.setOnClickListener(new GuidebindBackClickListener(this));
        return mRootView;
    }

}
