/*
 * Runs one maze level in a fixed 1080 by 1920 layout space: dra paints the ball, border, fixed
 * blocks, a goal square, one sliding block and eight rotating ring segments, onTouchEvent turns
 * swipes into a direction held in moveDir, and poi advances one tick. Each poi call moves the ball
 * 5 units, clamps it inside the border and shifts moving-block offsets. pz then recomputes the hit
 * arrays, applies teleport zones, bounces the sliding block and turns the rings. Any obstacle hit
 * sets jm.f to false, while touching the goal updates jm's counters and saves jm.gk. csh must run
 * before play, since it gives block 0 its vertical axis and speed and the rings their starting
 * angles.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di29 {
    Paint wallPaint;
    boolean tianj;
    /**
     * Doubled ring start angles; dra and 圆弧 both halve them, so an increment of 0.5 per tick turns
     * a ring by 0.25 degrees. Index 7 gets no value in csh and starts at 0.
     */
    float[] arcAngles = new float[30];
    boolean[] movingHit;
    boolean[] arcHit;
    /**
     * Per-block motion state indexed by block id: moveAxis 1 adds moveSpeeds to moveOffsetX each
     * tick, 2 adds it to moveOffsetY, and any other value leaves the block still; only block 0 is
     * drawn and tested.
     */
    int[] moveSpeeds, moveOffsetX, moveOffsetY, moveAxis;

    /**
     * moveDir 0 to 3 mean right, down, left and up in poi; the start value 4 matches no branch, so
     * the ball stays put.
     */
    private int x = 565, y = 910, moveDir = 4, downX, downY, deltaX, deltaY, hitCount;
    final int swipeThreshold = 50;
    boolean[] wallHit = new boolean[100];

    public di29() {
        movingHit = new boolean[25];
        arcHit = new boolean[25];
        moveSpeeds = new int[] {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
        moveOffsetX = new int[25];
        moveOffsetY = new int[25];
        moveAxis = new int[25];
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    public void csh() {
        // Without this call block 0 keeps axis 0 and never moves, and every ring starts at angle
        // 0.
        moveSpeeds[0] = 3; moveAxis[0] = 2;
        arcAngles[0] = 60; arcAngles[1] = 420; arcAngles[2] = 60; arcAngles[3] = 240; arcAngles[4] = 420; arcAngles[5] = -120; arcAngles[6] = 60;
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint blockPaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);

        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);
        // Fixed blocks are drawn in the same order that pz indexes wallHit 0 to 15, so each
        // rectangle here has a twin there that must be edited with it.
        canvas.drawRect(15, 310, 515, 360, blockPaint);
        canvas.drawRect(615, 310, 1065, 360, blockPaint);
        canvas.drawRect(15, 1460, 1065, 1510, blockPaint);
        canvas.drawRect(15, 110, 215, 160, blockPaint);
        canvas.drawRect(315, 10, 365, 310, blockPaint);
        canvas.drawRect(465, 160, 665, 210, blockPaint);
        canvas.drawRect(615, 210, 665, 310, blockPaint);
        canvas.drawRect(765, 10, 815, 210, blockPaint);
        canvas.drawRect(815, 160, 965, 210, blockPaint);
        canvas.drawRect(215, 1510, 265, 1710, blockPaint);
        canvas.drawRect(15, 1810, 415, 1860, blockPaint);
        canvas.drawRect(365, 1610, 415, 1810, blockPaint);
        canvas.drawRect(515, 1510, 565, 1710, blockPaint);
        canvas.drawRect(515, 1810, 565, 1910, blockPaint);
        canvas.drawRect(915, 1510, 965, 1660, blockPaint);
        canvas.drawRect(915, 1810, 965, 1910, blockPaint);

        // Goal square, tested as wallHit[16] in pz.
        canvas.drawRect(715, 1710, 815, 1810, goalPaint);

        // Sliding block 0 is drawn at its current offset; pz tests movingHit[0] against the same
        // rectangle.
        canvas.drawRect(165+moveOffsetX[0], 160+moveOffsetY[0], 215+moveOffsetX[0], 210+moveOffsetY[0], blockPaint);
        // Each ring is the band from the given radius out to radius plus 25, starting at half the
        // stored angle and sweeping clockwise by the last argument in degrees.
        canvas.drawPath(buildArcPath(565, 910, 175, 25, arcAngles[0]/2, 120), blockPaint);
        canvas.drawPath(buildArcPath(565, 910, 175, 25, arcAngles[1]/2, 120), blockPaint);
        canvas.drawPath(buildArcPath(250, 910, 175, 25, arcAngles[2]/2, 300), blockPaint);
        canvas.drawPath(buildArcPath(565, 560, 175, 25, arcAngles[3]/2, 300), blockPaint);
        canvas.drawPath(buildArcPath(882, 910, 175, 25, arcAngles[4]/2, 300), blockPaint);
        canvas.drawPath(buildArcPath(565, 1260, 175, 25, arcAngles[5]/2, 300), blockPaint);
        canvas.drawPath(buildArcPath(760, 1760, 175, 25, arcAngles[6]/2, 300), blockPaint);
        canvas.drawPath(buildArcPath(565, 860, 300, 25, arcAngles[7]/2, 30), blockPaint);
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Raw touch coordinates are scaled into the 1080 by 1920 layout space; with
            // MainActivity.fblx at 720, a raw x of 360 becomes 540.
            downX = (int)(event.getX() / (MainActivity.fblx / 1080f));
            downY = (int)(event.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int upX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (event.getY() / (MainActivity.fbly / 1920f));

            deltaX = upX - downX;
            deltaY = upY - downY;

            // A swipe counts only when its dominant axis moves more than 50 units; deltaX 80 with
            // deltaY -30 picks right (0), while 40 by 20 leaves moveDir unchanged.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                moveDir = 0;
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                moveDir = 2;
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                moveDir = 1;
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                moveDir = 3;
            }

            // Tapping on the ball stops it, at most three times
            if (distance(x, y, upX, upY) <= 40 && hitCount < 3) {
                moveDir = 4;
                hitCount++;
            }
        }
    }

    public void poi() {
        if (moveDir == 0) {
            // Each tick moves the ball 5 units along one axis.
            this.x += 5;
        } else if (moveDir == 1) {
            this.y += 5;
        } else if (moveDir == 2) {
            this.x -= 5;
        } else if (moveDir == 3) {
            this.y -= 5;
        }


        // The limits keep the ball's edge on the border: 45 is the 15-wide side wall plus radius
        // 30, 1035 is 1065 minus 30, and 40 and 1880 do the same for the 10-high top and bottom
        // strips.
        x = 最值(x, 1035,0); 	x = 最值(x, 45,1);
        y = 最值(y, 1880,0); 	y = 最值(y, 40,1);


        // Offsets advance before pz, so the hit tests and the bounce in ft see the new position.
        for (int i = 0; i < 25; i++) {
            if (moveAxis[i] == 1) moveOffsetX[i] += moveSpeeds[i];
            if (moveAxis[i] == 2) moveOffsetY[i] += moveSpeeds[i];
        }


        pz();

        // Any hit on a fixed block, the sliding block or a ring sets jm.f to false; each loop
        // stops at its first hit.
        for (int i = 0; i < 16; i++) {
            if (wallHit[i]) { jm.f = false; break;}
        }
        for (int i = 0; i < 7; i++) {
            if (movingHit[i]) { jm.f = false; break;}
        }
        for (int i = 0; i < 25; i++) {
            if (arcHit[i]) { jm.f = false; break;}
        }

        // wallHit[16] is the goal: jm.bj is copied into jm.qc, jm.gk rises by one only while it
        // does not exceed jm.qc, jm.bj is reset, and jm.gk is written under key gk.
        if (wallHit[16]) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) jm.gk++;

            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    // type 0 caps value at bound from above, type 1 from below
    public int 最值(int value, int bound, int type) {
        if (type == 0) {
            if (value >= bound) value = bound;
        }
        if (type == 1) {
            if (value <= bound)	value = bound;
        }

        return value;
    }

    public void pz() {
        // Each test uses ball radius 30 and the same rectangle as its drawn twin in dra; indices 0
        // to 15 are obstacles and 16 is the goal.
        wallHit[0] = 碰撞(x,y,30,15,310,515,360); wallHit[1] = 碰撞(x,y,30,615,310,1065,360); wallHit[2] = 碰撞(x,y,30,15,1460,1065,1510);
        wallHit[3] = 碰撞(x,y,30,15,110,215,160); wallHit[4] = 碰撞(x,y,30,315,10,365,310); wallHit[5] = 碰撞(x,y,30,465,160,665,210);
        wallHit[6] = 碰撞(x,y,30,615,210,665,310); wallHit[7] = 碰撞(x,y,30,765,10,815,210); wallHit[8] = 碰撞(x,y,30,815,160,965,210);
        wallHit[9] = 碰撞(x,y,30,215,1510,265,1710); wallHit[10] = 碰撞(x,y,30,15,1810,415,1860); wallHit[11] = 碰撞(x,y,30,365,1610,415,1810);
        wallHit[12] = 碰撞(x,y,30,515,1510,565,1710); wallHit[13] = 碰撞(x,y,30,515,1810,565,1910); wallHit[14] = 碰撞(x,y,30,915,1510,965,1660);
        wallHit[15] = 碰撞(x,y,30,915,1810,965,1910); wallHit[16] = 碰撞(x,y,30,715,1710,815,1810);

        movingHit[0] = 碰撞(x, y, 30, 165+moveOffsetX[0], 160+moveOffsetY[0], 215+moveOffsetX[0], 210+moveOffsetY[0]);

        // Teleports run after the hit flags are set, so a landing spot is tested only on the next
        // tick; each later zone sees any position an earlier one set. The last zone also sends the
        // ball downward.
        传送(865,860,965,960,915,510); 传送(165,860,265,960,65,260); 传送(515,1210,615,1310,65,1560);
        传送(15,10,115,110,915,260); 传送(815,10,915,110,1015,1560,1);

        ft();

        圆弧();
    }

    public void ft() {
        // Block 0 runs between offsets -150 and 100 on the y axis; at speed 3 from 0 it reaches
        // 102 after 34 ticks, is clamped to 100 and turns to speed -3.
        反弹(0, 100, -150, 2);
    }

    /**
     * Each collision span equals 360 minus the drawn sweep (120 gives 240, 300 gives 60, 30 gives
     * 330), so it measures the undrawn gap. Hits are tested at the current angles, and all angles
     * then advance for the next tick.
     */
    public void 圆弧() {
        // Arguments are centre, inner radius, outer radius, ball radius and the arc's angular span;
        // the last collision span differs from the drawn sweep (e.g. 240 against 120).
        arcHit[0] = 碰撞1(x, y, 565, 910, 175, 200, 30, 240, arcAngles[0]/2);
        arcHit[1] = 碰撞1(x, y, 565, 910, 175, 200, 30, 240, arcAngles[1]/2);
        arcHit[2] = 碰撞1(x, y, 250, 910, 175, 200, 30, 60, arcAngles[2]/2);
        arcHit[3] = 碰撞1(x, y, 565, 560, 175, 200, 30, 60, arcAngles[3]/2);
        arcHit[4] = 碰撞1(x, y, 882, 910, 175, 200, 30, 60, arcAngles[4]/2);
        arcHit[5] = 碰撞1(x, y, 565, 1260, 175, 200, 30, 60, arcAngles[5]/2);
        arcHit[6] = 碰撞1(x, y, 760, 1760, 175, 200, 30, 60, arcAngles[6]/2);
        arcHit[7] = 碰撞1(x, y, 565, 860, 300, 325, 30, 330, arcAngles[7]/2);
        // Increments are in stored units, so rings 0 and 1 turn 0.25 degrees per tick, ring 6
        // turns 0.35 and the others turn 0.5.
        arcAngles[0] += 0.5; arcAngles[1] += 0.5; arcAngles[2] += 1; arcAngles[3] += 1; arcAngles[4] += 1; arcAngles[5] += 1; arcAngles[6] += 0.7; arcAngles[7] += 1;
    }

    public void poi1() {

    }

    /**
     * Teleports only when the ball centre, not its edge, lies inside the inclusive rectangle; the
     * direction is kept.
     */
    public void 传送(int rx, int ry, int rxw, int ryh, int setX, int setY) {
        if (x >= rx && x <= rxw && y >= ry && y <= ryh) {
            x = setX;
            y = setY;
        }
    }

    /**
     * Same as the six-argument form but also replaces moveDir, e.g. with 1 to head down after
     * landing.
     */
    public void 传送(int rx, int ry, int rxw, int ryh, int setX, int setY, int dir) {
        if (x >= rx && x <= rxw && y >= ry && y <= ryh) {
            x = setX;
            y = setY;
            moveDir = dir;
        }
    }

    // Moves a block back and forth between minAxis and maxAxis (axis 1 = x, 2 = y)
    public void 反弹(int id, int maxAxis, int minAxis, int axis) {
        // Offsets are clamped back to the limit before the speed is negated, so the block moves
        // away on the next tick instead of flipping again; an axis value other than 1 or 2 does
        // nothing.
        if (axis == 1) {
            if (moveOffsetX[id] >= maxAxis) {
                moveOffsetX[id] = 最值(moveOffsetX[id], maxAxis, 0);
                moveSpeeds[id] = -moveSpeeds[id];
            }
            if (moveOffsetX[id] <= minAxis) {
                moveOffsetX[id] = 最值(moveOffsetX[id], minAxis, 1);
                moveSpeeds[id] = -moveSpeeds[id];
            }
        }
        if (axis == 2) {
            if (moveOffsetY[id] >= maxAxis) {
                moveOffsetY[id] = 最值(moveOffsetY[id], maxAxis, 0);
                moveSpeeds[id] = -moveSpeeds[id];
            }
            if (moveOffsetY[id] <= minAxis) {
                moveOffsetY[id] = 最值(moveOffsetY[id], minAxis, 1);
                moveSpeeds[id] = -moveSpeeds[id];
            }
        }
    }

    // Ball against a rotating ring segment centred at (arcCX, arcCY)
    public boolean 碰撞1(int ballX, int ballY, int arcCX, int arcCY, int arcR, int arcRO, int ballR, int arcA, float startAngle) {

        // Point on the inner radius at startAngle minus half the span, which lies midway through
        // the undrawn gap; arcA/2 is integer division. For ring 0 at start 30 with span 240 this
        // is -90 degrees, giving (565, 735).
        int edgeDist1X = (int)(arcCX + (arcR * Math.cos(((startAngle - arcA/2) / 180) * Math.PI)));
        int edgeDist1Y = (int)(arcCY + (arcR * Math.sin(((startAngle - arcA/2) / 180) * Math.PI)));
        float edgeRel1 = (float) distance(arcCX, arcCY,edgeDist1X, edgeDist1Y);
        float edgeRel2 = (float) distance(ballX, ballY,edgeDist1X, edgeDist1Y);
        float centerEdge1 = (float) distance(arcCX, arcCY, ballX, ballY);

        // Radial band widened by a fixed 30 on each side; for radii 175 and 200, only centre
        // distances strictly between 145 and 230 go on to the angle test.
        boolean inRadii = distance(ballX, ballY,arcCX, arcCY) + 30 > arcR && distance(ballX, ballY,arcCX, arcCY) - 30 < arcRO;

        // The margin term is the angle a 30-long chord subtends at radius 175, about 9.8 degrees,
        // so 0.85 times it is about 8.4; the ball is free only while its angle from the gap
        // midpoint plus that margin stays below half the span. If rounding puts a cosine outside
        // -1 to 1, acos gives NaN, the comparison is false and a hit is reported.
        if (inRadii) {
            // Uses the law of cosines to find the angle between the ball and the arc's leading
            // edge, plus a margin from the ball radius; a hit is reported only outside that
            // angular range.
            return !(Math.abs(angleBetween(edgeRel1,centerEdge1,edgeRel2,ballX))+0.85*
                    angleBetween(arcR,arcR,ballR,2000) < arcA/2);
        } else {
            return false;
        }
    }

    /**
     * Treats the ball as a square of half-size r against an inclusive rectangle, so touching edges
     * count; with r 30 and left edge 615, x 585 hits while 584 does not.
     */
    public boolean 碰撞(int x, int y, int r, int rx, int ry, int rxw, int ryh) {
        if (x + r < rx) return false;
        if (x - r > rxw) return false;
        if (y + r < ry) return false;
        if (y - r > ryh) return false;
        return true;
    }

    /**
     * Returns the angle in degrees opposite side3 by the law of cosines. The sign depends on the
     * field x against refX, and in both calls here x never exceeds refX, so the result is
     * positive.
     */
    private float angleBetween(float side1, float side2, float side3, int refX) {
        float a1 = (float) (((side1*side1) + (side2*side2) - (side3*side3)) / (2 * side1 * side2));

        if (x <= refX) return (float) ((Math.acos(a1) / Math.PI) * 180);
        else return -(float) ((Math.acos(a1) / Math.PI) * 180);
    }

    private double distance(int Xa, int Ya, int Xb, int Yb) {
        return Math.sqrt(Math.pow((Xa - Xb), 2) + Math.pow((Ya - Yb), 2));
    }

    private Path buildArcPath(float centerX, float centerY, float radius, float strokeWidth,
                             float startAngle, float sweepAngle) {
        // The path's inner edge is at radius and its outer edge at radius plus strokeWidth, so 175
        // and 25 fill the same 175 to 200 band that 圆弧 tests.
        RectF innerRect = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        RectF outerRect = new RectF(centerX - radius - strokeWidth, centerY - radius - strokeWidth,
                centerX + radius + strokeWidth, centerY + radius + strokeWidth);
        Path path = new Path();
        path.moveTo(centerX + (float) (radius * Math.cos(startAngle / 180f * Math.PI)), centerY + (float) (radius * Math.sin(startAngle / 180f * Math.PI)));
        // arcTo without a forced move joins each arc to the current point with a straight line, so
        // the reversed outer arc closes the band into a sector outline.
        path.arcTo(innerRect, startAngle, sweepAngle);
        path.arcTo(outerRect, startAngle + sweepAngle, -sweepAngle);
        path.lineTo(centerX + (float) (radius * Math.cos(startAngle / 180f * Math.PI)), centerY + (float) (radius * Math.sin(startAngle / 180f * Math.PI)));
        path.close();
        return path;
    }


}
