/*
 * Runs one maze level in a fixed 1080-by-1920 coordinate space. dra paints the ball, the border,
 * the walls and two exit rectangles, and onTouchEvent turns a finished swipe into a direction in
 * fx. poi moves the ball 5 units that way, clamps it inside the border, then calls pz, which fills
 * blocked through 碰撞 and applies the 传送 jumps. A wall flag sets jm.f to false, and an exit flag
 * updates jm.qc, jm.gk and jm.bj and stores gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di7 {
    // Ball position and movement direction
    private int x = 90, y = 885;
    /**
     * Starts at 4, which matches no branch in poi, so the ball stays put until the first swipe
     * sets a value from 0 to 3.
     */
    private int fx = 4;   // 0: right, 1: down, 2: left, 3: up

    /**
     * X and Y keep the ACTION_DOWN point until the matching ACTION_UP; dx and dy are the swipe's
     * travel in the same scaled units.
     */
    private int X, Y, dx, dy;
    /**
     * Minimum travel along the dominant axis, in scaled units, before a swipe changes direction.
     */
    final int swipeThreshold = 50;

    // === CONTACT DETECTION ===
    boolean[] blocked = new boolean[100];

    // === BORDERS BACKGROUNDS ===
    Paint borderPaint = new Paint();

    // CONSTRUCTOR
    public di7(){
        borderPaint.setColor(ColorPalette.zi);
    };

    // DRAWING METHODS
    public void dra(Canvas g, Paint ball, Paint wall, Paint trap){
        g.drawColor(Color.WHITE); // Background color
        g.drawCircle(x, y, 30, ball); // Always draw the ball first

        // Draw the screen border, the maze walls and the exits
        // Screen border
        g.drawRect(0, 0, 1080, 10, borderPaint);
        g.drawRect(0, 1910, 1080, 1920, borderPaint);
        g.drawRect(0, 0, 15, 1920, borderPaint);
        g.drawRect(1065, 0, 1080, 1920, borderPaint);

        // The top wall is split at x 515..615 and has no entry in pz; poi's y clamp (90, or 40
        // inside the gap) stands in for its contact test.
        g.drawRect(15, 10, 515, 60, wall);
        g.drawRect(615, 10, 1065, 60, wall);
        // From here to the last wall, each rectangle matches one of blocked[0] to blocked[40] in
        // pz, in the same order, so a wall moved here must be moved there too.
        g.drawRect(15, 160, 115, 210, wall);
        g.drawRect(15, 660, 115, 710 , wall);
        g.drawRect(65, 1160, 115, 1310, wall);
        g.drawRect(265, 60, 315, 110, wall);
        g.drawRect(265, 210, 315, 1710, wall);
        g.drawRect(265, 1810, 315, 1910, wall);
        g.drawRect(315, 1660, 1065, 1710, wall);
        g.drawRect(115, 1460, 265, 1510, wall);
        g.drawRect(115, 1010, 265, 1060, wall);
        g.drawRect(665, 10, 715, 1560, wall);
        g.drawRect(515, 210, 565, 360, wall);
        g.drawRect(565, 310, 665, 360, wall);
        g.drawRect(415, 460, 465, 610, wall);
        g.drawRect(315, 560, 415, 610, wall);
        g.drawRect(415, 710, 665, 760, wall);
        g.drawRect(515, 760, 565, 910, wall);
        g.drawRect(315, 860, 415, 910, wall);
        g.drawRect(365, 910, 415, 1110, wall);
        g.drawRect(515, 1010, 665, 1060, wall);
        g.drawRect(315, 1160, 565, 1210, wall);
        g.drawRect(515, 1210, 565, 1410, wall);
        g.drawRect(365, 1260, 415, 1560, wall);
        g.drawRect(415, 1510, 665, 1560, wall);
        g.drawRect(715, 1360, 915, 1410, wall);
        g.drawRect(1015, 1360, 1065, 1410, wall);
        g.drawRect(815, 1210, 1065, 1260, wall);
        g.drawRect(715, 1060, 765, 1110, wall);
        g.drawRect(865, 1060, 1065, 1110, wall);
        g.drawRect(715, 410, 1015, 460, wall);
        g.drawRect(815, 460, 865, 660, wall);
        g.drawRect(965, 460, 1015, 660, wall);
        g.drawRect(765, 60, 815, 260, wall);
        g.drawRect(815, 60, 965, 110, wall);
        g.drawRect(915, 110, 965, 260, wall);
        g.drawRect(815, 210, 915, 260, wall);
        g.drawRect(415, 1710, 465, 1760, wall);
        g.drawRect(465, 1760, 515, 1810, wall);
        g.drawRect(615, 1810, 665, 1860, wall);
        g.drawRect(665, 1860, 715, 1910, wall);
        g.drawRect(815, 1710, 865, 1760, wall);
        g.drawRect(865, 1760, 915, 1810, wall);

        // Exits
        g.drawRect(815, 110, 915, 210, trap);
        g.drawRect(965, 1710, 1065, 1910, trap);
    }

    ////// SWIPING CONTROL /////////////////////////////////////////
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touch points are divided by MainActivity.fblx/1080f and MainActivity.fbly/1920f so
            // the swipe threshold is measured in the same units as the maze.
            X = (int) (event.getX() / (MainActivity.fblx / 1080f));
            Y = (int) (event.getY() / (MainActivity.fbly / 1920f));
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int upX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (event.getY() / (MainActivity.fbly / 1920f));

            // Example: down at (500,900) and up at (620,860) give dx 120 and dy -40; 120 > 50 and
            // 120 > 40, so fx becomes 0. Travel of 30 and 40 changes nothing, and a diagonal with
            // dx equal to dy fails every strict test, leaving fx as it was.
            dx = upX - X;
            dy = upY - Y;

            // Right swipe
            if (dx > swipeThreshold && dx > Math.abs(dy)) {
                fx = 0;
            }
            // Left swipe
            else if (dx < -swipeThreshold && -dx > Math.abs(dy)) {
                fx = 2;
            }
            // Down swipe
            else if (dy > swipeThreshold && dy > Math.abs(dx)) {
                fx = 1;
            }
            // Up swipe
            else if (dy < -swipeThreshold && -dy > Math.abs(dx)) {
                fx = 3;
            }
        }
    }

    /////////// MOVEMENT UPDATE ///
    public void poi() {
        // After the 5-unit step, the clamps keep the whole ball inside the border: x stays between
        // 45 (15-wide side border plus radius 30) and 1035, and y stays at or below 1880 (1910
        // minus 30).
        if (fx == 0) x+= 5;
        else if (fx == 1) y+= 5;
        else if (fx == 2) x-= 5;
        else if (fx == 3) y-= 5;

        // Ensure ball stays within screen bounds
        x = 最值(x, 1035, 0);
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);
        // The gap in the top wall lets the ball rise higher
        if(x > 515 && x < 615)
        {
            // Inside the gap the limit is 40 (10-high border plus radius); elsewhere 90 keeps the
            // ball under the top wall, which ends at 60. Both sides of the gap test are strict, so
            // an x of exactly 515 or 615 uses 90.
            y = 最值(y, 40, 1);
        }
        else{
            y = 最值(y, 90, 1);
        }

        // Contacts and teleports are tested on the clamped position reached after this call's
        // move.
        pz();

        // The loop stops at the first set flag. It covers the walls, indices 0 to 40; 41 and 42
        // are the exits.
        for (int i = 0; i < 41; i++) {
            // Check if any boolean in blocked is true
            if (blocked[i] == true) {
                jm.f = false;
                break;
            }
        }

        if (blocked[41] || blocked[42] == true) {
            // Either exit copies jm.bj to jm.qc, raises jm.gk by one when it is not above qc,
            // zeroes bj and stores gk under "gk". These steps repeat on every call while the ball
            // still touches an exit; qc is then 0, so gk rises again only if it is 0 or below.
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) jm.gk++;
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }
    /**
     * Example: 最值(1040, 1035, 0) gives 1035, and 最值(20, 45, 1) gives 45; any other mode returns
     * value unchanged.
     */
    public int 最值(int value, int bound, int mode) {
        // mode picks the side: 0 caps value at bound from above, 1 raises it to bound from below
        if (mode == 0) {
            if (value >= bound) value = bound;
        }
        if (mode == 1) {
            if (value <= bound) value = bound;
        }
        return value;
    }

    /**
     * Recomputes each flag from the current x and y on every call, so a flag is true only while
     * contact lasts; indices 0 to 42 are written here and the rest of the 100-slot array is not.
     */
    public void pz() {
        // walls
        blocked[0] = 碰撞(x,y, 30, 15, 160, 115, 210);
        blocked[1] = 碰撞(x,y, 30, 15, 660, 115, 710);
        blocked[2] = 碰撞(x,y, 30, 65, 1160, 115, 1310);
        blocked[3] = 碰撞(x,y, 30, 265, 60, 315, 110);
        blocked[4] = 碰撞(x,y, 30, 265, 210, 315, 1710);
        blocked[5] = 碰撞(x,y, 30, 265, 1810, 315, 1910);
        blocked[6] = 碰撞(x,y, 30, 315, 1660, 1065, 1710);
        blocked[7] = 碰撞(x,y, 30, 115, 1460, 265, 1510);
        blocked[8] = 碰撞(x,y, 30, 115, 1010, 265, 1060);
        blocked[9] = 碰撞(x,y, 30, 665, 10, 715, 1560);
        blocked[10] = 碰撞(x,y, 30, 515, 210, 565, 360);
        blocked[11] = 碰撞(x,y, 30, 565, 310, 665, 360);
        blocked[12] = 碰撞(x,y, 30, 415, 460, 465, 610);
        blocked[13] = 碰撞(x,y, 30, 315, 560, 415, 610);
        blocked[14] = 碰撞(x,y, 30, 415, 710, 665, 760);
        blocked[15] = 碰撞(x,y, 30, 515, 760, 565, 910);
        blocked[16] = 碰撞(x,y, 30, 315, 860, 415, 910);
        blocked[17] = 碰撞(x,y, 30, 365, 910, 415, 1110);
        blocked[18] = 碰撞(x,y, 30, 515, 1010, 665, 1060);
        blocked[19] = 碰撞(x,y, 30, 315, 1160, 565, 1210);
        blocked[20] = 碰撞(x,y, 30, 515, 1210, 565, 1410);
        blocked[21] = 碰撞(x,y, 30, 365, 1260, 415, 1560);
        blocked[22] = 碰撞(x,y, 30, 415, 1510, 665, 1560);
        blocked[23] = 碰撞(x,y, 30, 715, 1360, 915, 1410);
        blocked[24] = 碰撞(x,y, 30, 1015, 1360, 1065, 1410);
        blocked[25] = 碰撞(x,y, 30, 815, 1210, 1065, 1260);
        blocked[26] = 碰撞(x,y, 30, 715, 1060, 765, 1110);
        blocked[27] = 碰撞(x,y, 30, 865, 1060, 1065, 1110);
        blocked[28] = 碰撞(x,y, 30, 715, 410, 1015, 460);
        blocked[29] = 碰撞(x,y, 30, 815, 460, 865, 660);
        blocked[30] = 碰撞(x,y, 30, 965, 460, 1015, 660);
        blocked[31] = 碰撞(x,y, 30, 765, 60, 815, 260);
        blocked[32] = 碰撞(x,y, 30, 815, 60, 965, 110);
        blocked[33] = 碰撞(x,y, 30, 915, 110, 965, 260);
        blocked[34] = 碰撞(x,y, 30, 815, 210, 915, 260);
        blocked[35] = 碰撞(x,y, 30, 415, 1710, 465, 1760);
        blocked[36] = 碰撞(x,y, 30, 465, 1760, 515, 1810);
        blocked[37] = 碰撞(x,y, 30, 615, 1810, 665, 1860);
        blocked[38] = 碰撞(x,y, 30, 665, 1860, 715, 1910);
        blocked[39] = 碰撞(x,y, 30, 815, 1710, 865, 1760);
        blocked[40] = 碰撞(x,y, 30, 865, 1760, 915, 1810);

        //// EXITS
        blocked[41] = 碰撞(x,y, 30, 815, 110, 915, 210);
        blocked[42] = 碰撞(x,y, 30, 965, 1710, 1065, 1910);


        // Teleport the ball if it touches the teleport point
        传送(565, 210, 665, 310, 65, 260);
        // This one sends the ball back to its starting point (90,885). Regions are tested in order
        // after the flags above were set, so a destination's contacts are seen on the next poi
        // call; no destination lies inside a later region, so one call makes at most one jump.
        传送(315, 460, 415, 560, 90, 885);
        传送(415, 860, 515, 910, 615, 810);
        // This jump also sets fx to 0, so the ball leaves (365,1610) heading right; the other
        // jumps keep the old direction.
        传送(415, 1210, 515, 1310, 365, 1610, 0);
        传送(715, 460, 815, 560, 865, 160);
        传送(865, 460, 965, 560, 65, 1860);
        传送(915, 1710, 965, 1910, 290, 160);

    }
    public void 传送(int minX, int minY, int maxX, int maxY, int x1, int y1) {
        // Bounds are inclusive and test the centre alone. Example: centre (600,250) lies in
        // 565..665 by 210..310, so the first call in pz moves it to (65,260).
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            x = x1;
            y = y1;
        }
    }
    public void 传送(int minX, int minY, int maxX, int maxY, int x1, int y1, int direction) {
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            x = x1;
            y = y1;
            fx = direction;
        }
    }


    // Define a helper method to detect collisions between the ball and a rectangle
    public boolean 碰撞(int cx, int cy, int r, int left, int top, int right, int bottom) {
        // Check for collision with the rectangle
        if (cx + r < left) return false; //ball is to the left of the rectangle
        if (cx - r > right) return false; //ball is to the right of the rectangle
        if (cy + r < top) return false; //Ball is above the rectangle
        // The ball is compared as a square of side 2r, and touching edges count as contact.
        // Example: centre (90,885) with r 30 against the wall at 15,660..115,710 gives 885 - 30 =
        // 855, which is above 710, so the result is false.
        return cy - r <= bottom;
    }

}
