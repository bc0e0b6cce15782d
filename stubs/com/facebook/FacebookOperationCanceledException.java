// Stand-in for the Facebook SDK's cancelled-operation error.
package com.facebook;

public class FacebookOperationCanceledException extends RuntimeException {
}
