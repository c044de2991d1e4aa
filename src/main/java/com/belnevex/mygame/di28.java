/*
 * Runs a swipe-driven level on the 1080 by 1920 design grid: the ball starts still at (170,250), a
 * swipe sets one of four directions that poi() follows at 5 units per call, and lifting a finger
 * within 40 units of the ball stops it, up to three times. Besides eleven rectangles, six rings
 * with 295 or 300 degree arcs turn a little on each poi() call through ft(). dra() draws the rings
 * with buildArcPath(), and pz() tests them with 碰撞1() using the same centres, radii and angles.
 * pz() sets the hit flags and applies a teleport; poi() then reads walls 0 to 9 and the rings as
 * losses and rectangle 10 as the win.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di28
{
    //画笔
    Paint wallPaint;//墙画笔


    //基本信息

    final int threshold = 50;;

    // 棋子坐标
    private int x = 170, y = 250;

    //棋子方向
    private int fx = 4;
    /**
     * Touch-down point in design units, paired with the ACTION_UP position to measure a swipe.
     */
    private int X;
    private int Y;
    private int dx, dy;

    /**
     * Stops used so far; a stop is honoured only while this is below 3, and dra() shows 3 minus
     * it.
     */
    private int stopCount;

    //障碍物信息
    boolean[] wallHits = new boolean[100];
    boolean[] rectHits = new boolean[25];
    /**
     * Ring hits; pz() fills indices 0 to 5 and poi() treats any true entry as a loss.
     */
    boolean[] arcHits = new boolean[25];
    int[] obstacleSpeeds = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};
    int[] obstacleX = new int[25];
    int[] obstacleY = new int[25];
    int[] obstacleAxis = new int[25];
    /**
     * Per-ring rotation counters; the drawn and tested start angle is half the value, so ft()'s
     * step of 0.5 turns a ring by 0.25 degrees per call.
     */
    float[] arcAngles = new float[30];
    boolean tianj;

    // 按钮
    Button button;



    /**
     * As start angles these halve to ring 0 at 30 degrees, rings 1 and 2 at 210 and ring 4 at 180,
     * while rings 3 and 5 keep the array default of 0.
     */
    public void csh()
    {
        //初始角度
        arcAngles[0] = 60;
        arcAngles[1] = 420;
        arcAngles[2] = 420;
        arcAngles[4] = 360;
    }


    //画笔
    public di28()
    {
        //设置墙画笔
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
        // The Button is drawn last in dra(), so it sits above the maze.
        button = new Button(290, 910, 500, 100);
        button.settext("点击小球可以\n让小球停下来", Color.BLUE);
        button.setshade(480 - 80, 2630 - 80);
    }


    /**
     * Paints one frame; textPaint fills the walls, the rings and the stop-count text, while
     * trapPaint fills only the goal rectangle.
     */
    public void dra(Canvas canvas, Paint mainPaint, Paint textPaint, Paint trapPaint)
    {

        canvas.drawColor(Color.WHITE);
        //棋子
        canvas.drawCircle(x, y, 30, mainPaint);
        //顶墙
        canvas.drawRect(0,0,1080,10,wallPaint);
        //底墙
        canvas.drawRect(0,1910,1080,1920,wallPaint);
        //左墙
        canvas.drawRect(0,0,15,1920,wallPaint);
        //右墙
        canvas.drawRect(1065,0,1080,1920,wallPaint);

        // Rectangles 0 to 9 here match wallHits[0] to [9] in pz() in the same order, so changing
        // one means changing both.
        canvas.drawRect(15,410,965,460,textPaint);
        canvas.drawRect(115,1360,1065,1460,textPaint);
        canvas.drawRect(15,1560,115,1610,textPaint);
        canvas.drawRect(215,1460,265,1660,textPaint);
        canvas.drawRect(15,1760,515,1810,textPaint);
        canvas.drawRect(265,1610,515,1660,textPaint);
        canvas.drawRect(865,1460,915,1660,textPaint);
        canvas.drawRect(865,1760,915,1910,textPaint);
        canvas.drawRect(915,1610,1065,1660,textPaint);
        canvas.drawRect(715,10,765,110,textPaint);
        // Goal rectangle, tested as wallHits[10].
        canvas.drawRect(915,1810,1065,1910,trapPaint);
        // Each ring starts at arcAngles[i]/2 and sweeps 300 degrees, leaving a 60-degree opening;
        // centre, radius 400 and thickness 25 reappear in pz() as inner 400 and outer 425.
        canvas.drawPath(buildArcPath(565, 910, 400, 25, arcAngles[0] / 2, 300), textPaint);
        canvas.drawPath(buildArcPath(565, 910, 200, 25, arcAngles[1] / 2, 300), textPaint);
        canvas.drawPath(buildArcPath(669, 1710, 150, 25, arcAngles[2] / 2, 300), textPaint);

        // The top three rings sweep 295 degrees, so their opening is 65, matching the gapAngle
        // they get in pz().
        canvas.drawPath(buildArcPath(170, 250, 125, 25, arcAngles[3] / 2, 295), textPaint);
        canvas.drawPath(buildArcPath(500, 250, 125, 25, arcAngles[4] / 2, 295), textPaint);
        canvas.drawPath(buildArcPath(830, 250, 125, 25, arcAngles[5] / 2, 295), textPaint);
        canvas.drawText("剩余停止次数  "+(3 - stopCount), 340, 70, textPaint);
        button.draw(canvas);

    }

    //触屏事件
    public void onTouchEvent(MotionEvent event)
    {
        int act=event.getAction();
        if(act == MotionEvent.ACTION_DOWN)
        {
            // Converts the touch to design units by dividing by fblx/1080 and fbly/1920.
            X=(int)(event.getX()/ (MainActivity.fblx/1080f));
            Y=(int)(event.getY()/ (MainActivity.fbly/1920f));
        }
        if(act == MotionEvent.ACTION_UP){
            int lx=(int)(event.getX()/(MainActivity.fblx/1080f));
            int ly=(int)(event.getY()/(MainActivity.fbly/1920f));
            dx=lx-X;
            dy=ly-Y;
            // Direction changes only when the dominant axis exceeds 50: dx -120 with dy 40 gives
            // fx 2 (left).
            if(dx>threshold&&dx>Math.abs(dy))
                fx = 0;
            else if(dx<-threshold&&-dx>Math.abs(dy))
                fx = 2;
            else if(dy>threshold&&dy>Math.abs(dx))
                fx = 1;
            else if(dy<-threshold&&-dy>Math.abs(dx))
                fx = 3;
            // The lift point is tested after the swipe, so any gesture ending within 40 units of
            // the ball centre stops it while stops remain; with the ball at (170,250), a lift at
            // (190,270) is 28.3 away and stops it.
            if (distance(x, y, lx, ly) <= 40 && stopCount < 3)
            {
                fx = 4;
                stopCount++;
            }
        }
    }

    public void poi()
    {
        // Moves only along fx, 5 units per call; fx 4 matches no branch and holds the ball still.
        if (fx == 0)
        {
            x += 5;
        }else if (fx == 1)
        {
            y += 5;
        }else if (fx == 2)
        {
            x -= 5;
        }else if(fx == 3)
        {
            y -= 5;
        }
        // Clamps the centre to 45..1035 and 40..1880, the border walls' inner edges minus the ball
        // radius of 30.
        x = 最值(x, 1035, 0);
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);
        y = 最值(y, 40, 1);

        // 单个挡板移动
        for (int i = 0; i < 25; i++)
        {
            if (obstacleAxis[i] == 1)
            {
                obstacleX[i] += obstacleSpeeds[i];
            }
            if (obstacleAxis[i] == 2)
            {
                obstacleY[i] += obstacleSpeeds[i];
            }
        }
        // pz() also advances the ring rotation through ft(), so each poi() call turns the rings
        // once.
        pz();
        // 碰撞失败条件
        for (int j = 0; j < 10; j++)
            if (wallHits[j] == true)
            {
                // Walls 0 to 9 are losses; index 10 is the goal and is checked separately.
                jm.f=false;//停止刷新
                break;
            }
        for (int l = 0; l < 7; l++)
            if (rectHits[l] == true)
            {
                jm.f = false;//停止刷新
                break;
            }
        for (int l = 0; l < 25; l++)
            if (arcHits[l] == true)
            {
                jm.f = false;//停止刷新
                break;
            }
        // Index 10 is the goal rectangle in the bottom-right corner, outside the losing-wall loop.
        if (wallHits[10] == true)
        {
            //win!
            jm.qc = jm.bj;

            // jm.qc takes jm.bj, so jm.gk grows only when it does not exceed jm.bj: with both at 5
            // it becomes 6.
            if (jm.gk <= jm.qc)
            {
                jm.gk = jm.gk + 1;
            }
            jm.bj = 0;
            // Stores the new jm.gk under the key "gk".
            jm.fs.edit().putInt("gk", jm.gk).commit();

        }

    }
    // min_max为0时以b为上限，为1时以b为下限
    public int 最值(int a, int b, int min_max)
    {
        // Any min_max other than 0 or 1 returns a unchanged.
        int c = a;
        if (min_max == 0)
        {
            if (a >= b)
            {
                c = b;
            }
        }
        if (min_max == 1)
        {
            if (a <= b)
            {
                c = b;
            }
        }
        return c;
    }

    //碰撞检测
    public void pz()
    {
        // Rectangle tests use the bounding square of half-width 30 around the ball centre.
        wallHits[0]=碰撞(x,y,30,15,410,965,460);
        wallHits[1]=碰撞(x,y,30,115,1360,1065,1460);
        wallHits[2]=碰撞(x,y,30,15,1560,115,1610);
        wallHits[3]=碰撞(x,y,30,215,1460,265,1660);
        wallHits[4]=碰撞(x,y,30,15,1760,515,1810);
        wallHits[5]=碰撞(x,y,30,265,1610,515,1660);
        wallHits[6]=碰撞(x,y,30,865,1460,915,1660);
        wallHits[7]=碰撞(x,y,30,865,1760,915,1910);
        wallHits[8]=碰撞(x,y,30,915,1610,1065,1660);
        wallHits[9]=碰撞(x,y,30,715,10,765,110);
        wallHits[10]=碰撞(x,y,30,915,1810,1065,1910);
        // The box (515,860)-(615,960) surrounds the shared centre of the two big rings, and a ball
        // reaching it jumps to (65,510) moving down; this runs before the ring tests, so they use
        // the new position.
        传送(515,860,615,960,65,510,1);
        // 圆形障碍物碰撞检测
        arcHits[0] = 碰撞1(x, y, 565, 910, 400, 425, 30, 60, arcAngles[0] / 2);
        arcHits[1] = 碰撞1(x, y, 565, 910, 200, 225, 30, 60, arcAngles[1] / 2);
        arcHits[2] = 碰撞1(x, y, 669, 1710, 150, 175, 30, 60, arcAngles[2] / 2);

        arcHits[3] = 碰撞1(x, y, 170, 250, 125, 150, 30, 65, arcAngles[3] / 2);
        arcHits[4] = 碰撞1(x, y, 500, 250, 125, 150, 30, 65, arcAngles[4] / 2);
        arcHits[5] = 碰撞1(x, y, 830, 250, 125, 150, 30, 65, arcAngles[5] / 2);
        // Rotation comes after the tests, so this call's ring hits use the angles from before this
        // step.
        ft();
    }

    /**
     * Counters grow without wrapping; ring 1 turns twice as fast as the others, 0.5 degrees of
     * start angle per call.
     */
    public void ft()
    {
        //旋转角度增加
        arcAngles[0]+= 0.5;
        arcAngles[1] += 1;
        arcAngles[2] += 0.5;
        arcAngles[3] += 0.5;
        arcAngles[4] += 0.5;
        arcAngles[5] += 0.5;
    }

    /**
     * Ring hit test: the ball must overlap the band between radii innerR and outerR, widened by the
     * ball radius of 30, and must lie outside the gap of gapAngle degrees.
     */
    public boolean 碰撞1(int ballX, int ballY, int centerX, int centerY, int innerR, int outerR, int ballR, int gapAngle, float startAngle)
    {
        // (px2,py2) is on the inner circle at the middle of the opening: the drawn arc starts at
        // startAngle, so the gap ends there and centres on startAngle minus half of gapAngle;
        // gapAngle/2 is integer division, 32 for 65.
        int px2 = (int) (centerX + (innerR) * Math.cos((startAngle - gapAngle / 2) / 180.0f * Math.PI));
        int py2 = (int) (centerY + (innerR) * Math.sin((startAngle - gapAngle / 2) / 180.0f * Math.PI));

        // a is about innerR after the int rounding, c is the ball's distance from the centre and b
        // its distance from the opening point; the law of cosines on these gives the angle at the
        // centre between the ball and the opening's middle.
        float a=(float) distance(centerX, centerY, px2, py2);
        float b=(float) distance(ballX, ballY, px2, py2);
        float c=(float) distance(centerX, centerY, ballX, ballY);



        // The ball overlaps the band when its centre distance is within 30 of it: with innerR 400
        // and outerR 425, a distance of 380 passes (410 > 400, 350 < 425); every innerR used
        // exceeds 30, so c is never zero once this passes.
        if ((distance(ballX, ballY, centerX, centerY) + 30 > innerR) && (distance(ballX, ballY, centerX, centerY) - 30 < outerR))
        {
            // Adds 0.85 of the angle that the ball radius subtends at innerR and compares the sum
            // with half the opening: at innerR 400 that angle is about 4.3 degrees, so the ball
            // clears only within 30 - 3.65 = 26.35 degrees of the middle; at innerR 125 it is
            // about 13.8, giving 32 - 11.7 = 20.3.
            return !(Math.abs(angleBetween(a, c, b, ballX)) + 0.85 * angleBetween(innerR, innerR, ballR, 2000) < gapAngle / 2);
        }
        else
        {
            return false;
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int a, int b)
    {
        if (this.x >= x1 && this.x <= x2 && this.y >= y1 && this.y <= y2)
        {
            x = a;
            y = b;
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int a, int b, int dir)
    {
        if (this.x >= x1 && this.x <= x2 && this.y >= y1 && this.y <= y2)
        {
            x = a;
            y = b;
            fx = dir;
        }

    }

    /**
     * Clamps obstacle i to max or min on the chosen axis and reverses its speed; obstacleX 205
     * with max 200 and speed 1 becomes 200 with speed -1. An axis other than 1 or 2 does nothing.
     */
    public void 反弹(int i, int max, int min, int axis)
    {
        if (axis == 1)
        {
            if (obstacleX[i] >= max)
            {
                obstacleX[i] = 最值(obstacleX[i], max, 0);
                obstacleSpeeds[i] = -obstacleSpeeds[i];
            }
            if (obstacleX[i] <= min)
            {
                obstacleX[i] = 最值(obstacleX[i], min, 1);
                obstacleSpeeds[i] = -obstacleSpeeds[i];
            }
        }
        if (axis == 2)
        {
            if (obstacleY[i] >= max)
            {
                obstacleY[i] = 最值(obstacleY[i], max, 0);
                obstacleSpeeds[i] = -obstacleSpeeds[i];
            }
            if (obstacleY[i] <= min)
            {
                obstacleY[i] = 最值(obstacleY[i], min, 1);
                obstacleSpeeds[i] = -obstacleSpeeds[i];
            }
        }
    }

    /**
     * The rectangle is grown by radius on each side and the centre tested against it, so near
     * corners a hit is reported before the round edge touches.
     */
    public boolean 碰撞( int circleX, int circleY, int radius, int rectLeft,  int rectTop,  int rectRight,  int rectBottom) {
        if (circleX + radius < rectLeft) {
            return false;

        }
        if (circleX - radius > rectRight) {
            return false;

        }
        if (circleY + radius < rectTop) {
            return false;

        }
        if (circleY - radius > rectBottom) {
            return false;

        }

        return true;

    }

    /**
     * 根据三角形的三边求两条边的夹角
     *
     * @param a       三角形的边1
     * @param b       三角形的边2
     * @param c       三角形的边3
     * @param refX
     * @return
     */
    private float angleBetween(float a, float b, float c, int refX)
    {
        // Law of cosines for the angle between sides a and b, opposite c, in degrees; 碰撞1 passes
        // the ball's own x as refX, which makes this sign positive.
        float anglecos = (float) ((a * a + b * b - c * c) / (2 * a * b));//转角度

        // The sign depends on whether the ball's x is left of refX; a value of 2000 always gives
        // a positive angle.
        return this.x <= refX ? (float) (Math.acos(anglecos) / Math.PI * 180) : -(float) (Math.acos(anglecos) / Math.PI * 180);
    }

    /**
     * 计算两点之间的距离
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    private double distance(int x1, int y1, int x2, int y2)
    {
        // The int differences are squared in double, so large coordinates cannot overflow int.
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    /**
     * 构造一个圆弧。
     *
     * @param cx          圆心x
     * @param cy          圆心y
     * @param radius      圆弧半径
     * @param arcThick    圆弧宽度
     * @param startDegree 开始角度
     * @param angle       增加角度
     * @return
     */
    private Path buildArcPath(float cx, float cy, float radius, float arcThick,
                              float startDegree, float angle)
    {
        // The inner oval is the ring's inner edge, and the outer one is arcThick larger on every
        // side.
        final RectF innerOval = new RectF(cx - radius, cy - radius,
                cx + radius, cy + radius);
        final RectF outterOval = new RectF(cx - radius - arcThick, cy - radius
                - arcThick, cx + radius + arcThick, cy + radius + arcThick);

        Path arcPathInner = new Path();

        // Starts on the inner circle and runs the inner arc forward by angle; arcTo then joins to
        // the outer circle with a line and runs the outer arc back, and lineTo with close() seals
        // the band into one fillable shape.
        arcPathInner
                .moveTo(
                        cx + (float) ((radius) * Math.cos(startDegree / 180.0f * Math.PI)),
                        cy + (float) ((radius) * Math.sin(startDegree / 180.0f * Math.PI)));

        arcPathInner.arcTo(innerOval, startDegree, angle);
        arcPathInner.arcTo(outterOval, startDegree + angle, -angle);
        arcPathInner
                .lineTo(
                        cx + (float) ((radius) * Math.cos(startDegree / 180.0f * Math.PI)),
                        cy + (float) ((radius) * Math.sin(startDegree / 180.0f * Math.PI)));
        arcPathInner.close();

        return arcPathInner;
    }

}
