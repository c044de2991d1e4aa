/*
 * Runs one two-stage maze screen: swipes set the player's heading, poi() advances the game by one
 * tick, and dra() paints the current stage. Every tick poi() first restores the saved checkpoint
 * once, then moves the circle 5 units, clamps it inside the border, lets qh() switch stages at the
 * right or left edge, and finally tests the current stage's walls. Wall hits are recorded in
 * collisionFlags and clear jm.f, and the goal tile updates jm's counters. Teleport zones move the
 * player directly. The checkpoint lives in static fields, so it is shared by every instance.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * All coordinates are in a fixed 1080 by 1920 space; touch input is scaled into it, and every wall
 * rectangle is listed twice, once for drawing and once for collision, with matching order.
 */
public class di11 {
    // 角色当前位置坐标
    private int playerX = 90;
    /**
     * The position is the centre of a circle of radius 30. The start (90, 85) lies in the top-left
     * corridor of stage one.
     */
    private int playerY = 85;
    // 角色移动方向：0-向右，1-向下，2-向左，3-向上，其他值为停止
    private int direction = 4;
    // 当前关卡阶段：1-第一阶段，2-第二阶段（过渡后的迷宫）
    private int stage = 1;
    // 记录触摸屏滑动的起始坐标与滑动距离
    private int touchDownX, touchDownY, swipeDx, swipeDy;
    // 第一阶段中只能使用一次的传送点是否仍然可用
    boolean gateOpen = true;
    // 碰撞检测标志，标记某个物体是否与角色发生碰撞
    boolean[] collisionFlags = new boolean[100];
    // 画笔用于绘制迷宫边框墙体
    Paint wallPaint = new Paint();
    // 滑动操作时的最小有效滑动距离
    final int swipeThreshold = 50;
    // 当前存档点坐标，为0表示尚未设置，随游戏进程会更新
    public static int xm = 0;
    /**
     * Being static, the checkpoint outlives this object, so a new instance starts at the last
     * checkpoint reached; cz() treats a zero in either coordinate as "no checkpoint".
     */
    public static int ym = 0;
    // 标记角色初始位置是否已被初始化过（通过恢复存档点的方式）
    private boolean initialized;
    // 自定义按钮对象，这里用于在第一阶段显示文字提示
    Button button;

    // 构造函数，初始化墙体画笔颜色以及按钮相关设置
    public di11() {
        wallPaint.setColor(ColorPalette.zi);
        button = new Button(815, 670, 250, 100);
        button.settext("绿色的是重生点", ColorPalette.purple);
        button.setshade(2000, 2500);
    }

    // 绘制整个游戏场景的主要逻辑，根据当前阶段调用对应的迷宫布局绘制函数
    public void dra(Canvas canvas, Paint playerPaint, Paint obstaclePaint, Paint specialPaint) {
        // The background is cleared first and the player is drawn before the walls, so walls paint
        // over the circle wherever the two overlap.
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(playerX, playerY, 30, playerPaint);
        // 绘制迷宫的四边边框墙体
        canvas.drawRect(0, 0, 1080, 10, wallPaint);
        canvas.drawRect(0, 1910, 1080, 1920, wallPaint);
        canvas.drawRect(0, 0, 15, 1920, wallPaint);
        canvas.drawRect(1065, 0, 1080, 1920, wallPaint);
        // 根据当前阶段选择对应的迷宫布局绘制函数进行绘制
        if (stage == 1) {
            drawStageOne(canvas, playerPaint, obstaclePaint, specialPaint);
        } else {
            drawStageTwo(canvas, playerPaint, obstaclePaint, specialPaint);
        }
    }

