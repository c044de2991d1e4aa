/*
 * Runs one maze level in a 1080 by 1920 coordinate space. onTouchEvent turns a swipe into a
 * direction. poi moves the player 5 units per call along that direction, clamps it inside the
 * border, advances any enemies and calls pz. pz records a hit flag for each of 30 wall rectangles
 * and for the goal block at index 30, then applies the warp zones. A wall or hazard flag sets jm.f
 * to false, and touching the goal block updates jm.qc, jm.bj and jm.gk and saves jm.gk. dra paints
 * the scene but shows only a circle of radius 175 around the player.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class di24 {
    private int playerX = 965; // player x
    private int playerY = 1010; // player y
    // 0 right, 1 down, 2 left, 3 up, anything else stands still
    private int direction = 4;
    private int touchDownX;
    private int touchDownY;
    private int deltaX;
    private int deltaY;
    /**
     * A swipe must move more than 50 virtual units along its dominant axis before onTouchEvent
     * changes direction.
     */
    final int swipeThreshold = 50;
    Paint wallPaint;
    Path path;
    /**
     * pz fills indices 0 to 29 from the walls and index 30 from the goal block, and poi reads the
     * same ranges, so adding a wall means shifting the goal index in pz and poi together.
     */
    boolean[] wallHit = new boolean[100];
    /**
     * poi treats any true entry among indices 0 to 6 like a wall hit.
     */
    boolean[] hazardHit = new boolean[25];
    /**
     * Per-enemy step added on each poi call; 反弹 flips its sign to reverse that enemy.
     */
    int[] speeds = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    int[] enemyX = new int[25];
    int[] enemyY = new int[25];
    /**
     * A value of 1 moves that enemy along x and 2 moves it along y; the default 0 leaves it in
     * place.
     */
    int[] enemyAxis = new int[25];

    public di24() {
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * Paints the whole canvas black first, so everything outside the clip circle set below stays
     * black and the maze shows only near the player.
     */
    public void dra(Canvas canvas, Paint circle, Paint rect, Paint interact) {
        canvas.drawColor(Color.BLACK);
        // A new path is built each frame because the clip circle follows the player's current
        // position.
        path = new Path();
        path.addCircle(playerX, playerY, 175, Path.Direction.CW);
        // Saving before clipPath lets the closing restore drop the circular clip; without it the
        // clip would stay on the canvas for later drawing.
        canvas.save();
        canvas.clipPath(path);
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(playerX, playerY, 30, circle);

        // The border strips are 10 units tall at top and bottom and 15 wide at the sides; pz does
        // not test them, and the clamps in poi keep the player off them instead.
        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);

        // These 30 rectangles match wallHit[0] to wallHit[29] in pz in the same order and
        // coordinates; editing one list without the other makes walls that are drawn but not
        // solid, or solid but invisible.
        canvas.drawRect(715, 960, 765, 1160, rect);
        canvas.drawRect(765, 1110, 1065, 1160, rect);
        canvas.drawRect(815, 410, 865, 860, rect);
        canvas.drawRect(865, 710, 915, 760, rect);
        canvas.drawRect(1015, 510, 1065, 560, rect);
        canvas.drawRect(265, 260, 1065, 310, rect);
        canvas.drawRect(15, 260, 115, 310, rect);
        canvas.drawRect(65, 310, 115, 610, rect);
        canvas.drawRect(115, 560, 815, 610, rect);
        canvas.drawRect(515, 310, 565, 460, rect);
        canvas.drawRect(565, 410, 665, 460, rect);
        canvas.drawRect(265, 410, 315, 560, rect);
        canvas.drawRect(315, 410, 415, 460, rect);
        canvas.drawRect(415, 710, 815, 760, rect);
        canvas.drawRect(515, 760, 565, 1360, rect);
        canvas.drawRect(565, 1310, 915, 1360, rect);
        canvas.drawRect(265, 1510, 1065, 1560, rect);
        canvas.drawRect(365, 710, 415, 910, rect);
        canvas.drawRect(265, 860, 365, 910, rect);
        canvas.drawRect(265, 910, 315, 1510, rect);
        canvas.drawRect(215, 610, 265, 760, rect);
        canvas.drawRect(115, 910, 315, 960, rect);
        canvas.drawRect(15, 1210, 115, 1260, rect);
        canvas.drawRect(15, 1510, 265, 1560, rect);
        canvas.drawRect(265, 1560, 315, 1910, rect);
        canvas.drawRect(665, 1560, 715, 1910, rect);
        canvas.drawRect(265, 10, 315, 110, rect);
        canvas.drawRect(415, 10, 465, 110, rect);
        canvas.drawRect(565, 10, 615, 110, rect);
        canvas.drawRect(715, 10, 765, 260, rect);

        // colored blocks
        canvas.drawRect(715, 610, 815, 710, interact);
        // The offset by the clip radius puts the bitmap's top-left on the corner of the square
        // bounding the clip circle; drawn last and still inside the clip, it covers everything
        // drawn before it.
        canvas.drawBitmap(jm.tty, playerX - 175, playerY - 175, interact);
        canvas.restore();
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are read, so a swipe is judged from its two end points;
     * movement in between is ignored.
     */
    public void onTouchEvent(MotionEvent me) {
        int action = me.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by MainActivity.fblx / 1080 maps a raw x equal to fblx to 1080, which puts
            // touches in the same space the level is drawn in; y is scaled to 1920 the same way.
            touchDownX = (int) (me.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (me.getY() / (MainActivity.fbly / 1920f));
        }

        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (me.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (me.getY() / (MainActivity.fbly / 1920f));

            deltaX = touchUpX - touchDownX;
            deltaY = touchUpY - touchDownY;

            // The dominant axis wins only if it exceeds 50: a drag of (80, 20) gives direction 0,
            // (40, 10) is too short and keeps the old direction, and (60, -60) ties and matches no
            // branch because every comparison is strict.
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

    /**
     * Advances the level by one step: move, clamp, move enemies, refresh collisions and warps in
     * pz, then act on the flags pz just wrote.
     */
    public void poi() {
        if (direction == 0) {
            // Each call moves 5 units, so the player's speed depends on how often poi is called.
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
        // These bounds leave the 30-unit player circle exactly touching the border: 45 - 30 = 15
        // and 1035 + 30 = 1065 on x, and 40 - 30 = 10 and 1880 + 30 = 1910 on y.
        playerX = 最值(playerX, 45, 1);
        playerY = 最值(playerY, 1880, 0);
        playerY = 最值(playerY, 40, 1);

        // Enemies move before pz runs, so any hazard test uses their new positions.
        for (int i = 0; i < 25; i++) {
            if (enemyAxis[i] == 1) {
                enemyX[i] += speeds[i];
            }
            if (enemyAxis[i] == 2) {
                enemyY[i] += speeds[i];
            }
        }

        // Collision flags are refreshed only here, so the loops below read values computed for the
        // clamped position.
        pz();

        // Only wall indices 0 to 29 count here; index 30 is the goal and is handled below.
        for (int i = 0; i < 0 + 30; i++) {
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }

        for (int i = 0; i < 0 + 7; i++) {
            if (hazardHit[i]) {
                jm.f = false;
                break;
            }
        }

        // This runs on every call in which the player overlaps the goal, even in a call where a
        // wall was also hit. jm.gk rises by one only when it is not above jm.qc, and commit stores
        // it under the key gk.
        if (wallHit[0 + 30]) {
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

    /**
     * Every wall flag is recomputed before the warps run, so a position reached by a warp is first
     * checked for walls on the next call.
     */
    public void pz() {
        // A radius of 30 matches the player circle drawn in dra.
        wallHit[0 + 0] = 碰撞(playerX, playerY, 30, 715, 960, 765, 1160);
        wallHit[0 + 1] = 碰撞(playerX, playerY, 30, 765, 1110, 1065, 1160);
        wallHit[0 + 2] = 碰撞(playerX, playerY, 30, 815, 410, 865, 860);
        wallHit[0 + 3] = 碰撞(playerX, playerY, 30, 865, 710, 915, 760);
        wallHit[0 + 4] = 碰撞(playerX, playerY, 30, 1015, 510, 1065, 560);
        wallHit[0 + 5] = 碰撞(playerX, playerY, 30, 265, 260, 1065, 310);
        wallHit[0 + 6] = 碰撞(playerX, playerY, 30, 15, 260, 115, 310);
        wallHit[0 + 7] = 碰撞(playerX, playerY, 30, 65, 310, 115, 610);
        wallHit[0 + 8] = 碰撞(playerX, playerY, 30, 115, 560, 815, 610);
        wallHit[0 + 9] = 碰撞(playerX, playerY, 30, 515, 310, 565, 460);
        wallHit[0 + 10] = 碰撞(playerX, playerY, 30, 565, 410, 665, 460);
        wallHit[0 + 11] = 碰撞(playerX, playerY, 30, 265, 410, 315, 560);
        wallHit[0 + 12] = 碰撞(playerX, playerY, 30, 315, 410, 415, 460);
        wallHit[0 + 13] = 碰撞(playerX, playerY, 30, 415, 710, 815, 760);
        wallHit[0 + 14] = 碰撞(playerX, playerY, 30, 515, 760, 565, 1360);
        wallHit[0 + 15] = 碰撞(playerX, playerY, 30, 565, 1310, 915, 1360);
        wallHit[0 + 16] = 碰撞(playerX, playerY, 30, 265, 1510, 1065, 1560);
        wallHit[0 + 17] = 碰撞(playerX, playerY, 30, 365, 710, 415, 910);
        wallHit[0 + 18] = 碰撞(playerX, playerY, 30, 265, 860, 365, 910);
        wallHit[0 + 19] = 碰撞(playerX, playerY, 30, 265, 910, 315, 1510);
        wallHit[0 + 20] = 碰撞(playerX, playerY, 30, 215, 610, 265, 760);
        wallHit[0 + 21] = 碰撞(playerX, playerY, 30, 115, 910, 315, 960);
        wallHit[0 + 22] = 碰撞(playerX, playerY, 30, 15, 1210, 115, 1260);
        wallHit[0 + 23] = 碰撞(playerX, playerY, 30, 15, 1510, 265, 1560);
        wallHit[0 + 24] = 碰撞(playerX, playerY, 30, 265, 1560, 315, 1910);
        wallHit[0 + 25] = 碰撞(playerX, playerY, 30, 665, 1560, 715, 1910);
        wallHit[0 + 26] = 碰撞(playerX, playerY, 30, 265, 10, 315, 110);
        wallHit[0 + 27] = 碰撞(playerX, playerY, 30, 415, 10, 465, 110);
        wallHit[0 + 28] = 碰撞(playerX, playerY, 30, 565, 10, 615, 110);
        wallHit[0 + 29] = 碰撞(playerX, playerY, 30, 715, 10, 765, 260);
        // end block
        wallHit[0 + 30] = 碰撞(playerX, playerY, 30, 715, 610, 815, 710);
        // end walls
        // portals
        传送(315, 10, 415, 110, 65, 1860);
        // Warps are tried in order against the current position. None of the targets lies inside
        // any warp rectangle, so at most one warp moves the player per call.
        传送(465, 10, 565, 110, 365, 1860);
        传送(615, 10, 715, 110, 815, 210);
        传送(565, 1560, 665, 1660, 1015, 1860);
        传送(715, 1560, 815, 1660, 165, 1835);
        传送(165, 1560, 265, 1660, 615, 1860);
        传送(965, 1560, 1065, 1660, 890, 1860);
        传送(715, 1810, 815, 1910, 215, 1460);
        传送(415, 760, 515, 860, 490, 1785);

        ft();
    }

    public void csh() {

    }

    public void ft() {

    }

    /**
     * Tests only the player's centre, with inclusive bounds, unlike 碰撞, which pads by the radius;
     * a centre at (315, 110) still triggers the first warp in pz.
     */
    public void 传送(int startX, int startY, int endX, int endY, int warpX, int warpY) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = warpX;
            playerY = warpY;
        }
    }

    /**
     * Same test as the six-argument form, but it also replaces direction, so the player leaves the
     * warp moving along redirect.
     */
    public void 传送(int startX, int startY, int endX, int endY, int warpX, int warpY, int redirect) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = warpX;
            playerY = warpY;
            direction = redirect;
        }
    }

    /**
     * Bounces enemy index on axis ax (1 for x, 2 for y) between minVal and maxVal by clamping and
     * flipping its speed.
     */
    public void 反弹(int index, int maxVal, int minVal, int ax) {
        if (ax == 1) {
            if (enemyX[index] >= maxVal) {
                enemyX[index] = 最值(enemyX[index], maxVal, 0);
                // The clamp first pulls an overshoot back to the limit, so 751 with a max of 750
                // becomes 750, and the sign flip then reverses the enemy on the next poi.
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
     * Compares the square that bounds the circle with the rectangle, so touching edges count as a
     * hit and a corner can register without real contact: a centre at (690, 935) against a
     * rectangle starting at (715, 960) returns true, although that corner is about 35 units away,
     * beyond the radius of 30.
     */
    public boolean 碰撞(int px, int py, int r, int wx, int wy, int vx, int vy) {
        if (px + r < wx) {
            return false;
        }
        if (px - r > vx) {
            return false;
        }
        if (py + r < wy) {
            return false;
        }
        if (py - r > vy) {
            return false;
        }
        return true;
    }
}
