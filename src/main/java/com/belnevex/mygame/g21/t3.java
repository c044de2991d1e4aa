/*
 * Runs one maze screen in a 1080 by 1920 coordinate space. A swipe picks a direction, and each poi
 * call steps the ball 5 units that way, clamps it to the screen and advances the moving platforms.
 * It then tests the ball against every wall, platform, teleport pad and the goal. dra draws the
 * same rectangles that pz tests, so the two lists must be kept in step by hand. Hitting a wall or
 * platform clears jm.f, reaching the goal updates and saves jm.gk, and reaching the top gap hands
 * the position back to di21; csh must run before dra, because it builds the bitmap that dra draws.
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

public class t3 {
    /**
     * Touch-down position already converted to 1080 by 1920 units, held until the matching up
     * event.
     */
    private int downX;
    private int downY;
    /**
     * Swipe vector of the last finished gesture, in the same units.
     */
    private int dx;
    private int dy;

    /**
     * Start position is read from di21 when the object is built, and csh reads it again.
     */
    private int playerX = di21.x;
    private int playerY = di21.y;
    /**
     * Starts at 4, so the ball stays still until the first swipe; poi moves only for 0 to 3.
     */
    private int facing = 4;           //0右，1下，2左，3上，4不动
    /**
     * Minimum travel, in virtual units, along the dominant axis before a gesture counts as a
     * swipe.
     */
    final int swipeThreshold =50;


    /**
     * Built by csh and drawn by dra; it stays null until csh has run.
     */
    Bitmap scaledBitmap;
    Bitmap hintBitmap;

    //墙
    boolean [] wallHit =new boolean[100];
    //动的
    boolean [] platformHit =new boolean[25];
    /**
     * Signed per-platform velocity added to the offset on each poi call; 反弹 flips its sign at each
     * limit, and entries whose moveAxis is 0 never use it.
     */
    int [] stepSpeed={1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    int [] offsetX=   new int[25];
    int [] offsetY=   new int[25];
    /**
     * 0 means the platform does not move, 1 moves it along x and 2 along y; only entries 0 to 9
     * are set, by csh.
     */
    int [] moveAxis=  new int[25];

    /**
     * Resets the ball from di21 and gives platforms 0 to 9 their speed and axis, which must match
     * the axis that ft passes to 反弹 for the same index.
     */
    public void csh() {
        playerX=di21.x;
        playerY=di21.y;
        stepSpeed[0]=3; moveAxis[0]=2;
        stepSpeed[1]=3; moveAxis[1]=2;
        stepSpeed[2]=2; moveAxis[2]=1;
        stepSpeed[3]=2; moveAxis[3]=1;
        stepSpeed[4]=2; moveAxis[4]=1;
        stepSpeed[5]=2; moveAxis[5]=1;

        stepSpeed[6]=4; moveAxis[6]=2;
        stepSpeed[7]=4; moveAxis[7]=2;
        stepSpeed[8]=3; moveAxis[8]=1;


        // Width shrinks by 3.6 and height by 3, and the negative factor also flips the image
        // vertically.
        scaledBitmap = big(jm.zgt, 3.6f,-3f);//缩放

        stepSpeed[9]=3; moveAxis[9]=1;
    }

    /**
     * Divides each dimension by its factor through a Matrix, and createBitmap applies it with
     * filtering on; for example, a 360 by 300 image with (3.6, -3) becomes 100 by 100, flipped top
     * to bottom.
     */
    public Bitmap big(Bitmap originalBitmap, float scaleWidth,float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(1 / scaleWidth, 1 / scaleHeight); // 对宽度和高度进行缩放
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                originalBitmap.getHeight(), matrix, true);
    }

    /**
     * Draws the ball with radius 30, then the fixed walls, the goal, the ten moving platforms at
     * their current offsets, and finally the bitmap.
     */
    public void dra(Canvas canvas, Paint ballPaint, Paint platformPaint, Paint goalPaint) {
        // Player
        canvas.drawCircle(playerX, playerY, 30, ballPaint);

        // Walls are listed in the same order as wallHit[0] to wallHit[52] in pz; a wall added or
        // moved here needs the same change there.
        canvas.drawRect(365, 10 , 415, 160, platformPaint);
        canvas.drawRect(715, 10 , 765, 160, platformPaint);
        canvas.drawRect(765, 110 , 1015, 160, platformPaint);
        canvas.drawRect(965, 160 , 1015, 1410, platformPaint);

        canvas.drawRect(515, 160 , 615, 560, platformPaint);

        canvas.drawRect(615, 260 , 865, 310, platformPaint);

        canvas.drawRect(115, 110 , 365, 160, platformPaint);

        canvas.drawRect(115, 160 , 165, 960, platformPaint);

        canvas.drawRect(265, 260 , 515, 310, platformPaint);
        canvas.drawRect(465, 560 , 515, 610, platformPaint);
        canvas.drawRect(415, 610 , 465, 660, platformPaint);
        canvas.drawRect(365, 660 , 415, 710, platformPaint);
        canvas.drawRect(315, 710 , 365, 760, platformPaint);
        canvas.drawRect(265, 760 , 315, 810, platformPaint);

        canvas.drawRect(615, 560 , 665, 610, platformPaint);

        canvas.drawRect(665, 610 , 715, 660, platformPaint);
        canvas.drawRect(715, 660 , 765, 710, platformPaint);
        canvas.drawRect(765, 710 , 815, 760, platformPaint);
        canvas.drawRect(815, 760 , 865, 810, platformPaint);


        canvas.drawRect(165, 410 , 315, 460, platformPaint);

        canvas.drawRect(415, 360 , 515, 410, platformPaint);

        canvas.drawRect(615, 360 , 715, 410, platformPaint);

        canvas.drawRect(815, 410 , 965, 460, platformPaint);

        canvas.drawRect(215, 510 , 265, 560, platformPaint);

        canvas.drawRect(865, 510 , 915, 560, platformPaint);
        canvas.drawRect(115, 960 , 165, 1910, platformPaint);
        canvas.drawRect(965, 1410 , 1015, 1910, platformPaint);
        canvas.drawRect(265, 810 , 315, 1510, platformPaint);

        canvas.drawRect(315, 1460 , 865, 1510, platformPaint);

        canvas.drawRect(815, 810 , 865, 1460, platformPaint);

        canvas.drawRect(165, 1710 , 365, 1760, platformPaint);

        canvas.drawRect(765, 1710 , 965, 1760, platformPaint);

// 1710
        canvas.drawRect(365, 1710 , 515, 1760, platformPaint);

        canvas.drawRect(465, 1610 , 515, 1710, platformPaint);
        canvas.drawRect(615, 1710 , 765, 1760, platformPaint);

        //1610
        canvas.drawRect(615, 1610 , 665, 1710, platformPaint);

        canvas.drawRect(515, 1860 , 615, 1910, platformPaint);



// 710
        canvas.drawRect(615, 710 , 665, 860, platformPaint);

        canvas.drawRect(665, 810 , 815, 860, platformPaint);

// 710
        canvas.drawRect(465, 710 , 515, 860, platformPaint);

        canvas.drawRect(315, 810 , 465, 860, platformPaint);

        //860
        canvas.drawRect(615, 860 , 665, 1010, platformPaint);

        //860
        canvas.drawRect(465, 860 , 515, 1010, platformPaint);

        //960
        canvas.drawRect(415, 960 , 465, 1010, platformPaint);

        //960
        canvas.drawRect(665, 960 , 715, 1010, platformPaint);

        //1010
        canvas.drawRect(415, 1010 , 465, 1160, platformPaint);

        //1110
        canvas.drawRect(465, 1110 , 515, 1160, platformPaint);

        //1010
        canvas.drawRect(665, 1010 , 715, 1160, platformPaint);

        //1110
        canvas.drawRect(615, 1110 , 665, 1160, platformPaint);

        //1160
        canvas.drawRect(615, 1160 , 665, 1460, platformPaint);

        //1160
        canvas.drawRect(465, 1160 , 515, 1460, platformPaint);

        canvas.drawRect(315, 1260 , 365, 1310, platformPaint);

        canvas.drawRect(765, 1260 , 815, 1310, platformPaint);

        //终点
        canvas.drawRect(665, 1360 , 815, 1460, goalPaint);


        //动的
        canvas.drawRect(265+offsetX[0], 310+offsetY[0] , 315+offsetX[0], 460+offsetY[0], platformPaint);
        // Each moving platform is its base rectangle shifted by offsetX and offsetY, the same
        // rectangles platformHit tests.
        canvas.drawRect(815+offsetX[1], 310+offsetY[1] , 865+offsetX[1], 460+offsetY[1], platformPaint);

        canvas.drawRect(865+offsetX[2], 1010+offsetY[2] , 915+offsetX[2], 1060+offsetY[2], platformPaint);
        canvas.drawRect(215+offsetX[3], 1010+offsetY[3] , 265+offsetX[3], 1060+offsetY[3], platformPaint);
        canvas.drawRect(915+offsetX[4], 1310+offsetY[4] , 965+offsetX[4], 1360+offsetY[4], platformPaint);
        canvas.drawRect(215+offsetX[5], 1310+offsetY[5] , 265+offsetX[5], 1360+offsetY[5], platformPaint);


        canvas.drawRect(315+offsetX[6], 1560+offsetY[6] , 365+offsetX[6], 1660+offsetY[6], platformPaint);
        canvas.drawRect(765+offsetX[7], 1560+offsetY[7] , 815+offsetX[7], 1660+offsetY[7], platformPaint);


        canvas.drawRect(515+offsetX[8], 960+offsetY[8] , 615 +offsetX[8], 1010 +offsetY[8], platformPaint);
        canvas.drawRect(515+offsetX[9], 1110+offsetY[9] , 615 +offsetX[9], 1160 +offsetY[9], platformPaint);
        // Drawn last, so it covers anything beneath it.
        canvas.drawBitmap(scaledBitmap, 415, 10, platformPaint);

    }

    public void onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Divides by fblx/1080, so a raw x equal to MainActivity.fblx maps to 1080; for
            // example, with fblx 1440 a raw x of 720 becomes 540.
            downX = (int) (e.getX() / (MainActivity.fblx / 1080f));
            downY = (int) (e.getY() / (MainActivity.fbly / 1920f));
        }
        if (action == MotionEvent.ACTION_UP) {
            int upX = (int) (e.getX() / (MainActivity.fblx / 1080f));
            int upY = (int) (e.getY() / (MainActivity.fbly / 1920f));
            dx = upX - downX;
            dy = upY - downY;

            // The larger component wins and must exceed 50. For example, dx 80 and dy -30 gives
            // right (0), while dx 60 and dy 60 matches no branch, so facing keeps its old value.
            if (dx > swipeThreshold && dx > Math.abs(dy)) {
                facing = 0;
            } else if (dx < -swipeThreshold && -dx > Math.abs(dy)) {
                facing = 2;
            } else if (dy > swipeThreshold && dy > Math.abs(dx)) {
                facing = 1;
            } else if (dy < -swipeThreshold && -dy > Math.abs(dx)) {
                facing = 3;
            }
            // Written even when no branch matched, so di21.zfx then repeats the previous facing.
            di21.zfx = facing;
        }
    }

    /**
     * One tick: move the ball, clamp it, move the platforms, test hits and teleports, handle the
     * goal, then check the top exit.
     */
    public void poi() {
        // ========== Control player ==========
        if(facing==0){
            playerX+=5;
        }else if(facing==1){
            playerY+=5;
        }else if(facing==2){
            playerX-=5;
        }else if(facing==3){
            playerY-=5;
        }


        // Keeps x within 45 to 1035 and y at most 1880.
        playerX = 最值(playerX,1080-45,0);
        playerX = 最值(playerX,45,1);
        playerY = 最值(playerY,1920-40,0);

        // The top floor is 40 only for x between 365 and 715 and 90 elsewhere, so y can fall to 45
        // and trigger 换图 only inside that gap.
        if(playerX>365 && playerX<715){
            playerY = 最值(playerY,40,1);
        }else {
            playerY = 最值(playerY,90,1);
        }



        //移动障碍
        for(int i=0;i<25;i++){
            //动态
            if(moveAxis[i]==1){
                // Offsets move before pz, so hits are tested against the new platform positions;
                // limits are applied afterwards in ft.
                offsetX[i]+=stepSpeed[i];
            }
            if(moveAxis[i]==2){
                offsetY[i]+=stepSpeed[i];

            }
        }

        // ============ 碰撞检测 ============
        pz();
        // Covers walls 0 to 52 only, because index 53 is the goal; one hit is enough to clear
        // jm.f.
        for (int i = 0; i < 53; i++) {
            if (wallHit[i]) {
                jm.f = false;
                break;
            }
        }

        // pz sets only the first ten platform entries.
        for (int i = 0; i < 10; i++) {
            if (platformHit[i]) {
                jm.f = false;
                break;
            }
        }

        // Goal reached. For example, gk 3 and bj 5 give qc 5, then gk 4 and bj 0; this runs on
        // every tick the ball overlaps the goal.
        if(wallHit[53]){
            jm.qc=jm.bj;
            if (jm.gk<=jm.qc){
                jm.gk++;
            }
            jm.bj=0;
            // Stores the new gk under the key "gk" through edit, putInt and commit.
            jm.fs.edit().putInt("gk", jm.gk).commit();
        }
        换图();
    }

    /**
     * Once y is 45 or less, keeps x and sets the y in di21 to 1870, then sets ditu to 1 and cj to
     * true.
     */
    public void 换图(){
        if(playerY<=45){

            di21.y=1870;
            di21.x=playerX;
            di21.ditu=1;
            di21.cj=true;
        }
    }

    /**
     * Type 0 caps value at limit and type 1 raises it to limit; any other type returns it
     * unchanged. For example, 最值(1100, 1035, 0) gives 1035.
     */
    public int 最值(int value, int limit, int type) {
        if (type == 0 && value >= limit) value = limit;
        if (type == 1 && value <= limit) value = limit;
        return value;
    }

    /**
     * Flags are computed for the ball's current position before ft teleports it or clamps
     * platforms, so those changes are tested on the next tick.
     */
    public void pz() {
        wallHit[0] = 碰撞(playerX, playerY, 30, 365, 10, 415, 160);
        wallHit[1] = 碰撞(playerX, playerY, 30, 715, 10, 765, 160);
        wallHit[2] = 碰撞(playerX, playerY, 30, 765, 110, 1015, 160);
        wallHit[3] = 碰撞(playerX, playerY, 30, 965, 160, 1015, 1410);
        wallHit[4] = 碰撞(playerX, playerY, 30, 515, 160, 615, 560);
        wallHit[5] = 碰撞(playerX, playerY, 30, 615, 260, 865, 310);
        wallHit[6] = 碰撞(playerX, playerY, 30, 115, 110, 365, 160);
        wallHit[7] = 碰撞(playerX, playerY, 30, 115, 160, 165, 960);
        wallHit[8] = 碰撞(playerX, playerY, 30, 265,260,  515,310);
        wallHit[9] = 碰撞(playerX, playerY, 30, 465,560,  515,610);
        wallHit[10] = 碰撞(playerX, playerY, 30, 415,610, 465,660);
        wallHit[11] = 碰撞(playerX, playerY, 30, 365,660, 415,710);
        wallHit[12] = 碰撞(playerX, playerY, 30, 315,710, 365,760);
        wallHit[13] = 碰撞(playerX, playerY, 30, 265,760, 315,810);
        wallHit[14] = 碰撞(playerX, playerY, 30, 615,560,  665,610);
        wallHit[15] = 碰撞(playerX, playerY, 30, 665,610 ,715,660);
        wallHit[16] = 碰撞(playerX, playerY, 30, 715,660  ,765,710);
        wallHit[17] = 碰撞(playerX, playerY, 30, 765,710  ,815,760);
        wallHit[18] = 碰撞(playerX, playerY, 30, 815,760  ,865,810);
        wallHit[19] = 碰撞(playerX, playerY, 30,  165, 410, 315,460);

        wallHit[20] = 碰撞(playerX, playerY, 30,  415, 360, 515,410);
        wallHit[21] = 碰撞(playerX, playerY, 30,  615, 360, 715,410);

        wallHit[22] = 碰撞(playerX, playerY, 30,  815, 410, 965,460);


        wallHit[23] = 碰撞(playerX, playerY, 30,  215, 510, 265,560);
        wallHit[24] = 碰撞(playerX, playerY, 30,  865, 510, 915,560);

        wallHit[25] = 碰撞(playerX, playerY, 30,  115, 960, 165,1910);
        wallHit[26] = 碰撞(playerX, playerY, 30,  965, 1410, 1015,1910);
        wallHit[27] = 碰撞(playerX, playerY, 30,  265, 810, 315,1510);

        wallHit[28] = 碰撞(playerX, playerY, 30,  315, 1460, 865,1510);
        wallHit[29] = 碰撞(playerX, playerY, 30,  815, 810, 865,1460);

        wallHit[30] = 碰撞(playerX, playerY, 30,  165, 1710, 365,1760);
        wallHit[31] = 碰撞(playerX, playerY, 30,  765, 1710, 965,1760);

        wallHit[32] = 碰撞(playerX, playerY, 30,  365, 1710, 515,1760);
        wallHit[33] = 碰撞(playerX, playerY, 30,  465, 1610, 515,1710);
        wallHit[34] = 碰撞(playerX, playerY, 30,  615, 1710, 765,1760);
        wallHit[35] = 碰撞(playerX, playerY, 30,  615, 1610, 665,1710);
        wallHit[36] = 碰撞(playerX, playerY, 30,  515, 1860, 615,1910);

        wallHit[37] = 碰撞(playerX, playerY, 30,  615, 710, 665,860);
        wallHit[38] = 碰撞(playerX, playerY, 30,  665, 810, 815,860);

        wallHit[39] = 碰撞(playerX, playerY, 30,  465, 710, 515,860);

        wallHit[40] = 碰撞(playerX, playerY, 30,  315, 810, 465,860);



        wallHit[41] = 碰撞(playerX, playerY, 30,  615, 860, 665,1010);

        wallHit[42] = 碰撞(playerX, playerY, 30,  465, 860, 515,1010);


        wallHit[43] = 碰撞(playerX, playerY, 30,  415, 960, 465,1010);

        wallHit[44] = 碰撞(playerX, playerY, 30,  665, 960, 715,1010);

        wallHit[45] = 碰撞(playerX, playerY, 30,  415, 1010, 465,1160);

        wallHit[46] = 碰撞(playerX, playerY, 30,  465, 1110, 515,1160);

        wallHit[47] = 碰撞(playerX, playerY, 30,  665, 1010, 715,1160);

        wallHit[48] = 碰撞(playerX, playerY, 30,  615, 1110, 665,1160);
        wallHit[49] = 碰撞(playerX, playerY, 30,  615, 1160, 665,1460);
        wallHit[50] = 碰撞(playerX, playerY, 30,  465, 1160, 515,1460);
        wallHit[51] = 碰撞(playerX, playerY, 30,  315, 1260, 365,1310);
        wallHit[52] = 碰撞(playerX, playerY, 30,  765, 1260, 815,1310);

        // Same rectangle that dra fills with goalPaint.
        wallHit[53] = 碰撞(playerX, playerY, 30,  665, 1360, 815,1460);
        //动的
        platformHit[0] = 碰撞(playerX, playerY, 30, 265+offsetX[0], 310+offsetY[0] , 315+offsetX[0], 460+offsetY[0]);
        // Uses the offsets the loop in poi has just advanced, matching what dra draws.
        platformHit[1] = 碰撞(playerX, playerY, 30, 815+offsetX[1], 310+offsetY[1] , 865+offsetX[1], 460+offsetY[1]);

        platformHit[2] = 碰撞(playerX, playerY, 30,865+offsetX[2], 1010+offsetY[2] , 915+offsetX[2], 1060+offsetY[2]);
        platformHit[3] = 碰撞(playerX, playerY, 30,215+offsetX[3], 1010+offsetY[3] , 265+offsetX[3], 1060+offsetY[3]);
        platformHit[4] = 碰撞(playerX, playerY, 30, 915+offsetX[4], 1310+offsetY[4] , 965+offsetX[4], 1360+offsetY[4]);
        platformHit[5] = 碰撞(playerX, playerY, 30, 215+offsetX[5], 1310+offsetY[5], 265+offsetX[5], 1360+offsetY[5]);


        platformHit[6] = 碰撞(playerX, playerY, 30,315+offsetX[6], 1560+offsetY[6] , 365+offsetX[6], 1660+offsetY[6]);
        platformHit[7] = 碰撞(playerX, playerY, 30, 765+offsetX[7], 1560+offsetY[7] , 815+offsetX[7], 1660+offsetY[7]);

        platformHit[8] = 碰撞(playerX, playerY, 30, 515+offsetX[8], 960+offsetY[8] , 615 +offsetX[8], 1010 +offsetY[8]);
        platformHit[9] = 碰撞(playerX, playerY, 30, 515+offsetX[9], 1110+offsetY[9] , 615 +offsetX[9], 1160 +offsetY[9]);
        ft();
    }

    /**
     * Runs four teleport pads and then the bounce limits for platforms 0 to 9. The two lower side
     * pads send the ball to (565, 610) heading down, and the two pads beside the goal send it to
     * (415, 910) or (715, 910) and stop it.
     */
    public void ft() {
        传送(865, 1760, 965, 1910, 565, 610,1);
        传送(165, 1760, 265, 1910, 565, 610,1);
        传送(515, 1360, 615, 1460, 415, 910,4);
        传送(315, 1360, 465, 1460, 715, 910,4);

        // Arguments are index, upper limit, lower limit and axis. Platform 0 moves 3 per tick from
        // 0, reaches 501 after 167 ticks, is clamped to 500, then heads back toward -150.
        反弹(0,500,-150,2);
        反弹(1,500,-150,2);

        反弹(2,150,0,1);
        // Starts at its upper limit of 0, so on the first tick an offset of 2 is clamped to 0 and
        // the speed becomes -2, sending it left first; platform 5 behaves the same way.
        反弹(3,0,-150,1);


        反弹(4,100,-50,1);
        反弹(5,0,-200,1);


        反弹(6,250,-50,2);
        反弹(7,250,-50,2);


        反弹(8,200,-200,1);
        反弹(9,200,-200,1);


    }

    /**
     * The rectangle test is inclusive on all sides; this form moves the ball but keeps its facing.
     */
    public void 传送(int startX, int startY, int endX, int endY, int newX, int newY) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = newX;
            playerY = newY;
        }
    }
    /**
     * Also replaces facing; 4 stops the ball at the landing point, 1 sends it down.
     */
    public void 传送(int startX, int startY, int endX, int endY, int newX, int newY,int newDirection) {
        if (playerX >= startX && playerX <= endX && playerY >= startY && playerY <= endY) {
            playerX = newX;
            playerY = newY;
            facing=newDirection;
        }
    }

    /**
     * When an offset reaches either limit it is clamped to it and the speed sign flips, so the
     * platform bounces; axis picks the x (1) or y (2) axis and must match moveAxis.
     */
    public void 反弹(int p,int limk,int limj,int axis) {
        //边界朝向转换
        if(axis==1){
            // Clamping keeps the offset from passing the limit, so an offset of 501 with a limit
            // of 500 becomes 500 before the speed flips.
            if (offsetX[p] >= limk) {
                offsetX[p]=最值(offsetX[p],limk,0);
                stepSpeed[p] = -stepSpeed[p]; // 反转方向
            }
            if (offsetX[p] <= limj) {
                offsetX[p]=最值(offsetX[p],limj,1);
                stepSpeed[p] = -stepSpeed[p]; // 反转方向

            }
        }
        if(axis==2){
            if (offsetY[p] >=limk) {
                offsetY[p]=最值(offsetY[p],limk,0);

                stepSpeed[p] = -stepSpeed[p]; // 反转方向
            }
            if (offsetY[p] <=limj) {
                offsetY[p]=最值(offsetY[p],limj,1);

                stepSpeed[p] = -stepSpeed[p]; // 反转方向

            }
        }


    }

    /**
     * Compares the circle's bounding square with the rectangle, and touching edges count as a hit.
     * For example, a ball at (400, 200) against (365, 10, 415, 160) misses, because 200 - 30 = 170
     * is greater than 160.
     */
    public boolean 碰撞(int cx, int cy, int radius, int left, int top, int right, int bottom) {
        if (cx + radius < left) return false;
        if (cx - radius > right) return false;
        if (cy + radius < top) return false;
        if (cy - radius > bottom) return false;
        return true;
    }
}
