/*
 * A rectangular button laid out in a 1080 by 1920 design space. It has a solid-colour or
 * stretched-bitmap background, wrapped centred text, an optional fade-out and a dark overlay while
 * pressed. The fade advances inside draw, so draw must run every frame for it to progress. click
 * maps raw touch coordinates into design space using the screen size held in MainActivity. It
 * marks the button pressed on ACTION_DOWN inside the bounds and calls the listener on ACTION_UP
 * inside the bounds.
 */
package com.belnevex.mygame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;

public class Button
{
	Paint paint;
	Bitmap bmp;
	TextPaint textPaint;
	boolean isclick;
	String text="";
	int x=0;//左上角
	int y=0;
	int w=0;//宽
	int h;//高
	int bz;//淡出延时
	int time=0;//淡出时间
	/**
	 * With type 0, draw paints only the text.
	 */
	int type=0;//1纯色背景2图像/背景
	float ap=255f;
	ClickListener cl=null;
	public Button(int x,int y,int w,int h)
	{
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		paint=new Paint();
		textPaint=new TextPaint();
	}
	public void setposition(int x,int y,int w,int h){
		this.x=x;
		this.y=y;
		this.w=w;
		this.h=h;
		
	}
	/**
	 * Both shadeDelay and time use the same units as the 20 subtracted on each draw call, and ap
	 * goes back to fully opaque.
	 */
	public void setshade(int shadeDelay, int time)
	{
		ap = 255;

		this.bz = shadeDelay;

		// 总时间
		this.time = time;

	}
	public void setcolor(int color)
	{
		paint.setColor(color);
		type=1;
	}
	/**
	 * The bitmap is scaled to the w and h current at this call; a later setposition does not
	 * rescale it.
	 */
	public void setbitmap(Bitmap newBitmap){
		float scaleWidth = ((float)w) / newBitmap.getWidth();                  
        float scaleHeight = ((float)h) / newBitmap.getHeight();  
		bmp=big(newBitmap,scaleWidth,scaleHeight);
		type=2;
		
	}
	public void draw(Canvas canvas)
	{
		// Once the fade has driven ap below zero, the button stops drawing altogether.
		if (ap < 0)
						return;
		if(type==1){
			canvas.drawRect(x,y,x+w,y+h,paint);
		}else if(type==2){
			canvas.drawBitmap(bmp,x,y,paint);
		}
		
		// The text is laid out 20 narrower than the button, which leaves a 10 inset on each side,
		// and it is then centred vertically.
		StaticLayout layout=new StaticLayout(text,textPaint, w-20, Layout.Alignment.ALIGN_CENTER, 1, 0, true);
		canvas.save();
		canvas.translate(x+10,y+(h-layout.getHeight())/2);
		layout.draw(canvas);
		canvas.restore();
		if (time > 0)
		{
			//淡出
		if (bz > 0)
			bz -= 20;
			else
			{
				paint.setAlpha((int)ap);
				textPaint.setAlpha((int)ap);
				// For example, time 1000 gives 50 steps of 5.1 alpha each, so after the delay runs
				// out the button vanishes after about 50 draws.
				ap -= 255f / (time / 20f);
			}
		}
		// The pressed overlay is black at alpha 100 over the button bounds.
		if(isclick){
			Paint p=new Paint();
			p.setARGB(100,0,0,0);
			canvas.drawRect(x,y,x+w,y+h,p);
		}
	}
	public void settext(String text,float size,int color){
		this.text=text;
		textPaint.setColor(color);
		textPaint.setTextSize(size);
	}
	public void settext(String text,int color){
		this.text=text;
		textPaint.setColor(color);
		textPaint.setTextSize(50);
	}
	public void setclick(ClickListener l){
		cl=l;
	}
	public Bitmap big(Bitmap oldbm, float scaleWidth, float scaleHeight){   
        Matrix matrix = new Matrix();  
        matrix.postScale(scaleWidth, scaleHeight);  
        return Bitmap.createBitmap(oldbm, 0, 0, oldbm.getWidth(), oldbm.getHeight(), matrix, true);  
    }
	public void click(MotionEvent event){
		// Touches are divided by screen-to-design scale; on a 720-wide screen scaleX is 0.667, so
		// a touch at 360 maps to 540.
		float scaleX = (float)MainActivity.fblx / 1080;
        float scaleY = (float)MainActivity.fbly / 1920;
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(碰撞(event.getX() / scaleX, event.getY() / scaleY, x, y, x + this.w, y + this.h)){
				// The pressed shading appears only when a listener is set.
				if (cl != null)
					{
						isclick=true;
					}
			}
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			// Any release clears the press shading.
			isclick=false;
			// The listener fires on any release inside the bounds, even if the press began
			// elsewhere.
			if(碰撞(event.getX() / scaleX, event.getY() / scaleY, x, y, x + this.w, y + this.h)){
				if (cl != null)
					{
						cl.onclick();
					}
			}
		}
		
	}
	/**
	 * The bounds test includes points that lie exactly on an edge.
	 */
	public boolean 碰撞(float px, float py, int x, int y, int x2, int y2)
	{
		if(px < x)
			return false;
		if(px > x2)
			return false;
		if(py < y)
			return false;
		if(py > y2)
			return false;
		return true;
	}

	interface ClickListener{
		void onclick();

	}
}
