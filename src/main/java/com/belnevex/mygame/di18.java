/*
 * Runs one maze level on a fixed 1080 by 1920 field, with a ball that keeps moving in the last
 * swiped direction, fixed walls, a goal square and five pairs of bars sliding down the screen.
 * onTouchEvent turns a swipe into a direction. Each poi call moves and clamps the ball, moves the
 * bars, then calls pz, which tests hits, applies teleporters and wraps bars through ft. dra only
 * paints the current state. csh must run before bars can move, since every barMode stays 0 until
 * it sets the first five.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di18 {
	private int ballX = 990;
	private int ballY = 1835;
	/**
	 * 4 matches no branch in poi, so the ball stays put until the first swipe sets a value from 0
	 * to 3.
	 */
	private int direction = 4;
	private int touchStartX;
	private int touchStartY;
	private int deltaX;
	private int deltaY;
	final int swipeThreshold = 50;
	/**
	 * pz refills this each tick: indices 0 to 9 are walls and 10 is the goal.
	 */
	boolean[] wallHit = new boolean[100];
	/**
	 * Index k from 0 to 4 is bar k's left rectangle; k + 5 is its partner 400 units to the right.
	 */
	boolean[] barHit = new boolean[25];
	/**
	 * Added each tick to x when barMode is 1 or to y when it is 2; any other mode leaves the bar
	 * still.
	 */
	int[] barSpeed = new int[25];
	int[] barX = new int[25];
	int[] barY = new int[25];
	int[] barMode = new int[25];
	Paint wallPaint;

	public di18() {

		wallPaint = new Paint();
		wallPaint.setColor(ColorPalette.zi);
	}

	public void csh() {
		barSpeed[0] = 5;
		barSpeed[1] = 5;
		barSpeed[2] = 5;
		barSpeed[3] = 5;
		barSpeed[4] = 5;
		barMode[0] = 2; //2- vertical
		barMode[1] = 2;
		barMode[2] = 2;
		barMode[3] = 2;
		barMode[4] = 2;
		for (int i = 0; i < 5; i++) {
			barX[i] = (int) (Math.random() * 1080);
			// 384 times five bars is 1920, the wrap distance in ft, so the bars stay evenly spaced
			// after wrapping; bar 4 starts at -1536.
			barY[i] = 0 - i * 384;
		}
	}

	public void dra(Canvas canvas, Paint ballPaint, Paint barPaint, Paint goalPaint) {

		
		canvas.drawColor(Color.WHITE);
		
		canvas.drawCircle(ballX, ballY, 30, ballPaint);

		//border
		canvas.drawRect(0, 0, 1080, 10, wallPaint);
		canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
		canvas.drawRect(0, 0, 15, 1920, wallPaint);
		canvas.drawRect(1065, 0, 1080, 1920, wallPaint);

		//walls
		canvas.drawRect(15, 10, 365, 60, barPaint);
		// The two top walls leave a gap between x 365 and 615, where poi lets the ball rise to y
		// 40 instead of 90.
		canvas.drawRect(615, 10, 1065, 60, barPaint);
		canvas.drawRect(115, 1710, 1065, 1760, barPaint);
		canvas.drawRect(15, 1510, 965, 1560, barPaint);
		canvas.drawRect(115, 1310, 1065, 1360, barPaint);
		canvas.drawRect(15, 1160, 965, 1210, barPaint);
		canvas.drawRect(15, 1010, 1065, 1060, barPaint);
		canvas.drawRect(15, 860, 1065, 910, barPaint);
		canvas.drawRect(15, 710, 1065, 760, barPaint);
		canvas.drawRect(115, 560, 1065, 610, barPaint);
		canvas.drawRect(15, 360, 965, 410, barPaint);
		canvas.drawRect(115, 160, 1065, 210, barPaint);
		canvas.drawRect(965, 910, 1065, 1010, goalPaint); //goal

		//bars
		canvas.drawRect(barX[0], barY[0], barX[0] + 50, barY[0] + 150,
				barPaint);
		// Bars are 50 wide and 150 tall from their top-left corner; pz tests the same rectangles.
		canvas.drawRect(barX[1], barY[1], barX[1] + 50, barY[1] + 150,
				barPaint);
		canvas.drawRect(barX[2], barY[2], barX[2] + 50, barY[2] + 150,
				barPaint);
		canvas.drawRect(barX[3], barY[3], barX[3] + 50, barY[3] + 150,
				barPaint);
		canvas.drawRect(barX[4], barY[4], barX[4] + 50, barY[4] + 150,
				barPaint);
		//second bar of each pair, 400 to the right
		canvas.drawRect(barX[0] + 400, barY[0], barX[0] + 450,
				barY[0] + 150, barPaint);
		canvas.drawRect(barX[1] + 400, barY[1], barX[1] + 450,
				barY[1] + 150, barPaint);
		canvas.drawRect(barX[2] + 400, barY[2], barX[2] + 450,
				barY[2] + 150, barPaint);
		canvas.drawRect(barX[3] + 400, barY[3], barX[3] + 450,
				barY[3] + 150, barPaint);
		canvas.drawRect(barX[4] + 400, barY[4], barX[4] + 450,
				barY[4] + 150, barPaint);
	}

	public void onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		if (action == MotionEvent.ACTION_DOWN) {
			// Dividing by fblx/1080 rescales raw x into the 1080-wide field that drawing and hit
			// tests use; y is rescaled the same way against 1920.
			touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			touchStartY = (int) (event.getY() / (MainActivity.fbly / 1920f));
		}

		if (action == MotionEvent.ACTION_UP) {
			int touchEndX = (int) (event.getX() / (MainActivity.fblx / 1080f));
			int touchEndY = (int) (event.getY() / (MainActivity.fbly / 1920f));


			deltaX = touchEndX - touchStartX;
			deltaY = touchEndY - touchStartY;


			// The dominant axis must exceed 50 units: a drag of (120, -40) picks right and (-30,
			// -80) picks up, while (40, 45) or an exact diagonal like (80, 80) leaves the
			// direction unchanged.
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
		//keep ball inside the border, with an opening in the top wall
		ballX = 最值(ballX, 1080 - 45, 0);
		// These clamps keep the centre within x 45..1035 and y at most 1880; the top limit then
		// depends on x being strictly inside the gap.
		ballX = 最值(ballX, 0 + 45, 1);
		ballY = 最值(ballY, 1920 - 40, 0);
		if (ballX > 365 && ballX < 615) {
			ballY = 最值(ballY, 90 - 50, 1);
		} else {
			ballY = 最值(ballY, 90, 1);
		}
		//move bars
		for (int i = 0; i < 25; i++) {
			if (barMode[i] == 1) {
				barX[i] = barX[i] + barSpeed[i];
			}
			if (barMode[i] == 2) {
				barY[i] = barY[i] + barSpeed[i];
			}
		}
		// Runs after movement, so hits reflect this tick's positions.
		pz();
		//a hit on a wall or a bar stops the game
		for (int i = 0; i < 10; i++) {
			if (wallHit[i]) {
				jm.f = false;
				break;
			}
		}
		for (int i = 0; i < 10; i++) {
			if (barHit[i]) {
				jm.f = false;
				break;
			}
		}
		//goal reached
		if (wallHit[10]) {
			// This block runs on every tick the ball overlaps the goal, not only when it first
			// enters.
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
		// Mode 0 acts as min and mode 1 as max; any other mode returns a unchanged. For example,
		// 最值(1040, 1035, 0) gives 1035.
		if (mode == 0 && a >= b)
		{
			a = b;
		}
		if (mode == 1 && a <= b)
		{
			a = b;
		}
		return a;
	}

	public void pz() {
		// These rectangles repeat the walls in dra by value, so moving a wall means editing both
		// places.
		wallHit[0] = collides(ballX, ballY, 30, 115, 1710, 1065, 1760);
		wallHit[1] = collides(ballX, ballY, 30, 15, 1510, 965, 1560);
		wallHit[2] = collides(ballX, ballY, 30, 115, 1310, 1065, 1360);
		wallHit[3] = collides(ballX, ballY, 30, 15, 1160, 965, 1210);
		wallHit[4] = collides(ballX, ballY, 30, 15, 1010, 1065, 1060);
		wallHit[5] = collides(ballX, ballY, 30, 15, 860, 1065, 910);
		wallHit[6] = collides(ballX, ballY, 30, 15, 710, 1065, 760);
		wallHit[7] = collides(ballX, ballY, 30, 115, 560, 1065, 610);
		wallHit[8] = collides(ballX, ballY, 30, 15, 360, 965, 410);
		wallHit[9] = collides(ballX, ballY, 30, 115, 160, 1065, 210);
		// goal
		wallHit[10] = collides(ballX, ballY, 30, 965, 910, 1065, 1010);

		// bars
		barHit[0] = collides(ballX, ballY, 30, barX[0], barY[0], barX[0] + 50, barY[0] + 150);
		barHit[1] = collides(ballX, ballY, 30, barX[1], barY[1], barX[1] + 50, barY[1] + 150);
		barHit[2] = collides(ballX, ballY, 30, barX[2], barY[2], barX[2] + 50, barY[2] + 150);
		barHit[3] = collides(ballX, ballY, 30, barX[3], barY[3], barX[3] + 50, barY[3] + 150);
		barHit[4] = collides(ballX, ballY, 30, barX[4], barY[4], barX[4] + 50, barY[4] + 150);

		barHit[5] = collides(ballX, ballY, 30, barX[0] + 400, barY[0], barX[0] + 450, barY[0] + 150);
		barHit[6] = collides(ballX, ballY, 30, barX[1] + 400, barY[1], barX[1] + 450, barY[1] + 150);
		barHit[7] = collides(ballX, ballY, 30, barX[2] + 400, barY[2], barX[2] + 450, barY[2] + 150);
		barHit[8] = collides(ballX, ballY, 30, barX[3] + 400, barY[3], barX[3] + 450, barY[3] + 150);
		barHit[9] = collides(ballX, ballY, 30, barX[4] + 400, barY[4], barX[4] + 450, barY[4] + 150);
		//teleporters
		传送(15, 1060, 115, 1160, 1015, 660);
		// Teleporters run after the hit tests, so a destination is only tested on the next tick.
		传送(965, 10, 1065, 160, 65, 810);
		传送(965, 760, 1065, 860, 65, 960);
		// This form also sets direction 0, so the ball leaves the jump heading right.
		传送(15, 210, 115, 360, 990, 85
				, 0);
		ft();
	}

	public void ft() {
		//bars that leave the bottom come back at the top at a new x
		for (int i = 0; i < 5; i++) {
			// Subtracting 1920 keeps any overshoot: a bar at y 1921 returns at 1.
			if (barY[i] >= 1920) {
				barY[i] = barY[i] - 1920;
				barX[i] = (int) (Math.random() * 1080);
			}
		}
	}

	/**
	 * Bounds are inclusive and compare only the ball's centre, not its radius.
	 */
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
		// The max test runs first: a value at or past max is set to max and its speed negated, so
		// x 801 with max 800 becomes 800 and moves back.
		if (axis == 1) {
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
        // Compares the circle's bounding square with the rectangle, so touching edges count. Near
        // a corner this reports a hit the circle misses: with centre (0, 0) and r 30, a rectangle
        // starting at (25, 25) returns true.
        if (cx + r < rectX1 || cx - r > rectX2 || cy + r < rectY1 || cy - r > rectY2) {
            return false;
        } else {
            return true;
        }
    }

	private boolean collides(int cx, int cy, int r, int rectX1, int rectY1, int rectX2, int rectY2) {
		return 碰撞(cx, cy, r, rectX1, rectY1, rectX2, rectY2);
	}
}
