/*
 * Enlarges a view's touchable area by growing its hit rectangle by separate pixel amounts per side
 * and installing the result as a TouchDelegate on its parent.
 * GardaTroUtils.expandViewTouchDelegate posts this to the parent's queue, so the hit rectangle is
 * read later rather than at the call.
 */
package com.gardatro.sdk.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

final class ExpandTouchRunnable implements Runnable {
  
    private final int extraTop;  
    private final int extraBottom;  
    private final int extraLeft;  
    private final int extraRight;  
  
    private final View targetView;  
  
    ExpandTouchRunnable(final View targetView, final int top, final int bottom, final int left, final int right) {  
        this.targetView = targetView;  
        extraTop = top;  
        extraBottom = bottom;  
        extraLeft = left;  
        extraRight = right;  
    }  
  
    @Override  
    public final void run() {  
        final Rect bounds = new Rect();  
        targetView.setEnabled(true);  
        targetView.getHitRect(bounds);  
        // Hit rectangle (10,10,50,50) with every extra set to 5 becomes (5,5,55,55), in the
        // parent's coordinates.
        bounds.top -= extraTop;  
        bounds.bottom += extraBottom;  
        bounds.left -= extraLeft;  
        bounds.right += extraRight;  
        final TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);  
        // A delegate is installed only when the parent is a View.
        if (View.class.isInstance(targetView.getParent())) {  
            ((View) targetView.getParent()).setTouchDelegate(touchDelegate);  
        }  
    }  
}
