/*
 * Runs one maze level in a fixed 1080-by-1920 coordinate space: a ball of radius 30 keeps moving
 * in the last swiped direction, and touching a fixed wall or a sweeping rectangle sets jm.f to
 * false. Teleport zones relocate the ball, and an exit zone updates counters on jm. onTouchEvent
 * turns a down/up touch pair into moveDir. poi is the per-tick step: it moves the ball, clamps it
 * to the border, advances the sprites and calls pz, which fills wallHit and spriteHit, applies
 * teleports and bounces the sprites through ft. dra paints the same rectangles that pz tests, so
 * the two lists must change together, and csh must run before poi for any sprite to move.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di17 {
    public di17() {
        swipeThreshold = 50;
        wallHit = new boolean[100];
        spriteHit = new boolean[25];
        // Every sprite starts at speed 1; csh overrides entries 0 to 13, and the rest stay unused
        // because their moveAxis stays 0.
        speeds = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
        spriteDx = new int[25];
        spriteDy = new int[25];
        // Zero-filled, so until csh runs no sprite has an axis and poi moves nothing.
        moveAxis = new int[25];
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * 1 = right/left
     * 2 = up/down
     */
    public void csh() {
        // Only sprites 0 to 13 get an axis here. A positive speed starts a sprite moving right or
        // down, and 反弹 flips the sign at each end of its range.
        speeds[0] = 3;
        moveAxis[0] = 1;

        speeds[1] = 3;
        moveAxis[1] = 2;
        speeds[2] = 3;
        moveAxis[2] = 1;
        speeds[3] = 3;
        moveAxis[3] = 2;
        speeds[4] = 1;
        moveAxis[4] = 2;
        speeds[5] = 1;
        moveAxis[5] = 2;
        speeds[6] = 1;
        moveAxis[6] = 2;
        speeds[7] = 1;
        moveAxis[7] = 2;

        // Sprites 8 to 11 step 10 units per tick. Each of their ranges in ft is a multiple of 10,
        // so they land exactly on each bound.
        speeds[8] = 10;
        moveAxis[8] = 1;
        speeds[9] = 10;
        moveAxis[9] = 1;
        speeds[10] = 10;
        moveAxis[10] = 2;
        speeds[11] = 10;
        moveAxis[11] = 2;
        speeds[12] = 3;
        moveAxis[12] = 2;
        speeds[13] = 2;
        moveAxis[13] = 1;
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint mazePaint, Paint exitPaint) {
        // Nothing is scaled here; these are the same numbers onTouchEvent maps touches into and
        // poi clamps the ball against.
        canvas.drawColor(Color.WHITE);
        // The radius 30 must match the ballRadius passed to 碰撞 and the 30 in poi's edge clamps.
        canvas.drawCircle(playerX, playerY, 30, ballPaint);

        // top edge
        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        // bottom edge
        canvas.drawRect(0, 1920 - 10, 1080, 1920, wallPaint);
        // left edge
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        // right edge
        canvas.drawRect(1080 - 15, 0, 1080, 1920, wallPaint);

        // These two top bars are not collision-tested in pz. Instead, poi's top clamp keeps the
        // ball's centre at y 90 or more outside the x 365 to 615 gap between them.
        canvas.drawRect(15, 10, 365, 60, mazePaint);
        canvas.drawRect(615, 10, 1065, 60, mazePaint);

        // From here to the last fixed wall, each rectangle matches a wallHit entry in pz in the
        // same order, starting with wallHit[0] here and ending with wallHit[42] at x 915.
        canvas.drawRect(565, 210, 615, 410, mazePaint);

        canvas.drawRect(565, 160, 865, 210, mazePaint);
        canvas.drawRect(715, 460, 765, 610, mazePaint);
        canvas.drawRect(515, 410, 615, 460, mazePaint);
        canvas.drawRect(465, 410, 515, 660, mazePaint);

        canvas.drawRect(865, 410, 965, 460, mazePaint);
        canvas.drawRect(865, 160, 915, 410, mazePaint);
        canvas.drawRect(965, 410, 1015, 660, mazePaint);

        canvas.drawRect(715, 610, 765, 810, mazePaint);
        canvas.drawRect(765, 760, 1065, 810, mazePaint);
        canvas.drawRect(365, 760, 715, 810, mazePaint);
        canvas.drawRect(315, 610, 365, 810, mazePaint);
        canvas.drawRect(215, 460, 465, 510, mazePaint);
        canvas.drawRect(215, 610, 315, 660, mazePaint);

        canvas.drawRect(665, 1160, 715, 1360, mazePaint);
        canvas.drawRect(715, 1160, 865, 1210, mazePaint);
        canvas.drawRect(815, 1210, 865, 1360, mazePaint);

        // Lower Large Square
        canvas.drawRect(515, 1160, 565, 1510, mazePaint);
        canvas.drawRect(565, 1460, 1015, 1510, mazePaint);
        canvas.drawRect(965, 1160, 1015, 1460, mazePaint);

        canvas.drawRect(515, 1010, 1015, 1060, mazePaint);
        canvas.drawRect(965, 1060, 1015, 1160, mazePaint);
        canvas.drawRect(415, 1010, 515, 1060, mazePaint);
        canvas.drawRect(365, 1010, 415, 1660, mazePaint);
        canvas.drawRect(415, 1610, 1065, 1660, mazePaint);

        canvas.drawRect(15, 1010, 365, 1060, mazePaint);
        canvas.drawRect(365, 1660, 415, 1910, mazePaint);
        canvas.drawRect(215, 1060, 265, 1260, mazePaint);
        canvas.drawRect(115, 1360, 365, 1410, mazePaint);
        canvas.drawRect(65, 1060, 115, 1260, mazePaint);
        canvas.drawRect(15, 1510, 265, 1560, mazePaint);
        canvas.drawRect(165, 1660, 215, 1760, mazePaint);
        canvas.drawRect(115, 1760, 265, 1810, mazePaint);
        canvas.drawRect(165, 1810, 215, 1910, mazePaint);

        canvas.drawRect(315, 810, 365, 1010, mazePaint);
        canvas.drawRect(115, 460, 215, 510, mazePaint);
        canvas.drawRect(115, 510, 165, 660, mazePaint);
        canvas.drawRect(165, 610, 215, 660, mazePaint);
        canvas.drawRect(165, 760, 215, 1010, mazePaint);
        canvas.drawRect(15, 760, 165, 810, mazePaint);


        canvas.drawRect(615, 1660, 665, 1810, mazePaint);
        canvas.drawRect(765, 1760, 815, 1910, mazePaint);
        canvas.drawRect(915, 1660, 965, 1810, mazePaint);

        // The exit zone, tested in pz as wallHit[43].
        canvas.drawRect(15, 910, 165, 1010, exitPaint);

        // SWEEPING SQUARES
        canvas.drawRect(665 + spriteDx[0], 610 + spriteDy[0], 815 + spriteDx[0], 660 + spriteDy[0], mazePaint);
        // Each sweeping rectangle is a base rectangle shifted by that sprite's spriteDx and
        // spriteDy. The bases must equal the ones used for spriteHit in pz, or the drawing and the
        // hit test drift apart.
        canvas.drawRect(315 + spriteDx[1], 510 + spriteDy[1], 365 + spriteDx[1], 610 + spriteDy[1], mazePaint);
        canvas.drawRect(415 + spriteDx[2], 1160 + spriteDy[2], 515 + spriteDx[2], 1210 + spriteDy[2], mazePaint);
        canvas.drawRect(515 + spriteDx[3], 1060 + spriteDy[3], 565 + spriteDx[3], 1210 + spriteDy[3], mazePaint);
        canvas.drawRect(515 + spriteDx[4], 810 + spriteDy[4], 565 + spriteDx[4], 860 + spriteDy[4], mazePaint);
        canvas.drawRect(665 + spriteDx[5], 860 + spriteDy[5], 715 + spriteDx[5], 910 + spriteDy[5], mazePaint);
        canvas.drawRect(815 + spriteDx[6], 910 + spriteDy[6], 865 + spriteDx[6], 960 + spriteDy[6], mazePaint);
        canvas.drawRect(915 + spriteDx[7], 960 + spriteDy[7], 965 + spriteDx[7], 1010 + spriteDy[7], mazePaint);

        canvas.drawRect(165 + spriteDx[8], 310 + spriteDy[8], 315 + spriteDx[8], 360 + spriteDy[8], mazePaint);
        canvas.drawRect(115 + spriteDx[9], 160 + spriteDy[9], 265 + spriteDx[9], 210 + spriteDy[9], mazePaint);
        canvas.drawRect(415 + spriteDx[10], 10 + spriteDy[10], 465 + spriteDx[10], 110 + spriteDy[10], mazePaint);
        canvas.drawRect(115 + spriteDx[11], 60 + spriteDy[11], 165 + spriteDx[11], 110 + spriteDy[11], mazePaint);
        canvas.drawRect(215 + spriteDx[12], 1260 + spriteDy[12], 265 + spriteDx[12], 1410 + spriteDy[12], mazePaint);
        canvas.drawRect(965 + spriteDx[13], 1760 + spriteDy[13], 1065 + spriteDx[13], 1810 + spriteDy[13], mazePaint);
    }

    private int touchX, touchY;
    private int deltaY, deltaX;
    final int swipeThreshold;

    /**
     * Only ACTION_UP changes moveDir, and a swipe below the threshold leaves the ball on its
     * current course. Nothing in this class sets moveDir back to 4 after the first swipe.
     */
    public void onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by MainActivity.fblx/1080 maps the touch into the 1080-wide space, so
            // swipeThreshold is measured in maze units.
            touchX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            touchY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
        }

        if (action == MotionEvent.ACTION_UP) {
            int upX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
            deltaX = upX - touchX;
            deltaY = upY - touchY;

            // The strict comparisons decide the direction. Down at (100,100) and up at (180,120)
            // gives deltaX 80, which beats both 50 and 20, so moveDir becomes 0. An exact diagonal
            // such as (60,60) passes no branch and changes nothing.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                // right swipe
                moveDir = 0;
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                // left swipe
                moveDir = 2;
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                // down swipe
                moveDir = 1;
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                // up swipe
                moveDir = 3;
            }
        }
    }

    /**
     * The ball's centre starts at (740, 335) and stays still until the first swipe, because
     * moveDir starts at 4.
     */
    private int playerX = 240 + 500, playerY = 95 + 240;
    /**
     * Signed units added per tick to a sprite's offset; 反弹 negates the value to reverse direction.
     */
    int[] speeds;
    int[] spriteDx, spriteDy, moveAxis;
    // 0 = right, 1 = down, 2 = left, 3 = up, 4 = none
    private int moveDir = 4;
    /**
     * Indices 0 to 42 are walls and 43 is the exit; pz writes only 0 to 43.
     */
    boolean wallHit[];
    /**
     * pz writes only indices 0 to 13.
     */
    boolean spriteHit[];
    Paint wallPaint;

    /**
     * The order matters: move the ball, clamp it, advance the sprites, then have pz test
     * collisions against the new positions before the flags below are read.
     */
    public void poi() {
        if (moveDir == 0) {
            // The ball moves 5 units per tick along one axis.
            playerX += 5;
        } else if (moveDir == 1) {
            playerY += 5;
        } else if (moveDir == 2) {
            playerX -= 5;
        } else if (moveDir == 3) {
            playerY -= 5;
        } else if (moveDir == 4) {
            //do nothing
        }

        // HORIZONTAL EDGES
        // right
        playerX = 最值(playerX, 1080 - 30 - 15, 0);
        // left
        playerX = 最值(playerX, 15 + 30, 1);

        // VERTICAL EDGES
        // bottom
        playerY = 最值(playerY, 1920 - 30 - 10, 0);
        // top
        if (playerX > 365 && playerX < 615) {
            // Inside the top gap, only the 10-unit border limits the ball, so its centre can rise
            // to y 40.
            playerY = 最值(playerY, 10 + 30, 1);
        } else {
            // Elsewhere the 60-deep top bars apply, giving a minimum centre y of 60 + 30 = 90.
            playerY = 最值(playerY, 60 + 30, 1);
        }

        // Sprites with moveAxis 0 are skipped.
        for (int i = 0; i < 25; i++) {
            if (moveAxis[i] == 1) {
                spriteDx[i] += speeds[i];
            }
            if (moveAxis[i] == 2) {
                spriteDy[i] += speeds[i];
            }
        }

        pz();

        // check for walls
        for (int i = 0; i < 43; i++) {
            // Any fixed wall hit sets jm.f to false; the exit at index 43 is excluded here and
            // handled below.
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }

        // check for spriteHit
        for (int i = 0; i < 14; i++) {
            // Only sprites 0 to 13 are checked, matching the entries pz fills.
            if (spriteHit[i]) {
                jm.f = false;
                break;
            }
        }

        // The exit check runs even if a wall or sprite was hit in the same tick.
        if (wallHit[43]) {
            jm.qc = jm.bj;
            // jm.gk rises by one only when it does not exceed the value just copied from jm.bj.
            // For example, with bj 3 and gk 2 it becomes 3, while with gk 4 it stays 4.
            if (jm.gk <= jm.qc) {
                jm.gk++;
            }
            jm.bj = 0;
            // commit() writes the value synchronously, so this runs on every tick the ball stays
            // inside the exit zone.
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    // mode 0 caps the value at b from above, mode 1 from below
    public int 最值(int a, int b, int mode) {
        // Example: 最值(1040, 1035, 0) returns 1035 and 最值(20, 45, 1) returns 45. Any mode other
        // than 0 or 1 returns a unchanged.
        if (mode == 0 && a >= b) {
            a = b;
        }
        if (mode == 1 && a <= b) {
            a = b;
        }
        return a;
    }

    /**
     * The outer border is not tested here, because poi's clamps already keep the ball off it.
     */
    public void pz() {
        wallHit[0] = 碰撞(playerX, playerY, 30, 565, 210, 615, 410);

        wallHit[1] = 碰撞(playerX, playerY, 30, 565, 160, 865, 210);
        wallHit[2] = 碰撞(playerX, playerY, 30, 715, 460, 765, 610);
        wallHit[3] = 碰撞(playerX, playerY, 30, 515, 410, 615, 460);
        wallHit[4] = 碰撞(playerX, playerY, 30, 465, 410, 515, 660);

        wallHit[5] = 碰撞(playerX, playerY, 30, 865, 410, 965, 460);
        wallHit[6] = 碰撞(playerX, playerY, 30, 865, 160, 915, 410);
        wallHit[7] = 碰撞(playerX, playerY, 30, 965, 410, 1015, 660);

        wallHit[8] = 碰撞(playerX, playerY, 30, 715, 610, 765, 810);
        wallHit[9] = 碰撞(playerX, playerY, 30, 765, 760, 1065, 810);
        wallHit[10] = 碰撞(playerX, playerY, 30, 365, 760, 715, 810);
        wallHit[11] = 碰撞(playerX, playerY, 30, 315, 610, 365, 810);
        wallHit[12] = 碰撞(playerX, playerY, 30, 215, 460, 465, 510);
        wallHit[13] = 碰撞(playerX, playerY, 30, 215, 610, 315, 660);

        wallHit[14] = 碰撞(playerX, playerY, 30, 665, 1160, 715, 1360);
        wallHit[15] = 碰撞(playerX, playerY, 30, 715, 1160, 865, 1210);
        wallHit[16] = 碰撞(playerX, playerY, 30, 815, 1210, 865, 1360);

        // Lower Large Square
        wallHit[17] = 碰撞(playerX, playerY, 30, 515, 1160, 565, 1510);
        wallHit[18] = 碰撞(playerX, playerY, 30, 565, 1460, 1015, 1510);
        wallHit[19] = 碰撞(playerX, playerY, 30, 965, 1160, 1015, 1460);

        wallHit[20] = 碰撞(playerX, playerY, 30, 515, 1010, 1015, 1060);
        wallHit[21] = 碰撞(playerX, playerY, 30, 965, 1060, 1015, 1160);
        wallHit[22] = 碰撞(playerX, playerY, 30, 415, 1010, 515, 1060);
        wallHit[23] = 碰撞(playerX, playerY, 30, 365, 1010, 415, 1660);
        wallHit[24] = 碰撞(playerX, playerY, 30, 415, 1610, 1065, 1660);

        wallHit[25] = 碰撞(playerX, playerY, 30, 15, 1010, 365, 1060);
        wallHit[26] = 碰撞(playerX, playerY, 30, 365, 1660, 415, 1910);
        wallHit[27] = 碰撞(playerX, playerY, 30, 215, 1060, 265, 1260);
        wallHit[28] = 碰撞(playerX, playerY, 30, 115, 1360, 365, 1410);
        wallHit[29] = 碰撞(playerX, playerY, 30, 65, 1060, 115, 1260);
        wallHit[30] = 碰撞(playerX, playerY, 30, 15, 1510, 265, 1560);
        wallHit[31] = 碰撞(playerX, playerY, 30, 165, 1660, 215, 1760);
        wallHit[32] = 碰撞(playerX, playerY, 30, 115, 1760, 265, 1810);
        wallHit[33] = 碰撞(playerX, playerY, 30, 165, 1810, 215, 1910);

        wallHit[34] = 碰撞(playerX, playerY, 30, 315, 810, 365, 1010);
        wallHit[35] = 碰撞(playerX, playerY, 30, 115, 460, 215, 510);
        wallHit[36] = 碰撞(playerX, playerY, 30, 115, 510, 165, 660);
        wallHit[37] = 碰撞(playerX, playerY, 30, 165, 610, 215, 660);
        wallHit[38] = 碰撞(playerX, playerY, 30, 165, 760, 215, 1010);
        wallHit[39] = 碰撞(playerX, playerY, 30, 15, 760, 165, 810);

        wallHit[40] = 碰撞(playerX, playerY, 30, 615, 1660, 665, 1810);
        wallHit[41] = 碰撞(playerX, playerY, 30, 765, 1760, 815, 1910);
        wallHit[42] = 碰撞(playerX, playerY, 30, 915, 1660, 965, 1810);

        // The exit rectangle, read by poi to update jm instead of ending play.
        wallHit[43] = 碰撞(playerX, playerY, 30, 15, 910, 165, 1010);

        // SPRITE COLLISIONS
        spriteHit[0] = 碰撞(playerX, playerY, 30, 665 + spriteDx[0], 610 + spriteDy[0], 815 + spriteDx[0], 660 + spriteDy[0]);
        // Sprite hits use the offsets poi just advanced, before ft clamps them on this same call.
        spriteHit[1] = 碰撞(playerX, playerY, 30, 315 + spriteDx[1], 510 + spriteDy[1], 365 + spriteDx[1], 610 + spriteDy[1]);
        spriteHit[2] = 碰撞(playerX, playerY, 30, 415 + spriteDx[2], 1160 + spriteDy[2], 515 + spriteDx[2], 1210 + spriteDy[2]);
        spriteHit[3] = 碰撞(playerX, playerY, 30, 515 + spriteDx[3], 1060 + spriteDy[3], 565 + spriteDx[3], 1210 + spriteDy[3]);
        spriteHit[4] = 碰撞(playerX, playerY, 30, 515 + spriteDx[4], 810 + spriteDy[4], 565 + spriteDx[4], 860 + spriteDy[4]);
        spriteHit[5] = 碰撞(playerX, playerY, 30, 665 + spriteDx[5], 860 + spriteDy[5], 715 + spriteDx[5], 910 + spriteDy[5]);
        spriteHit[6] = 碰撞(playerX, playerY, 30, 815 + spriteDx[6], 910 + spriteDy[6], 865 + spriteDx[6], 960 + spriteDy[6]);
        spriteHit[7] = 碰撞(playerX, playerY, 30, 915 + spriteDx[7], 960 + spriteDy[7], 965 + spriteDx[7], 1010 + spriteDy[7]);

        spriteHit[8] = 碰撞(playerX, playerY, 30, 165 + spriteDx[8], 310 + spriteDy[8], 315 + spriteDx[8], 360 + spriteDy[8]);
        spriteHit[9] = 碰撞(playerX, playerY, 30, 115 + spriteDx[9], 160 + spriteDy[9], 265 + spriteDx[9], 210 + spriteDy[9]);
        spriteHit[10] = 碰撞(playerX, playerY, 30, 415 + spriteDx[10], 10 + spriteDy[10], 465 + spriteDx[10], 110 + spriteDy[10]);
        spriteHit[11] = 碰撞(playerX, playerY, 30, 115 + spriteDx[11], 60 + spriteDy[11], 165 + spriteDx[11], 110 + spriteDy[11]);
        spriteHit[12] = 碰撞(playerX, playerY, 30, 215 + spriteDx[12], 1260 + spriteDy[12], 265 + spriteDx[12], 1410 + spriteDy[12]);
        spriteHit[13] = 碰撞(playerX, playerY, 30, 965 + spriteDx[13], 1760 + spriteDy[13], 1065 + spriteDx[13], 1810 + spriteDy[13]);

        // detect presence in teleport
        传送(965, 660, 1065, 760, 315, 1110, 1);
        // Each call tests the position left by the earlier calls, so a destination inside a later
        // source zone would move the ball again in the same tick. Teleports run after the hit
        // flags are set, so a hit at the destination shows up on the next tick.
        传送(215, 1810, 365, 1910, 440, 885, 4);
        传送(965, 810, 1065, 960, 765, 1260, 1);
        传送(965, 1510, 1065, 1610, 465, 1710, 1);
        传送(965, 1660, 1065, 1760, 90, 860, 1);
        传送(365, 510, 465, 610, 265, 960);
        传送(915, 310, 1065, 410, 90, 860);
        传送(15, 1810, 165, 1910, 265, 885, 3);
        // Bounces run last, after the sprites have already been advanced and tested this tick.
        ft();
    }

    /**
     * Each call keeps a sprite's offset within [min, max] on its axis. For example, sprite 0 moves
     * at speed 3 along x between -150 and +150, reversing at each end.
     */
    public void ft() {
        // Sprite 7 has max 0, min -150 and a speed of +1. On its first tick, dy becomes 1, which
        // is at least 0, so it is clamped to 0 and reverses, then sweeps up to -150 and back.
        反弹(0, 100 + 50, -100 - 50, 1);
        反弹(1, 100 + 50, 0, 2);
        反弹(2, 400 + 50, 0, 1);
        反弹(3, 350 + 50, 0, 2);
        反弹(4, 100 + 50, 0, 2);
        反弹(5, 50 + 50, -50, 2);
        反弹(6, 0 + 50, -100, 2);
        反弹(7, -50 + 50, -150, 2);

        反弹(8, 200 + 50, -100 - 50, 1);
        反弹(9, 750 + 50, -100, 1);
        反弹(10, 300 + 50, 0, 2);
        反弹(11, 300 + 50, -50, 2);
        反弹(12, 300 + 50, 0, 2);

        // Sprite 13 likewise reverses on its first tick at 0 and then travels left to -400 at 2
        // units per tick.
        反弹(13, -50 + 50, -350 - 50, 1);
    }

    public void 传送(int x1, int y1, int x2, int y2, int px, int py) {
        // The bounds are inclusive and test only the ball's centre. For example, a centre at
        // (1000, 700) falls inside the first zone used in pz.
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = px;
            playerY = py;
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int px, int py, int moveDirect) {
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = px;
            playerY = py;
            // Overrides the swiped direction, so after the jump the ball keeps moving in the given
            // direction. For example, 1 sends it down.
            moveDir = moveDirect;
        }
    }

    /**
     * Both bounds are checked on every call. A value at or past a bound is clamped to that bound
     * and the speed is negated. For example, sprite 2 at speed 3 reaches dx 450 after 150 ticks,
     * is held at 450, and returns at -3 until it reaches 0.
     */
    public void 反弹(int spriteNum, int max, int min, int axis) {
        if (axis == 1) {
            if (spriteDx[spriteNum] >= max) {
                spriteDx[spriteNum] = 最值(spriteDx[spriteNum], max, 0);
                speeds[spriteNum] = -speeds[spriteNum];
            }
            if (spriteDx[spriteNum] <= min) {
                spriteDx[spriteNum] = 最值(spriteDx[spriteNum], min, 1);
                speeds[spriteNum] = -speeds[spriteNum];
            }
        }

        if (axis == 2) {
            if (spriteDy[spriteNum] >= max) {
                spriteDy[spriteNum] = 最值(spriteDy[spriteNum], max, 0);
                speeds[spriteNum] = -speeds[spriteNum];
            }
            if (spriteDy[spriteNum] <= min) {
                spriteDy[spriteNum] = 最值(spriteDy[spriteNum], min, 1);
                speeds[spriteNum] = -speeds[spriteNum];
            }
        }
    }

    public boolean 碰撞(
            int ballX, int ballY, int ballRadius,
            int rectLeft, int rectTop, int rectRight, int rectBottom) {
        // The ball is treated as a square of half-width ballRadius. A centre at (100,100) with
        // radius 30 touches a rectangle whose left edge is at 130 but not one at 131. It also
        // counts as touching a rectangle with its corner at (125,125), even though that corner is
        // about 35 units from the centre.
        if (ballX + ballRadius < rectLeft) {
            return false; // too far left
        } else if (ballX - ballRadius > rectRight) {
            return false; // too far right
        } else if (ballY + ballRadius < rectTop) {
            return false; // too far above
        } else if (ballY - ballRadius > rectBottom) {
            return false; // too far below
        } else {
            return true; // at least bordering the rectangle
        }
    }
}
