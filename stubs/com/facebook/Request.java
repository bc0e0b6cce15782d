// Stand-in for the Facebook SDK's Graph request: there is no Facebook server, so nothing is sent.
package com.facebook;

import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.util.List;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public static Request newStatusUpdateRequest(Session session, String message, GraphPlace place,
			List<GraphUser> tags, Callback callback) {
		return new Request();
	}

	public void executeAsync() {
	}
}