    // 绘制第二阶段（过渡后的迷宫）的布局，以矩形形式绘制各个墙体位置，这里使用障碍物颜色画笔
    private void drawStageTwo(Canvas canvas, Paint playerPaint, Paint obstaclePaint, Paint specialPaint) {
        // Each rectangle here matches pz() index 0 to 31 in the same order; a wall moved in one
        // place must be moved in the other or drawing and collision disagree.
        canvas.drawRect(15, 460, 265, 510, obstaclePaint);
        canvas.drawRect(15, 260, 265, 310, obstaclePaint);
        canvas.drawRect(265, 460, 415, 510, obstaclePaint);
        canvas.drawRect(365, 110, 415, 460, obstaclePaint);
        canvas.drawRect(115, 110, 365, 160, obstaclePaint);
        canvas.drawRect(515, 310, 815, 360, obstaclePaint);
        canvas.drawRect(515, 160, 815, 210, obstaclePaint);
        canvas.drawRect(515, 10, 565, 160, obstaclePaint);
        canvas.drawRect(515, 360, 565, 660, obstaclePaint);
        canvas.drawRect(765, 360, 815, 660, obstaclePaint);
        canvas.drawRect(765, 10, 815, 160, obstaclePaint);
        canvas.drawRect(915, 160, 1065, 210, obstaclePaint);
        canvas.drawRect(915, 310, 1065, 360, obstaclePaint);
        canvas.drawRect(815, 610, 1065, 660, obstaclePaint);
        canvas.drawRect(115, 610, 515, 660, obstaclePaint);
        canvas.drawRect(15, 760, 165, 810, obstaclePaint);
        canvas.drawRect(115, 660, 165, 760, obstaclePaint);
        canvas.drawRect(15, 1260, 215, 1310, obstaclePaint);
        canvas.drawRect(15, 1410, 415, 1460, obstaclePaint);
        canvas.drawRect(365, 1110, 415, 1410, obstaclePaint);
        canvas.drawRect(115, 1110, 365, 1160, obstaclePaint);
        canvas.drawRect(115, 910, 165, 1110, obstaclePaint);
        canvas.drawRect(165, 910, 615, 960, obstaclePaint);
        canvas.drawRect(165, 760, 1065, 810, obstaclePaint);
        canvas.drawRect(615, 910, 965, 960, obstaclePaint);
        canvas.drawRect(915, 960, 965, 1160, obstaclePaint);
        canvas.drawRect(665, 1110, 915, 1160, obstaclePaint);
        canvas.drawRect(765, 1260, 1065, 1310, obstaclePaint);
        canvas.drawRect(615, 1110, 665, 1460, obstaclePaint);
        canvas.drawRect(615, 1410, 965, 1460, obstaclePaint);
        canvas.drawRect(15, 1560, 1065, 1610, obstaclePaint);
        canvas.drawRect(915, 460, 1065, 510, obstaclePaint);
    }

