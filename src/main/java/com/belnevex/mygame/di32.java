/*
 * A maze level drawn on a fixed 1080×1920 logical canvas. The player aims the ball by dragging
 * near it, then presses and releases inside the charge circle, and the hold time, fed through one
 * of four selectable formulas, is added to the ball's velocity. dra paints the walls, moving trap,
 * goal, aim line and formula menu from the same fields that onTouchEvent and poi change. poi runs
 * one frame: it moves and slows the ball, clamps it to the border, moves the traps, then calls pz,
 * which recomputes the hit flags and applies teleports and trap bouncing before poi reads the
 * flags to clear jm.f or record reaching the goal.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * 迷宫关卡：选择计算公式给小球蓄力，包含移动陷阱与传送点。
 */
public class di32 {
    // 当前选择的计算公式编号（0~3）
    public static int gs=3;
    private int moveMode=4;
    kong textHelper = new kong();
    float[] cs = new float[30];
    Paint menuPaint;
    Paint menuTextPaint;
    Paint borderPaint;
    Button chargeButton;
    final int ballRadius = 50;
    /**
     * The ball centre starts here, in logical canvas units.
     */
    float ballX = 765, ballY = 360;
    private int moveState;
    /**
     * The aim vector starts at (0,200), pointing straight down, with length 200, so aimX/200 and
     * aimY/200 form a unit direction.
     */
    float velocityX, velocityY, aimX, aimY=200;
    /**
     * touchX and touchY hold the ACTION_DOWN point in logical units, and dragDx and dragDy hold
     * the offset from it to the ACTION_UP point.
     */
    private int touchX, touchY, dragDx, dragDy;
    /**
     * The hold time is endTime minus startTime in milliseconds. startTime is reset on every
     * ACTION_DOWN, wherever the press lands.
     */
    long startTime,endTime;
    boolean tianj=false;
    /**
     * Of wallHits only indices 0–27 are written: 0–26 are walls and 27 is the goal square.
     */
    boolean[] wallHits = new boolean[100];
    /**
     * Only trapHits[0] is written, for the single moving trap.
     */
    boolean[] trapHits = new boolean[25];
    boolean[] pinHits = new boolean[25];

