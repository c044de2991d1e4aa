/*
 * Runs a maze level in a 1080 by 1920 design space in which a swiped ball of radius 30 moves 5
 * units per poi call while up to seven blocks slide back and forth along x. The methods share
 * state through fields. onTouchEvent sets fx, and poi advances the ball and the block offsets. pz
 * fills wallHits and blockHits, applies five teleport zones and calls ft to bounce the blocks at
 * their limits, and dra draws from the same offsets. csh must run before any block moves. A hit on
 * an obstacle or a moving block clears jm.f, while the goal rectangle updates and saves jm.gk.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di15{
	/**
	 * The ball starts at (440, 85). fx 4 matches no movement branch, so the ball waits for a
	 * swipe.
	 */
	private int x=440,y=85,fx=4;
	private int X,Y,dx,dy;
	final int swipeThreshold = 50;
	boolean [] wallHits=new boolean[100];
	/**
	 * blockHits, speeds, offsetX, offsetY and moveAxis are parallel arrays indexed by moving-block
	 * number. Only indices 0 to 6 are drawn, tested and bounced.
	 */
	boolean [] blockHits=new boolean[25];
	int [] speeds={1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	int [] offsetX=new int [25];
	int [] offsetY=new int [25];
	/**
	 * moveAxis 1 moves a block along x and 2 along y; any other value, including the default 0,
	 * leaves the block in place.
	 */
	int [] moveAxis=new int[25];
	Paint wallPaint;
    public di15(){
		wallPaint=new Paint();
		wallPaint.setColor(ColorPalette.zi);
	}
	/**
	 * Gives blocks 0 to 6 speed 3 along x. Until csh runs, every moveAxis entry is 0, so poi moves
	 * no block. Blocks 7 to 24 keep speed 1 and axis 0 and never move.
	 */
	public void csh() {
        speeds[0] = 3; moveAxis[0] = 1; // 第0个物块水平移动
        speeds[1] = 3; moveAxis[1] = 1; // 第1个物块水平移动
        speeds[2] = 3; moveAxis[2] = 1; // 第2个物块水平移动
        speeds[3] = 3; moveAxis[3] = 1; // 第3个物块水平移动
        speeds[4] = 3; moveAxis[4] = 1; // 第4个物块水平移动
        speeds[5] = 3; moveAxis[5] = 1; // 第5个物块水平移动
        speeds[6] = 3; moveAxis[6] = 1; // 第6个物块水平移动
    }
    public void dra(Canvas baseCanvas,Paint ballColor,Paint blockColor,Paint porshColor){
    	baseCanvas.drawColor(Color.WHITE);
    	baseCanvas.drawCircle(x, y, 30, ballColor);
    	baseCanvas.drawRect(0, 0, 1080,  10, wallPaint);//上方墙
		baseCanvas.drawRect(0, 1910, 1080,  1920, wallPaint);//下方墙
		baseCanvas.drawRect(0, 0, 15, 1920, wallPaint);//左方墙
		baseCanvas.drawRect(1065, 0, 1080, 1920, wallPaint);//右方墙
		baseCanvas.drawRect(15, 10, 365, 60, blockColor);//第1个黑色块
		baseCanvas.drawRect(615, 10, 1065, 60, blockColor);//第2个黑色块
		baseCanvas.drawRect(215, 160, 665, 210, blockColor);
		baseCanvas.drawRect(565, 10, 615, 160, blockColor);
		baseCanvas.drawRect(665, 160, 815, 210, blockColor);
		baseCanvas.drawRect(765, 210, 815, 460, blockColor);
		baseCanvas.drawRect(815, 410, 915, 460, blockColor);
		baseCanvas.drawRect(15, 310, 315, 360, blockColor);
		baseCanvas.drawRect(315, 310, 365, 1360, blockColor);
		baseCanvas.drawRect(365, 410, 665, 460, blockColor);

		baseCanvas.drawRect(615, 460, 665, 660, blockColor);
		baseCanvas.drawRect(515, 210, 565, 310, blockColor);
		baseCanvas.drawRect(665, 560, 915, 610, blockColor);
		baseCanvas.drawRect(615, 660, 665, 860, blockColor);
		baseCanvas.drawRect(665, 810, 1065, 860, blockColor);
		baseCanvas.drawRect(765, 610, 815, 710, blockColor);
		baseCanvas.drawRect(915, 710, 965, 810, blockColor);
		baseCanvas.drawRect(365, 610, 515, 660, blockColor);
		baseCanvas.drawRect(465, 860, 515, 1010, blockColor);
		baseCanvas.drawRect(515, 960, 665, 1010, blockColor);
		baseCanvas.drawRect(615, 860, 665, 960, blockColor);
		baseCanvas.drawRect(365, 1310, 865, 1360, blockColor);
		baseCanvas.drawRect(515, 1010, 565, 1160, blockColor);
		baseCanvas.drawRect(665, 1110, 715, 1310, blockColor);
		baseCanvas.drawRect(815, 960, 965, 1010, blockColor);
		baseCanvas.drawRect(915, 1110, 1065, 1160, blockColor);
		baseCanvas.drawRect(865, 1260, 965, 1310, blockColor);
		baseCanvas.drawRect(15, 1460, 1065, 1510, blockColor);
		baseCanvas.drawRect(165, 1610, 215, 1860, blockColor);
		baseCanvas.drawRect(365, 1510, 415, 1810, blockColor);
		baseCanvas.drawRect(565, 1610, 615, 1910, blockColor);
		baseCanvas.drawRect(715, 1510, 765, 1810, blockColor);
		baseCanvas.drawRect(865, 1610, 915, 1910, blockColor);
		// The goal rectangle, with the same bounds that pz tests as wallHits[31].
		baseCanvas.drawRect(915, 1810, 1065, 1910, porshColor);
		// Each moving block is drawn as its base rectangle shifted by its current offset, the same
		// expression pz tests, so what is drawn and what is hit stay in step.
		baseCanvas.drawRect(15+offsetX[0], 160+offsetY[0], 115+offsetX[0], 210+offsetY[0], blockColor);
		baseCanvas.drawRect(65+offsetX[1], 1210+offsetY[1], 165+offsetX[1], 1260+offsetY[1], blockColor);
		baseCanvas.drawRect(215+offsetX[2], 1010+offsetY[2], 315+offsetX[2], 1060+offsetY[2], blockColor);
		baseCanvas.drawRect(115+offsetX[3], 860+offsetY[3], 215+offsetX[3], 910+offsetY[3], blockColor);
		baseCanvas.drawRect(15+offsetX[4], 710+offsetY[4], 115+offsetX[4], 760+offsetY[4], blockColor);
		baseCanvas.drawRect(115+offsetX[5], 510+offsetY[5], 265+offsetX[5], 560+offsetY[5], blockColor);
		baseCanvas.drawRect(415+offsetX[6], 1660+offsetY[6], 565+offsetX[6], 1710+offsetY[6], blockColor);
    }
    public void onTouchEvent(MotionEvent e){
		int action=e.getAction();
		if(action==MotionEvent.ACTION_DOWN){
			X=(int)(e.getX()/(MainActivity.fblx/1080f));
			Y=(int)(e.getY()/(MainActivity.fbly/1920f));
		}
		if(action==MotionEvent.ACTION_UP){
			// These locals shadow the ball fields x and y, so the release point is used only to
			// compute dx and dy and never moves the ball.
			int x=(int)(e.getX()/(MainActivity.fblx/1080f));
			int y=(int)(e.getY()/(MainActivity.fbly/1920f));
			dx=x-X;
			dy=y-Y;
			// Uses the same swipe rule as a press: the move must be longer than 50 units and
			// longer than the movement on the other axis; anything else keeps the current fx.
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
        //玩家移动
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
        x=最值(x,1035,0);//右边墙
        x=最值(x,45,1);//左边墙
        y=最值(y,1880,0);//下边墙
        //用于第一竖向管道处，保持球与第一条管子只有一个像素高
        if(x>365&&x<615){
        	y=最值(y,40,1);//上边墙
        }
        else{
        	y=最值(y,90,1);//上边墙
        }
        // Offsets advance before pz, so the hit tests use this frame's positions. ft then clamps
        // any offset that passed its limit and reverses that block's speed.
        for(int i=0;i<25;i++){
			if(moveAxis[i]==1){
				offsetX[i]+=speeds[i];
			}
			if(moveAxis[i]==2){
				offsetY[i]+=speeds[i];
			}
		}
		pz(); 
		// wallHits 0 to 30 are fixed obstacles and blockHits 0 to 6 are the moving blocks; any of
		// them clears jm.f. wallHits 31 is the goal and is checked afterwards.
		for(int i=0;i<31;i++){
			if(wallHits[i]==true){
				jm.f=false;
				break;
			}
		}
		for(int i=0;i<7;i++){
			if(blockHits[i]==true){
				jm.f=false;
				break;
			}
		}
		// The goal handling raises jm.gk by one only while it is at most the saved jm.bj, then
		// writes it under the key gk and commits.
		if(wallHits[31]==true){
			jm.qc=jm.bj;
        	if(jm.gk<=jm.qc){
        		jm.gk++;
        	}
        	jm.bj=0;
        	jm.fs.edit().putInt("gk",jm.gk).commit();
		}
	}
    /**
     * Mode 0 caps value at limit, mode 1 raises it to limit, and other modes return it unchanged.
     * 反弹 uses it to pull an offset that overshot back onto its bound.
     */
    public int 最值(int value,int limit,int mode){
		if(mode==0&&value>=limit) value=limit;
		if(mode==1&&value<=limit) value=limit;
		return value;
	}
	/**
	 * Flags are recomputed on every call. The teleports run after the hit tests in the order
	 * listed, and ft runs last, so a teleported ball is first tested at its new spot on the next
	 * frame.
	 */
	public void pz(){
		//撞墙判断
		wallHits[0]=碰撞(x, y, 30, 215, 160, 665, 210);
		wallHits[1]=碰撞(x, y, 30, 565, 10, 615, 160);
		wallHits[2]=碰撞(x, y, 30, 665, 160, 815, 210);
		wallHits[3]=碰撞(x, y, 30, 765, 210, 815, 460);
		wallHits[4]=碰撞(x, y, 30, 815, 410, 915, 460);
		wallHits[5]=碰撞(x, y, 30, 15, 310, 315, 360);
		wallHits[6]=碰撞(x, y, 30, 315, 310, 365, 1360);
		wallHits[7]=碰撞(x, y, 30, 365, 410, 665, 460);

		wallHits[8]=碰撞(x, y, 30, 615, 460, 665, 660);
		wallHits[9]=碰撞(x, y, 30, 515, 210, 565, 310);
		wallHits[10]=碰撞(x, y, 30, 665, 560, 915, 610);
		wallHits[11]=碰撞(x, y, 30, 615, 660, 665, 860);
		wallHits[12]=碰撞(x, y, 30, 665, 810, 1065, 860);
		wallHits[13]=碰撞(x, y, 30, 765, 610, 815, 710);
		wallHits[14]=碰撞(x, y, 30, 915, 710, 965, 810);
		wallHits[15]=碰撞(x, y, 30, 365, 610, 515, 660);
		wallHits[16]=碰撞(x, y, 30, 465, 860, 515, 1010);
		wallHits[17]=碰撞(x, y, 30, 515, 960, 665, 1010);
		wallHits[18]=碰撞(x, y, 30, 615, 860, 665, 960);
		wallHits[19]=碰撞(x, y, 30, 365, 1310, 865, 1360);
		wallHits[20]=碰撞(x, y, 30, 515, 1010, 565, 1160);
		wallHits[21]=碰撞(x, y, 30, 665, 1110, 715, 1310);
		wallHits[22]=碰撞(x, y, 30, 815, 960, 965, 1010);
		wallHits[23]=碰撞(x, y, 30, 915, 1110, 1065, 1160);
		wallHits[24]=碰撞(x, y, 30, 865, 1260, 965, 1310);
		wallHits[25]=碰撞(x, y, 30, 15, 1460, 1065, 1510);
		wallHits[26]=碰撞(x, y, 30, 165, 1610, 215, 1860);
		wallHits[27]=碰撞(x, y, 30, 365, 1510, 415, 1810);
		wallHits[28]=碰撞(x, y, 30, 565, 1610, 615, 1910);
		wallHits[29]=碰撞(x, y, 30, 715, 1510, 765, 1810);
		wallHits[30]=碰撞(x, y, 30, 865, 1610, 915, 1910);
		wallHits[31]=碰撞(x, y, 30, 915, 1810, 1065, 1910);
		//撞物块判断
		blockHits[0]=碰撞(x, y, 30, 15+offsetX[0], 160+offsetY[0], 115+offsetX[0], 210+offsetY[0]);
		blockHits[1]=碰撞(x, y, 30, 65+offsetX[1], 1210+offsetY[1], 165+offsetX[1], 1260+offsetY[1]);
		blockHits[2]=碰撞(x, y, 30, 215+offsetX[2], 1010+offsetY[2], 315+offsetX[2], 1060+offsetY[2]);
		blockHits[3]=碰撞(x, y, 30, 115+offsetX[3], 860+offsetY[3], 215+offsetX[3], 910+offsetY[3]);
		blockHits[4]=碰撞(x, y, 30, 15+offsetX[4], 710+offsetY[4], 115+offsetX[4], 760+offsetY[4]);
		blockHits[5]=碰撞(x, y, 30, 115+offsetX[5], 510+offsetY[5], 265+offsetX[5], 560+offsetY[5]);
		blockHits[6]=碰撞(x, y, 30, 415+offsetX[6], 1660+offsetY[6], 565+offsetX[6], 1710+offsetY[6]);
		//传送门
		传送(865, 460, 915, 560, 440, 535);
		传送(515, 860, 615, 960, 715, 660);
		传送(715, 1010, 815, 1110, 565, 535,1);
		传送(665, 10, 715, 160, 765, 1410);
		传送(15, 360, 315, 410, 65, 1860);
		ft();	
	}  
	public void ft(){
		// The arguments are block, upper offset, lower offset and axis, and every call here passes
		// axis 1, which matches csh. Block 6 swings between -400 and 500: counting up by 3 from 0
		// it reaches 501, is clamped to 500 and turns back.
		反弹(0,150,0,1);//第一个物块
		反弹(1,150,-50,1);//第二个物块
		反弹(2,0,-200,1);//第三个物块
		反弹(3,100,-100,1);//第四个物块
		反弹(4,200,0,1);//第5个物块
		反弹(5,50,-100,1);//第6个物块
		反弹(6,500,-400,1);//第7个物块

	}
	
	public void 传送(int left,int top,int right,int bottom,int x2,int y2){
		// Only the centre is tested, so the ball overlaps a zone by at least its radius before it
		// jumps.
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
	 * maxOffset is the maximum offset and minOffset the minimum. When a limit is reached, the
	 * offset is clamped to it and the speed's sign is flipped. Blocks 2 and 4 start at 0 on a
	 * limit, so they turn around on the first frame: for block 2, 0+3 is clamped back to 0 and the
	 * speed becomes -3.
	 */
	public void 反弹(int block,int maxOffset,int minOffset,int axis){
		// The upper check runs first, and a flip there leaves the offset equal to maxOffset. Both
		// checks can therefore fire in one call only when maxOffset is at most minOffset; the
		// speed then flips twice and ends unchanged.
		if(axis==1){
			if(offsetX[block]>=maxOffset){
				offsetX[block]=最值(offsetX[block],maxOffset,0);
				speeds[block]=-speeds[block];		
			}
			if(offsetX[block]<=minOffset){
				offsetX[block]=最值(offsetX[block],minOffset,1);
				speeds[block]=-speeds[block];
			}
		}
		if(axis==2){
			if(offsetY[block]>=maxOffset){
				offsetY[block]=最值(offsetY[block],maxOffset,0);
				speeds[block]=-speeds[block];		
			}
			if(offsetY[block]<=minOffset){
				offsetY[block]=最值(offsetY[block],minOffset,1);
				speeds[block]=-speeds[block];
			}
			
		}
	}
	/**
	 * The circle is tested as its bounding square.
	 */
	public boolean 碰撞(int Cx,int Cy,int Cradius,int left,int top,int right,int bottom){
		// Each test is strict, so touching edges count as a hit. For block 0 at offset 150, the
		// box spans 165..265 by 160..210.
		boolean hits=true;
		if(Cx+Cradius<left){//圆在左侧
			hits=false;
		}
		else if(Cx-Cradius>right){//圆在右侧
			hits=false;
		}
		else if(Cy+Cradius<top){//圆在上侧
			hits=false;
		}
		else if(Cy-Cradius>bottom){//圆在下侧
			hits=false;
		}
		return hits;
	}
}