    // 绘制第一阶段迷宫的布局，同样以矩形绘制各个墙体位置，使用障碍物画笔
    private void drawStageOne(Canvas canvas, Paint playerPaint, Paint obstaclePaint, Paint specialPaint) {
        // These 39 rectangles match checkStageOneWalls() indexes 0 to 38 one for one, in the same
        // order.
        canvas.drawRect(15, 160, 265, 210, obstaclePaint);
        canvas.drawRect(115, 310, 365, 360, obstaclePaint);
        canvas.drawRect(365, 10, 415, 360, obstaclePaint);
        canvas.drawRect(15, 460, 515, 510, obstaclePaint);
        canvas.drawRect(415, 260, 515, 310, obstaclePaint);
        canvas.drawRect(465, 510, 515, 860, obstaclePaint);
        canvas.drawRect(515, 810, 765, 860, obstaclePaint);
        canvas.drawRect(615, 10, 665, 710, obstaclePaint);
        canvas.drawRect(765, 460, 815, 860, obstaclePaint);
        canvas.drawRect(815, 460, 1065, 510, obstaclePaint);
        canvas.drawRect(515, 60, 615, 110, obstaclePaint);
        canvas.drawRect(665, 310, 765, 360, obstaclePaint);
        canvas.drawRect(865, 110, 915, 460, obstaclePaint);
        canvas.drawRect(765, 110, 865, 160, obstaclePaint);
        canvas.drawRect(1015, 10, 1065, 310, obstaclePaint);
        canvas.drawRect(15, 1260, 1065, 1310, obstaclePaint);
        canvas.drawRect(815, 610, 965, 660, obstaclePaint);
        canvas.drawRect(1015, 810, 1065, 860, obstaclePaint);
        canvas.drawRect(815, 1010, 865, 1060, obstaclePaint);
        canvas.drawRect(865, 960, 915, 1010, obstaclePaint);
        canvas.drawRect(915, 910, 965, 960, obstaclePaint);
        canvas.drawRect(965, 860, 1015, 910, obstaclePaint);
        canvas.drawRect(665, 1110, 715, 1260, obstaclePaint);
        canvas.drawRect(515, 860, 565, 1160, obstaclePaint);
        canvas.drawRect(115, 610, 165, 860, obstaclePaint);
        canvas.drawRect(265, 610, 315, 860, obstaclePaint);
        canvas.drawRect(165, 960, 215, 1160, obstaclePaint);
        canvas.drawRect(315, 960, 365, 1160, obstaclePaint);
        canvas.drawRect(15, 1410, 1065, 1460, obstaclePaint);
        canvas.drawRect(815, 1460, 865, 1810, obstaclePaint);
        canvas.drawRect(715, 1560, 815, 1610, obstaclePaint);
        canvas.drawRect(865, 1710, 965, 1760, obstaclePaint);
        canvas.drawRect(965, 1560, 1065, 1610, obstaclePaint);
        canvas.drawRect(565, 1560, 615, 1910, obstaclePaint);
        canvas.drawRect(615, 1710, 715, 1760, obstaclePaint);
        canvas.drawRect(315, 1460, 365, 1810, obstaclePaint);
        canvas.drawRect(465, 1610, 565, 1660, obstaclePaint);
        canvas.drawRect(365, 1760, 465, 1810, obstaclePaint);
        canvas.drawRect(115, 1610, 165, 1910, obstaclePaint);
        // This tile uses specialPaint and matches collision index 39, the goal.
        canvas.drawRect(15, 1810, 115, 1910, specialPaint);
        // 根据存档点位置绘制重生点标记矩形
        if (xm == 0 || xm == 915) {
            canvas.drawRect(815, 510, 915, 610, playerPaint);
        }
        if (xm == 0 || xm == 865) {
            canvas.drawRect(865, 1460, 965, 1560, playerPaint);
        }
        // 绘制提示按钮
        button.draw(canvas);
    }

    // 触摸事件处理函数，根据触摸位置计算滑动方向，从而决定角色移动方向
    public void onTouchEvent(MotionEvent event) {
        // Only DOWN and UP are used: DOWN stores the start, UP measures the swipe, so moves in
        // between have no effect.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dividing by fblx/1080 and fbly/1920 maps raw touch coordinates into the 1080 by 1920
            // space, so the 50-unit threshold is measured in maze units.
            touchDownX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            touchDownY = (int) (event.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int touchUpX = (int) (event.getX() / (MainActivity.fblx / 1080f));
            int touchUpY = (int) (event.getY() / (MainActivity.fbly / 1920f));
            swipeDx = touchUpX - touchDownX;
            swipeDy = touchUpY - touchDownY;
            // The dominant axis wins and must exceed 50. Down at (100, 100) and up at (180, 130)
            // gives dx 80 and dy 30, so the heading becomes right. An exact diagonal such as (80,
            // 80), or any swipe of 50 or less, matches no branch and keeps the old heading.
            if (swipeDx > swipeThreshold && swipeDx > Math.abs(swipeDy)) {
                direction = 0;
            } else if (swipeDx < -swipeThreshold && -swipeDx > Math.abs(swipeDy)) {
                direction = 2;
            } else if (swipeDy > swipeThreshold && swipeDy > Math.abs(swipeDx)) {
                direction = 1;
            } else if (swipeDy < -swipeThreshold && -swipeDy > Math.abs(swipeDx)) {
                direction = 3;
            }
        }
    }

