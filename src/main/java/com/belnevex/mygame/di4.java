/*
 * Runs a self-contained maze level: dra paints the border, the wall rectangles and the exit, and a
 * swipe picks one of four directions. Each poi moves the ball 5 units that way and clamps it
 * inside the border, then pz records which rectangles the ball overlaps and applies the teleport
 * zones. poi then reacts to the recorded hits: any wall hit sets jm.f false, while a hit on the
 * exit band updates jm's counters and stores gk through jm.fs. The ball keeps moving in its
 * direction until another swipe changes it.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di4 {

    Paint borderPaint;
    /**
     * The ball centre starts at (565,1710); with radius 30 its bottom is at 1740, 20 short of the
     * wall whose top is 1760.
     */
    private int ballX = 565;
    private int ballY = 1710;
    private int touchDownX;
    private int touchDownY;
    private int swipeDx;
    private int swipeDy;
    /**
     * A swipe must move more than 50 along its main axis to count.
     */
    final int swipeThreshold = 50;
    final private int velocity = 5;
    /**
     * Starts at 4, which matches no branch in poi, so the ball stays still until the first
     * accepted swipe.
     */
    private int direction = 4;
    /**
     * Filled by pz in call order: indices 0 to 51 are walls and 52 is the exit band; pz sets only
     * indices 0 to 52.
     */
    boolean[] hits = new boolean[100];


    public di4() {
        borderPaint = new Paint();
        borderPaint.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint wallPaint, Paint exitPaint) {
        // The whole canvas is cleared to white before the ball is drawn, so each frame starts
        // fresh.
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(ballX, ballY, 30, ballPaint);
        //边界
        canvas.drawRect(0,0,1080,10,borderPaint);
        // Border strips are 10 thick at the top and bottom and 15 at the sides; poi's clamps add
        // the ball radius of 30 to these edges.
        canvas.drawRect(0,1910,1080,1920,borderPaint);
        canvas.drawRect(0,0,15,1920,borderPaint);
        canvas.drawRect(1065,0,1080,1920,borderPaint);

        //墙
        //Line 1
        canvas.drawRect(15,10,515,60,wallPaint);
        // The two top walls leave a gap from 515 to 615. pz does not test them; poi's Y clamp
        // keeps the ball below them instead.
        canvas.drawRect(615,10,1065,60,wallPaint);
        //Line 2
        canvas.drawRect(465,1660,515,1810,wallPaint);
        canvas.drawRect(515,1760,665,1810,wallPaint);
        canvas.drawRect(615,1660,665,1760,wallPaint);
        canvas.drawRect(315,1660,365,1810,wallPaint);
        canvas.drawRect(365,1760,465,1810,wallPaint);
        canvas.drawRect(665,1760,815,1810,wallPaint);
        canvas.drawRect(765,1660,815,1810,wallPaint);
        //Line 3
        canvas.drawRect(315,1510,365,1660,wallPaint);
        canvas.drawRect(315,1460,515,1510,wallPaint);
        canvas.drawRect(465,1360,515,1510,wallPaint);
        canvas.drawRect(465,1310,665,1360,wallPaint);
        canvas.drawRect(615,1360,665,1510,wallPaint);
        canvas.drawRect(665,1460,815,1510,wallPaint);
        canvas.drawRect(765,1510,815,1660,wallPaint);
        //Line 4
        canvas.drawRect(115,110,165,410,wallPaint);
        canvas.drawRect(165,110,315,160,wallPaint);
        canvas.drawRect(265,160,315,410,wallPaint);
        canvas.drawRect(115,410,315,460,wallPaint);

        canvas.drawRect(415,110,465,460,wallPaint);
        canvas.drawRect(465,110,615,160,wallPaint);
        canvas.drawRect(565,160,615,460,wallPaint);
        canvas.drawRect(465,410,565,460,wallPaint);

        canvas.drawRect(765,110,815,460,wallPaint);
        canvas.drawRect(815,110,965,160,wallPaint);
        canvas.drawRect(915,160,965,460,wallPaint);
        canvas.drawRect(815,410,915,460,wallPaint);
        //Line 5
        canvas.drawRect(265,560,315,810,wallPaint);
        canvas.drawRect(265,510,415,560,wallPaint);
        canvas.drawRect(415,510,465,810,wallPaint);
        canvas.drawRect(265,810,465,860,wallPaint);

        canvas.drawRect(565,510,615,860,wallPaint);
        canvas.drawRect(615,510,765,560,wallPaint);
        canvas.drawRect(715,560,765,860,wallPaint);
        canvas.drawRect(615,810,715,860,wallPaint);
        //Line 6
        canvas.drawRect(65,910,115,1260,wallPaint);
        canvas.drawRect(115,910,265,960,wallPaint);
        canvas.drawRect(215,960,265,1260,wallPaint);
        canvas.drawRect(115,1210,215,1260,wallPaint);

        canvas.drawRect(415,910,465,1260,wallPaint);
        canvas.drawRect(465,1210,615,1260,wallPaint);
        canvas.drawRect(465,910,615,960,wallPaint);
        canvas.drawRect(565,960,615,1210,wallPaint);

        canvas.drawRect(765,910,815,1260,wallPaint);
        canvas.drawRect(815,910,965,960,wallPaint);
        canvas.drawRect(915,960,965,1260,wallPaint);
        canvas.drawRect(815,1210,915,1260,wallPaint);

        canvas.drawRect(915,1360,1065,1410,wallPaint);
        canvas.drawRect(915,1410,965,1810,wallPaint);
        canvas.drawRect(965,1760,1065,1810,wallPaint);
        //Line 7
        canvas.drawRect(15,1360,165,1410,wallPaint);
        canvas.drawRect(115,1410,165,1810,wallPaint);
        canvas.drawRect(15,1760,115,1810,wallPaint);
        // The exit is drawn from 15 to 115 wide, but pz tests a band out to 165 for it.
        canvas.drawRect(15,1460,115,1510,exitPaint);
    }

    public void onTouchEvent(MotionEvent event) {
        if(event.getAction() == event.ACTION_DOWN){
            // Touch points are divided by fblx/1080f and fbly/1920f; with fblx at 2160, a raw x of
            // 1000 becomes 500.
            touchDownX = (int) (event.getX()/(MainActivity.fblx/1080f));
            touchDownY = (int) (event.getY()/(MainActivity.fbly/1920f));
        }
        if(event.getAction() == event.ACTION_UP) {
            int upX = (int) (event.getX()/(MainActivity.fblx/1080f));
            int upY = (int) (event.getY()/(MainActivity.fbly/1920f));

            swipeDx = upX - touchDownX;
            swipeDy = upY - touchDownY;

            // A swipe must pass the threshold and beat the other axis. dx 80 with dy -30 gives
            // right, while dx 60 with dy 60 matches nothing and keeps the old direction.
            if(swipeDx > swipeThreshold && swipeDx > Math.abs(swipeDy)){
                // 向右
                direction = 0;
            }
            else if(swipeDx < -swipeThreshold && -swipeDx > Math.abs(swipeDy)){
                // 向左
                direction = 2;
            }
            else if(swipeDy > swipeThreshold && swipeDy > Math.abs(swipeDx)){
                // 向下
                direction = 1;
            }
            else if(swipeDy < -swipeThreshold && -swipeDy > Math.abs(swipeDx)){
                // 向上
                direction = 3;
            }
        }
    }

    /**
     * The order matters: move, then clamp, then pz, so hits and teleports use the clamped
     * position.
     */
    public void poi() {
        // 根据滑动方向更新小球位置
            if (direction == 0) { // 向右
                ballX = ballX+velocity;
            } else if (direction == 1) { // 向下
                ballY = ballY+velocity;
            } else if (direction == 2) { // 向左
                ballX = ballX-velocity;
            } else if (direction == 3) { //向上
                ballY = ballY-velocity;
            }

        int i;
        // X stays within 45..1035: the side borders at 15 and 1065, inset by the radius of 30.
        ballX = 最值(ballX,1035,0);
        ballX = 最值(ballX,45,1);

        // The bottom limit of 1880 is the bottom border at 1910 minus 30.
        ballY = 最值(ballY,1880,0);
        if(ballX > 515 && ballX < 615){
            // Inside the top gap the ball may rise to 40, the border's 10 plus 30; elsewhere the
            // limit of 90 keeps it clear of the top walls, which end at 60.
            ballY = 最值(ballY,40,1);
        }
        else{
            ballY = 最值(ballY,90,1);
        }


        pz();
        // Hits are read after pz, so they reflect the position before any teleport; the loop stops
        // at the first wall hit.
        for(i = 0;i<52;i++){
            if(hits[i]){
                jm.f = false;
                break;
            }
        }
        // The exit is checked independently of wall hits, and this runs on every poi while the
        // ball overlaps the band, not once per entry.
        if(hits[52]){
            jm.qc = jm.bj;
            // gk rises by one only while it is not above qc, which has just taken bj's value.
            if(jm.gk<=jm.qc){
                jm.gk+=1;
            }
            jm.bj = 0;
            // The new gk is written under the key "gk" and then committed.
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
    }

    /**
     * mode 0 caps the value at bound from above; mode 1 raises it to bound from below. Any
     * other mode returns the value unchanged.
     */
    public int 最值(int ballWeizhi,int bound,int mode){
        if(mode==0){
            if(ballWeizhi>=bound){
                return bound;
            }
        }
        if(mode==1){
            if(ballWeizhi<=bound){
                return bound;
            }
        }
        // For example, 最值(1040,1035,0) gives 1035 and 最值(40,45,1) gives 45.
        return ballWeizhi;
    }

    public void pz(){
        // num rises once per test, so the order of these lines fixes each wall's index in hits.
        int num = 0;
        //Line 1
        hits[num++] = 碰撞(ballX,ballY,30,465,1660,515,1810);
        hits[num++] = 碰撞(ballX,ballY,30,515,1760,665,1810);
        hits[num++] = 碰撞(ballX,ballY,30,615,1660,665,1760);
        hits[num++] = 碰撞(ballX,ballY,30,315,1660,365,1810);
        hits[num++] = 碰撞(ballX,ballY,30,365,1760,465,1810);
        hits[num++] = 碰撞(ballX,ballY,30,665,1760,815,1810);
        hits[num++] = 碰撞(ballX,ballY,30,765,1660,815,1810);
        //Line 2
        hits[num++] = 碰撞(ballX,ballY,30,315,1510,365,1660);
        hits[num++] = 碰撞(ballX,ballY,30,315,1460,515,1510);
        hits[num++] = 碰撞(ballX,ballY,30,465,1360,515,1510);
        hits[num++] = 碰撞(ballX,ballY,30,465,1310,665,1360);
        hits[num++] = 碰撞(ballX,ballY,30,615,1360,665,1510);
        hits[num++] = 碰撞(ballX,ballY,30,665,1460,815,1510);
        hits[num++] = 碰撞(ballX,ballY,30,765,1510,815,1660);
        //Line 3
        hits[num++] = 碰撞(ballX,ballY,30,115,110,165,410);
        hits[num++] = 碰撞(ballX,ballY,30,165,110,315,160);
        hits[num++] = 碰撞(ballX,ballY,30,265,160,315,410);
        hits[num++] = 碰撞(ballX,ballY,30,115,410,315,460);

        hits[num++] = 碰撞(ballX,ballY,30,415,110,465,460);
        hits[num++] = 碰撞(ballX,ballY,30,465,110,615,160);
        hits[num++] = 碰撞(ballX,ballY,30,565,160,615,460);
        hits[num++] = 碰撞(ballX,ballY,30,465,410,565,460);

        hits[num++] = 碰撞(ballX,ballY,30,765,110,815,460);
        hits[num++] = 碰撞(ballX,ballY,30,815,110,965,160);
        hits[num++] = 碰撞(ballX,ballY,30,915,160,965,460);
        hits[num++] = 碰撞(ballX,ballY,30,815,410,915,460);
        //Line 4
        hits[num++] = 碰撞(ballX,ballY,30,265,560,315,810);
        hits[num++] = 碰撞(ballX,ballY,30,265,510,415,560);
        hits[num++] = 碰撞(ballX,ballY,30,415,510,465,810);
        hits[num++] = 碰撞(ballX,ballY,30,265,810,465,860);

        hits[num++] = 碰撞(ballX,ballY,30,565,510,615,860);
        hits[num++] = 碰撞(ballX,ballY,30,615,510,765,560);
        hits[num++] = 碰撞(ballX,ballY,30,715,560,765,860);
        hits[num++] = 碰撞(ballX,ballY,30,615,810,715,860);
        //Line 5
        hits[num++] = 碰撞(ballX,ballY,30,65,910,115,1260);
        hits[num++] = 碰撞(ballX,ballY,30,115,910,265,960);
        hits[num++] = 碰撞(ballX,ballY,30,215,960,265,1260);
        hits[num++] = 碰撞(ballX,ballY,30,115,1210,215,1260);

        hits[num++] = 碰撞(ballX,ballY,30,415,910,465,1260);
        hits[num++] = 碰撞(ballX,ballY,30,465,1210,615,1260);
        hits[num++] = 碰撞(ballX,ballY,30,465,910,615,960);
        hits[num++] = 碰撞(ballX,ballY,30,565,960,615,1210);

        hits[num++] = 碰撞(ballX,ballY,30,765,910,815,1260);
        hits[num++] = 碰撞(ballX,ballY,30,815,910,965,960);
        hits[num++] = 碰撞(ballX,ballY,30,915,960,965,1260);
        hits[num++] = 碰撞(ballX,ballY,30,815,1210,915,1260);

        hits[num++] = 碰撞(ballX,ballY,30,915,1360,1065,1410);
        hits[num++] = 碰撞(ballX,ballY,30,915,1410,965,1810);
        hits[num++] = 碰撞(ballX,ballY,30,965,1760,1065,1810);
        //Line 6
        hits[num++] = 碰撞(ballX,ballY,30,15,1360,165,1410);
        hits[num++] = 碰撞(ballX,ballY,30,115,1410,165,1810);
        hits[num++] = 碰撞(ballX,ballY,30,15,1760,115,1810);
        // Index 52 is the exit test, which poi reads separately.
        hits[num++] = 碰撞(ballX,ballY,30,15,1460,165,1510);

        //传送区域
        传送(515,1360,615,1460,365,760);
        // The teleports, starting with the call just above, run in listed order after all hits are
        // stored; a ball centre inside a zone moves to the given point.
        传送(315,560,415,660,515,360);
        传送(665,1660,765,1760,665,760);
        传送(615,560,715,660,1015,1710);
        传送(1015,1410,965,1560,865,360);
        传送(365,1660,465,1760,165,1135);
        传送(115,960,215,1060,515,1160);
        传送(465,960,565,1060,215,360);
        传送(165,160,265,260,865,1160);
        传送(815,960,915,1060,60,1710);

    }
    //传送
    public void 传送(int Left,int Top,int Right,int Bottom,int WEIZHIX,int WEIZHIY){
        // Bounds are inclusive. A ball at (565,1400) lies in 515..615 by 1360..1460 and jumps to
        // (365,760).
        if (ballX >= Left && ballX <= Right && ballY >= Top && ballY <= Bottom) {
            ballX = WEIZHIX;
            ballY =WEIZHIY;
        }
    }
    public boolean 碰撞(int BX,int BY,int R,int Left,int Top,int Right,int Bottom){
            // Tests the ball's bounding square, not the circle: it returns false only when one
            // side is more than R clear. A ball at (440,1640) against a rectangle at 465,1660
            // counts as a hit, though the rectangle's corner is about 32 away.
            if (BX + R < Left) {
            return false;
        }
        if (BX - R > Right) {
            return false;
        }
        if (BY + R < Top) {
            return false;
        }
        if (BY - R > Bottom) {
            return false;
        }
        return true; // 发生碰撞
    }
}
