/*
 * Runs one maze level on a 1080 by 1920 design grid: a ball of radius 30 starts at (565,1010) and
 * must reach the goal rectangle while avoiding 27 wall rectangles. csh() registers the
 * accelerometer listener and enters tilt mode, where the static tiltX and tiltY feed the ball's
 * velocity in poi(). Tapping the top-right box switches to swipe mode, where onTouchEvent() picks
 * a direction and poi() moves 5 units per call. poi() does nothing until the first touch sets
 * start; when it runs, it calls pz() to refresh the hit flags and apply teleport zones, then reads
 * those flags to end or win the level.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

public class di27
{

    //画笔
    Paint wallPaint;//墙画笔
    public static final int lv = Color.parseColor("#ff54ffcb");

    //触屏相关参数
    private int moshi;
    /**
     * Touch-down point in design units; in swipe mode the ACTION_UP position is measured against
     * it.
     */
    private int X;
    private int Y;
    /**
     * fx is the swipe-mode direction: 0 right, 1 down, 2 left, 3 up; 4 matches none of poi()'s
     * branches, so the ball stands still.
     */
    private int dx, dy, fx = 4;
    /**
     * Set by the first ACTION_DOWN and never cleared here; until then poi() leaves the ball and
     * the level untouched.
     */
    boolean start;

    //基本信息
    static final SensorEventListener myAccelerometerListener = new AccelListener();
    /**
     * Copies each accelerometer reading into the static tiltX and tiltY, which poi() reads in tilt
     * mode; being static, they are shared by every di27 instance and keep their last reading after
     * the listener is unregistered.
     */
    static class AccelListener implements SensorEventListener
    {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent)
        {
            // we only want to respond to ACCELERATION, nothing else.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
            {
                // x is negated and y kept as is, the sign convention poi() relies on when it adds
                // tiltX/50 to velX and tiltY/50 to velY.
                tiltX = -sensorEvent.values[0];
                tiltY = sensorEvent.values[1];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i)
        {
        }
    }
    static float tiltX, tiltY;

    /**
     * Minimum travel, in design units, along the dominant axis for a swipe to change fx; shorter
     * gestures leave the direction as it was.
     */
    final int threshold = 50;

    /**
     * Ball centre in design units, starting on the same point the fourth teleport zone in pz()
     * sends the ball back to.
     */
    float x = 565, y = 1010;
    /**
     * Tilt-mode velocity in design units per poi() call.
     */
    float velX, velY;


    // 障碍物信息
    boolean[] wallHits = new boolean[100];
    boolean[] rectHits = new boolean[25];
    int[] obstacleSpeeds = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,};
    /**
     * Per-obstacle offsets advanced in poi(): axis 1 adds the speed to obstacleX, axis 2 adds it
     * to obstacleY, and any other value leaves the obstacle still.
     */
    int[] obstacleX = new int[25];
    int[] obstacleY = new int[25];
    int[] obstacleAxis = new int[25];


    // 按钮
    Button button;

    /**
     * Frames of the intro hint: dra() fades it while below 120, poi1() counts it up to 120, and a
     * touch jumps it to 155 so the hint vanishes at once.
     */
    private int introTimer;
    final int trapColor = Color.parseColor("#ffff0099");//陷阱画笔

    /**
     * Registers the static listener at game sensor rate and sets moshi to 1, tilt mode; before
     * this moshi is 0, which poi() also handles as tilt mode but which blocks the tap that
     * switches to swipe mode.
     */
    public void csh()//初始化
    {
        // register to listen for the phone's accelerometer here
        //意思是：去帮我注册一个传感器，一个加速度传感器，并且在加速度有变化以后通知我，我对他们的变化是这样计算的。
        MainActivity.sm.registerListener(myAccelerometerListener,
                MainActivity.sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);

        //READY TO PLAY!
        moshi = 1;

    }

    //画笔
    public di27()
    {
        //设置墙画笔
        wallPaint = new Paint();
        wallPaint.setColor(ColorPalette.zi);
    }


    /**
     * Paints one frame in design coordinates; blockPaint fills the walls and temporarily draws the
     * intro text, and it is left black at text size 50 afterwards.
     */
    public void dra(Canvas canvas, Paint mainPaints, Paint blockPaint, Paint goalPaint)
    {
        canvas.drawColor(Color.WHITE);
        //棋子
        canvas.drawCircle(x, y, 30, mainPaints);
        //顶墙
        canvas.drawRect(0,0,1080,10,wallPaint);
        //底墙
        canvas.drawRect(0,1910,1080,1920,wallPaint);
        //左墙
        canvas.drawRect(0,0,15,1920,wallPaint);
        //右墙
        canvas.drawRect(1065,0,1080,1920,wallPaint);

        // Each rectangle here matches the wallHits entry of the same order in pz(), 0 through 26,
        // so a wall that is moved or added has to be changed in both places.
        canvas.drawRect(265,760,715,810,blockPaint);
        canvas.drawRect(265,810,315,1110,blockPaint);
        canvas.drawRect(415,1210,865,1260,blockPaint);
        canvas.drawRect(815,910,865,1260,blockPaint);
        canvas.drawRect(665,560,715,810,blockPaint);
        canvas.drawRect(715,560,1015,610,blockPaint);
        canvas.drawRect(865,910,1065,960,blockPaint);
        canvas.drawRect(1015,560,1065,910,blockPaint);
        canvas.drawRect(165,810,215,1160,blockPaint);
        canvas.drawRect(215,1110,315,1160,blockPaint);
        canvas.drawRect(415,1260,465,1460,blockPaint);
        canvas.drawRect(215,1260,265,1610,blockPaint);
        canvas.drawRect(265,1560,915,1610,blockPaint);
        canvas.drawRect(465,1410,1065,1460,blockPaint);
        canvas.drawRect(815,1610,915,1710,blockPaint);
        canvas.drawRect(215,1710,865,1760,blockPaint);
        canvas.drawRect(1015,1410,1065,1910,blockPaint);
        canvas.drawRect(15,1560,215,1610,blockPaint);
        canvas.drawRect(165,560,215,810,blockPaint);
        canvas.drawRect(215,560,515,610,blockPaint);
        canvas.drawRect(315,310,365,560,blockPaint);
        canvas.drawRect(15,310,165,360,blockPaint);
        canvas.drawRect(15,110,915,160,blockPaint);
        canvas.drawRect(865,160,915,560,blockPaint);
        canvas.drawRect(465,160,515,460,blockPaint);
        canvas.drawRect(515,410,715,460,blockPaint);
        canvas.drawRect(665,260,715,410,blockPaint);
        // Goal area, checked in pz() as wallHits[27].
        canvas.drawRect(915,460,1065,560,goalPaint);

        //开场提示，逐渐淡出
        if (introTimer < 120)
        {
            blockPaint.setColor(ColorPalette.红);
            blockPaint.setTextSize(100);
            if (introTimer >= 20)
            {
                // Alpha falls from 255 at frame 20 by 2.55 per frame; at frame 119 it is 255 - 99
                // * 2.55 = 2.55, cast to 2, so the text is nearly gone when the branch stops at
                // 120.
                blockPaint.setAlpha((int) (255 - (introTimer - 20) * 2.55F));
            }
            canvas.drawText("本关为重力感应关", 140, 1010, blockPaint);
            blockPaint.setTextSize(50);
            canvas.drawText("点击开始", 440, 1080, blockPaint);
            // Alpha and colour are restored because the same Paint fills the walls on the next
            // frame.
            blockPaint.setAlpha(255);
            blockPaint.setColor(Color.BLACK);
        }
        blockPaint.setTextSize(30);
        blockPaint.setColor(trapColor);
        blockPaint.setColor(Color.BLACK);

        blockPaint.setTextSize(50);
    }

    //触屏事件
    public void onTouchEvent(MotionEvent event)
    {
        int act= event.getAction();
        if(act == MotionEvent.ACTION_DOWN)
        {
            // Scales the raw touch to the 1080 by 1920 design grid by dividing by fblx/1080; with
            // fblx 2160, a touch at x 1080 maps to 540.
            X=(int)(event.getX()/ (MainActivity.fblx/1080f));
            Y=(int)(event.getY()/ (MainActivity.fbly/1920f));
            // Jumps past the 120-frame limit, so the intro hint is hidden from the next dra() and
            // poi1() stops counting.
            introTimer = 155;
            if(start==false){
                start=true;
            }
            if(moshi==1){
                // Only a tap inside the top-right box (900,10)-(1065,110) while in tilt mode
                // switches to swipe mode, with fx 4 so the ball halts until a swipe arrives.
                if (碰撞(X,Y,900,10,1065,110)){
                    moshi=2;
                    fx=4;
                }
            }
        }
        if(act == MotionEvent.ACTION_UP)
            if(moshi==2){
                int lx=(int)(event.getX()/(MainActivity.fblx/1080f));
                int ly=(int)(event.getY()/(MainActivity.fbly/1920f));
                dx=lx-X;
                dy=ly-Y;
                // The dominant axis must exceed the threshold: dx 80 with dy 30 gives fx 0
                // (right), while dx 40 with dy 10 changes nothing.
                if(dx>threshold&&dx>Math.abs(dy))
                    fx = 0;
                else if(dx<-threshold&&-dx>Math.abs(dy))
                    fx = 2;
                else if(dy>threshold&&dy>Math.abs(dx))
                    fx = 1;
                else if(dy<-threshold&&-dy>Math.abs(dx))
                    fx = 3;
            }

    }

    /**
     * Advances the intro timer by one per call, stopping at 120.
     */
    public void poi1()
    {
        if (introTimer < 120)
            introTimer++;
    }

    public void poi()
    {
        if(start) {
            // Swipe mode moves a fixed 5 units per call along fx and ignores the tilt velocity.
            if(moshi==2){
                if (fx==0){
                    x+=5;
                }else if (fx==1){
                    y+=5;
                }else if (fx==2){
                    x-=5;
                }else if(fx==3){
                    y-=5;
                }

            }else {
                // Each call adds a fiftieth of the tilt reading; a reading of 9.8 adds 0.196, of
                // which the friction below takes back 0.008.
                velX+=tiltX/50;
                velY+=tiltY/50;
                // Friction pulls each velocity toward zero by 0.008 per call; a speed below 0.008
                // flips sign by the remainder rather than stopping at zero.
                if(velX>0){
                    velX-=0.008;
                }else if (velX<0){
                    velX+=0.008;
                }
                if(velY>0){
                    velY-=0.008;
                }else if (velY<0){
                    velY+=0.008;
                }
                x+=velX;
                y+=velY;
            }
            // Clamps the centre to 45..1035 and 40..1880: the border walls end at 15, 1065, 10 and
            // 1910, and the ball radius is 30.
            x=最值(x,1035,0);
            x=最值(x,45,1);
            y=最值(y,1880,0);
            y=最值(y,40,1);

            if(moshi==1){
                // After clamping, x fails this test only when it sits exactly on a limit; the
                // velocity on that axis is then zeroed so the ball does not keep pressing into the
                // border.
                if (x<1035&&x>45){

                }else {
                    velX=0;
                }
                if (y<1880&&y>40){

                }else {
                    velY=0;
                }
            }
            //      单个挡板移动
            for (int i = 0; i < 25; i++)
            {
                if (obstacleAxis[i] == 1)
                {
                    obstacleX[i] += obstacleSpeeds[i];
                }
                if (obstacleAxis[i] == 2)
                {
                    obstacleY[i] += obstacleSpeeds[i];
                }
            }
            // Hit flags and teleports are refreshed before the loss and win checks read them.
            pz();
            // Indices 0 to 26 are walls and a hit on any of them sets jm.f false; index 27, the
            // goal, is left out and handled below.
            for(int j=0;j<27;j++){
                if (wallHits[j]==true){
                    jm.f=false;//停止刷新
                    break;
                }
            }
            for(int l=0;l<0;l++){
                if (rectHits[l]==true){
                    jm.f=false;//停止刷新
                    break;
                }
            }

            // The goal check runs after the wall loop, so a ball touching a wall and the goal in
            // the same call sets jm.f false and still records the win.
            if (wallHits[27]==true){
                //win!
                jm.qc = jm.bj;

                // jm.gk grows only when it does not exceed jm.bj at the moment of the win: with
                // both at 27 it becomes 28, while with jm.gk at 30 it stays.
                if (jm.gk<=jm.qc)
                {
                    jm.gk=jm.gk+1;
                }
                jm.bj = 0;
                // Stores the new jm.gk under the key "gk".
                jm.fs.edit().putInt("gk",jm.gk).commit();
                //注销
                MainActivity.sm.unregisterListener(myAccelerometerListener);
            }
        }
    }
    // min_max为0时以b为上限，为1时以b为下限
    public float 最值(float a,float b,int min_max)
    {
        // Any min_max other than 0 or 1 returns a unchanged.
        float c=a;
        if (min_max == 0)
        {
            if (a >= b)
            {
                c = b;
            }
        }
        if (min_max == 1)
        {
            if (a <= b)
            {
                c = b;
            }
        }
        return c;
    }

    //碰撞检测
    public void pz()
    {
        // Flags are written in the same order as the rectangles in dra(); the hit test is the
        // bounding-square one below.
        wallHits[0]=碰撞(x,y,30,265,760,715,810);
        wallHits[1]=碰撞(x,y,30,265,810,315,1110);
        wallHits[2]=碰撞(x,y,30,415,1210,865,1260);
        wallHits[3]=碰撞(x,y,30,815,910,865,1260);
        wallHits[4]=碰撞(x,y,30,665,560,715,810);
        wallHits[5]=碰撞(x,y,30,715,560,1015,610);
        wallHits[6]=碰撞(x,y,30,865,910,1065,960);
        wallHits[7]=碰撞(x,y,30,1015,560,1065,910);
        wallHits[8]=碰撞(x,y,30,165,810,215,1160);
        wallHits[9]=碰撞(x,y,30,215,1110,315,1160);
        wallHits[10]=碰撞(x,y,30,415,1260,465,1460);
        wallHits[11]=碰撞(x,y,30,215,1260,265,1610);
        wallHits[12]=碰撞(x,y,30,265,1560,915,1610);
        wallHits[13]=碰撞(x,y,30,465,1410,1065,1460);
        wallHits[14]=碰撞(x,y,30,815,1610,915,1710);
        wallHits[15]=碰撞(x,y,30,215,1710,865,1760);
        wallHits[16]=碰撞(x,y,30,1015,1410,1065,1910);
        wallHits[17]=碰撞(x,y,30,15,1560,215,1610);
        wallHits[18]=碰撞(x,y,30,165,560,215,810);
        wallHits[19]=碰撞(x,y,30,215,560,515,610);
        wallHits[20]=碰撞(x,y,30,315,310,365,560);
        wallHits[21]=碰撞(x,y,30,15,310,165,360);
        wallHits[22]=碰撞(x,y,30,15,110,915,160);
        wallHits[23]=碰撞(x,y,30,865,160,915,560);
        wallHits[24]=碰撞(x,y,30,465,160,515,460);
        wallHits[25]=碰撞(x,y,30,515,410,715,460);
        wallHits[26]=碰撞(x,y,30,665,260,715,410);
        wallHits[27]=碰撞(x,y,30,915,460,1065,560);
        // Teleports run after the hit flags are set, so those flags describe the position before
        // any jump; each zone moves the ball when its centre is inside, and the fourth returns it
        // to the start point (565,1010).
        传送(915,610,1015,710,65,1510);

        传送(715,1610,815,1710,540,1335);
        传送(15,160,115,310,790,1835);
        传送(515,310,665,410,565,1010);
        传送(215,610,365,760,65,60);

    }

    /**
     * Moves the ball to (a,b) when its centre lies inside the inclusive box; tilt-mode velocity
     * carries on unchanged after the jump.
     */
    public void 传送(int x1,int y1,int x2,int y2,int a,int b){
        if (this.x>=x1&&this.x<=x2&&this.y>=y1&&this.y<=y2){
            x=a;
            y=b;
        }
    }

    /**
     * Same as above, but also sets fx, which poi() reads only in swipe mode.
     */
    public void 传送(int x1,int y1,int x2,int y2,int a,int b,int dir){
        if (this.x>=x1&&this.x<=x2&&this.y>=y1&&this.y<=y2){
            x=a;
            y=b;
            fx=dir;
        }
    }
    public void ft() {
    }
    /**
     * Point-in-rectangle test with inclusive edges, for (pointX, pointY) against corners
     * (left, top) and (right, bottom).
     */
    public boolean 碰撞(float pointX,float pointY,int left, int top,int right,int bottom){
        if (pointX<left){
            return false;
        }
        if (pointX>right){
            return false;
        }
        if (pointY<top){
            return false;
        }
        if (pointY>bottom){
            return false;
        }
        return true;
    }

    /**
     * Grows the rectangle by the radius on each side and tests the centre against it; a circle at
     * (left-25, top-25) with radius 30 counts as touching, although its edge is about 5 units from
     * the corner.
     */
    public boolean 碰撞( float circleX, float circleY, int radius, int rectLeft,  int rectTop,  int rectRight,  int rectBottom) {
        if (circleX + radius < rectLeft) {
            return false;

        }
        if (circleX - radius > rectRight) {
            return false;

        }
        if (circleY + radius < rectTop) {
            return false;

        }
        if (circleY - radius > rectBottom) {
            return false;

        }

        return true;

    }
}
