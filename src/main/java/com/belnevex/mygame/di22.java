/*
 * Runs one maze level in a 1080x1920 design space: touch input is scaled into that space, poi
 * advances the ball one step per call, and dra paints the current state. A move in the upper panel
 * either drags the slider or links dots into pointX/pointY, and a lift there halts the ball; a
 * swipe ending below y 1000 sets fx, the ball's direction. Slider distance and a full pattern
 * match both set unlocked, which removes the door rectangle from drawing and from pz's tests. poi
 * runs pz, then clears jm.f on a wall hit or idle timeout and records progress on reaching the
 * goal.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di22  {

    /**
     * 滑动解锁迷宫关卡
     * <p>
     * 本类负责该关卡的画面绘制、触摸事件处理、数据更新。
     * 上半屏为解锁滑动条和 8x8 连接点，按顺序连出解锁图案或把滑动条拖到右侧即可打开门锁；
     * 下半屏为小球迷宫，滑动控制小球方向，到达终点即通关。
     */

    String hint = "";
    /**
     * Ball centre starts at (165, 1160), inside the lower maze; poi moves it 5 units per call
     * along fx.
     */
    private int x = 165;
    private int y = 1160;
    boolean unlocked;
    /**
     * Only touchDownY gets 1920. That is below the 1000 line, so idleTicks does not count until a
     * first touch lands in the upper panel.
     */
    private int touchDownX, touchDownY = 1920;
    /**
     * Horizontal shift of the slider label and its hit window, taken as finger x minus touch-down
     * x.
     */
    private int slideOffset;
    private int dx, dy;
    /**
     * Direction codes: 0 right, 1 down, 2 left, 3 up; 4 matches none of poi's branches, so the
     * ball stands still.
     */
    private int fx = 4;
    /**
     * Minimum swipe length, in design units, for a lift in the lower panel to change fx.
     */
    final int threshold = 50;
    /**
     * Calls to poi counted while waiting in the upper panel; any move there resets it to zero.
     */
    private int idleTicks;

    boolean wallHit[] = new boolean[100];
    boolean blockHit[] = new boolean[25];
    int pattern[] = {290, 200, 390, 200, 490, 300, 590, 400, 690, 300, 790, 200, 890, 200, 890, 300, 790, 300, 690, 400, 590, 500, 490, 400, 390, 300, 290, 300, 290, 400, 390, 400, 490, 500, 590, 600, 690, 500, 790, 400, 890, 400, 890, 500, 790, 500, 690, 600, 590, 700, 490, 600, 390, 500, 290, 500, 290, 600, 390, 600, 490, 700, 590, 800, 690, 700, 790, 600, 890, 600, 890, 700, 790, 700, 690, 800, 590, 900, 490, 800, 390, 700, 290, 700,}; // 解锁图案各点的坐标（x，y）
    /**
     * Number of dots linked so far; slot lineCount of pointX/pointY holds the live finger
     * position, one past the last dot.
     */
    private int lineCount;
    private int matchCount;
    /**
     * Sized 65 so that after all 64 dots are linked the finger slot still fits.
     */
    int pointX[] = new int[65];
    int pointY[] = new int[65];
    int directions[] = new int[25]; // 移动方向
    /**
     * Indexed by row i and column j; each dot can be linked once, which caps lineCount at 64.
     */
    boolean dotFilled[][] = new boolean[8][8];
    Paint borderPaint = new Paint();

    public di22() {
        borderPaint.setColor(ColorPalette.zi);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint wallPaint,
                     Paint accentPaint, Paint linePaint) {

        // The whole frame is repainted from a white background on each call.
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(x, y, 30, ballPaint);
        // Border strips are 10 high at top and bottom and 15 wide at the sides; the clamps in poi
        // keep the 30-radius ball inside them.
        canvas.drawRect(0, 0, 1080, 10, borderPaint);
        canvas.drawRect(0, 1910, 1080, 1920, borderPaint);
        canvas.drawRect(0, 0, 15, 1920, borderPaint);
        canvas.drawRect(1065, 0, 1080, 1920, borderPaint);
        // The label moves with slideOffset; onTouchEvent uses the same 440+slideOffset origin for
        // its hit window.
        canvas.drawText("滑动解锁", 440+slideOffset, 100, wallPaint);
        // Each wall rectangle here has a twin in pz with the same coordinates; changing one
        // without the other makes walls that look solid but are not, or the reverse.
        canvas.drawRect(15, 1010, 1065, 1060, wallPaint);
        canvas.drawRect(15, 1060, 65, 1910, wallPaint);
        canvas.drawRect(1015, 1060, 1065, 1910, wallPaint);
        canvas.drawRect(265, 1060, 315, 1410, wallPaint);
        canvas.drawRect(65, 1510, 365, 1560, wallPaint);
        canvas.drawRect(465, 1060, 515, 1660, wallPaint);
        canvas.drawRect(165, 1660, 515, 1710, wallPaint);
        canvas.drawRect(165, 1710, 215, 1810, wallPaint);
        canvas.drawRect(515, 1660, 665, 1710, wallPaint);
        canvas.drawRect(615, 1710, 665, 1810, wallPaint);
        if(!unlocked) {
            // The door is drawn, and tested in pz, only while locked.
            canvas.drawRect(215, 1710, 615, 1910, wallPaint); // 门锁
            canvas.drawBitmap(jm.suo, 215+116, 1710+2, wallPaint);
        }
        canvas.drawRect(815, 1460, 865, 1910, wallPaint);
        canvas.drawRect(615, 1460, 815, 1510, wallPaint);
        canvas.drawRect(515, 1210, 715, 1260, wallPaint);
        canvas.drawRect(815, 1160, 865, 1460, wallPaint);
        canvas.drawRect(865, 1460, 915, 1510, wallPaint);

        // Goal zone; pz tests it as entry 16.
        canvas.drawRect(865, 1810, 1015, 1910, accentPaint); // 终点


        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                if (dotFilled[i][j]) {
                    // Dot centres: x = 90 + 100*(j+1), giving 190..890, and y = 200 + 100*i,
                    // giving 200..900; onTouchEvent uses the same formula.
                    canvas.drawCircle(90 + 100 * (j + 1), 200 + 100 * (i), 30, accentPaint);
                }
                else {
                    canvas.drawCircle(90 + 100 * (j + 1), 200 + 100 * (i), 30, linePaint);
                }
            }
        }

        // Segment i joins point i to point i+1; the last one ends at the finger slot, so a line
        // follows the finger from the last dot.
        for (int i = 0; i < lineCount; i++) {
            {
                // A zero x means the slot was never written, so no segment is drawn toward it.
                if (pointX[i + 1] != 0) {
                    canvas.drawLine(pointX[i],
                            pointY[i],
                            pointX[i + 1],
                            pointY[i + 1], linePaint);
                }
            }
        }
    }

    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Converts screen pixels to the 1080-wide design space: on a 720-wide screen the
            // factor is 720/1080 = 0.667, so a touch at 360 becomes 540.
            touchDownX = (int)(event.getX()/(MainActivity.fblx / 1080.0f));
            touchDownY = (int)(event.getY()/(MainActivity.fbly / 1920.0f));
        }
        if (action == MotionEvent.ACTION_MOVE) {
            int x = (int)(event.getX()/(MainActivity.fblx / 1080.0f));
            int y = (int)(event.getY()/(MainActivity.fbly / 1920.0f));
            // Moves in the upper panel (y up to 1000) drive the slider or the pattern; moves below
            // are ignored until the finger lifts.
            if(y <= 1000) {
                idleTicks = 0;
                // The hit window is a strip 200 wide between y 40 and 105, shifted by slideOffset.
                if(x > 440+slideOffset && x < 640+slideOffset && y > 40 && y < 105){
                    if(x>500) {
                        slideOffset = x - touchDownX;
                    }
                    // Needs slideOffset above 460: a drag from x 460 to 930 gives 470, and 440 +
                    // 470 = 910 unlocks.
                    if(440+slideOffset>900) {
                        unlocked = true;
                    }
                }
                else {
                    // The finger position fills the open slot first, and is replaced by a dot
                    // centre only when the finger is within 30 of an unlinked dot.
                    pointX[lineCount] = x;
                    pointY[lineCount] = y;
                    for (int i = 0; i < 8; i++) {
                        for (int j = 0; j < 8; j++) {
                            // Dots lie 100 apart, so with a radius of 30 at most one dot can match
                            // per move.
                            if (碰撞(x, y, 90 + 100 * (j + 1), 200 + 100 * (i), 30)) {
                                if (!dotFilled[i][j]) {
                                    pointX[lineCount] = 90 + 100 * (j + 1);
                                    pointY[lineCount] = 200 + 100 * (i);
                                    dotFilled[i][j] = true;
                                    lineCount++;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (action == MotionEvent.ACTION_UP) {
            int x = (int)(event.getX()/(MainActivity.fblx/1080.0f));
            int y = (int)(event.getY()/(MainActivity.fbly/1920.0f));
            dx = x - touchDownX;
            dy = y - touchDownY;
            // Example: down at (500, 1400), up at (620, 1370) gives dx 120 and dy -30, so fx
            // becomes 0 and the ball heads right. A swipe under 50, or with no dominant axis,
            // leaves fx as it was.
            if(y>1000) {
                if (dx > threshold && dx > Math.abs(dy)) fx = 0;
                else if (-dx > threshold && -dx > Math.abs(dy)) fx = 2;
                else if (dy > threshold && dy > Math.abs(dx)) fx = 1;
                else if (-dy > threshold && -dy > Math.abs(dx)) fx = 3;
            }
            else {
                // A lift in the upper panel halts the ball.
                fx = 4;
            }
            // The pattern is compared only when exactly 42 dots are linked. Each slot must equal
            // the matching pair in pattern. matchCount counts the matches of the pattern as it
            // stands, and poi unlocks when all 42 match.
            if(lineCount == pattern.length/2) {
                // Reset first, so an earlier count does not add to this one.
                matchCount = 0;
                for (int i=0;i<pattern.length/2;i++) {
                    if(pointX[i] == pattern[i*2] &&
                    pointY[i] == pattern[i*2+1]) {
                        matchCount++;
                    }
                }
            }
        }
    }

    public void poi() {
        // Uses the count from the last lift; once set, unlocked stays true.
        if(matchCount == pattern.length/2) {
            unlocked = true;
        }
        // Counts only while the last touch-down was in the upper panel and the door is locked.
        // After 70 frames, about 350 pixels of ball travel at 5 per frame, the level ends.
        if(touchDownY <= 1000 && !unlocked) {
            idleTicks += 1;
        }
        // One step of 5 design units per call along the current fx.
        if(fx == 0) x += 5;
        else if(fx == 1) y += 5;
        else if(fx == 2) x -= 5;
        else if(fx == 3) y -= 5;
        // The limits keep the 30-radius ball inside the borders, x in 45..1035 and y in 40..1880.
        x = 最值(x, 1020+15, 0);
        x = 最值(x, 30+15, 1);
        y = 最值(y, 1880, 0);
        y = 最值(y, 40, 1);

        // Once idleTicks reaches 70, jm.f is cleared again on every call.
        if (idleTicks >= 70) {
            jm.f = false;
        }

        // 碰撞检测
        pz();
        // Walls 0..15; index 16, the goal, is handled below.
        for (int i=0;i<16;i++) {
            // The first wall hit clears jm.f and stops the scan.
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }
        if (wallHit[16]) {
            // jm.gk grows by one only when it is not above jm.bj; jm.bj is then zeroed and jm.gk
            // is stored under "gk".
            jm.qc = jm.bj;
            if (jm.gk <= jm.qc) {
                jm.gk += 1;
            }
            jm.bj = 0;
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
    }

    /**
     * mode 0 caps value at limit from above, and mode 1 raises it to limit from below. For example,
     * 最值(1040, 1035, 0) gives 1035.
     */
    public int 最值(int value, int limit, int mode) {
        // Any mode other than 0 or 1 returns value unchanged, and a value equal to limit returns
        // limit in both modes.
        if (mode == 0 && value >= limit) return limit;
        if (mode == 1 && value <= limit) return limit;
        return value;
    }

    public void pz() {
        // Each entry tests the ball, radius 30, against one rectangle drawn in dra.
        wallHit[0] = 碰撞(x, y, 30, 15, 1010, 1065, 1060);
        wallHit[1] = 碰撞(x, y, 30, 15, 1060, 65, 1910);
        wallHit[2] = 碰撞(x, y, 30, 1015, 1060, 1065, 1910);
        wallHit[3] = 碰撞(x, y, 30, 265, 1060, 315, 1410);
        wallHit[4] = 碰撞(x, y, 30, 65, 1510, 365, 1560);
        wallHit[5] = 碰撞(x, y, 30, 465, 1060, 515, 1660);
        wallHit[6] = 碰撞(x, y, 30, 165, 1660, 515, 1710);
        wallHit[7] = 碰撞(x, y, 30, 165, 1710, 215, 1810);
        wallHit[8] = 碰撞(x, y, 30, 515, 1660, 665, 1710);
        wallHit[9] = 碰撞(x, y, 30, 615, 1710, 665, 1810);
        // Skipped while unlocked, so entry 10 keeps its last value after unlocking.
        if(!unlocked) wallHit[10] = 碰撞(x, y, 30, 215, 1710, 615, 1910); // 门锁
        wallHit[11] = 碰撞(x, y, 30, 815, 1460, 865, 1910);
        wallHit[12] = 碰撞(x, y, 30, 615, 1460, 815, 1510);
        wallHit[13] = 碰撞(x, y, 30, 515, 1210, 715, 1260);
        wallHit[14] = 碰撞(x, y, 30, 815, 1160, 865, 1460);
        wallHit[15] = 碰撞(x, y, 30, 865, 1460, 915, 1510);
        wallHit[16] = 碰撞(x, y, 30, 865, 1810, 1015, 1910); // 终点
    }

    public void 传送(int rectLeft, int rectTop, int rectRight, int rectBottom,
                         int tx, int ty) {
        if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
            x = tx;
            y = ty;
        }
    }

    public void 传送(int rectLeft, int rectTop, int rectRight, int rectBottom,
                         int tx, int ty, int dir) {
        if (x >= rectLeft && x <= rectRight && y >= rectTop && y <= rectBottom) {
            x = tx;
            y = ty;
            fx = dir;
        }
    }

    public void 反弹(int index, int maxVal, int minVal, int axi) {
        if (axi == 1) {
            if (pointX[index] >= maxVal) {
                pointX[index] = 最值(pointX[index], maxVal, 0);
                pattern[index] = -pattern[index];
            }
            if (pointX[index] <= minVal) {
                pointX[index] = 最值(pointX[index], minVal, 1);
                pattern[index] = -pattern[index];
            }
        }
        if (axi == 2) {
            if (pointY[index] >= maxVal) {
                pointY[index] = 最值(pointY[index], maxVal, 0);
                pattern[index] = -pattern[index];
            }
            if (pointY[index] <= minVal) {
                pointY[index] = 最值(pointY[index], minVal, 1);
                pattern[index] = -pattern[index];
            }
        }
    }

    public boolean 碰撞(int x1, int y1, int x2, int y2, int dist) {
        // Strict distance test: a touch at (210, 215) is 25 from the dot at (190, 200), which is
        // under 30, so it counts.
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2)) < dist;
    }

    public boolean 碰撞(int center_x, int center_y, int radius ,
                           int rect_x1, int rect_y1, int rect_x2, int rect_y2) {
        // Tests the rectangle grown by radius on each side, so touching an edge counts: a ball at
        // x 235 with radius 30 against a wall starting at 265 gives 265, not below 265, so it is
        // not rejected. Near a corner, contact is reported up to radius away on both axes at once.
        if(center_x + radius < rect_x1 || center_x - radius > rect_x2){
            return false;
        }
        if(center_y + radius < rect_y1 || center_y - radius > rect_y2){
            return false;
        }
        return true;
    }

    public void csh() {

    }
}
