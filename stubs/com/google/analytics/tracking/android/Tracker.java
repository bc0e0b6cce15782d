// Stand-in for the analytics SDK's tracker: a page view is written to android.util.Log only.
package com.google.analytics.tracking.android;

public class Tracker {
	public void sendView(String screen) {
		Log.d("view " + screen);
	}
}
