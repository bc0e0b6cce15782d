/*
 * A mutable integer width and height pair; the no-argument constructor gives 0 by 0.
 */
package com.syberia;

public class KSize{
	public int w,h;
	
	public KSize(){
		this.w=0;
		this.h=0;
	}
	public KSize(int w,int h){
		this.w=w;
		this.h=h;
	}
}
