/*
 * Runs one maze level in a fixed 1080×1920 coordinate space: a ball steered by swipes moves 5
 * units per poi call, and a block the player can drag also serves as the finish. onTouchEvent maps
 * raw touches into that space and either drags the block or sets the ball's direction. poi then
 * moves and clamps the ball, calls pz to fill wallHit and apply teleports, and reacts to the
 * results, while dra paints the same rectangles that pz tests. The wall rectangles are written out
 * twice, in dra and pz, so an edit to one must be mirrored in the other in the same index order. A
 * hit on wallHit[0..57] sets jm.f false and adds to the static counter pza, which dra reads to
 * show text after five.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di9 {
    /**
     * Ball centre in the 1080×1920 space. It starts at (90, 135), below the top strip drawn at y
     * 10..60, and is drawn with radius 30, the same radius pz passes to 碰撞.
     */
    private int x = 90, y = 135;
    /**
     * 0 moves right, 1 down, 2 left and 3 up, by 5 units per poi call; any other value leaves the
     * ball still.
     */
    private int direction = 4; // 4 is the neutral direction

    private int swipeDx; // change in x
    private int swipeDy; // change in y

    /**
     * Minimum swipe length, in scaled units along the dominant axis, before a release changes
     * direction.
     */
    final int swipeThreshold = 50;
    /**
     * pz fills this each step: indices 0 to 57 are the maze walls that end the run and 58 is the
     * block. poi reads only those 59 slots.
     */
    boolean[] wallHit = new boolean[100];
    Paint wallPaint = new Paint();

    /**
     * Static, so the count is shared by every di9 instance and is kept when a new one is made. poi
     * adds one per call that finds a wall hit, and dra compares it with 5.
     */
    public static int pza;

    private int touchDownX; // For onTouchEvent, when finger is pressed down.
    private int touchDownY;

    boolean dragging;  // Booleans and their savestates for block, to allow dragging

    /**
     * Current displacement of the block from its home rectangle (15, 1710)–(165, 1910). The
     * drawing, the touch hit test and wallHit[58] all add it.
     */
    private int blockOffsetX, blockOffsetY;
    /**
     * Offset at the end of the last drag. Each move is computed from this plus the finger's travel
     * since ACTION_DOWN, so repeated move events do not add up.
     */
    private int savedOffsetX, savedOffsetY;

    public di9(){
        wallPaint.setColor(ColorPalette.zi);
    }

    /**
     * Draws in order, so later items cover earlier ones: the ball, drawn second, can be hidden
     * under walls or the block.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint mazePaint, Paint blockPaint, Paint textPaint) {
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);

        // Border
        canvas.drawRect(0, 0, 1080, 10, wallPaint); // top
        canvas.drawRect(0, 1920-10, 1080, 1920, wallPaint); // bottom
        canvas.drawRect(0, 0, 10+5, 1920, wallPaint); // left
        canvas.drawRect(1080-15, 0, 1080,  1920, wallPaint); // right

        // Maze walls
        canvas.drawRect(10+5, 10, 15+50+350,  60, mazePaint);
        canvas.drawRect(10+5, 260, 15+50+900,  310, mazePaint);
        canvas.drawRect(15+100, 560, 15+50+1000,  610, mazePaint);
        canvas.drawRect(10+5, 810,15+50+900,  860, mazePaint);
        canvas.drawRect(15+150, 1060,15+50+1000,  1110, mazePaint);
        canvas.drawRect(10+5, 1260,15+50+900,  1310, mazePaint);
        canvas.drawRect(15+150, 1460,15+50+1000,  1510, mazePaint);
        canvas.drawRect(10+5, 1660,15+50+900,  1710, mazePaint);
        canvas.drawRect(15+350, 10,15+50+350,  160, mazePaint);
        canvas.drawRect(15+500, 110,15+50+500,  260, mazePaint);
        canvas.drawRect(15+650, 10,15+50+650,  160, mazePaint);
        canvas.drawRect(15+800, 110,15+50+800,  260, mazePaint);
        canvas.drawRect(15+150+800, 110,15+150+850,  160, mazePaint);
        canvas.drawRect(15+750, 410,15+50+750,  560, mazePaint);
        canvas.drawRect(15+800, 410,15+150+750,  460, mazePaint);
        canvas.drawRect(15+500, 310,15+500+50,  460, mazePaint);
        canvas.drawRect(15+500+50, 410,15+600+50,  460, mazePaint);
        canvas.drawRect(15+350, 410,15+400,  560, mazePaint);
        canvas.drawRect(15+200, 310,15+200+50,  460, mazePaint);
        canvas.drawRect(15+50, 410,15+50+50,  460, mazePaint);
        canvas.drawRect(15+150, 660,15+150+100,  710, mazePaint);
        canvas.drawRect(15+350, 710,15+450,  760, mazePaint);
        canvas.drawRect(15+550, 660,15+600+50,  710, mazePaint);
        canvas.drawRect(15+750, 710,15+850,  760, mazePaint);
        canvas.drawRect(15+950, 660,15+150+850,  710, mazePaint);
        canvas.drawRect(15+700, 1010,15+750,  1060, mazePaint);
        canvas.drawRect(15+750, 960,15+800,  1010, mazePaint);
        canvas.drawRect(15+800, 1010,15+800+50,  1060, mazePaint);
        canvas.drawRect(15+600, 860,15+600+50,  910, mazePaint);
        canvas.drawRect(15+550, 910,15+550+50,  960, mazePaint);
        canvas.drawRect(15+500, 860,15+500+50,  910, mazePaint);
        canvas.drawRect(15+400, 1010,15+450,  1060, mazePaint);
        canvas.drawRect(15+350, 960,15+400,  1010, mazePaint);
        canvas.drawRect(15+300, 1010,15+350,  1060, mazePaint);
        canvas.drawRect(15+150, 860,15+150+50,  910, mazePaint);
        canvas.drawRect(15+100, 910,15+100+50,  960, mazePaint);
        canvas.drawRect(15+50, 860,15+100,  910, mazePaint);
        canvas.drawRect(15+150, 1110,15+150+50,  1160, mazePaint);
        canvas.drawRect(15+300, 1210,15+300+50,  1260, mazePaint);
        canvas.drawRect(15+450, 1110,15+450+50,  1160, mazePaint);
        canvas.drawRect(15+600, 1210,15+600+50,  1260, mazePaint);
        canvas.drawRect(15+750, 1110,15+750+50,  1160, mazePaint);
        canvas.drawRect(15+900, 1210,15+900+50,  1260, mazePaint);
        canvas.drawRect(15+600, 1310,15+750,  1360, mazePaint);
        canvas.drawRect(15+350, 1410,15+500,  1510, mazePaint);
        canvas.drawRect(15+100, 1310,15+250,  1360, mazePaint);
        canvas.drawRect(15+150, 1510,15+150+50,  1560, mazePaint);
        canvas.drawRect(15+350, 1610,15+350+50,  1660, mazePaint);
        canvas.drawRect(15+500, 1510,15+500+50,  1560, mazePaint);
        canvas.drawRect(15+650, 1610,15+650+50,  1660, mazePaint);
        canvas.drawRect(15+850, 1510,15+850+50,  1560, mazePaint);
        canvas.drawRect(15+800, 1710,15+800+50,  1760, mazePaint);
        canvas.drawRect(15+850, 1760,15+850+50,  1810, mazePaint);
        canvas.drawRect(15+600,1810,15+600+50,  1860, mazePaint);
        canvas.drawRect(15+650, 1860,15+650+50,  1910, mazePaint);
        canvas.drawRect(15+350, 1710,15+350+50,  1760, mazePaint);
        canvas.drawRect(15+400, 1760,15+400+50,  1810, mazePaint);
        canvas.drawRect(15+200, 1810,15+200+50,  1860, mazePaint);
        canvas.drawRect(15+250, 1860,15+250+50,  1910, mazePaint);
        // Block
        canvas.drawRect(15+blockOffsetX, 1710+blockOffsetY, 165+blockOffsetX, 1910+blockOffsetY, blockPaint);

        // After 5 deaths, show the message
        if (pza >= 5){
            canvas.drawText("认真你就输了", 50, 300, textPaint);
        }
    }

    /**
     * MOVE and UP both measure from touchDownX/Y, so a release with no fresh DOWN uses whatever
     * the last DOWN stored.
     */
    public void onTouchEvent(MotionEvent event){
        int action = event.getAction();

        // Block Movement using drag
        if (action == MotionEvent.ACTION_DOWN){
            // Dividing by fblx/1080 brings the touch into the 1080-wide space; for example, with
            // fblx = 1440 a touch at 720 becomes 720 / 1.333 = 540.
            touchDownX = (int)(event.getX() / (MainActivity.fblx / 1080.0f)); // Change value to number out of 1080, 1920
            touchDownY = (int)(event.getY() / (MainActivity.fbly / 1920.0f));

            // Whether the press lands inside the block decides, for the whole gesture, between
            // dragging the block and steering the ball. Edges count as inside.
            if (touchDownX <= 165 + blockOffsetX && touchDownX >= 15 + blockOffsetX && touchDownY >= 1710 + blockOffsetY && touchDownY <= 1910 + blockOffsetY){
                dragging = true;
            }
            else{
                dragging = false;
            }
        }

        if (action == MotionEvent.ACTION_MOVE){
            int touchX = (int)(event.getX() / (MainActivity.fblx / 1080.0f)); // Change value to number out of 1080, 1920
            int touchY = (int)(event.getY() / (MainActivity.fbly / 1920.0f));

            if (dragging == true){
                // The offset is rebuilt from the saved one on each event. With a saved offset of 0
                // and the finger 40 right of where it went down, the offset is 40, not a running
                // sum.
                blockOffsetX = savedOffsetX + touchX - touchDownX;
                blockOffsetY = savedOffsetY + touchY - touchDownY;
            }
        }

        if (action == MotionEvent.ACTION_UP){
            int touchX = (int)(event.getX() / (MainActivity.fblx / 1080.0f)); // Change value to number out of 1080, 1920
            int touchY = (int)(event.getY() / (MainActivity.fbly / 1920.0f));

            // Swipe vector from press to release, in scaled units.
            swipeDx = touchX - touchDownX;
            swipeDy = touchY - touchDownY;

            // A drag of the block steers nothing.
            if (dragging == false && swipeDx > swipeThreshold && swipeDx > Math.abs(swipeDy)){
                direction = 0;
            }
            else if (dragging == false && swipeDx < -swipeThreshold && -swipeDx > Math.abs(swipeDy)){
                direction = 2;
            }
            else if (dragging == false && swipeDy > swipeThreshold && swipeDy > Math.abs(swipeDx)){
                direction = 1;
            }
            else if (dragging == false && swipeDy < -swipeThreshold && -swipeDy > Math.abs(swipeDx)){
                direction = 3;
            }

            // Repeats the last move's result, then stores it so the next drag starts from where
            // the block was left.
            if (dragging == true){
                blockOffsetX = savedOffsetX + touchX - touchDownX;
                blockOffsetY = savedOffsetY + touchY - touchDownY;
                savedOffsetX = blockOffsetX;
                savedOffsetY = blockOffsetY;
            }
        }
    }

    /**
     * Advances the ball one step: move, clamp, collide and teleport in pz, then react to hits.
     * Hits are taken before pz teleports, so a teleported ball is first tested at its new spot on
     * the next call.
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
        // Left of x = 415, the unchecked top strip from dra lies above the ball, so the upper
        // limit drops to 90. To the right, the ball may rise to 40.
        if (x > 415){
            y = 最值(y, 0+40, 1); // Top 1
        }
        else{
            y = 最值(y, 0+90, 1); // Top 2
        }

        pz();

        // break stops at the first hit, so pza rises by only one per call even when the ball
        // overlaps several walls.
        for (int i = 0; i < 58; i++){ // If hit any source of death
              if (wallHit[i] == true){
                  jm.f = false;
                  pza++;
                  break;
              }
        }

        // jm.qc takes jm.bj, jm.gk rises only if it is not above that value, jm.bj is cleared, and
        // jm.gk is committed under key "gk". For example, gk 2 and bj 2 give gk 3. On a second
        // call while still touching, bj is 0, so gk rises only if it is 0 or less.
        if (wallHit[58] == true){ // If touches level completing rectangle
            jm.qc = jm.bj;

            if (jm.gk <= jm.qc){
                jm.gk++;
            }

            jm.bj = 0;

            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }
    /**
     * Clamps one side only: orientation 0 caps value from above, 1 lifts it from below, and any
     * other value passes it through. For example, 最值(1050, 1035, 0) gives 1035 and 最值(30, 45, 1)
     * gives 45.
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
     * Recomputes every wallHit entry that poi reads from the current ball position, then applies
     * teleports. The rectangles follow dra's walls in drawing order, less the top strip.
     */
    public void pz(){ // Bad traps
        wallHit[0] = 碰撞(x, y, 30,  10+5, 260, 15+50+900,  310);
        wallHit[1] = 碰撞(x, y, 30,  15+100, 560, 15+50+1000,  610);
        wallHit[2] = 碰撞(x, y, 30,  10+5, 810,15+50+900,  860);
        wallHit[3] = 碰撞(x, y, 30,  15+150, 1060,15+50+1000,  1110);
        wallHit[4] = 碰撞(x, y, 30,  10+5, 1260,15+50+900,  1310);
        wallHit[5] = 碰撞(x, y, 30,  15+150, 1460,15+50+1000,  1510);
        wallHit[6] = 碰撞(x, y, 30,  10+5, 1660,15+50+900,  1710);
        wallHit[7] = 碰撞(x, y, 30,  15+350, 10,15+50+350,  160);
        wallHit[8] = 碰撞(x, y, 30,  15+500, 110,15+50+500,  260);
        wallHit[9] = 碰撞(x, y, 30,  15+650, 10,15+50+650,  160);
        wallHit[10] = 碰撞(x, y, 30,  15+800, 110,15+50+800,  260);
        wallHit[11] = 碰撞(x, y, 30,  15+150+800, 110,15+150+850,  160);
        wallHit[12] = 碰撞(x, y, 30,  15+750, 410,15+50+750,  560);
        wallHit[13] = 碰撞(x, y, 30,  15+800, 410,15+150+750,  460);
        wallHit[14] = 碰撞(x, y, 30,  15+500, 310,15+500+50,  460);
        wallHit[15] = 碰撞(x, y, 30,  15+500+50, 410,15+600+50,  460);
        wallHit[16] = 碰撞(x, y, 30,  15+350, 410,15+400,  560);
        wallHit[17] = 碰撞(x, y, 30,  15+200, 310,15+200+50,  460);
        wallHit[18] = 碰撞(x, y, 30,  15+50, 410,15+50+50,  460);
        wallHit[19] = 碰撞(x, y, 30,  15+150, 660,15+150+100,  710);
        wallHit[20] = 碰撞(x, y, 30,  15+350, 710,15+450,  760);
        wallHit[21] = 碰撞(x, y, 30,  15+550, 660,15+600+50,  710);
        wallHit[22] = 碰撞(x, y, 30,  15+750, 710,15+850,  760);
        wallHit[23] = 碰撞(x, y, 30,  15+950, 660,15+150+850,  710);
        wallHit[24] = 碰撞(x, y, 30,  15+700, 1010,15+750,  1060);
        wallHit[25] = 碰撞(x, y, 30,  15+750, 960,15+800,  1010);
        wallHit[26]= 碰撞(x, y, 30, 15+800, 1010,15+800+50,  1060);
        wallHit[27]= 碰撞(x, y, 30,  15+600, 860,15+600+50,  910);
        wallHit[28]= 碰撞(x, y, 30,  15+550, 910,15+550+50,  960);
        wallHit[29]= 碰撞(x, y, 30,  15+500, 860,15+500+50,  910);
        wallHit[30]= 碰撞(x, y, 30,  15+400, 1010,15+450,  1060);
        wallHit[31]= 碰撞(x, y, 30,  15+350, 960,15+400,  1010);
        wallHit[32]= 碰撞(x, y, 30,  15+300, 1010,15+350,  1060);
        wallHit[33]= 碰撞(x, y, 30,  15+150, 860,15+150+50,  910);
        wallHit[34]= 碰撞(x, y, 30,  15+100, 910,15+100+50,  960);
        wallHit[35]= 碰撞(x, y, 30,  15+50, 860,15+100,  910);
        wallHit[36]= 碰撞(x, y, 30,  15+150, 1110,15+150+50,  1160);
        wallHit[37]= 碰撞(x, y, 30,  15+300, 1210,15+300+50,  1260);
        wallHit[38]= 碰撞(x, y, 30,  15+450, 1110,15+450+50,  1160);
        wallHit[39]= 碰撞(x, y, 30,  15+600, 1210,15+600+50,  1260);
        wallHit[40]= 碰撞(x, y, 30,  15+750, 1110,15+750+50,  1160);
        wallHit[41]= 碰撞(x, y, 30,  15+900, 1210,15+900+50,  1260);
        wallHit[42]= 碰撞(x, y, 30,  15+600, 1310,15+750,  1360);
        wallHit[43]= 碰撞(x, y, 30,  15+350, 1410,15+500,  1510);
        wallHit[44]= 碰撞(x, y, 30,  15+100, 1310,15+250,  1360);
        wallHit[45]= 碰撞(x, y, 30,  15+150, 1510,15+150+50,  1560);
        wallHit[46]= 碰撞(x, y, 30,  15+350, 1610,15+350+50,  1660);
        wallHit[47]= 碰撞(x, y, 30,  15+500, 1510,15+500+50,  1560);
        wallHit[48]= 碰撞(x, y, 30,  15+650, 1610,15+650+50,  1660);
        wallHit[49]= 碰撞(x, y, 30,  15+850, 1510,15+850+50,  1560);
        wallHit[50]= 碰撞(x, y, 30,  15+800, 1710,15+800+50,  1760);
        wallHit[51]= 碰撞(x, y, 30,  15+850, 1760,15+850+50,  1810);
        wallHit[52]= 碰撞(x, y, 30, 15+600,1810,15+600+50,  1860);
        wallHit[53]= 碰撞(x, y, 30, 15+650, 1860,15+650+50,  1910);
        wallHit[54]= 碰撞(x, y, 30,  15+350, 1710,15+350+50,  1760);
        wallHit[55]= 碰撞(x, y, 30,  15+400, 1760,15+400+50,  1810);
        wallHit[56]= 碰撞(x, y, 30,  15+200, 1810,15+200+50,  1860);
        wallHit[57]= 碰撞(x, y, 30,  15+250, 1860,15+250+50,  1910);

        // Completing trap: the draggable block

        wallHit[58] = 碰撞(x, y, 30, 15+blockOffsetX, 1710+blockOffsetY, 165+blockOffsetX, 1910+blockOffsetY);

        // Teleportation
        传送(565, 310, 665, 410, 415, 160+1000);
        传送(815, 460, 915, 560, 1015, 760+150);
    }
    /**
     * Bounds are inclusive on all sides and test only the centre, not the radius.
     */
    public void 传送(int left, int top, int right, int bottom, int newX, int newY){
        if (x >= left && x <= right && y >= top && y <= bottom){
            x = newX;
            y = newY;
        }
    }

    /**
     * Works like the six-argument form, but also sets direction, so the ball leaves the target
     * heading newDir.
     */
    public void 传送(int left, int top, int right, int bottom, int newX, int newY, int newDir){
        if (x >= left && x <= right && y >= top && y <= bottom){
            x = newX;
            y = newY;
            direction = newDir;
        }
    }

    /**
     * Tests the circle's bounding square against the rectangle, edges inclusive. With cx 100 and
     * radius 30, a rectangle starting at x 130 counts as a hit and one at 131 does not. The
     * square's corners count even where the circle itself would miss.
     */
    public boolean 碰撞(int cx, int cy, int radius, int left, int top, int right, int bottom) {
        if (cx + radius < left) return false;
        if (cx - radius > right) return false;
        if (cy + radius < top) return false;
        if (cy - radius > bottom) return false;
        return true;
    }
}
