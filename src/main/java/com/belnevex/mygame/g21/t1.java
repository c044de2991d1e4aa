/*
 * Runs one maze screen of a swipe-steered ball game. onTouchEvent turns a swipe into one of four
 * directions. poi moves the ball 5 units per frame in that direction, clamps it to the play area,
 * checks the two exits, runs the wall tests and the teleport regions, then clears jm.f when a hit
 * flag is set. dra paints the ball, five fixed walls and two shrunken edge bitmaps. Position and
 * direction start from di21's static fields and are written back there. csh must run before dra
 * because it creates the bitmaps dra draws.
 */
package com.belnevex.mygame.g21;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.belnevex.mygame.MainActivity;
import com.belnevex.mygame.di21;
import com.belnevex.mygame.jm;

public class t1 {

    /**
     * Ball centre in the 1080x1920 logical space used by drawing and touch alike; seeded from di21
     * so the ball starts where the previous screen left it.
     */
    private int playerX = di21.x;
    private int playerY = di21.y;
    /**
     * 0 right, 1 down, 2 left, 3 up; any other value leaves the ball still in poi.
     */
    private int moveDirection = di21.zfx;
    private int touchDownX;
    private int touchDownY;
    private int deltaX;
    private int deltaY;
    /**
     * Minimum swipe length in logical units; a shorter swipe leaves the direction unchanged.
     */
    final int swipeThreshold = 50;
    Bitmap xImage, yImage;

    /**
     * Read by poi's death check; pz here writes slots 0 to 4.
     */
    boolean[] wallHits = new boolean[100]; // 支持 100 面墙
    boolean[] enemyHits = new boolean[25]; // 支持 25 个敌人

    /**
     * Step added each frame to movingX or movingY; 反弹 flips its sign to reverse an entry.
     */
    int[] speeds = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    int[] movingX = new int[25];
    int[] movingY = new int[25];
    /**
     * 1 moves that entry along x, 2 along y; any other value, including the default 0, leaves it
     * still.
     */
    int[] movingAxis = new int[25];

    /**
     * Re-reads the ball position from di21 and rebuilds both bitmaps, so it must run each time
     * this screen is entered.
     */
    public void csh(){
        playerX = di21.x;
        playerY = di21.y;
        yImage = big(jm.ygt, 3, 1);
        xImage= big(jm.zgt, 3.6f, 3f);
    }


    /**
     * The arguments are shrink factors because postScale gets their reciprocals: scaleX 3 turns a
     * 300-wide bitmap into a 100-wide one; the final true turns on filtering.
     */
    public Bitmap big(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleX, 1 / scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }



    /**
     * The radius 30 and the wall rectangles match the values pz tests, so the walls drawn are the
     * walls that kill.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint wallPaint, Paint enemyPaint) {
        canvas.drawCircle(playerX, playerY, 30, ballPaint);
        // 墙体
        canvas.drawRect(365, 10, 415, 1910, wallPaint);
        canvas.drawRect(715, 10, 765, 1910, wallPaint);
        canvas.drawRect(15, 460, 1065, 510, wallPaint);
        canvas.drawRect(15, 1010, 1065, 1060, wallPaint);
        canvas.drawRect(15, 1510, 1065, 1560, wallPaint);

        canvas.drawBitmap(yImage, 1045, 0, wallPaint);
        canvas.drawBitmap(xImage, 415, 1890, wallPaint);

    }

    public void onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 maps a raw pixel into the 1080-wide logical space: on a
            // 1440-wide screen a touch at 720 becomes 540.
            touchDownX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
            deltaX = touchUpX - touchDownX;
            deltaY = touchUpY - touchDownY;
            // The dominant axis wins and must exceed 50: (+80, -30) is right and (+40, +200) is
            // down, while (+60, +60) matches no branch because neither axis strictly dominates.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                moveDirection = 0; // 向右滑动
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                moveDirection = 2; // 向左滑动
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                moveDirection = 1; // 向下滑动
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                moveDirection = 3; // 向上滑动
            }
            // Stored back so the direction survives a screen change.
            di21.zfx=moveDirection;
        }
    }

    public void poi() {
        if (moveDirection == 0) {
            playerX += 5;
        } else if (moveDirection == 1) {
            playerY += 5;
        } else if (moveDirection == 2) {
            playerX -= 5;
        } else if (moveDirection == 3) {
            playerY -= 5;
        }

        //圆形的边界检测
        playerX = 最值(playerX, 1035, 0);
        // X is held within 45..1035: 1040 becomes 1035, which is exactly the value 换图 treats as
        // the right exit.
        playerX = 最值(playerX, 45, 1);

        playerY = 最值(playerY, 1880, 0);
        // Between the two vertical walls the ball may go up to y 40; elsewhere it stops at 90.
        if (playerX > 365 && playerX < 715) {
            playerY = 最值(playerY, 40, 1);
        } else {
            playerY = 最值(playerY, 90, 1);
        }
        for (int i = 0; i < 25; i++) {
            if (movingAxis[i] == 1) {
                movingX[i] = movingX[i] + speeds[i];
            }
            if (movingAxis[i] == 2) {
                movingY[i] = movingY[i] + speeds[i];
            }
        }

        // Exits are checked before collisions, so a frame that sets cj still runs the wall tests.
        换图();
        pz();
        //监测死亡

        for (int i = 0; i < 6; i++) {
            if (wallHits[i]) {
                jm.f = false;
                break;
            }
        }

        for (int i = 0; i < 7; i++) {
            if (enemyHits[i]) {
                jm.f = false;
                break;
            }
        }


    }


    public void 换图(){
        // Because of the X clamp, this fires only when the ball is at the right edge; it reappears
        // at x 55 on map 2 with its Y unchanged.
        if (playerX >= 1035){
            di21.x = 55;
            di21.y = playerY;
            di21.ditu = 2;
            di21.cj = true;

        }

        // Y is clamped to 1880, so the bottom exit fires for y 1875..1880 and x 416..614.
        if (playerY >= 1875 && playerX > 415 && playerX <615){
            di21.y = 50;
            di21.x = playerX;
            di21.ditu = 3;
            di21.cj = true;

        }

    }


    /**
     * Mode 0 caps val from above, mode 1 raises it from below, and any other mode returns val:
     * 最值(1040, 1035, 0) is 1035 and 最值(40, 45, 1) is 45.
     */
    public int 最值(int val, int limit, int mode) {

        if ((mode == 0 && val >= limit)) {
            return limit;
        }

        if (mode == 1 && val <= limit) {
            return limit;
        }

        return val;
    }



