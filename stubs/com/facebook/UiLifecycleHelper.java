// Stand-in for the Facebook SDK's activity helper: with no sign-in service there is nothing to
// track, so its calls do nothing.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
	}
}
