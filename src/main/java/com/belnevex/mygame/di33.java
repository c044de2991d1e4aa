/*
 * Runs one scrolling maze level in which a ball of radius 30, steered by swipes, moves through a
 * world of 2530 by 2520 units framed by border walls. onTouchEvent turns a swipe into a fixed
 * velocity. Each poi step scrolls the camera (yd), moves the ball and the moving block, then has
 * pz fill the hit arrays, which poi turns into writes to jm fields. dra draws the same rectangles
 * that pz tests, shifted by the camera offset, so the two lists have to be edited together.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di33 {

	/**
	 * Touch-down point, already scaled into the 1080-wide, 1920-high coordinate space; it is kept
	 * until the matching ACTION_UP reads it.
	 */
	private int downX, downY;
	private int deltaX, deltaY;
	/**
	 * Top-left corner of the view in world coordinates; yd keeps cameraX within 0..extraWidth and
	 * cameraY within 0..extraHeight.
	 */
	private int cameraX, cameraY;
	boolean enabled;

	/**
	 * Set only by onTouchEvent to ±5 on one axis and 0 on the other, and added to the ball
	 * position every poi step.
	 */
	float velocityX, velocityY;
	private int zt;
	float[] buffer = new float[30];

	/**
	 * Centre of the ball, starting at (565, 910); the radius of 30 used in dra and pz is written
	 * separately at each use.
	 */
	private int ballX = 500 + 65;
	private int ballY = 1940 - 1030;

	/**
	 * The world is 1080 + 1450 = 2530 wide and 1920 + 600 = 2520 high; these values also set the
	 * camera bounds and the ball clamp.
	 */
	private int extraWidth = 1450;
	private int extraHeight = 600;

	/**
	 * yd scrolls the camera step by step only for values 0 to 3; the initial 4 matches none of its
	 * branches.
	 */
	private int direction = 4;

	/**
	 * Serves both as the swipe threshold in onTouchEvent and as an array size: wallHit gets 100
	 * slots, of which pz writes 0..91, and the per-block arrays get 25.
	 */
	final int limit = 50;
	boolean[] wallHit = new boolean[limit * 2];
	boolean[] platformHit = new boolean[limit / 2];
	boolean[] pressed = new boolean[limit / 2];

	/**
	 * Per-tick offset step of each moving block; 反弹 flips its sign at a bound.
	 */
	int[] speeds = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
	/**
	 * Offsets added to the base rectangle of each moving block, both when drawing it and when
	 * testing it in pz.
	 */
	int[] sprideX = new int[limit / 2];
	int[] sprideY = new int[limit / 2];
	int[] moveAxis = new int[limit / 2];

	Paint wallPaint;

	/**
	 * Block 0 moves 3 units per tick along y. ft applies its bounce bounds here once; with an
	 * offset of 0, which lies inside -50..250, nothing changes.
	 */
	public di33() {
		wallPaint = new Paint();
		wallPaint.setColor(ColorPalette.zi);

		// spride1
		speeds[0] = 3;
		moveAxis[0] = 2; // (0,1,2) = (stay,x,y)
		ft();
	}

	/**
	 * Draws in world coordinates. The translate by the negative camera offset puts the visible
	 * part of the world on screen, and every platform drawn here has a matching wallHit test in pz
	 * in the same order.
	 */
	public void dra(Canvas canvas, Paint ballPaint, Paint platformPaint, Paint goalPaint) {

		canvas.save();
		canvas.translate(-cameraX, -cameraY);
		// drawColor fills the whole clip, so the translate has no effect on the white background.
		canvas.drawColor(Color.WHITE);
		canvas.drawCircle(ballX, ballY, 30, ballPaint);

		// walls
		canvas.drawRect(0, 0, 1080 + extraWidth, 10, wallPaint);
		// With extraHeight 600 the bottom strip spans y 2510..2520, and with extraWidth 1450 the
		// right strip spans x 2515..2530. The clamp in poi keeps the ball centre 30 units inside
		// these strips, so x stays within 45..2485 and y within 40..2480.
		canvas.drawRect(0, 1910 + extraHeight, 1080 + extraWidth, 1920 + extraHeight, wallPaint);
		canvas.drawRect(0, 0, 15, 1920 + extraHeight, wallPaint);
		canvas.drawRect(1065 + extraWidth, 0, 1080 + extraWidth, 1920 + extraHeight, wallPaint);

		// This rectangle pairs with wallHit[0]; each later rectangle, up to the last platform
		// before the goal, pairs with the next index.
		canvas.drawRect(415, 610, 715, 660, platformPaint);
		canvas.drawRect(365, 610, 415, 1310, platformPaint);
		canvas.drawRect(415, 1060, 915, 1110, platformPaint);
		canvas.drawRect(715, 360, 765, 660, platformPaint);
		canvas.drawRect(715, 310, 1265, 360, platformPaint);
		canvas.drawRect(1215, 360, 1265, 1460, platformPaint);
		canvas.drawRect(765, 1410, 1215, 1460, platformPaint);
		canvas.drawRect(865, 1110, 915, 1260, platformPaint);
		canvas.drawRect(715, 1260, 765, 1460, platformPaint);
		canvas.drawRect(615, 1260, 715, 1310, platformPaint);
		canvas.drawRect(615, 1310, 665, 1510, platformPaint);
		canvas.drawRect(115, 1260, 365, 1310, platformPaint);
		canvas.drawRect(15, 1510, 665, 1560, platformPaint);
		canvas.drawRect(115, 710, 165, 1260, platformPaint);
		canvas.drawRect(15, 560, 415, 610, platformPaint);
		canvas.drawRect(265, 760, 365, 810, platformPaint);
		canvas.drawRect(165, 1010, 265, 1060, platformPaint);

		canvas.drawRect(715, 10, 765, 310, platformPaint);
		canvas.drawRect(465, 10, 515, 360, platformPaint);
		canvas.drawRect(515, 310, 615, 360, platformPaint);
		canvas.drawRect(415, 460, 715, 510, platformPaint);
		canvas.drawRect(365, 460, 415, 560, platformPaint);
		canvas.drawRect(265, 260, 315, 510, platformPaint);
		canvas.drawRect(315, 460, 365, 510, platformPaint);
		canvas.drawRect(115, 110, 465, 160, platformPaint);
		canvas.drawRect(115, 160, 165, 460, platformPaint);

		canvas.drawRect(1265, 310, 1965, 360, platformPaint);
		canvas.drawRect(1615, 10, 1665, 310, platformPaint);
		canvas.drawRect(1965, 310, 2215, 360, platformPaint);
		canvas.drawRect(2015, 160, 2065, 310, platformPaint);
		canvas.drawRect(2165, 10, 2215, 160, platformPaint);
		canvas.drawRect(2215, 310, 2365, 360, platformPaint);
		canvas.drawRect(2315, 160, 2365, 310, platformPaint);
		canvas.drawRect(1915, 460, 2515, 510, platformPaint);
		canvas.drawRect(1915, 510, 1965, 960, platformPaint);
		canvas.drawRect(1415, 910, 1915, 960, platformPaint);
		canvas.drawRect(1715, 360, 1765, 760, platformPaint);
		canvas.drawRect(1415, 610, 1465, 910, platformPaint);
		canvas.drawRect(1465, 610, 1565, 660, platformPaint);
		canvas.drawRect(1465, 460, 1715, 510, platformPaint);
		canvas.drawRect(1265, 1410, 2315, 1460, platformPaint);
		canvas.drawRect(1415, 960, 1465, 1210, platformPaint);
		canvas.drawRect(1465, 1160, 1815, 1210, platformPaint);
		canvas.drawRect(1665, 960, 1715, 1060, platformPaint);
		canvas.drawRect(215, 1660, 265, 2510, platformPaint);
		canvas.drawRect(15, 2110, 115, 2160, platformPaint);
		canvas.drawRect(115, 1760, 215, 1810, platformPaint);

		canvas.drawRect(1915, 1160, 1965, 1410, platformPaint);
		canvas.drawRect(1915, 1110, 2215, 1160, platformPaint);
		canvas.drawRect(2315, 610, 2365, 1460, platformPaint);
		canvas.drawRect(2115, 1260, 2315, 1310, platformPaint);
		canvas.drawRect(1965, 710, 2115, 760, platformPaint);
		canvas.drawRect(2065, 760, 2115, 910, platformPaint);
		canvas.drawRect(2465, 960, 2515, 1010, platformPaint);
		canvas.drawRect(665, 660, 715, 860, platformPaint);
		canvas.drawRect(715, 810, 1115, 860, platformPaint);
		canvas.drawRect(1065, 460, 1115, 810, platformPaint);
		canvas.drawRect(865, 360, 915, 560, platformPaint);
		canvas.drawRect(915, 510, 965, 560, platformPaint);
		canvas.drawRect(865, 660, 915, 810, platformPaint);

		canvas.drawRect(2265, 2160, 2515, 2210, platformPaint);
		canvas.drawRect(2115, 2160, 2165, 2510, platformPaint);
		canvas.drawRect(2265, 2310, 2315, 2510, platformPaint);
		canvas.drawRect(2315, 2310, 2415, 2360, platformPaint);
		canvas.drawRect(2115, 1710, 2165, 2160, platformPaint);
		canvas.drawRect(2165, 1710, 2365, 1760, platformPaint);
		canvas.drawRect(2165, 1960, 2365, 2010, platformPaint);
		canvas.drawRect(2265, 1460, 2315, 1560, platformPaint);
		canvas.drawRect(2115, 1610, 2165, 1710, platformPaint);
		
		canvas.drawRect(1965, 1460, 2015, 1710, platformPaint);
		canvas.drawRect(1215, 1660, 1965, 1710, platformPaint);
		canvas.drawRect(1215, 1710, 1265, 2510, platformPaint);
		canvas.drawRect(1665, 1810, 1715, 2510, platformPaint);
		canvas.drawRect(1715, 1810, 1965, 1860, platformPaint);
		canvas.drawRect(1715, 1960, 1865, 2010, platformPaint);
		canvas.drawRect(1415, 2060, 1965, 2110, platformPaint);
		canvas.drawRect(1515, 2210, 1815, 2260, platformPaint);
		canvas.drawRect(1465, 1710, 1515, 1960, platformPaint);
		canvas.drawRect(1715, 1460, 1765, 1560, platformPaint);
		canvas.drawRect(1465, 1560, 1515, 1660, platformPaint);

		canvas.drawRect(865, 1460, 915, 1610, platformPaint); 
		canvas.drawRect(915, 1560, 1115, 1610, platformPaint);
		canvas.drawRect(865, 1610, 915, 1760, platformPaint);
		canvas.drawRect(915, 1710, 1115, 1760, platformPaint);
		canvas.drawRect(615, 1910, 1215, 1960, platformPaint);
		canvas.drawRect(365, 1660, 865, 1710, platformPaint);
		canvas.drawRect(365, 1710, 415, 2410, platformPaint);
		canvas.drawRect(415, 2060, 1115, 2110, platformPaint);
		canvas.drawRect(515, 2360, 1215, 2410, platformPaint);
		canvas.drawRect(1015, 2110, 1065, 2210, platformPaint);
		canvas.drawRect(815, 2210, 865, 2360, platformPaint);

		// goal area
		canvas.drawRect(0 + 15, 1560, 0 + 115, 1660, goalPaint);
		// moving block
		canvas.drawRect(500 + 65 + sprideX[0], 1260 + 900 + sprideY[0], 550 + 65 + sprideX[0], 1360 + 900 + sprideY[0], platformPaint);
		// stopping block
		canvas.drawRect(740 + 65, 1080 - 120, 840 + 65, 1180 - 120, wallPaint);
		// Undoes the camera translate so that anything drawn on the canvas afterwards is not
		// shifted.
		canvas.restore();
	}

	/**
	 * Only the difference between the down and up points matters, so the camera offset never
	 * enters the calculation.
	 */
	public void onTouchEvent(MotionEvent event) {
		
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Divides by the screen-to-virtual scale. For example, if MainActivity.fblx were 1440,
			// the scale would be 1440/1080 ≈ 1.333, and a touch at x = 720 would map to 540.
			downX = (int) ((event.getX()) / (MainActivity.fblx / 1080f));
			downY = (int) ((event.getY()) / (MainActivity.fbly / 1920f));
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int upX = (int) ((event.getX()) / (MainActivity.fblx / 1080f));
			int upY = (int) ((event.getY()) / (MainActivity.fbly / 1920f));

			deltaX = upX - downX;
			deltaY = upY - downY;

			// A swipe counts only when it is longer than 50 on its dominant axis. From (100,100)
			// to (200,130), deltaX = 100 is above 50 and above |30|, so the ball moves right.
			// Shorter swipes and swipes with equal axes leave the velocity unchanged.
			if (deltaX > limit && deltaX > (Math.abs(deltaY))) {
				velocityX = 5;
				velocityY = 0;
			} else if (deltaX < -limit && (-1 * deltaX) > (Math.abs(deltaY))) {
				velocityX = -5;
				velocityY = 0;
			} else if (deltaY > limit && deltaY > (Math.abs(deltaX))) {
				velocityX = 0;
				velocityY = 5;
			} else if (deltaY < -limit && (-1 * deltaY) > (Math.abs(deltaX))) {
				velocityX = 0;
				velocityY = -5;
			}
		}
	}

	/**
	 * Keeps the ball inside a screen window from x 245..835 and y 240..1680, and clamps the camera
	 * so it never shows past the world edge.
	 */
	public void yd() {
		final int rightMargin = 835;
		final int leftMargin = 245;
		final int bottomMargin = 1680;
		final int topMargin = 240;

		// The first matching branch, chosen by direction, moves the camera 5 units, the same step
		// as the ball's speed.
		if ((ballX) > (rightMargin + cameraX) && direction == 0) {
			cameraX += 5;
			cameraX = 最值(cameraX, extraWidth, 0);
		} else if ((ballY) > (bottomMargin + cameraY) && direction == 1) {
			cameraY += 5;
			cameraY = 最值(cameraY, extraHeight, 0);
		} else if ((ballX) < (leftMargin + cameraX) && direction == 2) {
			cameraX -= 5;
			cameraX = 最值(cameraX, 0, 1);
		} else if ((ballY) < (topMargin + cameraY) && direction == 3) {
			cameraY -= 5;
			cameraY = 最值(cameraY, 0, 1);
		}

		// Once the ball is more than 5 past a margin, the camera jumps so the ball sits exactly on
		// that margin. For example, with cameraX 0 and ballX 845: 845 > 840, so cameraX becomes 0
		// + (845 − 835) = 10.
		if ((ballX) > (rightMargin + 5 + cameraX)) {
			cameraX = cameraX + ((ballX) - (rightMargin + cameraX));
			cameraX = 最值(cameraX, extraWidth, 0);
		}

		if ((ballY) > (bottomMargin + 5 + cameraY)) {
			cameraY = cameraY + ((ballY) - (bottomMargin + cameraY));
			cameraY = 最值(cameraY, extraHeight, 0);
		}

		// Mirrors the right-hand case with a negative shift. For example, with cameraX 100 and
		// ballX 330: 330 < 340, so cameraX becomes 100 + (330 − 345) = 85, and it is clamped so it
		// never drops below 0.
		if ((ballX) < (leftMargin - 5 + cameraX)) {
			cameraX = cameraX + ((ballX) - (leftMargin + cameraX));
			cameraX = 最值(cameraX, 0, 1);
		}

		if ((ballY) < (topMargin - 5 + cameraY)) {
			cameraY = cameraY + ((ballY) - (topMargin + cameraY));
			cameraY = 最值(cameraY, 0, 1);
		}
	}

	public void poi1() {
	}

	public void poi() {
		// The camera is updated before the ball moves, so it follows the ball's position from the
		// previous step.
		yd();

		// Compound assignment casts the float sum back to int; because the velocities are ±5 or 0,
		// no fraction is lost.
		ballX += velocityX;
		ballY += velocityY;

		// 45 is the left wall thickness of 15 plus the radius of 30, and 2485 is 2530 minus 45;
		// the vertical bounds use the 10-unit top and bottom strips the same way.
		ballX = 最值(ballX, 1080 - 45 + extraWidth, 0);
		ballX = 最值(ballX, 45, 1);
		ballY = 最值(ballY, 1920 - 40 + extraHeight, 0);
		ballY = 最值(ballY, 40, 1);

		// Moves each block on its axis by its speed before pz runs, so the collision test sees the
		// new offset and ft clamps it only afterwards.
		for (int i = 0; i < limit / 2; i++) {
			if (moveAxis[i] == 1)
				sprideX[i] += speeds[i];
			if (moveAxis[i] == 2)
				sprideY[i] += speeds[i];

		}

		// Refills every hit flag for the current ball position.
		pz();

		// Scans only platform indices 0..90, so the goal flag at index 91 does not clear jm.f.
		for (int i = 0; i < 91; i++) {
			if (wallHit[i]) {
				jm.f = false;
				break;
			}
		}
		for (int i = 0; i < 20; i++) {
			if (platformHit[i]) {
				jm.f = false;
				break;
			}
		}
		for (int i = 0; i < limit / 2; i++) {
			if (pressed[i]) {
				jm.f = false;
				break;
			}
		}
		// reached the goal: unlock the next level and save it
		if (wallHit[91]) {
			// jm.gk rises by at most one per step, and only while it is no greater than the copied
			// jm.bj value; the result is stored under the key "gk".
			jm.qc = jm.bj;
			if (jm.gk <= jm.qc) {
				jm.gk++;
			}
			jm.bj = 0;
			jm.fs.edit().putInt("gk", jm.gk).commit();
		}

	}

	// direction 0 caps the value from above, direction 1 from below
	public int 最值(int value, int limit, int direction) {
		// Any direction other than 0 or 1 returns the value unchanged. For example, 最值(1500, 1450,
		// 0) gives 1450, and 最值(-5, 0, 1) gives 0.
		return (direction == 0 && value >= limit) ? limit : ((direction == 1 && value <= limit) ? limit : value);
	}

	/**
	 * The order of steps is: push the ball out of the stopping block, test platforms, test the
	 * goal and the moving block, apply teleports, then bounce the block. Hit flags therefore
	 * describe the position before any teleport.
	 */
	public void pz() {
		// The stopping block drawn at (805, 960), 100 by 100, has no wallHit entry; qb pushes the
		// ball out of it instead.
		qb(740 + 65, 1080 - 120, 100, 100, 30);
		wallHit[0] = 碰撞(ballX, ballY, 30, 415, 610, 715, 660);
		wallHit[1] = 碰撞(ballX, ballY, 30, 365, 610, 415, 1310);
		wallHit[2] = 碰撞(ballX, ballY, 30, 415, 1060, 915, 1110);
		wallHit[3] = 碰撞(ballX, ballY, 30, 715, 360, 765, 660);
		wallHit[4] = 碰撞(ballX, ballY, 30, 715, 310, 1265, 360);
		wallHit[5] = 碰撞(ballX, ballY, 30, 1215, 360, 1265, 1460);
		wallHit[6] = 碰撞(ballX, ballY, 30, 765, 1410, 1215, 1460);
		wallHit[7] = 碰撞(ballX, ballY, 30, 865, 1110, 915, 1260);
		wallHit[8] = 碰撞(ballX, ballY, 30, 715, 1260, 765, 1460);
		wallHit[9] = 碰撞(ballX, ballY, 30, 615, 1260, 715, 1310);
		wallHit[10] = 碰撞(ballX, ballY, 30, 615, 1310, 665, 1510);
		wallHit[11] = 碰撞(ballX, ballY, 30, 115, 1260, 365, 1310);
		wallHit[12] = 碰撞(ballX, ballY, 30, 15, 1510, 665, 1560);
		wallHit[13] = 碰撞(ballX, ballY, 30, 115, 710, 165, 1260);
		wallHit[14] = 碰撞(ballX, ballY, 30, 15, 560, 415, 610);
		wallHit[15] = 碰撞(ballX, ballY, 30, 265, 760, 365, 810);
		wallHit[16] = 碰撞(ballX, ballY, 30, 165, 1010, 265, 1060);
		wallHit[17] = 碰撞(ballX, ballY, 30, 715, 10, 765, 310);
		wallHit[18] = 碰撞(ballX, ballY, 30, 465, 10, 515, 360);
		wallHit[19] = 碰撞(ballX, ballY, 30, 515, 310, 615, 360);
		wallHit[20] = 碰撞(ballX, ballY, 30, 415, 460, 715, 510);
		wallHit[21] = 碰撞(ballX, ballY, 30, 365, 460, 415, 560);
		wallHit[22] = 碰撞(ballX, ballY, 30, 265, 260, 315, 510);
		wallHit[23] = 碰撞(ballX, ballY, 30, 315, 460, 365, 510);
		wallHit[24] = 碰撞(ballX, ballY, 30, 115, 110, 465, 160);
		wallHit[25] = 碰撞(ballX, ballY, 30, 115, 160, 165, 460);
		wallHit[26] = 碰撞(ballX, ballY, 30, 1265, 310, 1965, 360);
		wallHit[27] = 碰撞(ballX, ballY, 30, 1615, 10, 1665, 310);
		wallHit[28] = 碰撞(ballX, ballY, 30, 1965, 310, 2215, 360);
		wallHit[29] = 碰撞(ballX, ballY, 30, 2015, 160, 2065, 310);
		wallHit[30] = 碰撞(ballX, ballY, 30, 2165, 10, 2215, 160);
		wallHit[31] = 碰撞(ballX, ballY, 30, 2215, 310, 2365, 360);
		wallHit[32] = 碰撞(ballX, ballY, 30, 2315, 160, 2365, 310);
		wallHit[33] = 碰撞(ballX, ballY, 30, 1915, 460, 2515, 510);
		wallHit[34] = 碰撞(ballX, ballY, 30, 1915, 510, 1965, 960);
		wallHit[35] = 碰撞(ballX, ballY, 30, 1415, 910, 1915, 960);
		wallHit[36] = 碰撞(ballX, ballY, 30, 1715, 360, 1765, 760);
		wallHit[37] = 碰撞(ballX, ballY, 30, 1415, 610, 1465, 910);
		wallHit[38] = 碰撞(ballX, ballY, 30, 1465, 610, 1565, 660);
		wallHit[39] = 碰撞(ballX, ballY, 30, 1465, 460, 1715, 510);
		wallHit[40] = 碰撞(ballX, ballY, 30, 1265, 1410, 2315, 1460);
		wallHit[41] = 碰撞(ballX, ballY, 30, 1415, 960, 1465, 1210);
		wallHit[42] = 碰撞(ballX, ballY, 30, 1465, 1160, 1815, 1210);
		wallHit[43] = 碰撞(ballX, ballY, 30, 1665, 960, 1715, 1060);
		wallHit[44] = 碰撞(ballX, ballY, 30, 215, 1660, 265, 2510);
		wallHit[45] = 碰撞(ballX, ballY, 30, 15, 2110, 115, 2160);
		wallHit[46] = 碰撞(ballX, ballY, 30, 115, 1760, 215, 1810);
		wallHit[47] = 碰撞(ballX, ballY, 30, 1915, 1160, 1965, 1410);
		wallHit[48] = 碰撞(ballX, ballY, 30, 1915, 1110, 2215, 1160);
		wallHit[49] = 碰撞(ballX, ballY, 30, 2315, 610, 2365, 1460);
		wallHit[50] = 碰撞(ballX, ballY, 30, 2115, 1260, 2315, 1310);
		wallHit[51] = 碰撞(ballX, ballY, 30, 1965, 710, 2115, 760);
		wallHit[52] = 碰撞(ballX, ballY, 30, 2065, 760, 2115, 910);
		wallHit[53] = 碰撞(ballX, ballY, 30, 2465, 960, 2515, 1010);
		wallHit[54] = 碰撞(ballX, ballY, 30, 665, 660, 715, 860);
		wallHit[55] = 碰撞(ballX, ballY, 30, 715, 810, 1115, 860);
		wallHit[56] = 碰撞(ballX, ballY, 30, 1065, 460, 1115, 810);
		wallHit[57] = 碰撞(ballX, ballY, 30, 865, 360, 915, 560);
		wallHit[58] = 碰撞(ballX, ballY, 30, 915, 510, 965, 560);
		wallHit[59] = 碰撞(ballX, ballY, 30, 865, 660, 915, 810);
		
		wallHit[60] = 碰撞(ballX, ballY, 30, 2265, 2160, 2515, 2210);
		wallHit[61] = 碰撞(ballX, ballY, 30, 2115, 2160, 2165, 2510);
		wallHit[62] = 碰撞(ballX, ballY, 30, 2265, 2310, 2315, 2510);
		wallHit[63] = 碰撞(ballX, ballY, 30, 2315, 2310, 2415, 2360); 
		wallHit[64] = 碰撞(ballX, ballY, 30, 2115, 1710, 2165, 2160);
		wallHit[65] = 碰撞(ballX, ballY, 30, 2165, 1710, 2365, 1760);
		wallHit[66] = 碰撞(ballX, ballY, 30, 2165, 1960, 2365, 2010);
		wallHit[67] = 碰撞(ballX, ballY, 30, 2265, 1460, 2315, 1560);
		wallHit[68] = 碰撞(ballX, ballY, 30, 2115, 1610, 2165, 1710);
		wallHit[69] = 碰撞(ballX, ballY, 30, 1965, 1460, 2015, 1710);
		wallHit[70] = 碰撞(ballX, ballY, 30, 1215, 1660, 1965, 1710);
		wallHit[71] = 碰撞(ballX, ballY, 30, 1215, 1710, 1265, 2510);
		wallHit[72] = 碰撞(ballX, ballY, 30, 1665, 1810, 1715, 2510);
		wallHit[73] = 碰撞(ballX, ballY, 30, 1715, 1810, 1965, 1860);
		wallHit[74] = 碰撞(ballX, ballY, 30, 1715, 1960, 1865, 2010);
		wallHit[75] = 碰撞(ballX, ballY, 30, 1415, 2060, 1965, 2110);
		wallHit[76] = 碰撞(ballX, ballY, 30, 1515, 2210, 1815, 2260);
		wallHit[77] = 碰撞(ballX, ballY, 30, 1465, 1710, 1515, 1960);
		wallHit[78] = 碰撞(ballX, ballY, 30, 1715, 1460, 1765, 1560);
		wallHit[79] = 碰撞(ballX, ballY, 30, 1465, 1560, 1515, 1660);
		wallHit[80] = 碰撞(ballX, ballY, 30, 865, 1460, 915, 1610);
		wallHit[81] = 碰撞(ballX, ballY, 30, 915, 1560, 1115, 1610);
		wallHit[82] = 碰撞(ballX, ballY, 30, 865, 1610, 915, 1760);
		wallHit[83] = 碰撞(ballX, ballY, 30, 915, 1710, 1115, 1760);
		wallHit[84] = 碰撞(ballX, ballY, 30, 615, 1910, 1215, 1960);
		wallHit[85] = 碰撞(ballX, ballY, 30, 365, 1660, 865, 1710);
		wallHit[86] = 碰撞(ballX, ballY, 30, 365, 1710, 415, 2410);
		wallHit[87] = 碰撞(ballX, ballY, 30, 415, 2060, 1115, 2110);
		wallHit[88] = 碰撞(ballX, ballY, 30, 515, 2360, 1215, 2410);
		wallHit[89] = 碰撞(ballX, ballY, 30, 1015, 2110, 1065, 2210);
		wallHit[90] = 碰撞(ballX, ballY, 30, 815, 2210, 865, 2360);

		// Uses the same rectangle as the goal area drawn in dra.
		wallHit[91] = 碰撞(ballX, ballY, 30, 0 + 15, 1560, 0 + 115, 1660);
		// Same rectangle as the moving block in dra. With the bounds from ft, its top edge ranges
		// over y 2110..2410.
		platformHit[0] = 碰撞(ballX, ballY, 30, 500 + 65 + sprideX[0], 1260 + 900 + sprideY[0], 550 + 65 + sprideX[0],
				1360 + 900 + sprideY[0]);

		// Zones are checked in order, and each one sees the position left by the previous call. A
		// ball inside the first zone, for example at (200, 1200), jumps to (565, 60) and keeps its
		// velocity.
		传送(165, 1160, 365, 1260, 565, 60);
		传送(365, 10, 465, 110, 1815, 210);
		传送(1465, 960, 1665, 1060, 90, 2460);
		传送(715, 710, 865, 810, 2465, 2460);
		传送(1565, 2110, 1665, 2210, 1890, 1535, 4);
		传送(915, 1460, 1015, 1560, 1165, 1360);
		ft();
		圆弧();
	}

	public void ft() {
		// Keeps block 0's y offset within -50..250. With speed 3 it counts 3, 6, … 249, 252, is
		// clamped to 250 and reverses, then runs down to -51, is clamped to -50 and reverses
		// again.
		反弹(0, 250, -50, 2);
	}

	public void 圆弧() {
	}

	public void 传送(int x0, int y0, int x1, int y1, int xpos, int ypos) {
		// Bounds are inclusive, so a ball centre exactly on a zone edge is teleported.
		if (ballX >= x0 && ballX <= x1 && ballY >= y0 && ballY <= y1) {
			ballX = xpos;
			ballY = ypos;
		}
	}

	public void 传送(int x0, int y0, int x1, int y1, int xpos, int ypos,
			int direct) {
		if (ballX >= x0 && ballX <= x1 && ballY >= y0 && ballY <= y1) {
			ballX = xpos;
			ballY = ypos;
			// Also replaces the scroll mode that yd reads.
			direction = direct;
		}
	}

	/**
	 * max is the upper bound and min the lower one, on axis 1 (x) or 2 (y). On reaching a bound the
	 * offset is clamped to it and the speed sign flips. With speed 3 and offset 251, the offset
	 * becomes 250 and the speed becomes -3.
	 */
	public void 反弹(int i, int max, int min, int axis) {
		// Both bounds are checked in the same call; a value clamped to max can still trigger the
		// min branch only if max is not greater than min.
		if (axis == 1) {
			if (sprideX[i] >= max) {
				sprideX[i] = 最值(sprideX[i], max, 0);
				speeds[i] = -speeds[i];
			}
			if (sprideX[i] <= min) {
				sprideX[i] = 最值(sprideX[i], min, 1);
				speeds[i] = -speeds[i];
			}
		}
		if (axis == 2) {
			if (sprideY[i] >= max) {
				sprideY[i] = 最值(sprideY[i], max, 0);
				speeds[i] = -speeds[i];
			}
			if (sprideY[i] <= min) {
				sprideY[i] = 最值(sprideY[i], min, 1);
				speeds[i] = -speeds[i];
			}
		}
	}

	/**
	 * Tests the ball against a ring band of inner radius ir and outer radius or around (tcx, tcy).
	 * It first requires the centre distance, widened by 30, to overlap that band. It then compares
	 * an angle against dg/2 degrees: the angle is the ball's angular offset from the point at
	 * angle rt − dg/2 on the inner circle, plus 0.85 times the angle a chord of length d subtends
	 * on radius ir.
	 */
	public boolean 碰撞1(int cx, int cy, int tcx, int tcy, int ir, int or,
			int d, int dg, float rt) {
		// dg / 2 is integer division, so an odd dg loses half a degree; the result converts
		// degrees to radians for cos and sin.
		int arcX = (int) (tcx + ir
				* Math.cos((rt - dg / 2) / 180f * Math.PI));
		int arcY = (int) (tcy + ir
				* Math.sin((rt - dg / 2) / 180f * Math.PI));
		float arc_tcx = (float) distance(tcx, tcy, arcX, arcY);
		float arc_player = (float) distance(cx, cy, arcX, arcY);
		float player_tcx = (float) distance(tcx, tcy, cx, cy);
		// The ring test returns false without computing any angles when the ball is outside the
		// band.
		return (distance(cx, cy, tcx, tcy) + 30 > ir && distance(cx, cy, tcx,
				tcy) - 30 < or) ? !(Math.abs(angle(arc_tcx, player_tcx,
				arc_player, cx))
				+ 0.85 * angle(ir, ir, d, 2000) < dg / 2) : false;
	}

	public boolean 碰撞(int px, int py, int pr, int x1, int y1, int x2,
			int y2) {
		// Treats the ball as its bounding square of side 2·pr, so it reports a hit when that
		// square touches or overlaps the rectangle on both axes. For example, a ball at (565, 910)
		// with radius 30 against y 610..660 fails, because 880 > 660.
		return (px + pr >= x1) ? ((px - pr > x2) ? false
				: (py + pr >= y1) ? ((py - pr > y2) ? false : true) : false)
				: false;
	}

	private float angle(float a, float b, float c, int limit) {
		// Law of cosines: returns the angle in degrees opposite side c. Its sign is negative only
		// when ballX exceeds limit.
		float cosA = (a * a + b * b - c * c) / (2 * a * b);
		return ballX <= limit ? (float) (Math.acos(cosA) / Math.PI * 180)
				: -(float) (Math.acos(cosA) / Math.PI * 180);
	}

	private double distance(int x1, int y1, int x2, int y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}

	/**
	 * Builds a closed ring sector of thickness width. Angles are in degrees, and positive sweep
	 * runs clockwise on screen.
	 */
	private Path makeArcPath(float cx, float cy, float radius, float width,
			float start, float sweep) {
		RectF innerOval = new RectF(cx - radius, cy - radius, cx + radius, cy
				+ radius);
		RectF largeArc = new RectF(cx - radius - width, cy - radius - width, cx
				+ radius + width, cy + radius + width);
		Path customPath = new Path();
		// Starts on the inner circle at the start angle.
		customPath.moveTo(cx + (float) (radius * Math.cos(start / 180 * Math.PI)), cy
				+ (float) (radius * Math.sin(start / 180 * Math.PI)));
		customPath.arcTo(innerOval, start, sweep);
		// arcTo adds a straight line from the end of the inner arc to the outer arc, then runs the
		// outer arc back to the start angle; the final lineTo joins it to the start point.
		customPath.arcTo(largeArc, start + sweep, -sweep);
		customPath.lineTo(cx + (float) (radius * Math.cos(start / 180 * Math.PI)), cy
				+ (float) (radius * Math.sin(start / 180 * Math.PI)));
		customPath.close();
		return customPath;
	}

	/**
	 * On overlap the ball is pushed back out of the side it came in by: the left or right edge
	 * and/or the top or bottom edge, depending on the sign of each velocity.
	 */
	public void qb(int x, int y, int w, int h, int r) {
		if (碰撞(ballX, ballY, r, x, y, x + w, y + h)) {
			if (velocityX > 0) {
				// For example, with the block at x 805 and a ball moving right at x 776, 806 − 805
				// = 1 is subtracted, leaving the ball at 775, touching the left edge. The velocity
				// is kept, so the ball is pushed back each step.
				ballX -= ((ballX + r) - (x + 0));
			}
			if (velocityX < 0) {
				ballX += ((x + w) - (ballX - r));
			}
			if (velocityY > 0) {
				ballY -= ((ballY + r) - (y + 0));
			}
			if (velocityY < 0) {
				ballY += ((y + h) - (ballY - r));
			}
		}
	}
}
