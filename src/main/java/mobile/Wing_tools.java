/*
 * Static helpers for Android views and diagnostics. They decode raw image resources into bitmaps,
 * apply an instant alpha change to a view, measure how tall a text wraps to, read the SDK level
 * and log heap use. The memory logger reposts itself on a shared Handler. Once started, it keeps
 * logging, since nothing in the class removes it.
 */
package mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Wing_tools {
	/**
	 * Created when the class loads and bound to that thread's Looper, so the class must first be
	 * used on a thread that has one, such as the main thread.
	 */
	private static final Handler _handler = new Handler();
	
	private static Runnable _memoryRecordRunnable = new Runnable() {

	    @Override
	    public void run() {
	        printUsedMemorySize("Wing Memory","");
	        // Reposts itself 10 milliseconds later, so each run schedules the next.
	        _handler.postDelayed(this, 10);
	    }
	};
	public static ImageView createImageView(Context context, int resId){
    	ImageView iv = new ImageView(context);
    	iv.setImageBitmap(loadBitMap(context, resId));
    	return iv;
	}
	public static void startMemoryRecord() {
	    _handler.post(_memoryRecordRunnable);
	}
	public static void printImageSize(Context context, int resId){
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		// Only the header is read, so outWidth and outHeight are filled without allocating pixels;
		// they are -1 if the decode fails.
		bounds.inJustDecodeBounds = true;
		try (InputStream oIS = context.getResources().openRawResource(resId)) {
			BitmapFactory.decodeStream(oIS, null, bounds);
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.d("Wing","img size "+bounds.outWidth+"x"+bounds.outHeight);
		
	}
	public static Bitmap loadBitMap(Context context, int resId)     
	{     
	    BitmapFactory.Options opt = new BitmapFactory.Options();
	    // RGB_565 uses 2 bytes per pixel instead of 4, halving memory but dropping alpha.
	    opt.inPreferredConfig = Bitmap.Config.RGB_565;   
	    opt.inPurgeable = true;   
	    opt.inInputShareable = true;   
	    //获取资源图片   
	    try (InputStream is = context.getResources().openRawResource(resId)) {
	        return BitmapFactory.decodeStream(is,null,opt);
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
	
	public static void printUsedMemorySize(String TAG, String text) {
		long freeSize = 0L;
		long totalSize = 0L;
		// Stays -1 if reading the runtime fails, so the log then shows -1/1024 = 0KB used.
		long usedSize = -1L;
		try {
			Runtime info = Runtime.getRuntime();
			freeSize = info.freeMemory();
			totalSize = info.totalMemory();
			usedSize = totalSize - freeSize;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d(TAG, text+" : " + (usedSize/1024) + "KB/" + (totalSize/1024) + "KB");

	}
	public static void setAlpha(View view, float fromAlpha, float toAlpha){
		setAlpha(view, fromAlpha, toAlpha, null);
	}
	public static void setAlpha(View view, float fromAlpha, float toAlpha, Animation.AnimationListener listener){
		Animation fade_anim = new AlphaAnimation(fromAlpha, toAlpha);
		fade_anim.setInterpolator(new DecelerateInterpolator());
		// Zero duration with fill before and after makes toAlpha apply at once and stay.
		fade_anim.setDuration(0);
		fade_anim.setFillAfter(true);
		fade_anim.setFillBefore(true);
		if(listener!=null)
			fade_anim.setAnimationListener(listener);
		view.startAnimation(fade_anim);
	}
	public static int getAndroidSDKVersion() {
		int version = -1;
        try {
            version = Integer.valueOf(Build.VERSION.SDK_INT);
        } catch (NumberFormatException e) {
           
        }
        return version;
    }
	public static int getHeight(Context _context, String str_html, int textSize, int textviewWidth){
		TextView tv = new TextView(_context);
		tv.setText(str_html);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX ,textSize);
		// AT_MOST lets the text wrap within textviewWidth pixels while the height is unbounded, so
		// the measured height covers every wrapped line.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(textviewWidth, View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		tv.measure(widthMeasureSpec, heightMeasureSpec);
		return tv.getMeasuredHeight();
	}	
}