    // 恢复到最近的存档点，将角色位置设置到存档点位置
    public void cz() {
        // Both coordinates must be non-zero; every checkpoint set in poi() has both non-zero.
        if (xm != 0 && ym != 0) {
            playerX = xm;
            playerY = ym;
        }
    }

    // 更新游戏状态的函数，包括角色移动、边界限制、碰撞检测以及根据不同情况进行相应处理
    public void poi() {
        // The checkpoint is restored only on the first tick, so a later change to xm/ym does not
        // move the player until a new instance is used.
        if (!initialized) {
            cz();
            initialized = true;
        }
        // 根据移动方向更新角色位置
        if (direction == 0) {
            // The step is 5 units per tick and the heading persists until a swipe or a teleport
            // changes it. The initial value 4 matches no branch, so the player starts still.
            playerX += 5;
        } else if (direction == 1) {
            playerY += 5;
        } else if (direction == 2) {
            playerX -= 5;
        } else if (direction == 3) {
            playerY -= 5;
        }

        // 限制角色位置在规定的边界范围内
        playerX = 最值(playerX, 1035, 0);
        playerX = 最值(playerX, 45, 1);
        playerY = 最值(playerY, 1880, 0);
        playerY = 最值(playerY, 40, 1);

        // The stage switch runs before the collision checks, so a tick that changes the stage is
        // tested against the new stage's walls.
        qh();

        if (stage == 1) {
            checkStageOneWalls();
            // Only indexes 0 to 38 are walls here; 39 to 41 are the goal and the checkpoints and
            // must not clear jm.f.
            for (int i = 0; i < 39; i++) {
                if (collisionFlags[i]) {
                    jm.f = false;
                    break;
                }
            }
            // Index 39 is the goal rectangle drawn in drawStageOne. The stored gk rises only
            // while it is not above qc (copied from bj). Then bj is cleared and gk is written
            // under the key "gk".
            if (collisionFlags[39]) {
                jm.qc = jm.bj;
                if (jm.gk <= jm.qc) {
                    jm.gk++;
                }
                jm.bj = 0;
                jm.fs.edit().putInt("gk", jm.gk).commit();
            }

            // Each checkpoint is the centre of its touch tile: (815..915, 510..610) gives (865,
            // 560) and (865..965, 1460..1560) gives (915, 1510). The value is set on every tick
            // the player stays on the tile.
            if (collisionFlags[40]) {
                xm = 865;
                ym = 560;
            } else if (collisionFlags[41]) {
                xm = 915;
                ym = 1510;
            }
        } else {
            // Stage two reuses the same array but writes only indexes 0 to 31, so the stage-one
            // values left in 32 to 41 are never read here.
            pz();
            for (int i = 0; i < 32; i++) {
                if (collisionFlags[i]) {
                    jm.f = false;
                    break;
                }
            }
        }
    }

    // 更新关卡阶段的函数，根据角色位置判断是否进入新的阶段（进行相应的阶段切换处理）
    public void qh() {
        if (stage == 1) {
            // The exit needs X at 1030 or more, which the 1035 clamp allows, and Y inside one of
            // two door bands, 350..510 or 1350..1470. The player reappears at the left clamp X of
            // 45 with the same Y.
            if (playerX >= 1030 && ((playerY > 350 && playerY < 510) || (playerY > 1350 && playerY < 1470))) {
                stage = 2;
                playerX = 45;
            }
        } else {
            // Returning needs X at 50 or less and Y in 550..810 or 1460..1560. The player is
            // placed at the right clamp X of 1035.
            if (playerX <= 50 && ((playerY > 550 && playerY < 810) || (playerY > 1460 && playerY < 1560))) {
                stage = 1;
                playerX = 1035;
            }
        }
    }

