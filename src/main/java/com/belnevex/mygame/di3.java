/*
 * Runs a static maze level in a 1080 by 1920 layout space: dra paints the ball, border, 47 blocks
 * and a goal, onTouchEvent turns swipes into moveDir, and poi advances one tick. poi moves the
 * ball 5 units, clamps it, then pz flags overlaps with 45 of the blocks in wallHit and applies one
 * teleport zone. Any flagged block sets jm.f to false, and reaching the goal at wallHit[45]
 * updates jm's counters and saves jm.gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di3 {
    Paint wallPaint;

    /**
     * moveDir 0 to 3 are right, down, left and up; the start value 4 leaves the ball still until
     * the first swipe.
     */
    private int x = 565, y = 910, moveDir = 4, downX, downY, deltaX, deltaY;
    final int swipeThreshold = 50;
    boolean[] wallHit = new boolean[100];

    public di3() {
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint blockPaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);

        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);
        // These two top blocks have no entry in pz; the y clamp in poi keeps the ball below them
        // instead.
        canvas.drawRect(15, 10, 515, 60, blockPaint);
        canvas.drawRect(615, 10, 1065, 60, blockPaint);
        canvas.drawRect(465, 760, 515, 960, blockPaint);
        canvas.drawRect(465, 960, 665, 1010, blockPaint);
        canvas.drawRect(615, 760, 665, 960, blockPaint);
        canvas.drawRect(165, 760, 465, 810, blockPaint);
        canvas.drawRect(665, 760, 915, 810, blockPaint);
        canvas.drawRect(15, 110, 65, 1310, blockPaint);
        canvas.drawRect(65, 110, 1015, 160, blockPaint);
        canvas.drawRect(1015, 110, 1065, 1310, blockPaint);
        canvas.drawRect(265, 610, 315, 660, blockPaint);
        canvas.drawRect(315, 560, 365, 610, blockPaint);
        canvas.drawRect(665, 560, 715, 610, blockPaint);
        canvas.drawRect(715, 610, 765, 660, blockPaint);
        canvas.drawRect(315, 410, 465, 460, blockPaint);
        canvas.drawRect(715, 410, 865, 460, blockPaint);
        canvas.drawRect(265, 210, 315, 260, blockPaint);
        canvas.drawRect(215, 260, 265, 310, blockPaint);
        canvas.drawRect(165, 310, 215, 360, blockPaint);
        canvas.drawRect(765, 210, 815, 260, blockPaint);
        canvas.drawRect(815, 260, 865, 310, blockPaint);
        canvas.drawRect(865, 310, 915, 360, blockPaint);
        canvas.drawRect(415, 210, 515, 310, blockPaint);
        canvas.drawRect(615, 210, 715, 310, blockPaint);
        canvas.drawRect(165, 460, 215, 510, blockPaint);
        canvas.drawRect(865, 510, 915, 560, blockPaint);
        canvas.drawRect(865, 660, 915, 760, blockPaint);
        canvas.drawRect(165, 610, 215, 760, blockPaint);
        canvas.drawRect(865, 610, 915, 660, blockPaint);
        canvas.drawRect(65, 910, 365, 960, blockPaint);
        canvas.drawRect(765, 910, 1015, 960, blockPaint);
        canvas.drawRect(315, 960, 365, 1360, blockPaint);
        canvas.drawRect(765, 960, 815, 1360, blockPaint);
        canvas.drawRect(165, 1460, 915, 1510, blockPaint);
        canvas.drawRect(165, 1110, 215, 1460, blockPaint);
        canvas.drawRect(815, 1260, 915, 1310, blockPaint);
        canvas.drawRect(915, 1060, 1015, 1110, blockPaint);
        canvas.drawRect(915, 1460, 1065, 1510, blockPaint);
        canvas.drawRect(165, 1610, 365, 1660, blockPaint);
        canvas.drawRect(165, 1760, 365, 1810, blockPaint);
        canvas.drawRect(465, 1610, 515, 1810, blockPaint);
        canvas.drawRect(615, 1610, 765, 1660, blockPaint);
        canvas.drawRect(615, 1760, 765, 1810, blockPaint);
        canvas.drawRect(315, 1510, 365, 1660, blockPaint);
        canvas.drawRect(315, 1810, 365, 1910, blockPaint);
        canvas.drawRect(615, 1510, 665, 1610, blockPaint);
        canvas.drawRect(615, 1810, 665, 1910, blockPaint);

        // Goal square, tested as wallHit[45].
        canvas.drawRect(765, 1660, 865, 1760, goalPaint);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Raw touch coordinates are scaled into layout space; with MainActivity.fbly at 1280,
            // a raw y of 640 becomes 960.
            downX = (int)(event.getX() / (MainActivity.fblx / 1080f));
            downY = (int)(event.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int upX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (event.getY() / (MainActivity.fbly / 1920f));

            deltaX = upX - downX;
            deltaY = upY - downY;

            // A swipe needs its dominant axis past 50 units. Once set, moveDir never returns to 4
            // in this class, so the ball keeps moving until another swipe changes its direction.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                moveDir = 0;
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                moveDir = 2;
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                moveDir = 1;
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                moveDir = 3;
            }

        }
    }

    public void poi() {
        if (moveDir == 0) {
            this.x += 5;
        } else if (moveDir == 1) {
            this.y += 5;
        } else if (moveDir == 2) {
            this.x -= 5;
        } else if (moveDir == 3) {
            this.y -= 5;
        }


        // The top edge has a gap between x 515 and 615
        x = 最值(x, 1035,0); 	x = 最值(x, 45,1);
        // Outside the gap the upper limit is 90, the bottom of the y-60 blocks plus radius 30;
        // inside it only the border at 10 applies, giving 40. A ball that leaves the gap sideways
        // while above y 90 is snapped down to 90 on that tick.
        y = 最值(y, 1880,0); if (x > 515 && x < 615) y = 最值(y, 40,1); else y = 最值(y, 90,1);


        // pz must follow the move and clamp so that its flags match the position dra will paint.
        pz();

        // Any of the 45 obstacle flags sets jm.f to false; the loop stops at the first one found.
        for (int i = 0; i < 45; i++) {
            if (wallHit[i]) { jm.f = false; break;}
        }
        // wallHit[45] is the goal: jm.bj is copied into jm.qc, jm.gk rises by one only while it
        // does not exceed jm.qc, jm.bj is reset, and jm.gk is written under key gk.
        if (wallHit[45]) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) jm.gk++;

            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    // type 0 caps value at bound from above, type 1 from below
    public int 最值(int value, int bound, int type) {
        // A value equal to bound comes back unchanged, and a type other than 0 or 1 returns value
        // as is.
        if (type == 0) {
            if (value >= bound) value = bound;
        }
        if (type == 1) {
            if (value <= bound)	value = bound;
        }

        return value;
    }

    public void pz() {
        // Indices do not follow draw order; for example, wallHit[44] is the horizontal bar at y
        // 960 that dra draws fourth, so each block change must be matched here by hand.
        wallHit[0] = 碰撞(x,y,30,465,760,515,960); wallHit[1] = 碰撞(x,y,30,615,760,665,960); wallHit[2] = 碰撞(x,y,30,165,760,465,810); wallHit[3] = 碰撞(x,y,30,665,760,915,810);
        wallHit[4] = 碰撞(x,y,30,15,110,65,1310); wallHit[5] = 碰撞(x,y,30,65,110,1015,160); wallHit[6] = 碰撞(x,y,30,1015,110,1065,1310);
        wallHit[7] = 碰撞(x,y,30,265,610,315,660); wallHit[8] = 碰撞(x,y,30,315,560,365,610); wallHit[9] = 碰撞(x,y,30,665,560,715,610); wallHit[10] = 碰撞(x,y,30,715,610,765,660);
        wallHit[11] = 碰撞(x,y,30,315,410,465,460); wallHit[12] = 碰撞(x,y,30,715,410,865,460);
        wallHit[13] = 碰撞(x,y,30,265,210,315,260); wallHit[14] = 碰撞(x,y,30,215,260,265,310); wallHit[15] = 碰撞(x,y,30,165,310,215,360);
        wallHit[16] = 碰撞(x,y,30,765,210,815,260); wallHit[17] = 碰撞(x,y,30,815,260,865,310); wallHit[18] = 碰撞(x,y,30,865,310,915,360);
        wallHit[19] = 碰撞(x,y,30,415,210,515,310); wallHit[20] = 碰撞(x,y,30,615,210,715,310);
        wallHit[21] = 碰撞(x,y,30,165,460,215,510); wallHit[22] = 碰撞(x,y,30,865,510,915,560); wallHit[23] = 碰撞(x,y,30,865,660,915,760); wallHit[24] = 碰撞(x,y,30,165,610,215,760); wallHit[25] = 碰撞(x,y,30,865,610,915,660);
        wallHit[26] = 碰撞(x,y,30,65,910,365,960); wallHit[27] = 碰撞(x,y,30,765,910,1015,960); wallHit[28] = 碰撞(x,y,30,315,960,365,1360); wallHit[29] = 碰撞(x,y,30,765,960,815,1360);
        wallHit[30] = 碰撞(x,y,30,165,1460,915,1510); wallHit[31] = 碰撞(x,y,30,165,1110,215,1460); wallHit[32] = 碰撞(x,y,30,815,1260,915,1310); wallHit[33] = 碰撞(x,y,30,915,1060,1015,1110); wallHit[34] = 碰撞(x,y,30,915,1460,1065,1510);
        wallHit[35] = 碰撞(x,y,30,165,1610,365,1660); wallHit[36] = 碰撞(x,y,30,165,1760,365,1810); wallHit[37] = 碰撞(x,y,30,465,1610,515,1810); wallHit[38] = 碰撞(x,y,30,615,1610,765,1660); wallHit[39] = 碰撞(x,y,30,615,1760,765,1810);wallHit[40] = 碰撞(x,y,30,315,1510,365,1660); wallHit[41] = 碰撞(x,y,30,315,1810,365,1910); wallHit[42] = 碰撞(x,y,30,615,1510,665,1610); wallHit[43] = 碰撞(x,y,30,615,1810,665,1910);
        wallHit[44] = 碰撞(x,y,30,465,960,665,1010);
        wallHit[45] = 碰撞(x,y,30,765,1660,865,1760);

        // Ball centres inside 915 to 1015 by 960 to 1060 jump to (1015, 1560) and keep their
        // direction; this runs after the flags are set, so the landing spot is tested on the next
        // tick.
        传送(915,960,1015,1060,1015,1560);
    }

    public void 传送(int rx, int ry, int rxw, int ryh, int setX, int setY) {
        // Bounds are inclusive and apply to the ball centre only.
        if (x >= rx && x <= rxw && y >= ry && y <= ryh) {
            x = setX;
            y = setY;
        }
    }

    public boolean 碰撞(int x, int y, int r, int rx, int ry, int rxw, int ryh) {
        // Touching counts as a hit: with r 30, a block whose top is at 760 is hit once y reaches
        // 730.
        if (x + r < rx) return false;
        if (x - r > rxw) return false;
        if (y + r < ry) return false;
        if (y - r > ryh) return false;
        return true;
    }


}
