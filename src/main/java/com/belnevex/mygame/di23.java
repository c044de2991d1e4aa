/*
 * Runs a maze level with moving blocks in a 1080x1920 design space. csh must set speeds and
 * directions before any block moves, since every directions entry starts at 0 and poi shifts a
 * block only for 1 (pointX) or 2 (pointY). Each poi call steps the ball along fx and steps every
 * block. pz then tests the ball against fixed walls, blocks and the goal, and runs ft, which
 * teleports the ball out of one zone and turns blocks around at their limits. dra draws the same
 * rectangles from the same offsets, and a swipe ending in onTouchEvent picks fx.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di23 {

    /**
     * 移动挡板迷宫关卡
     * <p>
     * 本类负责该关卡的画面绘制、触摸事件处理、数据更新。
     * 绘制内容包括：边框、固定墙壁、来回移动的挡板、小球和终点。
     */

    private int x = 115;
    /**
     * Ball centre starts at (115, 110), below the top wall; fx 4 keeps it still until a swipe.
     */
    private int y = 110;
    /**
     * Both stay 0 until a first ACTION_DOWN.
     */
    private int touchDownX, touchDownY;
    private int dx, dy;
    /**
     * Direction codes: 0 right, 1 down, 2 left, 3 up; 4 leaves the ball still.
     */
    private int fx = 4;
    final int threshold = 50;

    boolean wallHit[] = new boolean[100];
    boolean blockHit[] = new boolean[25];
    /**
     * Step per call for each block; 反弹 flips the sign at each end, so a negative value means
     * moving left or up.
     */
    int speeds[] = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // 挡板移动速度
    /**
     * Offsets of each block from its base rectangle in dra and pz; only 0..14 have rectangles.
     */
    int pointX[] = new int[25];
    int pointY[] = new int[25];
    /**
     * 1 moves along x, 2 along y; any other value, including the default 0, keeps the block still.
     */
    int directions[] = new int[25]; // 移动方向
    Paint borderPaint = new Paint();

    /**
     * Sets speed and axis for blocks 0..14; blocks 15..24 keep direction 0 and never move. A later
     * call makes all these speeds positive again but keeps the offsets.
     */
    public void csh() {
        speeds[0] = 3;
        directions[0] = 1;
        speeds[1] = 5;
        directions[1] = 2;
        speeds[2] = 5;
        directions[2] = 1;
        speeds[3] = 5;
        directions[3] = 1;
        speeds[4] = 5;
        directions[4] = 1;
        speeds[5] = 3;
        directions[5] = 1;
        speeds[6] = 4;
        directions[6] = 2;
        speeds[7] = 4;
        directions[7] = 2;
        speeds[8] = 4;
        directions[8] = 2;
        speeds[9] = 4;
        directions[9] = 2;
        speeds[10] = 4;
        directions[10] = 1;
        speeds[11] = 4;
        directions[11] = 2;
        speeds[12] = 4;
        directions[12] = 2;
        speeds[13] = 4;
        directions[13] = 1;
        speeds[14] = 4;
        directions[14] = 1;
    }

    public di23() { borderPaint.setColor(ColorPalette.zi); }

    public void dra(Canvas canvas, Paint ballPaint, Paint wallPaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);
        canvas.drawRect(0, 0, 1080, 10, borderPaint);
        canvas.drawRect(0, 1910, 1080, 1920, borderPaint);
        canvas.drawRect(0, 0, 15, 1920, borderPaint);
        canvas.drawRect(1065, 0, 1080, 1920, borderPaint);
        // The two top walls leave a gap from x 365 to 615, which poi's lower y limit allows for.
        canvas.drawRect(15, 10, 365, 60, wallPaint);
        canvas.drawRect(615, 10, 1065, 60, wallPaint);
        canvas.drawRect(15, 710, 265, 760, wallPaint);
        canvas.drawRect(515, 710, 715, 760, wallPaint);
        canvas.drawRect(915, 710, 1065, 760, wallPaint);
        canvas.drawRect(215, 410, 365, 460, wallPaint);
        canvas.drawRect(515, 410, 715, 460, wallPaint);
        canvas.drawRect(865, 410, 1065, 460, wallPaint);
        canvas.drawRect(15, 1110, 165, 1160, wallPaint);
        canvas.drawRect(465, 1110, 615, 1160, wallPaint);
        canvas.drawRect(915, 1110, 1015, 1160, wallPaint);
        canvas.drawRect(665, 1410, 715, 1510, wallPaint);
        canvas.drawRect(215, 1360, 315, 1460, wallPaint);
        canvas.drawRect(165, 1710, 265, 1810, wallPaint);
        canvas.drawRect(915, 1760, 1065, 1910, goalPaint);// 终点


        // Blocks 0, 2..5 slide horizontally and blocks 1, 6..9 slide vertically. Blocks 10..14 are
        // mixed, per directions. Every rectangle here must match the same-index blockHit entry in
        // pz.
        canvas.drawRect(15 + pointX[0], 260 + pointY[0], 215 + pointX[0], 310 + pointY[0], wallPaint);
        canvas.drawRect(365 + pointX[1], 60 + pointY[1], 415 + pointX[1], 460 + pointY[1], wallPaint);
        canvas.drawRect(215 + pointX[2], 560 + pointY[2], 465 + pointX[2], 610 + pointY[2], wallPaint);
        canvas.drawRect(415 + pointX[3], 910 + pointY[3], 615 + pointX[3], 960 + pointY[3], wallPaint);
        canvas.drawRect(615 + pointX[4], 1260 + pointY[4], 815 + pointX[4], 1310 + pointY[4], wallPaint);
        canvas.drawRect(765 + pointX[5], 1560 + pointY[5], 965 + pointX[5], 1610 + pointY[5], wallPaint);

        canvas.drawRect(165 + pointX[6], 760 + pointY[6], 215 + pointX[6], 1010 + pointY[6], wallPaint);
        canvas.drawRect(815 + pointX[7], 710 + pointY[7], 865 + pointX[7], 860 + pointY[7], wallPaint);
        canvas.drawRect(565 + pointX[8], 360 + pointY[8], 615 + pointX[8], 660 + pointY[8], wallPaint);
        canvas.drawRect(415 + pointX[9], 1160 + pointY[9], 465 + pointX[9], 1360 + pointY[9], wallPaint);

        canvas.drawRect(715 + pointX[10], 110 + pointY[10], 865 + pointX[10], 160 + pointY[10], wallPaint);
        canvas.drawRect(815 + pointX[11], 260 + pointY[11], 865 + pointX[11], 560 + pointY[11], wallPaint);
        canvas.drawRect(665 + pointX[12], 810 + pointY[12], 715 + pointX[12], 1010 + pointY[12], wallPaint);
        canvas.drawRect(115 + pointX[13], 1410 + pointY[13], 315 + pointX[13], 1610 + pointY[13], wallPaint);
        canvas.drawRect(465 + pointX[14], 1710 + pointY[14], 565 + pointX[14], 1810 + pointY[14], wallPaint);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Scales screen pixels into the 1080x1920 design space; on a screen 1280 high, a touch
            // at y 640 becomes 960.
            touchDownX = (int)(event.getX()/(MainActivity.fblx / 1080.0f));
            touchDownY = (int)(event.getY()/(MainActivity.fbly / 1920.0f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int x = (int)(event.getX()/(MainActivity.fblx/1080.0f));
            int y = (int)(event.getY()/(MainActivity.fbly/1920.0f));
            dx = x - touchDownX;
            dy = y - touchDownY;
            // Example: down at (300, 900), up at (310, 760) gives dx 10 and dy -140, so fx becomes
            // 3 and the ball heads up. Swipes anywhere on the screen count here.
            if (dx > threshold && dx > Math.abs(dy)) fx = 0;
            else if (-dx > threshold && -dx > Math.abs(dy)) fx = 2;
            else if (dy > threshold && dy > Math.abs(dx)) fx = 1;
            else if (-dy > threshold && -dy > Math.abs(dx)) fx = 3;
        }
    }

    public void poi() {
        if(fx == 0) x += 5;
        else if(fx == 1) y += 5;
        else if(fx == 2) x -= 5;
        else if(fx == 3) y -= 5;
        // Radius 30 against borders 15 wide gives x in 45..1035 and y up to 1880.
        x = 最值(x, 1020+15, 0);
        x = 最值(x, 30+15, 1);
        y = 最值(y, 1880, 0);
        // Between x 365 and 615 only the 10-high border is above, so the ball may rise to y 40;
        // elsewhere the top walls end at 60, so y stays at 90 or more. For example, x 200 with y
        // 85 gives y 90.
        if(x > 365 && x<615) {
            y = 最值(y, 40, 1);
        }
        else {
            y = 最值(y, 40+50, 1);
        }

        // Blocks move before pz runs, so collisions use this call's positions; 反弹 in ft then
        // clamps any overshoot.
        for (int i = 0; i < 25; i++) {
            if (directions[i]==1) {
                pointX[i] += speeds[i];
            }
            if (directions[i]==2) {
                pointY[i] += speeds[i];
            }
        }

        // 碰撞检测
        pz();
        // Fixed walls 0..11 clear jm.f on the first hit found.
        for (int i=0;i<12;i++) {
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }
        // A hit on any moving block also clears jm.f.
        for (int i=0;i<15;i++) {
            if (blockHit[i]) {
                jm.f = false;
                break;
            }
        }
        // Goal zone: jm.gk grows by one only when it is not above jm.bj, then jm.bj is zeroed and
        // jm.gk is stored under "gk".
        if (wallHit[12]) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) {
                jm.gk += 1;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit(); // 保存通关记录
        }

    }

    /**
     * Mode 0 caps value at limit and mode 1 lifts it to limit, while any other mode passes value
     * through; 最值(85, 90, 1) gives 90.
     */
    public int 最值(int value, int limit, int mode) {
        if (mode == 0 && value >= limit) return limit;
        if (mode == 1 && value <= limit) return limit;
        return value;
    }

    public void pz() {
        // Entries 0..11 match the fixed walls in dra in the same order; entry 12 is the goal.
        wallHit[0] = 碰撞(x, y, 30, 15, 710, 265, 760);
        wallHit[1] = 碰撞(x, y, 30, 515, 710, 715, 760);
        wallHit[2] = 碰撞(x, y, 30, 915, 710, 1065, 760);
        wallHit[3] = 碰撞(x, y, 30, 215, 410, 365, 460);
        wallHit[4] = 碰撞(x, y, 30, 515, 410, 715, 460);
        wallHit[5] = 碰撞(x, y, 30, 865, 410, 1065, 460);
        wallHit[6] = 碰撞(x, y, 30, 15, 1110, 165, 1160);
        wallHit[7] = 碰撞(x, y, 30, 465, 1110, 615, 1160);
        wallHit[8] = 碰撞(x, y, 30, 915, 1110, 1015, 1160);
        wallHit[9] = 碰撞(x, y, 30, 665, 1410, 715, 1510);
        wallHit[10] = 碰撞(x, y, 30, 215, 1360, 315, 1460);
        wallHit[11] = 碰撞(x, y, 30, 165, 1710, 265, 1810);
        wallHit[12] = 碰撞(x, y, 30, 915, 1760, 1065, 1910); //终点

        // Each blockHit entry repeats the matching dra rectangle with its offsets, so the two must
        // change together.
        blockHit[0] = 碰撞(x, y, 30, 15 + pointX[0], 260 + pointY[0], 215 + pointX[0], 310 + pointY[0]);
        blockHit[1] = 碰撞(x, y, 30, 365 + pointX[1], 60 + pointY[1], 415 + pointX[1], 460 + pointY[1]);
        blockHit[2] = 碰撞(x, y, 30, 215 + pointX[2], 560 + pointY[2], 465 + pointX[2], 610 + pointY[2]);
        blockHit[3] = 碰撞(x, y, 30, 415 + pointX[3], 910 + pointY[3], 615 + pointX[3], 960 + pointY[3]);
        blockHit[4] = 碰撞(x, y, 30, 615 + pointX[4], 1260 + pointY[4], 815 + pointX[4], 1310 + pointY[4]);
        blockHit[5] = 碰撞(x, y, 30, 765 + pointX[5], 1560 + pointY[5], 965 + pointX[5], 1610 + pointY[5]);

        blockHit[6] = 碰撞(x, y, 30, 165 + pointX[6], 760 + pointY[6], 215 + pointX[6], 1010 + pointY[6]);
        blockHit[7] = 碰撞(x, y, 30, 815 + pointX[7], 710 + pointY[7], 865 + pointX[7], 860 + pointY[7]);
        blockHit[8] = 碰撞(x, y, 30, 565 + pointX[8], 360 + pointY[8], 615 + pointX[8], 660 + pointY[8]);
        blockHit[9] = 碰撞(x, y, 30, 415 + pointX[9], 1160 + pointY[9], 465 + pointX[9], 1360 + pointY[9]);

        blockHit[10] = 碰撞(x, y, 30, 715 + pointX[10], 110 + pointY[10], 865 + pointX[10], 160 + pointY[10]);
        blockHit[11] = 碰撞(x, y, 30, 815 + pointX[11], 260 + pointY[11], 865 + pointX[11], 560 + pointY[11]);
        blockHit[12] = 碰撞(x, y, 30, 665 + pointX[12], 810 + pointY[12], 715 + pointX[12], 1010 + pointY[12]);
        blockHit[13] = 碰撞(x, y, 30, 115 + pointX[13], 1410 + pointY[13], 315 + pointX[13], 1610 + pointY[13]);
        blockHit[14] = 碰撞(x, y, 30, 465 + pointX[14], 1710 + pointY[14], 565 + pointX[14], 1810 + pointY[14]);
        // ft runs after the tests, so a teleport or bounce applied here is tested on the next
        // call.
        ft();
    }

    public void ft() {
        // A ball centre inside x 965..1065 and y 1310..1560, bounds included, jumps to (65, 510)
        // and keeps its fx.
        传送(965, 1310, 1065, 1560, 65, 510);

        // Arguments are block, upper limit, lower limit and axis (1 for x, 2 for y). Block 0 runs
        // between offsets 0 and 850, so its right edge reaches 215 + 850 = 1065, the right border.
        反弹(0, 850, 0, 1);

        // Block 1's rectangle, y 60..460 at offset 0, reaches the top border at 10 when the offset
        // is -50.
        反弹(1, 1450, -50, 2);
        反弹(2, 600, -200, 1);
        反弹(3, 450, -400, 1);
        反弹(4, 250, -600, 1);
        反弹(5, 100, -750, 1);

        反弹(6, 600, -200, 2);
        反弹(7, 450, -150, 2);
        反弹(8, 550, -250, 2);
        反弹(9, 550, -100, 2);

        反弹(10, 100, -150, 1);
        // Block 11 has the widest range, offsets -250 to 1000, so its top edge travels from 10 to
        // 1260.
        反弹(11, 1000, -250, 2);
        反弹(12, 250, -200, 2);
        反弹(13, 350, -100, 1);
        反弹(14, 200, -300, 1);

    }


    // 传送区域：进入矩形后传送到指定坐标
    public void 传送(int rectLeft, int rectTop, int rectRight, int rectBottom,
                         int tx, int ty) {
        // Only the ball's centre decides, not its radius.
        if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
            x = tx;
            y = ty;
        }
    }

    // 传送区域（指定方向）：进入矩形后传送到指定坐标
    public void 传送(int rectLeft, int rectTop, int rectRight, int rectBottom,
                         int tx, int ty, int dir) {
        if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
            x = tx;
            y = ty;
            fx = dir;
        }
    }

    /**
     * Example: block 0 at offset 849 with speed 3 steps to 852; here it is clamped to 850 and its
     * speed becomes -3, so it heads back toward 0. Reaching a limit exactly also flips the sign.
     */
    public void 反弹(int index, int maxVal, int minVal, int axi) {
        if (axi == 1) {
            if (pointX[index] >= maxVal) {
                pointX[index] = 最值(pointX[index], maxVal, 0);
                speeds[index] = -speeds[index];
            }
            if (pointX[index] <= minVal) {
                pointX[index] = 最值(pointX[index], minVal, 1);
                speeds[index] = -speeds[index];
            }
        }
        if (axi == 2) {
            if (pointY[index] >= maxVal) {
                pointY[index] = 最值(pointY[index], maxVal, 0);
                speeds[index] = -speeds[index];
            }
            if (pointY[index] <= minVal) {
                pointY[index] = 最值(pointY[index], minVal, 1);
                speeds[index] = -speeds[index];
            }
        }
    }

    // 圆与矩形碰撞检测
    public boolean 碰撞(int center_x, int center_y, int radius ,
                           int rect_x1, int rect_y1, int rect_x2, int rect_y2) {
        // Tests the rectangle grown by radius on each side, so touching an edge counts as a hit.
        // Near a corner, contact is reported up to radius away on both axes at once.
        if(center_x + radius < rect_x1 || center_x - radius > rect_x2){
            return false;
        }
        if(center_y + radius < rect_y1 || center_y - radius > rect_y2){
            return false;
        }
        return true;
    }
}
