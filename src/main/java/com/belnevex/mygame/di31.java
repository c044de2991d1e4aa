/*
 * Runs one maze level in a fixed 1080x1920 coordinate space: a ball that slides in the swiped
 * direction, static walls, blocks that shuttle back and forth, rotating open rings, teleport zones
 * and a goal square. Each poi() call moves the ball and blocks and runs pz() for hits, teleports,
 * block bounces and ring rotation; dra() paints the same geometry, and onTouchEvent() turns swipes
 * into a direction and taps on the ball into at most three stops. The wall, block and ring
 * coordinates appear in both dra() and pz() (and 圆弧), so they must be changed together. csh() must
 * run before the first poi() for any block to move. A hit on a wall, block or ring sets jm.f to
 * false, and touching the goal updates and stores jm.gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di31 {

    /**
     * The last swipe's deltas in 1080x1920 units, kept after each release.
     */
    private int dx, dy;

    /**
     * Press point, already scaled, read back on release.
     */
    private int touchDownX;

    private int touchDownY;

    /**
     * Stops used so far; the tap test only passes while it is below 3, so it never exceeds 3.
     */
    private int attempts;

    Button resetButton;

    /**
     * Each ring is drawn and tested with half of its entry as the start angle. Only indices 0 to 4
     * are read or changed here.
     */
    float[] arcAngles = new float[30];
    private int ballX;
    private int ballY;
    /**
     * 0 moves +x, 1 +y, 2 -x, 3 -y; any other value, such as 4, leaves the ball still.
     */
    private int direction;
    final int swipeThreshold;
    boolean tianj;
    /**
     * Indices 0 to 23 are the static walls and 24 is the goal; the rest are never written.
     */
    boolean[] wallHits;
    boolean[] blockHits;
    /**
     * Used by dra() only for the outer frame; the other walls use the paint passed in.
     */
    Paint wallPaint;
    boolean[] arcHits;
    /**
     * Per-step offset change for each moving block; 反弹 flips its sign at the range ends.
     */
    int[] speeds;
    /**
     * offsetX/offsetY shift each block from the base rectangle written in dra() and pz().
     */
    int[] offsetX;
    int[] offsetY;
    /**
     * 1 moves a block on X, 2 on Y; any other value, including the default 0, keeps it still.
     */
    int[] moveAxis;


    public di31() {
        swipeThreshold = 50;
        // The start point is 2 units from ring 0's centre (517,160), well inside its inner radius,
        // so the ring test reports no hit there.
        ballX = 515;
        ballY = 160;
        // 4 matches no branch in poi(), so the ball rests until the first swipe.
        direction = 4;

        wallHits = new boolean[100];
        blockHits = new boolean[25];
        arcHits = new boolean[25];
        // csh() overwrites entries 0 to 18; entries 19 to 24 keep 1 but have moveAxis 0, so those
        // blocks never move.
        speeds = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        offsetX = new int[25];
        offsetY = new int[25];
        moveAxis = new int[25];


        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
        resetButton=new Button(ballX,ballY,230,50);
        resetButton.setshade(400,2550);
        // attempts is still 0 here, so the label starts at 3.
        resetButton.settext("剩余停止\n次数"+(3-attempts),ColorPalette.zi);
    }

    /**
     * Gives blocks 0 to 17 vertical motion and block 18 horizontal motion, with blocks 14 to 18
     * moving 3 units per step. Ring 0 gets 360, a start angle of 180, while rings 1 to 4 start at
     * 0. It resets neither offsets nor the ball.
     */
    public void csh() {
        arcAngles[0] = 360;
        // The sign picks the first direction; if that step leaves the range set in ft(), 反弹 clamps
        // it and flips it at once.
        speeds[0] = -1;
        moveAxis[0] = 2;
        speeds[1] = 1;
        moveAxis[1] = 2;
        speeds[2] = 1;
        moveAxis[2] = 2;
        speeds[3] = -1;
        moveAxis[3] = 2;
        speeds[4] = -1;
        moveAxis[4] = 2;
        speeds[5] = 1;
        moveAxis[5] = 2;
        speeds[6] = -1;
        moveAxis[6] = 2;
        speeds[7] = 1;
        moveAxis[7] = 2;
        speeds[8] = -1;
        moveAxis[8] = 2;
        speeds[9] = 1;
        moveAxis[9] = 2;
        speeds[10] = -1;
        moveAxis[10] = 2;
        speeds[11] = 1;
        moveAxis[11] = 2;
        speeds[12] = -1;
        moveAxis[12] = 2;
        speeds[13] = 1;
        moveAxis[13] = 2;
        speeds[14] = 3;
        moveAxis[14] = 2;
        speeds[15] = 3;
        moveAxis[15] = 2;
        speeds[16] = 3;
        moveAxis[16] = 2;
        speeds[17] = 3;
        moveAxis[17] = 2;
        speeds[18] = 3;
        // Block 18 is the only horizontal mover; ft() gives it the range -450 to 450.
        moveAxis[18] = 1;
    }

    /**
     * Paints back to front: background, ball, frame, walls, blocks, rings, goal, button, so walls
     * drawn later cover the ball. The frame uses the field wallPaint, not the wallPaint2
     * parameter.
     */
    public void dra( Canvas canvas, Paint ballPaint, Paint wallPaint2, Paint goalPaint) {
        // this clears the screen with a white background
        canvas.drawColor(Color.WHITE);
        // this draws the ball at the current coordinates
        canvas.drawCircle(ballX, ballY, 30, ballPaint);
        //this four statements draw the frame
        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);


        // These 24 rectangles follow the same order as wallHits[0] to wallHits[23] in pz().
        canvas.drawRect(15, 310, 1065, 360, wallPaint2);
        canvas.drawRect(15, 810, 1065, 860, wallPaint2);
        canvas.drawRect(115, 360, 165, 560, wallPaint2);
        canvas.drawRect(115, 660, 165, 810, wallPaint2);
        canvas.drawRect(15, 1310, 1065, 1360, wallPaint2);
        canvas.drawRect(15, 960, 265, 1010, wallPaint2);
        canvas.drawRect(665, 860, 715, 1110, wallPaint2);
        canvas.drawRect(415, 1060, 715, 1110, wallPaint2);
        canvas.drawRect(415, 1110, 465, 1260, wallPaint2);
        canvas.drawRect(415, 1260, 465, 1310, wallPaint2);
        canvas.drawRect(115, 1110, 315, 1160, wallPaint2);
        canvas.drawRect(265, 1160, 315, 1210, wallPaint2);
        canvas.drawRect(115, 1160, 165, 1210, wallPaint2);
        canvas.drawRect(415, 860, 465, 960, wallPaint2);
        canvas.drawRect(415, 1710, 465, 1910, wallPaint2);
        canvas.drawRect(465, 1710, 665, 1760, wallPaint2);
        canvas.drawRect(615, 1760, 665, 1910, wallPaint2);
        canvas.drawRect(215, 1560, 265, 1910, wallPaint2);
        canvas.drawRect(215, 1510, 815, 1560, wallPaint2);
        canvas.drawRect(815, 1510, 865, 1910, wallPaint2);
        canvas.drawRect(815, 1110, 865, 1310, wallPaint2);
        canvas.drawRect(865, 1110, 965, 1160, wallPaint2);
        canvas.drawRect(815, 960, 1065, 1010, wallPaint2);
        canvas.drawRect(665, 1110, 715, 1210, wallPaint2);

        // Block k is drawn at its base rectangle plus offsetX[k] and offsetY[k], the same
        // rectangle blockHits[k] tests.
        canvas.drawRect(265 + offsetX[0], 360 + offsetY[0], 315 + offsetX[0], 460 + offsetY[0], wallPaint2);
        canvas.drawRect(265 + offsetX[1], 710 + offsetY[1], 315 + offsetX[1], 810 + offsetY[1], wallPaint2);
        canvas.drawRect(365 + offsetX[2], 660 + offsetY[2], 415 + offsetX[2], 760 + offsetY[2], wallPaint2);
        canvas.drawRect(365 + offsetX[3], 410 + offsetY[3], 415 + offsetX[3], 510 + offsetY[3], wallPaint2);
        canvas.drawRect(465 + offsetX[4], 460 + offsetY[4], 515 + offsetX[4], 560 + offsetY[4], wallPaint2);
        canvas.drawRect(465 + offsetX[5], 610 + offsetY[5], 515 + offsetX[5], 710 + offsetY[5], wallPaint2);
        canvas.drawRect(565 + offsetX[6], 510 + offsetY[6], 615 + offsetX[6], 610 + offsetY[6], wallPaint2);
        canvas.drawRect(565 + offsetX[7], 560 + offsetY[7], 615 + offsetX[7], 660 + offsetY[7], wallPaint2);
        canvas.drawRect(665 + offsetX[8], 560 + offsetY[8], 715 + offsetX[8], 660 + offsetY[8], wallPaint2);
        canvas.drawRect(665 + offsetX[9], 510 + offsetY[9], 715 + offsetX[9], 610 + offsetY[9], wallPaint2);
        canvas.drawRect(765 + offsetX[10], 610 + offsetY[10], 815 + offsetX[10], 710 + offsetY[10], wallPaint2);
        canvas.drawRect(765 + offsetX[11], 460 + offsetY[11], 815 + offsetX[11], 560 + offsetY[11], wallPaint2);
        canvas.drawRect(865 + offsetX[12], 660 + offsetY[12], 915 + offsetX[12], 760 + offsetY[12], wallPaint2);
        canvas.drawRect(865 + offsetX[13], 410 + offsetY[13], 915 + offsetX[13], 510 + offsetY[13], wallPaint2);
        canvas.drawRect(315 + offsetX[14], 1410 + offsetY[14], 365 + offsetX[14], 1460 + offsetY[14], wallPaint2);
        canvas.drawRect(415 + offsetX[15], 1460 + offsetY[15], 465 + offsetX[15], 1510 + offsetY[15], wallPaint2);
        canvas.drawRect(615 + offsetX[16], 1460 + offsetY[16], 665 + offsetX[16], 1510 + offsetY[16], wallPaint2);
        canvas.drawRect(715 + offsetX[17], 1410 + offsetY[17], 765 + offsetX[17], 1460 + offsetY[17], wallPaint2);
        canvas.drawRect(465 + offsetX[18], 1610 + offsetY[18], 615 + offsetX[18], 1660 + offsetY[18], wallPaint2);

        // Inner radius 125 plus width 25 gives 150, matching radius and outerRadius in 圆弧; a
        // 300-degree sweep leaves the 60-degree opening that 碰撞1 is given. Because the start angle
        // is arcAngles/2, the ring turns 0.35 degrees per step.
        canvas.drawPath(buildArcPath(517, 160, 125, 25, arcAngles[0] / 2, 300), wallPaint2);


        canvas.drawPath(buildArcPath(830, 160, 125, 25, arcAngles[1] / 2, 300), wallPaint2);

        canvas.drawPath(buildArcPath(182, 160, 125, 25, arcAngles[2] / 2, 300), wallPaint2);


        // Inner 75 plus 25 gives 100, and a 280-degree sweep leaves the 80-degree opening used in
        // 圆弧.
        canvas.drawPath(buildArcPath(115, 1460, 75, 25, arcAngles[3] / 2, 280), wallPaint2);
        canvas.drawPath(buildArcPath(965, 1460, 75, 25, arcAngles[4] / 2, 280), wallPaint2);

        // The same rectangle pz() tests as wallHits[24].
        canvas.drawRect(465, 1760, 615, 1910, goalPaint);
        resetButton.draw(canvas);
    }


    /**
     * Only press and release are handled; the swipe and the tap are both judged on release, from
     * the stored press point and the release point.
     */
    public void onTouchEvent( MotionEvent motionEvent) {
        // we get the int event type to figure out if its a 'touch down' or 'touch up'
        // we scale the location to a 1080x1920 screen
        int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 maps a raw x equal to MainActivity.fblx to 1080; y is mapped
            // the same way with fbly and 1920.
            touchDownX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
        }

        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));

            dx = (touchUpX - touchDownX);
            dy = (touchUpY - touchDownY);

            // An axis wins only when its delta passes 50 and is strictly larger than the other.
            // For example dx=80, dy=-30 gives 0; dx=60, dy=60 matches no branch, so the old
            // direction stays.
            if (dx > swipeThreshold && dx > Math.abs(dy)) {
                direction = 0;
            } else if (dx < -swipeThreshold && -dx > Math.abs(dy)) {
                direction = 2;
            } else if (dy > swipeThreshold && dy > Math.abs(dx)) {
                direction = 1;
            } else if (dy < -swipeThreshold && -dy > Math.abs(dx)) {
                direction = 3;
            }

            // Uses only the release point, so a release within 40 of the ball centre stops the
            // ball even after a swipe, overriding the direction just set. For example, a release
            // at (530,170) against a ball at (515,160) is about 18 away. Once attempts is 3 the
            // swipe result stands.
            if (distance(ballX,ballY,touchUpX,touchUpY)<=40&&attempts<3) {
                direction =4;
                attempts++;
                // The button jumps to the ball's current position, and the label drops, for
                // example to 2 after the first stop.
                resetButton.setposition(ballX,ballY,230,50);
                resetButton.setshade(400,2550);
                resetButton.settext("剩余停止\n次数"+(3-attempts),ColorPalette.zi);
            }
        }
    }

    /**
     * One game step. Block offsets advance before pz() tests them, and ft() clamps them only after
     * the tests, so a hit can be judged one step past a range end, such as 351 for block 14.
     */
    public void poi() {
        // the ball moves 5 units per step in the current direction
        if (direction == 0) {
            ballX+=5;
        } else if (direction == 1) {
            ballY+=5;
        } else if (direction == 2) {
            ballX-=5;
        } else if (direction == 3) {
            ballY-=5;
        }

        // The bounds come from the frame and the ball radius 30: 15+30=45, 1065-30=1035, 10+30=40,
        // 1910-30=1880, so the ball never reaches the frame, which pz() does not test.
        ballX= 最值(ballX,1035,0);
        ballX= 最值(ballX,45,1);
        ballY=最值(ballY,1880,0);
        ballY=最值(ballY,40,1);

        for (int k = 0; k < 25; k++) {
            if (moveAxis[k] == 1) {
                offsetX[k] += speeds[k];
            }
            if (moveAxis[k] == 2) {
                offsetY[k] += speeds[k];
            }
        }
        pz();
        // Walls 0..23; wallHits[24], the goal area, is handled below.
        for (int k = 0; k < 24; k++) {
            // Breaking at the first hit changes nothing but the time spent; the flag is set the
            // same way.
            if (wallHits[k] == true) {
                jm.f = false;
                break;
            }
        }
        // Only blockHits[0] to blockHits[18] are written, so index 19 stays false.
        for (int k = 0; k < 20; k++) {
            if (blockHits[k] ==true) {
                jm.f = false;
                break;
            }
        }
        // Only arcHits[0] to arcHits[4] are written in 圆弧.
        for (int i = 0; i < 25; i++) {
            if (arcHits[i] ==true) {
                jm.f = false;
                break;
            }
        }
        // This runs even if a hit above set jm.f in the same step, and it repeats on every step
        // the ball overlaps the goal.
        if (wallHits[24]) {
            // the ball has reached the goal:
            // unlock the next level and save the progress
            jm.qc= jm.bj;
            // For example, bj=4 and gk=4 raise gk to 5, while gk=6 stays 6. On later steps qc is 0
            // because bj was reset, so gk only rises again if it is 0 or less.
            if (jm.gk <= jm.qc) {
                jm.gk++;
            }
            jm.bj=0;
            // Stores jm.gk under the key "gk" and commits it each time this branch runs.
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    /**
     * Mode 0 caps i at j, mode 1 raises i to at least j, and any other mode returns i unchanged.
     * For example, 最值(1040,1035,0) gives 1035 and 最值(40,45,1) gives 45.
     */
    public int 最值(int i, int j, int mode) {
        if (mode == 0) {
            if (i >= j) {
                i = j;
            }
        }
        if (mode == 1) {
            if (i <= j) {
                i = j;
            }
        }
        return i;
    }

    public void poi1() {}
    // this method checks the ball against walls and blocks, handles teleports, moves the blocks and updates the arcs
    public void pz() {

        // Each flag is rewritten every step, so it reflects only the current position.
        wallHits[0] = 碰撞(ballX, ballY, 30, 15, 310, 1065, 360);

        wallHits[1] = 碰撞(ballX, ballY, 30, 15, 810, 1065, 860);

        wallHits[2] = 碰撞(ballX, ballY, 30,115, 360, 165, 560);

        wallHits[3] = 碰撞(ballX, ballY, 30,115, 660, 165, 810);

        wallHits[4] = 碰撞(ballX, ballY, 30, 15, 1310, 1065, 1360);

        wallHits[5] = 碰撞(ballX, ballY, 30, 15, 960, 265, 1010);

        wallHits[6] = 碰撞(ballX, ballY, 30, 665, 860, 715, 1110);

        wallHits[7] = 碰撞(ballX, ballY, 30, 415, 1060, 715, 1110);

        wallHits[8] = 碰撞(ballX, ballY, 30, 415, 1110, 465, 1260);

        wallHits[9] = 碰撞(ballX, ballY, 30, 415, 1260, 465, 1310);

        wallHits[10] = 碰撞(ballX, ballY, 30, 115, 1110, 315, 1160);

        wallHits[11] = 碰撞(ballX, ballY, 30, 265, 1160, 315, 1210);

        wallHits[12] = 碰撞(ballX, ballY, 30, 115, 1160, 165, 1210);

        wallHits[13] = 碰撞(ballX, ballY, 30, 415, 860, 465, 960);

        wallHits[14] = 碰撞(ballX, ballY, 30, 415, 1710, 465, 1910);

        wallHits[15] = 碰撞(ballX, ballY, 30, 465, 1710, 665, 1760);

        wallHits[16] = 碰撞(ballX, ballY, 30, 615, 1760, 665, 1910);

        wallHits[17] = 碰撞(ballX, ballY, 30, 215, 1560, 265, 1910);

        wallHits[18] = 碰撞(ballX, ballY, 30, 215, 1510, 815, 1560);

        wallHits[19] = 碰撞(ballX, ballY, 30, 815, 1510, 865, 1910);

        wallHits[20] = 碰撞(ballX, ballY, 30, 815, 1110, 865, 1310);

        wallHits[21] = 碰撞(ballX, ballY, 30, 865, 1110, 965, 1160);

        wallHits[22] = 碰撞(ballX, ballY, 30, 815, 960, 1065, 1010);

        wallHits[23] = 碰撞(ballX, ballY, 30, 665, 1110, 715, 1210);

        // Index 24 is not a wall. It is the area drawn with goalPaint in dra(), and poi() treats
        // hitting it as reaching the goal.
        wallHits[24] = 碰撞(ballX, ballY, 30, 465, 1760, 615, 1910);

        // These use the offsets poi() has just advanced, before ft() clamps them.
        blockHits[0] = 碰撞(ballX, ballY, 30, 265 + offsetX[0], 360 + offsetY[0], 315 + offsetX[0], 460 + offsetY[0]);
        blockHits[1] = 碰撞(ballX, ballY, 30, 265 + offsetX[1], 710 + offsetY[1], 315 + offsetX[1], 810 + offsetY[1]);
        blockHits[2] = 碰撞(ballX, ballY, 30, 365 + offsetX[2], 660 + offsetY[2], 415 + offsetX[2], 760 + offsetY[2]);
        blockHits[3] = 碰撞(ballX, ballY, 30, 365 + offsetX[3], 410 + offsetY[3], 415 + offsetX[3], 510 + offsetY[3]);
        blockHits[4] = 碰撞(ballX, ballY, 30, 465 + offsetX[4], 460 + offsetY[4], 515 + offsetX[4], 560 + offsetY[4]);
        blockHits[5] = 碰撞(ballX, ballY, 30, 465 + offsetX[5], 610 + offsetY[5], 515 + offsetX[5], 710 + offsetY[5]);
        blockHits[6] = 碰撞(ballX, ballY, 30, 565 + offsetX[6], 510 + offsetY[6], 615 + offsetX[6], 610 + offsetY[6]);
        blockHits[7] = 碰撞(ballX, ballY, 30, 565 + offsetX[7], 560 + offsetY[7], 615 + offsetX[7], 660 + offsetY[7]);
        blockHits[8] = 碰撞(ballX, ballY, 30, 665 + offsetX[8], 560 + offsetY[8], 715 + offsetX[8], 660 + offsetY[8]);
        blockHits[9] = 碰撞(ballX, ballY, 30, 665 + offsetX[9], 510 + offsetY[9], 715 + offsetX[9], 610 + offsetY[9]);
        blockHits[10] = 碰撞(ballX, ballY, 30, 765 + offsetX[10], 610 + offsetY[10], 815 + offsetX[10], 710 + offsetY[10]);
        blockHits[11] = 碰撞(ballX, ballY, 30, 765 + offsetX[11], 460 + offsetY[11], 815 + offsetX[11], 560 + offsetY[11]);
        blockHits[12] = 碰撞(ballX, ballY, 30, 865 + offsetX[12], 660 + offsetY[12], 915 + offsetX[12], 760 + offsetY[12]);
        blockHits[13] = 碰撞(ballX, ballY, 30, 865 + offsetX[13], 410 + offsetY[13], 915 + offsetX[13], 510 + offsetY[13]);
        blockHits[14] = 碰撞(ballX, ballY, 30, 315 + offsetX[14], 1410 + offsetY[14], 365 + offsetX[14], 1460 + offsetY[14]);
        blockHits[15] = 碰撞(ballX, ballY, 30, 415 + offsetX[15], 1460 + offsetY[15], 465 + offsetX[15], 1510 + offsetY[15]);
        blockHits[16] = 碰撞(ballX, ballY, 30, 615 + offsetX[16], 1460 + offsetY[16], 665 + offsetX[16], 1510 + offsetY[16]);
        blockHits[17] = 碰撞(ballX, ballY, 30, 715 + offsetX[17], 1410 + offsetY[17], 765 + offsetX[17], 1460 + offsetY[17]);
        blockHits[18] = 碰撞(ballX, ballY, 30, 465 + offsetX[18], 1610 + offsetY[18], 615 + offsetX[18], 1660 + offsetY[18]);

        // Teleports run after all rectangle tests, so those hits use the position before the jump.
        // The seven-argument calls also set the direction: the first sends the ball down, the
        // second right. No destination here lies in a later zone, so one call moves the ball at
        // most once.
        传送(815, 110, 915, 210, 65, 410, 1);
        传送(965, 660, 1065, 810, 65, 910, 0);
        传送(115, 110, 165, 210, 65, 1860);

        传送(865, 1810, 1065, 1910, 740, 1860);
        // The destinations (540,1835) and (540,1885), here and in two calls below, lie inside the
        // goal rectangle, so the next pz() sets wallHits[24].
        传送(265, 1810, 415, 1910, 540, 1835);
        传送(965, 360, 1065, 510, 1015, 1260);
        传送(565, 860, 665, 960, 540, 1885);
        传送(565, 1110, 665, 1210, 540, 1835);
        传送(965, 860, 1065, 960, 215, 1260);

        // Bounces are applied after the block tests above.
        ft();

        // The rings are tested after the teleports, so they see the position after any jump.
        圆弧();
    }

    /**
     * Sets each block's range in the order max, then min. Block 1, for example, has range -350 to
     * 0 and speed +1. Its first step gives 1, which is clamped to 0 and flipped, so it travels up.
     * Block 18 moves 3 per step on X and turns after 150 steps at 450.
     */
    public void ft() {
        反弹(0, 350, 0, 2);
        反弹(1, 0, -350, 2);
        反弹(2, 50, -300, 2);
        反弹(3, 300, -50, 2);
        反弹(4, 250, -100, 2);
        反弹(5, 100, -250, 2);
        反弹(6, 200, -150, 2);
        反弹(7, 150, -200, 2);
        反弹(8, 150, -200, 2);
        反弹(9, 200, -150, 2);
        反弹(10, 100, -250, 2);
        反弹(11, 250, -100, 2);
        反弹(12, 50, -300, 2);
        反弹(13, 300, -50, 2);
        反弹(14, 350, -50, 2);
        反弹(15, 400, -100, 2);
        反弹(16, 400, -100, 2);
        反弹(17, 350, -50, 2);
        反弹(18, 450, -450, 1);
    }

    /**
     * Rings 0 to 2 span radius 125 to 150 with a 60-degree opening; rings 3 and 4 span 75 to 100
     * with an 80-degree opening.
     */
    public void 圆弧() {
        arcHits[0] = 碰撞1(ballX, ballY, 517, 160, 125, 150, 30, 60, arcAngles[0] / 2);

        arcHits[1] = 碰撞1(ballX, ballY, 830, 160, 125, 150, 30, 60, arcAngles[1] / 2);

        arcHits[2] = 碰撞1(ballX, ballY, 182, 160, 125, 150, 30, 60, arcAngles[2] / 2);

        arcHits[3] = 碰撞1(ballX, ballY, 115, 1460, 75, 100, 30, 80, arcAngles[3] / 2);

        arcHits[4] = 碰撞1(ballX, ballY, 965, 1460, 75, 100, 30, 80, arcAngles[4] / 2);


        // update each arc angle slowly

        arcAngles[0] += 0.7;


        arcAngles[1] += 0.7;


        arcAngles[2] += 0.7;


        arcAngles[3] += 0.7;


        arcAngles[4] += 0.7;

    }

    /**
     * Moves the ball to (newX, newY) when its centre lies inside the rectangle from (left, top) to
     * (right, bottom), with the edges included.
     */
    public void 传送(int left, int top, int right, int bottom, int newX, int newY) {
        if (ballX>=left) {
            if (ballX<=right) {
                if (ballY>=top) {
                    if (ballY<=bottom) {
                        ballX=newX;
                        ballY=newY;
                    }
                }
            }
        }
    }

    /**
     * The same test as the six-argument overload, plus a new direction using the encoding of the
     * direction field.
     */
    public void 传送(int left, int top, int right, int bottom, int newX, int newY, int newDir) {
        if (ballX>=left) {
            if (ballX<=right) {
                if (ballY>=top) {
                    if (ballY<=bottom) {
                        ballX=newX;
                        ballY=newY;
                        direction=newDir;
                    }
                }
            }
        }
    }

    /**
     * Keeps block k's offset within [min, max] on its axis (mode 1 = X, mode 2 = Y) and reverses
     * its speed at either bound. For example, block 0 starts at offsetY 0 with speed -1. The first
     * step gives -1, which is clamped to 0 and flipped to +1, and the block then travels down
     * until offsetY reaches 350.
     */
    public void 反弹(int k,  int max,  int min ,int mode) {
        if (mode ==1) {
            if (offsetX[k] >= max) {
                offsetX[k] = 最值(offsetX[k], max, 0);
                speeds[k] = -speeds[k];
            }
            if (offsetX[k] <= min) {
                offsetX[k] = 最值(offsetX[k], min, 1);
                speeds[k] = -speeds[k];
            }
        }
        if (mode ==2) {
        if (offsetY[k]>=max) {
            // With speed 3 an offset can pass the bound, for example block 14 reaching 351; it is
            // pulled back to 350 before the flip, so it stops at the bound.
            offsetY[k]= 最值(offsetY[k],max,0);
            speeds[k]=-speeds[k];
        }
        if (offsetY[k]<=min) {
            offsetY[k]= 最值(offsetY[k],min,1);
            speeds[k]=-speeds[k];
        }}
    }

    /**
     * Arc hit test. The ball hits when it lies in the ring from radius to outerRadius, widened by
     * 30 on each side, unless it sits inside the opening of the ring. The opening is `angle`
     * degrees wide and centred on (startAngle - angle/2), which matches buildArcPath leaving a
     * 360-300 = 60 degree gap after the drawn sweep.
     */
    public boolean 碰撞1(int x, int y,  int centerX,  int centerY,  int radius,
                           int outerRadius,  int ballRadius,  int angle,  float startAngle) {
        // A point on the inner circle at the centre of the opening, truncated to int. For ring 1
        // at start angle 0 the centre is -30 degrees, giving about (938, 97).
        int initX = (int) (centerX + radius * Math.cos((startAngle - angle / 2) / 180f * Math.PI));
        int initY = (int) (centerY + radius * Math.sin((startAngle - angle / 2) / 180f * Math.PI));
        // The centre, the ball and that point form a triangle, so computeAngle yields the angle at
        // the centre between the ball and the opening's centre.
        float dis1 = (float) distance(centerX, centerY, initX, initY);
        float dis2 = (float) distance(x, y, initX, initY);
        float dis3 = (float) distance(centerX, centerY, x, y);
        // The band uses a literal 30 rather than ballRadius; for rings 0 to 2 it hits between
        // distances 95 and 180, exclusive. Inside this band dis3 is over 0, so computeAngle never
        // divides by zero here.
        if (distance(x, y, centerX, centerY) + 30 > radius) {
            if (distance(x, y, centerX, centerY) - 30 < outerRadius) {
                // The ball's angular offset from the centre of the opening, plus 0.85 times the
                // angle a chord of ballRadius subtends at this radius, must stay under half
                // the opening. This keeps the ball's own width inside the gap. Passing 2000 as
                // refX makes computeAngle return a positive value, because ballX is clamped
                // to at most 1035.
                if ((Math.abs(computeAngle(dis1, dis3, dis2, x)) + 0.85 * computeAngle(radius, radius, ballRadius, 2000)) < angle / 2) {
                    // For radius 125 the chord term is about 0.85 × 13.8 ≈ 11.7 degrees, so with a
                    // half opening of 30 the ball passes within about 18.3 degrees. For radius 75
                    // it is about 0.85 × 23.1 ≈ 19.6 against 40, leaving about 20.4.
                    return false;
                } else {
                    return true;
                }
            } else {
                // The ball lies wholly beyond the outer edge.
                return false;
            }
        } else {
            // The ball lies wholly inside the inner hole, as at the start position.
            return false;
        }
    }

    /**
     * Box test that treats the ball as a square of half-size radius against the rectangle.
     * Touching edges count as a hit because the comparisons are strict. For example, a ball at
     * x=80 with radius 30 reaches 110, so it is clear of a wall starting at 115 but hits one
     * starting at 110.
     */
    public boolean 碰撞(int circleX, int circleY, int radius, int leftX, int upperY, int rightX, int lowerY) {
        if (circleX + radius < leftX) {
            return false;
        }
        if (circleX - radius > rightX) {
            return false;
        }
        if (circleY + radius < upperY) {
            return false;
        }
        if (circleY - radius > lowerY) {
            return false;
        }
        return true;
    }

    /**
     * Returns the angle opposite side fc, in degrees. It is negated when ballX is right of
     * refX, so callers that need a magnitude take Math.abs.
     */
    private float computeAngle(float fa, float fb, float fc, int refX) {
        // law of cosines: angle between the sides fa and fb
        float cosA = (fa * fa + fb * fb - fc * fc) / (2 * fa * fb);
        float completeAngle;
        if (ballX<=refX) {
            // acos gives 0 to 180 degrees; for example, cosA 0.9712 gives about 13.8.
            completeAngle=(float) (Math.acos(cosA)/Math.PI*180);
        } else {
            completeAngle=-(float) (Math.acos(cosA)/Math.PI*180);
        }
        return completeAngle;
    }

    /**
     * Plain Euclidean distance, returned as a double.
     */
    private double distance(int x1, int y1, int x2, int y2) {
        return Math.sqrt(Math.pow(x1 - x2,2) + Math.pow(y1 - y2, 2));
    }

    /**
     * Builds a closed ring sector between innerR and innerR+arcWidth, starting at startAngle and
     * sweeping sweepAngle degrees. In Android angles 0 points along +x and positive angles turn
     * clockwise on screen.
     */
    private Path buildArcPath(float centerX,float centerY, float innerR, float arcWidth,
                              float startAngle, float sweepAngle) {
        RectF inner = new RectF(centerX - innerR, centerY - innerR, centerX + innerR, centerY + innerR);
        RectF outer = new RectF(centerX - innerR - arcWidth, centerY - innerR - arcWidth,
                centerX + innerR + arcWidth, centerY + innerR + arcWidth);

        Path path = new Path();

        // 1. 移到内圆起点
        float startX = centerX + (float)(innerR * Math.cos(startAngle / 180f * Math.PI));
        float startY = centerY + (float)(innerR * Math.sin(startAngle / 180f * Math.PI));
        // arcTo without forceMoveTo adds a straight line whenever the arc starts away from the
        // current point. That joins the inner arc's end to the outer arc's start.
        path.moveTo(startX, startY);

        // 2. 画内圆弧
        path.arcTo(inner, startAngle, sweepAngle);

        // 3. 画外圆弧（反向画）
        path.arcTo(outer, startAngle + sweepAngle, -sweepAngle);

        // 4. 线段：从外圆起点返回内圆起点，闭合路径
        float innerStartX = centerX + (float)(innerR * Math.cos(startAngle / 180f * Math.PI));
        float innerStartY = centerY + (float)(innerR * Math.sin(startAngle / 180f * Math.PI));
        // The reversed outer arc ends at startAngle on the outer circle; this radial line closes
        // back to the inner start, the same point as startX and startY.
        path.lineTo(innerStartX, innerStartY);

        path.close(); // 闭合轮廓（实际上由arcTo和lineTo组成封闭区域）

        return path;
    }
}
