/*
 * A draggable image view that lives in its own window. Touches move that window by writing new x
 * and y values into the layout params and asking the window manager to lay the view out again. A
 * press that is released near where it started is passed to the stored click listener. The layout
 * params object is the static one held in GardaTroGameSDK, so moving the view changes that shared
 * object.
 */
package com.gardatro.sdk.weight;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gardatro.sdk.GardaTroGameSDK;

public class FloatView extends ImageView {
	/**
	 * Where the finger landed inside the view, recorded on press, so the same spot of the view
	 * stays under the finger while dragging.
	 */
	private float touchOffsetX, touchOffsetY;
	private float downRawX, downRawY;
	private WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private float x, y;
	private OnClickListener clickListener;

	public FloatView(Context context) {
		super(context);
		windowManager = (WindowManager) getContext()
				.getApplicationContext().getSystemService(
						Context.WINDOW_SERVICE);
		layoutParams = GardaTroGameSDK.windowParams;
	}

	private void updateWindowPosition() {
		// Example: with a 50 px status bar, a finger at raw (300, 500) gives y 450; pressed 20, 30
		// into the view, the window moves to (280, 420).
		layoutParams.x = (int) (x - touchOffsetX);
		layoutParams.y = (int) (y - touchOffsetY);
		windowManager.updateViewLayout(this, layoutParams);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Rect frame = new Rect();
		getWindowVisibleDisplayFrame(frame);
		int statusBarHeight = frame.top;
		System.out.println("statusBarHeight:" + statusBarHeight);
		x = event.getRawX();
		// raw coordinates include the status bar, window coordinates do not
		y = event.getRawY() -statusBarHeight ;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			downRawX = x;
			downRawY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			updateWindowPosition();
			break;
		case MotionEvent.ACTION_UP:
			updateWindowPosition();
			touchOffsetY = 0;
			touchOffsetX = 0;
			// a release close to the press point counts as a click
			if(Math.abs(x- downRawX) <10 && Math.abs(y -downRawY)<10){
				if(clickListener!=null){
					clickListener.onClick(this);
				}
			}

			break;

		}
		// Every event is consumed, so move and up events keep arriving and View's own click
		// handling never runs.
		return true;
	}

	/**
	 * The listener is kept here instead of being passed to View, so clicks only come from the
	 * short-release test above.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		clickListener = l;
	}

}
