// Stand-in for the analytics SDK's log: writes to android.util.Log.
package com.google.analytics.tracking.android;

public class Log {
	public static void d(String message) {
		android.util.Log.d("GAV2", message);
	}
}
