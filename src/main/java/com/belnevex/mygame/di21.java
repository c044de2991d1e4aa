/*
 * Hosts a three-screen level: whichever of stageOne, stageTwo or stageThree ditu selects gets the
 * drawing, touch and poi calls, after dra paints the shared frame and top blocks. The static
 * fields are shared by every instance and reset by csh. Setting cj makes the next poi rebuild the
 * three stage objects before stepping.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belnevex.mygame.g21.t1;
import com.belnevex.mygame.g21.t2;
import com.belnevex.mygame.g21.t3;

public class di21
{
	public static int x=565, y=110;
	public static int ditu=1;
	public static int zfx=4;
	final int swipeThreshold=50;
	boolean wallHit[] = new boolean[100];
	boolean enemyHit[] = new boolean[25];
	
	int enemySpeed[]=  {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	int enemyX[] = new int[25];
	int enemyY[] = new int[25];
	int enemyAxis[] = new int[25];
	Paint wallPaint;
	t1 stageOne;
	t2 stageTwo;
	t3 stageThree;
	
	public static boolean cj=false;

	public static int bbbj;
	boolean bkCleared;
	
	public di21()
	{
		stageOne = new t1();
		stageTwo = new t2();
		stageThree = new t3();

		wallPaint = new Paint();
		wallPaint.setColor(ColorPalette.zi);
	}		
	
	public void ft(){
		stageOne.ft();
		stageTwo.ft();
		stageThree.ft();		
	}
	
	/**
	 * Full reset puts the player back at (565, 110), standing, with no stage-2 screen passed, and
	 * rebuilds all three stages; csh1 rebuilds them without moving the player.
	 */
	public void csh(){
		x = 565;
		y = 110;
		zfx = 4;
		bbbj = 0;
		stageOne  = new t1();
		stageTwo  = new t2();
		stageThree  = new t3();
		stageOne.csh();
		stageTwo.csh();
		stageThree.csh();
	}	
	
	public void csh1(){		
		stageOne  = new t1();
		stageTwo  = new t2();
		stageThree  = new t3();
		stageOne.csh();
		stageTwo.csh();
		stageThree.csh();
	}
	
	public void dra(Canvas canvas, Paint paint, Paint blockPaint, Paint exit)
	{
		canvas.drawColor(Color.WHITE);
				
		canvas.drawRect(0, 0, 1080, 10, wallPaint);
		canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
		canvas.drawRect(0, 0, 15, 1920, wallPaint);
		canvas.drawRect(1065, 0, 1080, 1920, wallPaint);
		
		canvas.drawRect(15, 10, 365, 60, blockPaint);
		canvas.drawRect(715, 10, 1065, 60, blockPaint);
		
		// A ditu outside 1..3 draws only the frame.
		switch (ditu)
		{
			case 1:
				stageOne.dra(canvas,paint,blockPaint,exit);break;				
			case 2:
				stageTwo.dra(canvas,paint,blockPaint,exit);break;				
			case 3:
				stageThree.dra(canvas,paint,blockPaint,exit);break;				
			}	
	}

	public void onTouchEvent(MotionEvent event)
	{	
		
		switch (ditu)
		{
			case 1:
				stageOne.onTouchEvent(event);break;
			case 2:
				stageTwo.onTouchEvent(event);break;
			case 3:
				stageThree.onTouchEvent(event);break;
		}
		
	}
	
	
	
	public void poi()
	{
		// The rebuild comes at the start of the step, so when cj was set the stage stepped below
		// is a fresh one.
		if(cj){
			csh1();
			cj=false;
		}
		
		switch (ditu){
			case 1:
				stageOne.poi();break;
			case 2:
				stageTwo.poi();break;
			case 3:
				stageThree.poi();

				// bkCleared belongs to this object and csh never resets it, so jm.bk is cleared
				// only on the first stage-3 step.
				if(!bkCleared){
					jm.bk=false;
					bkCleared=true;
				}
				break;
			}		
	}		
	
}
