/*
 * Runs another swipe-steered maze level in the same 1080×1920 space, without a draggable block;
 * the goal is a fixed rectangle near the top. onTouchEvent turns a press and release into one of
 * four directions. poi moves the ball 5 units, clamps it, calls pz to fill wallHit and apply
 * teleports, then reacts to hits. dra and pz write out the same wall rectangles separately, so
 * edits must be made in both. A hit on wallHit[0..18] sets jm.f false, and no death count is kept
 * here.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class dier {
    /**
     * Starts at (565, 40) in the 100-wide gap between the top strips at x 15..515 and 615..1065.
     * With radius 30, the ball clears each by 20.
     */
    private int x = 565, y = 40;
    private int direction = 4; // 4 is the neutral direction

    private int swipeDx; // change in x
    private int swipeDy; // change in y

    final int swipeThreshold = 50;
    /**
     * pz fills indices 0 to 18 with the walls that end the run and 19 with the goal. poi reads
     * only these 20.
     */
    boolean[] wallHit = new boolean[100];
    Paint wallPaint = new Paint();

    private int touchDownX;
    private int touchDownY;

    public dier(){
        wallPaint.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint mazePaint, Paint goalPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);

        // Border
        canvas.drawRect(0, 0, 1080, 10, wallPaint); // top
        canvas.drawRect(0, 1920-10, 1080, 1920, wallPaint); // bottom
        canvas.drawRect(0, 0, 10+5, 1920, wallPaint); // left
        canvas.drawRect(1080-15, 0, 1080,  1920, wallPaint); // right

        // Maze walls
        canvas.drawRect(10+5, 10, 15+500,  60, mazePaint);
        canvas.drawRect(15+100+500, 10, 15+50+1000,  60, mazePaint);

        canvas.drawRect(15+450, 10,15+500,  210, mazePaint);
        canvas.drawRect(15+100+500, 10,15+650,  210, mazePaint);
        canvas.drawRect(15+100+650, 10,15+800,  210, mazePaint);

        canvas.drawRect(10+5, 160,15+50+400,  210, mazePaint);

        canvas.drawRect(10+5, 210,15+50,  1460, mazePaint);
        canvas.drawRect(15+50, 1410,15+50+1000, 1460, mazePaint);

        canvas.drawRect(15+1000, 210,15+50+1000,  1410, mazePaint);

        canvas.drawRect(15+750, 210,15+1000,  260, mazePaint);

        canvas.drawRect(10+5+150, 310,15+50+600,  360, mazePaint);

        canvas.drawRect(10+5+150, 360,10+5+150+50,  1310, mazePaint);

        canvas.drawRect(10+5+200, 1260,15+900,  1310, mazePaint);

        canvas.drawRect(15+750+50, 410+50,15+50+800,  1260, mazePaint);

        canvas.drawRect(15+650, 310,15+50+800,  360, mazePaint);

        canvas.drawRect(15+300, 460,15+800,  560, mazePaint);

        canvas.drawRect(15+300, 460+100,15+50+300,  760+400, mazePaint);

        canvas.drawRect(15+300+50, 1110,15+300+400,  1160, mazePaint);

        canvas.drawRect(15+300+350, 710-50,15+300+400,  710+400, mazePaint);

        canvas.drawRect(15+300+150,660,15+300+350,  710, mazePaint);

        canvas.drawRect(15+300+150, 710,15+300+200,  760+250, mazePaint);

        // Goal
        canvas.drawRect(15 + 650, 10,15 + 50 +600+100,  10+100, goalPaint);

        // Drawn last, over the walls. pz has no test for it, so it takes no part in collisions.
        canvas.drawBitmap(jm.xy, 352, 1450+47, mazePaint);
    }

    public void onTouchEvent(MotionEvent event){
        int action = event.getAction();

        if (action == MotionEvent.ACTION_DOWN){
            // Scales the touch into the 1080×1920 space the same way as on release, so the swipe
            // is measured in one unit.
            touchDownX = (int)(event.getX() / (MainActivity.fblx / 1080.0f)); // Change value to number out of 1080, 1920
            touchDownY = (int)(event.getY() / (MainActivity.fbly / 1920.0f));
        }

        if (action == MotionEvent.ACTION_UP){
            int touchX = (int)(event.getX() / (MainActivity.fblx / 1080.0f)); // Change value to number out of 1080, 1920
            int touchY = (int)(event.getY() / (MainActivity.fbly / 1920.0f));

            swipeDx = touchX - touchDownX;
            swipeDy = touchY - touchDownY;

            // The longer axis decides and must exceed 50. dx -70, dy 20 gives direction 2. A
            // shorter move, or an exact diagonal, leaves direction unchanged.
            if (swipeDx > swipeThreshold && swipeDx > Math.abs(swipeDy)){
                direction = 0;
            }
            else if (swipeDx < -swipeThreshold && -swipeDx > Math.abs(swipeDy)){
                direction = 2;
            }
            else if (swipeDy > swipeThreshold && swipeDy > Math.abs(swipeDx)){
                direction = 1;
            }
            else if (swipeDy < -swipeThreshold && -swipeDy > Math.abs(swipeDx)){
                direction = 3;
            }
        }
    }

    /**
     * Move, clamp, then pz. Because pz sets hits before teleporting, a teleported ball is tested
     * at its new spot on the following call.
     */
    public void poi(){
        if (direction == 0){
            x = x + 5;
        }
        else if (direction == 1){
            y = y + 5;
        }
        else if (direction == 2){
            x = x - 5;
        }
        else if (direction == 3){
            y = y - 5;
        }

        // Clamping system
        x = 最值(x, 1080-45, 0); // Right
        x = 最值(x, 0+45, 1); // Left
        y = 最值(y, 1920-40, 0); // Bottom
        y = 最值(y, 0+40, 1); // Top

        pz();

        // Stops at the first hit; jm.f ends up false however many walls are touched.
        for (int i = 0; i < 19; i++){ // If hit any source of death
              if (wallHit[i] == true){
                  jm.f = false;
                  break;
              }
        }

        // jm.qc takes jm.bj, jm.gk rises only when gk ≤ qc, jm.bj is cleared, and gk is committed
        // under "gk". The goal test repeats on each call, so a second call finds bj 0 and raises
        // gk only if it is 0 or less.
        if (wallHit[19] == true){ // If touches level completing rectangle
            jm.qc = jm.bj;

            if (jm.gk <= jm.qc) {
                jm.gk++;
            }

            jm.bj = 0;

            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }
    /**
     * One-sided clamp: orientation 0 caps from above, 1 raises from below, and anything else
     * passes value through. For example, 最值(20, 40, 1) is 40.
     */
    public int 最值(int value, int restraint, int orientation){
        // orientation 0 is right side/bottom side
        // orientation 1 is left side/top side
        if ((orientation == 0 && value >= restraint)){
            value = restraint;
        }
        if (orientation == 1 && value <= restraint){
            value = restraint;
        }
        return value;
    }
    /**
     * The hit tests follow dra's walls from the third rectangle on, then the goal at index 19,
     * then the teleports.
     */
    public void pz(){
        // Maze walls
        wallHit[0] = 碰撞(x, y, 30,  15+450, 10,15+500,  210);
        wallHit[1] = 碰撞(x, y, 30,  15+100+500, 10,15+650,  210);
        wallHit[2] = 碰撞(x, y, 30,  15+100+650, 10,15+800,  210);
        wallHit[3] = 碰撞(x, y, 30,  10+5, 160,15+50+400,  210);
        wallHit[4] = 碰撞(x, y, 30,  10+5, 210,15+50,  1460);
        wallHit[5] = 碰撞(x, y, 30,  15+50, 1410,15+50+1000, 1460);
        wallHit[6] = 碰撞(x, y, 30,  15+1000, 210,15+50+1000,  1410);
        wallHit[7] = 碰撞(x, y, 30,  15+750, 210,15+1000,  260);
        wallHit[8] = 碰撞(x, y, 30,  10+5+150, 310,15+50+600,  360);
        wallHit[9] = 碰撞(x, y, 30,  10+5+150, 360,10+5+150+50,  1310);
        wallHit[10] = 碰撞(x, y, 30,  10+5+200, 1260,15+900,  1310);
        wallHit[11] = 碰撞(x, y, 30,  15+750+50, 410+50,15+50+800,  1260);
        wallHit[12] = 碰撞(x, y, 30,  15+650, 310,15+50+800,  360);
        wallHit[13] = 碰撞(x, y, 30,  15+300, 460,15+800,  560);
        wallHit[14] = 碰撞(x, y, 30,  15+300, 460+100,15+50+300,  760+400);
        wallHit[15] = 碰撞(x, y, 30,  15+300+50, 1110,15+300+400,  1160);
        wallHit[16] = 碰撞(x, y, 30,  15+300+350, 710-50,15+300+400,  710+400);
        wallHit[17] = 碰撞(x, y, 30,  15+300+150,660,15+300+350,  710);
        wallHit[18] = 碰撞(x, y, 30,  15+300+150, 710,15+300+200,  760+250);

        // Completing Traps
        wallHit[19] = 碰撞(x, y, 30, 15 + 650, 10,15 + 50 +600+100,  10+100);

        // Teleportation
        传送(665, 210, 665, 310, 565, 40);
        // Any centre in (515..665, 760..860) moves to (715, 190). That spot is clear of the walls
        // at 615..665 and 765..815 and just below the goal, which ends at y 110. Direction is
        // kept.
        传送(515, 760, 665, 860, 715, 190);
    }
    /**
     * Inclusive bounds, tested on the centre only.
     */
    public void 传送(int left, int top, int right, int bottom, int newX, int newY){
        if (x >= left && x <= right && y >= top && y <= bottom){
            x = newX;
            y = newY;
        }
    }
    /**
     * Bounding-square test with edges inclusive. The corners of that square count as hits even
     * where the circle would not reach.
     */
    public boolean 碰撞(int cx, int cy, int radius, int left, int top, int right, int bottom) {
        if (cx + radius < left) return false;
        if (cx - radius > right) return false;
        if (cy + radius < top) return false;
        if (cy - radius > bottom) return false;
        return true;
    }
}
