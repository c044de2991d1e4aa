/*
 * Runs one randomly generated maze level on a 1080×1920 virtual canvas, where a ball of radius 30
 * is steered by swipes toward a goal block past walls. csh fills the block arrays with thirty
 * walls, a goal (block 30), four teleport pads (31–34) with exit points, and a start spot clear of
 * every block; until it runs those arrays hold zeros. Each frame poi moves and clamps the ball,
 * then pz teleports it and ft fills wallHit, which poi reads to advance the level or clear jm.f.
 * dra paints the same arrays, and onTouchEvent turns swipes into the direction code fx that poi
 * reads.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

public class di30 {
    private int state;
    private int touchStartX;
    private int touchStartY;
    private int dx;
    private int dy;
    boolean collided;
    boolean tianj;
    float[] arcAngles=new float[30];
    /**
     * Ball centre in virtual pixels; csh replaces these defaults with a spot off every block.
     */
    private int x = 170, y = 250;
    /**
     * 0 right, 1 down, 2 left, 3 up; 4 matches no branch in poi, so the ball stays still until the
     * first swipe.
     */
    private int fx = 4;
    /**
     * Cell edge of 50 px; block positions and sizes are kept in cells and multiplied by this
     * wherever they are drawn or tested.
     */
    final int cellSize=150/3;
    int[] exitX=new int[4], exitY=new int[4];
    int[] wallWidth=new int[35], wallHeight=new int[35];
    int[] wallX=new int[35], wallY=new int[35];
    /**
     * Only entries 0–30 are written, by ft.
     */
    boolean[] wallHit=new boolean[100];
    boolean[] spikeHit=new boolean[25];
    boolean[] enemyHit=new boolean[25];
    int[] movingSpeed = new int[]{1, 1, 1, 1, 1,
            1,1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1
    };

    int[] movingX=new int[25], movingY=new int[25];
    /**
     * 1 moves the matching movingX entry and 2 the movingY entry by movingSpeed each frame; other
     * values leave it in place.
     */
    int[] movingAxis=new int[25];
    Paint wallPaint;
    Button ko;

    public di30(){
        wallPaint=new Paint();
        wallPaint.setColor(ColorPalette.zi);
        ko=new Button(240,860,660,250);
        ko.settext("此关地图随机生成\n绿色的是传送门",80, ColorPalette.purple);
        ko.setshade(2000,2550);
    }

    public void csh() {
        for (int i = 0; i < 30; i++) {
            // Half the walls are horizontal (height 1) and half vertical (width 1); 70% are 1–10
            // cells long, the rest 10–29 horizontally or 10–34 vertically.
            if ((int) (Math.random() * 2) == 0) {
                if ((int) (Math.random() * 100) < 70) {
                    wallHeight[i] = 1;
                    wallWidth[i] = (int) (1 + Math.random() * 10);
                } else {
                    wallHeight[i] = 1;
                    wallWidth[i] = (int) (10 + Math.random() * 20);
                }
                // Offsets fit blocks in 21 columns by 38 rows (1050×1900 px); a wall wider than
                // 21, e.g. 29, gives Math.random()*-8, truncated to -7..0, so it starts at or left
                // of column 0.
                wallX[i] = (int) (Math.random() * (21 - wallWidth[i]));
                wallY[i] = (int) (Math.random() * (38 - wallHeight[i]));
            } else {
                if ((int) (Math.random() * 100) < 70) {
                    wallWidth[i] = 1;
                    wallHeight[i] = (int) (1 + Math.random() * 10);
                } else {
                    wallWidth[i] = 1;
                    wallHeight[i] = (int) (10+ Math.random() * 25);
                }
                wallX[i] = (int) (Math.random() * (21 - wallWidth[i]));
                wallY[i] = (int) (Math.random() * (38 - wallHeight[i]));
            }
        }
        // Blocks 30–34 are 1–3 cells on each side: 30 is the goal and 31–34 are the pads pz
        // teleports from.
        for(int i=30;i<35;i++){
            wallHeight[i] = (int) (1 + Math.random() * 3);
            wallWidth[i] = (int) (1 + Math.random() * 3);
            wallX[i] = (int) (Math.random() * (21 - wallWidth[i]));
            wallY[i] = (int) (Math.random() * (38 - wallHeight[i]));
        }
        for (int i = 0; i < 4; i++) {
            // Exits are pixel coordinates, 45–1034 by 40–1879, inside the range poi clamps the
            // ball to, not grid cells.
            exitX[i] = (int) (45 + Math.random() * (1080 - 90));
            exitY[i] = (int) (40 + Math.random() * (1920 - 80));
        }
        // pick a start position that does not overlap any wall
        do {
            x = (int) (45 + Math.random() * (1080 - 90));
            y = (int) (40 + Math.random() * (1920 - 80));
            collided = false;
            for(int i=0;i<35;i++){
                // Blocks 0–34 are tested, so the start is off the walls, the goal and the pads.
                if(碰撞(x,y,30,wallX[i]*cellSize,wallY[i]*cellSize,(wallX[i]+wallWidth[i])*cellSize,(wallY[i]+wallHeight[i])*cellSize)){
                    collided=true;
                }
            }
        }while(collided);
    }

    public void dra(Canvas canvas,Paint ypaint,Paint blockPaint,Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ypaint);
        // The border strips are not in the block arrays; only poi's clamping keeps the ball off
        // them.
        canvas.drawRect(0,0,1080,10,wallPaint);
        canvas.drawRect(0,1910,1080,1920,wallPaint);
        canvas.drawRect(0,0,15,1920,wallPaint);
        canvas.drawRect(1065,0,1080,1920,wallPaint);
        for(int i=0;i<30;i++){
            canvas.drawRect(wallX[i]*cellSize, wallY[i]*cellSize,(wallX[i]+wallWidth[i])*cellSize,(wallY[i]+wallHeight[i])*cellSize, blockPaint);
        }
        // The loop starts at 31 so the goal block 30 is drawn on its own below in goalPaint.
        for(int i=31;i<35;i++){
            canvas.drawRect(wallX[i]*cellSize, wallY[i]*cellSize,(wallX[i]+wallWidth[i])*cellSize,(wallY[i]+wallHeight[i])*cellSize, ypaint);
        }
        canvas.drawRect(wallX[30]*cellSize, wallY[30]*cellSize,(wallX[30]+wallWidth[30])*cellSize,(wallY[30]+wallHeight[30])*cellSize, goalPaint);
        ko.draw(canvas);
    }

    public void onTouchEvent(MotionEvent event){
        int action;
        action = event.getAction();
        if(action==event.ACTION_DOWN) {
            // Dividing by fblx/1080 (and fbly/1920) maps screen pixels into the virtual space; on
            // a 540-wide screen, x=270 becomes 540.
            touchStartX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
            touchStartY = (int) (event.getY() / (MainActivity.fbly/ 1920.0f));
        }
        if(action==event.ACTION_UP) {
            int endX = (int) (event.getX() / (MainActivity.fblx / 1080.0f));
            int endY = (int) (event.getY() / (MainActivity.fbly/ 1920.0f));
            dx = endX - touchStartX;
            dy = endY - touchStartY;
            // A swipe counts only when its dominant axis moves more than 50 px; ties and short
            // drags leave fx unchanged, e.g. dx=60, dy=60 matches no branch.
            if ((dx > 50) && (dx > Math.abs(dy))) {
                fx = 0;
            } else if ((dx < -50) && ((-dx) > Math.abs(dy))) {
                fx = 2;
            } else if ((dy > 50) && (dy > Math.abs(dx))) {
                fx = 1;
            } else if ((dy < -50) && ((-dy) > Math.abs(dx))) {
                fx = 3;
            }
        }
    }

    public void poi(){
        if((fx==0)){
            x=x+5;
        }else if((fx==1)){
            y=y+5;
        }else if((fx==2)){
            x=x-5;
        }else if((fx==3)){
            y=y-5;
        }
        // Centre limits 45..1035 by 40..1880 put the ball's edge exactly against the drawn
        // borders, e.g. 1035+30=1065.
        x=最值(x,1035,0);
        x=最值(x,45,1);
        y=最值(y,1880,0);
        y=最值(y,40,1);
        for(int i=0;i<25;i++) {
            if (movingAxis[i] == 1) {
                movingX[i]=movingX[i]+movingSpeed[i];
            }
            if (movingAxis[i] == 2) {
                movingY[i]=movingY[i]+movingSpeed[i];
            }
        }
        // Collisions are judged after the move, at the new position.
        pz();
        // block 30 is the goal: reaching it unlocks the next level
        if(wallHit[30]){
            // This branch does not return, so the wall loops below still run in the same frame.
            jm.qc = jm.bj;
            if(jm.gk <= jm.qc) {
                jm.gk++;
            }
            jm.bj=0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
        // wallHit 0–29 are the walls; 30, the goal, is handled above.
        for(int i=0;i<30;i++){
            if(wallHit[i]){
                jm.f=false;
                break;
            }
        }
        // Only the first seven spikeHit entries are checked.
        for(int i=0;i<7;i++){
            if(spikeHit[i]){
                jm.f=false;
                break;
            }
        }
        for(int i=0;i<25;i++){
            if(enemyHit[i]){
                jm.f=false;
                break;
            }
        }
    }

    /**
     * z 0 caps x at y, z 1 floors x at y, any other z returns x unchanged; 最值(1040,1035,0) gives
     * 1035.
     */
    public int 最值(int x,int y,int z){
        if(z==0) {
            if (x >= y) {
                x = y;
            }
        }
        if(z==1) {
            if (x <= y) {
                x = y;
            }
        }
        return x;
    }

    public void pz(){
        // Teleporting runs before ft so wallHit reflects where the ball lands; the exit point
        // itself is only judged by that ft pass.
        for(int i=0;i<4;i++) {
            传送(wallX[i+31] * cellSize, wallY[i+31] * cellSize, (wallX[i+31] + wallWidth[i+31]) * cellSize, (wallY[i+31] + wallHeight[i+31]) * cellSize, exitX[i], exitY[i]);
        }
        ft();
        圆弧();
    }

    public void ft(){
        // Pads 31–34 are left out, so standing on one never sets a hit.
        for(int i=0;i<31;i++){
            wallHit[i]=碰撞(x,y,30,wallX[i]*cellSize,wallY[i]*cellSize,(wallX[i]+wallWidth[i])*cellSize,(wallY[i]+wallHeight[i])*cellSize);
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY) {
        // Bounds are inclusive and test only the ball's centre, unlike 碰撞, which widens by the
        // radius.
        if (this.x >= x1 && this.x <= x2 && this.y >= y1 && this.y <= y2) {
            this.x = targetX;
            this.y = targetY;
        }
    }

    public void 传送(int minX, int minY, int maxX, int maxY, int teleportX, int teleportY, int newFx) {
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            x = teleportX;
            y = teleportY;
            // Also sets fx, so the ball leaves the exit moving the given way.
            fx = newFx;
        }
    }

    /**
     * Clamps the mover to [min,max] on its axis and flips its speed; with speed 1 and max 200,
     * movingX reaching 200 stays 200 and speed becomes -1.
     */
    public void 反弹(int id,int max,int min,int axis){
        if(axis==1) {
            if(movingX[id]>=max){
                movingX[id]=最值(movingX[id],max,0);
                movingSpeed[id]=-movingSpeed[id];
            }
            if(movingX[id]<=min){
                movingX[id]=最值(movingX[id],min,1);
                movingSpeed[id]=-movingSpeed[id];
            }
        }
        if(axis==2) {
            if(movingY[id]>=max){
                movingY[id]=最值(movingY[id],max,0);
                movingSpeed[id]=-movingSpeed[id];
            }
            if(movingY[id]<=min){
                movingY[id]=最值(movingY[id],min,1);
                movingSpeed[id]=-movingSpeed[id];
            }
        }
    }

    public boolean 碰撞1(int x1,int y1,int x,int y,int r,int R,int ballRadius,int angle,float startAngle){
        // Reference point at radius r, at startAngle minus half the arc; angle/2 is integer
        // division, so 45 gives 22.
        int jzx=(int)(x+r*Math.cos((startAngle-angle/2)/180.0f*Math.PI));
        int jzy=(int)(y+r*Math.sin((startAngle-angle/2)/180.0f*Math.PI));
        float r1=(float)distance(x,y,jzx,jzy);
        float r2=(float)distance(x1,y1,jzx,jzy);
        float r3=(float)distance(x,y,x1,y1);
        // A fixed 30 stands for the ball's size here: a centre nearer than r-30 or farther than
        // R+30 cannot touch the band.
        if(distance(x1,y1,x,y)+30<=r||distance(x1,y1,x,y)-30>=R){
            return false;
        }else {
            // A miss needs the ball's signed offset from the reference ray, plus 0.85 of the angle
            // its radius spans at r, below angle/2; x1=2000 keeps that second term positive since
            // x never exceeds 1035.
            return !((Math.abs(angleAt(r1,r3,r2,x1))+0.85*angleAt(r,r,ballRadius,2000))<(angle/2));
        }
    }

    public boolean 碰撞(int x1,int y1,int a,int x2,int y2,int x3,int y3){
        // Treats the ball as a square of half-side a; touching edges overlap, e.g. x1=20, a=30,
        // x2=50 gives 50<50 false, so no early exit.
        if (x1+a<x2){
            return false;
        }else if (x1-a>x3){
            return false;
        }else if (y1+a<y2){
            return false;
        }else if (y1-a>y3){
            return false;
        }else {
            return true;
        }
    }

    // angle opposite side c (law of cosines), in degrees; sign depends on which side of x1 the ball is
    private float angleAt(float a,float b,float c,int x1){
        float m=c*c;
        float n=a*a;
        float p=b*b;
        float q=2*a*b;
        // For a=b=c=100, cosc is 0.5 and the result 60; a or b of zero makes q zero, acos returns
        // NaN, and 碰撞1 then counts a hit because its < test fails.
        float cosc=(n+p-m)/q;
        double aa=Math.acos(cosc);
        aa=aa/Math.PI*180;
        if(x<=x1){
            return (float)aa;
        }else{
            return -(float)aa;
        }
    }

    private double distance(int x1,int y1,int x2,int y2){
        return Math.sqrt(Math.pow((x1-x2),2)+Math.pow((y1-y2),2));
    }

    private Path buildArcPath(float cx,float cy,float r,float thickness,float startAngle,float sweepAngle){
        RectF inner=new RectF(cx-r,cy-r,cx+r,cy+r);
        RectF outer=new RectF(cx-r-thickness,cy-r-thickness,cx+r+thickness,cy+r+thickness);
        Path p=new Path();
        // Starts on the inner circle at startAngle; arcTo's joining line forms one radial edge
        // onto the reversed outer arc, and lineTo forms the other, giving a ring segment thickness
        // wide.
        p.moveTo(cx+(float)(r*Math.cos(startAngle/180.0f*Math.PI)),cy+(float)(r*Math.sin(startAngle/180.0f*Math.PI)));
        p.arcTo(inner,startAngle,sweepAngle);
        p.arcTo(outer,startAngle+sweepAngle,-sweepAngle);
        p.lineTo(cx+(float)(r*Math.cos(startAngle/180.0f*Math.PI)),cy+(float)(r*Math.sin(startAngle/180.0f*Math.PI)));
        p.close();
        return p;
    }

    public void 圆弧(){
    }
}
