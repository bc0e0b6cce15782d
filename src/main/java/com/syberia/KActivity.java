/*
 * Sets up the window and a black full-screen root, then centres one fixed-aspect layout inside it,
 * sized from KUtil's screen and virtual-space sizes. Subclasses call init, then use getRootView as
 * the parent for their own views. Before init runs, getRootView returns null.
 */
package com.syberia;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class KActivity extends Activity{
	private KFixedAspectLayout ll_root;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
	}
	
	/**
	 * This must run before any other setContentView, because requestWindowFeature is only accepted
	 * before content is set. Both flags are handed to KUtil first.
	 */
	protected void init(boolean has_title,boolean has_status_bar){
		
		KUtil.set_has_title(has_title);
		KUtil.set_has_status_bar(has_status_bar);
		
		if(!has_title)
			requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		if(!has_status_bar)
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		
		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams root_params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		setContentView(root,root_params);
		
		ll_root = new KFixedAspectLayout(this);
		
		KRect r_screen 	= new KRect(0,0,
				KUtil.get_screen_size().w,KUtil.get_screen_size().h);
		
		// Centres the virtual space on the screen: a 1080x1920 screen with a 1080x1620 space gives
		// offsets (1080-1080)/2 = 0 and (1920-1620)/2 = 150.
		KRect r_actual 	= new KRect(
				(r_screen.w-KUtil.get_actual_virtual_space_size().w)/2,
				(r_screen.h-KUtil.get_actual_virtual_space_size().h)/2,
				KUtil.get_actual_virtual_space_size().w,
				KUtil.get_actual_virtual_space_size().h);
		
		
		Rect view_r =  r_actual.rect();
		Rect screen_r =  r_screen.rect();
	
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(r_actual.w,r_actual.h);
		// Pinning the view to all four parent edges lets the margins below decide its box. The
		// right and bottom margins are the screen extent minus the view's right and bottom edges.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP,		 RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT,	 RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,    RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,   RelativeLayout.TRUE);
		
		
		params.setMargins(
				view_r.left,view_r.top,
				screen_r.right-screen_r.left-view_r.right,
				screen_r.bottom-screen_r.top-view_r.bottom);
		
		root.addView(ll_root,params);
		
		
	}
	
	
	
	protected RelativeLayout getRootView(){
		return ll_root;
	}
}
