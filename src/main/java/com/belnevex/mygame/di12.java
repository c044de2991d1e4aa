/*
 * Runs one fixed maze level on a 1080x1920 grid. dra paints the border, the maze walls and the
 * goal square. onTouchEvent turns a finished swipe into one of four rolling directions. poi,
 * called once per frame, moves the ball 5 units in that direction, clamps it inside the border,
 * then has pz test every wall and apply the teleport zones. The ball position, direction and
 * wallHit are shared state, so poi must run before the next dra for a move to show; a maze-wall
 * hit sets jm.f to false, and a goal hit updates jm's counters and stores jm.gk under the key
 * "gk".
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di12 {

    /**
     * downX/downY hold the press point from ACTION_DOWN, already scaled to the 1080x1920 grid, so
     * that ACTION_UP can measure the swipe against it; deltaX/deltaY keep the offset of the last
     * swipe.
     */
    private int downX, downY, deltaX, deltaY;
    private int ballX = 940;     // 小球ballX坐标
    private int ballY = 135 ;    // 小球ballY坐标
    /**
     * The value persists until the next accepted swipe, so the ball keeps rolling 5 units on every
     * poi call; the initial 4 matches no branch in poi, so the ball stays put.
     */
    private int direction = 4;     //小球滚动移动方向：0右 1下 2左 3上，4为静止

    final int swipeThreshold = 50;     //判断为滑动手势的距离
    /**
     * Indexed in the order pz fills it: 0 to 59 are the maze walls in the order dra draws them, 60
     * is the drawn goal square, and 61 is a second goal rectangle at (50,15)-(200,65) that dra
     * does not paint.
     */
    boolean[] wallHit = new boolean[100];             //是否碰到墙

    Paint wallPaint;      //墙体画笔对象

    public di12() {
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * Paints back to front: background, ball, border, walls, then goal, so a wall or goal that
     * overlaps the ball is drawn over it. Each maze rectangle here is repeated as a literal in pz,
     * and changing one without the other makes the drawn wall differ from its hit area.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint mazePaint, Paint goalPaint) {

        canvas.drawColor(Color.WHITE);                                        //设置背景颜色为白色
        // Radius 30 matches the size 30 that pz passes to 碰撞 and the clamps in poi.
        canvas.drawCircle(ballX, ballY, 30, ballPaint);   //绘制小球

        /*
        绘制四边的围墙矩形
         */
        canvas.drawRect(0, 0, 1080, 10,wallPaint);                         //绘制上墙
        // The border is 10 units thick at the top and bottom and 15 at the sides; poi's clamps add
        // the ball radius of 30 to these edges.
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);    //绘制下墙
        canvas.drawRect(0, 0, 15, 1920, wallPaint);                        //绘制左墙
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);     //绘制右墙

        /*
        绘制迷宫固定墙体
         */
        canvas.drawRect(765, 10, 815, 260, mazePaint);
        canvas.drawRect(915, 310, 1065, 360, mazePaint);
        canvas.drawRect(465, 360, 965, 410, mazePaint);
        canvas.drawRect(465, 60, 515, 360, mazePaint);
        canvas.drawRect(515, 60, 765, 110, mazePaint);
        canvas.drawRect(15, 210, 165, 260, mazePaint);
        canvas.drawRect(115, 260, 165, 410, mazePaint);
        canvas.drawRect(15, 360, 115, 410, mazePaint);
        canvas.drawRect(265, 210, 465, 260, mazePaint);
        canvas.drawRect(265, 260, 315, 410, mazePaint);
        canvas.drawRect(315, 360, 465, 410, mazePaint);
        canvas.drawRect(265, 10, 315, 110, mazePaint);
        canvas.drawRect(115, 410, 165, 560, mazePaint);
        canvas.drawRect(165, 510, 315, 560, mazePaint);
        canvas.drawRect(265, 410, 315, 510, mazePaint);
        canvas.drawRect(265, 560, 315, 760, mazePaint);
        canvas.drawRect(315, 710, 765, 760, mazePaint);
        canvas.drawRect(715, 410, 765, 710, mazePaint);
        canvas.drawRect(415, 410, 465, 610, mazePaint);
        canvas.drawRect(565, 510, 615, 710, mazePaint);
        canvas.drawRect(765, 760, 815, 810, mazePaint);
        canvas.drawRect(815, 810, 865, 860, mazePaint);
        canvas.drawRect(865, 860, 915, 910, mazePaint);
        canvas.drawRect(915, 910, 1065, 960, mazePaint);
        canvas.drawRect(415, 760, 465, 1110, mazePaint);
        canvas.drawRect(465, 1060, 715, 1110, mazePaint);
        canvas.drawRect(715, 1060, 765, 1260, mazePaint);
        canvas.drawRect(765, 1210, 1065, 1260, mazePaint);
        canvas.drawRect(15, 1010, 415, 1060, mazePaint);
        canvas.drawRect(415, 1110, 465, 1510, mazePaint);
        canvas.drawRect(215, 1460, 415, 1510, mazePaint);
        canvas.drawRect(215, 1510, 265, 1910, mazePaint);
        canvas.drawRect(465, 1460, 715, 1510, mazePaint);
        canvas.drawRect(665, 1510, 715, 1910, mazePaint);
        canvas.drawRect(915, 1260, 965, 1610, mazePaint);
        canvas.drawRect(715, 1560, 915, 1610, mazePaint);
        canvas.drawRect(115, 660, 265, 710, mazePaint);
        canvas.drawRect(115, 710, 165, 810, mazePaint);
        canvas.drawRect(115, 910, 165, 1010, mazePaint);
        canvas.drawRect(265, 710, 315, 910, mazePaint);
        canvas.drawRect(915, 560, 1065, 610, mazePaint);
        canvas.drawRect(765, 710, 915, 760, mazePaint);
        canvas.drawRect(565, 760, 615, 960, mazePaint);
        canvas.drawRect(715, 960, 765, 1060, mazePaint);
        canvas.drawRect(915, 1010, 965, 1110, mazePaint);
        canvas.drawRect(465, 1210, 615, 1260, mazePaint);
        canvas.drawRect(565, 1360, 715, 1410, mazePaint);
        canvas.drawRect(715, 1410, 815, 1460, mazePaint);
        canvas.drawRect(815, 1610, 865, 1810, mazePaint);
        canvas.drawRect(965, 1710, 1065, 1760, mazePaint);
        canvas.drawRect(15, 1160, 165, 1210, mazePaint);
        canvas.drawRect(265, 1160, 415, 1210, mazePaint);
        canvas.drawRect(115, 1310, 415, 1360, mazePaint);
        canvas.drawRect(165, 1510, 215, 1560, mazePaint);
        canvas.drawRect(15, 1510, 65, 1560, mazePaint);
        canvas.drawRect(115, 1660, 215, 1710, mazePaint);
        canvas.drawRect(15, 1810, 65, 1860, mazePaint);
        canvas.drawRect(365, 1610, 415, 1810, mazePaint);
        canvas.drawRect(415, 1760, 565, 1810, mazePaint);
        canvas.drawRect(515, 1610, 565, 1760, mazePaint);
        // Same rectangle as wallHit[60]; touching it counts as reaching the goal in poi.
        canvas.drawRect(965, 1260, 1065, 1360, goalPaint);    //终点
    }
    public void onTouchEvent(MotionEvent event) {                 //当触屏之后，响应触屏事件，记录坐标，判断上下左右等手势
        int x;
        int y;
        //点下
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // Raw pixels are divided by MainActivity.fblx/1080 (and by fbly/1920 for y), mapping
            // them onto the grid the maze uses; for example, if fblx were 720, a touch at x=360
            // becomes 360/(720/1080)=540.
            downX = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            downY = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
        }
        //抬起
        if (action == MotionEvent.ACTION_UP) {
            x = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            y = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
            deltaX = x - downX;
            deltaY = y - downY;

            // A swipe counts only when its main axis moves more than 50 units and strictly more
            // than the other axis. For example, deltaX=80 with deltaY=-30 picks right (0), while
            // deltaX=40, or |deltaX| equal to |deltaY|, leaves direction unchanged. Right is
            // tested first, then left, down and up.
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
        // The clamps keep the ball's 30-unit radius inside the border: 15+30=45 and 1065-30=1035
        // horizontally, 10+30=40 and 1910-30=1880 vertically.
        ballX = 最值(ballX, 1035, 0);
        ballX = 最值(ballX, 45, 1);
        ballY = 最值(ballY, 1880, 0);
        ballY = 最值(ballY, 40, 1);

        // pz runs after the clamp so hits are tested at this frame's final position. A teleport
        // inside pz moves the ball after its hits were recorded, so those hits describe the spot
        // before the jump.
        pz();

        // Only the first 60 entries are maze walls. The first hit found sets jm.f to false and
        // ends the scan, and the goal check below still runs in the same call.
        for(int k=0; k<60; k++) {
            if(wallHit[k]) {
                jm.f = false;
                break;
            }
        }
        // jm.gk is raised by one only while it is not above the value just copied from jm.bj into
        // jm.qc. jm.bj is then zeroed, and jm.gk is written under "gk" through jm.fs and
        // committed.
        if(wallHit[61] || wallHit[60]) {             //到达终点则更新相关信息
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) { jm.gk++; }
            jm.bj = 0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
    }

    /**
     * When jg is 0, value is capped at bound. When jg is 1, value is raised to at least bound. Any
     * other jg returns value unchanged. For example, 最值(1040, 1035, 0) returns 1035.
     */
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
     * Fills wallHit[0..61] from the ball's current position, each call testing the ball as a
     * square extending 30 units from its centre on each side against one rectangle. It then runs
     * the teleport zones in order, each checked against the ball's position as left by the zones
     * before it.
     */
    public void pz() {
        wallHit[0] = 碰撞(ballX, ballY, 30, 765, 10, 815, 260);
        wallHit[1] = 碰撞(ballX, ballY, 30, 915, 310, 1065, 360);
        wallHit[2] = 碰撞(ballX, ballY, 30, 465, 360, 965, 410);
        wallHit[3] = 碰撞(ballX, ballY, 30, 465, 60, 515, 360);
        wallHit[4] = 碰撞(ballX, ballY, 30, 515, 60, 765, 110);
        wallHit[5] = 碰撞(ballX, ballY, 30, 15, 210, 165, 260);
        wallHit[6] = 碰撞(ballX, ballY, 30, 115, 260, 165, 410);
        wallHit[7] = 碰撞(ballX, ballY, 30, 15, 360, 115, 410);
        wallHit[8] = 碰撞(ballX, ballY, 30, 265, 210, 465, 260);
        wallHit[9] = 碰撞(ballX, ballY, 30, 265, 260, 315, 410);
        wallHit[10] = 碰撞(ballX, ballY, 30, 315, 360, 465, 410);
        wallHit[11] = 碰撞(ballX, ballY, 30, 265, 10, 315, 110);
        wallHit[12] = 碰撞(ballX, ballY, 30, 115, 410, 165, 560);
        wallHit[13] = 碰撞(ballX, ballY, 30, 165, 510, 315, 560);
        wallHit[14] = 碰撞(ballX, ballY, 30, 265, 410, 315, 510);
        wallHit[15] = 碰撞(ballX, ballY, 30, 265, 560, 315, 760);
        wallHit[16] = 碰撞(ballX, ballY, 30, 315, 710, 765, 760);
        wallHit[17] = 碰撞(ballX, ballY, 30, 715, 410, 765, 710);
        wallHit[18] = 碰撞(ballX, ballY, 30, 415, 410, 465, 610);
        wallHit[19] = 碰撞(ballX, ballY, 30, 565, 510, 615, 710);
        wallHit[20] = 碰撞(ballX, ballY, 30, 765, 760, 815, 810);
        wallHit[21] = 碰撞(ballX, ballY, 30, 815, 810, 865, 860);
        wallHit[22] = 碰撞(ballX, ballY, 30, 865, 860, 915, 910);
        wallHit[23] = 碰撞(ballX, ballY, 30, 915, 910, 1065, 960);
        wallHit[24] = 碰撞(ballX, ballY, 30, 415, 760, 465, 1110);
        wallHit[25] = 碰撞(ballX, ballY, 30, 465, 1060, 715, 1110);
        wallHit[26] = 碰撞(ballX, ballY, 30, 715, 1060, 765, 1260);
        wallHit[27] = 碰撞(ballX, ballY, 30, 765, 1210, 1065, 1260);
        wallHit[28] = 碰撞(ballX, ballY, 30, 15, 1010, 415, 1060);
        wallHit[29] = 碰撞(ballX, ballY, 30, 415, 1110, 465, 1510);
        wallHit[30] = 碰撞(ballX, ballY, 30, 215, 1460, 415, 1510);
        wallHit[31] = 碰撞(ballX, ballY, 30, 215, 1510, 265, 1910);
        wallHit[32] = 碰撞(ballX, ballY, 30, 465, 1460, 715, 1510);
        wallHit[33] = 碰撞(ballX, ballY, 30, 665, 1510, 715, 1910);
        wallHit[34] = 碰撞(ballX, ballY, 30, 915, 1260, 965, 1610);
        wallHit[35] = 碰撞(ballX, ballY, 30, 715, 1560, 915, 1610);
        wallHit[36] = 碰撞(ballX, ballY, 30, 115, 660, 265, 710);
        wallHit[37] = 碰撞(ballX, ballY, 30, 115, 710, 165, 810);
        wallHit[38] = 碰撞(ballX, ballY, 30, 115, 910, 165, 1010);
        wallHit[39] = 碰撞(ballX, ballY, 30, 265, 710, 315, 910);
        wallHit[40] = 碰撞(ballX, ballY, 30, 915, 560, 1065, 610);
        wallHit[41] = 碰撞(ballX, ballY, 30, 765, 710, 915, 760);
        wallHit[42] = 碰撞(ballX, ballY, 30, 565, 760, 615, 960);
        wallHit[43] = 碰撞(ballX, ballY, 30, 715, 960, 765, 1060);
        wallHit[44] = 碰撞(ballX, ballY, 30, 915, 1010, 965, 1110);
        wallHit[45] = 碰撞(ballX, ballY, 30, 465, 1210, 615, 1260);
        wallHit[46] = 碰撞(ballX, ballY, 30, 565, 1360, 715, 1410);
        wallHit[47] = 碰撞(ballX, ballY, 30, 715, 1410, 815, 1460);
        wallHit[48] = 碰撞(ballX, ballY, 30, 815, 1610, 865, 1810);
        wallHit[49] = 碰撞(ballX, ballY, 30, 965, 1710, 1065, 1760);
        wallHit[50] = 碰撞(ballX, ballY, 30, 15, 1160, 165, 1210);
        wallHit[51] = 碰撞(ballX, ballY, 30, 265, 1160, 415, 1210);
        wallHit[52] = 碰撞(ballX, ballY, 30, 115, 1310, 415, 1360);
        wallHit[53] = 碰撞(ballX, ballY, 30, 165, 1510, 215, 1560);
        wallHit[54] = 碰撞(ballX, ballY, 30, 15, 1510, 65, 1560);
        wallHit[55] = 碰撞(ballX, ballY, 30, 115, 1660, 215, 1710);
        wallHit[56] = 碰撞(ballX, ballY, 30, 15, 1810, 65, 1860);
        wallHit[57] = 碰撞(ballX, ballY, 30, 365, 1610, 415, 1810);
        wallHit[58] = 碰撞(ballX, ballY, 30, 415, 1760, 565, 1810);
        wallHit[59] = 碰撞(ballX, ballY, 30, 515, 1610, 565, 1760);
        wallHit[60] = 碰撞(ballX, ballY, 30, 965, 1260, 1065, 1360);
        wallHit[61] = 碰撞(ballX, ballY, 30, 50, 15, 200, 65);
            // Each 传送 call moves the ball to (newX,newY) when its centre lies inside the given
            // rectangle, edges included; for example, a centre at (700,150) is inside
            // (665,110)-(765,210) and jumps to (215,285). The 7-argument form also sets the
            // rolling direction (here 1, down), while the 6-argument form keeps the current one.
            传送(665, 110, 765, 210, 215, 285, 1);
            传送(165, 410, 265, 510, 365, 460);
            传送(615, 610, 715, 710, 65, 460);
            传送(165, 560, 265, 660, 1015, 410);
            传送(165, 710, 265, 810, 515, 1160, 0);
            传送(315, 760, 415, 860, 515, 810, 1);
            传送(915, 810, 1065, 910, 65, 960, 3);
            传送(965, 960, 1065, 1060, 215, 235, 1);
            传送(715, 1460, 815, 1560, 65, 1110);
            传送(115, 1810, 215, 1910, 465, 1860);
            传送(415, 1660, 515, 1760, 765, 1660);
    }

    /**
     * A centre-point test, unlike 碰撞: only the ball's centre has to lie within x1..x2 and y1..y2,
     * so the radius is ignored.
     */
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
     * Treats the ball as a square of half-size size and returns true when it overlaps or touches
     * the rectangle; each check rejects one side on which there is a gap. For example, the start
     * position (940,135) against wall 0 (765,10,815,260) gives 940-30=910 > 815, so false. The
     * parameters shadow the fields of the same names.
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