    /**
     * This is the per-frame step of each mover. 反弹 flips its sign, so the sign gives the current
     * direction.
     */
    int[] moverSteps = {1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    /**
     * moverX and moverY are offsets added to each mover's starting rectangle in both dra and pz,
     * so drawing and collision stay aligned.
     */
    int[] moverX=new int[25];
    int[] moverY=new int[25];
    /** 移动轴向：0=不移动,1=X轴,2=Y轴 */
    int[] moverAxis=new int[25];

    /**
     * While the menu is open, releasing in the charge circle adds no velocity.
     */
    boolean formulaMenuOpen;
    /**
     * This is the velocity right after the last charge. poi uses its sign to choose the decay
     * direction and the clamp that stops the ball at zero.
     */
    float releaseVx,releaseVy;
    /**
     * This is the horizontal shift of the "确定" button. It changes only when the button is dragged
     * right by more than 400.
     */
    private int menuOffsetX;
    public di32(){
        // Mover 0 moves 3 units per frame, and 反弹 in pz keeps its Y offset between -200 and 150.
        moverSteps[0]=3;
        // 第一个陷阱沿Y轴移动
        moverAxis[0]=2;
        menuPaint=new Paint();
        menuPaint.setColor(Color.YELLOW);
        menuPaint.setTextSize(50);
        menuPaint.setAlpha(200);
        menuTextPaint=new Paint();
        menuTextPaint.setColor(Color.WHITE);
        menuTextPaint.setTextSize(50);
        borderPaint=new Paint();
        borderPaint.setColor(ColorPalette.zi);
        chargeButton = new Button(480, 900, 120, 120);
        chargeButton.settext("按下蓄力", Color.BLACK);
    }
    

    /**
     * Later draws cover earlier ones. The ball is drawn right after the background, so walls
     * painted over it hide it.
     */
    public void dra(Canvas canvas, Paint pp, Paint pp2, Paint pp3, Paint pp4) {
        // 背景画布——白色 (Canvas)
        canvas.drawColor(Color.WHITE);
        canvas.drawCircle(ballX, ballY, 30, pp);
        //上、下、左、右边框
        canvas.drawRect(0, 0, 1080, 10, borderPaint);
        canvas.drawRect(0, 1910, 1080, 1920, borderPaint);
        canvas.drawRect(0, 0, 15, 1920, borderPaint);
        canvas.drawRect(1065, 0, 1080, 1920, borderPaint);

        canvas.drawRect(615, 160, 665, 560, pp2);
        canvas.drawRect(865, 160, 915, 560, pp2);
        canvas.drawRect(165, 710, 1065, 760, pp2);
        canvas.drawRect(865, 110, 1065, 160, pp2);
        canvas.drawRect(165, 310, 215, 710, pp2);
        canvas.drawRect(15, 1160, 465, 1210, pp2);
        canvas.drawRect(615, 1160, 1065, 1210, pp2);
        canvas.drawRect(715, 760, 765, 960, pp2);
        canvas.drawRect(865, 910, 915, 1160, pp2);
        canvas.drawRect(165, 960, 215, 1010, pp2);
        canvas.drawRect(315, 260, 365, 310, pp2);
        canvas.drawRect(515, 360, 565, 410, pp2);
        canvas.drawRect(365, 510, 415, 560, pp2);
        canvas.drawRect(415, 60, 465, 110, pp2);
        canvas.drawRect(415, 1210, 465, 1410, pp2);
        canvas.drawRect(465, 1360, 915, 1410, pp2);
        canvas.drawRect(765, 1410, 815, 1610, pp2);
        canvas.drawRect(915, 1560, 1065, 1610, pp2);
        canvas.drawRect(915, 1610, 965, 1810, pp2);
        canvas.drawRect(515, 1760, 915, 1810, pp2);
        canvas.drawRect(515, 1560, 565, 1760, pp2);
        canvas.drawRect(15, 1760, 515, 1810, pp2);
        canvas.drawRect(515, 1810, 565, 1910, pp2);
        canvas.drawRect(265, 1360, 415, 1410, pp2);
        canvas.drawRect(265, 1410, 315, 1560, pp2);
        canvas.drawRect(365, 1660, 415, 1760, pp2);
        canvas.drawRect(115, 1210, 165, 1660, pp2);
        // The pp3 square is the goal. pz tests the same rectangle as wallHits[27].
        canvas.drawRect(965, 1610, 1065, 1710, pp3);

        //移动的陷阱，moverX、moverY为陷阱相对初始位置的偏移量
        canvas.drawRect(165+moverX[0], 210+moverY[0], 215+moverX[0], 360+moverY[0], pp2);
        // This is the charge circle at (540,960) with radius 100, framed by four thin bars.
        // onTouchEvent uses the same centre and radius.
        canvas.drawCircle(540, 960, 100, pp);
        canvas.drawRect(420, 840, 440, 1080, pp2);
        canvas.drawRect(420, 840, 660, 860, pp2);
        canvas.drawRect(640, 840, 660, 1080, pp2);
        canvas.drawRect(420, 1060, 660, 1080, pp2);
        chargeButton.draw(canvas);
        // The aim line runs 200 units from the ball centre along the current aim.
        canvas.drawLine(ballX,ballY,ballX+aimX,ballY+aimY,pp4);
        
        // The image's rectangle at (100,1820) is also the hit area that opens the menu in
        // onTouchEvent.
        canvas.drawBitmap(jm.bgg,100,1820,pp2);
        textHelper.drawtext(canvas,100,1820,jm.bgg.getWidth(),jm.bgg.getHeight(),"选择公式",40, Color.BLACK);

        if (formulaMenuOpen){
            canvas.drawRect(240, 660, 840, 1260, menuPaint);
            // pp2 is the caller's paint. Its text size is raised for the title and set back to 50
            // before the other text.
            pp2.setTextSize(80);
            canvas.drawText("选择计算公式",300,750,pp2);
            pp2.setTextSize(50);
            // Option boxes sit 150 apart from x=280, so box i spans 280+150i to 360+150i; for i=2
            // that is 580–660. The selected box draws in pp3 with white text.
            for (int i = 0; i < 4; i++) {
                if (i == gs) {
                    canvas.drawRect(280 + i * 150, 800, 280 + i * 150 + 80, 880, pp3);
                    canvas.drawText("" + (i + 1), 305 + i * 150, 860, menuTextPaint);
                } else if (i == 0) {
                    // Option 1 is drawn red, and then pp is set to green, whatever colour it had
                    // before.
                    pp.setColor(Color.RED);
                    canvas.drawRect(280 + i * 150, 800, 280 + i * 150 + 80, 880, pp);
                    canvas.drawText("" + (i + 1), 305 + i * 150, 860, pp2);
                    pp.setColor(Color.GREEN);
                } else {
                    canvas.drawRect(280 + i * 150, 800, 280 + i * 150 + 80, 880, pp);
                    canvas.drawText("" + (i + 1), 305 + i * 150, 860, pp2);
                }
            }
            // This small square matches the tap area that selects option 1. The button drawn at y
            // 1150–1260 covers it until menuOffsetX is at least 400, which moves the button's left
            // edge to 640, past the square's right edge at 580.
            canvas.drawRect(500,1175,580,1255,pp);
            textHelper.drawtext(canvas,290,900,470,150,"据说智商高的人才能选第一个(滑稽)\n计算公式(t为时间)",Color.BLUE);
            if (gs==0)canvas.drawText("v=t×10",300,1120,pp2);
            if (gs==1)canvas.drawText("v=√(t×1000)-t×20",300,1120,pp2);
            if (gs==2)canvas.drawText("v=0.2×((t×10)²-140t+49)",300,1120,pp2);
            if (gs==3){
                pp2.setTextSize(40);
                canvas.drawText("v=√(3)*sin(t)+cos(t)+log(1.4,t)",260,1120,pp2);
                pp2.setTextSize(50);
            }
            // The button follows menuOffsetX, and onTouchEvent tests its shifted rectangle.
            textHelper.drawcolor(canvas,240+menuOffsetX,1150,600,110);
            textHelper.drawtext(canvas,240+menuOffsetX,1150,600,110,"确定", Color.WHITE);
        }
    }

    public void onTouchEvent(MotionEvent event) {
        int x=0,y=0;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // This maps screen pixels to the 1080-wide logical canvas by dividing by fblx/1080.
            // For example, if fblx is 2160, a touch at x=1000 maps to 500.
            touchX = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            touchY = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
            startTime=System.currentTimeMillis();
            // 碰撞 with radius 0 acts as an inclusive point-in-rectangle test.
            if (碰撞(touchX,touchY,0,100,1820,100+jm.bgg.getWidth(),1820+jm.bgg.getHeight())){
                formulaMenuOpen=true;
            }
            if (formulaMenuOpen){
                // The loop starts at 1, so a tap can pick only options 2–4 here.
                for(int i=1;i<4;i++){
                    if (碰撞(touchX,touchY,0,280+i*150,800,280+i*150+80,880)){
                        gs=i;
                    }
                }
                // 第一个公式只有把"确定"按钮拖开后才能选
                if (碰撞(touchX,touchY,0,500,1175,580,1255)&&menuOffsetX>=400){
                    gs=0;
                }
            }
        }
        if (action==MotionEvent.ACTION_MOVE){
            x = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            y = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
            if (distance(ballX,ballY,x,y)<250&&distance(ballX,ballY,x,y)>0&&velocityX==0&&velocityY==0){
                if (distance(x,y,540,960)>100){
                    // The aim vector is normalised to length 200, so aimX/200 and aimY/200 form a
                    // unit direction. Aiming needs a touch within 250 of the ball and off its centre,
                    // the ball at rest, and the touch outside the charge circle at (540,960) with
                    // radius 100.
                    aimX=(float)((x-ballX)/distance(ballX,ballY,x,y)*200);
                    aimY=(float)((y-ballY)/distance(ballX,ballY,x,y)*200);
                }
            }

        }
        if (action == MotionEvent.ACTION_UP) {
            x = (int) (event.getX() / (MainActivity.fblx / 1080.0F));
            y = (int) (event.getY() / (MainActivity.fbly / 1920.0F));
            // This is the drag vector from the press point to the release point.
            dragDx = x - touchX;
            dragDy = y - touchY;
            // A press that began on the confirm button either drags it, when the release is more
            // than 400 to the right, or otherwise closes the menu.
            if (formulaMenuOpen&&碰撞(touchX, touchY, 0, 240+menuOffsetX, 1150, 840+menuOffsetX, 1260)){
                if (dragDx>400){
                    menuOffsetX=dragDx;
                }else {
                    formulaMenuOpen=false;
                }
            }
            endTime=System.currentTimeMillis();
            // 在蓄力圆内松手时，按按住的时间和所选公式给小球加速
            if (distance(x,y,540,960)<100&&!formulaMenuOpen){
                // Velocity is added, not replaced, so charging again while moving stacks on the
                // current speed. Aiming, by contrast, needs the ball at rest.
                if (gs==0){
                    // Formula 1 scales the hold linearly: a 1000 ms hold gives speed 10 along the
                    // aim.
                    velocityX+=(endTime-startTime)*0.01f*(aimX/200);
                    velocityY+=(endTime-startTime)*0.01f*(aimY/200);
                }else if (gs==1){
                    //v=√t-t*0.02
                    velocityX+=(Math.sqrt(endTime-startTime)-(endTime-startTime)*0.02)*(aimX/200);
                    // For example, a 1000 ms hold gives about 31.6−20=11.6, and 2500 ms gives
                    // 50−50=0. Longer holds give a negative speed, against the aim.
                    velocityY+=(Math.sqrt(endTime-startTime)-(endTime-startTime)*0.02)*(aimY/200);
                }else if (gs==2){
                    // Here t is the hold in hundredths of a second. A 0 ms hold gives 0.2×49=9.8,
                    // and 700 ms gives t=7 and 0.2×(49−98+49)=0.
                    double t=(endTime-startTime)*0.01f;
                    velocityX+=0.2*(Math.pow(t,2)-14*t+49)*(aimX/200);
                    velocityY+=0.2*(Math.pow(t,2)-14*t+49)*(aimY/200);
                }else if (gs==3){
                    double t=(endTime-startTime)*0.01f;
                    // The last term is log base 1.4 of t. For a 1000 ms hold, t=10 gives about
                    // −0.94−0.84+6.84≈5.06.
                    velocityX+=(Math.sqrt(3)*Math.sin(t)+Math.cos(t)+Math.log10(t)/Math.log10(1.4))*(aimX/200);
                    velocityY+=(Math.sqrt(3)*Math.sin(t)+Math.cos(t)+Math.log10(t)/Math.log10(1.4))*(aimY/200);
                }
                // These keep the sign of the new velocity for poi's decay and clamping.
                releaseVx=velocityX;
                releaseVy=velocityY;
            }

        }
    }

