package com.gardatro.sdk.view.fragment.pay;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animates a view's layout height linearly from startHeight to endHeight over the given duration,
 * reflowing the layout on every frame.
 */
public class GardaTroPayFragment$ExpandCollapseAnimation extends Animation {
    private final View view;
    private final int startHeight;
    private final int endHeight;

    public GardaTroPayFragment$ExpandCollapseAnimation(GardaTroPayFragment payFragment, View targetView, int duration, int fromHeight, int toHeight) {
        super();
        fragment = payFragment;
        view = targetView;
        startHeight = fromHeight;
        endHeight = toHeight;
        setDuration(duration);
        // Keeps the end state after the animation finishes, so a collapsed view stays at height 0.
        setFillAfter(true);
    }

    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Example: start 0, end 120 and interpolatedTime 0.5 give 60; the cast truncates toward
        // zero.
        int height = (int)((float)startHeight + (float)(endHeight - startHeight) * interpolatedTime);
        view.getLayoutParams().height = height;
        // Assigning the height alone does not reflow the view; requestLayout applies it.
        view.requestLayout();
    }

    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    /**
     * Tells the framework that the animated view's bounds change, so the parent redraws around it.
     */
    public boolean willChangeBounds() {
        return true;
    }

    final GardaTroPayFragment fragment;

}