    // 数值限制函数，mode为0时限制上限，mode为1时限制下限
    public int 最值(int value, int bound, int mode) {
        // Mode 0 caps and mode 1 floors; any other mode returns the value unchanged. For example,
        // 最值(30, 45, 1) gives 45.
        if (mode == 0) {
            if (value >= bound) {
                value = bound;
            }
        }
        if (mode == 1) {
            if (value <= bound) {
                value = bound;
            }
        }
        return value;
    }

    // 检查第二阶段迷宫墙体碰撞的函数，通过调用碰撞函数判断角色与每个墙体矩形是否碰撞
    public void pz() {
        collisionFlags[0] = 碰撞(playerX, playerY, 30, 15, 460, 265, 510);
        collisionFlags[1] = 碰撞(playerX, playerY, 30, 15, 260, 265, 310);
        collisionFlags[2] = 碰撞(playerX, playerY, 30, 265, 460, 415, 510);
        collisionFlags[3] = 碰撞(playerX, playerY, 30, 365, 110, 415, 460);
        collisionFlags[4] = 碰撞(playerX, playerY, 30, 115, 110, 365, 160);
        collisionFlags[5] = 碰撞(playerX, playerY, 30, 515, 310, 815, 360);
        collisionFlags[6] = 碰撞(playerX, playerY, 30, 515, 160, 815, 210);
        collisionFlags[7] = 碰撞(playerX, playerY, 30, 515, 10, 565, 160);
        collisionFlags[8] = 碰撞(playerX, playerY, 30, 515, 360, 565, 660);
        collisionFlags[9] = 碰撞(playerX, playerY, 30, 765, 360, 815, 660);
        collisionFlags[10] = 碰撞(playerX, playerY, 30, 765, 10, 815, 160);
        collisionFlags[11] = 碰撞(playerX, playerY, 30, 915, 160, 1065, 210);
        collisionFlags[12] = 碰撞(playerX, playerY, 30, 915, 310, 1065, 360);
        collisionFlags[13] = 碰撞(playerX, playerY, 30, 815, 610, 1065, 660);
        collisionFlags[14] = 碰撞(playerX, playerY, 30, 115, 610, 515, 660);
        collisionFlags[15] = 碰撞(playerX, playerY, 30, 15, 760, 165, 810);
        collisionFlags[16] = 碰撞(playerX, playerY, 30, 115, 660, 165, 760);
        collisionFlags[17] = 碰撞(playerX, playerY, 30, 15, 1260, 215, 1310);
        collisionFlags[18] = 碰撞(playerX, playerY, 30, 15, 1410, 415, 1460);
        collisionFlags[19] = 碰撞(playerX, playerY, 30, 365, 1110, 415, 1410);
        collisionFlags[20] = 碰撞(playerX, playerY, 30, 115, 1110, 365, 1160);
        collisionFlags[21] = 碰撞(playerX, playerY, 30, 115, 910, 165, 1110);
        collisionFlags[22] = 碰撞(playerX, playerY, 30, 165, 910, 615, 960);
        collisionFlags[23] = 碰撞(playerX, playerY, 30, 165, 760, 1065, 810);
        collisionFlags[24] = 碰撞(playerX, playerY, 30, 615, 910, 965, 960);
        collisionFlags[25] = 碰撞(playerX, playerY, 30, 915, 960, 965, 1160);
        collisionFlags[26] = 碰撞(playerX, playerY, 30, 665, 1110, 915, 1160);
        collisionFlags[27] = 碰撞(playerX, playerY, 30, 765, 1260, 1065, 1310);
        collisionFlags[28] = 碰撞(playerX, playerY, 30, 615, 1110, 665, 1460);
        collisionFlags[29] = 碰撞(playerX, playerY, 30, 615, 1410, 965, 1460);
        collisionFlags[30] = 碰撞(playerX, playerY, 30, 15, 1560, 1065, 1610);
        collisionFlags[31] = 碰撞(playerX, playerY, 30, 915, 460, 1065, 510);

        // This zone sends the player to (1015, 1510) heading left; its Y is not 1210, so it never
        // touches gateOpen.
        传送(915, 10, 1065, 160, 1015, 1510, 2);
    }