    public void poi() {
        // The ball moves by its full velocity before any slowing, clamping or collision test in
        // this frame.
        ballX+=velocityX;
        ballY+=velocityY;
        if (velocityX!=0){
            // This takes 0.1 × the unit aim component off the speed every frame, towards 0 also
            // when a formula gave a speed against the aim. With aim (200,0) a speed of 10 reaches
            // 0 after 100 frames.
            velocityX-=Math.signum(releaseVx)*Math.abs(aimX/200)*0.1;
        }
        if (velocityY!=0){
            // The Y component slows in the same way, scaled by the unit aim Y component.
            velocityY-=Math.signum(releaseVy)*Math.abs(aimY/200)*0.1;
        }
        // 减速到0后不再反向
        if (releaseVx>0){
            // 最值 with situation 1 floors at 0, and situation 0 caps at 0. With releaseVx=10, a
            // decayed value of −0.05 becomes 0, and the velocityX!=0 guard then stops further
            // decay.
            velocityX=最值(velocityX,0,1);
        }else {
            velocityX=最值(velocityX,0,0);
        }
        if (releaseVy>0){
            velocityY=最值(velocityY,0,1);
        }else {
            velocityY=最值(velocityY,0,0);
        }
        // These keep the centre within 45–1035 on X and 40–1880 on Y, inside the drawn border
        // bars.
        ballX=最值(ballX,1035,0);
        ballX=最值(ballX,45,1);
        ballY=最值(ballY,1880,0);
        ballY=最值(ballY,40,1);

        // A mover moves only if its axis is 1 or 2. Only mover 0 has an axis set, in the
        // constructor.
        for (int i = 0; i < 25; i++) {
            if (moverAxis[i] == 1) {
                moverX[i] += moverSteps[i];
            }
            if (moverAxis[i] == 2) {
                moverY[i] += moverSteps[i];
            }
        }
        // Collisions run after the ball and movers have moved, so the flags match the positions
        // dra will paint next.
        pz();
        // Wall hits 0–26 (27 is the goal), trap hits 0–6 and pin hits 0–24 each clear jm.f. Only
        // the first true flag in each group matters.
        for(int i=0;i<27;i++){
            if(wallHits[i])
            {
                jm.f=false;
                break;
            }
        }
        for(int i=0;i<7;i++){
            if(trapHits[i])
            {
                jm.f=false;
                break;
            }
        }
        for(int i=0;i<25;i++){
            if(pinHits[i])
            {
                jm.f=false;
                break;
            }
        }
        // 到达终点：更新关卡进度并保存
        if (wallHits[27]){
            // The goal flag is recomputed every frame, so this block runs on every frame the ball
            // overlaps the goal. Progress is then written with a synchronous commit.
            jm.qc=jm.bj;
            if (jm.gk<=jm.qc){
                jm.gk++;
            }
            jm.bj=0;
            jm.fs.edit().putInt("gk",jm.gk).commit();
        }
    }

