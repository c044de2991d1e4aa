/*
 * Runs a maze level in the same way as di1, but adds a rotating pointer that remaps swipes and
 * three teleport zones. Each poi moves the ball along fx unless the last touch began on the
 * pointer. It then advances the pointer's phase every 50 calls until the pointer has been tapped
 * five times, clamps the ball, and lets pz record wall and goal overlaps in uu and apply the
 * teleports. onTouchEvent adds spinPhase to each swipe's base direction, so a swipe is read
 * relative to where the pointer faces when the finger lifts.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

public class di10 {

    /**
     * Triangle with its tip at (600, 960), rebuilt in every dra call and rotated around (565,
     * 960).
     */
    Path path = new Path();
    private int X,Y,dx,dy,spinTimer,spinCount,spinPhase;
    /**
     * Positions are ints here, so the int overloads of 最值 and 碰撞 apply. fx 4 means no movement
     * until fx %= 4 in onTouchEvent turns it into 0.
     */
    private int x=90,y=135,fx=4;
    final int kd =50;
    boolean uu[] = new boolean[100];
    boolean pointerTouched;
    Paint borderPaint;

    public di10(){
        borderPaint = new Paint();
        borderPaint.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint blockPaint, Paint goalPaint) {
        // Resetting first keeps the triangle from piling up repeated contours across frames.
        path.reset();
        path.moveTo(520,920);
        path.lineTo(600,960);
        path.lineTo(520,1000);
        path.close();

        canvas.drawColor(Color.WHITE);
        //小球
        canvas.drawCircle(x,y,30,ballPaint);

        //外墙
        canvas.drawRect(0, 0, 1080, 10, borderPaint);
        canvas.drawRect(0,1910,1080,1920,borderPaint);
        canvas.drawRect(0,0,15,1920,borderPaint);
        canvas.drawRect(1065,0,1080,1920,borderPaint);

        canvas.drawRect(15,10,415,60,blockPaint);
        canvas.drawRect(715,10,1065,60,blockPaint);
        canvas.drawRect(15,260,265,310,blockPaint);
        canvas.drawRect(215,310,265,460,blockPaint);
        canvas.drawRect(265,410,815,460,blockPaint);
        canvas.drawRect(415,160,465,310,blockPaint);
        canvas.drawRect(465,260,765,310,blockPaint);
        canvas.drawRect(815,410,965,460,blockPaint);
        canvas.drawRect(915,260,965,410,blockPaint);
        canvas.drawRect(965,260,1065,310,blockPaint);
        canvas.drawRect(415,10,465,160,blockPaint);
        canvas.drawRect(715,10,765,260,blockPaint);

        canvas.drawRect(15,560,265,610,blockPaint);
        canvas.drawRect(215,610,265,810,blockPaint);
        canvas.drawRect(215,760,365,810,blockPaint);
        canvas.drawRect(315,810,365,1610,blockPaint);
        canvas.drawRect(215,1560,315,1610,blockPaint);
        canvas.drawRect(215,1610,265,1760,blockPaint);

        canvas.drawRect(15,1710,215,1760,blockPaint);
        canvas.drawRect(15,960,215,1010,blockPaint);
        canvas.drawRect(15,1360,215,1410,blockPaint);
        canvas.drawRect(165,1010,215,1360,blockPaint);

        canvas.drawRect(365,1560,915,1610,blockPaint);
        canvas.drawRect(865,1610,915,1760,blockPaint);
        canvas.drawRect(915,1710,1065,1760,blockPaint);

        canvas.drawRect(415,1760,465,1910,blockPaint);
        canvas.drawRect(665,1760,715,1910,blockPaint);
        canvas.drawRect(415,1710,715,1760,blockPaint);

        canvas.drawRect(865,560,1065,610,blockPaint);
        canvas.drawRect(865,610,915,810,blockPaint);
        canvas.drawRect(765,760,915,810,blockPaint);
        canvas.drawRect(765,810,815,1560,blockPaint);

        canvas.drawRect(915,960,1065,1010,blockPaint);
        canvas.drawRect(915,1360,1065,1410,blockPaint);
        canvas.drawRect(915,1010,965,1360,blockPaint);

        canvas.drawRect(465,860,665,910,blockPaint);
        canvas.drawRect(615,910,665,1060,blockPaint);
        canvas.drawRect(465,910,515,1060,blockPaint);
        canvas.drawRect(515,1010,615,1060,blockPaint);

        //终点
        canvas.drawRect(915,1560,1065,1710,goalPaint);
        //中间的方向按钮
        canvas.save();
        // canvas.rotate turns clockwise on screen, so spinPhase 1 points the tip down, matching fx
        // 1 (y increasing); save and restore keep the rotation off the text drawn afterwards.
        canvas.rotate(spinPhase*90,565,960);
        // Once spinCount exceeds 4, spinPhase stops advancing in poi and the pointer is drawn with
        // blockPaint instead of goalPaint.
        if(spinCount>4)canvas.drawPath(path,blockPaint);
        else canvas.drawPath(path,goalPaint);
        canvas.restore();
        canvas.drawText("这个尖头指",430,1170,blockPaint);
        canvas.drawText("的方向就是",430,1230,blockPaint);
        canvas.drawText("向右滑动时",430,1290,blockPaint);
        canvas.drawText("小球运动的",430,1350,blockPaint);
        canvas.drawText("方向",430,1410,blockPaint);
    }

    public void onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            X = (int) (e.getX() / ((float) MainActivity.fblx / 1080));
            Y = (int) (e.getY() / ((float) MainActivity.fbly / 1920));
            // A touch that starts on the pointer adds to spinCount and sets pointerTouched, which
            // stops the ball until a later touch starts somewhere else.
            if(X>515&&X<615&&Y>910&&Y<1010){
                // Every touch that starts inside the 100-unit box around the pivot (565, 960)
                // counts, whether or not it becomes a swipe.
                spinCount++;
                pointerTouched=true;
            }else{
                pointerTouched=false;
            }
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            int upX = (int) (e.getX() / ((float) MainActivity.fblx / 1080));
            int upY = (int) (e.getY() / ((float) MainActivity.fbly / 1920));
            dx = upX - X;
            dy = upY - Y;
            // Direction codes run clockwise (0 right, 1 down, 2 left, 3 up), so adding spinPhase
            // turns the swipe by the pointer's quarter turns: spinPhase 3 with a left swipe gives
            // 2+3=5, which becomes 1, down.
            if (dx > kd && dx > Math.abs(dy)){ //右滑
                fx=0+spinPhase;
            } else if (dx < -kd && -dx > Math.abs(dy)){ //左滑
                fx=2+spinPhase;
            } else if (dy > kd && dy > Math.abs(dx)){ //下滑
                fx=1+spinPhase;
            } else if (dy < -kd && -dy > Math.abs(dx)){ //上滑
                fx=3+spinPhase;
            }
            // Runs on every release, even when no swipe was recognised, so the starting fx 4
            // becomes 0 and the ball moves right after any tap.
            fx %=4;
        }
    }

    public void poi() {
        // Only the movement is skipped while pointerTouched holds; spinning, clamping and
        // collision checks still run.
        if(pointerTouched==false){
            if(fx==0)x+=5;
            else if(fx==1)y+=5;
            else if(fx==2)x-=5;
            else if(fx==3)y-=5;
        }
        // spinPhase advances once every 50 calls and wraps from 3 to 0; after the fifth pointer
        // tap it stays at its current value.
        if(spinCount<=4){
            spinTimer++;
            if(spinTimer==50){
                spinTimer=0;
                spinPhase++;
                spinPhase %=4;
            }
        }

        // Same bounds as di1: x within 45..1035, y at most 1880, and y at least 40 only in the
        // 515..615 column, 90 elsewhere.
        x = 最值(x, 1035, 0);
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);
        if(x>515&&x<615){
            y = 最值(y, 40, 1);
        }else{
            y = 最值(y, 90, 1);
        }

        pz();

        // Indices 0 to 36 are walls and 37 is the goal, matching the order in which pz fills uu.
        for(int i=0;i<37;i++){
            if(uu[i]==true){
                jm.f=false;
                break;
            }
        }
        // On the goal, jm.qc takes jm.bj, jm.gk rises only when it is not above jm.qc, jm.bj
        // resets to 0, and gk is committed under the key "gk".
        if(uu[37]==true){
            jm.qc = jm.bj;
            if(jm.gk<=jm.qc){
                jm.gk++;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
    }

    //mode为0时限制上限，为1时限制下限
    public int 最值(int value, int bound, int mode) {
        if (mode==0) {
            if (value >= bound) {
                value = bound;
            }
        } else if (mode==1) {
            if (value <= bound) {
                value = bound;
            }
        }
        return value;

    }

    public void pz() {

        // These repeat the walls drawn in dra except the two top strips at y 10..60; the y limit
        // of 90 in poi keeps the ball below those strips.
        uu[0] = 碰撞(x, y, 30, 15,260,265,310);
        uu[1] = 碰撞(x, y, 30, 215,310,265,460);
        uu[2] = 碰撞(x, y, 30, 265,410,815,460);
        uu[3] = 碰撞(x, y, 30, 415,160,465,310);
        uu[4] = 碰撞(x, y, 30, 465,260,765,310);
        uu[5] = 碰撞(x, y, 30, 815,410,965,460);

        uu[6] = 碰撞(x, y, 30, 915,260,965,410);
        uu[7] = 碰撞(x, y, 30, 965,260,1065,310);
        uu[8] = 碰撞(x, y, 30, 415,10,465,160);
        uu[9] = 碰撞(x, y, 30, 715,10,765,260);
        uu[10] = 碰撞(x, y, 30, 15,560,265,610);
        uu[11] = 碰撞(x, y, 30, 215,610,265,810);

        uu[12] = 碰撞(x, y, 30, 215,760,365,810);
        uu[13] = 碰撞(x, y, 30, 315,810,365,1610);
        uu[14] = 碰撞(x, y, 30, 215,1560,315,1610);
        uu[15] = 碰撞(x, y, 30, 215,1610,265,1760);

        uu[16] = 碰撞(x, y, 30, 15,1710,215,1760);
        uu[17] = 碰撞(x, y, 30, 15,960,215,1010);

        uu[18] = 碰撞(x, y, 30, 15,1360,215,1410);
        uu[19] = 碰撞(x, y, 30, 165,1010,215,1360);

        uu[20] = 碰撞(x, y, 30, 365,1560,915,1610);
        uu[21] = 碰撞(x, y, 30, 865,1610,915,1760);

        uu[22] = 碰撞(x, y, 30, 915,1710,1065,1760);
        uu[23] = 碰撞(x, y, 30, 415,1760,465,1910);

        uu[24] = 碰撞(x, y, 30, 665,1760,715,1910);
        uu[25] = 碰撞(x, y, 30, 415,1710,715,1760);

        uu[26] = 碰撞(x, y, 30, 865,560,1065,610);
        uu[27] = 碰撞(x, y, 30, 865,610,915,810);

        uu[28] = 碰撞(x, y, 30, 765,760,915,810);
        uu[29] = 碰撞(x, y, 30, 765,810,815,1560);

        uu[30] = 碰撞(x, y, 30, 915,960,1065,1010);
        uu[31] = 碰撞(x, y, 30, 915,1360,1065,1410);
        uu[32] = 碰撞(x, y, 30, 915,1010,965,1360);

        uu[33] = 碰撞(x, y, 30, 465,860,665,910);
        uu[34] = 碰撞(x, y, 30, 615,910,665,1060);
        uu[35] = 碰撞(x, y, 30, 465,910,515,1060);
        uu[36] = 碰撞(x, y, 30, 515,1010,615,1060);
        //终点
        uu[37] = 碰撞(x, y, 30, 915,1560,1065,1710);

        // The teleports run after the overlap flags are set, so the new position is checked on the
        // next poi. A center inside x 915..1065, y 10..210 goes to (90, 685) heading down (fx 1).
        // The lower-left zone sends the ball to (90, 1835) heading right, and the bottom-right
        // zone sends it to (990, 685) heading down.
        传送(915,10,1065,210,90,685,1);
        传送(15,1610,215,1710,90,1835,0);
        传送(915,1760,1065,1910,990,685,1);

    }

    /**
     * Same bounding-square test as di1 with int inputs, so a gap of exactly 0 still counts as a
     * hit.
     */
    public boolean 碰撞(int cx, int cy, int r, int left, int top, int right, int bottom) {
        boolean collision=true;
        if (cx + r < left) collision=false;
        if (cx - r > right) collision= false;
        if (cy + r < top) collision= false;
        if (cy - r > bottom) collision= false;
        return collision;
    }

    /**
     * Leaves fx unchanged, so the ball keeps its old direction after the jump.
     */
    public void 传送(int left, int top, int right,int bottom, int tfx,int tfy) { //传送至
        if (x>=left && x<=right) {
            if (y>=top && y<=bottom) {
                x=tfx;
                y=tfy;
            }
        }
    }
    //传送至目标点并改变方向
    public void 传送(int left, int top, int right,int bottom, int tfx,int tfy, int tfz){
        if (x>=left && x<=right) {
            if (y>=top && y<=bottom) {
                x=tfx;
                y=tfy;
                fx=tfz;
            }
        }
    }
}
