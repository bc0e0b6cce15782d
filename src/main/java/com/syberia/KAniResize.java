/*
 * Animates a view inside a RelativeLayout from one rectangle to another by rewriting its layout
 * params on every frame. All three rectangles pass through KUtil.denormalize_display once, at
 * construction. No duration is set here.
 */
package com.syberia;

import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class KAniResize extends Animation{
	private Rect r_from,r_to;
	private Rect parent;
	private View mView;
	
	public KAniResize(View v,KRect r_from,KRect r_to,KRect parent){
		this.r_from = KUtil.denormalize_display(r_from.rect());
		this.r_to	= KUtil.denormalize_display(r_to.rect());
		this.parent = KUtil.denormalize_display(parent.rect());
		this.mView 	= v;
	}
	
	@Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
		// The view's params must be RelativeLayout.LayoutParams, or this cast throws.
		RelativeLayout.LayoutParams p = 
				(RelativeLayout.LayoutParams) mView.getLayoutParams();
		
		int w_1 = r_from.right-r_from.left;
		int h_1 = r_from.bottom-r_from.top;
		int w_2 = r_to.right-r_to.left;
		int h_2 = r_to.bottom-r_to.top;
		
		float height 	= h_1 + (h_2-h_1)*interpolatedTime;
        float width 	= w_1 + (w_2-w_1)*interpolatedTime;
        
        
        
        // Each edge is a linear blend: at t = 0.5, a left edge moving from 0 to 100 gives 50.
        // Right and bottom become margins measured from the parent, so a parent 1000 wide with
        // right edges 400 to 600 gives a right margin of 1000 - 500 = 500.
        int left = (int)(
        		r_from.left + (r_to.left-r_from.left)*interpolatedTime);
        int right= parent.right-parent.left-(int) (
        		r_from.right + (r_to.right - r_from.right)*interpolatedTime);
        
        int top = (int)(
        		r_from.top + (r_to.top-r_from.top)*interpolatedTime);
        int bottom= parent.bottom-parent.top-(int) (
        		r_from.bottom + (r_to.bottom - r_from.bottom)*interpolatedTime);
        
        
        
        p.height = (int) height;
        p.width  = (int) width;
        p.setMargins(left,top, right,bottom);
        mView.requestLayout();
    }
}