    // 检查第一阶段迷宫墙体碰撞的函数，依次调用碰撞函数判断角色与各个墙体矩形是否发生碰撞
    private void checkStageOneWalls() {
        // These checks use the position after movement, clamping and any stage switch; the
        // teleports below run afterwards, so a new position is first tested on the next tick.
        collisionFlags[0] = 碰撞(playerX, playerY, 30, 15, 160, 265, 210);
        collisionFlags[1] = 碰撞(playerX, playerY, 30, 115, 310, 365, 360);
        collisionFlags[2] = 碰撞(playerX, playerY, 30, 365, 10, 415, 360);
        collisionFlags[3] = 碰撞(playerX, playerY, 30, 15, 460, 515, 510);
        collisionFlags[4] = 碰撞(playerX, playerY, 30, 415, 260, 515, 310);
        collisionFlags[5] = 碰撞(playerX, playerY, 30, 465, 510, 515, 860);
        collisionFlags[6] = 碰撞(playerX, playerY, 30, 515, 810, 765, 860);
        collisionFlags[7] = 碰撞(playerX, playerY, 30, 615, 10, 665, 710);
        collisionFlags[8] = 碰撞(playerX, playerY, 30, 765, 460, 815, 860);
        collisionFlags[9] = 碰撞(playerX, playerY, 30, 815, 460, 1065, 510);
        collisionFlags[10] = 碰撞(playerX, playerY, 30, 515, 60, 615, 110);
        collisionFlags[11] = 碰撞(playerX, playerY, 30, 665, 310, 765, 360);
        collisionFlags[12] = 碰撞(playerX, playerY, 30, 865, 110, 915, 460);
        collisionFlags[13] = 碰撞(playerX, playerY, 30, 765, 110, 865, 160);
        collisionFlags[14] = 碰撞(playerX, playerY, 30, 1015, 10, 1065, 310);
        collisionFlags[15] = 碰撞(playerX, playerY, 30, 15, 1260, 1065, 1310);
        collisionFlags[16] = 碰撞(playerX, playerY, 30, 815, 610, 965, 660);
        collisionFlags[17] = 碰撞(playerX, playerY, 30, 1015, 810, 1065, 860);
        collisionFlags[18] = 碰撞(playerX, playerY, 30, 815, 1010, 865, 1060);
        collisionFlags[19] = 碰撞(playerX, playerY, 30, 865, 960, 915, 1010);
        collisionFlags[20] = 碰撞(playerX, playerY, 30, 915, 910, 965, 960);
        collisionFlags[21] = 碰撞(playerX, playerY, 30, 965, 860, 1015, 910);
        collisionFlags[22] = 碰撞(playerX, playerY, 30, 665, 1110, 715, 1260);
        collisionFlags[23] = 碰撞(playerX, playerY, 30, 515, 860, 565, 1160);
        collisionFlags[24] = 碰撞(playerX, playerY, 30, 115, 610, 165, 860);
        collisionFlags[25] = 碰撞(playerX, playerY, 30, 265, 610, 315, 860);
        collisionFlags[26] = 碰撞(playerX, playerY, 30, 165, 960, 215, 1160);
        collisionFlags[27] = 碰撞(playerX, playerY, 30, 315, 960, 365, 1160);
        collisionFlags[28] = 碰撞(playerX, playerY, 30, 15, 1410, 1065, 1460);
        collisionFlags[29] = 碰撞(playerX, playerY, 30, 815, 1460, 865, 1810);
        collisionFlags[30] = 碰撞(playerX, playerY, 30, 715, 1560, 815, 1610);
        collisionFlags[31] = 碰撞(playerX, playerY, 30, 865, 1710, 965, 1760);
        collisionFlags[32] = 碰撞(playerX, playerY, 30, 965, 1560, 1065, 1610);
        collisionFlags[33] = 碰撞(playerX, playerY, 30, 565, 1560, 615, 1910);
        collisionFlags[34] = 碰撞(playerX, playerY, 30, 615, 1710, 715, 1760);
        collisionFlags[35] = 碰撞(playerX, playerY, 30, 315, 1460, 365, 1810);
        collisionFlags[36] = 碰撞(playerX, playerY, 30, 465, 1610, 565, 1660);
        collisionFlags[37] = 碰撞(playerX, playerY, 30, 365, 1760, 465, 1810);
        collisionFlags[38] = 碰撞(playerX, playerY, 30, 115, 1610, 165, 1910);
        // Indexes 39 to 41 are not walls but trigger tiles: the goal and the two checkpoint
        // squares drawn in drawStageOne().
        collisionFlags[39] = 碰撞(playerX, playerY, 30, 15, 1810, 115, 1910);
        collisionFlags[40] = 碰撞(playerX, playerY, 30, 815, 510, 915, 610);
        collisionFlags[41] = 碰撞(playerX, playerY, 30, 865, 1460, 965, 1560);

        // Teleports are tested one after another, so each sees the position left by the ones
        // before it in the same tick.
        传送(515, 460, 615, 510, 465, 60);
        传送(515, 260, 615, 310, 565, 560);
        // After the first use the zone at (565..665, 1160..1260) stops teleporting, and the player
        // then stays wherever movement takes them there.
        if (gateOpen) {
            传送(565, 1160, 665, 1260, 1015, 1210, 2);
        }
        传送(365, 1010, 515, 1060, 215, 835);
        传送(165, 610, 265, 660, 265, 1135);
        传送(215, 960, 315, 1010, 90, 1135);
        传送(315, 610, 465, 660, 390, 835);
        // This zone sends the player to (65, 1360) and sets the heading to right.
        传送(15, 510, 115, 610, 65, 1360, 0);
    }

