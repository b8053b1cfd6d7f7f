/*
 * Opens or closes the order description on the pay screen by rotating the arrow and animating the
 * text's height over 300 ms.
 */
package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.gardatro.sdk.utils.GardaTroResourceUtil;
import com.gardatro.sdk.utils.GardaTroUtils;

final class PayMoreToggleClickListener implements View.OnClickListener {
    final GardaTroPayFragment fragment;

    PayMoreToggleClickListener(GardaTroPayFragment payFragment) {
        this.fragment = payFragment;
    }

    public final void onClick(View v) {
        Animation rotateAnim;
        GardaTroPayFragment.ExpandCollapseAnimation expandAnim;

        // Any non-zero current height counts as open, so this branch shrinks from the full text
        // height to 0. Height 0, set at creation, counts as closed.
        if (fragment.moreText.getHeight() != 0) {
            rotateAnim = AnimationUtils.loadAnimation(fragment.getActivity(), GardaTroResourceUtil
                    .getAnim(fragment.getActivity(), "ly_more_arrow_retate_anim_close"));
            expandAnim = new GardaTroPayFragment.ExpandCollapseAnimation(fragment, fragment.moreText, 300,
                    GardaTroUtils.getRealTextViewHeight(fragment.moreText), 0);
        } else {
            rotateAnim = AnimationUtils.loadAnimation(fragment.getActivity(),
                    GardaTroResourceUtil.getAnim(fragment.getActivity(),
                            "ly_more_arrow_retate_anim_open"));
            // Opening grows from 0 to the value from GardaTroUtils.getRealTextViewHeight, not to
            // the view's current height.
            expandAnim = new GardaTroPayFragment.ExpandCollapseAnimation(fragment, fragment.moreText, 300, 0,
                    GardaTroUtils.getRealTextViewHeight(fragment.moreText));
        }

        // Both animations start in the same click and run independently of each other.
        fragment.moreButton.startAnimation(rotateAnim);
        fragment.moreText.startAnimation(expandAnim);
    }
}
