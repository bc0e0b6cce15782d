/*
 * Callbacks from KPagingHScroll: every scroll change and each release that is not a fling.
 */
package com.syberia;

import android.view.MotionEvent;

public interface KPagingHScrollListener {
	public void onScrollChanged(int l, int t, int oldl, int oldt);

	public boolean onTouchUpScroll(MotionEvent event);
}
