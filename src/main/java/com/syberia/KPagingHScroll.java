/*
 * A horizontal scroll view that pages in steps of one unit width: flings move one page, other
 * releases snap to the nearest page, and scroll and touch-up events go to a
 * KPagingHScrollListener. setUnitWidth, setListener and setItems must all be called before the
 * first touch. The snap divides by the unit width, the callbacks dereference the listener, and
 * touch handling is only installed by setItems.
 */
package com.syberia;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class KPagingHScroll extends HorizontalScrollView{
	private int[] mItems =  null;
	private int mActiveFeature 	= 0;
	private static final int SWIPE_MIN_DISTANCE 		= 5;
    private static final int SWIPE_THRESHOLD_VELOCITY 	= 300;
    private GestureDetector mGestureDetector;
    private KPagingHScrollListener listener;
    /**
     * Set true once a MOVE arrives after DOWN. It is cleared on DOWN and on any release that
     * reaches the snap branch.
     */
    public boolean b_scroll_changed = false;
    
    private int w_unit;
    
	public KPagingHScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KPagingHScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KPagingHScroll(Context context) {
		super(context);
	}
	
	public void setUnitWidth(int w){
		w_unit = KUtil.denormalize_size(new KSize(w,0)).w;
	}

	public void setItems(int[] mItems) {
		this.mItems = mItems;
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean b_return = false;
				int currentPosition = getScrollX();
				
				
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					
					b_scroll_changed = false;
					
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					b_scroll_changed = true;
				}
			
				// A fling consumed here skips the snap branch, so that release neither calls
				// onTouchUpScroll nor clears b_scroll_changed.
				if (mGestureDetector.onTouchEvent(event))
				{
					b_return = true;
				}
				else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// Rounds the position read at the start of the event to the nearest multiple
					// of the unit: unit 300 and scrollX 460 give (460+150)/300 = 2, so the view
					// scrolls to 600.
					int scrollPos = w_unit;
	
					// snap to the nearest page
					mActiveFeature = ((currentPosition + (scrollPos / 2)) / scrollPos); 
					int scrollTo = mActiveFeature * scrollPos;
					smoothScrollTo(scrollTo, 0);
					b_return = true;
					
					listener.onTouchUpScroll(event);
					
					b_scroll_changed = false;
				}
				return b_return;
			}
		});
		this.mGestureDetector = new GestureDetector(new MyGestureDetector());
	}

	public void setListener(KPagingHScrollListener l) {
		this.listener = l;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		super.onScrollChanged(l, t, oldl, oldt);
		
		listener.onScrollChanged(l, t, oldl, oldt);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) // right
																			// to
																			// left
																			// swipe
				{
					int scrollPos = w_unit;
					
					// Steps one page forward, clamped to the last item index. Only the length of
					// mItems is used.
					mActiveFeature = (mActiveFeature < (mItems.length - 1)) ? mActiveFeature + 1
							: mItems.length - 1;
					int scrollTo = mActiveFeature * scrollPos;
					smoothScrollTo(scrollTo, 0);
					return true;
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) // left
																			// to
																			// right
																			// swipe
				{
					int scrollPos = w_unit;
					
					mActiveFeature = (mActiveFeature > 0) ? mActiveFeature - 1
							: 0;
					int scrollTo = mActiveFeature * scrollPos;

					smoothScrollTo(scrollTo, 0);
					
					
					return true;
				}
			} catch (Exception e) {
				// Any exception, such as one from an unset mItems, is logged, and the fling is
				// reported as unhandled.
				Log.e("Fling", "There was an error processing the Fling event:"
						+ e.getMessage());
			}
			return false;
		}
	}
    

	  
	public void scroll_to(final int x,final int y){
		final KPagingHScroll self = this;
		
		// Posting runs the scroll later on the UI thread, after work that is already queued.
		self.post(new Runnable() { 
	        public void run() { 
	        	self.smoothScrollTo(x, y);
	        } 
	    });
	}
}
