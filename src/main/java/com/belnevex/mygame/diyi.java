/*
 * Runs a larger ball maze in the same 1080 by 1920 layout: dra paints the walls, the black blocks
 * and the goal, onTouchEvent picks a direction from a swipe, and poi moves, clamps and tests the
 * ball on each call. pz fills trigger slots 2 to 33 for black blocks and slot 34 for the goal. It
 * then sends the ball back to its start if it enters the portal strip beside the goal. Any
 * black-block hit clears jm.f; reaching the goal updates jm.qc, jm.gk and jm.bj and stores jm.gk
 * under the key "gk".
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class diyi
{
    private int dx,dy,X,Y;
    private int fx=4;//小球输入的移动方向
    final int kd=50;//用来判断滑动是不是比较有效
    /**
     * The start (565,40) sits inside the gap in the top bar, which is why poi allows y as low as
     * 40 there.
     */
    private int x=515+50,y=40;
    boolean trigger[] =new boolean[100];
    Paint paint;

    public diyi(){
        paint=new Paint();
        paint.setColor(ColorPalette.zi);
    }
    public void dra(Canvas canvas,Paint ballPaint,Paint blockPaint,Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x,y,30,ballPaint);
        canvas.drawRect(15-15,10-10,1065+15,60-50,paint);//上面那个条
        canvas.drawRect(15-15,1910,1065+15,1920,paint);//下面那个条
        canvas.drawRect(15-15,10-10,15,1910+10,paint);//左边那个条
        canvas.drawRect(1065,10-10,1065+15,1910+10,paint);//右边那个条
        // The top bar leaves open only x 515 to 615, the same gap poi checks before letting y go
        // above 90.
        canvas.drawRect(15,10,515,60,blockPaint);//上面
        canvas.drawRect(615,10,1065,60,blockPaint);//上面
        // The goal is the 100 by 100 square from (415,1810); pz tests the same rectangle as
        // trigger[34], so the two must be changed together.
        canvas.drawRect(415,1810,515,1810+50+50,goalPaint);//终点
        // Each block from here on is repeated with identical coordinates in pz; editing one copy
        // without the other makes the drawn maze and the hit tests disagree.
        canvas.drawRect(115,160,965,210,blockPaint);//上面
        canvas.drawRect(865,210,965,560,blockPaint);
        canvas.drawRect(665,210,715,260,blockPaint);
        canvas.drawRect(665,360,715,660,blockPaint);
        canvas.drawRect(665,660,965,710,blockPaint);//右边下面那个小条
        canvas.drawRect(715,460,765,510,blockPaint);
        canvas.drawRect(565,510,665,560,blockPaint);
        canvas.drawRect(465,360,565,410,blockPaint);
        canvas.drawRect(115,310,165,660,blockPaint);
        canvas.drawRect(165,410,315,460,blockPaint);
        canvas.drawRect(315,260,465,310,blockPaint);
        canvas.drawRect(115,760,165,1260,blockPaint);
        canvas.drawRect(165,1210,665,1260,blockPaint);
        canvas.drawRect(415,310,465,1110,blockPaint);
        canvas.drawRect(265,560,415,610,blockPaint);
        canvas.drawRect(265,710,315,960,blockPaint);
        canvas.drawRect(465,660,565,810,blockPaint);
        canvas.drawRect(565,910,615,1060,blockPaint);
        canvas.drawRect(665,810,965,860,blockPaint);
        canvas.drawRect(765,860,815,1610,blockPaint);
        canvas.drawRect(715,1010,765,1060,blockPaint);
        canvas.drawRect(15,1360,115,1410,blockPaint);
        canvas.drawRect(215,1260,265,1410,blockPaint);
        canvas.drawRect(515,1560,765,1610,blockPaint);
        canvas.drawRect(515,1610,565,1810,blockPaint);
        canvas.drawRect(365,1560,415,1810,blockPaint);
        canvas.drawRect(15,1560,315,1610,blockPaint);
        canvas.drawRect(315,1560,365,1610,blockPaint);
        canvas.drawRect(215,1510,265,1560,blockPaint);
        canvas.drawRect(365,1410,415,1510,blockPaint);
        canvas.drawRect(415,1360,465,1460,blockPaint);
        canvas.drawRect(615,1360,665,1410,blockPaint);

    }

    public void onTouchEvent(MotionEvent e) {
        int action,upX,upY;
        action=e.getAction();
        if  (action==MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 and fbly/1920 maps the raw touch point into layout units, so
            // kd is measured on the 1080 by 1920 scale.
            X=(int) (e.getX()/(MainActivity.fblx/1080.0F));
            Y=(int) (e.getY()/(MainActivity.fbly/1920.0F));
        }
        if (action==MotionEvent.ACTION_UP){
            upX=(int) (e.getX()/(MainActivity.fblx/1080.0F));
            upY=(int) (e.getY()/(MainActivity.fbly/1920.0F));
            dx=upX-X;
            dy=upY-Y;
            // Needs more than kd on the main axis and strictly more than the other axis. Example:
            // dx=-90, dy=20 sets fx=2; dx=30, dy=30 changes nothing.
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
        // Limits are the 15-wide border plus radius 30: 45 and 1035 across, 1880 at the bottom.
        x = 最值(x,1035,0);
        x = 最值(x,45,1);
        y = 最值(y,1880,0);
        // The test is strict, so at x exactly 515 or 615 the top limit is 90; a ball sitting at y
        // 40 jumps to 90 once it leaves the gap sideways.
        if (x>515 && x<615) {
            y = 最值(y,40,1);
        } else {
            y = 最值(y,90,1);
        }
        pz();
        // One hit is enough to clear jm.f, so the scan stops at the first true slot.
        for(int i=0;i<=33;i++){
            if (trigger[i]) {
                jm.f = false;
                break;
            }
        }
        // jm.qc is copied from jm.bj before jm.bj is reset to 0, so jm.gk grows only when it is
        // not above the old jm.bj; a later call still on the goal copies 0 instead.
        if (trigger[34]){
            jm.qc=jm.bj;
            if (jm.gk<=jm.qc)jm.gk++;
            jm.bj=0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }
    /**
     * Limits are inclusive: a value equal to bound comes back as bound, and any mode other than 0
     * or 1 returns value unchanged.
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
     * Each slot is rewritten on every call, and the portal check runs after the hit tests, so the
     * start position it restores is first tested on the next call.
     */
    public void pz() {
        trigger[2] = 碰撞(x, y, 30, 115, 160, 965, 210);
        trigger[3] = 碰撞(x, y, 30, 865, 210, 965, 560);
        trigger[4] = 碰撞(x, y, 30, 665, 210, 715, 260);
        trigger[5] = 碰撞(x, y, 30, 665, 360, 715, 660);
        trigger[6] = 碰撞(x, y, 30, 665, 660, 965, 710);
        trigger[7] = 碰撞(x, y, 30, 715, 460, 765, 510);
        trigger[8] = 碰撞(x, y, 30, 565, 510, 665, 560);
        trigger[9] = 碰撞(x, y, 30, 465, 360, 565, 410);
        trigger[10] = 碰撞(x, y, 30, 115, 310, 165, 660);
        trigger[11] = 碰撞(x, y, 30, 165, 410, 315, 460);
        trigger[12] = 碰撞(x, y, 30, 315, 260, 465, 310);
        trigger[13] = 碰撞(x, y, 30, 115, 760, 165, 1260);
        trigger[14] = 碰撞(x, y, 30, 165, 1210, 665, 1260);
        trigger[15] = 碰撞(x, y, 30, 415, 310, 465, 1110);
        trigger[16] = 碰撞(x, y, 30, 265, 560, 415, 610);
        trigger[17] = 碰撞(x, y, 30, 265, 710, 315, 960);
        trigger[18] = 碰撞(x, y, 30, 465, 660, 565, 810);
        trigger[19] = 碰撞(x, y, 30, 565, 910, 615, 1060);
        trigger[20] = 碰撞(x, y, 30, 665, 810, 965, 860);
        trigger[21] = 碰撞(x, y, 30, 765, 860, 815, 1610);
        trigger[22] = 碰撞(x, y, 30, 715, 1010, 765, 1060);
        trigger[23] = 碰撞(x, y, 30, 15, 1360, 115, 1410);
        trigger[24] = 碰撞(x, y, 30, 215, 1260, 265, 1410);
        trigger[25] = 碰撞(x, y, 30, 515, 1560, 765, 1610);
        trigger[26] = 碰撞(x, y, 30, 515, 1610, 565, 1810);
        trigger[27] = 碰撞(x, y, 30, 365, 1560, 415, 1810);
        trigger[28] = 碰撞(x, y, 30, 15, 1560, 315, 1610);
        trigger[29] = 碰撞(x, y, 30, 315, 1560, 365, 1610);
        trigger[30] = 碰撞(x, y, 30, 215, 1510, 265, 1560);
        trigger[31] = 碰撞(x, y, 30, 365, 1410, 415, 1510);
        trigger[32] = 碰撞(x, y, 30, 415, 1360, 465, 1460);
        trigger[33] = 碰撞(x, y, 30, 615, 1360, 665, 1410);
        // Example: a ball at (475,1790) has 1790+30=1820, which reaches the top edge 1810, so the
        // goal fires before the centre enters the square.
        trigger[34] = 碰撞(x, y, 30, 415, 1810, 515, 1810+50+50);
        // The strip x 515 to 565, y 1810 to 1910 lies right of the goal; a centre inside it
        // returns the ball to the start (565,40) with its direction unchanged.
        传送(515,1810,565,1910,565,40);
    }
    public void 传送(int left, int top, int right, int bottom,int newX,int newY){
        if (x>=left && x<=right && y>=top && y<=bottom){
            x=newX;
            y=newY;
        }
    }
    /**
     * Bounding-square test with inclusive edges, so a circle whose extent only just reaches a side
     * still counts as a hit.
     */
    public boolean 碰撞(int x1,int y1,int r1,int x2,int y2,int x3,int y3) {
        if (x1+r1<x2) return false;
        if (x1-r1>x3) return false;
        if (y1+r1<y2) return false;
        if (y1-r1>y3) return false;
        return true;
    }
}
