/*
 * Runs a maze level on the 1080x1920 grid with moving obstacles: two full-width walls slide down
 * in bursts, and the goal slides left or right by random amounts. Both offsets are advanced in poi
 * and applied in dra and pz. onTouchEvent sets a rolling direction from a swipe just as di12 does,
 * and poi, once per frame, moves the ball 5 units, clamps it, wraps it across the side edges,
 * moves the obstacles, then calls pz to test hits. A hit on one of the 11 walls sets jm.f to
 * false, and touching the goal updates jm's counters and stores jm.gk under "gk".
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di13 {

    private int downX, downY, deltaX, deltaY;
    private int ballX = 90;     // 小球ballX坐标
    private int ballY = 185 ;    // 小球ballY坐标
    private int direction = 4;     //小球滚动移动方向：0右 1下 2左 3上，4为静止
    /**
     * movingY is added to the y of both sliding walls and movingX to the x of the goal; pz keeps
     * movingX within -505..455, and poi resets movingY to 0 at 1550.
     */
    private int movingX;
    private int movingY;
    /**
     * Units moved per active tick. ticksY/ticksX count the remaining ticks of the current burst,
     * and -15 marks that a new burst must be chosen, so the starting value of -15 picks one on the
     * first poi call.
     */
    private int speedY = 3;
    private int speedX = 15;
    private int ticksY = -15;
    private int ticksX = -15;

    final int swipeThreshold = 50;     //判断为滑动手势的距离
    boolean[] wallHit = new boolean[100];             //是否碰到墙
    /**
     * Chosen with equal odds at each new horizontal burst: true adds speedX to movingX, false
     * subtracts it.
     */
    boolean movingRight;

    Paint wallPaint;      //墙体画笔对象

    public di13() {
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * Draws the ball first, then the walls and goal, so moving parts that reach the ball are
     * painted over it. The offsets used here must match the ones pz tests.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint mazePaint, Paint goalPaint) {

        canvas.drawColor(Color.WHITE);                                        //设置背景颜色为白色
        canvas.drawCircle(ballX, ballY, 30, ballPaint);   //绘制小球

        /*
        绘制四边的围墙矩形
         */
        canvas.drawRect(0, 0, 1080, 10, wallPaint);                         //绘制上墙
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);    //绘制下墙
        canvas.drawRect(0, 0, 15, 1920, wallPaint);                        //绘制左墙
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);    //绘制右墙

        /*
        绘制迷宫墙体
         */
        canvas.drawRect(15, 10, 515, 60, mazePaint);
        canvas.drawRect(615, 10, 1065, 60, mazePaint);
        canvas.drawRect(15, 60 + movingY, 1065, 110 + movingY, mazePaint);      //向下移动的墙
        canvas.drawRect(15, 300 + movingY, 1065, 350 + movingY, mazePaint);     //向下移动的墙
        canvas.drawRect(515 + movingX, 910, 615 + movingX, 1010, goalPaint);          //左右移动的终点

        canvas.drawRect(215, 460, 265, 560, mazePaint);
        canvas.drawRect(815, 560, 865, 710, mazePaint);
        canvas.drawRect(315, 810, 465, 860, mazePaint);
        canvas.drawRect(665, 910, 765, 960, mazePaint);
        canvas.drawRect(165, 1210, 215, 1410, mazePaint);
        canvas.drawRect(215, 1360, 415, 1410, mazePaint);
        canvas.drawRect(365, 1210, 415, 1360, mazePaint);
        canvas.drawRect(815, 1510, 865, 1660, mazePaint);
        canvas.drawRect(165, 1710, 215, 1810, mazePaint);

         }
    public void onTouchEvent(MotionEvent event) {                 //当触屏之后，响应触屏事件，记录坐标，判断上下左右等手势
        int x;
        int y;
        //点下
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Same scaling as di12: raw pixels are divided by MainActivity.fblx/1080 and by
            // fbly/1920.
            downX = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            downY = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
        }
        //抬起
        if (action == MotionEvent.ACTION_UP) {
            x = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            y = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
            deltaX = x - downX;
            deltaY = y - downY;

            // A swipe needs more than 50 units along its main axis and a strictly longer main axis
            // than the other one; otherwise direction stays as it was.
            if(deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                direction = 0;
            }
            else if(deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                direction = 2;
            }
            else if(deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                direction = 1;
            }
            else if(deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                direction = 3;
            }
        }
    }

    public void poi() {                                  //更新坐标以及状态等信息
        if(direction == 0) {
            ballX += 5;
        }
        else if(direction == 1) {
            ballY += 5;
        }
        else if(direction == 2) {
            ballX -= 5;
        }
        else if(direction == 3){
            ballY -= 5;
        }
        // The clamps 45..1035 and 90..1880 keep the radius-30 ball inside the border and below the
        // top row (60+30=90). Only inside the gap, where 515<ballX<615, may it rise to 40, just
        // under the top border.
        ballX = 最值(ballX, 1035, 0);
        ballX = 最值(ballX, 45, 1);
        ballY = 最值(ballY, 1880, 0);
        if (ballX > 515 && ballX < 615) {
            ballY = 最值(ballY, 40, 1);
        } else {
            ballY = 最值(ballY, 90, 1);
        }

        // Wraps across the sides: once ballX reaches 1030 or more it jumps to 60, and at 50 or
        // less it jumps to 1020. The targets sit inside the opposite thresholds, so the ball is
        // not sent back on the next frame.
        if (ballX >= 1030) {ballX = 60;}
        if (ballX <= 50) {ballX = 1020;}

        // 随机决定下一段移动的帧数，计数降到-15后重新随机
        if (ticksY == -15) {ticksY = (int)(Math.random() * 26);}
        // With ticksY drawn from 0..25, the walls move 3 units per tick for that many ticks, then
        // ticksY runs from 0 down to -15, a 15-tick pause, before the next draw. For example, 10
        // gives 30 units of movement over 10 ticks, then 15 still ticks.
        if (ticksY > -15) {
            if (ticksY > 0) {
                movingY = movingY + speedY;
                ticksY = ticksY - 1;
            } else {
                ticksY = ticksY - 1;
            }
        }

        // The horizontal burst uses the same 0..25 ticks and 15-tick pause, moving the goal 15
        // units per tick in a direction chosen afresh for each burst.
        if (ticksX == -15) {
            ticksX = (int)(Math.random() * 26);
            if ((int) (Math.random() * 2) == 0) {
                movingRight = true;
            } else {
                movingRight = false;
            }
        }
        if (ticksX > -15) {
            if (ticksX > 0) {
                if (movingRight) {movingX = movingX + speedX;} else {movingX = movingX - speedX;}
                ticksX = ticksX - 1;
            } else {
                ticksX = ticksX - 1;
            }
        }

        // Sends both sliding walls back to their starting rows once they have moved 1550 units
        // down.
        if (movingY >= 1550) {movingY = 0;}

        pz();

        // Indices 0..10 are the nine static walls and the two sliding walls; the first hit sets
        // jm.f to false and stops the scan.
        for(int k=0; k<11; k++) {
            if(wallHit[k]) {
                jm.f = false;
                break;
            }
        }
        // Index 11 is the sliding goal; the counter update matches di12.
        if(wallHit[11]) {             //到达终点则更新相关信息
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) { jm.gk++; }
            jm.bj = 0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
    }

    public int 最值(int value, int bound, int jg) {
        if (jg == 0) {
            if (value >= bound) {
                value = bound;
            }
        }
        if (jg == 1) {
            if (value <= bound) {
                value = bound;
            }
        }
        return value;
    }

    /**
     * Fills wallHit from this frame's ball position, with the sliding rectangles at their current
     * offsets.
     */
    public void pz() {
        wallHit[0] = 碰撞(ballX, ballY, 30, 215, 460, 265, 560);
        wallHit[1] = 碰撞(ballX, ballY, 30, 815, 560, 865, 710);
        wallHit[2] = 碰撞(ballX, ballY, 30, 315, 810, 465, 860);
        wallHit[3] = 碰撞(ballX, ballY, 30, 665, 910, 765, 960);
        wallHit[4] = 碰撞(ballX, ballY, 30, 165, 1210, 215, 1410);
        wallHit[5] = 碰撞(ballX, ballY, 30, 215, 1360, 415, 1410);
        wallHit[6] = 碰撞(ballX, ballY, 30, 365, 1210, 415, 1360);
        wallHit[7] = 碰撞(ballX, ballY, 30, 815, 1510, 865, 1660);
        wallHit[8] = 碰撞(ballX, ballY, 30, 165, 1710, 215, 1810);
        wallHit[9] = 碰撞(ballX, ballY, 30, 15, 60 + movingY, 1065, 110 + movingY);
        wallHit[10] = 碰撞(ballX, ballY, 30, 15, 300 + movingY, 1065, 350 + movingY);
        wallHit[11] = 碰撞(ballX, ballY, 30, 515 + movingX, 910, 615 + movingX, 1010);

        // This clamp runs after the goal test, holding the goal's left edge between 515-505=10 and
        // 515+455=970 for the next draw and test.
        movingX = 最值(movingX, 455, 0);
        movingX = 最值(movingX, -505, 1);
    }
    public void 传送(int x1, int y1, int x2, int y2, int newX, int newY) {
        if (ballX >= x1 && ballX <= x2) {
            if (ballY >= y1 && ballY <= y2) {
                ballX = newX;
                ballY = newY;
            }
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int newX, int newY, int newFX) {
        if (ballX >= x1 && ballX <= x2) {
            if (ballY >= y1 && ballY <= y2) {
                ballX = newX;
                ballY = newY;
                direction = newFX;
            }
        }
    }
    /**
     * Square-versus-rectangle overlap, where touching edges count as a hit; the same test as in
     * di12.
     */
    public boolean 碰撞(int ballX, int ballY, int size, int x1, int y1, int x2, int y2) {

        if (ballX + size < x1) {
            return false;
        }
        if (ballX - size > x2 ) {
            return false;
        }
        if (ballY + size < y1) {
            return false;
        }
        if (ballY - size > y2) {
            return false;
        }
        return true;
    }

}
