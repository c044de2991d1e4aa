/*
 * Runs a repeating side-scrolling screen of the same ball game. Leaving the right edge wraps the
 * ball to the left and increments the segment counter di21.bbbj. Leaving the left edge decrements
 * the counter or, at segment 0, hands off to map 1. From segment 4 on, a goal block is drawn and
 * tested; touching it records progress in jm and saves gk to preferences. dra also draws a square
 * that stays put on segment 0 while the ball is left of 551, and otherwise stays 250 to 350 units
 * to one side of the ball.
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

public class t2 {

    /**
     * Logical-space ball centre seeded from di21.
     */
    private int playerX = di21.x;
    private int playerY = di21.y;
    private int moveDirection = di21.zfx;
    private int touchDownX;
    private int touchDownY;
    private int deltaX;
    private int deltaY;
    final int swipeThreshold = 50;
    Bitmap xImage, yImage;

    boolean[] wallHits = new boolean[100]; // 支持 100 面墙
    boolean[] enemyHits = new boolean[25]; // 支持 25 个敌人

    int[] speeds = { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
    int[] movingX = new int[25];
    int[] movingY = new int[25];
    int[] movingAxis = new int[25];

    public void csh(){
        playerX = di21.x;
        playerY = di21.y;
        yImage = big(jm.ygt, 3, 1);
        // The negative scale mirrors the bitmap horizontally, so the left-edge image is the
        // right-edge image flipped and likewise reduced to a third of its width.
        xImage= big(jm.ygt, -3f, 1f);
    }

    public void dra(Canvas canvas, Paint ballPaint, Paint wallPaint, Paint enemyPaint) {
        canvas.drawCircle(playerX, playerY, 30, ballPaint);
        // 墙体

        if (di21.bbbj >= 4) {
            // Shown from segment 4; this must match the rectangle pz tests for wallHits[0].
            canvas.drawRect(400, 800, 600, 1000, enemyPaint);
        }
        // On segment 0 the square stays fixed until the ball passes x 550; on segment 2 and above
        // it sits 250 to 350 units left of the ball, otherwise to its right.
        if (di21.bbbj == 0 && playerX <= 550) {
            canvas.drawRect(800, 800, 900, 900, enemyPaint);
        } else {
            if (di21.bbbj >= 2){
                canvas.drawRect(playerX - 350, 800, playerX-250, 900, enemyPaint);
            } else {
                canvas.drawRect(playerX+250, 800, playerX + 350, 900, enemyPaint);
            }

        }
        canvas.drawBitmap(yImage, 1045, 0, wallPaint);
        canvas.drawBitmap(xImage, 15, 0, wallPaint);

    }

    public Bitmap big(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleX, 1 / scaleY);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Same pixel-to-logical mapping as the other screens.
            touchDownX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (motionEvent.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (motionEvent.getY() / (MainActivity.fbly / 1920f));
            deltaX = touchUpX - touchDownX;
            deltaY = touchUpY - touchDownY;
            // Right needs deltaX above 50 and above abs(deltaY); the other directions mirror this.
            if (deltaX > swipeThreshold && deltaX > Math.abs(deltaY)) {
                moveDirection = 0; // 向右滑动
            } else if (deltaX < -swipeThreshold && -deltaX > Math.abs(deltaY)) {
                moveDirection = 2; // 向左滑动
            } else if (deltaY > swipeThreshold && deltaY > Math.abs(deltaX)) {
                moveDirection = 1; // 向下滑动
            } else if (deltaY < -swipeThreshold && -deltaY > Math.abs(deltaX)) {
                moveDirection = 3; // 向上滑动
            }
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
        playerX = 最值(playerX, 45, 1);

        playerY = 最值(playerY, 1880, 0);
        // The looser top bound covers x 366..614 here.
        if (playerX > 365 && playerX < 615) {
            playerY = 最值(playerY, 40, 1);
        } else {
            playerY = 最值(playerY, 90, 1);
        }

        // Runs first, so a wrap is applied before this frame's collision test.
        换图();

        // Below segment 4, only the ball moves, nothing is tested and the ball cannot die.
        if (di21.bbbj >= 4) {
            for (int i = 0; i < 25; i++) {
                if (movingAxis[i] == 1) {
                    movingX[i] = movingX[i] + speeds[i];
                }
                if (movingAxis[i] == 2) {
                    movingY[i] = movingY[i] + speeds[i];
                }
            }

            pz();
            //监测死亡
            // wallHits[0] is the goal block, handled below.
            for (int i = 1; i < 31; i++) {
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


            // This stays true on every frame the ball overlaps the goal. On the first frame qc
            // takes bj, and gk rises if it is at most that value. After that bj is 0, so later
            // frames raise gk only while it is at most 0.
            if (wallHits[0]){
                jm.qc =jm.bj;
                if (jm.gk <= jm.qc) {
                    jm.gk++;
                }
                jm.bj = 0;
                // commit writes synchronously, so gk persists across restarts.
                jm.fs.edit().putInt("gk", jm.gk).commit();

            }

        }
    }


    public void 换图(){
        // The clamp floor is 45, so x 45..50 triggers. At bbbj 3 the ball returns to segment 2 at
        // x 1030; at bbbj 0 it moves to map 1 at x 1030.
        if (playerX <= 50 ){
            if (di21.bbbj != 0) {

                di21.bbbj--;
                playerX = 1030;
            } else {
                di21.x = 1030;
                di21.y = playerY;
                di21.ditu = 1;
                di21.cj = true;
            }
        }
        if (playerX >= 1035){
            // Landing at 55 keeps the ball past the left trigger at 50, so it does not wrap
            // straight back.
            playerX = 55;
            di21.bbbj++;
        }
    }


    /**
     * Same clamp rule: mode 0 caps from above, mode 1 floors from below.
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
     * Only the goal block is tested, and no teleports run, so the ball's position is left as is.
     */
    public void pz() {
        // 碰撞检测
        // 圆与矩形

        wallHits[0] = 碰撞(playerX, playerY, 30, 400, 800, 600, 1000);

        ft();
    }


    /**
     * Empty; pz calls it last.
     */
    public void ft() {
    }


    //传送装置
    public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY) {
        // Inclusive bounds; the direction is kept.
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = targetX;
            playerY = targetY;
        }
    }

    public void 传送(int x1, int y1, int x2, int y2, int targetX, int targetY, int targetDirection) {
        // Also replaces the direction.
        if (playerX >= x1 && playerX <= x2 && playerY >= y1 && playerY <= y2) {
            playerX = targetX;
            playerY = targetY;
            moveDirection = targetDirection;
        }
    }


    /**
     * Clamps entry i to the bound it reached and negates its speed.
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
     * Bounding-square overlap test; a circle that only touches an edge still counts as a hit.
     */
    public boolean 碰撞(int cx, int cy, int r, int ex1, int ey1, int ex2, int ey2) {
        if (cx + r < ex1) return false;
        if (cx - r > ex2) return false;
        if (cy + r < ey1) return false;
        return !(cy - r > ey2);

    }


}
