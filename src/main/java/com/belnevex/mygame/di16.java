/*
 * Runs one maze level in a 1080 by 1920 grid: a ball of radius 30 rolls in the last swiped
 * direction. Touching a fixed or sliding wall raises a hit flag that clears jm.f, rectangular
 * zones teleport the ball, one square sets a checkpoint and another marks the goal. csh must run
 * first to give the sliding walls their speeds and axes. Each frame poi moves the ball and walls,
 * pz computes every hit flag and applies teleports, and ft turns walls around at their limits,
 * after which poi reports results through jm's fields. dra draws the same rectangles, and the
 * static xn and yn hold the checkpoint for cz.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di16 {
    /**
     * Ball centre in the grid shared by dra, pz and the touch mapping; poi clamps it so the
     * radius-30 ball stays inside the outer walls.
     */
    private int x = 90;
    private int y = 85;
    private int dx, dy;
    private int touchDownX, touchDownY;
    /**
     * Minimum swipe length in grid units; a release closer than this to the press leaves fx
     * unchanged.
     */
    final int minSwipe = 50;
    private int fx = 4;            //移动方向 0右 1下 2左 3上，4-stop
    /**
     * pz writes indexes 0 to 34 except 24: up to 32 are fixed walls, 33 is the goal and 34 the
     * checkpoint; higher indexes are never written.
     */
    boolean[] hitFlags = new boolean[100];

    /**
     * Per-wall step added on each poi call; its sign is the current direction, and 反弹 flips it at
     * each end of travel. Only entries 0 to 11 get values from csh.
     */
    int[] speeds = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1,  1, 1,  1, 1, 1,  1, 1, 1, 1, 1, 1,  1};
    /**
     * Displacement of each sliding wall from its base rectangle; dra and pz both add it to the
     * same base coordinates, so the two lists must stay in step.
     */
    int[] offsetX = new int[25];
    int[] offsetY = new int[25];
    /**
     * 1 moves the wall along x, 2 along y, and the default 0 leaves it still; must match the axis
     * ft passes to 反弹 for the same index, or the offset is never turned back.
     */
    int[] moveAxis = new int[25];
    Paint wallPaint;

    /**
     * Static checkpoint position shared by every instance; 0 means no checkpoint reached yet,
     * which both dra and cz test.
     */
    public static int xn;
    public static int yn;

    public di16() {

        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);


    }

    /**
     * Must run before poi, since until then every moveAxis entry is 0 and no wall moves. Example:
     * index 4 gets speed 4 on x, and with ft's limits 0 and 700 it slides from 265..365 out to
     * 965..1065 and back.
     */
    public void csh() {
        speeds[0] = 3;
        moveAxis[0] = 2;
        speeds[1] = -3;
        moveAxis[1] = 2;
        speeds[2] = 2;
        moveAxis[2] = 1;
        speeds[3] = 2;
        moveAxis[3] = 1;
        speeds[4] = 4;
        moveAxis[4] = 1;
        speeds[5] = 4;
        moveAxis[5] = 1;
        speeds[6] = 4;
        moveAxis[6] = 2;
        speeds[7] = 4;
        moveAxis[7] = 1;
        speeds[8] = 4;
        moveAxis[8] = 2;
        speeds[9] = 1;
        moveAxis[9] = 2;

        speeds[10] = 1;
        moveAxis[10] = 2;
        speeds[11] = 3;
        moveAxis[11] = 1;

    }

    boolean[] movingHitFlags = new boolean[25];


    /**
     * Static block rectangles repeat those in pz, except the two top-bar pieces and the outer
     * walls, which get their collision from the clamps in poi instead.
     */
    public void dra(Canvas canvas, Paint playerPaint, Paint blockPaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, playerPaint);
        //最外层墙
        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);

        //隔断墙
        canvas.drawRect(15, 10, 365, 60, blockPaint);            //1
        canvas.drawRect(615, 10, 1065, 60, blockPaint);
        canvas.drawRect(15, 160, 115, 310, blockPaint);           //2
        canvas.drawRect(15, 410, 115, 660, blockPaint);
        canvas.drawRect(15, 760, 115, 1060, blockPaint);
        canvas.drawRect(15, 1160, 115, 1310, blockPaint);
        canvas.drawRect(15, 1410, 115, 1610, blockPaint);
        canvas.drawRect(15, 1710, 1065, 1760, blockPaint);

        canvas.drawRect(215, 10, 265, 1610, blockPaint);//3
        canvas.drawRect(365, 1560, 515, 1610, blockPaint);
        canvas.drawRect(365, 1010, 415, 1560, blockPaint);

        canvas.drawRect(465, 860, 565, 910, blockPaint);//4
        canvas.drawRect(515, 910, 565, 1460, blockPaint);
        canvas.drawRect(565, 1410, 665, 1460, blockPaint);
        canvas.drawRect(615, 1460, 665, 1710, blockPaint);
        canvas.drawRect(565, 10, 615, 910, blockPaint);

        canvas.drawRect(265, 660, 365, 710, blockPaint);//5
        canvas.drawRect(365, 660, 415, 760, blockPaint);
        canvas.drawRect(365, 510, 565, 560, blockPaint);

        canvas.drawRect(615, 160, 815, 210, blockPaint);   //6
        canvas.drawRect(915, 160, 1065, 210, blockPaint);
        canvas.drawRect(615, 560, 815, 610, blockPaint);
        canvas.drawRect(915, 560, 1065, 610, blockPaint);
        canvas.drawRect(765, 610, 815, 760, blockPaint);
        canvas.drawRect(815, 710, 1065, 760, blockPaint);
        canvas.drawRect(765, 760, 815, 1010, blockPaint);//7

        canvas.drawRect(565, 1110, 665, 1160, blockPaint);
        canvas.drawRect(765, 1010, 815, 1260, blockPaint);
        canvas.drawRect(565, 1260, 665, 1310, blockPaint);
        canvas.drawRect(665, 1360, 965, 1410, blockPaint);//8
        canvas.drawRect(915, 860, 965, 1360, blockPaint);
        canvas.drawRect(815, 1410, 865, 1510, blockPaint);
        canvas.drawRect(965, 1510, 1065, 1560, blockPaint);
        canvas.drawRect(815, 1610, 865, 1760, blockPaint);
        //终点
        canvas.drawRect(965, 1760, 1065, 1910, goalPaint);

        //墙动画
        canvas.drawRect(115 + offsetX[0], 160 + offsetY[0], 215 + offsetX[0], 210 + offsetY[0], blockPaint);
        canvas.drawRect(115 + offsetX[1], 1710 + offsetY[1], 215 + offsetX[1], 1760 + offsetY[1], blockPaint);

        canvas.drawRect(315 + offsetX[2], 310 + offsetY[2], 465 + offsetX[2], 360 + offsetY[2], blockPaint);
        canvas.drawRect(415 + offsetX[3], 160 + offsetY[3], 565 + offsetX[3], 210 + offsetY[3], blockPaint);

        canvas.drawRect(265 + offsetX[4], 1210 + offsetY[4], 365 + offsetX[4], 1260 + offsetY[4], blockPaint);

        canvas.drawRect(765 + offsetX[5], 260 + offsetY[5], 915 + offsetX[5], 310 + offsetY[5], blockPaint);
        canvas.drawRect(915 + offsetX[6], 260 + offsetY[6], 965 + offsetX[6], 410 + offsetY[6], blockPaint);

        canvas.drawRect(815 + offsetX[7], 410 + offsetY[7], 965 + offsetX[7], 460 + offsetY[7], blockPaint);
        canvas.drawRect(765 + offsetX[8], 360 + offsetY[8], 815 + offsetX[8], 510 + offsetY[8], blockPaint);

        canvas.drawRect(215 + offsetX[9], 1760 + offsetY[9], 265 + offsetX[9], 1810 + offsetY[9], blockPaint);
        canvas.drawRect(715 + offsetX[10], 1760 + offsetY[10], 765 + offsetX[10], 1810 + offsetY[10], blockPaint);

        canvas.drawRect(565 + offsetX[11], 1060 + offsetY[11], 715 + offsetX[11], 1110 + offsetY[11], blockPaint);
        //存档点
        if (xn == 0) {
            canvas.drawRect(815, 60, 915, 160, playerPaint);
        }


    }


    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Scales the raw touch into the grid by dividing by fblx/1080; with fblx 1440, a touch
            // at 720 maps to 540.
            touchDownX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
            touchDownY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));// 记录按下位置
        }
        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
            int touchUpY = (int) (event.getY() / (MainActivity.fbly / 1920.0f));  // 记录松开位置

            dx = touchUpX - touchDownX;// 横向滑动距离
            dy = touchUpY - touchDownY; // 纵向滑动距离

            // The longer axis wins and must also exceed minSwipe. Example: dx 120, dy -40 gives fx
            // 0; dx 30, dy 80 gives fx 1. A diagonal with equal |dx| and |dy| matches no branch
            // and keeps the old direction.
            if (dx > minSwipe && dx > Math.abs(dy)) {
                fx = 0;
            } else if (dx < -minSwipe && -dx > Math.abs(dy)) {
                fx = 2;
            } else if (dy > minSwipe && dy > Math.abs(dx)) {
                fx = 1;
            } else if (dy < -minSwipe && -dy > Math.abs(dx)) {
                fx = 3;
            }
        }
    }

    /**
     * The order matters: move the ball 5 units, clamp it, advance the walls, then pz tests hits
     * against the new positions and ft turns around walls that reached an end.
     */
    public void poi() {
        if (fx == 0) x += 5;
        else if (fx == 1) y += 5;
        else if (fx == 2) x -= 5;
        else if (fx == 3) y -= 5;

        // Limits are the wall edges inset by the radius 30: the left wall ends at 15, giving 45;
        // the right starts at 1065, giving 1035; the bottom starts at 1910, giving 1880.
        x = 最值(x, 1035, 0);
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);

        // The top bar has a gap between x 365 and 615, so there the ball may rise to 40 (bar top
        // 10 plus radius); elsewhere it stops at 90 (bar bottom 60 plus radius).
        if (x > 365 && x < 615) {
            y = 最值(y, 40, 1);
        } else y = 最值(y, 90, 1);
        for (int i = 0; i < 25; i++) {
            if (moveAxis[i] == 1)
                offsetX[i] += speeds[i];
            if (moveAxis[i] == 2)
                offsetY[i] += speeds[i];
        }
        pz();
        // Any touched fixed wall, indexes 0 to 32, sets jm.f to false; the break only ends the
        // scan early.
        for (int i = 0; i < 33; i++) {
            if (hitFlags[i]) {
                jm.f = false;
                break;
            }
        }
        for (int i = 0; i < 12; i++) {
            if (movingHitFlags[i]) {
                jm.f = false;
                break;
            }
        }
        // Runs on every frame the ball overlaps the goal. jm.gk rises by one only while it does
        // not exceed jm.qc, which is copied from jm.bj; jm.bj is then zeroed and jm.gk is
        // committed under the key "gk".
        if (hitFlags[33]) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc)
                jm.gk = jm.gk + 1;
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
        // 865,110 is the centre of the checkpoint square 815..915 by 60..160.
        if (hitFlags[34]){
            xn = 865;
            yn = 110;
        }
    }

    /**
     * Skipped while either coordinate is 0, so before any checkpoint the ball stays where it is.
     */
    public void cz() {
        if (xn != 0 && yn != 0) {
            x = xn;
            y = yn;
        }
    }

    // n == 0: 上限截断；n == 1: 下限截断
    public int 最值(int a, int limit, int n) {
        if (n == 0 && a >= limit) a = limit;
        if (n == 1 && a <= limit) a = limit;
        return a;
    }

    /**
     * Hit flags reflect the ball's position before any teleport applied later in this call.
     */
    public void pz() {
        hitFlags[0] = 碰撞(x, y, 30, 15, 160, 115, 310);
        hitFlags[1] = 碰撞(x, y, 30, 15, 410, 115, 660);
        hitFlags[2] = 碰撞(x, y, 30, 15, 760, 115, 1060);
        hitFlags[3] = 碰撞(x, y, 30, 15, 1160, 115, 1310);
        hitFlags[4] = 碰撞(x, y, 30, 15, 1410, 115, 1610);
        hitFlags[5] = 碰撞(x, y, 30, 15, 1710, 1065, 1760);

        hitFlags[6] = 碰撞(x, y, 30, 215, 10, 265, 1610);
        hitFlags[7] = 碰撞(x, y, 30, 365, 1560, 515, 1610);
        hitFlags[8] = 碰撞(x, y, 30, 365, 1010, 415, 1560);

        hitFlags[9] = 碰撞(x, y, 30, 465, 860, 565, 910);
        hitFlags[10] = 碰撞(x, y, 30, 515, 910, 565, 1460);
        hitFlags[11] = 碰撞(x, y, 30, 565, 1410, 665, 1460);
        hitFlags[12] = 碰撞(x, y, 30, 615, 1460, 665, 1710);
        hitFlags[13] = 碰撞(x, y, 30, 565, 10, 615, 910);

        hitFlags[14] = 碰撞(x, y, 30, 265, 660, 365, 710);
        hitFlags[15] = 碰撞(x, y, 30, 365, 660, 415, 760);
        hitFlags[16] = 碰撞(x, y, 30, 365, 510, 565, 560);

        hitFlags[17] = 碰撞(x, y, 30, 615, 160, 815, 210);
        hitFlags[18] = 碰撞(x, y, 30, 915, 160, 1065, 210);
        hitFlags[19] = 碰撞(x, y, 30, 615, 560, 815, 610);
        hitFlags[20] = 碰撞(x, y, 30, 915, 560, 1065, 610);
        hitFlags[21] = 碰撞(x, y, 30, 765, 610, 815, 760);
        hitFlags[22] = 碰撞(x, y, 30, 815, 710, 1065, 760);
        hitFlags[23] = 碰撞(x, y, 30, 765, 760, 815, 1010);

        hitFlags[25] = 碰撞(x, y, 30, 565, 1110, 665, 1160);
        hitFlags[26] = 碰撞(x, y, 30, 765, 1010, 815, 1260);
        hitFlags[27] = 碰撞(x, y, 30, 565, 1260, 665, 1310);
        hitFlags[28] = 碰撞(x, y, 30, 665, 1360, 965, 1410);
        hitFlags[29] = 碰撞(x, y, 30, 915, 860, 965, 1360);
        hitFlags[30] = 碰撞(x, y, 30, 815, 1410, 865, 1510);
        hitFlags[31] = 碰撞(x, y, 30, 965, 1510, 1065, 1560);
        hitFlags[32] = 碰撞(x, y, 30, 815, 1610, 865, 1760);
        //终点
        hitFlags[33] = 碰撞(x, y, 30, 965, 1760, 1065, 1910);
        hitFlags[34] = 碰撞(x, y, 30, 815, 60, 915, 160);
        //墙动画
        movingHitFlags[0] = 碰撞(x, y, 30, 115 + offsetX[0], 160 + offsetY[0], 215 + offsetX[0], 210 + offsetY[0]);
        movingHitFlags[1] = 碰撞(x, y, 30, 115 + offsetX[1], 1710 + offsetY[1], 215 + offsetX[1], 1760 + offsetY[1]);

        movingHitFlags[2] = 碰撞(x, y, 30, 315 + offsetX[2], 310 + offsetY[2], 465 + offsetX[2], 360 + offsetY[2]);
        movingHitFlags[3] = 碰撞(x, y, 30, 415 + offsetX[3], 160 + offsetY[3], 565 + offsetX[3], 210 + offsetY[3]);

        movingHitFlags[4] = 碰撞(x, y, 30, 265 + offsetX[4], 1210 + offsetY[4], 365 + offsetX[4], 1260 + offsetY[4]);

        movingHitFlags[5] = 碰撞(x, y, 30, 765 + offsetX[5], 260 + offsetY[5], 915 + offsetX[5], 310 + offsetY[5]);
        movingHitFlags[6] = 碰撞(x, y, 30, 915 + offsetX[6], 260 + offsetY[6], 965 + offsetX[6], 410 + offsetY[6]);

        movingHitFlags[7] = 碰撞(x, y, 30, 815 + offsetX[7], 410 + offsetY[7], 965 + offsetX[7], 460 + offsetY[7]);
        movingHitFlags[8] = 碰撞(x, y, 30, 765 + offsetX[8], 360 + offsetY[8], 815 + offsetX[8], 510 + offsetY[8]);

        movingHitFlags[9] = 碰撞(x, y, 30, 215 + offsetX[9], 1760 + offsetY[9], 265 + offsetX[9], 1810 + offsetY[9]);
        movingHitFlags[10] = 碰撞(x, y, 30, 715 + offsetX[10], 1760 + offsetY[10], 765 + offsetX[10], 1810 + offsetY[10]);

        movingHitFlags[11] = 碰撞(x, y, 30, 565 + offsetX[11], 1060 + offsetY[11], 715 + offsetX[11], 1110 + offsetY[11]);

        // The zones do not overlap, and no destination lies inside another zone, so at most one
        // teleport fires per call.
        传送(265, 1010, 365, 1060, 465, 1510);
        传送(465, 10, 565, 160, 690, 85);
        传送(965, 610, 1065, 710, 650, 685, 1);
        传送(965, 1610, 1065, 1710, 90, 1835, 2);
        ft();
    }

    /**
     * Example: wall 3 starts at offset 0 with speed 2. After the first step it is at 2, clamped to
     * the upper limit 0 and turned to -2, then travels to -150 and back.
     */
    public void ft() {
        反弹(0, 1550, 15, 2);
        反弹(1, 0, -1535, 2);

        反弹(2, 100, -50, 1);
        反弹(3, 0, -150, 1);
        反弹(4, 700, 0, 1);
        反弹(5, 200, -200, 1);
        反弹(6, 150, 0, 2);

        反弹(7, 200, -250, 1);
        反弹(8, 0, -150, 2);

        反弹(9, 100, -50, 2);
        反弹(10, 100, 0, 2);
        反弹(11, 350, 0, 1);
    }

    /**
     * Jumps the ball centre to (x, y) when it lies inside the rectangle, edges included; the
     * parameters shadow the fields, hence this.x. fx is kept, so the ball keeps rolling after the
     * jump.
     */
    public void 传送(int l, int t, int r, int b, int x, int y) {
        if (this.x >= l && this.x <= r && this.y >= t && this.y <= b) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Also sets the heading; for example fx 1 makes the ball leave (650,685) moving down.
     */
    public void 传送(int l, int t, int r, int b, int x, int y, int fx) {
        if (this.x >= l && this.x <= r && this.y >= t && this.y <= b) {
            this.x = x;
            this.y = y;
            this.fx = fx;
        }
    }

    /**
     * maxOffset is the largest offset and minOffset the smallest. On reaching either one, the
     * offset is clamped and the speed reverses. For example, 反弹(0, 1550, 15, 2) with speed 3 first
     * moves offsetY[0] from 0 to 3. That is at or below 15, so the offset becomes 15 and the speed
     * becomes -3. The next step gives 12, which is clamped back to 15 with the speed turned to 3
     * again.
     */
    public void 反弹(int i, int maxOffset, int minOffset, int axis) {
        // Both ends are checked on the same call, but after clamping to maxOffset the value stays
        // above minOffset whenever maxOffset exceeds minOffset, so only one flip happens.
        if (axis == 1) {
            if (offsetX[i] >= maxOffset) {
                offsetX[i] = 最值(offsetX[i], maxOffset, 0);
                speeds[i] = -speeds[i];
            }
            if (offsetX[i] <= minOffset) {
                offsetX[i] = 最值(offsetX[i], minOffset, 1);
                speeds[i] = -speeds[i];
            }
        }
        if (axis == 2) {
            if (offsetY[i] >= maxOffset) {
                offsetY[i] = 最值(offsetY[i], maxOffset, 0);
                speeds[i] = -speeds[i];
            }
            if (offsetY[i] <= minOffset) {
                offsetY[i] = 最值(offsetY[i], minOffset, 1);
                speeds[i] = -speeds[i];
            }
        }
    }


    /**
     * Tests the circle's bounding square against the rectangle, edges inclusive, so near a corner
     * it reports a hit that a true circle would miss. Example: the start ball (90,85) against wall
     * 0 (15,160,115,310) gives 85+30 = 115 < 160, so no hit.
     */
    public boolean 碰撞(int cx, int cy, int cr, int rl, int rt, int rr, int rb) {
        if (cx + cr < rl) return false;
        if (cx - cr > rr) return false;
        if (cy + cr < rt) return false;
        if (cy - cr > rb) return false;
        return true;
    }
}
