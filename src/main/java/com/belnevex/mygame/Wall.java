/*
 * An axis-aligned rectangle with top-left (a, b) and bottom-right (x, y) that draws itself with pa
 * and tests whether a circle overlaps it.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Paint;

class Wall
{
    float a;//左上角x坐标
    float b;//左上y坐标
    float x;//右下x坐标
    float y;//右下y坐标
    /**
     * The paint keeps its default colour until setcolor is called.
     */
    Paint pa = new Paint();//画笔
    boolean showable = true;//true显示，false隐藏
    public Wall(){}

	public Wall(float left,float top,float right,float bottom){
		 put(left,top,right,bottom);
	}
	public Wall(float left,float top,float right,float bottom,int color){
		put(left,top,right,bottom);
		setcolor(color);
   	}
    public void put(float left, float top, float right, float bottom)
    {
        this.a = left;
        this.b = top;
        this.x = right;
        this.y = bottom;
    }
	public void setcolor(int color){
		pa.setColor(color);
	}
    public void Draw(Canvas canvas)
    {
        if(showable)
        {
            canvas.drawRect(a, b, x, y, pa);
        }
    }

    public float getWidth()
    {
        return (x - a);
    }

    public float getHeight()
    {
        return (y - b);
    }

    //圆与矩形碰撞检测
    public boolean pz_rc(float x, float y,float R)
    {
        // A hidden wall never collides.
        if(!showable)
        {
            return false;
        }
        if(x+R < a)
        {
            return false;
        }
        // The parameters shadow the fields, so this.x is the right edge.
        if(x-R > this.x)
        {
            return false;
        }
        if(y+R < b)
        {
            return false;
        }
        if(y-R > this.y)
        {
            return false;
        }
        return true;
    }
}
