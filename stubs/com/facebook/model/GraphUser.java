// Stand-in for the Facebook SDK's user type.
package com.facebook.model;

public interface GraphUser {
}
