/*
 * A rectangular teleporter trigger. pz_rp reports whether a point lies in the rectangle from (a,
 * b) to (x, y), and the caller then moves the ball to (zx, zy), setting fx_aim as its direction
 * unless it is -1.
 */
package com.belnevex.mygame;

import android.graphics.RectF;

class Trans
{
    float a;
    float b;
    float x;
    float y;
    float zx;
    float zy;
    int fx_aim=-1;//出口方向0右1下2左3上
    boolean showable = true;
	public Trans (float left,float top,float right,float bottom,float zx_,float zy_){
		put(left,top,right,bottom);
		putaim(zx_,zy_);
	}
	public Trans (float left,float top,float right,float bottom,float zx_,float zy_,int fx_){
		put(left,top,right,bottom);
		putaim(zx_,zy_);
		fx_aim=fx_;
	}
    
    public void put(float left, float top, float right, float bottom)
    {
        this.a = left;
        this.b = top;
        this.x = right;
        this.y = bottom;
    }
	public void putaim(float zx_,float zy_){
		zx=zx_;
		zy=zy_;
	}
    /**
     * 碰撞检测
     */
    public boolean pz_rp(float x, float y)
    {
        if(!showable)
        {
            return false;
        }
		// RectF.contains includes the left and top edges but not the right and bottom, and an
		// empty rectangle contains nothing.
		return new RectF(a,b,this.x,this.y).contains(x,y);

    }

}
