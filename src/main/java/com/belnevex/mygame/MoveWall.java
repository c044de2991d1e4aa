/*
 * A Wall that slides back and forth along one axis. poi moves both opposite edges by sd, then
 * reverses sd once the far edge is no longer below fup or the near edge is no longer above flow.
 */
package com.belnevex.mygame;

class MoveWall extends Wall
{
	float sd;//速度
	float flow;//移动范围下限
	float fup;//移动范围上限

	int fw;//速度方向1水平2垂直
	public MoveWall(float rectLeft, float rectTop, float rectRight, float rectBottom,float speed_,float flow_,float limit_,int d){
		put(rectLeft,rectTop,rectRight,rectBottom,speed_);
		put1(flow_,limit_,d);
	}
	public void put(float rectLeft, float rectTop, float rectRight, float rectBottom,float speed_){
		super.put(rectLeft,rectTop,rectRight,rectBottom);
		sd=speed_;
	}
	public void put1(float flow_,float limit_,int d){

		flow=flow_;
		fup=limit_;
		fw=d;
	}
	public void poi(){
		if(fw == 1){
			x += sd;
			a += sd;
			// The bounds are checked after moving, so the wall can pass a limit by one step. For
			// example, with x 295, sd 5 and fup 300, x reaches 300 and sd becomes -5.
			if(x < fup && a > flow){}
			else{
				sd = -sd;
			}
		}else if(fw == 2){
			y += sd;
			b += sd;
			if(y < fup && b > flow){}
			else{
				sd = -sd;
			}
		}
	}
}
