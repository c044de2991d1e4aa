package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * One maze level on a 1080x1920 design grid. It has a single exit, several teleports, and one
 * teleport that works only once.
 */
public class di8 {
    // Ball position and movement direction
    private int x = 615, y = 1260;
    /**
     * The start value 4 matches none of the four move branches, so the ball stays still until the
     * first accepted swipe.
     */
    private int fx = 4;   // 0: right, 1: down, 2: left, 3: up

    private int X, Y, dx, dy;
    final int swipeThreshold = 50;

    // === CONTACT DETECTION ===
    boolean[] blocked = new boolean[100];

    // === BORDERS BACKGROUNDS ===
    Paint borderPaint = new Paint();

    // CONSTRUCTOR
    public di8(){
        // Only the screen border uses this paint.
        borderPaint.setColor(ColorPalette.zi);
    };

    // DRAWING METHODS
    public void dra(Canvas g, Paint ball, Paint wall, Paint trap){
        g.drawColor(Color.WHITE); // Background color
        g.drawCircle(x, y, 30, ball); // Always draw the ball first

        // Draw the screen border, the maze walls and the exit
        // Screen border
        g.drawRect(0, 0, 1080, 10, borderPaint);
        g.drawRect(0, 1910, 1080, 1920, borderPaint);
        g.drawRect(0, 0, 15, 1920, borderPaint);
        g.drawRect(1065, 0, 1080, 1920, borderPaint);

        // Each wall rectangle here must have a matching 碰撞 entry in pz with the same coordinates.
        g.drawRect(615, 10, 1065, 60, wall);
        g.drawRect(515, 1160, 565, 1710, wall);
        g.drawRect(565, 1160, 865, 1210, wall);
        g.drawRect(715, 10, 765, 460, wall);
        g.drawRect(765, 410, 865, 460, wall);
        g.drawRect(815, 460, 865, 1160, wall);
        g.drawRect(165, 1810, 215, 1910, wall);
        g.drawRect(165, 1660 , 515, 1710, wall);
        g.drawRect(415, 1710, 465, 1810, wall);
        g.drawRect(15, 1510, 165, 1560, wall);
        g.drawRect(915, 1710, 965, 1910, wall);
        g.drawRect(765, 1710, 815, 1910, wall);
        g.drawRect(965, 1560, 1065, 1610, wall);
        g.drawRect(965, 1410, 1065, 1460, wall);
        g.drawRect(965, 1260, 1065, 1310, wall);
        g.drawRect(965, 1110, 1065, 1160, wall);
        g.drawRect(965, 960, 1065, 1010, wall);
        g.drawRect(965, 810, 1065, 860, wall);
        g.drawRect(865, 460, 965, 660, wall);
        g.drawRect(715, 1310, 765, 1410, wall);
        g.drawRect(665, 1360, 715, 1410, wall);
        g.drawRect(265, 10, 315, 160, wall);
        g.drawRect(265, 260, 315, 1660, wall);
        // The top value is larger than the bottom value here; the canvas draws it as 115..165 x
        // 910..1410, the rectangle blocked[22] tests.
        g.drawRect(115, 1410, 165, 910, wall);
        g.drawRect(15, 710, 115, 760, wall);
        g.drawRect(115, 110, 265, 160, wall);
        g.drawRect(15, 410, 115, 460, wall);
        g.drawRect(215, 410, 265, 460, wall);
        g.drawRect(515, 10, 565, 110, wall);
        g.drawRect(415, 210, 465, 460, wall);
        g.drawRect(465, 410, 565, 460, wall);
        g.drawRect(515, 460, 565, 1160, wall);
        g.drawRect(665, 660, 715, 810, wall);
        g.drawRect(565, 660, 665, 710, wall);
        g.drawRect(665, 460, 715, 560, wall);
        g.drawRect(615, 260, 715, 310, wall);
        g.drawRect(315, 660, 415, 760, wall);
        g.drawRect(315, 860, 415, 1010, wall);
        g.drawRect(415, 1310, 515, 1360, wall);

        // Exit
        g.drawRect(315, 1510, 515, 1660, trap);
    }

    ////// SWIPING CONTROL /////////////////////////////////////////
    public void onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Maps screen pixels into the 1080x1920 design space. For example, with fbly 2560 a
            // touch at y 1280 becomes 960.
            X = (int) (event.getX() / (MainActivity.fblx / 1080f));
            Y = (int) (event.getY() / (MainActivity.fbly / 1920f));
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            int upX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (event.getY() / (MainActivity.fbly / 1920f));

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
        if (fx == 0) x+= 5;
        else if (fx == 1) y+= 5;
        else if (fx == 2) x-= 5;
        else if (fx == 3) y-= 5;

        // Ensure ball stays within screen bounds
        x = 最值(x, 1035, 0);
        // x stays in [45, 1035], which is the border plus the radius of 30. y stays at most 1880.
        x = 最值(x, 45, 1);
        y = 最值(y, 1880, 0);
        // Left of the top wall the ball can rise higher
        if(x < 615)
        {
            // Left of x 615 the top wall is absent, so the limit is 40, the top border plus 30.
            // Elsewhere it is 90.
            y = 最值(y, 40, 1);
        }
        else{
            y = 最值(y, 90, 1);
        }

        // Contact flags are set before the teleports move the ball. The new position is tested on
        // the next call.
        pz();

        // Indices 0 to 37 are walls, and the loop stops at the first set flag.
        for (int i = 0; i < 38; i++) {
            // Check if any boolean in blocked is true
            if (blocked[i] == true) {
                jm.f = false;
                break;
            }
        }