    /**
     * Hit flags are computed before the teleports move the ball, so they judge where the ball
     * moved this frame, not where it lands.
     */
    public void pz() {
        // 碰撞检测
        // 圆与矩形
        wallHits[0] = 碰撞(playerX, playerY, 30, 365, 10, 415, 1910);
        wallHits[1] = 碰撞(playerX, playerY, 30, 715, 10, 765, 1910);
        wallHits[2] = 碰撞(playerX, playerY, 30, 15, 460, 1065, 510);
        wallHits[3] = 碰撞(playerX, playerY, 30, 15, 1010, 1065, 1060);
        wallHits[4] = 碰撞(playerX, playerY, 30, 15, 1510, 1065, 1560);

        // 进出口
        传送(615, 360, 715, 460, 815, 60);
        传送(415, 360, 515, 460, 315, 60);

        传送(965, 360, 1065, 460, 815, 1110);
        传送(965, 1410, 1065, 1510, 815, 560);
        传送(965, 910, 1065, 1010, 665, 560);

        传送(15, 360, 115, 460, 315, 1110);
        传送(15, 1410, 115, 1510, 315, 560);
        传送(15, 910, 115, 1010, 465, 560);

        传送(515, 910, 615, 1010, 565, 1110);

        传送(615, 1410, 715, 1510, 815, 1610);
        传送(415, 1410, 515, 1510, 315, 1610);
        传送(15, 1810, 115, 1910, 565, 1635);
        传送(965, 1810, 1065, 1910, 565, 1685);

        ft();
    }


    /**
     * Empty; pz calls it last.
     */
    public void ft() {
    }


    //传送装置
    public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY) {
        // Bounds are inclusive; the ball jumps to the target and keeps its direction.
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = targetX;
            playerY = targetY;
        }
    }

    /**
     * Like the six-argument form, but it also replaces the direction with targetDirection.
     */
    public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY, int targetDirection) {
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = targetX;
            playerY = targetY;
            moveDirection = targetDirection;
        }
    }


    /**
     * With speed 1 and maxValue 100, movingX 101 is clamped to 100 and the speed becomes -1, so
     * the entry counts down until it reaches minValue.
     */
    public void 反弹(int i, int maxValue, int minValue, int type) {
        // i 敌人/墙体
        //maxValue是上/右的值，minValue是下/左的值。
        //type类型 1 x，敌人左右移动 type2是y 敌人上下移动。他们监测的边境不一样。
        if (type == 1) {
            if (movingX[i] >= maxValue) {
                movingX[i] = 最值(movingX[i], maxValue, 0);
                speeds[i] = -speeds[i];
            }
            if (movingX[i] <= minValue) {
                movingX[i] = 最值(movingX[i], minValue, 1);
                speeds[i] = -speeds[i];
            }
        }
        if (type == 2) {
            if (movingY[i] >= maxValue) {
                movingY[i] = 最值(movingY[i], maxValue, 0);
                speeds[i] = -speeds[i];
            }
            if (movingY[i] <= minValue) {
                movingY[i] = 最值(movingY[i], minValue, 1);
                speeds[i] = -speeds[i];
            }
        }
    }

    /**
     * Treats the circle as its bounding square, so touching counts as a hit: cx 335 with r 30
     * against ex1 365 is not rejected.
     */
    public boolean 碰撞(int cx, int cy, int r, int ex1, int ey1, int ex2, int ey2) {
        if (cx + r < ex1) return false;
        if (cx - r > ex2) return false;
        if (cy + r < ey1) return false;
        return !(cy - r > ey2);

    }


}