    // situation 0：不超过aaa（上限）；situation 1：不低于aaa（下限）
    public float 最值(float a, int aaa, int situation) {
        // Any other situation value returns a unchanged. 最值(12,10,0) gives 10, and 最值(12,10,1)
        // gives 12.
        if (situation==0){
            if (a >= aaa)
                a = aaa;
        }
        if (situation==1){
            if (a <= aaa)
                a = aaa;
        }
        return a;
    }

    public void pz() {
        // The ball is tested as radius 30 against the same rectangles, in the same order, that dra
        // draws, so index i matches the i-th wall drawn.
        wallHits[0] = 碰撞(ballX, ballY,30,615, 160, 665, 560);
        wallHits[1] = 碰撞(ballX, ballY,30,865, 160, 915, 560);
        wallHits[2] = 碰撞(ballX, ballY,30,165, 710, 1065, 760);
        wallHits[3] = 碰撞(ballX, ballY,30,865, 110, 1065, 160);
        wallHits[4] = 碰撞(ballX, ballY,30,165, 310, 215, 710);
        wallHits[5] = 碰撞(ballX, ballY, 30,15, 1160, 465, 1210);
        wallHits[6] = 碰撞(ballX, ballY,30,615, 1160, 1065, 1210);
        wallHits[7] = 碰撞(ballX, ballY,30,715, 760, 765, 960);
        wallHits[8] = 碰撞(ballX, ballY, 30,865, 910, 915, 1160);
        wallHits[9] = 碰撞(ballX, ballY,30,165, 960, 215, 1010);
        wallHits[10] = 碰撞(ballX, ballY,30,315, 260, 365, 310);
        wallHits[11] = 碰撞(ballX, ballY,30,515, 360, 565, 410);
        wallHits[12] = 碰撞(ballX, ballY,30,365, 510, 415, 560);
        wallHits[13] = 碰撞(ballX, ballY,30,415, 60, 465, 110);
        wallHits[14] = 碰撞(ballX, ballY,30,415, 1210, 465, 1410);
        wallHits[15] = 碰撞(ballX, ballY,30,465, 1360, 915, 1410);
        wallHits[16] = 碰撞(ballX, ballY,30,765, 1410, 815, 1610);
        wallHits[17] = 碰撞(ballX, ballY,30,915, 1560, 1065, 1610);
        wallHits[18] = 碰撞(ballX, ballY,30,915, 1610, 965, 1810);
        wallHits[19] = 碰撞(ballX, ballY,30,515, 1760, 915, 1810);
        wallHits[20] = 碰撞(ballX, ballY,30,515, 1560, 565, 1760);
        wallHits[21] = 碰撞(ballX, ballY,30,15, 1760, 515, 1810);
        wallHits[22] = 碰撞(ballX, ballY,30,515, 1810, 565, 1910);
        wallHits[23] = 碰撞(ballX, ballY,30,265, 1360, 415, 1410);
        wallHits[24] = 碰撞(ballX, ballY,30,265, 1410, 315, 1560);
        wallHits[25] = 碰撞(ballX, ballY,30,365, 1660, 415, 1760);
        wallHits[26] = 碰撞(ballX, ballY,30,115, 1210, 165, 1660);
        wallHits[27] = 碰撞(ballX, ballY,30,965, 1610, 1065, 1710);

        // The trap rectangle uses the same offsets as its drawing in dra.
        trapHits[0]=碰撞(ballX, ballY,30,165+moverX[0], 210+moverY[0], 215+moverX[0], 360+moverY[0]);

        // Teleport zones test only the ball centre, not its radius. For example, a centre entering
        // (915..1065, 160..260) reappears at (990,1110).
        传送(915, 160, 1065, 260, 990, 1110);
        传送(15, 1210, 115, 1310, 65, 1110);
        传送(315, 1210, 415, 1360, 615, 1860);
        // Starting at offset 0 with step 3, mover 0 reaches 150 after 50 frames and turns back
        // toward −200.
        反弹(0, 150, -200,2);
        ft();
        圆弧();
    }
        // 小球进入矩形区域时传送到(targetX, targetY)
        public void 传送 ( int left, int top, int right, int bottom, int targetX, int targetY){
            // The bounds are inclusive on all four edges.
            if (ballX >= left && ballX <= right && ballY >= top && ballY <= bottom) {
                ballX = targetX;
                ballY = targetY;
            }
        }

