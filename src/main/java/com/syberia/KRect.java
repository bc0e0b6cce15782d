package com.syberia;

import android.graphics.Rect;

/**
 * Plain int rectangle as x, y, width and height, used for both virtual units and pixels.
 */
public class KRect{
	public int x,y,w,h;
	
	public KRect(int x,int y,int w,int h){
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
	}
	public Rect rect(){
		return new Rect(x,y,x+w,y+h);
	}
	public KSize size(){
		return new KSize(w,h);
	}
}
