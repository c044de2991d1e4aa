/*
 * Runs a fully lit maze level with a sliding block and a timed burst attack. poi counts pulseTimer
 * up by one each call. At 130 it plays a sound, dra draws expanding rings for counts 131 to 148,
 * and at 149 four bars enter from the screen edges along the player's row and column; once a
 * horizontal bar passes the far side, the timer restarts at 0. csh sets enemy 0 moving along x. pz
 * fills wallHit 0 to 34 and hazardHit 0 to 4, then ft applies warps and bounces the block, and poi
 * treats any wall or hazard flag as a hit and index 34 as the goal.
 */
package com.belnevex.mygame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di25 {
    // direction: 0 right, 1 down, 2 left, 3 up, anything else stands still
    private int playerX = 540, playerY = 985, direction = 4;
    /**
     * pulseTimer counts poi calls between bursts; it is held still while a burst is active and
     * reset to 0 when the burst ends.
     */
    private int touchDownX, touchDownY, deltaX, deltaY, pulseTimer;
    /**
     * burstLeft, burstRight, burstUp and burstDown are how far each bar has travelled in from its
     * edge; burstX and burstY fix the launch column and row.
     */
    private float burstLeft, burstRight, burstUp, burstDown, burstX, burstY;
    final int swipeThreshold = 50;
    Paint wallPaint;
    Bitmap image;
    boolean[] wallHit = new boolean[100];
    boolean[] hazardHit = new boolean[25];
    /**
     * launched latches the launch point on the first burst call, so the bars stay on the row and
     * column where the player stood at that moment.
     */
    boolean launched, burstActive;
    int[] speeds = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    int[] enemyX = new int[25];
    int[] enemyY = new int[25];
    int[] enemyAxis = new int[25];
    int[] buffer = new int[4];

    public di25() {
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * Sets enemy 0 moving along x at 2 units per poi call; until this runs, enemyAxis[0] stays 0
     * and the block stays at its drawn origin.
     */
    public void csh() {
        speeds[0] = 2;
        enemyAxis[0] = 1;
    }

    public void dra(Canvas canvas, Paint circle, Paint rect, Paint interact) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(playerX, playerY, 30, circle);

        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);

        // The 34 rectangles drawn with rect from here on match wallHit[0] to wallHit[33] in pz in
        // the same order, and the goal drawn with interact is wallHit[34]; both lists must change
        // together.
        canvas.drawRect(415, 810, 715, 860, rect);
        canvas.drawRect(665, 860, 715, 1160, rect);
        canvas.drawRect(415, 860, 465, 1160, rect);

        canvas.drawRect(215, 810, 265, 1310, rect);
        canvas.drawRect(265, 1260, 865, 1310, rect);
        canvas.drawRect(815, 1060, 865, 1310, rect);
        canvas.drawRect(715, 910, 1065, 960, rect);
        canvas.drawRect(965, 1110, 1065, 1160, rect);
        canvas.drawRect(815, 1410, 1065, 1460, rect);
        canvas.drawRect(665, 1310, 715, 1660, rect);
        canvas.drawRect(715, 1610, 915, 1660, rect);
        canvas.drawRect(465, 1410, 515, 1910, rect);
        canvas.drawRect(515, 1760, 915, 1810, rect);
        canvas.drawRect(315, 1310, 365, 1810, rect);
        canvas.drawRect(15, 1460, 315, 1510, rect);
        canvas.drawRect(115, 1510, 215, 1810, rect);
        canvas.drawRect(15, 1010, 115, 1060, rect);
        canvas.drawRect(115, 760, 265, 810, rect);
        canvas.drawRect(15, 510, 815, 560, rect);
        canvas.drawRect(815, 510, 865, 810, rect);
        canvas.drawRect(515, 660, 665, 710, rect);
        canvas.drawRect(615, 560, 665, 660, rect);
        canvas.drawRect(815, 210, 1065, 260, rect);
        canvas.drawRect(815, 260, 865, 510, rect);
        canvas.drawRect(15, 260, 265, 310, rect);
        canvas.drawRect(215, 310, 265, 410, rect);
        canvas.drawRect(565, 260, 815, 310, rect);
        canvas.drawRect(565, 310, 615, 410, rect);
        canvas.drawRect(365, 260, 465, 510, rect);
        canvas.drawRect(15, 110, 415, 160, rect);
        canvas.drawRect(365, 160, 415, 260, rect);
        canvas.drawRect(415, 110, 465, 310, rect);
        canvas.drawRect(465, 110, 865, 160, rect);
        canvas.drawRect(815, 160, 865, 210, rect);
        canvas.drawRect(865, 110, 1065, 210, interact);

        // moving block
        canvas.drawRect(215 + enemyX[0], 660 + enemyY[0], 315 + enemyX[0], 710 + enemyY[0], rect);

        // pulseStep runs 1 to 18 across this window, so the ring radius rises from about 21 to 684.
        if (pulseTimer > 130 && pulseTimer < 149) {
            // Draws 86 stroked circles one unit apart, with alpha rising from 0 to 255 in steps of
            // 3 (255 / 75 in integer math), so each ring is a band that grows more opaque outward.
            circle.setStyle(Paint.Style.STROKE);
            float pulseStep = pulseTimer - 130;
            int counter = 0;
            for (int i = 0; i <= 255; i += 255 / 75) {
                circle.setAlpha(i);
                canvas.drawCircle(playerX, playerY, pulseStep * (20 + pulseStep) + counter, circle);
                counter++;
            }
            // Restoring FILL matters because the same circle paint draws the player; the loop's
            // last pass has already left its alpha at 255.
            circle.setStyle(Paint.Style.FILL);
        }

        if (burstActive) {
            // Each bar is 100 long and 50 thick and centred on the launch row or column; the left
            // bar's right edge is burstLeft and the right bar's left edge is 1080 - burstRight, so
            // both start just off screen.
            canvas.drawRect((burstLeft - 100), (burstY - 25), (burstLeft), (burstY + 25), rect);
            canvas.drawRect((1080 - burstRight), (burstY - 25), (1080 - burstRight + 100), (burstY + 25), rect);
            canvas.drawRect((burstX - 25), (burstUp - 100), (burstX + 25), (burstUp), rect);
            canvas.drawRect((burstX - 25), (1920 - burstDown), (burstX + 25), (2020 - burstDown), rect);
        }
    }

    /**
     * Scales by the reciprocal of each factor, so a factor of 2 halves that dimension: a 200 by
     * 100 bitmap with (2, 2) becomes 100 by 50; the final true asks for filtered scaling.
     */
    public Bitmap big(Bitmap sourceBitmap, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleWidth, 1 / scaleHeight);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
    }

    public void onTouchEvent(MotionEvent me) {
        int action = me.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            touchDownX = (int) (me.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (me.getY() / (MainActivity.fbly / 1920f));
        }

        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (me.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (me.getY() / (MainActivity.fbly / 1920f));

            deltaX = touchUpX - touchDownX;
            deltaY = touchUpY - touchDownY;

            // Same swipe rule as the other level: the strictly larger axis of the drag wins only
            // if it exceeds 50 virtual units.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                direction = 0;
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                direction = 2;
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                direction = 1;
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                direction = 3;
            }
        }
    }

    public void poi() {
        // The sound starts one call before the rings appear, since dra draws them only for counts
        // above 130.
        if (pulseTimer == 130) {
            jm.sp.play(jm.u1, 1, 1, 0, 0, 1);
        }

        // This branch runs from the call where pulseTimer reaches 149 until the burst ends;
        // pulseTimer is not advanced meanwhile, which keeps the ring window in dra closed.
        if (pulseTimer == 149 || burstActive) {
            if (!launched) {
                burstX = playerX;
                burstY = playerY;
                launched = true;
            }
            burstActive = true;

            // Each bar's speed is scaled by its distance to the launch point, so all four arrive
            // together. The left bar gains 4 * burstX / 1080 per call and reaches burstX after 270
            // calls, and the vertical rates reduce to 4 * burstY / 1080 and 4 * (1920 - burstY) /
            // 1080, which also take 270 calls.
            burstLeft += 4 * (burstX / 1080);
            burstRight += 4 * ((1080 - burstX) / 1080);
            burstUp += 4 * (burstY / 1920) * 1920 / 1080;
            burstDown += 4 * ((1920 - burstY) / 1920) * 1920 / 1080;

            // Only the horizontal bars end the burst: it stops once either has travelled 1180,
            // fully past the far edge. With burstX = 540 both move 2 per call, so the burst lasts
            // 590 calls; the vertical bars are not checked.
            if (burstLeft < 1080 + 100 && 1080 - burstRight + 100 > 0) {

            } else {
                // Resetting the offsets and pulseTimer starts the next 149-call wait; burstX and
                // burstY keep their old values until the next launch.
                burstActive = false;
                launched = false;
                burstLeft = 0;
                burstUp = 0;
                burstRight = 0;
                burstDown = 0;
                pulseTimer = 0;
            }
        } else {
            pulseTimer++;
            pulseTimer %= 150;
        }

        if (direction == 0) {
            playerX += 5;
        } else if (direction == 1) {
            playerY += 5;
        } else if (direction == 2) {
            playerX += -5;
        } else if (direction == 3) {
            playerY += -5;
        }

        // boundary checks
        playerX = 最值(playerX, 1035, 0);
        // Same clamp bounds as the other level, so the player circle just meets the border strips.
        playerX = 最值(playerX, 45, 1);
        playerY = 最值(playerY, 1880, 0);
        playerY = 最值(playerY, 40, 1);

        // csh gives an axis only to enemy 0, so this moves the sliding block; 反弹 in ft corrects
        // any overshoot after pz has tested the new position.
        for (int i = 0; i < 25; i++) {
            if (enemyAxis[i] == 1) {
                enemyX[i] += speeds[i];
            }
            if (enemyAxis[i] == 2) {
                enemyY[i] += speeds[i];
            }
        }

        // pz tests walls and hazards before its call to ft applies warps and the bounce, so the
        // checks below see flags from before any warp.
        pz();

        // A hit on any wall index from 0 to 33 sets jm.f to false; index 34 is the goal.
        for (int i = 0; i < 0 + 34; i++) {
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }

        // All five hazard flags count: the sliding block at index 0 and the four burst bars at 1
        // to 4.
        for (int i = 0; i < 0 + 5; i++) {
            if (hazardHit[i]) {
                jm.f = false;
                break;
            }
        }

        // The goal is handled as in the other level, but for the block at index 34, and it runs on
        // every call in which the player overlaps it.
        if (wallHit[0 + 34]) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) {
                jm.gk++;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    // clampEdge 0 caps c from above at boundary, 1 caps it from below
    public int 最值(int c, int boundary, int clampEdge) {
        if (clampEdge == 0 && c >= boundary) {
            c = boundary;
        } else if (clampEdge == 1 && c <= boundary) {
            c = boundary;
        }
        return c;
    }

    public void pz() {
        // Each test pads the player's centre by the 30-unit radius; the int rectangle corners
        // widen to float when passed to 碰撞.
        wallHit[0] = 碰撞(playerX, playerY, 30, 415, 810, 715, 860);
        wallHit[1] = 碰撞(playerX, playerY, 30, 665, 860, 715, 1160);
        wallHit[2] = 碰撞(playerX, playerY, 30, 415, 860, 465, 1160);
        wallHit[3] = 碰撞(playerX, playerY, 30, 215, 810, 265, 1310);
        wallHit[4] = 碰撞(playerX, playerY, 30, 265, 1260, 865, 1310);
        wallHit[5] = 碰撞(playerX, playerY, 30, 815, 1060, 865, 1310);
        wallHit[6] = 碰撞(playerX, playerY, 30, 715, 910, 1065, 960);
        wallHit[7] = 碰撞(playerX, playerY, 30, 965, 1110, 1065, 1160);
        wallHit[8] = 碰撞(playerX, playerY, 30, 815, 1410, 1065, 1460);
        wallHit[9] = 碰撞(playerX, playerY, 30, 665, 1310, 715, 1660);
        wallHit[10] = 碰撞(playerX, playerY, 30, 715, 1610, 915, 1660);
        wallHit[11] = 碰撞(playerX, playerY, 30, 465, 1410, 515, 1910);
        wallHit[12] = 碰撞(playerX, playerY, 30, 515, 1760, 915, 1810);
        wallHit[13] = 碰撞(playerX, playerY, 30, 315, 1310, 365, 1810);
        wallHit[14] = 碰撞(playerX, playerY, 30, 15, 1460, 315, 1510);
        wallHit[15] = 碰撞(playerX, playerY, 30, 115, 1510, 215, 1810);
        wallHit[16] = 碰撞(playerX, playerY, 30, 15, 1010, 115, 1060);
        wallHit[17] = 碰撞(playerX, playerY, 30, 115, 760, 265, 810);
        wallHit[18] = 碰撞(playerX, playerY, 30, 15, 510, 815, 560);
        wallHit[19] = 碰撞(playerX, playerY, 30, 815, 510, 865, 810);
        wallHit[20] = 碰撞(playerX, playerY, 30, 515, 660, 665, 710);
        wallHit[21] = 碰撞(playerX, playerY, 30, 615, 560, 665, 660);
        wallHit[22] = 碰撞(playerX, playerY, 30, 815, 210, 1065, 260);
        wallHit[23] = 碰撞(playerX, playerY, 30, 815, 260, 865, 510);
        wallHit[24] = 碰撞(playerX, playerY, 30, 15, 260, 265, 310);
        wallHit[25] = 碰撞(playerX, playerY, 30, 215, 310, 265, 410);
        wallHit[26] = 碰撞(playerX, playerY, 30, 565, 260, 815, 310);
        wallHit[27] = 碰撞(playerX, playerY, 30, 565, 310, 615, 410);
        wallHit[28] = 碰撞(playerX, playerY, 30, 365, 260, 465, 510);
        wallHit[29] = 碰撞(playerX, playerY, 30, 15, 110, 415, 160);
        wallHit[30] = 碰撞(playerX, playerY, 30, 365, 160, 415, 260);
        wallHit[31] = 碰撞(playerX, playerY, 30, 415, 110, 465, 310);
        wallHit[32] = 碰撞(playerX, playerY, 30, 465, 110, 865, 160);
        wallHit[33] = 碰撞(playerX, playerY, 30, 815, 160, 865, 210);
        // end block
        wallHit[0 + 34] = 碰撞(playerX, playerY, 30, 865, 110, 1065, 210);

        // hazards

        // enemy
        hazardHit[0] = 碰撞(playerX, playerY, 30, 215 + enemyX[0], 660 + enemyY[0], 315 + enemyX[0], 710 + enemyY[0]);

        // burst/pulse
        hazardHit[1] = 碰撞(playerX, playerY, 30, burstLeft - 100, burstY - 25, burstLeft, burstY + 25);
        // With no burst active all offsets are 0, so the bar rectangles sit off screen. The left
        // bar ends at x = 0, the right bar starts at 1080, the top bar ends at y = 0 and the
        // bottom bar starts at 1920, while the clamped circle stays within x 15 to 1065 and y 10
        // to 1910, so none of them can register.
        hazardHit[2] = 碰撞(playerX, playerY, 30, 1080 - burstRight, burstY - 25, 1080 - burstRight + 100, burstY + 25);
        hazardHit[3] = 碰撞(playerX, playerY, 30, burstX - 25, burstUp - 100, burstX + 25, burstUp);
        hazardHit[4] = 碰撞(playerX, playerY, 30, burstX - 25, 1920 - burstDown, burstX + 25, 2020 - burstDown);

        ft();
    }

    public void ft() {
        // Warps fire on the player's centre. None of these targets falls inside any warp
        // rectangle, so at most one fires per call.
        传送(515, 1810, 615, 1910, 265, 1410);
        传送(215, 1510, 315, 1610, 565, 1210);
        传送(15, 1510, 115, 1610, 765, 460);
        传送(865, 260, 1065, 360, 65, 460);
        传送(715, 160, 815, 260, 65, 60);
        传送(15, 160, 115, 260, 65, 60);
        // Keeps enemy 0's offset in [-200, 750], so the block's left edge ranges from 15 to 965
        // and its right edge from 115 to 1065, the inner faces of the side borders. Moving in
        // steps of 2 from 0, it lands exactly on both limits before turning.
        反弹(0, 750, -200, 1);
    }

    public void 传送(int startX, int startY, int endX, int endY, int warpX, int warpY) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = warpX;
            playerY = warpY;
        }
    }

    public void 传送(int startX, int startY, int endX, int endY, int warpX, int warpY, int redirect) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = warpX;
            playerY = warpY;
            direction = redirect;
        }
    }

    /**
     * The upper limit is checked before the lower one; both can fire in one call only if minVal is
     * at least maxVal, which flips the speed twice.
     */
    public void 反弹(int index, int maxVal, int minVal, int ax) {
        if (ax == 1) {
            if (enemyX[index] >= maxVal) {
                enemyX[index] = 最值(enemyX[index], maxVal, 0);
                speeds[index] = -speeds[index];
            }
            if (enemyX[index] <= minVal) {
                enemyX[index] = 最值(enemyX[index], minVal, 1);
                speeds[index] = -speeds[index];
            }
        }
        if (ax == 2) {
            if (enemyY[index] >= maxVal) {
                enemyY[index] = 最值(enemyY[index], maxVal, 0);
                speeds[index] = -speeds[index];
            }
            if (enemyY[index] <= minVal) {
                enemyY[index] = 最值(enemyY[index], minVal, 1);
                speeds[index] = -speeds[index];
            }
        }
    }

    /**
     * Same padded-square test as the other level, written as one negated OR; float bounds let the
     * burst bars' fractional positions be compared without rounding.
     */
    public boolean 碰撞(int px, int py, int r, float wx, float wy, float vx, float vy) {
        return !(px + r < wx || px - r > vx || py + r < wy || py - r > vy);
    }
}
