/*
 * Runs one screen of a ball maze laid out in fixed 1080 by 1920 coordinates. dra paints the walls,
 * blocks, goal and instruction text. onTouchEvent turns a swipe into one of four directions stored
 * in fx. poi moves the ball one step that way, clamps it inside the walls and calls pz to test it
 * against each block. pz stores the results in trigger and can move the ball through an invisible
 * portal near the bottom, and poi then reads trigger to clear jm.f or update jm.qc, jm.gk and
 * jm.bj.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class dijx {//小球碰到黑色的方块就输了
    private int dx,dy,X,Y;
    /**
     * Values 0 to 3 mean right, down, left and up; the starting value 4 matches no branch in poi,
     * so the ball stays still until the first valid swipe.
     */
    private int fx=4;//小球输入的移动方向
    private  int x=115+300,y=100+60;//小球初始坐标
    final int kd=50;//用来判断滑动是不是比较有效
    boolean trigger[] =new boolean[100];
    boolean rr[] =new boolean[25];
    kong textDrawer=new kong();

    Paint paint;

    public dijx(){
        paint=new Paint();
        paint.setColor(ColorPalette.zi);
    }
    public void dra(Canvas canvas,Paint ballPaint,Paint blockPaint,Paint goalPaint) {
        // Filling white first wipes the previous frame; the ball is painted before the bars and
        // blocks, so they cover it wherever they overlap.
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x,y,30,ballPaint);
        canvas.drawRect(15-15,10-10,1065+15,60-50,paint);//上面那个条
        canvas.drawRect(15-15,1910,1065+15,1920,paint);//下面那个条
        canvas.drawRect(15-15,10-10,15,1910+10,paint);//左边那个条
        canvas.drawRect(1065,10-10,1065+15,1910+10,paint);//右边那个条
        canvas.drawRect(15,10,365,60,blockPaint);
        canvas.drawRect(615,10,1065,60,blockPaint);
        canvas.drawRect(315,10,365,1910,blockPaint);
        canvas.drawRect(665,10,715,1910,blockPaint);
        canvas.drawRect(365,760-250,465,810-250,blockPaint);
        canvas.drawRect(515,760,665,810,blockPaint);
        canvas.drawRect(465,510,515,560,blockPaint);
        canvas.drawRect(715,1760,1065,1910,goalPaint);
        textDrawer.drawtext(canvas,40,150,270,100,"碰到黑色的方块就输了",Color.BLACK);
        textDrawer.drawtext(canvas,40,700,270,150,"粉色的边界是可以碰的",ColorPalette.zi);
        canvas.drawText("用手指滑动",40,500,blockPaint);
        canvas.drawText("来控制方向",40,555,blockPaint);
        canvas.drawText("蓝色的方块",750,1600,blockPaint);
        canvas.drawText("是终点",750,1600+60,blockPaint);
        canvas.drawText("传送门是隐",380,1600,goalPaint);
        canvas.drawText("形的",380,1600+60,goalPaint);
        canvas.drawText("↓↓↓↓↓",440,1650+60,goalPaint);

    }

    public void onTouchEvent(MotionEvent e) {
        int action,upX,upY;
        action=e.getAction();
        if  (action==MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 and fbly/1920 rescales the raw touch position into the 1080 by
            // 1920 layout, so swipe lengths are compared with kd in layout units.
            X=(int) (e.getX()/(MainActivity.fblx/1080.0F));
            Y=(int) (e.getY()/(MainActivity.fbly/1920.0F));
        }
        if (action==MotionEvent.ACTION_UP){
            upX=(int) (e.getX()/(MainActivity.fblx/1080.0F));
            upY=(int) (e.getY()/(MainActivity.fbly/1920.0F));
            dx=upX-X;
            dy=upY-Y;
            // A swipe counts only if its main axis moves more than kd and strictly more than the
            // other axis. Example: down at (100,100), up at (180,130) gives dx=80, dy=30, so fx=0;
            // a 40 by 40 diagonal matches no branch and fx keeps its old value.
            if (dx>kd && dx>Math.abs(dy)) {
                fx=0;
            } else if(dx<-kd && -dx>Math.abs(dy)) {
                fx=2;
            } else if(dy>kd && dy>Math.abs(dx)) {
                fx=1;
            } else if(dy<-kd && -dy>Math.abs(dx)){
                fx=3;
            }
        }
    }
    public void poi() {
        if (fx==0) {
            x=x+5;
        } else if (fx==1) {
            y=y+5;
        } else if (fx==2) {
            x=x-5;
        } else if (fx==3) {
            y=y-5;
        }
        // Each limit is the 15-wide border plus the ball radius 30: 15+30=45 on the left,
        // 1065-30=1035 on the right and 1910-30=1880 at the bottom.
        x = 最值(x,1035,0);
        x = 最值(x,45,1);
        y = 最值(y,1880,0);
        // Over the gap in the top black bar (x between 365 and 615) the ball may rise to y=40.
        // Everywhere else it stops at 90, just under the bar.
        if (x>365 && x<615) {
            y = 最值(y,40,1);
        } else {
            y = 最值(y,90,1);
        }
        // The hit tests must run after all clamps so they see this step's final position.
        pz();
        // Triggers 0 to 4 are the black blocks, and touching any of them ends the run. Trigger 5 is
        // the blue goal.
        for (int i=0;i<5;i++){
            if (trigger[i]) {
                jm.f = false;
                break;
            }
        }
        // The goal check still runs after a black-block hit, so a call that touches both applies
        // both updates.
        if (trigger[5]){
            jm.qc=-2;
            if (jm.gk<=1)jm.gk=1;
            jm.bj=0;
        }
    }
    /**
     * The limit is inclusive, and any mode other than 0 or 1 returns value unchanged.
     */
    public int 最值(int value,int bound,int mode) {//mode为0时限制上限，为1时限制下限
        if (mode==0) {
            if (value>=bound)value=bound;
        }
        if (mode==1) {
            if (value<=bound)value=bound;
        }
        return value;
    }
    /**
     * Each slot is overwritten on every call, so it reflects only the current position; the portal
     * check runs last, so the spot it moves the ball to is first tested on the next call.
     */
    public void pz() {
        trigger[0] = 碰撞(x, y, 30, 315, 10, 365, 1910);
        trigger[1] = 碰撞(x, y, 30, 665,10,715,1910);
        trigger[2] = 碰撞(x, y, 30, 365, 760-250, 465, 810-250);
        trigger[3] = 碰撞(x, y, 30, 515, 760, 665, 810);
        trigger[4] = 碰撞(x, y, 30, 465, 510, 515, 560);
        trigger[5] = 碰撞(x, y, 30, 715,1760,1065,1910);
        // A ball centred anywhere in x 365 to 665 and y 1760 to 1910 jumps to (865,160), right of
        // the tall block at x 665 to 715, keeping its direction.
        传送(365,1760,665,1910,865,10+150);
    }
    public void 传送(int left, int top, int right, int bottom,int newX,int newY){
        if (x>=left && x<=right && y>=top && y<=bottom){
            x=newX;
            y=newY;
        }
    }
    /**
     * Works like the six-argument version but also replaces the travel direction with newDir.
     */
    public void 传送(int left, int top, int right, int bottom,int newX,int newY,int newDir){
        if (x>=left && x<=right && y>=top && y<=bottom){
            x=newX;
            y=newY;
            fx=newDir;
        }
    }
    /**
     * Treats the ball as the square of side 2*r1 around its centre and the rectangle edges as
     * inclusive. Example: a rectangle starting at x 315 and x1=286 gives 286+30=316, not below
     * 315, so the x test passes.
     */
    public boolean 碰撞(int x1,int y1,int r1,int x2,int y2,int x3,int y3) {
        if (x1+r1<x2) return false;
        if (x1-r1>x3) return false;
        if (y1+r1<y2) return false;
        if (y1-r1>y3) return false;
        return true;
    }
}
