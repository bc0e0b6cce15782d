// Stand-in for the Facebook SDK's place type.
package com.facebook.model;

public interface GraphPlace {
}