        public void 传送 ( int left, int top, int right, int bottom, int targetX, int targetY, int mode){
            if (ballX >= left && ballX <= right && ballY >= top && ballY <= bottom) {
                ballX = targetX;
                ballY = targetY;
                // This overload also records mode in moveMode.
                moveMode = mode;
            }
        }

        // 移动块到达范围两端时反向
        public void 反弹 ( int rectIndex, int max, int min, int direction){
            // direction 1 bounds moverX and direction 2 bounds moverY. Any other value does
            // nothing. The position is clamped onto the limit before the step flips, so the next
            // frame moves it back inside.
            if (direction == 1) {//水平方向
                if (moverX[rectIndex] >= max) {
                    //限制在范围
                    moverX[rectIndex] = (int) 最值(moverX[rectIndex], max, 0);
                    //取反速度形成反弹
                    moverSteps[rectIndex] = -moverSteps[rectIndex];
                }
                if (moverX[rectIndex] <= min) {
                    moverX[rectIndex] = (int) 最值(moverX[rectIndex], min, 1);
                    moverSteps[rectIndex] = -moverSteps[rectIndex];
                }
            }
            if (direction == 2) {//垂直方向
                if (moverY[rectIndex] >= max) {
                    moverY[rectIndex] = (int) 最值(moverY[rectIndex], max, 0);
                    moverSteps[rectIndex] = -moverSteps[rectIndex];
                }
                if (moverY[rectIndex] <= min) {
                    moverY[rectIndex] = (int) 最值(moverY[rectIndex], min, 1);
                    moverSteps[rectIndex] = -moverSteps[rectIndex];
                }
            }
        }


