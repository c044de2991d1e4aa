/*
 * Models a block that patrols along one axis. Each poi call shifts x and left by sd when fw is 1,
 * or y and top when fw is 2. It flips sd once x or y reaches fup, or left or top reaches flow.
 */
package com.belnevex.mygame;

class ydfk extends fk{
	float sd;
	float flow;
	float fup;
	//1:横向，2:竖向
	int fw;

	public ydfk(float left,float top,float right,float bottom,float _speed,float low,float up,int axis){
		put(left,top,right,bottom,_speed);
		put1(low,up,axis);
	}

	public void put(float left,float top,float right,float bottom,float _speed){
		super.put(left,top,right,bottom);
		sd=_speed;
	}

	public void put1(float flow,float fup,int fw){
		this.flow=flow;
		this.fup=fup;
		this.fw=fw;
	}
	
	public void poi(){
		if(fw==1){
			x+=sd;
			left+=sd;
			// Both edges x and left move together, so the width stays constant.
			if(!(x<fup&&left>flow))
				sd=-sd;
		}
		else if(fw==2){
			y+=sd;
			top+=sd;
			if(!(y<fup&&top>flow))
				sd=-sd;
		}
	}
}
