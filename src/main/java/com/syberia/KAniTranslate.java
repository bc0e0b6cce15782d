/*
 * Slides a view by (x, y) over 700 ms by shifting its RelativeLayout margins, starting from the
 * values captured when the animation is built.
 */
package com.syberia;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class KAniTranslate extends Animation{
	private int x, y;
	private View mView;
	private Rect margin;
	
	public KAniTranslate(View v,int x,int y){
		this.x = x;
		this.y = y;
		mView = v;
		RelativeLayout.LayoutParams p = 
				(RelativeLayout.LayoutParams) mView.getLayoutParams();
		
		margin = new Rect(p.leftMargin,p.topMargin,p.rightMargin,p.bottomMargin);
		setDuration(700);
	}
	
	
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
		int x_dist = (int) (this.x * interpolatedTime);
		int y_dist = (int) (this.y * interpolatedTime);
		
		
		Log.d("Check","dist"+x_dist+":"+y_dist);
		
		RelativeLayout.LayoutParams p = 
				(RelativeLayout.LayoutParams) mView.getLayoutParams();
		
		
		
		// Opposite margins move by the same amount, so the size is kept: x = 200 at t = 0.5 adds
		// 100 to the left margin and takes 100 from the right.
		p.setMargins(
				margin.left + x_dist, 
				margin.top + y_dist, 
				margin.right - x_dist, 
				margin.bottom - y_dist);

		mView.requestLayout();
    }
	

}