    // 判断点是否撞到以(a, b)为圆心的圆弧
    public boolean 碰撞1(int pointX, int pointY, int a, int b, int innerRadius, int outerRadius, int marginChord, int spanDeg, float centreDeg){
        int spinEndX, spinEndY;
        float sideA, sideB, sideC;
        // This point lies on the inner circle at angle centreDeg−spanDeg/2 in degrees. spanDeg/2
        // is integer division, so a span of 91 halves to 45.
        spinEndX = (int) (a + innerRadius * Math.cos((centreDeg-spanDeg/2) / 180f * Math.PI));
        spinEndY = (int) (b + innerRadius * Math.sin((centreDeg-spanDeg/2) / 180f * Math.PI));

        // These are the three sides of the triangle formed by the centre, the arc's start point
        // and the tested point. angle then gives the angle at the centre by the law of cosines.
        sideA = (float) distance(a, b, spinEndX, spinEndY);
        sideB = (float) distance(pointX, pointY, spinEndX, spinEndY);
        sideC = (float) distance(a, b, pointX, pointY);
        // The point counts only if it lies in the ring from innerRadius−30 to outerRadius+30.
        if ((distance( pointX, pointY, a, b) + 30) > innerRadius) {
            if (distance( pointX, pointY, a, b) - 30 < outerRadius) {
                // angle(innerRadius, innerRadius, marginChord, 2000) is the angle a chord of
                // length marginChord subtends on the inner circle. Its sign, like the first
                // angle's, comes from comparing ballX with the last argument.
                return !(Math.abs(angle(sideA, sideC, sideB, pointX)) + 0.85 * angle(innerRadius, innerRadius, marginChord, 2000) < spanDeg / 2);
            }
        }
        return false;
    }

