/*
 * A black panel holding a single banner AdView sized to RECT_PANEL. When built with an Activity it
 * requests an ad immediately; the Context constructor adds no ad. Screens read RECT_PANEL.h to
 * reserve space for the banner.
 */
package mobile.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.syberia.KRect;

import helper.Util;

import master.User;

public class V_AdBanner extends RelativeLayout {
	public static KRect RECT_PANEL = new KRect(0, 0, Util.W_SCREEN, 110);
	 
	public V_AdBanner(Context context) {
		super(context);
 
	}
	
	public V_AdBanner(Activity context) {
		super(context);
		setBackgroundColor(Color.BLACK);
		AdView adView = new AdView(context, AdSize.BANNER, User.MY_AD_UNIT_ID);
		Util.addView(this, adView, RECT_PANEL, RECT_PANEL.size());
		adView.loadAd(new AdRequest());
	}
}
