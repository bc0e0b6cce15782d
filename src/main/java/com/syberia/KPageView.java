/*
 * Draws a centred row of small page-indicator dots, with the dot at the active index in the active
 * paint and the rest in the normal paint.
 */
package com.syberia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class KPageView extends View{
    private Paint    paint_white = new Paint();
    private Paint    paint_red ;
    private int index 		= 0;
    private int count_bullet= 0;

    public KPageView(Context context)
    {
        super(context);
        paint_white.setColor(Color.WHITE);
        paint_white.setAntiAlias(true);
        
        paint_red = new Paint();
        paint_red.setColor(Color.RED);
        paint_red .setAntiAlias(true);
    }

    
    
    public void setColor_Active(int color){
    	paint_red.setColor(color);
    }
    public void setColor_Normal(int color){
    	paint_white.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        // The row is count*20+20 pixels wide, with 10 of padding on each side: width 200 with 4
        // dots starts at 50 and puts the centres at 60, 80, 100 and 120.
        int this_x = (this.getWidth() - (count_bullet*20+20))/2;
        
        for(int i=0;i<count_bullet;i++){
            canvas.drawCircle(this_x+10+i*20,10, 3, (i==index?paint_red:paint_white));
        }
        // Schedules another draw, so changes made through the setters, which do not invalidate,
        // still show on the next frame.
        invalidate();
    }
    
    
    public void setNumberOfBullet(int bullet){
    	this.count_bullet = bullet;
    }
    
    public void setActiveIndex(int i){
    	this.index = i;
    }
    
}
