package com.bridetra.platform.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bridetra.platform.util.ResourceUtil;
import com.bridetra.platform.viewcontrol.ViewMessage;
import com.bridetra.platform.viewcontrol.ViewTypes;

/**
 * A platform view: the activity that holds it shows its root view after onShow and passes on
 * its own pause, resume and destroy.
 */
public abstract class BaseView {
	protected Context context;
	/** Inflated by the subclass in onShow */
	protected ViewGroup rootView;
	protected ViewTypes viewType;

	/**
	 * onBaseInit and initViewType run before the subclass constructor body, so subclass fields set
	 * there are not yet assigned.
	 */
	public BaseView(Context context) {
		this.context = context;
		onBaseInit();
		initViewType();
	}

	protected abstract void onBaseInit();

	protected abstract void initViewType();

	/**
	 * @param data what the view is opened with, or null
	 */
	public abstract void onShow(Object data);

	public abstract void onMessage(ViewMessage message, Object data);

	/**
	 * The lifecycle hooks do nothing unless a subclass overrides them.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	public View findViewById(int id) {
		// rootView is null until onShow inflates it; a call before then throws
		// NullPointerException.
		return rootView.findViewById(id);
	}

	/**
	 * The string resource of that name.
	 */
	public String getString(String name) {
		// A name with no string resource gives id 0 and the lookup throws.
		return context.getString(ResourceUtil.getStringId(context, name));
	}
}
