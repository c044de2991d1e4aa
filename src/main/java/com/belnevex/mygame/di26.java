/*
 * Runs one ball-maze level on a 1080x1920 design grid. A swipe picks one of four directions, and
 * each call to poi moves the ball 5 units that way, clamps it inside the border and advances the
 * moving block. poi then calls pz, which tests the ball against every wall, the moving block and
 * the goal, and ends with ft, which teleports the ball out of fixed zones and bounces the block.
 * dra paints the level through dran four times with quarters swapped, then overlays strips of the
 * jm.shuzi bitmap. csh must run before block 0 moves, since every blockAxis starts at 0.
 */
package com.belnevex.mygame;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

//小球迷宫
public class di26 {
	/**
	 * The ball centre starts at (540, 835), between the wall rows at y 710-760 and 910-960; with
	 * radius 30 it spans y 805-865 and touches neither.
	 */
	private int ballX = 540;
    private int ballY = 835;

    /**
     * Swipe start point, scaled into design units on ACTION_DOWN.
     */
    private int touchStartX;
    private int touchStartY;
    private int deltaX;
    private int deltaY;
    
    /**
     * Minimum swipe length in design units, so a tap or short drag leaves moveDir unchanged.
     */
    final int swipeThreshold = 50;
    /**
     * Per-tick hit flags; pz fills only indices 0-39, where 0-38 are walls and 39 is the goal.
     */
    boolean[] wallHit = new boolean[100]; 
    boolean[] blockHit = new boolean[25];
	
	/**
	 * Step added to a block's offset each tick; 反弹 flips its sign at a limit.
	 */
	int[] blockSpeed=new int[25];
    int[] blockOffsetX=new int[25];
	int[] blockOffsetY = new int[25];
    /**
     * 1 moves a block along x and 2 along y; any other value, including the default 0, leaves it
     * still.
     */
    int[] blockAxis = new int[25];
    Paint wallPaint = new Paint();
    /**
     * 4 matches none of poi's branches, so the ball stays put until the first valid swipe.
     */
    private int moveDir = 4;
    
    public di26() {
		super();
		// 0, 1, 2, 3,  ->  right, down, left, up
		//0-2 = 左右
		//1-3 = 上下
		blockSpeed[0]=1;
		blockSpeed[1]=1;
		blockSpeed[2]=1;
		blockSpeed[3]=1;
		blockSpeed[4]=1;
		blockSpeed[5]=1;
		blockSpeed[6]=1;
		blockSpeed[7]=1;
		blockSpeed[8]=1;
		blockSpeed[9]=1;
		blockSpeed[10]=1;
		blockSpeed[11]=1;
		blockSpeed[12]=1;
		blockSpeed[13]=1;
		blockSpeed[14]=1;
		blockSpeed[15]=1;
		blockSpeed[16]=1;
		blockSpeed[17]=1;
		blockSpeed[18]=1;
		blockSpeed[19]=1;
		blockSpeed[20]=1;
		blockSpeed[21]=1;
		blockSpeed[22]=1;
		blockSpeed[23]=1;
		blockSpeed[24]=1;

    	wallPaint.setColor(ColorPalette.zi);
    }
    /**
     * Only block 0 is configured; 反弹 in ft keeps its y offset between -750 and 1000.
     */
    public void csh() {
		//移动块0
		blockSpeed[0]=3;
		blockAxis[0]=2;//沿y轴移动

	}
    
