// Stand-in for the Facebook SDK's session: there is no sign-in service, so nobody is logged in and
// there is never an active session.
package com.facebook;

import java.util.Collections;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static Session getActiveSession() {
		return null;
	}

	public List<String> getPermissions() {
		return Collections.emptyList();
	}
}
