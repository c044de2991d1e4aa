/*
 * Runs a slowly rotating maze level in which the ball keeps moving in the last swiped direction
 * inside a box from y 410 to 1510, among fixed walls, a goal block and five bars that slide back
 * and forth horizontally. onTouchEvent sets the direction. Each poi call advances the turn
 * counter, moves and clamps the ball and moves the bars; pz then tests hits, applies three
 * teleporters and calls ft to reverse bars at their limits. dra turns only the drawing about the
 * screen centre, while movement and hit tests stay in unrotated level coordinates. csh must run
 * first to give the five bars their mode and speed.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di19 {
	private int ballX = 590;
	private int ballY = 1385;
	private int direction = 4;
	private int touchStartX;
	private int touchStartY;
	private int deltaX;
	private int deltaY;
	final int swipeThreshold = 50;
	/**
	 * pz fills indices 2 to 21 with walls and 22 with the goal.
	 */
	boolean[] wallHit = new boolean[100];
	boolean[] barHit = new boolean[25];
	/**
	 * Every slot starts at 1, but csh overrides slots 0 to 4, and only those get a nonzero
	 * barMode.
	 */
	int[] barSpeed = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
	/**
	 * These are offsets added to each bar's base rectangle in dra and pz, starting at 0, not
	 * absolute positions.
	 */
	int[] barX = new int[25];
	int[] barY = new int[25];
	int[] barMode = new int[25];
	Paint wallPaint;
	/**
	 * Gives one sixth of a degree of drawn turn per poi call, so a full turn takes 2160 calls.
	 */
	private int rotation;

	public di19() {

		wallPaint = new Paint();
		wallPaint.setColor(ColorPalette.zi);
	}

	public void csh() {
		// All five bars use mode 1 and move along x; bar 1 is fastest at 6 units per tick.
		barSpeed[0] = 3;
		barMode[0] = 1;
		barSpeed[1] = 6;
		barMode[1] = 1;
		barSpeed[2] = 1;
		barMode[2] = 1;
		barSpeed[3] = 1;
		barMode[3] = 1;
		barSpeed[4] = 1;
		barMode[4] = 1;
	}

	public void dra(Canvas canvas, Paint ballPaint, Paint barPaint, Paint goalPaint) {

		//the whole level slowly turns around the screen centre
		canvas.save();
		// save and restore bracket the turn so it does not reach later drawing; after 540 ticks
		// the level is turned 90 degrees about (540, 960).
		canvas.rotate(rotation / 6f, 540, 960);

		canvas.drawColor(Color.WHITE);

		//ball
		canvas.drawCircle(ballX, ballY, 30, ballPaint);

		//border
		canvas.drawRect(0, 410, 15, 1510, wallPaint);
		// Borders are only painted; the clamps in poi, not hit tests, keep the ball inside.
		canvas.drawRect(1065, 410, 1080, 1510, wallPaint);
		canvas.drawRect(15, 410, 1065, 410 + 20, wallPaint);
		canvas.drawRect(15, 1510 - 20, 1065, 1510, wallPaint);

		//walls
		canvas.drawRect(465, 1260, 515, 1460, barPaint);
		canvas.drawRect(515, 1260, 615, 1310, barPaint);
		canvas.drawRect(715, 1160, 765, 1460, barPaint);
		canvas.drawRect(565, 1110, 765, 1160, barPaint);
		canvas.drawRect(415, 1010, 465, 1310, barPaint);
		canvas.drawRect(415, 960, 765, 1010, barPaint);
		canvas.drawRect(765, 1110, 915, 1160, barPaint);
		canvas.drawRect(865, 810, 915, 1110, barPaint);
		canvas.drawRect(415, 810, 915, 860, barPaint);
		canvas.drawRect(265, 810, 415, 860, barPaint);
		canvas.drawRect(265, 860, 315, 1460, barPaint);
		canvas.drawRect(115, 1260, 265, 1310, barPaint);
		canvas.drawRect(15, 960, 165, 1010, barPaint);
		canvas.drawRect(115, 1010, 165, 1160, barPaint);
		canvas.drawRect(865, 1160, 915, 1460, barPaint);
		canvas.drawRect(115, 560, 165, 810, barPaint);
		canvas.drawRect(365, 460, 415, 710, barPaint);
		canvas.drawRect(615, 560, 665, 810, barPaint);
		canvas.drawRect(665, 660, 865, 710, barPaint);
		canvas.drawRect(865, 660, 915, 810, barPaint);

		//endpoint
		canvas.drawRect(915, 1360, 1065, 1460, goalPaint);

		//moving bars
		canvas.drawRect(115 + barX[0], 810 + barY[0], 265 + barX[0], 860 + barY[0], barPaint);
		// Each bar is its base rectangle shifted by its offset; pz uses the same numbers.
		canvas.drawRect(415 + barX[1], 610 + barY[1], 665 + barX[1], 660 + barY[1], barPaint);
		canvas.drawRect(915 + barX[2], 960 + barY[2], 965 + barX[2], 1010 + barY[2], barPaint);
		canvas.drawRect(965 + barX[3], 1160 + barY[3], 1015 + barX[3], 1210 + barY[3], barPaint);
		canvas.drawRect(1015 + barX[4], 1310 + barY[4], 1065 + barX[4], 1360 + barY[4], barPaint);
		canvas.restore();
	}

	public void onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			touchStartY = (int) (event.getY() / (MainActivity.fbly / 1920f));
		}

		if (action == MotionEvent.ACTION_UP) {
			int touchEndX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			int touchEndY = (int) (event.getY() / (MainActivity.fbly / 1920f));

			deltaX = touchEndX - touchStartX;
			deltaY = touchEndY - touchStartY;
			
			// A drag of (-90, 20) picks left; if both axes move less than 50 units, nothing
			// changes.
			if (deltaX > swipeThreshold && (deltaX > Math.abs(deltaY))) {
				direction = 0; // right
			} else if (deltaX < -swipeThreshold
					&& (-deltaX > Math.abs(deltaY))) {
				direction = 2; // left
			} else if (deltaY > swipeThreshold && (deltaY > Math.abs(deltaX))) {
				direction = 1; // down
			} else if (deltaY < -swipeThreshold
					&& (-deltaY > Math.abs(deltaX))) {
				direction = 3; // up
			}
		}
	}

	public void poi() {
		rotation = rotation + 1;
		//move ball
		if (direction == 0) {
			ballX = ballX + 5;
		} else if (direction == 1) {
			ballY = ballY + 5;
		} else if (direction == 2) {
			ballX = ballX - 5;
		} else if (direction == 3) {
			ballY = ballY - 5;
		}
		//keep ball inside the border
		ballX = 最值(ballX, 1080 - 45, 0);
		// The limits 45..1035 in x and 460..1460 in y hold the ball's 30-unit radius against the
		// inner border faces at x 15 and 1065 and y 430 and 1490.
		ballX = 最值(ballX, 0 + 45, 1);
		ballY = 最值(ballY, 1510 - 50, 0);
		ballY = 最值(ballY, 410 + 50, 1);

		//move bars
		for (int i = 0; i < 25; i++) {
			// Only slots 0 to 4 have a nonzero mode, so the other twenty never move.
			if (barMode[i] == 1) {
				barX[i] = barX[i] + barSpeed[i];
			}
			if (barMode[i] == 2) {
				barY[i] = barY[i] + barSpeed[i];
			}
		}
		pz();
		//a hit on a wall or a bar stops the game
		for (int i = 0; i < 22; i++) {
			if (wallHit[i]) {
				jm.f = false;
				break;
			}
		}
		for (int i = 0; i < 5; i++) {
			if (barHit[i]) {
				jm.f = false;
				break;
			}
		}
		//goal reached
		if (wallHit[22]) {
			// Runs on every tick the ball overlaps the goal, not only when it first enters.
			jm.qc = jm.bj;
			if (jm.gk <= jm.qc) {
				jm.gk++;
			}
			jm.bj = 0;
			jm.fs.edit().putInt("gk", jm.gk).commit();
		}
	}

	//mode 0 caps a at b from above, mode 1 from below
	public int 最值(int a, int b, int mode) {
		// Mode 0 acts as min and mode 1 as max; other modes return a unchanged. For example,
		// 最值(455, 460, 1) gives 460.
		if (mode == 0 && a >= b) {
			a = b;
		}
		if (mode == 1 && a <= b) {
			a = b;
		}
		return a;
	}

	public void pz() {
		wallHit[2] = collides(ballX, ballY, 30, 465, 1260, 515, 1460);
		wallHit[3] = collides(ballX, ballY, 30, 515, 1260, 615, 1310);
		wallHit[4] = collides(ballX, ballY, 30, 715, 1160, 765, 1460);
		wallHit[5] = collides(ballX, ballY, 30, 565, 1110, 765, 1160);
		wallHit[6] = collides(ballX, ballY, 30, 415, 1010, 465, 1310);
		wallHit[7] = collides(ballX, ballY, 30, 415, 960, 765, 1010);
		wallHit[8] = collides(ballX, ballY, 30, 765, 1110, 915, 1160);
		wallHit[9] = collides(ballX, ballY, 30, 865, 810, 915, 1110);
		wallHit[10] = collides(ballX, ballY, 30, 415, 810, 915, 860);
		wallHit[11] = collides(ballX, ballY, 30, 265, 810, 415, 860);
		wallHit[12] = collides(ballX, ballY, 30, 265, 860, 315, 1460);
		wallHit[13] = collides(ballX, ballY, 30, 115, 1260, 265, 1310);
		wallHit[14] = collides(ballX, ballY, 30, 15, 960, 165, 1010);
		wallHit[15] = collides(ballX, ballY, 30, 115, 1010, 165, 1160);
		wallHit[16] = collides(ballX, ballY, 30, 865, 1160, 915, 1460);
		wallHit[17] = collides(ballX, ballY, 30, 115, 560, 165, 810);
		wallHit[18] = collides(ballX, ballY, 30, 365, 460, 415, 710);
		wallHit[19] = collides(ballX, ballY, 30, 615, 560, 665, 810);
		wallHit[20] = collides(ballX, ballY, 30, 665, 660, 865, 710);
		wallHit[21] = collides(ballX, ballY, 30, 865, 660, 915, 810);
		//endpoint
		wallHit[22] = collides(ballX, ballY, 30, 915, 1360, 1065, 1460);
		
		//moving bars
		barHit[0] = collides(ballX, ballY, 30, 115 + barX[0], 810 + barY[0], 265 + barX[0], 860 + barY[0]);
		// The offset moves both corners, so each bar keeps its size: bar 0 stays 150 by 50.
		barHit[1] = collides(ballX, ballY, 30, 415 + barX[1], 610 + barY[1], 665 + barX[1], 660 + barY[1]);
		barHit[2] = collides(ballX, ballY, 30, 915 + barX[2], 960 + barY[2], 965 + barX[2], 1010 + barY[2]);
		barHit[3] = collides(ballX, ballY, 30, 965 + barX[3], 1160 + barY[3], 1015 + barX[3], 1210 + barY[3]);
		barHit[4] = collides(ballX, ballY, 30, 1015 + barX[4], 1310 + barY[4], 1065 + barX[4], 1360 + barY[4]);
		//teleporters
		传送(315, 1310, 465, 1460
				, 190, 1385, 2);
		
		// The call above also sets direction 2, so the ball leaves (190, 1385) heading left; this
		// call and the next keep the current direction. All three run after the hit checks, so a
		// destination is only tested on the next tick.
		传送(15, 1010, 115, 1110, 815, 1410);

		传送(765, 1160, 865, 1260, 640, 235);
		// ft runs after the hit tests, so this tick's hits use bar positions from before any
		// clamp.
		ft();
	}

	public void ft() {
		// Bar 0 steps 3 from 0: on tick 267 it reaches 801, is set to 800 and turns to -3, then
		// turns again on reaching -100.
		bounce(0, 800, -100, 1);
		bounce(1, 400, -400, 1);
		bounce(2, 100, -50, 1);
		bounce(3, 50, -100, 1);
		// Bar 4 starts at its max of 0, so on its first tick x 1 is set back to 0 and it turns
		// toward -150.
		bounce(4, 0, -150, 1);
	}

	public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY) {
		if (ballX >= x1 && ballX <= x2 && ballY >= y1 && ballY <= y2) {
			ballX = targetX;
			ballY = targetY;
		}
	}

	public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY, int targetDirection) {
		if (ballX >= x1 && ballX <= x2 && ballY >= y1 && ballY <= y2) {
			ballX = targetX;
			ballY = targetY;
			direction = targetDirection;
		}
	}

	//reverses bar i at the limits max (upper) and min (lower); axis 1 is horizontal, 2 vertical
	public void 反弹(int i, int max, int min, int axis)
	{
		if (axis == 1) {
			// For example, bar 1 stepping 6 reaches 402 against max 400, is set to 400 and its
			// speed becomes -6.
			if (barX[i] >= max) {
				barX[i] = 最值(barX[i], max, 0);
				barSpeed[i] = -barSpeed[i];
			}
			if (barX[i] <= min) {
				barX[i] = 最值(barX[i], min, 1);
				barSpeed[i] = -barSpeed[i];
			}
		}
		if (axis == 2) {
			if (barY[i] >= max) {
				barY[i] = 最值(barY[i], max, 0);
				barSpeed[i] = -barSpeed[i];
			}
			if (barY[i] <= min) {
				barY[i] = 最值(barY[i], min, 1);
				barSpeed[i] = -barSpeed[i];
			}
		}
	}
	
	//collision detection
	public boolean 碰撞(int cx, int cy, int r, int rectX1, int rectY1, int rectX2, int rectY2) {
        // Tests the circle's bounding square, so edge contact counts: a centre at x 990 with r 30
        // overlaps x 965..1065 because 1020 ≥ 965 and 960 ≤ 1065.
        if (cx + r < rectX1 || cx - r > rectX2 || cy + r < rectY1 || cy - r > rectY2) {
            return false;
        } else {
            return true;
        }
    }

	private boolean collides(int cx, int cy, int r, int rectX1, int rectY1, int rectX2, int rectY2) {
		return 碰撞(cx, cy, r, rectX1, rectY1, rectX2, rectY2);
	}

	private void bounce(int i, int max, int min, int axis) {
		反弹(i, max, min, axis);
	}
}
