/*
 * Runs one maze level on a fixed 1080 by 1920 board, where a ball of radius 30 moves five units
 * per poi call in the direction set by the last accepted swipe. Each step moves and clamps the
 * ball, then runs pz to refresh the wallHit flags and apply the one teleport zone, then reads
 * those flags. Touching any inner wall clears jm.f, and reaching the exit zone updates and stores
 * jm.gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di2
{
	private int playerX, playerY;
	/*int moveDirection=0代表向右移动，1代表向下移动，2代表向左移动*/
	private int moveDirection=4;
	private int touchStartX,touchStartY;
	private int swipeDx,swipeDy;
	final int swipeThreshold=50;
	boolean wallHit[]=new boolean[100];
	Paint PAINT;
	
	public di2()
	{
		playerX=565;
		playerY=40;
		PAINT = new Paint();
		PAINT.setColor(ColorPalette.zi);
	}

	public void dra(Canvas canvas, Paint paint, Paint block, Paint exit)
	{
		canvas.drawColor(Color.WHITE);
		canvas.drawCircle(playerX, playerY, 30, paint);
		canvas.drawRect(0, 0, 1080, 10, PAINT);
		canvas.drawRect(0, 1910, 1080, 1920, PAINT);
		canvas.drawRect(0, 0, 15, 1920, PAINT);
		canvas.drawRect(1065, 0, 1080, 1920, PAINT);
		
		// These two top-row blocks have no entry in pz; the y floor in poi keeps the ball off them
		// instead.
		canvas.drawRect(15, 10, 515, 60, block);
		canvas.drawRect(615, 10, 1065, 60, block);
		
		canvas.drawRect(465, 10, 515, 310, block);
		canvas.drawRect(165, 260, 465, 310, block);
		
		canvas.drawRect(615, 10, 665, 310, block);
		canvas.drawRect(615, 260, 915, 310, block);
		
		canvas.drawRect(165, 460, 515, 510, block);
		canvas.drawRect(465, 510, 515, 760, block);
		
		canvas.drawRect(615, 460, 915, 510, block);
		canvas.drawRect(615, 510, 665, 760, block);
		
		canvas.drawRect(415, 1110, 1065, 1160, block);
		canvas.drawRect(15, 1360, 865, 1410, block);
		
		canvas.drawRect(415, 1160, 465, 1260, block);
		canvas.drawRect(565, 1260, 615, 1360, block);
		canvas.drawRect(715, 1160, 765, 1260, block);
		canvas.drawRect(915, 1160, 965, 1260, block);
		canvas.drawRect(15, 1510, 1065, 1560, block);
		
		canvas.drawRect(15, 1410, 165, 1510, exit);
		
	}

	public void onTouchEvent(MotionEvent event)
	{	
		int actionType = event.getAction();
		if (actionType == MotionEvent.ACTION_DOWN)
		{
			// Raw screen pixels are divided by the screen-to-board scale, so a swipe is always
			// measured in board units whatever the screen size.
			touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
			touchStartY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));
		}
		if (actionType == MotionEvent.ACTION_UP)
		{
			int touchEndX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
			int touchEndY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));

			swipeDx = touchEndX - touchStartX;
			swipeDy = touchEndY - touchStartY;

			// A swipe counts only when its main axis passes 50 units and strictly beats the other
			// axis: dx 80, dy -30 goes right, while dx 60, dy 60 or a short tap leaves
			// moveDirection as it was.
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
		// Mode 0 caps value at limit from above and mode 1 raises it to limit from below; any
		// other mode returns it unchanged, e.g. (1040, 1035, 0) gives 1035.
		if(mode==0&&value>=limit)value=limit;
		if(mode==1&&value<=limit)value=limit;
		return value;
	}



	public void poi()
	{
		if(moveDirection==0) playerX+=5;
		else if(moveDirection==1) playerY+=5;
		else if(moveDirection==2) playerX-=5;
		else if(moveDirection==3) playerY-=5;
		
		playerX = 最值(playerX, 1080 - 45, 0);
		playerX = 最值(playerX, 45, 1);
		playerY = 最值(playerY, 1920 - 40, 0);
		
		// Only strictly inside x 515..615, the opening in the top row, may the ball rise to y 40
		// (top strip 10 plus radius 30); elsewhere 90 (block bottom 60 plus 30) keeps it below the
		// top-row blocks.
		if(!(playerX>515 && playerX<615))playerY = 最值(playerY, 90, 1);
		else playerY = 最值(playerY, 40, 1);
		
		// Collision runs after clamping, so the flags describe where this step ends; the teleport
		// inside pz comes after the flags are set.
		pz();
		
		// Checks the walls 0..14; index 15 is the exit, handled below.
		for(int i=0;i<15;i++){
			if(wallHit[i]){
				jm.f = false;
				break;
			}
		}			
	    if(wallHit[15])
		{
			// On the exit jm.qc takes jm.bj, jm.gk rises by one only while it does not exceed that
			// value, jm.bj resets, and gk is committed to jm.fs at once.
			jm.qc = jm.bj;
			if(jm.gk<=jm.qc)jm.gk++;
			jm.bj = 0;
			jm.fs.edit().putInt("gk",jm.gk).commit();
		}
	}	
	//碰撞测试
	public void pz()
	{	
		wallHit[0] = 碰撞(playerX, playerY, 30, 465, 10, 515, 310);
		wallHit[1] = 碰撞(playerX, playerY, 30, 165, 260, 465, 310);
		
		wallHit[2] = 碰撞(playerX, playerY, 30, 615, 10, 665, 310);
		wallHit[3] = 碰撞(playerX, playerY, 30, 615, 260, 915, 310);
		
		wallHit[4] = 碰撞(playerX, playerY, 30, 165, 460, 515, 510);
		wallHit[5] = 碰撞(playerX, playerY, 30, 465, 510, 515, 760);
		
		wallHit[6] = 碰撞(playerX, playerY, 30, 615, 460, 915, 510);
		wallHit[7] = 碰撞(playerX, playerY, 30, 615, 510, 665, 760);
		
		wallHit[8] = 碰撞(playerX, playerY, 30, 415, 1110, 1065, 1160);
		wallHit[9] = 碰撞(playerX, playerY, 30, 15, 1360, 865, 1410);
		
		wallHit[10] = 碰撞(playerX, playerY, 30, 415, 1160, 465, 1260);
		wallHit[11] = 碰撞(playerX, playerY, 30, 565, 1260, 615, 1360);
		wallHit[12] = 碰撞(playerX, playerY, 30, 715, 1160, 765, 1260);
		wallHit[13] = 碰撞(playerX, playerY, 30, 915, 1160, 965, 1260);
		wallHit[14] = 碰撞(playerX, playerY, 30, 15, 1510, 1065, 1560);
		
		wallHit[15] = 碰撞(playerX, playerY, 30, 15, 1410, 165, 1510);		

		// Entering x 915..1065, y 310..460 (bounds inclusive, centre only) moves the ball to (90,
		// 385) with its direction unchanged.
		传送(915, 310, 1065, 460, 90, 385);

    }





    public void 传送(int x1, int y1 ,int x2 ,int y2, int x3, int y3){
		if(playerX>=x1&&playerX<=x2&&playerY>=y1&&playerY<=y2){
			playerX=x3;
			playerY=y3;
		}
	}


	/**
	 * Tests the circle's bounding square, so touching edges count; e.g. centre (450, 200) radius
	 * 30 against x 465..515, y 10..310 is a hit because 450 + 30 reaches 465.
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
