/*
 * A RelativeLayout that measures itself to the largest box that fits the offered size and has the
 * aspect ratio of KUtil.get_virtual_size, ignoring the measure-spec modes.
 */
package com.syberia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KFixedAspectLayout extends RelativeLayout {
    public KFixedAspectLayout (Context context) {
        super(context);
    }

    public KFixedAspectLayout (Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context, attrs);
    }

    public KFixedAspectLayout (Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs, defStyle);
        Init(context, attrs);
    }
    
    private void Init(Context context, AttributeSet attrs){
    
    }
    

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
   	
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        float originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        
        KSize s = KUtil.get_virtual_size();
   
        int calculatedHeight = 
        		Math.round((float) originalWidth * s.h/s.w);
   
        int finalWidth, finalHeight;

        // Fitting the width makes it too tall, so fit the height instead. Virtual 720x1280 in
        // 1080x1800 gives 1080*1280/720 = 1920 > 1800, so the width becomes round(720*1800/1280) =
        // round(1012.5) = 1013 and the height 1800.
        if (calculatedHeight > originalHeight) {
            finalWidth = Math.round(s.w * originalHeight/s.h);
            finalHeight = (int) originalHeight;
        } 
        else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        
        // Both sizes are forced EXACTLY, so children see the fitted box.
        super.onMeasure(
        		MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
        		MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }
}
