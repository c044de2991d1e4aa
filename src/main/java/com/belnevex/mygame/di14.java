/*
 * Runs one maze level in a fixed 1080 by 1920 design space: a ball of radius 30 travels 5 units
 * per poi call in the direction of the last swipe, held in by the outer walls and judged against
 * fixed rectangles. onTouchEvent maps the press and release points into design units and updates
 * fx. poi moves and clamps the ball, calls pz to refresh the hit flags and apply the teleport
 * zones, then reacts to those flags through jm. dra only reads the shared fields x, y and
 * frameTick, so it shows whatever state the latest poi call left. Touching an obstacle clears
 * jm.f, while touching the goal rectangle updates and saves jm.gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di14 {
	/**
	 * The ball centre starts at (540, 935) in design units. fx holds the travel direction: 0
	 * right, 1 down, 2 left, 3 up. Its start value 4 matches no branch in poi, so the ball stays
	 * still until the first accepted swipe.
	 */
	private int x=540,y=935,fx=4;
	private int X,Y,dx,dy;
	final int swipeThreshold = 50;
	boolean [] wallHits=new boolean[100];
	Paint wallPaint;
	private int frameTick;
    public di14(){
    	wallPaint=new Paint();
		wallPaint.setColor(ColorPalette.zi);
    }
    /**
     * Everything is drawn in design coordinates, so the coordinates here must stay in step with
     * the hit boxes in pz. The last rect uses goalColor and is the goal checked as wallHits[36].
     */
    public void dra(Canvas canvas,Paint playerColor,Paint blockColor,Paint goalColor){
    	canvas.drawColor(Color.WHITE);
    	canvas.drawCircle(x, y, 30, playerColor);
    	canvas.drawRect(0, 0, 1080,  10, wallPaint);//上方墙
		canvas.drawRect(0, 1910, 1080,  1920, wallPaint);//下方墙
		canvas.drawRect(0, 0, 15, 1920, wallPaint);//左方墙
		canvas.drawRect(1065, 0, 1080, 1920, wallPaint);//右方墙
		canvas.drawRect(15, 10, 515, 60, blockColor);//第1个黑色块
		canvas.drawRect(615, 10, 1065, 60, blockColor);//第2个黑色块
		canvas.drawRect(415, 910, 465, 1060, blockColor);
		canvas.drawRect(465, 1010, 665, 1060, blockColor);
		canvas.drawRect(615, 910, 665, 1060, blockColor);
		canvas.drawRect(265, 1010, 315, 810, blockColor);
		canvas.drawRect(265, 760, 765, 810, blockColor);
		canvas.drawRect(765, 760, 815, 1060, blockColor);
		canvas.drawRect(265, 1010, 315, 1060, blockColor);
		canvas.drawRect(115, 760, 165, 1210, blockColor);
		canvas.drawRect(165, 1160, 915, 1210, blockColor);
		canvas.drawRect(915, 760, 965, 1210, blockColor);
		canvas.drawRect(15, 610, 1065, 660, blockColor);
		canvas.drawRect(15, 1310, 415, 1360, blockColor);
		canvas.drawRect(415, 1310, 465, 1360, blockColor);
		canvas.drawRect(615, 1310, 1065, 1360, blockColor);
		canvas.drawRect(615, 1360, 665, 1660, blockColor);
		canvas.drawRect(165, 1610, 615, 1660, blockColor);
		canvas.drawRect(365, 1460, 415, 1610, blockColor);
		canvas.drawRect(215, 1360, 265, 1510, blockColor);
		canvas.drawRect(165, 1760, 715, 1810, blockColor);
		canvas.drawRect(165, 1810, 215, 1910, blockColor);
		canvas.drawRect(815, 1510, 865, 1910, blockColor);
		canvas.drawRect(865, 1510, 1065, 1560, blockColor);

		canvas.drawRect(265, 160, 465, 210, blockColor);
		canvas.drawRect(415, 210, 465, 410, blockColor);
		canvas.drawRect(265, 360, 415, 410, blockColor);

		canvas.drawRect(265, 160, 465, 210, blockColor);
		canvas.drawRect(265, 160, 465, 210, blockColor);
		canvas.drawRect(115, 510, 465, 560, blockColor);
		canvas.drawRect(115, 110, 165, 510, blockColor);
		canvas.drawRect(115, 60, 165, 110, blockColor);

		canvas.drawRect(115, 10, 465, 60, blockColor);
		canvas.drawRect(615, 10, 715, 210, blockColor);
		canvas.drawRect(615, 360, 715, 610, blockColor);
		canvas.drawRect(865, 10, 915, 510, blockColor);
		canvas.drawRect(1015, 360, 1065, 410, blockColor);
		canvas.drawRect(915, 210, 965, 260, blockColor);
		canvas.drawRect(915, 60, 1065, 160, goalColor);
		// frameTick cycles from 0 to 69, so the whole frame is covered in black on ticks 51 to 69,
		// which is 19 of every 70 poi calls.
		if(frameTick>50){
			canvas.drawColor(Color.BLACK);
		}
    }
    public void onTouchEvent(MotionEvent e){
		int action=e.getAction();
		if(action==MotionEvent.ACTION_DOWN){
			// Dividing by fblx/1080 maps the screen x into the 1080-wide space that dra and pz
			// use; with fblx 540, a touch at 270 becomes 540. Only the press point is stored here,
			// for comparison on release.
			X=(int)(e.getX()/(MainActivity.fblx/1080f));
			Y=(int)(e.getY()/(MainActivity.fbly/1920f));
		}
		if(action==MotionEvent.ACTION_UP){
			int upX=(int)(e.getX()/(MainActivity.fblx/1080f));
			int upY=(int)(e.getY()/(MainActivity.fbly/1920f));
			dx=upX-X;
			dy=upY-Y;
			// A swipe counts only if it is longer than 50 design units and strictly longer than
			// its movement on the other axis. For example, dx 80 with dy -30 gives right, while a
			// tap, or dx 60 with dy 60, matches no branch and leaves fx as it was.
			if(dx>swipeThreshold && dx> Math.abs(dy)){
				fx=0;
			}
			else if(dx<-swipeThreshold && -dx> Math.abs(dy)){
				fx=2;
			}
			else if(dy>swipeThreshold && dy> Math.abs(dx)){
				fx=1;
			}
			else if(dy<-swipeThreshold && -dy> Math.abs(dx)){
				fx=3;
			}
		}
    }
    public void poi(){
    	
		// The ball keeps moving 5 units per call in the last chosen direction until another swipe
		// changes fx.
		if(fx==0){
			x+=5;
		}
		else if(fx==1){
			y+=5;
		}
		else if(fx==2){
			x-=5;
		}
		else if(fx==3){
			y-=5;		
		}
        // Each clamp limit is a wall edge offset by the radius 30: 1035 is 1065 minus 30, 45 is 15
        // plus 30, and 1880 is 1910 minus 30.
        x=最值(x,1035,0);//右边墙
        x=最值(x,45,1);//左边墙
        y=最值(y,1880,0);//下边墙
        //用于第一竖向管道处，保持球与第一条管子只有一个像素高
        if(x>515&&x<615){
        	y=最值(y,40,1);//上边墙
        }
        else{
        	y=最值(y,90,1);//上边墙
        }
		// Hits are computed from the clamped position before any teleport, so a teleported ball is
		// first tested at its new spot on the next call.
		pz();
		// Indices 0 to 35 are obstacles, and any one of them clears jm.f. Index 36 is the goal and
		// is handled below, so a frame that touches both runs both branches.
		for(int i=0;i<36;i++){
			if(wallHits[i]==true){
				jm.f=false;
				break;
			}
		}
		// jm.gk rises only while it is at most jm.qc. With jm.gk 3 and jm.bj 5 it becomes 4, but
		// with jm.bj 2 it stays 3. The value is then written under the key gk and committed at
		// once.
		if(wallHits[36]==true){
			jm.qc=jm.bj;
        	if(jm.gk<=jm.qc){
        		jm.gk++;
        	}
        	jm.bj=0;
        	jm.fs.edit().putInt("gk",jm.gk).commit();
		}
		frameTick++;
		frameTick%=70;
	}
    /**
     * With mode 0, value is capped at bound from above. With mode 1, value is raised to bound
     * from below. Any other mode returns value unchanged.
     */
    public int 最值(int value,int bound,int mode){
		if(mode==0&&value>=bound) value=bound;
		if(mode==1&&value<=bound) value=bound;
		return value;
	}
	/**
	 * Recomputes flags 0 to 36 from the current position on each call, so none of them stays set
	 * from an earlier frame; the teleport zones are applied only after all tests.
	 */
	public void pz(){
		wallHits[0]=碰撞(x, y, 30, 415, 910, 465, 1060);
		wallHits[1]=碰撞(x, y, 30, 465, 1010, 665, 1060);
		wallHits[2]=碰撞(x, y, 30, 615, 910, 665, 1060);
		wallHits[3]=碰撞(x, y, 30, 265, 810, 315, 1010);
		wallHits[4]=碰撞(x, y, 30, 265, 760, 765, 810);
		wallHits[5]=碰撞(x, y, 30, 765, 760, 815, 1060);
		wallHits[6]=碰撞(x, y, 30, 265, 1010, 315, 1060);
		wallHits[7]=碰撞(x, y, 30, 115, 760, 165, 1210);
		wallHits[8]=碰撞(x, y, 30, 165, 1160, 915, 1210);
		wallHits[9]=碰撞(x, y, 30, 915, 760, 965, 1210);
		wallHits[10]=碰撞(x, y, 30, 15, 610, 1065, 660);
		wallHits[11]=碰撞(x, y, 30, 15, 1310, 415, 1360);
		wallHits[12]=碰撞(x, y, 30, 415, 1310, 465, 1360);
		wallHits[13]=碰撞(x, y, 30, 615, 1310, 1065, 1360);
		wallHits[14]=碰撞(x, y, 30, 615, 1360, 665, 1660);
		wallHits[15]=碰撞(x, y, 30, 165, 1610, 615, 1660);
		wallHits[16]=碰撞(x, y, 30, 365, 1460, 415, 1610);
		wallHits[17]=碰撞(x, y, 30, 215, 1360, 265, 1510);
		wallHits[18]=碰撞(x, y, 30, 165, 1760, 715, 1810);
		wallHits[19]=碰撞(x, y, 30, 165, 1810, 215, 1910);
		wallHits[20]=碰撞(x, y, 30, 815, 1510, 865, 1910);
		wallHits[21]=碰撞(x, y, 30, 865, 1510, 1065, 1560);

		wallHits[22]=碰撞(x, y, 30, 265, 160, 465, 210);
		wallHits[23]=碰撞(x, y, 30, 415, 210, 465, 410);
		wallHits[24]=碰撞(x, y, 30, 265, 360, 415, 410);
		wallHits[25]=碰撞(x, y, 30, 265, 160, 465, 210);
		wallHits[26]=碰撞(x, y, 30, 265, 160, 465, 210);
		wallHits[27]=碰撞(x, y, 30, 115, 510, 465, 560);
		wallHits[28]=碰撞(x, y, 30, 115, 110, 165, 510);
		wallHits[29]=碰撞(x, y, 30, 115, 60, 165, 110);
		wallHits[30]=碰撞(x, y, 30, 115, 10, 465, 60);
		wallHits[31]=碰撞(x, y, 30, 615, 10, 715, 210);
		wallHits[32]=碰撞(x, y, 30, 615, 360, 715, 610);
		wallHits[33]=碰撞(x, y, 30, 865, 10, 915, 510);
		wallHits[34]=碰撞(x, y, 30, 1015, 360, 1065, 410);
		wallHits[35]=碰撞(x, y, 30, 915, 210, 965, 260);
		wallHits[36]=碰撞(x, y, 30, 915, 60, 1065, 160);
		// A centre inside 615..665 by 1660..1760 moves to (265, 1860) and keeps its direction. The
		// second zone sends the ball to (340, 285) and turns it left with fx 2.
		传送(615, 1660, 665, 1760, 265, 1860);
		传送(965, 1360, 1065, 1510, 340, 285,2);
	}  
	public void 传送(int left,int top,int right,int bottom,int x2,int y2){
		// Only the ball centre is tested, with inclusive bounds, so the ball must overlap the zone
		// by at least its radius before it jumps.
		if(x >= left && x <= right && y >= top && y <=bottom ){
			x=x2;
			y=y2;
		}
	}
	public void 传送(int left,int top,int right,int bottom,int x2,int y2,int f){
		if(x >= left && x <= right && y >= top && y <=bottom ){
			x=x2;
			y=y2;
			fx=f;
		}
	}
	/**
	 * The circle is tested as its bounding square, and the last four arguments are edges, not a
	 * width and height. A hit is reported unless the ball lies wholly left, right, above or below
	 * the rectangle, so touching edges count. From the start (540, 935) against 415..465, 540
	 * minus 30 is 510, which is past 465, so there is no hit.
	 */
	public boolean 碰撞(int Cx,int Cy,int Cradius,int rx,int ry,int rw,int rh){
		boolean hits=true;
		if(Cx+Cradius<rx){//圆在左侧
			hits=false;
		}
		else if(Cx-Cradius>rw){//圆在右侧
			hits=false;
		}
		else if(Cy+Cradius<ry){//圆在上侧
			hits=false;
		}
		else if(Cy-Cradius>rh){//圆在下侧
			hits=false;
		}
		return hits;
	}
    
}
