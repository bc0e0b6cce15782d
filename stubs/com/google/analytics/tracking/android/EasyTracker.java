// Stand-in for the analytics SDK's tracker: no analytics service is reached; page views go to
// android.util.Log only.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker {
	private static EasyTracker instance;
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	public void setContext(Context context) {
	}

	public void activityStart(Activity activity) {
	}
}
