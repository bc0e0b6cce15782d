// Stand-in for the Facebook SDK's share dialog, answering as a phone without the Facebook app: no
// share dialog can be presented.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;

public class FacebookDialog {
	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public PendingCall present() {
		return new PendingCall();
	}
}