    /**
     * Each pass draws the whole level but clips it to one 540x960 quarter. The clip is given in
     * translated coordinates, so this pass shows the level's top-left quarter at the screen's
     * bottom-left.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint blockPaint, Paint goalPaint) {
        canvas.save();
        canvas.translate(0, 960);
        canvas.clipRect(0, 0, 540, 960);
        dran(canvas, ballPaint, blockPaint,goalPaint);
        canvas.restore();
        
        // The level's top-right quarter (x 540-1080) is shifted left to the screen's top-left.
        canvas.save();
        canvas.translate(-540, 0);
        canvas.clipRect(540, 0, 1080, 960);
        dran(canvas, ballPaint, blockPaint,goalPaint);
        canvas.restore();
        
        // The level's bottom-left quarter moves to the screen's top-right.
        canvas.save();
        canvas.translate(540, -960);
        canvas.clipRect(0, 960, 540, 1920);
        dran(canvas, ballPaint, blockPaint,goalPaint);
        canvas.restore();
        
        // With zero translation the bottom-right quarter stays in place, so only three quarters
        // trade places.
        canvas.save();
        canvas.translate(0, 0); 
        canvas.clipRect(540, 960, 1080, 1920);
        dran(canvas, ballPaint, blockPaint,goalPaint);
        canvas.restore();
        
        // The bitmap is drawn at x 437, so the clip x 560-601 exposes its columns 123-164.
        canvas.save();
        canvas.clipRect(560, 980,560+41,980+jm.shuzi.getHeight ());
        canvas.drawBitmap(jm.shuzi, 540-103, 980, blockPaint);
        canvas.restore();
        
        //左侧上方
		canvas.save();
		// Clip x 0-42 with the bitmap at x -41 exposes columns 41-83.
		canvas.clipRect(0, 0,42,jm.shuzi.getHeight ());
        canvas.drawBitmap(jm.shuzi, -41, 0, blockPaint);
		canvas.restore();
		
		//右侧上方
		canvas.save();
		// The bitmap is drawn at x 477, so clip x 560-600 exposes columns 83-123.
		canvas.clipRect(540+20, 0, 540+60,jm.shuzi.getHeight ());
		canvas.drawBitmap(jm.shuzi, 540-63, 0, blockPaint);
		canvas.restore();
		
        //左侧下方
		canvas.save();
		// The bitmap starts at x 20, so clip x 0-49 shows its columns 0-29 at screen x 20-49.
		canvas.clipRect(0, 980, 0+49,980+ jm.shuzi.getHeight ());
		canvas.drawBitmap(jm.shuzi,20, 980, blockPaint);
		canvas.restore();
		
    }
    
    /**
     * Draws in level coordinates; dra supplies the translation and clip. Each numbered rectangle
     * matches wallHit at its number minus one in pz, so a wall moved here must also be moved
     * there.
     */
    public void dran(Canvas canvas, Paint ballPaint, Paint blockPaint,Paint goalPaint){  
        // Fills the clipped quarter so nothing from earlier frames shows through.
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(ballX, ballY, 30, ballPaint);
        // 画边框
        canvas.drawRect(0, 0, 1080, 10, wallPaint);//上
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);//下
        canvas.drawRect(0, 0, 15, 1920, wallPaint);//左
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);//右
        
        canvas.drawRect(115, 710, 915, 760, blockPaint);//1
        canvas.drawRect(115, 910, 915, 960, blockPaint);//2
        canvas.drawRect(865, 560, 1065, 610, blockPaint);//3
        canvas.drawRect(865, 1060, 1065, 1110, blockPaint);//4
        canvas.drawRect(15, 560, 215, 610, blockPaint);//5
        canvas.drawRect(15, 1060, 215, 1110, blockPaint);//6
        canvas.drawRect(215, 460, 265, 610, blockPaint);//7
        canvas.drawRect(265, 460, 465, 510, blockPaint);//8
        canvas.drawRect(415, 610, 465, 760, blockPaint);//9
        canvas.drawRect(465, 610, 615, 660, blockPaint);//10
        canvas.drawRect(565, 310, 615, 610, blockPaint);//11
        canvas.drawRect(15, 310, 565, 360, blockPaint);//12
        canvas.drawRect(615, 310, 1065, 360, blockPaint);//13
        canvas.drawRect(615, 610, 765, 660, blockPaint);//14
        canvas.drawRect(715, 660, 765, 710, blockPaint);//15
        canvas.drawRect(715, 460, 915, 510, blockPaint);//16
        canvas.drawRect(865, 510, 915, 560, blockPaint);//17
        canvas.drawRect(165, 1260, 915, 1310, blockPaint);//18    
        canvas.drawRect(365, 1060, 415, 1160, blockPaint);//19
        canvas.drawRect(415, 1110, 715, 1160, blockPaint);//20
        canvas.drawRect(665, 1060, 715, 1110, blockPaint);//21
        canvas.drawRect(15, 1460, 515, 1510, blockPaint);//22
        canvas.drawRect(515, 1310, 565, 1510, blockPaint);//23
        canvas.drawRect(565, 1460, 1065, 1510, blockPaint);//24
        canvas.drawRect(15, 160, 315, 210, blockPaint);//25
        canvas.drawRect(265, 110, 315, 160, blockPaint);//26
        canvas.drawRect(265, 110, 515, 160, blockPaint);//27
        canvas.drawRect(465, 160, 515, 210, blockPaint);//28
        canvas.drawRect(515, 160, 715, 210, blockPaint);//29
        canvas.drawRect(665, 110,715, 160, blockPaint);//30
        canvas.drawRect(715, 110, 965, 160, blockPaint);//31
        canvas.drawRect(915, 160, 965, 210, blockPaint);//32
        canvas.drawRect(165, 1660, 215, 1910, blockPaint);//33
        canvas.drawRect(315, 1510,365, 1760, blockPaint);//34
        canvas.drawRect(315, 1760, 515, 1810, blockPaint);//35
        canvas.drawRect(615, 1760, 765, 1810, blockPaint);//36
        canvas.drawRect(715, 1460, 765, 1760, blockPaint);//37
        canvas.drawRect(865, 1660, 915, 1910, blockPaint);//38
        
        canvas.drawRect(465, 1610, 715, 1660, blockPaint);//39
        
        // pz tests this rectangle as wallHit[39], which leads to poi's level-pass branch rather
        // than a fail. The moving block after it uses the same base rectangle and offsets as
        // blockHit[0]; with y offsets from -750 to 1000, its top runs from y 10 to 1760 and its
        // bottom from 160 to 1910, meeting the borders.
        canvas.drawRect(615, 1660, 715, 1760, goalPaint);//40 终点
        
        //移动
        //  blockOffsetX[i] 左右/x
        //  blockOffsetY[i] 上下/y
        
        //移动块0  x y都可以用
        canvas.drawRect(265+ blockOffsetX[0], 760 + blockOffsetY[0], 315+ blockOffsetX[0], 910 + blockOffsetY[0], blockPaint);
       
    }
    
	public void onTouchEvent(MotionEvent event) {
		int touchEvent = event.getAction();
		if (touchEvent == MotionEvent.ACTION_DOWN) {
			// Raw pixels are divided by the screen-to-design ratio; if MainActivity.fblx is 720,
			// the ratio is 720/1080, so a touch at x 360 becomes 540.
			touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			touchStartY = (int) (event.getY() / (MainActivity.fbly / 1920f));
		}
		if (touchEvent == MotionEvent.ACTION_UP) {
			int currentX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			int currentY = (int) (event.getY() / (MainActivity.fbly / 1920f));
			// The delta is taken from the DOWN point only, so the direction comes from the whole
			// swipe and moves in between are ignored.
			deltaX = currentX - touchStartX;
			deltaY = currentY - touchStartY;
						
			// A direction wins only if it passes 50 and strictly exceeds the other axis; a
			// 60-by-60 diagonal matches no branch and keeps the old direction.
			if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
				moveDir = 0; // right
			} else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
				moveDir = 2; // left
			} else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
				moveDir = 1; // down
			} else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
				moveDir = 3; // up
			}
		}
	}
    
    /**
     * One game tick: move, clamp, advance the blocks, test hits and teleports, then act on the
     * flags.
     */
    public void poi() {
		//speed
 		if (moveDir == 0) {
 			ballX = ballX + 5;
 		} else if (moveDir == 1) {
 			ballY = ballY + 5;	
 		} else if (moveDir == 2) {
 			ballX = ballX - 5;
 		} else if (moveDir == 3) {
 			ballY = ballY - 5;
 		}
 		
 		// These clamps keep the centre within x 45-1035 and y 40-1880; a ball at x 1040 becomes
 		// 1035. moveDir is unchanged, so the ball stays pressed against the border.
 		ballX = 最值(ballX, 1080-45, 0);
 		ballX = 最值(ballX, 0+45, 1);
 		ballY = 最值(ballY, 1920-40, 0);
 		ballY = 最值(ballY, 40, 1);
 		
		//移动块偏移 offsetX & Y	
		for(int i=0;i<25;i++){
			//1=x轴
			if(blockAxis[i]==1)
			blockOffsetX[i]+= blockSpeed[i];	
			//2=y轴
			if(blockAxis[i]==2)
				blockOffsetY[i]+= blockSpeed[i];		
		}
        
 		// Must follow the offset update so that blockHit[0] and the bounce see this tick's
 		// offsets.
 		pz();

        // A hit on any of walls 0-38 sets jm.f to false; index 39 is the goal and is left out
        // here.
        for (int i = 0; i < 39; i++) {
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }
        
        // Only block 0 is checked, matching the single block set up in csh.
        for (int i = 0; i < 1; i++) {
            if (blockHit[i]) {
                jm.f = false;
                break;
            }
        }
        
        //过关
        if(wallHit[39]){
        	// jm.qc takes jm.bj, jm.gk grows by one only when it does not exceed jm.qc, and then
        	// jm.bj is reset. This runs on every tick the ball overlaps the goal.
        	jm.qc=jm.bj;
        	if(jm.gk<=jm.qc)
        		jm.gk++;
        	jm.bj=0;
        	 // commit writes synchronously, so the new "gk" value is stored before poi returns.
        	 SharedPreferences.Editor editor = jm.fs.edit();
             editor.putInt("gk", jm.gk); 
             editor.commit();
        }    
        
    }
    
    /**
     * mode 0 treats bound as an upper limit and 1 treats it as a lower
     * limit; any other mode returns value unchanged. For example, 最值(1040, 1035, 0) is 1035, and
     * 最值(30, 45, 1) is 45.
     */
    public int 最值(int value, int bound, int mode) {
        if (mode == 0 && value >= bound) {
            value = bound;
        }
        if (mode == 1 && value <= bound) {
            value = bound;
        }
        return value;
    }
  	
    /**
     * Every test uses radius 30 and the rectangles dran draws. The flags are overwritten each
     * tick, so each is true only while the ball overlaps that rectangle.
     */
    public void pz() {   	
    	
        wallHit[0] = 碰撞(ballX, ballY, 30, 115, 710, 915, 760);
        wallHit[1] = 碰撞(ballX, ballY, 30, 115, 910, 915, 960);
        wallHit[2] = 碰撞(ballX, ballY, 30, 865, 560, 1065, 610);
        wallHit[3] = 碰撞(ballX, ballY, 30, 865, 1060, 1065, 1110);
        wallHit[4] = 碰撞(ballX, ballY, 30, 15, 560, 215, 610);
        wallHit[5] = 碰撞(ballX, ballY, 30, 15, 1060, 215, 1110);
        wallHit[6] = 碰撞(ballX, ballY, 30, 215, 460, 265, 610);
        wallHit[7] = 碰撞(ballX, ballY, 30, 265, 460, 465, 510);
        wallHit[8] = 碰撞(ballX, ballY, 30, 415, 610, 465, 760);
        wallHit[9] = 碰撞(ballX, ballY, 30, 465, 610, 615, 660);
        wallHit[10] = 碰撞(ballX, ballY, 30, 565, 310, 615, 610);
        wallHit[11] = 碰撞(ballX, ballY, 30, 15, 310, 565, 360);
        wallHit[12] = 碰撞(ballX, ballY, 30, 615, 310, 1065, 360);
        wallHit[13] = 碰撞(ballX, ballY, 30, 615, 610, 765, 660);
        wallHit[14] = 碰撞(ballX, ballY, 30, 715, 660, 765, 710);
        wallHit[15] = 碰撞(ballX, ballY, 30, 715, 460, 915, 510);
        wallHit[16] = 碰撞(ballX, ballY, 30, 865, 510, 915, 560);
        wallHit[17] = 碰撞(ballX, ballY, 30, 165, 1260, 915, 1310);
        wallHit[18] = 碰撞(ballX, ballY, 30, 365, 1060, 415, 1160);
        wallHit[19] =碰撞(ballX, ballY, 30, 415, 1110, 715, 1160);
        wallHit[20] = 碰撞(ballX, ballY, 30, 665, 1060, 715, 1110);
        wallHit[21] = 碰撞(ballX, ballY, 30, 15, 1460, 515, 1510);
        wallHit[22] = 碰撞(ballX, ballY, 30, 515, 1310, 565, 1510);
        wallHit[23] = 碰撞(ballX, ballY, 30, 565, 1460, 1065,1510);
        wallHit[24] = 碰撞(ballX, ballY, 30, 15, 160, 315, 210);
        wallHit[25] = 碰撞(ballX, ballY, 30, 265, 110, 315, 160);
        wallHit[26] = 碰撞(ballX, ballY, 30, 265, 110, 515, 160);
        wallHit[27] = 碰撞(ballX, ballY, 30, 465, 160, 515, 210);
        wallHit[28] = 碰撞(ballX, ballY, 30, 515, 160, 715, 210);
        wallHit[29] = 碰撞(ballX, ballY, 30, 665, 110,715, 160);
        wallHit[30] = 碰撞(ballX, ballY, 30, 715, 110, 965, 160);
        wallHit[31] = 碰撞(ballX, ballY, 30, 915, 160, 965, 210);
        wallHit[32] = 碰撞(ballX, ballY, 30, 165, 1660, 215, 1910);
        wallHit[33] = 碰撞(ballX, ballY, 30, 315, 1510, 365, 1760);
        wallHit[34] = 碰撞(ballX, ballY, 30, 315, 1760, 515, 1810);
        wallHit[35] = 碰撞(ballX, ballY, 30, 615, 1760, 765, 1810);
        wallHit[36] = 碰撞(ballX, ballY, 30, 715, 1460, 765, 1760);
        wallHit[37] = 碰撞(ballX, ballY, 30, 865, 1660, 915, 1910);    
        wallHit[38] = 碰撞(ballX, ballY, 30, 465, 1610, 715, 1660);           
        wallHit[39] = 碰撞(ballX, ballY, 30, 615, 1660, 715, 1760);
        
        blockHit[0] = 碰撞(ballX, ballY, 30, 265+ blockOffsetX[0], 760 + blockOffsetY[0], 315+ blockOffsetX[0], 910 + blockOffsetY[0]);
        
        // Runs after all the tests, so the hit flags see a teleport from this tick only on the
        // next tick.
        ft();
    }
    public void ft() {
    	
    	// A ball inside x 15-215, y 460-560 jumps to (65, 260) and heads right.
    	传送(15, 460, 215, 560, 65, 260,0);
    	// Direction 5 matches none of poi's branches, so after landing at (540, 1035) the ball
    	// stands still until the next swipe.
    	传送(915, 460, 1065, 560, 540,1035,5);

    	// Both lower zones send the ball upward from y 1760, at x 65 or x 1015.
    	传送(415, 1310, 515, 1460, 65, 1760,3);
    	传送(565, 1310, 665, 1460, 1015,1760,3);	
    	
    	//移动块0上下往返
    	反弹(0, 1000, -750, 2);
    }
    
    //axis: 1=x 2=y
    public void 反弹(int i, int max, int min, int axis) {
    	
    	// Reaching or passing a limit clamps the offset to it and negates the speed. With speed 3
    	// from offset 0, the y offset reaches 999, then 1002, which is clamped to 1000, and the
    	// speed becomes -3.
    	if (axis == 1){   	//x
            if (blockOffsetX[i] >= max) {
            	blockOffsetX[i] = 最值(blockOffsetX[i], max, 0);
            	blockSpeed[i] = -blockSpeed[i];
            }
            if (blockOffsetX[i] <= min) {
            	blockOffsetX[i] = 最值(blockOffsetX[i], min, 1);
            	blockSpeed[i] = -blockSpeed[i];
            }
    	}
    	
    	if (axis == 2) {    //y
            if (blockOffsetY[i] >= max) {
            	blockOffsetY[i] = 最值(blockOffsetY[i], max, 0) ;
            	blockSpeed[i] = -blockSpeed[i];
            }
            if (blockOffsetY[i] <= min) {
            	blockOffsetY[i] = 最值(blockOffsetY[i], min, 1) ;
            	blockSpeed[i] = -blockSpeed[i];
            }
    	}
    }
    
    //只是瞬移传送，不减速，不反弹
    //判断小球经过传送点位置
    public void 传送(int startX, int startY, int endX, int endY, int newX, int newY) {
        // All four bounds are inclusive. moveDir is kept, so the ball carries on the same way from
        // the new point.
        if (ballX >= startX && ballX <= endX && ballY >= startY && ballY <= endY) {
            ballX = newX;
            ballY = newY;
        }
    }
    //上下左右，速度方向也发生变化
    public void 传送(int startX, int startY, int endX, int endY, int newX, int newY, int newDir) {
        // Same inclusive zone test, but moveDir is also replaced; a value outside 0-3 stops the
        // ball.
        if (ballX >= startX && ballX <= endX && ballY >= startY && ballY <= endY) {
            ballX = newX;
            ballY = newY;
            moveDir = newDir;
        }
    }
    
    /**
     * Treats the circle as its bounding square. The comparisons are strict, so touching counts: a
     * ball at x 85 beside rectLeft 115 gives 85 + 30 = 115, which is not less than 115, so it is a
     * hit if the y test also passes.
     */
    public boolean 碰撞(int circleX, int circleY, int radius,
            int rectLeft, int rectTop, int rectRight, int rectBottom) {
    	
			// Check if the circle is to the right of the rectangle or to the
			// left
			if (circleX + radius < rectLeft) {
			return false;
			}
			if (circleX - radius > rectRight) {
			return false;
			}
			
			// Check if the circle is below or above the rectangle
			if (circleY + radius < rectTop) {
			return false;
			}
			if (circleY - radius > rectBottom) {
			return false;
			}
			
    //If the foregoing tests pass, assume the circle and rectangle collide, 
			 //even though the edges might not touch.
			 return true;
			}
    
    
}
