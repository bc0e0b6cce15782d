/*
 * Converts between a fixed virtual design canvas of W_SCREEN by H_SCREEN units and real display
 * pixels, and places views using the converted values. The canvas is fitted inside the usable
 * screen at its own aspect ratio, and the leftover space is split evenly as padding on both sides.
 * get_screen_size, get_actual_virtual_space_size and get_padding_size derive these numbers on
 * every call from the default display and the status bar and title flags. normalized maps touch
 * points onto the canvas, while the denormalize methods scale points, sizes and rects back to
 * pixels for the layout helpers. The static context is set in onCreate, so any method that reads
 * the screen needs that to have run first.
 */
package com.syberia;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import helper.Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KUtil extends Application {
	/**
	 * Assigned once in onCreate; until then getAppContext returns null and every screen-dependent
	 * helper fails.
	 */
	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		KUtil.context = getApplicationContext();
	}
	
	/**
	 * Looks up the platform dimension named status_bar_height and returns its pixel size, or 0
	 * when the lookup gives no id.
	 */
	public static int getStatusBarHeight() {
	      int result = 0;
	      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = context.getResources().getDimensionPixelSize(resourceId);
	      }
	      return result;
	}
	
	public static final String LOG_TITLE_CK = "ck";
	public static final String LOG_TITLE_SHARED = "mobile";
	public static final String LOG_TITLE_WING = "wing";
	public static Context getAppContext() {
		return KUtil.context;
	}

	/**
	 * Size of the virtual canvas in design units. Every conversion reads these values at call
	 * time, so changing them affects all later results. Which one is larger also decides which
	 * display orientation get_screen_size assumes.
	 */
	public static int W_SCREEN = 720;
	public static int H_SCREEN = 1230;
	
	/**
	 * Subtracted in pixels from the screen height, and from normalized y, while has_title is set.
	 */
	public static int H_TITLE = 90;
	public static int H_MAIN_MENU = 130;

	/**
	 * Both flags are read on every call to get_screen_size and normalized, and nothing is cached,
	 * so set them before converting any coordinates.
	 */
	public static void set_has_title(boolean h) { has_title = h; }
	private static boolean has_title = false;
	
	public static void set_has_status_bar(boolean h) { has_status_bar = h; }
	private static boolean has_status_bar = false;
	
	public static boolean has_title() { return has_title; }
	public static boolean has_status_bar() { return has_status_bar; }
	
	public static KSize get_virtual_size() {
		return new KSize(W_SCREEN, H_SCREEN);
	}
	public static KRect get_virtual_space() {
		KSize s = get_virtual_size();
		return new KRect(0, 0, s.w, s.h);
	}
	
	public static boolean pointInRect(Point p, KRect r) {
	    return r.rect().contains(p.x, p.y);
	}
	public static boolean pointInRect(Point p, Rect r) {
	    return r.contains(p.x, p.y);
	}
	/**
	 * Returns the index of the first rect that contains p, so where rects overlap the lowest index
	 * wins; returns -1 when none match or the array is empty.
	 */
	public static int pointInRects(Point p, KRect[] r) {
		int ret = -1;
	    for (int i=0;i<r.length;i++) {
	    	if (pointInRect(p, r[i])) {
	    		ret = i; break;
	    	}
	    }
	    return ret;
	}
	public static KSize get_size(Rect input) {
		return new KSize(input.right - input.left, input.bottom - input.top);
	}
	
	/**
	 * The int casts truncate fractional touch coordinates toward zero.
	 */
	public static Point get_actual_point(MotionEvent me) {
		return new Point((int)me.getX(), (int)me.getY());
	}
	
	public static void log_rect(Rect r, String c) {
		Log.d(LOG_TITLE_SHARED, c + " R = (" + r.left + "," + r.top + "," + r.right + "," + r.bottom + ")"); 
	}
	public static void log_rect(KRect r, String c) {
		Log.d(LOG_TITLE_SHARED, c + " R = (" + r.x + "," + r.y + "," + r.w + "," + r.h + ")"); 
	}
	public static void log_size(KSize s, String c) {
		Log.d(LOG_TITLE_SHARED, c + " S = (" + s.w + "," + s.h + ")"); 
	}
	public static void log_point(Point p, String c) {
		Log.d(LOG_TITLE_SHARED, c + " P = (" + p.x + "," + p.y + ")"); 
	}
	public static void log_touch(MotionEvent me, String c) {
		log_point(get_actual_point(me), c);
	}
	/**
	 * Logs the touch in canvas units with the padding removed.
	 */
	public static void log_touch_normalized(MotionEvent me, String c) {
		log_point(normalized(get_actual_point(me), true), c);
	}
	
	public static void log_margin(LinearLayout.LayoutParams pm, String title) {
		Log.d("Log", title + " Margin = (" + pm.leftMargin + "," + pm.topMargin + "," + pm.rightMargin + "," + pm.bottomMargin + ")"); 
	}
	public static void log_margin(RelativeLayout.LayoutParams pm, String title) {
		Log.d("Log", title + " Margin = (" + pm.leftMargin + "," + pm.topMargin + "," + pm.rightMargin + "," + pm.bottomMargin + ")"); 
	}

	/**
	 * Removes the padding, scales by canvas over fitted size, then shifts y by any bar and title
	 * offsets. On a 1080x1920 screen with no bars, the fitted size is 1080x1845 and the padding is
	 * 0x37, so the touch (540,960) becomes x = 540*720/1080 = 360 and y = (960-37)*1230/1845 ≈
	 * 615.
	 */
	public static Point normalized(Point input, boolean minus_padding) {
		Point ret = new Point();
		KSize size_virtual = get_actual_virtual_space_size();
		KSize size_padding = get_padding_size();
		
		// Zero padding makes the input be treated as a length rather than a screen position.
		if (!minus_padding) size_padding = new KSize(0,0);
		
		KSize s = get_virtual_size();
		int x = Math.round(((float)(input.x-size_padding.w) * s.w) / size_virtual.w);
		int y = Math.round(((float)(input.y-size_padding.h) * s.h) / size_virtual.h);
		ret.x = x;
		ret.y = y;
		// These offsets are applied after scaling, so they are taken off in pixels, not canvas
		// units.
		if (has_status_bar) { ret.y -= getStatusBarHeight(); }
		if (has_title) { ret.y -= H_TITLE; }
		return ret;
	}
	/**
	 * Reverses the scaling of normalized and then adds padding. With the same 1080x1920 example,
	 * (360,615) gives x = 540 and y = round(922.5 + 37) = 960.
	 */
	public static Point denormalized(Point input, boolean add_padding) {
		Point ret = new Point();
		KSize size_virtual = get_actual_virtual_space_size();
		KSize size_padding = get_padding_size();
		if (!add_padding) size_padding = new KSize(0, 0);
		KSize s = get_virtual_size();
		int x = Math.round(((float)input.x * size_virtual.w) / s.w + size_padding.w);
		int y = Math.round(((float)input.y * size_virtual.h) / s.h + size_padding.h);
		ret.x = x;
		ret.y = y;
		return ret;
	}
	
	public static KSize denormalize_size(KSize input) {
		Point p = denormalize_size(new Point(input.w,input.h));
		return new KSize(p.x, p.y);
	}
	
	/**
	 * Scales with no padding offset, so it suits lengths; a width of 720 canvas units becomes 1080
	 * pixels on that screen.
	 */
	public static Point denormalize_size(Point input) {
		Point ret = new Point();
		Point p = denormalized(new Point(input.x, input.y), false);
		ret.x = p.x;
		ret.y = p.y;
		return ret;
	}

	/**
	 * The corner gets the padding offset, but the size is scaled as a plain length, so padding
	 * shifts the rect without changing its width or height.
	 */
	public static Rect denormalized(Rect input) {
		Rect ret = new Rect();
		Point p = denormalized(new Point(input.left, input.top), true);
		Point size = denormalize_size(new Point(input.right - input.left, input.bottom - input.top));
		ret.left = p.x;
		ret.top = p.y;
		ret.right = p.x + size.x;
		ret.bottom = p.y + size.y;
		return ret;
	}
	
	/**
	 * Each of the four values is scaled as a length, so the input holds margins, and right and
	 * bottom stay distances from the far edges rather than coordinates.
	 */
	public static Rect denormalize_padding(Rect input) {
		Point top_left = denormalize_size(new Point(input.left, input.top));
		Point bottom_right = denormalize_size(new Point(input.right, input.bottom));
		return new Rect(top_left.x, top_left.y, bottom_right.x, bottom_right.y);
	}
	
	/**
	 * Same as denormalized(Rect) but without padding, for positions measured inside a parent view.
	 */
	public static Rect denormalize_display(Rect input) {
		Rect ret = new Rect();
		Point p = denormalized(new Point(input.left, input.top), false);
		Point size = denormalize_size(new Point(input.right - input.left, input.bottom - input.top));
		ret.left = p.x;
		ret.top = p.y;
		ret.right = p.x + size.x;
		ret.bottom = p.y + size.y;
		return ret;
	}

	/**
	 * For listener callbacks the padding is left in place; otherwise it is taken off the touch
	 * point.
	 */
	public static Point get_normalized_point(MotionEvent me, boolean is_listener_method) {
		return normalized(get_actual_point(me), !is_listener_method); 
	}
	/**
	 * Fits the canvas inside the screen at the canvas aspect ratio. For 1080x1920, 720/1230 ≈
	 * 0.585 is not below 1080/1920 = 0.5625, so the width fills the screen and the height becomes
	 * round(1080*1230/720) = 1845.
	 */
	public static KSize get_actual_virtual_space_size() {
		KSize size_screen = get_screen_size();
		int virtual_width, virtual_height;
		
		virtual_width = size_screen.w; 
		virtual_height = size_screen.h;
		
		KSize s = get_virtual_size();
		// A canvas narrower than the screen ratio lets the height fill the screen and shrinks the
		// width instead.
		if ((float)s.w/s.h < (float)virtual_width/virtual_height) {
			virtual_width = Math.round(((float)size_screen.h*s.w)/s.h);
			virtual_height = size_screen.h;
		}
		else {
			virtual_width = size_screen.w;
			virtual_height = Math.round(((float)size_screen.w *s.h)/s.w);
		}
		return new KSize(virtual_width, virtual_height);
	}
	
	/**
	 * Builds a canvas-unit rect from a view's layout margins. When the params are neither linear
	 * nor relative, the view's width and height are treated as the end margins.
	 */
	public static KRect get_krect(View v, KSize parent_size) {
		ViewGroup.LayoutParams p = v.getLayoutParams();
		
		Point margin_start, margin_end;
		if (p instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)p;
			margin_start = new Point(lp.leftMargin, lp.topMargin);
			margin_end = new Point(lp.rightMargin, lp.bottomMargin);
		}
		else if (p instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)p;
			margin_start = new Point(lp.leftMargin, lp.topMargin);
			margin_end = new Point(lp.rightMargin, lp.bottomMargin);
		}
		else {
			margin_start = new Point(0,0);
			margin_end = new Point(p.width, p.height);
		}

		Point start_n = normalized(new Point(margin_start.x, margin_start.y), false);
		Point end_n = normalized(new Point(margin_end.x, margin_end.y), false);
		// Margins are lengths, so the bar and title offset that normalized takes off y is added back.
		int bars = -normalized(new Point(0, 0), false).y;
		start_n.y += bars;
		end_n.y += bars;
		
		// The size is what remains of the parent after both margins; a parent 720 wide with left
		// and right margins of 20 and 30 gives x = 20 and w = 670.
		return new KRect(start_n.x, start_n.y, parent_size.w - end_n.x - start_n.x, parent_size.h - end_n.y - start_n.y);
		
	}
	/**
	 * Swaps the display sides when their orientation differs from the canvas. With W_SCREEN <
	 * H_SCREEN, a reported 1920x1080 becomes 1080x1920.
	 */
	public static KSize get_screen_size() {
		WindowManager wm = (WindowManager)KUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int screen_width = display.getWidth();
		int screen_height = display.getHeight();
		
		if ((W_SCREEN > H_SCREEN && screen_height > screen_width) ||
			(H_SCREEN > W_SCREEN && screen_width > screen_height)) {
				int temp = screen_width;
				screen_width = screen_height;
				screen_height = temp;
		}
		
		if (has_status_bar) { screen_height -= getStatusBarHeight(); }
		if (has_title) { screen_height -= H_TITLE; }
		return new KSize(screen_width, screen_height);
	}
	/**
	 * Integer division rounds odd leftovers down: 1920 - 1845 = 75 gives a padding height of 37.
	 */
	public static KSize get_padding_size() {
		KSize size_screen = get_screen_size();
		KSize size_virtual = get_actual_virtual_space_size();
		int padding_w = (size_screen.w - size_virtual.w)/2;
		int padding_h = (size_screen.h - size_virtual.h)/2;
		return new KSize(padding_w, padding_h);
	}
	
	/**
	 * Acts only on a LinearLayout parent; a RelativeLayout parent is just logged, and any other
	 * parent type is ignored.
	 */
	public static void addViewInLinear(ViewGroup parent, View subview, Rect r_pad, KSize size) {
		if (parent instanceof RelativeLayout) {
			Log.d("Check", "#RelativeLayout#: used a wrong addView function.");
		}
		else if (parent instanceof LinearLayout) {
			Rect r_padding = denormalize_padding(r_pad);
			KSize s = size;
			// MATCH_PARENT and WRAP_CONTENT are sentinel values and must not be scaled. A sentinel
			// width also leaves the height unscaled; a sentinel height is kept as it is.
			if (size.w != LinearLayout.LayoutParams.MATCH_PARENT && size.w != LinearLayout.LayoutParams.WRAP_CONTENT) {
				s = denormalize_size(size);
				if (size.h == LinearLayout.LayoutParams.MATCH_PARENT || size.h == LinearLayout.LayoutParams.WRAP_CONTENT) s.h = size.h;
			}
			if (subview instanceof ImageView) {	
				((ImageView)subview).setScaleType(ImageView.ScaleType.FIT_CENTER);
				((ImageView)subview).setAdjustViewBounds(true); 
			}
			// The size arrives in canvas units, except for sentinel values, and the margins come
			// out already scaled to pixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(s.w, s.h);
			params.setMargins(r_padding.left, r_padding.top, r_padding.right, r_padding.bottom);
			parent.addView(subview, params);
		}
	}
	
	/**
	 * The parent size is scaled to pixels here because the private overload takes the right and
	 * bottom margins from it.
	 */
	public static void addView(ViewGroup parent, View subview, KRect r_virtual_space, KSize size) {
		KSize s = denormalize_size(size);
		addView(parent, subview, r_virtual_space.rect(), s);
	}
	private static void addView(ViewGroup parent, View subview, Rect r_virtual_space, KSize size) {
		if (parent instanceof LinearLayout) {
			Log.d("Check", "#LinearLayout#: used a wrong addView function.");
		}
		else if (parent instanceof RelativeLayout) {
			Rect r_display = denormalize_display(r_virtual_space);
		
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					r_display.right-r_display.left,
					r_display.bottom-r_display.top);
			// Anchoring all four edges lets the margins decide the final size.
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// The right and bottom margins are the parent's pixel size minus the rect's far edges.
			// A parent 1080 wide with a rect whose right edge is at 900 gets a right margin of
			// 180.
			params.setMargins(r_display.left, r_display.top, size.w - r_display.right, size.h - r_display.bottom);
			parent.addView(subview, params);
		}
	}
	/**
	 * Converts a rect inside a parent of the given size into left, top, right and bottom margins,
	 * all in the same units without any scaling.
	 */
	public static Rect getMargins(KRect r_target, KSize size) {
		return new Rect(r_target.rect().left, r_target.rect().top, size.w - r_target.rect().right, size.h - r_target.rect().bottom);
	}
	/**
	 * Replaces the view's layout params with anchored relative params. The margins are worked out
	 * as in addView, from the pixel-scaled parent size.
	 */
	public static void setFrame(View v, KRect r, KSize s_parent) {
		KSize s = denormalize_size(s_parent);
		Rect r_display = denormalize_display(r.rect());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(r.size().w, r.size().h);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		
		params.setMargins(r_display.left, r_display.top, s.w - r_display.right, s.h - r_display.bottom);
		v.setLayoutParams(params);
	}
	/**
	 * Uses the same sizing and sentinel rules as addViewInLinear, but sets the params on a view
	 * that is already in a layout.
	 */
	public static void setFrameLinear(View subview, Rect r_pad, KSize size) {
		Rect r_padding = denormalize_padding(r_pad);
		KSize s = size;
		if (size.w != LinearLayout.LayoutParams.MATCH_PARENT && size.w != LinearLayout.LayoutParams.WRAP_CONTENT) {
			s = denormalize_size(size);
			if (size.h == LinearLayout.LayoutParams.MATCH_PARENT || size.h == LinearLayout.LayoutParams.WRAP_CONTENT) s.h = size.h;
		}
		if (subview instanceof ImageView) {	
			((ImageView)subview).setScaleType(ImageView.ScaleType.FIT_CENTER);
			((ImageView)subview).setAdjustViewBounds(true); 
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(s.w, s.h);
		params.setMargins(r_padding.left, r_padding.top, r_padding.right, r_padding.bottom);
		subview.setLayoutParams(params);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1. Neither stream is flushed or closed, so
	 * the caller still owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	public static String bitmap2base64(Bitmap input){
		 ByteArrayOutputStream baos = new  ByteArrayOutputStream();
		 // PNG is lossless, so the quality argument is ignored. Base64.DEFAULT also inserts line
		 // breaks into the encoded string.
		 input.compress(Bitmap.CompressFormat.PNG, 5, baos);
		 return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}
	/**
	 * Scales the font by the ratio of actual to virtual width taken from Util. A size of 30 on a
	 * 720-wide canvas shown 1080 wide gives 45; the cast truncates any fraction.
	 */
	public static int fontsize(float virtual_font_size) {
		int actual_w = Util.get_screen_size().w;
		int virtual_w = Util.get_virtual_size().w;
		return (int)(virtual_font_size/virtual_w * actual_w);
	}
}
