// Stand-in for the ad SDK's banner view: no ad service is reached. The view is a plain solid area
// that keeps the banner's place on screen.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setBackgroundColor(Color.DKGRAY);
	}

	/**
	 * Loads nothing: there is no ad service.
	 */
	public void loadAd(AdRequest request) {
	}
}
