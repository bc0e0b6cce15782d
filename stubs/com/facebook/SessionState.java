// Stand-in for the Facebook SDK's session states: with no sign-in service no state is ever reached.
package com.facebook;

public enum SessionState {
}