        // blocked[38] is the exit. gk goes up only while gk is at most qc, and it is saved to
        // preferences with a synchronous commit.
        if (blocked[38] == true) {
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) jm.gk++;
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }
    public int 最值(int value, int bound, int mode) {
        // mode picks the side: 0 caps value at bound from above, 1 raises it to bound from below
        if (mode == 0) {
            // For example, 最值(1900, 1880, 0) returns 1880.
            if (value >= bound) value = bound;
        }
        if (mode == 1) {
            if (value <= bound) value = bound;
        }
        return value;
    }

    /**
     * Slots 39 to 99 of blocked are never written.
     */
    public void pz() {
        // walls
        blocked[0] = 碰撞(x,y, 30, 515, 1160, 565, 1710);
        blocked[1] = 碰撞(x,y, 30, 565, 1160, 865, 1210);
        blocked[2] = 碰撞(x,y, 30, 715, 10, 765, 460);
        blocked[3] = 碰撞(x,y, 30, 765, 410, 865, 460);
        blocked[4] = 碰撞(x,y, 30, 815, 460, 865, 1160);
        blocked[5] = 碰撞(x,y, 30, 165, 1810, 215, 1910);
        blocked[6] = 碰撞(x,y, 30, 165, 1660, 515, 1710);
        blocked[7] = 碰撞(x,y, 30, 415, 1710, 465, 1810);
        blocked[8] = 碰撞(x,y, 30, 15, 1510, 165, 1560);
        blocked[9] = 碰撞(x,y, 30, 915, 1710, 965, 1910);
        blocked[10] = 碰撞(x,y, 30, 765, 1710, 815, 1910);
        blocked[11] = 碰撞(x,y, 30, 965, 1560, 1065, 1610);
        blocked[12] = 碰撞(x,y, 30, 965, 1410, 1065, 1460);
        blocked[13] = 碰撞(x,y, 30, 965, 1260, 1065, 1310);
        blocked[14] = 碰撞(x,y, 30, 965, 1110, 1065, 1160);
        blocked[15] = 碰撞(x,y, 30, 965, 960, 1065, 1010);
        blocked[16] = 碰撞(x,y, 30, 965, 810, 1065, 860);
        blocked[17] = 碰撞(x,y, 30, 865, 460, 965, 660);
        blocked[18] = 碰撞(x,y, 30, 715, 1310, 765, 1410);
        blocked[19] = 碰撞(x,y, 30, 665, 1360, 715, 1410);
        blocked[20] = 碰撞(x,y, 30, 265, 10, 315, 160);
        blocked[21] = 碰撞(x,y, 30, 265, 260, 315, 1660);
        blocked[22] = 碰撞(x,y, 30, 115, 910, 165, 1410);
        blocked[23] = 碰撞(x,y, 30, 15, 710, 115, 760);
        blocked[24] = 碰撞(x,y, 30, 115, 110, 265, 160);
        blocked[25] = 碰撞(x,y, 30, 15, 410, 115, 460);
        blocked[26] = 碰撞(x,y, 30, 215, 410, 265, 460);
        blocked[27] = 碰撞(x,y, 30, 515, 10, 565, 110);
        blocked[28] = 碰撞(x,y, 30, 415, 210, 465, 460);
        blocked[29] = 碰撞(x,y, 30, 465, 410, 565, 460);
        blocked[30] = 碰撞(x,y, 30, 515, 460, 565, 1160);
        blocked[31] = 碰撞(x,y, 30, 665, 660, 715, 810);
        blocked[32] = 碰撞(x,y, 30, 565, 660, 665, 710);
        blocked[33] = 碰撞(x,y, 30, 665, 460, 715, 560);
        blocked[34] = 碰撞(x,y, 30, 615, 260, 715, 310);
        blocked[35] = 碰撞(x,y, 30, 315, 660, 415, 760);
        blocked[36] = 碰撞(x,y, 30, 315, 860, 415, 1010);
        blocked[37] = 碰撞(x,y, 30, 415, 1310, 515, 1360);
        //// EXIT
        blocked[38] = 碰撞(x,y, 30, 315, 1510, 515, 1660);

        // Teleport the ball if it touches the teleport point
        传送(165, 910, 265, 960, 65, 1460);
        // This teleport also sets the direction to 3, so the ball arrives moving up.
        传送(165, 10, 265, 110, 715, 1110, 3);
        传送(565, 710, 665, 810, 915, 110);
        传送(715, 460, 815, 560, 65, 1860);


        // One-time teleport point: Only teleport if not teleported previously
        if (portalArmed) {
            传送(465, 210, 615, 260, 615, 610);  // One-time portal
        }

        传送(265, 160, 315, 260, 615, 1260);
        传送(965, 860, 1065, 960, 1015, 1060);
        传送(965, 1160, 1065, 1260, 965, 110);
        传送(965, 1310, 1065, 1410, 1015, 1860);
        传送(965, 1460, 1065, 1560, 865, 1760);
        传送(815, 1810, 915, 1910, 990, 185);
    }
    // One-time teleport point logic
    private boolean portalArmed = true;  // Flag to track if teleport is armed

    // Teleport; a jump to y 610 disarms the one-time portal
    public void 传送(int minX, int minY, int maxX, int maxY, int x1, int y1) {
        // Bounds are inclusive and test only the ball centre.
        if (x >= minX && x <= maxX && y >= minY && y <= maxY) {
            x = x1;
            y = y1;

            // If this is the one-time portal, disarm it after use
            if (y1 == 610) {
                portalArmed = false;  // Disarm the portal for future use
            }
        }
    }
    public void 传送(int minX, int minY, int maxX, int maxY, int x1, int y1, int direction) {
        // The seven-argument form never changes portalArmed.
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
        return cy - r <= bottom;
    }
}
