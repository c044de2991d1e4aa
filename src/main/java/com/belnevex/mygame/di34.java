/*
 * Runs one maze level: a ball moves 5 units per tick in the last swiped direction through a world
 * 1080 wide and 3820 tall. Touching a wall, a moving trap or a rotating arc sets jm.f to false,
 * and reaching the goal square updates jm's level counters. poi is the per-tick step: it scrolls
 * the camera with yd, moves the ball and the traps, then pz recomputes the hit flags, applies
 * teleports and trap bounces through ft, and advances the arcs through 圆弧. dra draws the same
 * shapes in world coordinates shifted by the camera, and onTouchEvent turns swipes into
 * moveDirection. The wall rectangles in dra and in pz are listed in the same order, so a wall
 * changed in one must be changed at the same position in the other.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di34
{
    /**
     * Start position in world coordinates; the constructor's yd call scrolls the camera so this
     * point is on screen.
     */
    private int ballX = 115;
    private int ballY = 2460;
    /**
     * World position minus camera gives screen position; dra translates the canvas by their
     * negatives.
     */
    private int camX, camY; // 摄像机偏移
    /**
     * Camera limits; the world spans 1080+maxCamX by 1920+maxCamY, here 1080 by 3820. With maxCamX
     * at 0, every clamp in yd keeps camX at 0, so the view never scrolls sideways.
     */
    private int maxCamX = 0, maxCamY = 1900;
    /**
     * 0 right, 1 down, 2 left, 3 up; the starting 4 matches none of them, so the ball stays still
     * until the first swipe.
     */
    private int moveDirection = 4;
    private int downX, downY;
    private int deltaX, deltaY;
    /**
     * Minimum travel, in 1080x1920 units, along the dominant axis for a swipe to count.
     */
    final int swipeThreshold = 50;
    /**
     * Indices 0 to 66 are fixed walls, 67 the gate and 68 the goal; poi treats 0 to 67 as fatal
     * and 68 as reaching the end.
     */
    boolean[] wallHit = new boolean[150];
    /**
     * Only 0 to 6 are written, by pz.
     */
    boolean[] trapHit = new boolean[25];
    /**
     * Only 0 and 1 are written, by 圆弧.
     */
    boolean[] arcHit = new boolean[25];
    /**
     * Starts false; pz sets it once the ball overlaps the strip 415..515 x 760..798. From then on
     * the bar at 415..515 x 860..910 is drawn and counted as wallHit[67]. This class never sets it
     * back to false.
     */
    boolean gateOpen;
    boolean tianj;
    private int teleportCount;
    /**
     * Set by the first use of the teleport at 665..715 x 1310..1410, after which ft stops testing
     * that zone.
     */
    boolean portalUsed;
    /**
     * Per-tick offset step; 反弹 flips its sign at each end of the trap's range.
     */
    int[] trapSpeed = new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}; // 陷阱速度
    int[] trapOffsetX = new int[25];
    int[] trapOffsetY = new int[25]; // Y轴偏移数组
    int[] trapAxis = new int[25];  // 轴向标识 (0=无,1=X轴,2=Y轴)
    Paint borderPaint;
    /**
     * Twice each arc's start angle in degrees: dra and 圆弧 halve it, and 圆弧 adds 1 per tick, so the
     * arcs turn 0.5 degrees per tick, clockwise on screen.
     */
    float arcAngles[] = new float[15 * 2];

    public di34()
    {
        borderPaint = new Paint();
        borderPaint.setColor(ColorPalette.zi);

        // 设置陷阱运动轴向
        for (int i = 0; i < 7; i++)
        {
            // Traps 0 to 6 move along Y at 3 per tick, starting upward; the ft call below finds
            // trap 0 at its minimum 0 and flips it to +3, so that trap starts downward instead.
            trapSpeed[i] = -3;
            trapAxis[i] = 2;
        }

        // Arc 0 starts at 30 degrees and arc 1 at 210, so their openings begin 180 degrees apart.
        arcAngles[0] = 60;
        arcAngles[1] = 420;
        // yd frames the ball at once: with ballY 2460 and camY 0, camY becomes 2460 - 1680 = 780.
        // ft then sets the traps' starting directions.
        yd();
        ft();
    }

    public void poi1()
    {

    }

    /**
     * Draws in world coordinates after shifting the canvas by the camera; p1 paints the ball,
     * borderPaint the frame, p the walls, gate, traps and arcs, and pp the goal. Only pz decides
     * collisions, so each drawn shape must match its counterpart there.
     */
    public void dra(Canvas canvas, Paint p1, Paint p, Paint pp)
    {
        canvas.save(); // 保存画布状态
        canvas.translate(-camX, -camY);
        // Fills the whole canvas, erasing the previous frame; the translation does not affect it.
        canvas.drawColor(Color.WHITE);
        //======================================球
        canvas.drawCircle(ballX, ballY, 30, p1);
        //======================================四周边框

        canvas.drawRect(0, 0, 1080 + maxCamX, 10, borderPaint);
        // Frame edges follow the world size, so with the current limits the bottom edge lies at
        // 3810..3820 and the right edge at 1065..1080.
        canvas.drawRect(0, 1910 + maxCamY, 1080 + maxCamX , 1920 + maxCamY, borderPaint);
        canvas.drawRect(0, 0, 15, 1920 + maxCamY, borderPaint);
        canvas.drawRect(1065 + maxCamX, 0, 1080 + maxCamX, 1920 + maxCamY, borderPaint);
        //======================================墙

        canvas.drawRect(15          ,2260        ,615        ,2310        ,p);
        canvas.drawRect(15         ,2610        ,815        ,2660        ,p);
        canvas.drawRect(615         ,2260        ,815        ,2310        ,p);
        canvas.drawRect(915          ,2260        ,1065        ,2310        ,p);
        canvas.drawRect(915          ,2310        ,965        ,2660        ,p);
        canvas.drawRect(965          ,2610        ,1065        ,2660        ,p);

        canvas.drawRect(165          ,1860        ,965        ,1910        ,p);
        canvas.drawRect(915         ,1910        ,965        ,2260        ,p);

        canvas.drawRect(565         ,1910        ,615        ,2010        ,p);
        canvas.drawRect(565          ,2010        ,715        ,2060        ,p);

        canvas.drawRect(365          ,2110        ,465        ,2160        ,p);
        canvas.drawRect(315         ,2110        ,365        ,2260        ,p);

        canvas.drawRect(115       ,1860        ,165        ,2010        ,p);
        canvas.drawRect(115         ,2010        ,215        ,2060        ,p);

        canvas.drawRect(15          ,1560        ,965        ,1610        ,p);

        canvas.drawRect(115        ,1810        ,165        ,1860        ,p);
        canvas.drawRect(165        ,1760        ,215        ,1810        ,p);
        canvas.drawRect(215        ,1810        ,265        ,1860        ,p);

        canvas.drawRect(315        ,1610        ,365        ,1660        ,p);
        canvas.drawRect(365        ,1660        ,415        ,1710        ,p);
        canvas.drawRect(415        ,1610        ,465        ,1660        ,p);

        canvas.drawRect(515        ,1810        ,565        ,1860        ,p);
        canvas.drawRect(565        ,1760        ,615        ,1810        ,p);
        canvas.drawRect(615        ,1810        ,665        ,1860        ,p);

        canvas.drawRect(715        ,1610        ,765        ,1660        ,p);
        canvas.drawRect(815        ,1610        ,865        ,1660        ,p);
        canvas.drawRect(765        ,1660        ,815        ,1710        ,p);

        canvas.drawRect(515         ,1110        ,1065        ,1160       ,p);
        canvas.drawRect(415          ,1260        ,965       ,1310        ,p);
        canvas.drawRect(915          ,1310        ,965        ,1560        ,p);
        canvas.drawRect(365         ,1010        ,415        ,1310        ,p);
        canvas.drawRect(515          ,1010        ,565        ,1110        ,p);

        canvas.drawRect(515          ,860       ,815        ,910        ,p);
        canvas.drawRect(165          ,860       ,415        ,910        ,p);
        canvas.drawRect(115          ,460       ,165        ,910        ,p);
        canvas.drawRect(165          ,460       ,815        ,510        ,p);
        canvas.drawRect(815          ,460       ,865        ,910        ,p);

        canvas.drawRect(265        ,710        ,715        ,760        ,p);
        canvas.drawRect(265          ,610      ,715        ,660        ,p);
        canvas.drawRect(265         ,660      ,315        ,710        ,p);
        canvas.drawRect(665          ,660      ,715        ,710        ,p);

        canvas.drawRect(115          ,910       ,165        ,1560        ,p);

        canvas.drawRect(265        ,1160        ,365        ,1210        ,p);
        canvas.drawRect(365          ,1310        ,415        ,1410        ,p);
        canvas.drawRect(565          ,1410        ,615        ,1560        ,p);
        canvas.drawRect(615          ,1410        ,715        ,1460        ,p);

        canvas.drawRect(115         ,260       ,165        ,460        ,p);
        canvas.drawRect(165          ,260       ,1065        ,310        ,p);

        canvas.drawRect(265          ,10        ,315        ,110        ,p);
        canvas.drawRect(415          ,210        ,465        ,260        ,p);
        canvas.drawRect(465          ,160        ,515        ,210        ,p);
        canvas.drawRect(515          ,110        ,565        ,160        ,p);
        canvas.drawRect(665          ,10        ,715        ,60        ,p);
        canvas.drawRect(715          ,60        ,765        ,110        ,p);
        canvas.drawRect(765          ,110        ,815        ,160        ,p);
        canvas.drawRect(915          ,110        ,965        ,260        ,p);

        canvas.drawRect(315         ,2310        ,365        ,2460        ,p);
        canvas.drawRect(365         ,2410        ,615        ,2460        ,p);
        canvas.drawRect(565         ,2310        ,615        ,2410        ,p);
        canvas.drawRect(765         ,2660        ,815        ,2860        ,p);
        canvas.drawRect(915         ,2610        ,965        ,3810        ,p);
        canvas.drawRect(15         ,2810        ,765        ,2860        ,p);
        canvas.drawRect(15         ,3360        ,915        ,3410        ,p);
        canvas.drawRect(115         ,3410        ,165        ,3560        ,p);
        canvas.drawRect(115         ,3660        ,165        ,3810        ,p);
        canvas.drawRect(765         ,3410        ,815        ,3560        ,p);
        canvas.drawRect(765         ,3660        ,815        ,3810        ,p);

        //画门
        if(gateOpen) canvas.drawRect(415          ,860       ,515        ,910        ,p);

        //终点与陷阱
        canvas.drawRect(465         ,2310        ,565        ,2410        ,pp);
        // Trap bases step 100 left and 50 down per index, each 50 wide and 100 tall, shifted by
        // the trap's current offsets; pz tests the same expressions.
        canvas.drawRect(715+trapOffsetX[0]        ,2860+trapOffsetY[0]        ,765+trapOffsetX[0]        ,2960+trapOffsetY[0]        ,p);
        canvas.drawRect(615+trapOffsetX[1]        ,2910+trapOffsetY[1]        ,665+trapOffsetX[1]        ,3010+trapOffsetY[1]        ,p);
        canvas.drawRect(515+trapOffsetX[2]        ,2960+trapOffsetY[2]        ,565+trapOffsetX[2]        ,3060+trapOffsetY[2]        ,p);
        canvas.drawRect(415+trapOffsetX[3]        ,3010+trapOffsetY[3]        ,465+trapOffsetX[3]        ,3110+trapOffsetY[3]        ,p);
        canvas.drawRect(315+trapOffsetX[4]        ,3060+trapOffsetY[4]        ,365+trapOffsetX[4]        ,3160+trapOffsetY[4]        ,p);
        canvas.drawRect(215+trapOffsetX[5]        ,3110+trapOffsetY[5]        ,265+trapOffsetX[5]        ,3210+trapOffsetY[5]        ,p);
        canvas.drawRect(115+trapOffsetX[6]        ,3160+trapOffsetY[6]        ,165+trapOffsetX[6]        ,3260+trapOffsetY[6]        ,p);
        //圆弧
        canvas.drawPath(rbj(265, 3610, 125, 25, arcAngles[0] / 2, 300), p);
        // Each arc is a ring from 125 to 150 around its centre covering 300 degrees from half its
        // arcAngles value, leaving a 60 degree opening that 碰撞1 lets the ball through.
        canvas.drawPath(rbj(621, 3610, 125, 25, arcAngles[1] / 2, 300), p);



        canvas.restore(); // 恢复画布状态，确保后续UI不受影响
    }

    /**
     * Only the press and the release are used: both are rescaled into a 1080 by 1920 frame, and
     * the release chooses the direction.
     */
    public void onTouchEvent(MotionEvent e)
    {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // 转换X坐标
            float targetScreenWidth = 1080.0f; // 目标屏幕宽度
            // Example: with MainActivity.fblx at 720, scaleX is 0.667 and a touch at x 360 becomes
            // 540.
            float scaleX = MainActivity.fblx / targetScreenWidth;
            downX = (int) (e.getX() / scaleX);

            // 转换Y坐标
            float targetScreenHeight = 1920.0f; // 目标屏幕高度
            float scaleY = MainActivity.fbly / targetScreenHeight;
            downY = (int) (e.getY() / scaleY);
        }
        if (action == MotionEvent.ACTION_UP)
        {
            int upX; // 转换后的抬起X坐标
            int upY; // 转换后的抬起Y坐标

            // 转换X坐标计算
            float targetScreenWidth = 1080.0f;
            float scaleX = MainActivity.fblx / targetScreenWidth;
            upX = (int) (e.getX() / scaleX);

            // 转换Y坐标计算
            float targetScreenHeight = 1920.0f;
            float scaleY = MainActivity.fbly / targetScreenHeight;
            upY = (int) (e.getY() / scaleY);

            // The camera offset is not added, which does not matter because only the difference
            // between press and release is used.
            deltaX = upX - downX;
            deltaY = upY - downY;
            // The axis with the larger movement wins and must exceed 50; deltaX 120 with deltaY
            // -40 turns the ball right. Short swipes and exact diagonals leave moveDirection
            // unchanged.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY))
            {
                moveDirection = 0;
            }
            else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY))
            {
                moveDirection = 2;
            }
            else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX))
            {
                moveDirection = 1;
            }
            else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX))
            {
                moveDirection = 3;
            }
        }
    }

    /**
     * Keeps the ball between screen margins at x 240 and 840 and y 235 and 1685. The first four
     * checks scroll 5 per tick along with a ball that is within 5 of a margin and moving toward
     * it. The last four snap the camera when the ball is already past a margin, as after a
     * teleport. Each change is clamped to 0..maxCamX or 0..maxCamY through 最值.
     */
    public void yd()
    {
        if (ballX > 840 + camX - 5 && moveDirection == 0)
        {
            camX += 5;
            camX = 最值(camX, maxCamX, 0);
        }
        // 向下移动
        if (ballY > 1685 + camY - 5 && moveDirection == 1)
        {
            camY += 5;
            camY = 最值(camY, maxCamY, 0);

        }
        if (ballX < 240 + camX + 5 && moveDirection == 2)
        {
            camX -= 5;
            camX = 最值(camX, 0, 1);
        }
        if (ballY < 235 + camY + 5 && moveDirection == 3)
        {
            camY -= 5;
            camY = 最值(camY, 0, 1);
        }
        if (ballX > 840 + camX)
        {
            // Places the ball 5 inside the margin: camX becomes ballX - 835.
            camX += (ballX - (840 + camX - 5));
            camX = 最值(camX, maxCamX, 0);
        }
        // 向下移动
        if (ballY > 1685 + camY)
        {
            // Example: a teleport to y 3760 with camY 780 gives camY 780 + (3760 - 2460) = 2080,
            // clamped to 1900, which leaves the ball at screen y 1860.
            camY += (ballY - (1685 + camY - 5));
            camY = 最值(camY, maxCamY, 0);
        }
        if (ballX < 240 + camX)
        {
            camX += (ballX - (240 + camX + 5));
            camX = 最值(camX, 0, 1);
        }
        if (ballY < 235 + camY)
        {
            camY += (ballY - (235 + camY + 5));
            camY = 最值(camY, 0, 1);
        }
    }

    /**
     * One game tick. yd runs before the move, so the camera and the ball both advance 5. pz then
     * tests the new positions and may teleport the ball or bounce traps, and the scans below read
     * the flags pz has just written.
     */
    public void poi()
    {
        yd();
        if (moveDirection == 0) ballX += 5;
        else if (moveDirection == 1) ballY += 5;
        else if (moveDirection == 2) ballX -= 5;
        else if (moveDirection == 3) ballY -= 5;
        // Keeps the ball of radius 30 inside the frame: x in 45..1035+maxCamX and y in
        // 40..1880+maxCamY, which is 3780 with the current limit.
        ballX = 最值(ballX, 1080 - 45 + maxCamX, 0);
        ballX = 最值(ballX, 45, 1);
        ballY = 最值(ballY, 1920 - 40 + maxCamY, 0);
        ballY = 最值(ballY, 40, 1);
        for (int i = 0; i < 25; i++)
        {
            // 按轴向移动陷阱
            if (trapAxis[i] == 1) trapOffsetX[i] += trapSpeed[i];
            // Axis 0 leaves a trap still; only traps 0 to 6 have axis 2, so the others never move.
            if (trapAxis[i] == 2) trapOffsetY[i] += trapSpeed[i];
        }
        // pz tests these new offsets before ft inside it clamps them, so for one tick a trap can
        // be tested up to 2 beyond its range; for example, offset 402 is tested and then clamped
        // to 400.
        pz();
        // Indices 0 to 67 cover the fixed walls and the gate; the goal at 68 is left out here and
        // handled below.
        for (int i = 0; i < 68; i++)
        {
            if (wallHit[i])
            {
                jm.f = false;
                break;
            }
        }
        // Scans more indices than pz fills; entries 7 to 19 stay false.
        for (int i = 0; i < 20; i++)
        {
            if (trapHit[i])
            {
                jm.f = false;
                break;
            }
        }
        for (int i = 0; i < 25; i++)
        {
            if (arcHit[i])
            {
                jm.f = false;
                break;
            }
        }
        // 到达终点
        if (wallHit[68])
        {
            // Goal reached: copies jm.bj into jm.qc, raises jm.gk by one only if it does not
            // exceed jm.qc, clears jm.bj and stores jm.gk under "gk". This repeats on each poi
            // call while the ball overlaps the goal.
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc)
            {
                jm.gk++;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    /**
     * Clamps one side: index 0 caps val at max, index 1 raises it to at least max, and any other
     * index returns val unchanged. Example: 最值(1100, 1035, 0) is 1035, and 最值(20, 45, 1) is 45.
     */
    public int 最值(int val, int max, int index)
    {
        if (index == 0 && val >= max) val = max;
        if (index == 1 && val <= max) val = max;
        return val;
    }

    /**
     * Recomputes the wall, gate, goal and trap flags from the current positions, then calls ft,
     * which can move the ball and reverse traps, and finally 圆弧. Because of this order, a teleport
     * made here is seen by the arc tests at once but by the wall and trap tests only on the next
     * tick.
     */
    public void pz()
    {
        wallHit[0] = 碰撞(ballX, ballY, 30, 15     ,2260        ,615        ,2310);
        wallHit[1] = 碰撞(ballX, ballY, 30, 15         ,2610        ,815        ,2660);
        wallHit[2] = 碰撞(ballX, ballY, 30, 615         ,2260        ,815        ,2310);
        wallHit[3] = 碰撞(ballX, ballY, 30, 915          ,2260        ,1065        ,2310);
        wallHit[4] = 碰撞(ballX, ballY, 30, 915          ,2310        ,965        ,2660);
        wallHit[5] = 碰撞(ballX, ballY, 30, 965          ,2610        ,1065        ,2660);
        wallHit[6] = 碰撞(ballX, ballY, 30, 165          ,1860        ,965        ,1910);
        wallHit[7] = 碰撞(ballX, ballY, 30, 915         ,1910        ,965        ,2260);
        wallHit[8] = 碰撞(ballX, ballY, 30, 565         ,1910        ,615        ,2010);
        wallHit[9] = 碰撞(ballX, ballY, 30, 565          ,2010        ,715        ,2060);
        wallHit[10] = 碰撞(ballX, ballY, 30, 365          ,2110        ,465        ,2160);
        wallHit[11] = 碰撞(ballX, ballY, 30, 315         ,2110        ,365        ,2260);
        wallHit[12] = 碰撞(ballX, ballY, 30, 115       ,1860        ,165        ,2010);
        wallHit[13] = 碰撞(ballX, ballY, 30, 115         ,2010        ,215        ,2060);
        wallHit[14] = 碰撞(ballX, ballY, 30, 15          ,1560        ,965        ,1610);
        wallHit[15] = 碰撞(ballX, ballY, 30, 115        ,1810        ,165        ,1860);
        wallHit[16] = 碰撞(ballX, ballY, 30, 165        ,1760        ,215        ,1810);
        wallHit[17] = 碰撞(ballX, ballY, 30, 215        ,1810        ,265        ,1860);
        wallHit[18] = 碰撞(ballX, ballY, 30, 315        ,1610        ,365        ,1660);
        wallHit[19] = 碰撞(ballX, ballY, 30, 365        ,1660        ,415        ,1710);
        wallHit[20] = 碰撞(ballX, ballY, 30, 415        ,1610        ,465        ,1660);
        wallHit[21] = 碰撞(ballX, ballY, 30, 515        ,1810        ,565        ,1860);
        wallHit[22] = 碰撞(ballX, ballY, 30, 565        ,1760        ,615        ,1810);
        wallHit[23] = 碰撞(ballX, ballY, 30, 615        ,1810        ,665        ,1860);
        wallHit[24] = 碰撞(ballX, ballY, 30, 715        ,1610        ,765        ,1660);
        wallHit[25] = 碰撞(ballX, ballY, 30, 815        ,1610        ,865        ,1660);
        wallHit[26] = 碰撞(ballX, ballY, 30, 765        ,1660        ,815        ,1710);
        wallHit[27] = 碰撞(ballX, ballY, 30, 515         ,1110        ,1065        ,1160);
        wallHit[28] = 碰撞(ballX, ballY, 30, 415          ,1260        ,965       ,1310);
        wallHit[29] = 碰撞(ballX, ballY, 30, 915          ,1310        ,965        ,1560);
        wallHit[30] = 碰撞(ballX, ballY, 30, 365         ,1010        ,415        ,1310);
        wallHit[31] = 碰撞(ballX, ballY, 30, 515          ,1010        ,565        ,1110);
        wallHit[32] = 碰撞(ballX, ballY, 30, 515          ,860       ,815        ,910);
        wallHit[33] = 碰撞(ballX, ballY, 30, 165          ,860       ,415        ,910);
        wallHit[34] = 碰撞(ballX, ballY, 30, 115          ,460       ,165        ,910);
        wallHit[35] = 碰撞(ballX, ballY, 30, 165          ,460       ,815        ,510);
        wallHit[36] = 碰撞(ballX, ballY, 30, 815          ,460       ,865        ,910);
        wallHit[37] = 碰撞(ballX, ballY, 30, 265        ,710        ,715        ,760);
        wallHit[38] = 碰撞(ballX, ballY, 30, 265          ,610      ,715        ,660);
        wallHit[39] = 碰撞(ballX, ballY, 30, 265         ,660      ,315        ,710);
        wallHit[40] = 碰撞(ballX, ballY, 30, 665          ,660      ,715        ,710);
        wallHit[41] = 碰撞(ballX, ballY, 30, 115          ,910       ,165        ,1560);
        wallHit[42] = 碰撞(ballX, ballY, 30, 265        ,1160        ,365        ,1210);
        wallHit[43] = 碰撞(ballX, ballY, 30, 365          ,1310        ,415        ,1410);
        wallHit[44] = 碰撞(ballX, ballY, 30, 565          ,1410        ,615        ,1560);
        wallHit[45] = 碰撞(ballX, ballY, 30, 615          ,1410        ,715        ,1460);
        wallHit[46] = 碰撞(ballX, ballY, 30, 115         ,260       ,165        ,460);
        wallHit[47] = 碰撞(ballX, ballY, 30, 165          ,260       ,1065        ,310);
        wallHit[48] = 碰撞(ballX, ballY, 30, 265          ,10        ,315        ,110);
        wallHit[49] = 碰撞(ballX, ballY, 30, 415          ,210        ,465        ,260);
        wallHit[50] = 碰撞(ballX, ballY, 30, 465          ,160        ,515        ,210);
        wallHit[51] = 碰撞(ballX, ballY, 30, 515          ,110        ,565        ,160);
        wallHit[52] = 碰撞(ballX, ballY, 30, 665          ,10        ,715        ,60);
        wallHit[53] = 碰撞(ballX, ballY, 30, 715          ,60        ,765        ,110);
        wallHit[54] = 碰撞(ballX, ballY, 30, 765          ,110        ,815        ,160);
        wallHit[55] = 碰撞(ballX, ballY, 30, 915          ,110        ,965        ,260);
        wallHit[56] = 碰撞(ballX, ballY, 30, 315         ,2310        ,365        ,2460);
        wallHit[57] = 碰撞(ballX, ballY, 30, 365         ,2410        ,615        ,2460);
        wallHit[58] = 碰撞(ballX, ballY, 30, 565         ,2310        ,615        ,2410);
        wallHit[59] = 碰撞(ballX, ballY, 30, 765         ,2660        ,815        ,2860);
        wallHit[60] = 碰撞(ballX, ballY, 30, 915         ,2610        ,965        ,3810);
        wallHit[61] = 碰撞(ballX, ballY, 30, 15         ,2810        ,765        ,2860);
        wallHit[62] = 碰撞(ballX, ballY, 30, 15         ,3360        ,915        ,3410);
        wallHit[63] = 碰撞(ballX, ballY, 30, 115         ,3410        ,165        ,3560);
        wallHit[64] = 碰撞(ballX, ballY, 30, 115         ,3660        ,165        ,3810);
        wallHit[65] = 碰撞(ballX, ballY, 30, 765         ,3410        ,815        ,3560);
        wallHit[66] = 碰撞(ballX, ballY, 30, 765         ,3660        ,815        ,3810);
        // 门：关上后算作墙，未关时经过门前区域即关门
        if (gateOpen) wallHit[67] = 碰撞(ballX, ballY, 30, 415          ,860        ,515        ,910);
        else gateOpen = 碰撞(ballX, ballY, 30, 415          ,760        ,515        ,798);
        // 终点
        wallHit[68] = 碰撞(ballX, ballY, 30, 465         ,2310        ,565        ,2410);
        // 移动陷阱
        trapHit[0] = 碰撞(ballX, ballY, 30, 715+trapOffsetX[0]        ,2860+trapOffsetY[0]        ,765+trapOffsetX[0]        ,2960+trapOffsetY[0]);
        trapHit[1] = 碰撞(ballX, ballY, 30, 615+trapOffsetX[1]        ,2910+trapOffsetY[1]        ,665+trapOffsetX[1]        ,3010+trapOffsetY[1]);
        trapHit[2] = 碰撞(ballX, ballY, 30, 515+trapOffsetX[2]          ,2960+trapOffsetY[2]        ,565+trapOffsetX[2]        ,3060+trapOffsetY[2]);
        trapHit[3] = 碰撞(ballX, ballY, 30, 415+trapOffsetX[3]        ,3010+trapOffsetY[3]        ,465+trapOffsetX[3]        ,3110+trapOffsetY[3]);
        trapHit[4] = 碰撞(ballX, ballY, 30, 315+trapOffsetX[4]        ,3060+trapOffsetY[4]        ,365+trapOffsetX[4]        ,3160+trapOffsetY[4]);
        trapHit[5] = 碰撞(ballX, ballY, 30, 215+trapOffsetX[5]        ,3110+trapOffsetY[5]        ,265+trapOffsetX[5]        ,3210+trapOffsetY[5]);
        trapHit[6] = 碰撞(ballX, ballY, 30, 115+trapOffsetX[6]        ,3160+trapOffsetY[6]        ,165+trapOffsetX[6]        ,3260+trapOffsetY[6]);
        //传送门
        ft();
        //圆
        圆弧();
    }

    /**
     * Tests the teleport zones in order against the ball's centre, so a destination lying inside a
     * later zone would move the ball again in the same call. The seven-argument calls also set a
     * new direction; the others keep the current one. 反弹 then keeps traps 0 to 6 within their
     * ranges.
     */
    public void ft()
    {
        传送(615, 1910, 715, 2010, 790, 2460);
        传送(365, 2160, 465, 2260, 1015, 2210, 3);
        传送(165, 1910, 265, 2010, 1015, 2360, 1);

        // 只传送一次
        if (!portalUsed)
        {
            // The result is stored, so after the first transfer this zone is never tested again.
            portalUsed = 传送(665, 1310, 715, 1410, 390, 1485);
        }
        传送(615, 1460, 715, 1560, 65, 1510, 3);
        传送(15, 2860, 115, 2960, 65, 3760);
        传送(815, 3710, 915, 3810, 415, 2360, 0);
        传送(965, 160, 1065, 260, 415, 2360, 0);
        传送(965, 2510, 1065, 2610, 1015, 2710);
        传送(965, 3710, 1065, 3810, 90, 2735, 0);
        传送(665, 2710, 715, 2760, 240, 2535);

        //陷阱关
        反弹(0, 400, 0, 2);
        // Each range is 400 long and shifted 50 up per index; with base y 2860 + 50i and range
        // -50i..400-50i, every trap's top edge moves between y 2860 and 3260.
        反弹(1, 350, -50, 2);
        反弹(2, 300, -100, 2);
        反弹(3, 250, -150, 2);
        反弹(4, 200, -200, 2);
        反弹(5, 150, -250, 2);
        反弹(6, 100, -300, 2);
    }

    /**
     * Tests both arcs at their current angle, then advances them, so the next test and any later
     * draw use an angle 0.5 degrees further on.
     */
    public void 圆弧()
    {
        // Arguments: centre, inner radius 125, outer radius 150, ball radius 30, a 60 degree
        // opening and the start angle.
        arcHit[0] = 碰撞1(ballX, ballY, 265, 3610, 125, 150, 30, 60, arcAngles[0] / 2);
        arcHit[1] = 碰撞1(ballX, ballY, 621, 3610, 125, 150, 30, 60, arcAngles[1] / 2);
        arcAngles[0]++;
        arcAngles[1]++;
    }

    /**
     * Moves the ball to (x3, y3) when its centre lies in the box, edges included, and reports
     * whether it did; the direction is kept.
     */
    public boolean 传送(int x1, int y1, int x2, int y2, int x3, int y3)
    {
        boolean moved = false;
        if (ballX >= x1 && ballX <= x2 && ballY >= y1 && ballY <= y2)
        {
            ballX = x3;
            ballY = y3;
            moved = true;
        }
        return moved;
    }

    /**
     * Same test, but it also sets moveDirection, so the ball leaves the destination heading in
     * newDirection.
     */
    public void 传送(int x1, int y1, int x2, int y2, int x3, int y3, int newDirection)
    {
        if (ballX >= x1 && ballX <= x2 && ballY >= y1 && ballY <= y2)
        {
            ballX = x3;
            ballY = y3;
            moveDirection = newDirection;
        }
    }

    /**
     * Clamps one trap's offset on axis 1 (X) or 2 (Y) into min..max and reverses its speed at
     * either bound. Example: trap 1, moving -3 from 0, reaches -51, is set to -50 and then moves
     * +3.
     */
    public void 反弹(int index, int max, int min, int axis)
    {

        if (axis == 1)
        {
            if (trapOffsetX[index] >= max)
            {
                trapOffsetX[index] = 最值(trapOffsetX[index], max, 0);
                trapSpeed[index] = -trapSpeed[index];
            }
            if (trapOffsetX[index] <= min)
            {
                trapOffsetX[index] = 最值(trapOffsetX[index], min, 1);
                trapSpeed[index] = -trapSpeed[index];
            }
        }
        if (axis == 2)
        {
            if (trapOffsetY[index] >= max)
            {
                trapOffsetY[index] = 最值(trapOffsetY[index], max, 0);
                trapSpeed[index] = -trapSpeed[index];
            }
            if (trapOffsetY[index] <= min)
            {
                trapOffsetY[index] = 最值(trapOffsetY[index], min, 1);
                trapSpeed[index] = -trapSpeed[index];
            }
        }
    }

    /**
     * Hit test against a ring segment. (x2, y2) is the point on the inner circle at arc - sj/2,
     * the middle of the opening, and the law of cosines gives the angle at the centre between that
     * point and the ball. If the ball overlaps the band, with its centre distance between R - 30
     * and r + 30 (95..180 here), it passes only when that angle plus 角度3 stays under sj/2.
     * Anywhere else there is no hit.
     */
    public boolean 碰撞1(int ballX, int ballY, int cx, int cy, int R, int r, int R1, int sj, float arc)
    {
        float x2 = (int) (cx + R * Math.cos(Math.PI * ((arc - sj / 2) / 180)));
        float y2 = (int) (cy + R * Math.sin(Math.PI * ((arc - sj / 2) / 180)));

        float 边长1 = (float) 长度(cx, cy, (int) x2, (int) y2);
        float 边长2 = (float) 长度(ballX, ballY, (int) x2, (int) y2);
        float 边长3 = (float) 长度(cx, cy, ballX, ballY);
        double 角度1 = 角度(边长1, 边长3, 边长2, ballX);
        // Angle subtended at radius R by the ball radius: sides 125, 125 and 30 give about 13.8
        // degrees, and 2000 exceeds every ballX, so the sign stays positive.
        double 角度2 = 角度(R, R, R1, 2000);
        // About 11.7 degrees here, so the ball passes only when its centre is within about 18.3
        // degrees of the middle of the opening; passing straight through the middle gives 0 + 11.7
        // < 30, no hit.
        double 角度3 = 角度2 * 0.85;
        if (长度(ballX, ballY, cx, cy) + 30 > R && 长度(ballX, ballY, cx, cy) - 30 < r)
        {
            角度2 = Math.abs(角度1) + 角度3;
            if (角度2 < sj / 2)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats the ball as a square of side 2*r1 and reports overlap with the rectangle, edges
     * included, so near a corner it hits slightly before the circle would. Example: a ball at
     * (100, 2230) against the wall 15,2260,615,2310 gives 2230 + 30 = 2260, not below the top, so
     * it hits.
     */
    public boolean 碰撞(int a, int b, int r1, int left, int top, int right, int bottom)
    {
        //球心x坐标+半径小于矩形左边坐标，则球在矩形左侧之外
        if (a + r1 < left)
        {
            return false;
        }
        //球心x坐标-半径大于矩形右边坐标，则球在矩形右侧之外
        if (a - r1 > right) return false;
        if (b + r1 < top) return false;
        // Reached only when the square overlaps horizontally and is not above the rectangle, so
        // this comparison decides the vertical overlap.
        if (b - r1 <= bottom) return true;
        return false;
    }

    /**
     * Law of cosines: returns, in degrees, the angle opposite side cc. The sign comes from the
     * field ballX compared with x, not from any argument; 碰撞1 removes it with Math.abs or passes
     * 2000 to keep it positive.
     */
    private float 角度(float aa, float bb, float cc, int x)
    {
        double 余弦 = (aa * aa + bb * bb - cc * cc) / (2 * aa * bb);
        if (ballX <= x)
        {
            return ((float) ((Math.acos(余弦) / Math.PI) * 180));
        }
        else
        {
            return -((float) ((Math.acos(余弦) / Math.PI) * 180));
        }
    }

    private double 长度(int x1, int y1, int x2, int y2) {
        int a = x1 - x2;
        int b = y1 - y2;
        return Math.sqrt(Math.pow(a, 2) + Math.pow(b, 2)); // 返回两点距离
    }

    /**
     * Builds a closed ring segment between radii r and r+d covering sj degrees clockwise from
     * angle: the inner arc forward, then the outer arc back, then a line to the start. arcTo joins
     * the end of the inner arc to the start of the outer arc with a straight edge, which forms the
     * second radial side.
     */
    private Path rbj(float cx, float cy, float r, float d, float angle, float sj) {
        // 定义内层圆和外层圆的矩形区域
        RectF oval1 = new RectF(cx - r, cy - r, cx + r, cy + r);
        RectF oval2 = new RectF(cx - r - d, cy - r - d, cx + r + d, cy + r + d);
        Path path = new Path();
        path.moveTo(cx + (float) (r * Math.cos(angle / 180 * Math.PI)), cy + (float) (r * Math.sin(angle / 180 * Math.PI)));
        // 画内层圆弧
        path.arcTo(oval1, angle, sj);
        // 反向画外层圆弧
        path.arcTo(oval2, angle + sj, -sj);
        // 连接回第一段
        path.lineTo(cx + (float) (r * Math.cos(angle / 180 * Math.PI)), cy + (float) (r * Math.sin(angle / 180 * Math.PI)));
        path.close();
        return path;
    }
}
