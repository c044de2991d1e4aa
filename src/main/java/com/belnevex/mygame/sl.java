/*
 * Shows the victory screen, cycling the 16 frames of jm.bit at one frame per four draws. A release
 * resets jm.qc from -2 to 0, or advances it and jm.bj, with bj set to -1 past maxgk. It then
 * clears jm.f and di9.pza.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

// 胜利界面
public class sl
{
	private int frame=0;
	public void draw(Canvas canvas, Paint textPaint)
	{
		textPaint.setTextSize(200); 
		// 背景
		canvas.drawColor(Color.WHITE); 
		canvas.drawText("胜利", (1080-400)/2, 500, textPaint); 
		canvas.drawBitmap(jm.bit[(frame/4)%16],(1080-340)/2,900,textPaint); 
		textPaint.setTextSize(50); 
		frame++;
	} 
	public void onTouchEvent(MotionEvent event)
	{ 
		int action = event.getAction(); 
		if (action == MotionEvent.ACTION_UP) { 
			// qc后的胜利
			if (jm.qc==-2)
			{
				jm.qc=0;
			}
			else 
			{
				jm.qc++;
				jm.bj = jm.qc;
				if (jm.bj==jm.maxgk+1)
				{
					jm.bj=-1;
					jm.qc--;
				}
			}
				
			jm.f = false; 
			di9.pza=0;
		} 
	} 
} // end class
