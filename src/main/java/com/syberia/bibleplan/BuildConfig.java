package com.syberia.bibleplan;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
