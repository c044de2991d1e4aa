/*
 * Runs a timed maze level on the 1080 by 1920 board: a swipe-steered ball moves five units per poi
 * step among fixed walls, four sliding blocks and many teleport zones. A wall, a moving block or
 * the time limit clears jm.f. Each step advances tick, moves and clamps the ball, moves the
 * blocks, then runs pz, which sets the wallHit and enemyHit flags, applies teleports in order and
 * bounces the blocks with ft. csh must run before play for any block to move, since enemyAxis
 * otherwise stays 0.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di20
{
	private int playerX, playerY;
	private int moveDirection=4;
	private int touchStartX,touchStartY;
	private int swipeDx,swipeDy;
	final int swipeThreshold=50;
	boolean wallHit[]=new boolean[100];
	boolean enemyHit[]=new boolean[25];

	/**
	 * Parallel arrays per moving block: signed step, offset from its base position, and axis (1
	 * moves x, 2 moves y, anything else holds still).
	 */
	int enemySpeed[]=  {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	int enemyX[]=new int[25];
	int enemyY[]=new int[25];
	int enemyAxis[]=new int[25];

	/**
	 * Step counter starting at 49; the clock text and the time limit both read it at 50 steps per
	 * displayed second.
	 */
	private int tick=49;
	Paint wallPaint;
	
	public di20()
	{
		playerX=90;
		playerY=60;
		wallPaint = new Paint();
		wallPaint.setColor(ColorPalette.zi);
	}	
	
	/**
	 * Sets blocks 0-3 to travel along x at 2 units per step; later slots keep axis 0 and stay put.
	 */
	public void csh(){
		enemySpeed[0]=2;
		enemyAxis[0]=1;
		enemySpeed[1]=2;
		enemyAxis[1]=1;
		enemySpeed[2]=2;
		enemyAxis[2]=1;
		enemySpeed[3]=2;
		enemyAxis[3]=1;}
	

	

	public void dra(Canvas canvas, Paint paint, Paint blockPaint, Paint exit,Paint white)
	{
		canvas.drawColor(Color.WHITE);
		canvas.drawCircle(playerX, playerY, 30, paint);
		canvas.drawRect(0, 0, 1080, 10, wallPaint);
		canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
		canvas.drawRect(0, 0, 15, 1920, wallPaint);
		canvas.drawRect(1065, 0, 1080, 1920, wallPaint);

		canvas.drawRect(15, 110, 965, 160, blockPaint);
		canvas.drawRect(15, 1110, 1065, 1160, blockPaint);
		canvas.drawRect(1015, 1360, 1065, 1410, blockPaint);
		canvas.drawRect(15, 1510, 965, 1560, blockPaint);
		
		canvas.drawRect(765, 1560, 815, 1710, blockPaint);		
		canvas.drawRect(815, 1660, 915, 1710, blockPaint);
		
		canvas.drawRect(515, 1760, 665, 1810, blockPaint);
		canvas.drawRect(515, 1810, 565, 1910, blockPaint);
		
		canvas.drawRect(315, 1660, 415, 1710, blockPaint);
		canvas.drawRect(265, 1560, 315, 1710, blockPaint);
		
		canvas.drawRect(15, 1760, 165, 1810, blockPaint);
		canvas.drawRect(15, 1810, 65, 1910, blockPaint);
		
		canvas.drawRect(15,1560, 115,1660, exit);

		// Each moving block is its base rectangle shifted by its offset, with the same numbers pz
		// uses, so drawing and hits agree.
		canvas.drawRect(15+enemyX[0], 1360+enemyY[0], 115+enemyX[0], 1410+enemyY[0], blockPaint);
		canvas.drawRect(265+enemyX[1], 1360+enemyY[1], 365+enemyX[1], 1410+enemyY[1], blockPaint);
		canvas.drawRect(515+enemyX[2], 1360+enemyY[2], 615+enemyX[2], 1410+enemyY[2], blockPaint);
		canvas.drawRect(765+enemyX[3], 1360+enemyY[3], 865+enemyX[3], 1410+enemyY[3], blockPaint);
		
		// Shows 28 - tick/50 seconds and ((2499 - tick) % 50) * 2 after the point: tick 49 shows
		// 28.0, tick 50 shows 27.98, tick 1449 shows 0.0.
		canvas.drawText("剩余时间" + (28 - tick/50) + "." + ((2499-tick)%50)*2,500,150, white);
	}

	public void onTouchEvent(MotionEvent event)
	{	
		int actionType = event.getAction();
		if (actionType == MotionEvent.ACTION_DOWN)
		{
			touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
			touchStartY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));
		}
		if (actionType == MotionEvent.ACTION_UP)
		{
			int touchEndX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
			int touchEndY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));

			swipeDx = touchEndX - touchStartX;
			swipeDy = touchEndY - touchStartY;

			if (swipeDx > swipeThreshold && swipeDx > Math.abs(swipeDy))
			{
				moveDirection = 0;
			}
			else if (swipeDx < -swipeThreshold && -swipeDx > Math.abs(swipeDy))
			{
				moveDirection = 2;
			}
			else if (swipeDy > swipeThreshold && swipeDy > Math.abs(swipeDx))
			{
				moveDirection = 1;
			}
			else if (swipeDy < -swipeThreshold && -swipeDy > Math.abs(swipeDx))
			{
				moveDirection = 3;
			}
		}
	}

	//让点在指定区域运动
	public int 最值(int value,int limit,int mode){
		if(mode==0&&value>=limit)value=limit;
		if(mode==1&&value<=limit)value=limit;
		return value;
	}
	
	/**
	 * Keeps an enemy offset within [min, max] on the axis given by mode (1=x, 2=y) and reverses
	 * its speed on reaching either end.
	 */
	public void 反弹(int num, int max,int min,int mode){
		if(mode==1){
			// Clamp, then reverse: a block reaching offset 150 with speed 2 stays at 150 and moves
			// by -2 on the next step.
			if(enemyX[num]>=max){
				enemyX[num] =最值(enemyX[num], max, 0);
				enemySpeed[num] =- enemySpeed[num];
			}
			if(enemyX[num]<=min){
				enemyX[num] = 最值(enemyX[num], min, 1);
				enemySpeed[num] =- enemySpeed[num];
			}
		}
		if(mode==2){
			if(enemyY[num]>=max){
				enemyY[num]=最值(enemyY[num],max,0);
				enemySpeed[num]=-enemySpeed[num];
			}
			if(enemyY[num]<=min){
				enemyY[num]=最值(enemyY[num],min,1);
				enemySpeed[num]=-enemySpeed[num];
			}
			
		}
	}
	
	public void ft(){
		// Every block slides within offsets 0..150, so block 0 sweeps x 15..265 over its path.
		反弹(0, 150, 0, 1);
		反弹(1, 150, 0, 1);
		反弹(2, 150, 0, 1);
		反弹(3, 150, 0, 1);
	}

	public void poi()
	{
		tick++;
		if(moveDirection==0) playerX+=5;
		else if(moveDirection==1) playerY+=5;
		else if(moveDirection==2) playerX-=5;
		else if(moveDirection==3) playerY-=5;
		
		playerX = 最值(playerX, 1080 - 45, 0);
		playerX = 最值(playerX, 45, 1);
		playerY = 最值(playerY, 1920 - 40, 0);
		// Here y simply stays in 40..1880, with no gap rule.
		playerY = 最值(playerY, 40, 1);
		
		// Blocks move before pz, so hits use the new offsets, while the bounce in ft runs after
		// the hit test.
		for(int i=0;i<25;i++){
			if(enemyAxis[i]==1)enemyX[i]+=enemySpeed[i];
			if(enemyAxis[i]==2)enemyY[i]+=enemySpeed[i];
		}	
		
		pz();
		
		// wallHit 0-11 are walls and 12 is the exit; any wall hit clears jm.f.
		for(int i=0;i<12;i++){
			if(wallHit[i]){
				jm.f = false;
				break;
			}
		}
		for(int i=0;i<5;i++){
			if(enemyHit[i]){			
				jm.f = false;
				break;
			}
		}
		// tick reaches 1450 on the step after the clock shows 0.0, which clears jm.f.
		if(tick>1449){jm.f=false;}
		
		// Reaching the exit updates jm.qc, jm.gk and jm.bj and saves gk, as in the exit branch of
		// di2.
		if(wallHit[12])
		{
			jm.qc = jm.bj;	
			if(jm.gk<=jm.qc)jm.gk++;
			jm.bj = 0;
			jm.fs.edit().putInt("gk",jm.gk).commit();
		}
	}	
	//碰撞测试
	public void pz()
	{			
		wallHit[0] = 碰撞(playerX, playerY, 30, 15, 110, 965, 160);
		wallHit[1] = 碰撞(playerX, playerY, 30, 15, 1110, 1065, 1160);		
		wallHit[2] = 碰撞(playerX, playerY, 30, 1015, 1360, 1065, 1410);
		wallHit[3] = 碰撞(playerX, playerY, 30, 15, 1510, 965, 1560);
		
		wallHit[4] = 碰撞(playerX, playerY, 30, 765, 1560, 815, 1710);
		wallHit[5] = 碰撞(playerX, playerY, 30, 815, 1660, 915, 1710);
		
		wallHit[6] = 碰撞(playerX, playerY, 30, 515, 1760, 665, 1810);
		wallHit[7] = 碰撞(playerX, playerY, 30, 515, 1810, 565, 1910);
		
		wallHit[8] = 碰撞(playerX, playerY, 30, 315, 1660, 415, 1710);
		wallHit[9] = 碰撞(playerX, playerY, 30, 265, 1560, 315, 1710);
		
		wallHit[10] = 碰撞(playerX, playerY, 30, 15, 1760, 165, 1810);
		wallHit[11] = 碰撞(playerX, playerY, 30, 15, 1810, 65, 1910);	
		
		wallHit[12] = 碰撞(playerX, playerY, 30, 15, 1560, 115, 1660);	
		
		enemyHit[0] = 碰撞(playerX, playerY, 30, 15+enemyX[0], 1360+enemyY[0], 115+enemyX[0], 1410+enemyY[0]);
		enemyHit[1] = 碰撞(playerX, playerY, 30, 265+enemyX[1], 1360+enemyY[1], 365+enemyX[1], 1410+enemyY[1]);
		enemyHit[2] = 碰撞(playerX, playerY, 30, 515+enemyX[2], 1360+enemyY[2], 615+enemyX[2], 1410+enemyY[2]);	
		enemyHit[3] = 碰撞(playerX, playerY, 30, 765+enemyX[3], 1360+enemyY[3], 865+enemyX[3], 1410+enemyY[3]);
		
		// Zones are checked in order against the updated position, so a ball dropped inside a
		// later source zone is moved again in the same step; none of these calls changes
		// direction.
		传送(965, 310, 1065, 410, 765, 560);
		传送(715, 310, 815, 410, 515, 560);
		传送(465, 310, 565, 410, 765, 760);
		传送(965, 510, 1065, 610, 515, 760);
		传送(965, 710, 1065, 810, 265, 560);
		传送(215, 710, 315, 810, 265, 360);
		传送(15, 310, 115, 410, 65, 560);
		传送(15, 710, 115, 810, 515, 960);
		
		传送(565, 410, 715, 510, 640, 660);
		传送(315, 610, 465, 710, 890, 460);
		传送(815, 610, 965, 710, 390, 460);
		传送(115, 410, 215, 510, 690, 660);
		传送(565, 710, 715, 810, 165, 660);
		
		传送(715, 810, 815, 910, 640, 335);
		传送(115, 810, 215, 910, 390, 385);
		传送(465, 810, 565, 910, 790, 485);
		传送(965, 1010, 1065, 1110, 65, 1210);
		传送(165, 1660, 265, 1760, 1015, 1860);
		
		传送(815, 1560, 915, 1660, 1015, 1760);
		传送(565, 1810, 665, 1910, 990, 1785);
		传送(315, 1560, 415, 1660, 990, 1835);
		传送(65, 1810, 165, 1910, 65, 1710);		
		
		ft();
    }

    public void 传送(int x1, int y1 ,int x2 ,int y2, int toX, int toY){
		if(playerX>=x1&&playerX<=x2&&playerY>=y1&&playerY<=y2){
			playerX=toX;
			playerY=toY;
		}
	}
	
	/**
	 * Same inclusive centre test as the six-argument form, but also sets moveDirection so the ball
	 * leaves in a chosen direction.
	 */
	public void 传送(int x1, int y1 ,int x2 ,int y2, int toX, int toY,int toDirection){
		if(playerX>=x1&&playerX<=x2&&playerY>=y1&&playerY<=y2){
			playerX=toX;
			playerY=toY;
			moveDirection=toDirection;
		}
	}

	/**
	 * A rectangle is hit when it overlaps the square of side 2r around the centre, edges included.
	 */
	public boolean 碰撞(int c_x, int c_y, int c_r, int x1, int y1, int x2, int y2)
	{
        if (c_x + c_r < x1) return false; 	//左
        if (c_x - c_r > x2) return false; 	//右
        if (c_y + c_r < y1)	return false; 	//上
        if (c_y - c_r > y2)	return false;	//下
        return true;
    }

	}
