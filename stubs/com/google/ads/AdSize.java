// Stand-in for the ad SDK's banner size: only the constant the app names.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
