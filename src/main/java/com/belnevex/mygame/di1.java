/*
 * Runs one maze level on a 1080-by-1920 layout. dra paints the border, fourteen walls and a goal
 * square, onTouchEvent turns a swipe into a direction code in fx, and poi moves the ball 5 units
 * per call in that direction. After moving, poi clamps the ball and lets pz record in uu which
 * rectangles it overlaps; it then sets jm.f to false on any wall and updates jm.gk on the goal. pz
 * repeats dra's rectangle coordinates, so the two must match for hits to line up with what is
 * drawn.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di1 {

    /**
     * fx starts at 4, which poi ignores, so the ball waits at (565, 40) until the first recognised
     * swipe.
     */
    private int X,Y,dx,dy,fx=4;
    private float x=565,y=40;
    final int kd=50;
    boolean uu[] = new boolean[100];

    Paint ppa;

    public di1(){
        ppa = new Paint();
        ppa.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint blockPaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);

        canvas.drawCircle(x,y,30,ballPaint);

        //外墙
        canvas.drawRect(0, 0, 1080, 10, ppa);
        canvas.drawRect(0,1910,1080,1920,ppa);
        canvas.drawRect(0,0,15,1920,ppa);
        canvas.drawRect(1065,0,1080,1920,ppa);
        //迷宫墙
        canvas.drawRect(415,10,465,310,blockPaint);
        canvas.drawRect(615,10,665,510,blockPaint);
        canvas.drawRect(15,260,415,310,blockPaint);
        canvas.drawRect(215,460,615,510,blockPaint);
        canvas.drawRect(15,310,65,1110,blockPaint);
        canvas.drawRect(215,510,265,910,blockPaint);
        canvas.drawRect(65,1060,565,1110,blockPaint);
        canvas.drawRect(565,710,615,1110,blockPaint);
        canvas.drawRect(265,860,415,910,blockPaint);
        canvas.drawRect(365,560,415,860,blockPaint);
        canvas.drawRect(415,560,915,610,blockPaint);
        canvas.drawRect(615,710,765,760,blockPaint);
        canvas.drawRect(915,560,965,1910,blockPaint);
        canvas.drawRect(715,760,765,1910,blockPaint);
        //终点矩形
        canvas.drawRect(765,1760,915,1910,goalPaint);
    }

    public void onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 maps a screen x into the 1080-wide drawing space; with fblx
            // 720, a touch at 360 becomes 540.
            X = (int) (e.getX() / ((float) MainActivity.fblx / 1080));
            Y = (int) (e.getY() / ((float) MainActivity.fbly / 1920));
        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            int upX = (int) (e.getX() / ((float) MainActivity.fblx / 1080));
            int upY = (int) (e.getY() / ((float) MainActivity.fbly / 1920));
            dx = upX - X;
            dy = upY - Y;
            // A swipe needs more than kd units along its main axis and must be longer on that axis
            // than on the other; dx 120 with dy -30 sets fx 0, while dx 40 leaves fx as it was.
            if (dx > kd && dx > Math.abs(dy)){ //右滑
                fx=0;
            } else if (dx < -kd && -dx > Math.abs(dy)){ //左滑
                fx=2;
            } else if (dy > kd && dy > Math.abs(dx)){ //下滑
                fx=1;
            } else if (dy < -kd && -dy > Math.abs(dx)){ //上滑
                fx=3;
            }
        }
    }

    public void poi() {
        if(fx==0)x+=5;
        else if(fx==1)y+=5;
        else if(fx==2)x-=5;
        else if(fx==3)y-=5;

        // The bounds come from the 30 radius: 15+30=45, 1065-30=1035 and 1910-30=1880. The top
        // limit is 40 only for x strictly between 515 and 615, and 90 everywhere else.
        x = 最值(x, 1035, 0);
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);
        if(x>515&&x<615){
            y = 最值(y, 40, 1);
        }else{
            y = 最值(y, 90, 1);
        }

        pz();

        for(int i=0;i<14;i++){
            if(uu[i]==true){
                jm.f=false;
                break;
            }
        }
        if(uu[14]==true){
            jm.qc = jm.bj;
            // jm.gk rises by one only while it is not above jm.qc, which was just copied from
            // jm.bj.
            if(jm.gk<=jm.qc){
                jm.gk++;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }

    }

    //mode为0时限制上限，为1时限制下限
    public float 最值(float value, float bound, int mode) {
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

    public void pz() {//检测是否与墙重叠
        uu[0] = 碰撞(x, y, 30, 415,10,465,310);
        uu[1] = 碰撞(x, y, 30, 615,10,665,510);
        uu[2] = 碰撞(x, y, 30, 15,260,415,310);
        uu[3] = 碰撞(x, y, 30, 215,460,615,510);
        uu[4] = 碰撞(x, y, 30, 15,310,65,1110);
        uu[5] = 碰撞(x, y, 30, 215,510,265,910);
        uu[6] = 碰撞(x, y, 30, 65,1060,565,1110);
        uu[7] = 碰撞(x, y, 30, 565,710,615,1110);
        uu[8] = 碰撞(x, y, 30, 265,860,415,910);
        uu[9] = 碰撞(x, y, 30, 365,560,415,860);
        uu[10] = 碰撞(x, y, 30, 415,560,915,610);
        uu[11] = 碰撞(x, y, 30, 615,710,765,760);
        uu[12] = 碰撞(x, y, 30, 915,560,965,1910);
        uu[13] = 碰撞(x, y, 30, 715,760,765,1910);
        //终点
        uu[14] = 碰撞(x, y, 30, 765,1760,915,1910);
    }

    /**
     * Compares the ball's bounding square with the rectangle on each axis, and equality counts as
     * overlap: cx 385 with r 30 hits a rectangle whose left edge is 415.
     */
    public boolean 碰撞(float cx, float cy, int r, int left, int top, int right, int bottom) {
        boolean collision=true;
        if (cx + r < left) collision=false;
        if (cx - r > right) collision= false;
        if (cy + r < top) collision= false;
        if (cy - r > bottom) collision= false;
        return collision;
    }

    /**
     * Moves the ball to (tfx, tfy) when its center is inside the rectangle, edges included.
     */
    public void 传送(int left, int top, int right,int bottom, int tfx,int tfy) { //传送至
        if (x>=left && x<=right) {
            if (y>=top && y<=bottom) {
                x=tfx;
                y=tfy;
            }
        }
    }

}