    /**
     * 圆与轴对齐矩形的碰撞判断
     * @param centerX  圆心 X
     * @param centerY  圆心 Y
     * @param radius   圆半径
     * @param left     矩形左边 X
     * @param top      矩形上边 Y
     * @param right    矩形右边 X
     * @param bottom   矩形下边 Y
     */
    public boolean 碰撞(float centerX,float centerY,int radius,int left,int top,int right,int bottom){
        // This compares the circle's bounding square with the rectangle, so corner regions count
        // as hits. A circle at (0,0) with radius 30 hits a rectangle whose top-left corner is
        // (25,25), even though that corner is about 35 away.
        if (centerX+radius<left){
            return false;
        } else if (centerX-radius>right) {
            return false;
        } else if (centerY+radius<top) {
            return false;
        } else if (centerY-radius>bottom) {
            return false;
        }
        return true;
    }

    private Path buildArcPath(float cx, float cy, float radius, float halfBand, float startDeg, float sweepDeg) {
        // The inner oval has the given radius, and the outer oval is halfBand larger, so the path
        // outlines a band halfBand wide.
        RectF inner = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF outer = new RectF(cx - radius - halfBand, cy - radius - halfBand, cx + radius + halfBand, cy + radius + halfBand);
        Path path = new Path();
        // The path starts at the inner arc's start point. arcTo on the outer oval adds a straight
        // segment to the outer arc's end and then traces back, and lineTo closes the band at the
        // start.
        path.moveTo(cx + (float) (radius * Math.cos(startDeg / 180f * Math.PI)), cy + (float) (radius * Math.sin(startDeg / 180f * Math.PI)));
        path.arcTo(inner, startDeg, sweepDeg);
        path.arcTo(outer, startDeg + sweepDeg, -sweepDeg);
        path.lineTo(cx + (float) (radius * Math.cos(startDeg / 180f * Math.PI)), cy + (float) (radius * Math.sin(startDeg / 180f * Math.PI)));
        path.close();
        return path;
    }

    public void ft() {

    }

    public void poi1() {

    }

    public void 圆弧() {

    }

    private float angle(float sideA,float sideB,float sideC,int refX){
        float cosine;
        // This gives the angle opposite sideC. An acos argument outside −1..1 yields NaN.
        cosine=(sideA*sideA+sideB*sideB-sideC*sideC)/(2*sideA*sideB);//三角形余弦定理
        // The sign depends on ballX compared with refX, not on the point passed to 碰撞1.
        if(ballX<=refX){
            return (float)(Math.acos(cosine)/Math.PI*180);//Math.acos()为arccos(),返回值为弧度，弧度/pi*180=角度
        }else {
            return -(float)(Math.acos(cosine)/Math.PI*180);
        }
    }

    private double distance(float x1, float y1, int x2, int y2){
        // This is the Euclidean distance. Integer points are promoted to float or double before
        // the arithmetic.
        return Math.sqrt(Math.pow(x1-x2,2)+Math.pow(y1-y2,2));
    }
}
