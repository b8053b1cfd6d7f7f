package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;

/**
 * The platform's settings for its views: the game's app id, the screen orientation, and the
 * holder of the activity that shows the platform views.
 */
public class DkPlatform {
	private static DkPlatform instance;

	private Context context;
	private int appId;
	private boolean landscape;
	private final ActivityHolder activityHolder = new ActivityHolder();

	/**
	 * Created lazily; synchronized so that two threads cannot create two instances.
	 */
	public static synchronized DkPlatform getInstance() {
		if (instance == null) {
			instance = new DkPlatform();
		}
		return instance;
	}

	/**
	 * Called once by the game before a platform view is shown.
	 */
	public void init(Context context, int appId, boolean landscape) {
		// Holds the application context, so no activity is kept alive through it. getContext
		// returns null until init has run.
		this.context = context.getApplicationContext();
		this.appId = appId;
		this.landscape = landscape;
	}

	public Context getContext() {
		return context;
	}

	public int getAppId() {
		return appId;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public ActivityHolder getActivityHolder() {
		return activityHolder;
	}

	/**
	 * The activity that shows the platform views; it sets itself here when it is created.
	 */
	public static class ActivityHolder {
		/**
		 * The last activity set. Nothing in this class clears it, so it stays referenced until it
		 * is replaced.
		 */
		private Activity activity;

		public Activity getActivity() {
			return activity;
		}

		public void setActivity(Activity activity) {
			this.activity = activity;
		}
	}
}