    // 传送函数，判断角色位置是否在指定矩形区域内，若是，则将角色位置重置为指定新坐标
    public void 传送(int leftX, int topY, int rightX, int bottomY, int newX, int newY) {
        // Only the centre point is tested, with inclusive edges, unlike 碰撞() which widens the test
        // by the radius.
        if (playerX >= leftX && playerX <= rightX) {
            if (playerY >= topY && playerY <= bottomY) {
                playerX = newX;
                playerY = newY;
            }
        }
    }

    // 带转向功能的传送函数，判断角色位置是否在指定矩形区域内，若是，则将角色位置更新为指定新坐标并设置新的移动方向
    public void 传送(int leftX, int topY, int rightX, int bottomY, int newX, int newY, int newDirection) {
        // The test matches the six-argument form; the heading is changed only when the player is
        // actually moved.
        if (playerX >= leftX && playerX <= rightX) {
            if (playerY >= topY && playerY <= bottomY) {
                playerX = newX;
                playerY = newY;
                direction = newDirection;
                // Only the once-only gate in pz teleports to Y 1210, so that target value is
                // what closes it. If that destination changes, this check must change too, or the
                // gate stays open for good.
                if (newY == 1210) {
                    gateOpen = false;
                }
            }
        }
    }

    // 碰撞检测函数，把角色圆形视为边长为两倍半径的正方形，判断其是否与指定矩形区域重叠
    public boolean 碰撞(int circleX, int circleY, int radius, int rectLeft, int rectTop, int rectRight, int rectBottom) {
        // This is an axis-aligned box test: it returns false as soon as the square lies wholly to
        // one side. A square corner can therefore count as a hit where the circle itself would
        // miss, and touching edges count as overlap.
        if (circleX + radius < rectLeft) {
            return false;
        }
        if (circleX - radius > rectRight) {
            return false;
        }
        if (circleY + radius < rectTop) {
            return false;
        }
        // For example, a centre at (90, 130) against the wall (15, 160, 265, 210): 130 + 30 = 160
        // is not below 160, and 100 <= 210, so the result is true.
        return circleY - radius <= rectBottom;
    }
}
